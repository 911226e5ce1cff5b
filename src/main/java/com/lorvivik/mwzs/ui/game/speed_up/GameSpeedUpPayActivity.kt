/*
 * Shows the speed-up membership page and sells speed-up cards. reloadData starts three separate
 * requests: a one-time claim of free time from a push, the purchase detail, and the task list. The
 * detail fills the header and the horizontal card list, then selects the first card. selectedGoods
 * is shared by the card adapter, which marks the chosen card, and by pay(), which creates a server
 * order and passes its order string to Alipay. A successful claim or payment loads the detail
 * again so the new remaining time shows.
 */
package com.lorvivik.mwzs.ui.game.speed_up

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.ActivityGameSpeedUpPayBinding
import com.lorvivik.mwzs.databinding.ItemSpeedUpBuyGoodsBinding
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.SpeedUpBuyDetailEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskPageEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.pay.PayManager
import com.lorvivik.mwzs.pay.alipay.AlipayRequest
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.game.speed_up.adapter.SpeedUpTaskAdapter
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskClickHandler
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

/**
 * 加速会员购买页: the member's remaining time, the cards for sale and the tasks that earn free
 * speed-up time. A card is paid with Alipay; the page reloads when the payment goes through.
 */
class GameSpeedUpPayActivity : BaseActivity() {

