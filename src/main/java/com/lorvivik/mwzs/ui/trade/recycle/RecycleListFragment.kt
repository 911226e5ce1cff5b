/*
 * Shows a paged list of accounts to recycle, or of recycle records when the state argument is
 * non-zero, and runs the two actions each row offers. The recycle icon opens a confirmation
 * dialog, then checkSensitive sends the recycle request and the list reloads. The redeem button
 * opens a bottom sheet: selectPayType stores the chosen method in payType, and submitRedeem
 * creates the order, keeps orderNo and hands the reply to a web page, the Alipay SDK or the WeChat
 * SDK. Alipay success starts three timed result queries, and web payments are queried in onResume;
 * a paid reply posts a pay-success event and closes the activity.
 */
package com.lorvivik.mwzs.ui.trade.recycle

import android.os.Bundle
import android.view.Gravity
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PayResultEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.WechatPayEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.trade.RecycleEntity
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.pay.PayManager
import com.lorvivik.mwzs.pay.alipay.AlipayRequest
import com.lorvivik.mwzs.pay.wechat.WechatPayRequest
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.trade.recycle.record.RecycleRecordActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.fragment_recycle_list.*
import io.reactivex.Observable
import kotlinx.coroutines.delay

class RecycleListFragment : BaseLazyLoadListFragment<RecycleEntity>() {
    /**
     * 0 selects the recyclable-account list; any other value is passed to the record request as
     * its filter and to the adapter's filter status.
     */
    private var mRecycleState: Int by argument()
    /**
     * Decides whether tv_record, the entry to the record page, is shown.
     */
    private var mNeedHeader: Boolean by argument()
    /**
     * When not null, sent as the entryOfRecycle value of a tracking event in initView.
     */
    private var mUmFrom: String? by argumentNullable()
    /**
     * 1 and 3 open a payment web page, 2 uses the Alipay SDK and 4 the WeChat SDK; 2 is both the
     * start value and the fallback.
     */
    private var payType = 2
    /**
     * Order number of the latest created order, read by requestPayResult; while empty, onResume
     * does not query.
     */
    private var orderNo = ""

    override val eventBusEnabled = true

    override fun getLayoutId() = R.layout.fragment_recycle_list

    /**
     * Round counter of the current poll; requestPayResult copies it so each reply knows which
     * round it answers.
     */
    private var pollCount = 0
    /**
     * 回收记录Page
     */
    private fun openRecordPage() {
        RecycleRecordActivity.start(requireContext(), 0)
    }

    /**
     * 显示回收确认弹窗
     */
    private fun showRedeemConfirm(entity: RecycleEntity) {
        // Only the positive button acts; it goes straight to checkSensitive, which sends the
        // recycle request.
        DialogUtils.showConfirmDialog(
            requireActivity(),
            false,
            "账号：｛${entity.sdk_app_nickname}｝确认提交？\n部分订单需人工审核，请耐心等待！",
            "确认回收",
            posClickListener = {
                checkSensitive(entity)
            },
        )
    }

