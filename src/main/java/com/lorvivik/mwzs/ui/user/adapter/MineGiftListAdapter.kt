/*
 * Draws the user's collected gift packs as expandable cards. Each card shows the game logo, its
 * two-part title and the pack count. When isShowTag is true, it also shows a nested list of gift
 * codes. Clicks on the expand arrow, the card body and the use button go to the outer adapter's
 * child-click listener. Each nested code row has its own copy and detail actions.
 */
package com.lorvivik.mwzs.ui.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RConstraintLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MineGiftEntity
import com.lorvivik.mwzs.entity.MyGiftTabEntity
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.gift.GiftDetailActivity
import com.lorvivik.mwzs.utils.SpanUtils

open class MineGiftListAdapter(layoutId: Int = R.layout.item_my_gift_list) : BaseSingleItemAdapter<MineGiftEntity>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: MineGiftEntity) {

        // addOnClickListener passes these three views to the adapter's item-child click callback,
        // so whoever owns this adapter handles expand and use.
        helper
            .loadRoundedImage(R.id.iv_icon, item.pack_logo)
            .setTitleAndSubtitle(R.id.tv_name, item.title_one,item.title_two)
            .addOnClickListener(R.id.ivShowDetail, R.id.llGift, R.id.tvToUse)
            .setText(
                R.id.tv_bt_tag, SpanUtils
                    .with("共 ")
                    .append(item.pnum)
                    .setForegroundColor(R.color.color_E80B0B.getColorRes())
                    .append(" 个礼包").create()
            )
            .setGone(R.id.rvGifts, item.isShowTag)

        helper.getView<RConstraintLayout>(R.id.clContent).run {
            val layoutParams = this.layoutParams as RecyclerView.LayoutParams
            // The margin is reset to 0 on every other row because holders are reused. Otherwise a
            // holder that was once at position 0 would keep its 4dp top margin.
            layoutParams.topMargin = if (helper.absoluteAdapterPosition == 0) dp2pxWithoutContext(4f) else 0
            this.layoutParams = layoutParams
        }
        // The arrow points up while the card is expanded and down while it is collapsed, matching
        // the rvGifts visibility above.
        helper.getView<ImageView>(R.id.ivShowDetail).setImageResource(if (item.isShowTag) R.drawable.icon_gift_up else R.drawable.icon_gift_down)

        helper.getView<RecyclerView>(R.id.rvGifts).run {
            // The outer entity is saved as gift because the inner convert's item parameter hides
            // it, and openGiftDetail needs its client_key.
            val gift = item
            val rv = this
            setVerticalLayoutManager()
            // Nested scrolling is turned off so the inner list scrolls with the outer list instead
            // of by itself.
            isNestedScrollingEnabled = false
            // A new inner adapter is built on every bind. It gets this card's pack_list, so no
            // code rows carry over from another card.
            val tagAdapter =
                object : BaseSingleItemAdapter<MyGiftTabEntity>(R.layout.item_my_gift_tag_list) {
                    override fun convert(helper: BaseViewHolder, item: MyGiftTabEntity) {
                        helper.setText(
                            R.id.tvName, SpanUtils
                                .with("礼包码：").append(item.card).setBold().setProportion(1.15f).create()
                        )
                            .setText(
                                R.id.tvTime,
                                "有效期：" + item.create_time + "~" + item.end_time
                            )
                        helper.getView<TextView>(R.id.tvCopyGiftCode).setOnClickListener {
                            openCardLink(item, it)
                        }
                        helper.getView<TextView>(R.id.tvDetail).setOnClickListener {
                            openGiftDetail(item, gift, it)
                        }
                    }

                    private fun openCardLink(
                        item: MyGiftTabEntity,
                        view: View
                    ) {
                        // Only the code string is copied to the clipboard.
                        item.card.copyToClipboard(mContext)
                    }

                    private fun openGiftDetail(
                        item: MyGiftTabEntity,
                        gift: MineGiftEntity,
                        view: View
                    ) {
                        // The detail screen takes the code row's pid and zs_game_id together with
                        // the parent card's client_key.
                        GiftDetailActivity.start4(
                            mContext,
                            item.pid,
                            item.zs_game_id,
                            gift.client_key
                        )
                    }

                }
            tagAdapter.setNewData(item.pack_list)
            rv.adapter = tagAdapter
        }
    }
}
