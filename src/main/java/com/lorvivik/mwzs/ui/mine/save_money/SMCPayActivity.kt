/*
 * Lets the user buy a save-money card. It loads the card list and preselects one, lets the user
 * pick one of four payment types, creates an order on the server and hands the order payload to
 * Alipay, WeChat or an in-app web page. Shared fields tie the steps together: selectPayType picks
 * the payment path, mSelectSMCEntity supplies the amount and goods id, and orderNo, saved when the
 * order is created, is the key for every later result query. App payments start polling from the
 * Alipay callback or the WeChat pay event, while QR payments are queried again whenever the
 * activity resumes. A paid result closes this screen and opens SaveMoneyCardActivity.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.GameSdkLauncher
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PayResultEntity
import com.lorvivik.mwzs.entity.SMCEntity
import com.lorvivik.mwzs.entity.SMCPayDetailEntity
import com.lorvivik.mwzs.entity.WechatPayEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ActivityExtraWithDefault
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.pay.PayManager
import com.lorvivik.mwzs.pay.alipay.AlipayRequest
import com.lorvivik.mwzs.pay.wechat.WechatPayRequest
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.save_money.adapter.SMCBuySelectAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_smc_pay.*
import kotlinx.coroutines.delay

/**
 * 省钱卡购买
 */
class SMCPayActivity : BaseActivity() {

    /**
     * Set only by a list tap or by the preselection in loadPayDetail. submitPayment checks
     * isInitialized before reading it, so when no card matched and none was tapped, the user gets
     * a toast instead of a crash.
     */
    private lateinit var mSelectSMCEntity: SMCEntity
    /**
     * The value is sent unchanged as paytype in the pay request, so the constants' numbers are
     * what the server receives. onResume also reads it to decide whether to query a QR payment.
     */
    private var selectPayType = PAY_TYPE_ALI // 默认支付宝
    /**
     * Counts the result queries in the current polling round. requestPayResult compares it with 3
     * to tell the last attempt from the earlier ones.
     */
    private var countdown = 0

    // 订单号
    private var orderNo: String = ""

    private val buySelectAdapter: SMCBuySelectAdapter by lazy { SMCBuySelectAdapter() }

    override fun getLayoutId(): Int
        = R.layout.activity_smc_pay
    /**
     * Needed so that onEventBus receives the WeChat pay, logout and login events this screen
     * reacts to.
     */
    override val eventBusEnabled: Boolean = true
    override val contentLayoutEnabled: Boolean = true

    override fun getStateView(): SimpleMultiStateView?
        = findViewById(R.id.stateView)

    companion object {
        private const val PAY_TYPE_ALI = 1 // 支付宝
        private const val PAY_TYPE_WECHAT = 2 // 微信
        private const val PAY_TYPE_ALI_QR = 3 // 支付宝二维码
        private const val PAY_TYPE_WECHAT_QR = 4 // 微信二维码

        // An empty defaultSelectCardId makes loadPayDetail preselect a weekly card instead.
        // isFromH5 and h5ModuleId are forwarded to both the detail request and the pay request.
        fun start(
            context: Context,
            openType: Int,
            defaultSelectCardId: String = "",
            gameIconUrl: String = "",
            isFromH5: Boolean = false,
            h5ModuleId: String = ""
        ) {
            // 键名需与下方委托属性名一致
            context.startActivity(Intent(context, SMCPayActivity::class.java).apply {
                putExtra("mOpenType", openType)
                putExtra("mDefaultSelectCardId", defaultSelectCardId)
                putExtra("mIsFromH5", isFromH5)
                putExtra("mH5ModuleId", h5ModuleId)
                putExtra("key_icon_url", gameIconUrl)
            })
        }
    }

    /**
     * Passed unchanged as openType when the order is created.
     */
    private val mOpenType: Int by intentExtra()
    private val mDefaultSelectCardId: String by intentExtra()
    /**
     * The nullable delegates have defaults, and callers compare with true or fall back to an empty
     * string, so a missing extra acts as false or empty.
     */
    private val mIsFromH5: Boolean? by ActivityExtraWithDefault(false)
    private val mH5ModuleId: String? by ActivityExtraWithDefault("")

    /**
     * If GameSdkLauncher handles the launching intent, the page shows only the empty state and no
     * card list is fetched.
     */
    override fun initData() {
        if (GameSdkLauncher.handleGameIntent(this)) {
            showEmptyView()
        } else {
            loadPayDetail()
        }
    }

    /**
     * Reloading refetches the card list with the same request initData makes.
     */
    override fun loadData() {
        loadPayDetail()
    }