    /**
     * 根据选中项设置支付方式并提交订单
     */
    private fun selectPayType(checkedId: Int, entity: RecycleEntity) {
        // If no radio button is checked, checkedRadioButtonId is -1, which falls to else, so
        // payType becomes 2.
        payType = when (checkedId) {
            R.id.rb_alipay_qr -> 1
            R.id.rb_wechat_pay_qr -> 3
            R.id.rb_wechat_pay -> 4
            else -> 2
        }
        // Cleared so onResume cannot query the previous order while the new one is still being
        // created.
        orderNo = ""
        submitRedeem(entity)
    }
    /**
     * 调用支付宝支付
     */
    private fun payWithAlipay(signStr: String) {
        val request = AlipayRequest.AlipayRequestBuilder()
            .setActivity(requireActivity())
            .setOrderInfo(signStr)
            .build()
        // SDK success does not end the flow; pollPayResult asks the server for the order's state.
        request.setCallback(object : AlipayRequest.AlipayCallback{
            override fun onSuccess(resultInfo: String) {
                pollPayResult()
            }
            override fun onFailure(resultStatus: String, resultInfo: String) {
                // Status 6001 gets the cancelled message; every other failure gets the generic
                // one.
                val msg = if (resultStatus == "6001") "已取消支付" else "支付失败"
                showToast(msg)
            }
        })
        PayManager.getInstance().pay(request)
    }
    /**
     * 调用微信支付
     */
    private fun payWithWechat(signInfo: String) {
        // signInfo is parsed as JSON into WechatPayEntity; no callback is set here, so nothing in
        // this class starts a result query after a WeChat SDK payment.
        val request = WechatPayRequest.WechatPayRequestBuilder()
            .setActivity(requireActivity())
            .setEntity(Gson().fromJson(signInfo, WechatPayEntity::class.java))
            .build()
        PayManager.getInstance().pay(request)
    }
    /**
     * 显示支付选择弹框
     */
    private fun showPayDialog(entity: RecycleEntity) {
        CustomDialog.Builder(requireActivity())
            .withWidthRatio(1f)
            .withGravity(Gravity.BOTTOM)
            .withLayoutId(R.layout.dialog_recycle_pay)
            .withThemeResId(R.style.dialog_from_in_bottom)
            .withOnShowBlock { view ->
                val dialog = this
                val rg = view.findViewById<RadioGroup>(R.id.rg_pay)
                val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
                val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
                tvPrice.text = "￥${entity.redeem_price}"
                tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                view.findViewById<TextView>(R.id.tv_redeem).setOnClickListener {
                    dialog.dismiss()
                    // The sheet is dismissed first, then the checked radio button decides the
                    // payment type and the order is submitted.
                    selectPayType(rg.checkedRadioButtonId, entity)
                }
            }
            .show()
    }
    /**
     * 查询支付结果
     */
    private fun pollPayResult() {
        // Shown once for the whole poll, not once per round.
        showLoadingDialog("支付结果查询中,请稍候...")
        launchBlock {
            pollCount = 0
            // requestPayResult is not a suspend function, so the loop waits only on delay:
            // requests go out about one second apart and a slow reply can arrive after a later
            // round has started.
            repeat(3) {
                // Raised before the request so the handler can tell the last round. Failure is
                // reported only for a request sent while pollCount is 3.
                if (mActivity.isFinishing) return@launchBlock
                pollCount++
                requestPayResult()
                delay(1000L)
            }
        }
    }
    /**
     * 查询支付结果
     */
    private fun requestPayResult(){
        // Copied now because pollCount keeps changing while this request is in flight.
        val round = pollCount
        launch<PayResultEntity> {
            useCodeObserver = false
            onSuccess {
                if (mActivity.isFinishing) return@onSuccess
                // A paid reply in any round posts the pay-success event and closes the activity;
                // later replies see isFinishing and return.
                if(it.isPaySuccess){
                    EventBusUtils.postEvent(Event<Any>(Event.EVENT_ACCOUNT_PAY_SUCCESS))
                    showErrorView2()
                    finishActivity()
                } else if(round == 3){
                    showErrorView2()
                    showToast("支付失败，请联系客服")
                }
            }
            onError {
                // Errors before round 3 are silent so a later round can still succeed.
                if(round >= 3){
                    showErrorView2()
                }
            }
            // Reads orderNo when sent, which is the order created by the latest successful
            // submitRedeem.
            request { ApiManager.getInstance().generalService.getPayResult(orderNo)}
        }
    }
    /**
     * 提交订单
     */
    private fun submitRedeem(entity: RecycleEntity) {
        // The WeChat SDK route needs the WeChat app, so it is checked before any order is created.
        if (payType == 4 && !AppUtils2.isWeChatInstalled(requireContext())) {
            showToast("请安装最新版微信")
            return
        }
        showLoadingDialog()
        launch<PayOrderEntity> {
            useCodeObserver = false
            showErrorView = false
            onSuccess {
                // Stored before dispatch so that polling and onResume can query this order.
                orderNo = it.order_no
                showErrorView2()
                // Example: payType 3 opens the returned url in a web view, and onResume queries
                // the result when the user comes back.
                when (payType) {
                    1, 3 -> openWebPageForPay(it.url)
                    2 -> payWithAlipay(it.result)
                    4 -> payWithWechat(it.result)
                }
            }
            onError {error->
                showErrorView2()
                if (error is ServerErrorException) {
                    // A "500" message starting with "fanchenmi:" goes to a dialog with the prefix
                    // stripped; "fanchenmi:abc" shows "abc". Other server errors become a toast.
                    if (error.code == "500") {
                        if (error.msg.startsWith("fanchenmi:")) {
                            val showMsg = error.msg.removePrefix("fanchenmi:")
                            DialogUtils.showMessageDialog(requireActivity(), showMsg)
                        } else {
                            showToast(error.msg)
                        }
                    } else {
                        showToast(error.msg)
                    }
                } else {
                    // Any error that is not a ServerErrorException gets one generic message.
                    showToast("下单失败，请稍后重试")
                }
            }
            // The price and the row id are sent as strings together with the chosen payType.
            request { ApiManager.getInstance().generalService.payAccount(entity.redeem_price.toString(), payType, entity.id.toString(),2)}
        }
    }
    /**
     * 打开网页支付
     */
    private fun openWebPageForPay(url:String) {
        WebViewActivity.LAUNCHER.start(requireContext(), url = url)
    }

