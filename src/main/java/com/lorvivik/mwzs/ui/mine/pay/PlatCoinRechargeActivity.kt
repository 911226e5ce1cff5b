/*
 * Recharges platform coins. loadData covers the page with the state view while the offered amounts
 * load, and fetches the balance beside it; showRechargeInfo fills up to six amount buttons and
 * picks the first. submit runs its checks, has the server make an order kept in orderNo, then
 * hands the answer to Alipay, to WeChat, or to a web page for the two QR types. Every way ends in
 * requestPayResult, which asks the server about orderNo and repeats a second later while
 * resultTriesLeft is above zero; onPaid clears orderNo, tells the app and reloads the balance.
 */
package com.lorvivik.mwzs.ui.mine.pay

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.constant.UrlConstants
import com.lorvivik.mwzs.databinding.ActivityPlatCoinRechargeBinding
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PayResultEntity
import com.lorvivik.mwzs.entity.PlatCoinDenominationEntity
import com.lorvivik.mwzs.entity.PlatCoinRechargeEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.entity.WechatPayEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.pay.PayManager
import com.lorvivik.mwzs.pay.alipay.AlipayRequest
import com.lorvivik.mwzs.pay.wechat.WechatPayRequest
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.PlatCoinAmountSelectView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * 平台币充值: the user picks one of the offered amounts (or types one), a way to pay, and pays.
 * The order is made by the server; whether it was paid is asked of the server afterwards, never
 * taken from the payment app's own answer. A paid order tells the rest of the app that the balance
 * changed.
 */
class PlatCoinRechargeActivity : BaseActivity() {

    /**
     * Each PAY_TYPE is also its methodOptions index plus one, and the same number is sent to the
     * server with the order.
     */
    companion object {
        private const val PAY_TYPE_ALI = 1 // 支付宝
        private const val PAY_TYPE_WECHAT = 2 // 微信
        private const val PAY_TYPE_ALI_QR = 3 // 支付宝二维码
        private const val PAY_TYPE_WECHAT_QR = 4 // 微信二维码

        /**
         * How many times a finished payment is looked up, a second apart, before it counts as
         * failed.
         */
        private const val PAY_RESULT_TRIES = 3
    }

    /**
     * Lets onEventBus receive the WeChat pay answer.
     */
    override val eventBusEnabled = true

