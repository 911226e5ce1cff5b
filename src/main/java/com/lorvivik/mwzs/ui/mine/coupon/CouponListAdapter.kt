package com.lorvivik.mwzs.ui.mine.coupon

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.databinding.ItemAllCouponBinding
import com.lorvivik.mwzs.databinding.ItemCouponCenterBinding
import com.lorvivik.mwzs.databinding.ItemTagCouponBinding
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.flow.SingleLineFlowLayout
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagAdapter

/**
 * 代金券中心: one row per game, with the game's tags and the coupons it hands out. A tap on the row
 * (or on one of its coupons) goes to the game, where the coupons are received; callers set that
 * click.
 */
class CouponListAdapter : BaseSingleItemAdapter<CouponEntity>(R.layout.item_all_coupon) {

    override fun convert(helper: BaseViewHolder, item: CouponEntity) {
        val binding = ItemAllCouponBinding.bind(helper.itemView)
        binding.firstImage.loadImage(item.thumb, R.drawable.placeholder_game_icon)
        binding.tv1.text = item.title_one?.takeIf { it.isNotEmpty() } ?: item.game_name.ifEmpty { item.name }
        binding.tvDesc.text = item.onedesc
        // The gift mark shows for games that also hand out gift packs.
        binding.secondImage.visibility = if (item.has_gift == "1") View.VISIBLE else View.GONE
        binding.tagFlowLayout.setAdapter(object : SingleLineTagAdapter<String>(item.tags.orEmpty()) {
            override fun getView(parent: SingleLineFlowLayout, position: Int, tag: String): View {
                val tagView = ItemTagCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                tagView.textView.text = tag
                return tagView.root
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = VoucherAdapter(item.voucher_list.orEmpty()) {
            // A coupon is received on the game's page, so its tap opens the game like the row.
            onItemClickListener?.onItemClick(this, helper.itemView, helper.adapterPosition - headerLayoutCount)
        }
    }

    /**
     * The coupons of one game: amount, name and whether the user has it already.
     */
    private class VoucherAdapter(vouchers: List<CouponEntity>, private val onVoucherClick: () -> Unit) :
        BaseSingleItemAdapter<CouponEntity>(R.layout.item_coupon_center) {

        init {
            setNewData(vouchers)
        }

        override fun convert(helper: BaseViewHolder, item: CouponEntity) {
            val binding = ItemCouponCenterBinding.bind(helper.itemView)
            binding.moneyText.text = "¥${item.money}"
            binding.titleText.text = if (item.order_money <= 0) "无门槛" else "满${item.order_money}可用"
            binding.getButton.text = if (item.getCouponCenterIsReceive()) "已领取" else "领取"
            binding.container.setOnClickListener { onVoucherClick() }
        }
    }
}