    /**
     * 确认回收后提交请求，提示结果并刷新列表
     */
    private fun checkSensitive(entity: RecycleEntity) {
        // Sends recoverAccount with the row's game id, uid, game service id and total money; on
        // success the reply's error_msg is shown as a toast and the list reloads.
        launch<SensitiveEntity> {
            onSuccess {
                showToast(it.error_msg)
                refresh()
            }
            request {
                ApiManager.getInstance()
                    .generalService
                    .recoverAccount(
                        entity.game_id.toString(),
                        entity.uid.toString(),
                        entity.game_service_id.toString(),
                        entity.total_money.toString(),
                    )
            }
        }
    }

    /**
     * Cancels every job the adapter holds before the base class reloads the list; this path also
     * runs after a recycle and on login success.
     */
    override fun refresh() {
        (adapter2 as com.lorvivik.mwzs.ui.trade.recycle.RecycleListAdapter)
            .jobs
            .forEach {
                it.cancel()
            }
        super.refresh()
    }

    override fun createAdapter(): BaseQuickAdapter<RecycleEntity, BaseViewHolder> {
        val adapter = com.lorvivik.mwzs.ui.trade.recycle.RecycleListAdapter()
        // Clicks come from child views: the recycle icon starts the recycle flow and the redeem
        // button the payment flow; position indexes the adapter's current data.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_recycle -> {
                    val i = adapter.data[position]
                    showRedeemConfirm(i)
                }

                R.id.tv_redeem -> {
                    val i = adapter.data[position]
                    showPayDialog(i)
                }
            }
        }
        return adapter
    }

    override fun initView() {
        super.initView()
        // Copied to a local because the delegated property cannot be smart-cast after the null
        // check.
        val umFrom = mUmFrom
        if (umFrom != null) {
            trackFragmentEventData(
                "account_trade_and_recycle",
                hashMapOf(
                    "entryOfRecycle" to
                        umFrom,
                ),
            )
        }
        recyclerView.setBackgroundColor(ContextCompat.getColor(activity2, R.color.common_bg))
        recyclerView.addItemDecoration(SpacesItemDecoration(14, 10))

        (adapter2 as com.lorvivik.mwzs.ui.trade.recycle.RecycleListAdapter)
            .setFilterStatus(
                mRecycleState,
            )
        // mNeedHeader decides whether the record button is shown; the click opens the record page.
        tv_record.setVisibleOrGone(mNeedHeader)
        tv_record.setOnClickListener {
            openRecordPage()
        }
    }

    /**
     * State 0 is the recyclable list and gets its own empty message; every record filter shares
     * the other one.
     */
    override val emptyText: CharSequence get() = if (mRecycleState == 0) "暂无可回收账号！" else "暂无记录！"

    /**
     * State 0 loads recyclable accounts; any other state loads records with that state as filter,
     * for the page number the base list asks for.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<RecycleEntity>>> =
        if (mRecycleState == 0) {
            ApiManager.getInstance().generalService.getRecycleList(page)
        } else {
            ApiManager.getInstance().generalService.getRecycleRecordList(
                page,
                mRecycleState,
            )
        }

    override fun onEventBus(event: Event<Any>) {
        // The list reloads only after a login success event; other events are ignored.
        if (event.isLoginSuccess) {
            refresh()
        }
    }
    override fun onResume() {
        super.onResume()
        // Web-page payments (1 and 3) give no callback, so the result is queried when the user
        // comes back to this screen. payType keeps its last choice and starts at 2, so nothing is
        // queried before a web payment has been picked and its order created. pollCount is reset
        // first, so an unpaid reply shows no failure message.
        if((payType == 3 || payType == 1) && orderNo.isNotEmpty()){
            pollCount = 0
            requestPayResult()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns a fragment with no arguments; createArgs builds the bundle whose keys match the
         * three argument-backed properties.
         */
        fun create(): com.lorvivik.mwzs.ui.trade.recycle.RecycleListFragment {
            return com.lorvivik.mwzs.ui.trade.recycle.RecycleListFragment()
        }

        fun createArgs(
            filterStatus: Int = 0,
            hideHeader: Boolean = true,
            umFrom: String? = null,
        ): Bundle {
            // hideHeader is stored under mNeedHeader, so passing true shows tv_record; umFrom may
            // be null.
            return bundleOf(
                "mRecycleState" to filterStatus,
                "mNeedHeader" to hideHeader,
                "mUmFrom" to umFrom,
            )
        }
    }
}