    private val binding by lazy {
        ActivityPlatCoinRechargeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Button order matches denominations: button i shows denominations[i], so no more than six
     * amounts are ever shown.
     */
    private val amountOptions by lazy {
        listOf(
            binding.amountOption1, binding.amountOption2, binding.amountOption3,
            binding.amountOption4, binding.amountOption5, binding.amountOption6
        )
    }

    /**
     * Pay-method rows in PAY_TYPE order, each with its check icon.
     */
    private val methodOptions by lazy {
        // Row 0 is PAY_TYPE_ALI (1) and row 3 is PAY_TYPE_WECHAT_QR (4).
        listOf(
            binding.methodOption1 to binding.icon1Image,
            binding.methodOption2 to binding.icon2Image,
            binding.methodOption3 to binding.icon3Image,
            binding.methodOption4 to binding.icon4Image
        )
    }

    /**
     * The server's amounts, cut by showRechargeInfo to the number of buttons.
     */
    private var denominations: List<PlatCoinDenominationEntity> = emptyList()

    /**
     * Null when nothing is picked or an amount was typed; submit then reads the typed amount.
     */
    private var selectedDenomination: PlatCoinDenominationEntity? = null

    private var selectPayType = PAY_TYPE_ALI

    /**
     * Empty before the first order and again after onPaid, which keeps onResume from looking up a
     * paid order.
     */
    private var orderNo = ""

    /**
     * Lookups left for the order just paid.
     */
    private var resultTriesLeft = 0

    override fun getLayoutId() = R.layout.activity_plat_coin_recharge

    override fun getStateView(): SimpleMultiStateView? = binding.stateView

    override fun initView() {
        amountOptions.forEachIndexed { index, option ->
            option.setOnClickListener { selectDenomination(index) }
        }
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Clearing the field from selectDenomination also lands here, but with empty text, so
            // the two handlers do not call each other in a loop.
            override fun afterTextChanged(s: Editable?) {
                // A typed amount replaces the chosen one.
                if (!s.isNullOrEmpty()) selectDenomination(-1)
            }
        })
        methodOptions.forEachIndexed { index, (row, _) ->
            row.setOnClickListener { selectPayType(index + 1) }
        }
        // Alipay starts checked, so a pay type is set before any submit.
        selectPayType(PAY_TYPE_ALI)
        binding.agreementText.text = "充值即表示同意《用户协议》"
        binding.agreementText.setOnClickListener {
            // Nothing opens when no agreement URL is given.
            UrlConstants.userAgreementUrl()?.let { WebViewActivity.start(this, "用户协议", it) }
        }
        binding.submitButton.setOnClickListener { submit() }
    }

    override fun reloadData() {
        loadData()
    }

    override fun loadData() {
        // The balance request runs alongside and never changes the state view; only the recharge
        // info decides loading, content or error.
        showLoadingState()
        loadBalance()
        launch<PlatCoinRechargeEntity> {
            showLoading = false
            onSuccess { showRechargeInfo(it) }
            onError { showErrorState() }
            request { ApiManager.instance.historyService.getPlatCoinRechargeInfo() }
        }
    }

    override fun onResume() {
        super.onResume()
        // A QR payment is made in a web page, so nothing reports back here: coming back looks the
        // order up once.
        if (orderNo.isNotEmpty() && (selectPayType == PAY_TYPE_ALI_QR || selectPayType == PAY_TYPE_WECHAT_QR)) {
            // A single lookup: requestPayResult drops this to 0, so an unpaid order ends in one
            // toast rather than three tries. Each return to the page repeats it while orderNo is
            // still set.
            resultTriesLeft = 1
            requestPayResult()
        }
    }

    override fun onEventBus(event: Event<Any>) {
        // WeChat reports its answer as an error code; 0 means it took the payment.
        if (event.isWechatPayEvent && event.eventData == 0) {
            startPayResultLookup()
        }
    }

    private fun showRechargeInfo(info: PlatCoinRechargeEntity) {
        showContentState()
        // A missing amount makes its button INVISIBLE, so it keeps its space in the layout; e.g.
        // four amounts leave buttons 5 and 6 blank.
        denominations = info.denomination.take(amountOptions.size)
        amountOptions.forEachIndexed { index, option ->
            val denomination = denominations.getOrNull(index)
            option.visibility = if (denomination == null) View.INVISIBLE else View.VISIBLE
            if (denomination != null) option.text = optionText(denomination)
        }
        binding.tipText.text = info.explain_text.orEmpty()
        binding.tipText.visibility = if (info.explain_text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Picking the first amount also empties any typed amount.
        if (denominations.isNotEmpty()) selectDenomination(0)
    }

    private fun optionText(denomination: PlatCoinDenominationEntity): String {
        // A discount is given in tenths ("9.5折"); 0 or 10 means none.
        val discount = denomination.discount
        // Example: amount 100 with discount 9.5 gives "100平台币" over "9.5折"; discount 10 gives only
        // "100平台币".
        return if (discount > 0f && discount < 10f) {
            "${denomination.amount}平台币\n${discount}折"
        } else {
            "${denomination.amount}平台币"
        }
    }

    /**
     * -1 clears the choice (a typed amount is used instead).
     */
    private fun selectDenomination(index: Int) {
        // getOrNull turns -1, or any index past the list, into null.
        selectedDenomination = denominations.getOrNull(index)
        amountOptions.forEachIndexed { i, option -> option.isSelected = i == index }
        // Only a real pick clears the field, and only when it has text.
        if (index >= 0 && !binding.amountInput.text.isNullOrEmpty()) {
            binding.amountInput.setText("")
        }
    }

    private fun selectPayType(payType: Int) {
        selectPayType = payType
        methodOptions.forEachIndexed { index, (row, icon) ->
            val selected = index + 1 == payType
            row.isSelected = selected
            // Only the chosen row gets the selected icon.
            icon.setImageResource(if (selected) R.drawable.ic_smc_pay_select else R.drawable.ic_smc_pay_nor)
        }
    }

    private fun loadBalance() {
        launch<UserAttrEntity> {
            showLoading = false
            showErrorToast = false
            // No error toast and no error handler: a failed lookup leaves the old balance text.
            onSuccess { binding.balanceText.text = "当前余额：${it.platform_money}平台币" }
            request { ApiManager.instance.authService.getUserAttr() }
        }
    }

    private fun submit() {
        // The checks run in this order and any failure stops before an order is made.
        if (!checkLoginOrRedirect()) return
        if (AppConfig.teenModeOpen) {
            "青少年模式下无法充值".showToast()
            return
        }
        if (AntiAddictionManager.checkAntiAddicted(AntiAddictionManager.MODE_RECHARGE, true)) return
        // A picked amount wins over the field; text that is not a whole number, e.g. "12.5" or
        // "abc", becomes 0 and gets the toast below.
        val amount = selectedDenomination?.amount ?: binding.amountInput.text.toString().trim().toIntOrNull() ?: 0
        if (amount <= 0) {
            "请选择或输入充值金额".showToast()
            return
        }
        // In-app WeChat pay needs the client; the QR way goes through a web page.
        if (selectPayType == PAY_TYPE_WECHAT && !AppUtils2.isWeChatInstalled(this)) {
            "请安装最新版微信".showToast()
            return
        }
        // result carries the data for the pay SDK; url is the page used by both QR types.
        launch<PayOrderEntity> {
            onSuccess {
                // Set before paying, so later lookups and onResume ask about this order.
                orderNo = it.order_no
                when (selectPayType) {
                    PAY_TYPE_ALI -> payWithAlipay(it.result)
                    PAY_TYPE_WECHAT -> payWithWechat(it.result)
                    else -> WebViewActivity.start(this@PlatCoinRechargeActivity, url = it.url)
                }
            }
            // The amount is sent as text together with the chosen pay type number.
            request { ApiManager.instance.historyService.platCoinRecharge(amount.toString(), selectPayType) }
        }
    }

    private fun payWithAlipay(orderInfo: String) {
        val request = AlipayRequest.AlipayRequestBuilder()
            .setActivity(this)
            .setOrderInfo(orderInfo)
            .build()
        request.setCallback(object : AlipayRequest.AlipayCallback {
            override fun onSuccess(result: String) {
                // Alipay's success starts the lookup; the server answer decides the outcome.
                startPayResultLookup()
            }

            override fun onFailure(resultCode: String, error: String) {
                // 6001: the user left the payment.
                (if (resultCode == "6001") "已取消支付" else "支付失败").showToast()
            }
        })
        PayManager.getInstance().pay(request)
    }

    /**
     * The answer comes back through the event bus (see onEventBus).
     */
    private fun payWithWechat(params: String) {
        // The order's result string is read as JSON into the fields the WeChat request needs.
        val entity = Gson().fromJson(params, WechatPayEntity::class.java)
        PayManager.getInstance().pay(
            WechatPayRequest.WechatPayRequestBuilder().setActivity(this).setEntity(entity).build()
        )
    }

    private fun startPayResultLookup() {
        // With 3, requestPayResult counts down before each ask, so lookups run with 2, 1 and 0
        // left, and the third failure gives up.
        resultTriesLeft = PAY_RESULT_TRIES
        showLoadingDialog("支付结果查询中,请稍候...")
        requestPayResult()
    }

    private fun requestPayResult() {
        // Counted down first so retryOrFail sees how many tries remain after this one.
        resultTriesLeft--
        launch<PayResultEntity> {
            showLoading = false
            showErrorToast = false
            onSuccess {
                // An unpaid answer and a failed request are handled alike.
                if (it.isPaySuccess) onPaid() else retryOrFail()
            }
            onError { retryOrFail() }
            request { ApiManager.instance.historyService.getPayResult(orderNo) }
        }
    }

    private fun retryOrFail() {
        if (resultTriesLeft > 0) {
            // Posted on a view, so the next lookup runs on the main thread a second later.
            binding.submitButton.postDelayed({ requestPayResult() }, 1000L)
        } else {
            // Gives up; orderNo stays set, so for a QR order coming back to the page looks it up
            // again.
            dismissLoadingDialog()
            "充值未完成，如已付款请联系客服".showToast()
        }
    }

    private fun onPaid() {
        dismissLoadingDialog()
        // Cleared so onResume does not look up this paid order again.
        orderNo = ""
        "充值成功".showToast()
        // Tells other screens the coin balance changed; this page reloads its own balance next.
        EventBusUtils.postEvent(Event(Event.EVENT_PLAT_COIN_CHANGE, true))
        loadBalance()
    }
}