    companion object {
        private const val KEY_FROM_PUSH = "key_from_push"
        private const val KEY_DETAIL_ID = "key_detail_id"

        /** Pay type of an in-app Alipay payment. */
        private const val PAY_TYPE_ALI = 2

        /**
         * @param fromPush opened from a push (outside an activity)
         * @param detailId free speed-up time the push gives; it is claimed when the page opens
         */
        fun start(context: Context, fromPush: Boolean, detailId: String? = null) {
            // A null detailId is stored as a null extra, so claimFreeTime reads null and skips the
            // claim.
            val intent = Intent(context, GameSpeedUpPayActivity::class.java)
                .putExtra(KEY_FROM_PUSH, fromPush)
                .putExtra(KEY_DETAIL_ID, detailId)
            // Android needs FLAG_ACTIVITY_NEW_TASK when the context is not an activity, which is
            // the case when the page opens from a push.
            if (fromPush) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Binds to the view the base class already inflated from getLayoutId, the first child of the
     * content frame. Reading it before the layout is set finds no child.
     */
    private val binding by lazy {
        ActivityGameSpeedUpPayBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Backs GoodsAdapter. showDetail replaces the whole list.
     */
    private var goods: List<SpeedUpBuyDetailEntity.GoodsEntity> = emptyList()

    /**
     * Null while there are no cards. select keeps the pay button disabled in that state.
     */
    private var selectedGoods: SpeedUpBuyDetailEntity.GoodsEntity? = null

    private val goodsAdapter = GoodsAdapter()

    /**
     * loadTasks is passed to the handler as its callback, so the handler can ask for a fresh task
     * list.
     */
    private val taskAdapter by lazy {
        SpeedUpTaskAdapter(true).apply {
            actionListener = TaskClickHandler(this@GameSpeedUpPayActivity, { loadTasks() })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_game_speed_up_pay

    override fun getStateView(): SimpleMultiStateView? = binding.stateView

    override fun initView() {
        binding.recyclerView1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView1.adapter = goodsAdapter
        binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        binding.recyclerView2.adapter = taskAdapter
        binding.rtvPay.setOnClickListener { pay() }
    }

    override fun loadData() {
        reloadData()
    }

    /**
     * The three requests run independently and in no fixed order of completion. Only a failed
     * detail request switches the page to the error view.
     */
    override fun reloadData() {
        claimFreeTime()
        loadDetail()
        loadTasks()
    }

    /**
     * Claims the free time a push handed out, once.
     */
    private fun claimFreeTime() {
        val detailId = intent.getStringExtra(KEY_DETAIL_ID)
        // Removing the extra makes the claim happen once per intent. A later reloadData, such as a
        // retry from the error view, finds no id and skips the claim.
        if (detailId.isNullOrEmpty()) return
        intent.removeExtra(KEY_DETAIL_ID)
        createRequest<Any> {
            disableLoading()
            onSuccess {
                "免费加速时长已领取".showToast()
                // Loads the detail again so the header shows the time just claimed.
                loadDetail()
            }
            request { ApiManager.getInstance().gameApi.sendSpeedUpFreeTime(detailId) }
        }
    }

    private fun loadDetail() {
        createRequest<SpeedUpBuyDetailEntity> {
            disableLoading()
            onSuccess { showDetail(it) }
            // Claim and task failures leave the page as it is. Only this request decides between
            // content and error.
            onError { binding.stateView.showErrorView() }
            request { ApiManager.getInstance().gameApi.getGameSpeedUpBuyDetail() }
        }
    }

    private fun loadTasks() {
        createRequest<SpeedUpTaskPageEntity<SpeedUpTaskEntity>> {
            disableLoading()
            // A failed task load shows no toast and keeps the list already shown.
            disableErrorToast()
            onSuccess { taskAdapter.setNewData(it.list.orEmpty()) }
            request { ApiManager.getInstance().gameApi.getSpeedUpTasks() }
        }
    }

    private fun showDetail(detail: SpeedUpBuyDetailEntity) {
        binding.stateView.showContent()
        val user = UserManager.getInstance().user
        binding.avatar.loadImage(user?.head_portrait)
        binding.tvTitle.text = user?.nickname
        binding.ivBadge.setVisibleOrGone(detail.isMember)
        binding.tvSubtitle.text = if (detail.isMember) "加速会员 ${detail.expireTime}" else "未开通加速会员"
        binding.rlTodayTime.setVisibleOrGone(detail.hasFreeTime)
        // When the answer has no free block, tvInfo1 keeps its earlier text. rlTodayTime is shown
        // or hidden by hasFreeTime alone.
        detail.free?.let {
            binding.tvInfo1.text = "今日免费时长剩余 ${it.free_endtime}"
        }
        binding.tvInfo2.text = detail.purchase_info
        goods = detail.card_list
        goodsAdapter.notifyDataSetChanged()
        // Selects the first card on every load. An empty card_list passes null, which disables the
        // pay button.
        select(goods.firstOrNull())
    }

    private fun select(item: SpeedUpBuyDetailEntity.GoodsEntity?) {
        selectedGoods = item
        // The adapter refreshes before the null check, so a null item still clears the old mark.
        // It leaves the price texts as they were.
        goodsAdapter.notifyDataSetChanged()
        binding.rtvPay.isEnabled = item != null
        item ?: return
        binding.rollingText.text = "¥${item.price}"
        binding.tvStrikePrice.text = "¥${item.amounts}"
        binding.tvBold.text = item.goods_name
        binding.tvInfo7.text = item.description
    }

    private fun pay() {
        // Nothing happens when no card is selected.
        val item = selectedGoods ?: return
        // The login check runs only after a card is chosen. On failure checkLoginOrRedirect takes
        // over and no order is created.
        if (!checkLoginOrRedirect()) return
        createRequest<PayOrderEntity> {
            // The server's order string in result is passed on to the Alipay SDK unchanged.
            onSuccess { payWithAli(it.result) }
            request { ApiManager.getInstance().gameApi.gameSpeedUpPay(PAY_TYPE_ALI, item.id) }
        }
    }

    private fun payWithAli(orderInfo: String) {
        val request = AlipayRequest.AlipayRequestBuilder()
            .setActivity(this)
            .setOrderInfo(orderInfo)
            .build()
        request.setCallback(object : AlipayRequest.AlipayCallback {
            override fun onSuccess(result: String) {
                "支付成功".showToast()
                // Loads the detail again so the membership state and expiry time reflect the
                // purchase.
                loadDetail()
            }

            override fun onFailure(resultCode: String, error: String) {
                // "6001" is the user cancelling; every other code is a failed payment.
                (if (resultCode == "6001") "已取消支付" else "支付失败").showToast()
            }
        })
        PayManager.getInstance().pay(request)
    }

    private inner class GoodsHolder(val item: ItemSpeedUpBuyGoodsBinding) : RecyclerView.ViewHolder(item.root)

    /**
     * The cards for sale; the selected one is marked.
     */
    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder =
            GoodsHolder(ItemSpeedUpBuyGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = goods.size

        /**
         * Each bind sets a click listener that calls select, and select refreshes the whole
         * adapter so only one card stays marked.
         */
        override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
            val item = goods[position]
            holder.item.discountText.text = item.goods_name
            holder.item.totalAmountText.text = "¥${item.price}"
            holder.item.originalPriceText.text = "¥${item.amounts}"
            holder.item.amountPerMonthText.text = "¥${item.month_price}/月"
            holder.item.container.isSelected = item == selectedGoods
            holder.item.container.setOnClickListener { select(item) }
        }
    }
}
