/*
 * Shows the purchase page for a traded item and takes the buyer through paying for it. initData
 * fills in the item's details, and the buyer picks one of four payment types. submitOrder asks the
 * server for a pay order, then passes it to the Alipay SDK, the WeChat SDK, or a web page for the
 * two QR types. After that the result is checked on the server. In-app Alipay starts pollPayResult
 * from its callback, in-app WeChat starts it from an EventBus event, and the QR types query once
 * on each onResume. These queries depend on the orderNo that submitOrder stores, and a paid result
 * closes the page.
 */
package com.lorvivik.mwzs.ui.trade.order

import android.content.Context
import android.content.Intent
import android.view.View

import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PayResultEntity
import com.lorvivik.mwzs.entity.WechatPayEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.trade.TradeDetailEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.pay.PayManager
import com.lorvivik.mwzs.pay.alipay.AlipayRequest
import com.lorvivik.mwzs.pay.wechat.WechatPayRequest
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils

import kotlinx.android.synthetic.main.activity_trade_order_detail.*
import kotlinx.coroutines.delay

class TradeOrderDetailActivity : BaseActivity() {
    /**
     * Read lazily from the extra that start puts in. The cast assumes this screen was opened
     * through start with a non-null entity.
     */
    private val tradeEntity by lazy {
        intent.getSerializableExtra("tradeEntity") as TradeDetailEntity
    }
    /**
     * Fixed at true and only used to set contentLayoutEnabled.
     */
    private val titleVisible = true
    /**
     * Alipay in-app is preselected, which matches the checked indicator that selectPayType shows
     * for it.
     */
    private var selectedPayType = PAY_TYPE_ALI
    /**
     * Stays empty until payOrder succeeds and is cleared when the pay type changes; every result
     * query sends this value.
     */
    private var orderNo = ""

    override fun getLayoutId(): Int = R.layout.activity_trade_order_detail