    override fun initView() {

        setToolbarTitle("购买省钱卡")

        val user = UserManager.instance.getUser()
        iv_avatar.loadDefaultAvatar(user.head_portrait)
        tv_nickname.text = user.nickname

        tv_pay_ali.text = SpanUtils.with("支付宝支付").append("(推荐)").setForegroundColor(R.color.color_FF0200.getColorRes())
            .create()

        // Each of the four pay-option listeners stores its type and then redraws all four rows.
        // The tapped row gets the select icon at its end and the other three get the normal icon,
        // so only one row looks checked.
        tv_pay_ali.setOnClickListener {
            //支付宝
            selectPayType = PAY_TYPE_ALI
            tv_pay_ali.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_select.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_ali_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
        }
        tv_pay_wechat.setOnClickListener {
            //微信
            selectPayType = PAY_TYPE_WECHAT

            tv_pay_ali.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_select.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_ali_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
        }
        tv_pay_ali_qr.setOnClickListener {
            //支付宝二维码
            selectPayType = PAY_TYPE_ALI_QR

            tv_pay_ali.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_ali_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_select.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
        }
        // The two QR types are also the ones onResume uses to trigger a result query when the user
        // comes back to this screen.
        tv_pay_wechat_qr.setOnClickListener {
            //微信二维码
            selectPayType = PAY_TYPE_WECHAT_QR

            tv_pay_ali.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_ali_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_ali_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_nor.getDrawableResWithDefaults(),
                    null
            )
            tv_pay_wechat_qr.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_pay_wechat_qr.getDrawableResWithDefaults(), null,
                    R.drawable.ic_smc_pay_select.getDrawableResWithDefaults(),
                    null
            )
        }
        recyclerView.addItemDecoration(SpacesItemDecoration(0, 16))
        recyclerView.adapter = buySelectAdapter

        // The tap moves the adapter's highlight and sets the entity that submitPayment will
        // charge. Both read the same position, so the highlight and the charged card stay in step.
        buySelectAdapter.setOnItemClickListener { _, _, position ->
            buySelectAdapter.setSelectedId((buySelectAdapter.data[position] as SMCEntity).id)
            mSelectSMCEntity = buySelectAdapter.data[position] as SMCEntity
        }

        // Teen mode blocks the purchase first, then the anti-addiction check may block it. An
        // order is created only when both pass.
        tv_receive_plat_coin.setOnClickListener {
            //提交购买

            if (AppConfig.teenModeOpen == true) {
                // If the config or its message is null, the tap is still blocked, just without a
                // toast.
                AppConfig.cachedInitConfig?.teen_type?.card?.let { showToast(it) }
                return@setOnClickListener
            }

            if (AntiAddictionManager.checkAntiAddicted(AntiAddictionManager.MODE_PAY)) {
                return@setOnClickListener
            }

            submitPayment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back with a QR type selected makes one query for the current orderNo. Unlike
        // startPolling, this does not reset countdown, so an unpaid answer shows the failure toast
        // only if countdown is exactly 3 from an earlier round.
        if (selectPayType == PAY_TYPE_WECHAT_QR || selectPayType == PAY_TYPE_ALI_QR) {
            requestPayResult()
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isWechatPayEvent() -> {
                // The payload is cast to Int as the WeChat error code. Only 0 starts polling, so
                // any other code leaves the screen as it is.
                val errorCode = event.eventData as Int
                if (errorCode == 0) {
                    startPolling()
                }
            }
            event.isLogout() -> {
                finish()
            }
            // Refreshes the header with the newly logged-in user and refetches the card list.
            event.isLoginSuccess() -> {
                //登录成功

                val user = UserManager.instance.getUser()
                iv_avatar.loadDefaultAvatar(user.head_portrait)
                tv_nickname.text = user.nickname

                hideProgress()

                loadPayDetail()
            }
        }
    }

    /**
     * Resets countdown, then queries three times, one second apart. Attempt n sets countdown to n
     * before its query, so the third query runs with countdown at 3.
     */
    private fun startPolling() {
        showLoadingDialog("支付结果查询中,请稍候...")
        launchBlock {
            countdown = 0
            repeat(3) {
                countdown++
                requestPayResult()
                delay(1000)
            }
        }
    }

    /**
     * Queries the order saved in orderNo. A paid result finishes right away. An unpaid one is
     * ignored until countdown is 3: if attempts 1 and 2 return unpaid nothing happens, and only
     * attempt 3 shows the failure toast.
     */
    private fun requestPayResult() {
        request<PayResultEntity> {
            showLoading = false
            onSuccess = {
                if (it.isPaySuccess) {
                    showErrorView2()
                    finishWithSuccess()
                } else {
                    if (countdown == 3) {
                        showErrorView2()
                        showToast("购买失败，请联系客服")
                    }
                }
            }
            onError = {
                if (countdown >= 3) {
                    showErrorView2()
                    finishWithSuccess()
                }
            }
            request { ApiManager.instance.historyService.getPayResult(orderNo) }
        }
    }

    /**
     * Preselection walks the whole list and keeps the last match. With a default id, that is the
     * card with that id. Without one, every weekly card is selected in turn, so the last weekly
     * card wins. If nothing matches, mSelectSMCEntity keeps whatever value it had before and the
     * user must tap a card.
     */
    private fun loadPayDetail() {
        request<SMCPayDetailEntity> {
            showLoading = false
            onSuccess = {
                showContentView()

                it.cards_list.forEach { came ->
                    if (mDefaultSelectCardId.isNotEmpty()) {
                        if (came.id == mDefaultSelectCardId) {
                            // The selection is set without a refresh because setNewData right
                            // after it redraws the list with the new data.
                            buySelectAdapter.setSelectedIdWithoutRefresh(came.id)
                            mSelectSMCEntity = came
                        }
                    } else if (came.isWeekType()) {
                        buySelectAdapter.setSelectedIdWithoutRefresh(came.id)
                        mSelectSMCEntity = came
                    }
                }
                buySelectAdapter.setNewData(it.cards_list)
            }
            onError = {
                showEmptyView()
            }

            request {
                // The H5 flag becomes 1 or 0 and a null module id becomes an empty string, the
                // same mapping submitPayment uses.
                ApiManager.instance.historyService.getSMCPayDetail(if (mIsFromH5 == true) 1 else 0, mH5ModuleId ?: "")
            }
        }

    }

    private fun submitPayment() {
        if (!::mSelectSMCEntity.isInitialized) {
            showToast("请选择省钱卡类型")
            return
        }
        // Only the WeChat app path checks that WeChat is installed. The WeChat QR path opens a web
        // page instead.
        if (selectPayType == PAY_TYPE_WECHAT) {
            if (!AppUtils2.isWeChatInstalled(this)) {
                showToast("请安装最新版微信")
                return
            }
        }
        showLoading()
        request<PayOrderEntity> {
            showLoading = false
            onSuccess = {
                // 保存订单号
                // 调起对应的购买应用

                orderNo = it.order_no

                showErrorView2()
                when (selectPayType) {
                    // For the app types, result holds the payload handed to the payment SDK. The
                    // QR types use url instead.
                    PAY_TYPE_ALI -> launchAlipay(it.result)
                    PAY_TYPE_WECHAT -> {
                        doWechatPay(it.result)
                    }
                    PAY_TYPE_ALI_QR -> {
                        openWebPage(it.url)
                    }
                    PAY_TYPE_WECHAT_QR -> {
                        openWebPage(it.url)
                    }
                }

            }
            onError = {
                showErrorView2()
                if (it is ServerErrorException) {
                    // Server code 555 becomes a dialog the user must dismiss. Code 500 with the
                    // prefix opens the anti-addiction dialog with the prefix removed. Any other
                    // server code becomes a toast. Errors that are not ServerErrorException show
                    // no message here.
                    if (it.code == "555") {
                        DialogUtils.showConfirmDialog(
                            this@SMCPayActivity, true, it.msg, "我知道了",
                            cancelable = false,
                            title = "续卡失败"
                        )
                    } else if (it.code == "500") {
                        if (it.msg.startsWith("fanchenmi:")) {
                            // 防沉迷限制，弹窗提示
                            DialogUtils.showAntiAddictionDialog(this@SMCPayActivity, it.msg.removePrefix("fanchenmi:"))
                        } else {
                            showToast(it.msg)
                        }
                    } else {
                        showToast(it.msg)
                    }
                }
            }
            request {
                // amount and goodsId both come from the chosen card, so a card must be selected
                // before this runs, which the isInitialized check above ensures.
                ApiManager.instance.historyService.pay(
                    amount = mSelectSMCEntity.amounts,
                    paytype = selectPayType,
                    goodsId = mSelectSMCEntity.id,
                    openType = mOpenType,
                    isActivity = if (mIsFromH5 == true) 1 else 0,
                    moduleId = mH5ModuleId ?: ""
                )
            }
        }
    }

    private fun launchAlipay(orderInfo: String) {
        val request = AlipayRequest.AlipayRequestBuilder().setActivity(this)
                .setOrderInfo(orderInfo)
                .build()
        // The SDK's success callback only starts polling. The purchase counts as done only once
        // the server reports it paid.
        request.setCallback(object : AlipayRequest.AlipayCallback {
            override fun onSuccess(resultInfo: String) {
                startPolling()
            }

            override fun onFailure(resultStatus: String, resultInfo: String) {
                // Status 6001 is shown as a cancel, and every other failure status as a generic
                // failure.
                showToast(if (resultStatus == "6001") "已取消支付" else "支付失败")
            }

        })
        PayManager.getInstance().pay(request)
    }

    /**
     * Used for both QR types. After the user leaves the page, onResume queries the result.
     */
    private fun openWebPage(webUrl: String){
        WebViewActivity.start(this, url = webUrl)
    }

    private fun doWechatPay(params: String) {
        // The order's result string is parsed as JSON into WechatPayEntity. The outcome arrives
        // later as a WeChat pay event in onEventBus, not as a callback here.
        val entity = Gson().fromJson(params, WechatPayEntity::class.java)
        val request = WechatPayRequest.WechatPayRequestBuilder().setActivity(this)
                .setEntity(entity).build()
        PayManager.getInstance().pay(request)
    }


    private fun finishWithSuccess() {
        // finish only marks the activity to close, so this context can still show the toast and
        // start the card screen afterwards.
        finish()
        // The fade replaces the default close animation for this finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        showToast("购买成功")
        startActivity(Intent(this, SaveMoneyCardActivity::class.java))
    }
}
