/*
 * Shows one trade offer loaded by its id and switches its two action buttons by who is looking.
 * loadData fetches the detail into the state view, bindDetail fills the fields and lists and
 * stores the entity in detail, and bindActions picks the buttons from isMyOrder and the sale
 * status. The click handlers read the stored detail, so they do nothing before the first load; a
 * price change or take-off-sale reloads the detail afterwards, while deletion closes the screen.
 */
package com.lorvivik.mwzs.ui.trade.detail

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.ActivityTradeDetailBinding
import com.lorvivik.mwzs.databinding.DialogTradeDetailProtocolBinding
import com.lorvivik.mwzs.databinding.DialogTradeModifyPriceBinding
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.trade.TradeDetailEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.trade.TradeMainAdapter
import com.lorvivik.mwzs.ui.trade.TradeProtocolActivity
import com.lorvivik.mwzs.ui.trade.order.TradeOrderDetailActivity
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

/**
 * 交易详情: one account on sale (game, server, role, price, screenshots, similar offers). A buyer
 * buys it through the order page after reading the buyer notice; the seller can change its price,
 * take it off sale or delete it.
 */
class TradeDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_ID = "key_id"

        /**
         * The id travels as the key_id extra, which tradeId reads back.
         */
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, TradeDetailActivity::class.java).putExtra(KEY_ID, id))
        }
    }

    /**
     * Created by the ActivityViewBinding delegate from ActivityTradeDetailBinding; getLayoutId
     * returns 0 alongside it.
     */
    val binding: ActivityTradeDetailBinding by ActivityViewBinding(ActivityTradeDetailBinding::class.java, this)

    /**
     * Read once on first use; a missing extra becomes an empty id, which every request below still
     * sends.
     */
    private val tradeId: String by lazy { intent.getStringExtra(KEY_ID).orEmpty() }

    /**
     * The detail last loaded; null until the first answer.
     */
    private var detail: TradeDetailEntity? = null

    /**
     * Each item is a screenshot URL loaded into item_game_detail_img.
     */
    private val screenshotAdapter = object : BaseSingleItemAdapter<String>(R.layout.item_game_detail_img) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<ImageView>(R.id.image).loadImage(item)
        }
    }

    private val similarAdapter = TradeMainAdapter()

    override fun getLayoutId(): Int = 0

    override fun getStateView(): SimpleMultiStateView = binding.stateContainer

    override fun initView() {
        binding.rvFirstList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFirstList.addItemDecoration(SpacesItemDecoration(8, 0, false))
        binding.rvFirstList.adapter = screenshotAdapter
        screenshotAdapter.setOnItemClickListener { _, _, position ->
            // The screenshots open in the previewer at the tapped one.
            val infos = ArrayList(screenshotAdapter.data.map { ImageViewInfo(it) })
            // The previewer list is rebuilt from the adapter data at tap time, so it matches what
            // is shown.
            PreviewHelper.start(this, infos, position)
        }
        binding.rvSecondList.layoutManager = GridLayoutManager(this, 2)
        binding.rvSecondList.adapter = similarAdapter
        binding.ruleTextView.setOnClickListener {
            TradeProtocolActivity.start(this, "交易须知", TradeProtocolActivity.TRANSACTION_NOTICE_TYPE)
        }
        binding.rtvActionOne.setOnClickListener { onMainActionClick() }
        binding.rtvActionTwo.setOnClickListener { onSecondActionClick() }
    }

    override fun loadData() {
        launch<TradeDetailEntity> {
            // Progress is shown through the state view: loading on start, then content or error.
            // The same applies each time loadData runs again after a price change or
            // take-off-sale.
            setShowLoading(false)
            onStart { showLoadingState() }
            onSuccess {
                showContentState()
                bindDetail(it)
            }
            onError { showErrorState() }
            request { ApiManager.getInstance().generalService.getTradeDetail(tradeId) }
        }
    }

    /**
     * Stores the entity first so the action handlers act on the latest detail. Missing values fall
     * back: no appuid_create_day shows 0天, and a null screenshot or similar list becomes empty and
     * hides its list.
     */
    private fun bindDetail(entity: TradeDetailEntity) {
        detail = entity
        binding.ivAvatarIcon.loadImage(entity.game?.thumb)
        binding.tvEleventhValue.text = entity.game?.title
        binding.tvThirdValue.text = entity.sdk_app_nickname
        binding.tvFourthValue.text = "￥${entity.price}"
        binding.tvFirstValue.text = entity.intro
        binding.tvSecondValue.text = "区服：${entity.game_service}"
        binding.tvNinthValue.text = entity.audit_time_str
        binding.tvFifthValue.text = "${entity.appuid_create_day ?: 0}天"
        binding.tvSixthValue.text = "￥${entity.total_money}"
        // The reward text below is set even when hidden; with hasReward false neither the icon nor
        // the text shows.
        binding.ivRewardIcon.setVisibleOrGone(entity.hasReward)
        binding.tvSeventhValue.setVisibleOrGone(entity.hasReward)
        binding.tvSeventhValue.text = "送${entity.purchaser_money}魔豆"
        screenshotAdapter.setNewData(entity.imgs_list.orEmpty().toMutableList())
        binding.rvFirstList.setVisibleOrGone(!entity.imgs_list.isNullOrEmpty())
        similarAdapter.setNewData(entity.similar_list.orEmpty().toMutableList())
        binding.rvSecondList.setVisibleOrGone(!entity.similar_list.isNullOrEmpty())
        bindActions(entity)
    }

    /**
     * A buyer sees the buy button while the account is on sale; the seller sees the price change
     * (while changes are left) and the take-off-sale / delete button.
     */
    private fun bindActions(entity: TradeDetailEntity) {
        // Seller case: a selling offer with price changes left shows 修改价格 and 下架; a selling offer
        // without changes left shows only 下架; an offer neither selling nor sold shows only 删除; a
        // sold offer shows neither.
        if (entity.isMyOrder) {
            binding.rtvActionOne.setVisibleOrGone(entity.statusSelling && entity.canModifyPrice)
            binding.rtvActionOne.text = "修改价格"
            binding.rtvActionTwo.setVisibleOrGone(!entity.statusSold)
            binding.rtvActionTwo.text = if (entity.statusSelling) "下架" else "删除"
        } else {
            // Buyer case: only 立即购买, and only while selling; the second button is always hidden.
            binding.rtvActionOne.setVisibleOrGone(entity.statusSelling)
            binding.rtvActionOne.text = "立即购买"
            binding.rtvActionTwo.setVisibleOrGone(false)
        }
    }

    private fun onMainActionClick() {
        // Taps before the first successful load are ignored, and the login check comes before both
        // the seller and the buyer branch.
        val entity = detail ?: return
        if (!checkLoginOrRedirect()) return
        if (entity.isMyOrder) {
            showModifyPriceDialog(entity)
        } else {
            showBuyerNotice(entity)
        }
    }

    private fun onSecondActionClick() {
        val entity = detail ?: return
        // Only the seller acts here, and the choice follows the status of the last loaded detail:
        // selling cancels the trade and reloads, anything else deletes it and closes the screen.
        if (!entity.isMyOrder) return
        if (entity.statusSelling) {
            launch<Any> {
                onSuccessNoData {
                    "已下架".showMessage()
                    loadData()
                }
                request { ApiManager.getInstance().generalService.cancelTrade(tradeId) }
            }
        } else {
            launch<Any> {
                onSuccessNoData {
                    "已删除".showMessage()
                    finish()
                }
                request { ApiManager.getInstance().generalService.deleteTrade(tradeId) }
            }
        }
    }

    /**
     * The buyer notice comes first; its button leads on to the order page.
     */
    private fun showBuyerNotice(entity: TradeDetailEntity) {
        val dialogBinding = DialogTradeDetailProtocolBinding.inflate(layoutInflater)
        val dialog = bottomDialog(dialogBinding.root)
        dialogBinding.titleText.text = "购买须知"
        dialogBinding.protocolButton.setOnClickListener {
            // The notice closes before the order page opens with the full entity.
            dialog.dismiss()
            TradeOrderDetailActivity.start(this, entity)
        }
        dialog.show()
    }

    private fun showModifyPriceDialog(entity: TradeDetailEntity) {
        val dialogBinding = DialogTradeModifyPriceBinding.inflate(layoutInflater)
        val dialog = bottomDialog(dialogBinding.root)
        // Prefilled with the current price.
        dialogBinding.priceInput.setText(entity.price)
        dialogBinding.saveButton.setOnClickListener {
            val price = dialogBinding.priceInput.text.toString().trim()
            // Only an empty entry is refused here.
            if (price.isEmpty()) {
                "请输入价格".showMessage()
                return@setOnClickListener
            }
            launch<TradeDetailEntity> {
                // Only success closes the dialog; the reload then shows the new price and reruns
                // bindActions, so 修改价格 disappears once canModifyPrice turns false.
                onSuccessNoData {
                    dialog.dismiss()
                    loadData()
                }
                request { ApiManager.getInstance().generalService.editTradePrice(tradeId, price) }
            }
        }
        dialog.show()
    }

    /**
     * Shared by both dialogs: full width, as tall as its content, pinned to the screen bottom.
     */
    private fun bottomDialog(content: android.view.View): Dialog {
        return Dialog(this, R.style.dialog_in_bottom_top_corner).apply {
            setContentView(content)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