    companion object {
        //阿里支付-扫码
        const val PAY_TYPE_ALI_QR = 1

        //阿里支付
        const val PAY_TYPE_ALI = 2

        //微信支付-扫码
        const val PAY_TYPE_WECHAT_QR = 3

        //微信支付
        const val PAY_TYPE_WECHAT = 4

        fun start(context: Context, tradeDetailEntity: TradeDetailEntity) {
            val intent = Intent(context, TradeOrderDetailActivity::class.java).apply {
                putExtra("tradeEntity", tradeDetailEntity)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Initialised from titleVisible, which is declared above it, so the value is already true
     * here.
     */
    override val contentLayoutEnabled: Boolean = titleVisible
    override val eventBusEnabled = true

    override fun initView() {
        setTitleText("购买商品")
        div_title.setVisible()
        tv_rule.text = SpanUtils.with("1、角色信息已通过魔玩官方审验。\n2、购买完成后，登录游戏，选择[小号]进入游戏查验角色。\n3、交易过程中仅限小号转移，不存在游戏账号交易或换绑行为，无需担心角色找回。\n4、所有买的小号不支持转游/转区操作。\n5、购买后")
            .append("不支持退货")
            .setForegroundColor(R.color.color_E80B0B.getColorRes())
            .append("。\n6、买家须知，因买家购买过程中操作失误产生的一切损失，由买家自行承担，平台概不负责。")
            .create()

        tv_pay_ali.text = SpanUtils.with("支付宝支付")
            .append("（推荐）").setForegroundColor(R.color.color_E80B0B.getColorRes())
            .create()
        mw_ll_wechat.setOnClickListener { onWechatClick(it) }
        mw_ll_wechat_qr.setOnClickListener { onWechatQrClick(it) }
        mw_ll_ali.setOnClickListener { onAliClick(it) }
        mw_ll_ali_qr.setOnClickListener { onAliQrClick(it) }
        tv_pay.setOnClickListener { onPayClick(it) }
    }

    override fun initData() {
        tradeEntity.run {
            iv_game_logo.loadImage(game?.thumb)
            tv_title.text = game?.title
            tv_belong.text = "区服：$game_service"
            // The reward text and its triangle appear together only when purchaser_money is
            // positive. For example, 0 hides both and leaves the text empty.
            tv_reward_amount.setVisibleOrGone(purchaser_money > 0)
            iv_triangle.setVisibleOrGone(purchaser_money > 0)
            tv_reward_amount.text = if (purchaser_money > 0) "送${purchaser_money}魔豆" else ""
            tv_price.text = "￥$price"
        }
    }

    private fun onWechatQrClick(view: View) {
        selectPayType(PAY_TYPE_WECHAT_QR)
    }

    private fun onAliQrClick(view: View) {
        selectPayType(PAY_TYPE_ALI_QR)
    }

    private fun onWechatClick(view: View) {
        selectPayType(PAY_TYPE_WECHAT)
    }

    private fun onAliClick(view: View) {
        selectPayType(PAY_TYPE_ALI)
    }

    private fun onPayClick(view: View) {
        submitOrder()
    }

    private fun selectPayType(payType: Int) {
        // Picking the type already selected returns early and keeps orderNo. Switching, say from
        // ALI to WECHAT_QR, clears it so onResume will not query the old order.
        if (selectedPayType == payType) {
            return
        }
        selectedPayType = payType
        orderNo = ""
        // Each indicator is checked only when its type equals payType, so exactly one of the four
        // shows as checked.
        mw_iv_wechat_checked.setImageResource(if (payType == PAY_TYPE_WECHAT) R.drawable.ic_cb_round_checked else R.drawable.ic_cb_round_stroke_nor)
        mw_iv_wechat_qr_checked.setImageResource(if (payType == PAY_TYPE_WECHAT_QR) R.drawable.ic_cb_round_checked else R.drawable.ic_cb_round_stroke_nor)
        mw_iv_ali_checked.setImageResource(if (payType == PAY_TYPE_ALI) R.drawable.ic_cb_round_checked else R.drawable.ic_cb_round_stroke_nor)
        mw_iv_ali_qr_checked.setImageResource(if (payType == PAY_TYPE_ALI_QR) R.drawable.ic_cb_round_checked else R.drawable.ic_cb_round_stroke_nor)
    }

    private fun submitOrder() {
        // Only in-app WeChat checks that WeChat is installed. The WeChat QR type opens a web page
        // instead.
        if (selectedPayType == PAY_TYPE_WECHAT && !AppUtils2.isWeChatInstalled(this)) {
            ("请安装最新版微信").showMessage()
            return
        }
        showLoadingDialog()
        launch<PayOrderEntity> {
            showLoading(false)
            showErrorToast(false)
            request {
                // Sends the price and the trade id as strings, along with the selected type code.
                ApiManager.getInstance().generalService.payAccount(tradeEntity.price.toString(), selectedPayType, tradeEntity.id.toString(), 1)
            }
            onSuccess {
                orderNo = it.order_no
                // Runs before branching, so it happens whatever the pay type is. It is paired with
                // the showLoadingDialog call above.
                showErrorView2()
                // There is no else branch, so any other type stores orderNo and does nothing more.
                when (selectedPayType) {
                    //扫码支付
                    PAY_TYPE_ALI_QR, PAY_TYPE_WECHAT_QR -> {
                        openWebPage(it.url)
                    }
                    //支付宝支付
                    PAY_TYPE_ALI -> {
                        payWithAli(it.result)
                    }
                    // No callback is set for WeChat. Its outcome arrives later through onEventBus.
                    PAY_TYPE_WECHAT -> launchWechatPay(it.result)
                }

            }
            onError {
                showErrorView2()
                // Error toasts are turned off above, so errors are shown here.
                if (it is ServerErrorException) {
                    when (it.code) {
                        "500" -> {
                            // Only server code "500" messages with this prefix go to a confirm
                            // dialog, with the prefix removed. Every other server message becomes
                            // a toast.
                            if (it.msg.startsWith("fanchenmi:")) {
                                val msg = it.msg.removePrefix("fanchenmi:")
                                DialogUtils.showConfirmDialog(this@TradeOrderDetailActivity, msg = msg)
                            } else {
                                it.msg.showMessage()
                            }
                        }
                        else -> it.msg.showMessage()
                    }
                } else {
                    ("下单失败，请稍后重试").showMessage()
                }
            }
        }
    }

    /**
     * 打开网页支付
     */
    private fun openWebPage(url: String) {
        WebViewActivity.LAUNCHER.start(this, url = url)
    }

    /**
     * 支付宝支付
     */
    private fun payWithAli(orderInfo: String) {
        val request = AlipayRequest.AlipayRequestBuilder()
            .setActivity(this)
            .setOrderInfo(orderInfo)
            .build()
        // On success polling starts. On failure status "6001" gets the cancel message and any
        // other status gets the generic failure message.
        request.setCallback(object : AlipayRequest.AlipayCallback {
            override fun onSuccess(resultInfo: String) {
                pollPayResult()
            }

            override fun onFailure(resultStatus: String, resultInfo: String) {
                (if (resultStatus == "6001") "已取消支付" else "支付失败").showMessage()
            }
        })
        PayManager.getInstance().pay(request)
    }

    private fun launchWechatPay(result: String) {
        val request = WechatPayRequest.WechatPayRequestBuilder()
            .setActivity(this)
            .setEntity(Gson().fromJson(result, WechatPayEntity::class.java))
            .build()
        PayManager.getInstance().pay(request)
    }

    /**
     * 每秒查询一次支付结果，共查询3次
     */
    private fun pollPayResult() {
        showLoadingDialog("支付结果查询中,请稍候...")
        launchBlock {
            // The counter is reset so that this round's three queries see attempts 1, 2 and 3.
            // Each query is sent about one second after the last.
            retryCount = 0
            repeat(3) {
                // Each query records retryCount when it is sent, so its reply knows which attempt
                // it answers. Polling stops once a reply has closed the page.
                if (isFinishing) return@launchBlock
                retryCount++
                queryPayResult()
                delay(1000)
            }
        }
    }

    /**
     * Shared by the polling loop, each query and onResume.
     */
    private var retryCount = 0

    private fun queryPayResult() {
        // Captured before the request starts, because the loop or onResume may change retryCount
        // while the reply is pending.
        val attempt = retryCount
        launch<PayResultEntity> {
            showLoading(false)
            request {
                ApiManager.getInstance().generalService.getPayResult(orderNo)
            }
            onSuccess {
                // A reply that comes after the page is already finishing is ignored, so the event
                // is not posted twice.
                if (isFinishing) return@onSuccess
                if (it.isPaySuccess) {
                    // Posts EVENT_ACCOUNT_PAY_SUCCESS before closing the page.
                    EventBusUtils.postEvent(Event<Any>(Event.EVENT_ACCOUNT_PAY_SUCCESS))
                    showErrorView2()
                    finish()
                } else if (attempt == 3) {
                    showErrorView2()
                    ("支付失败，请联系客服").showMessage()
                }
            }
            onError {
                //最后一次查询失败后才关闭加载框
                if (attempt >= 3) {
                    showErrorView2()
                }
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isWechatPayEvent) {
            // The event data is cast to Int. Only code 0 starts polling, and any other code is
            // ignored without a message.
            val code = event.eventData as Int
            if (code == 0) {
                pollPayResult()
            }
        } else if (event.isLogout) {
            // Logging out closes this page whatever payment is in progress.
            this.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // QR payment finishes outside this screen, so each return here checks the result once,
        // provided an order of the selected type exists. retryCount is reset first, so an unpaid
        // reply shows no failure message.
        if ((selectedPayType == PAY_TYPE_WECHAT_QR || selectedPayType == PAY_TYPE_ALI_QR) && orderNo.isNotEmpty()) {
            retryCount = 0
            queryPayResult()
        }
    }
}
