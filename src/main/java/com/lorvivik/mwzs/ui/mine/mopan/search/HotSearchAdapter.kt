/*
 * Binds one group of up to three hot-search entries into a three-slot item, filling each used slot
 * with a thumbnail, title and "V"-prefixed version and hiding the unused slots. Rank labels come
 * from the item's adapter position, not from the entries. They therefore only match the activity's
 * grouping, which puts entries 0-2 in group 0, 3-5 in group 1 and 6-8 in group 2. Slot taps are
 * registered as child clicks, and the activity resolves them against the same group.
 */
package com.lorvivik.mwzs.ui.mine.mopan.search

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.MPHotSearchEntityWrap
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * The activity is held only for its mActivity context, which is used to resolve the rank colours.
 */
class HotSearchAdapter(val activity: MPResourceSearchActivity) : BaseSingleItemAdapter<MPHotSearchEntityWrap>(R.layout.item_search_hot) {
    override fun convert(helper: BaseViewHolder, item: MPHotSearchEntityWrap) {
        val ivLogo0 = helper.getView<ImageView>(R.id.iv_logo0)
        val ivLogo1 = helper.getView<ImageView>(R.id.iv_logo1)
        val ivLogo2 = helper.getView<ImageView>(R.id.iv_logo2)
        // The activity's grouping gives every group 1 to 3 entries, so only those sizes have a
        // branch.
        when (item.list.size) {
            1 -> {
                item.list[0].let {
                    ImageLoader.loadImage(ivLogo0, it.thumb, placeholder = R.drawable.placeholder_game_icon)
                    // With a single entry, only slot 0 is shown, and slots 1 and 2 are hidden so
                    // they display nothing.
                    helper.setText(R.id.tv_name0, item.list[0].title).setVisible(R.id.ll_item_0, true).setVisible(R.id.ll_item_1, false).setVisible(R.id.ll_item_2, false).setText(R.id.tv_info0, "V" + it.version)
                }

            }
            2 -> {
                ImageLoader.loadImage(ivLogo0, item.list[0].thumb, placeholder = R.drawable.placeholder_game_icon)
                ImageLoader.loadImage(ivLogo1, item.list[1].thumb, placeholder = R.drawable.placeholder_game_icon)
                // With two entries, the third slot is hidden and its logo is not loaded.
                helper.setText(R.id.tv_name0, item.list[0].title).setText(R.id.tv_name1, item.list[1].title).setVisible(R.id.ll_item_0, true).setVisible(R.id.ll_item_1, true).setVisible(R.id.ll_item_2, false)
                helper.setText(R.id.tv_info0, "V" + item.list[0].version).setText(R.id.tv_info1, "V" + item.list[1].version)
            }
            3 -> {
                ImageLoader.loadImage(ivLogo0, item.list[0].thumb, placeholder = R.drawable.placeholder_game_icon)
                ImageLoader.loadImage(ivLogo1, item.list[1].thumb, placeholder = R.drawable.placeholder_game_icon)
                ImageLoader.loadImage(ivLogo2, item.list[2].thumb, placeholder = R.drawable.placeholder_game_icon)
                helper.setText(R.id.tv_name0, item.list[0].title).setText(R.id.tv_name1, item.list[1].title).setText(R.id.tv_name2, item.list[2].title).setVisible(R.id.ll_item_0, true).setVisible(R.id.ll_item_1, true).setVisible(R.id.ll_item_2, true)
                helper.setText(R.id.tv_info0, "V" + item.list[0].version).setText(R.id.tv_info1, "V" + item.list[1].version).setText(R.id.tv_info2, "V" + item.list[2].version)
            }
        }

        // Ranks run down the columns: row 0 holds 1-3, row 1 holds 4-6, row 2 holds 7-9
        helper.setText(R.id.tv_rank0, when (helper.adapterPosition) {
            // Any position past 2 falls to the else branch and shows an empty rank. For example,
            // position 1 gives 4, 5 and 6 across the slots.
            0 -> "1"
            1 -> "4"
            2 -> "7"
            else -> ""
        }).setText(R.id.tv_rank1, when (helper.adapterPosition) {
            0 -> "2"
            1 -> "5"
            2 -> "8"
            else -> ""
        }).setText(R.id.tv_rank2, when (helper.adapterPosition) {
            // Only position 0 gets its own colours (red, yellow, ran3 for ranks 1-3), and every
            // later group uses text_color_option_light. The chained addOnClickListener calls send
            // taps on all three slots to the activity's item-child listener, which picks list[0],
            // [1] or [2] by the tapped slot's id.
            0 -> "3"
            1 -> "6"
            2 -> "9"
            else -> ""
        }).setTextColor(R.id.tv_rank0, ContextCompat.getColor(activity.mActivity, if (helper.adapterPosition == 0) R.color.red else R.color.text_color_option_light)).setTextColor(R.id.tv_rank1, ContextCompat.getColor(activity.mActivity, if (helper.adapterPosition == 0) R.color.yellow else R.color.text_color_option_light)).setTextColor(R.id.tv_rank2, ContextCompat.getColor(activity.mActivity, if (helper.adapterPosition == 0) R.color.ran3 else R.color.text_color_option_light)).addOnClickListener(R.id.ll_item_0).addOnClickListener(R.id.ll_item_1).addOnClickListener(R.id.ll_item_2)
    }
}
