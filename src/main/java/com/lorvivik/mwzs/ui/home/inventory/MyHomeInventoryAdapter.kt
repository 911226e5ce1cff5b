/*
 * Binds each inventory entry to a card with a cover image, author avatar and name, read count, a
 * title that may carry a featured tag, a five-column grid of its games and a played-progress bar.
 * Tapping a card opens InventoryDetailActivity with the entry id under "key_id". Tapping a game in
 * the grid opens that game's detail, unless it is the last cell carrying the remaining-games
 * count, which opens the inventory detail instead. The grid's showCount flags and leftCount are
 * rebuilt on each convert call.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.ShadowLayout
import com.lorvivik.libumeng.R as LibUmengR
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadTransformedImage
import com.lorvivik.mwzs.entity.inventory.AlGameData
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.SpanUtils

class MyHomeInventoryAdapter : BaseQuickAdapter<InventoryGameEntity, BaseViewHolder>(R.layout.item_inventory_vertical) {

    /**
     * Registered once at construction, so every card tap is routed through openInventoryDetail.
     */
    init {
        setOnItemClickListener { adapter, view, position ->
            openInventoryDetail(adapter as BaseQuickAdapter<*, *>, view, position)
        }

    }

    private fun openInventoryDetail(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast relies on the clicked adapter being this one, whose data are
        // InventoryGameEntity items.
        val item = adapter.data[position] as InventoryGameEntity
        val intent = Intent(mContext, InventoryDetailActivity::class.java)
        intent.putExtra("key_id", item.id)
        mContext.startActivity(intent)
    }

    override fun convert(helper: BaseViewHolder, item: InventoryGameEntity) {
        val slContent = helper.getView<ShadowLayout>(R.id.slContent)
        val margin = slContent.layoutParams as RecyclerView.LayoutParams
        // Only the first card gets a 10dp top margin. Other cards are set back to 0 because a
        // recycled holder keeps its previous margin.
        margin.topMargin = if (helper.absoluteAdapterPosition == 0) dp2pxWithoutContext(10f) else 0
        slContent.layoutParams = margin

        val logo = helper.getView<ImageView>(R.id.iv)
        logo.loadTransformedImage(item.thumb, dp2pxWithoutContext(8f), R.drawable.placeholder_game_icon)
        val ivUsageHead = helper.getView<ImageView>(R.id.iv_logo)
        ivUsageHead.loadImageWithColorPlaceholder(item.member.head_portrait)
        helper
                .setText(R.id.tvUsageName, item.member.nickname)
                .setText(R.id.tvAction, item.read_num_str)
                .setGone(R.id.ivTopic, false)
        val view = helper.getView<TextView>(LibUmengR.id.tv_title)
        // Featured entries show the tag drawable, then a space, then the title.
        if (item.isJingXuan) {
            view.text = SpanUtils.with("a")
                .appendImage(R.drawable.ic_inventory_tag_jx)
                .append(" ${item.title}")
                .create()
        } else {
            view.text = item.title
        }
        val rvGame = helper.getView<RecyclerView>(R.id.rvGame)
        rvGame.isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(mContext, 5)
        rvGame.layoutManager = gridLayoutManager
        // The nested grid view is reused across binds, so the spacing decoration is added only
        // once instead of stacking on each bind.
        if (rvGame.itemDecorationCount <= 0) {
            rvGame.addItemDecoration(SpacesItemDecoration(10, 0))
        }
        val adapter = InventoryGameVerticalAdapter()
        // Flags are cleared first because the same game objects may have been marked in an earlier
        // bind.
        item.alGameListData?.forEach {
            it.showCount = false
        }
        // At most five games are shown; the last one then carries the count of the remaining games
        var list: List<AlGameData?>? = item.alGameListData
        var isShow = false
        // For example, 8 games give leftCount 4 and the first five are shown with the fifth
        // flagged. Exactly 5 games give leftCount 1. With fewer than 5, the whole list is shown
        // and nothing is flagged.
        if ((list?.size ?: 0) >= 5) {
            adapter.leftCount = item.alGameListData!!.size - 4
            list = item.alGameListData?.take(5)
            isShow = true
        }
        if (isShow)
            // isShow is only true when the list has at least five items, so last() has an element
            // to return.
            list?.last()?.showCount = true
        adapter.setNewData(list)
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as AlGameData
            // The flagged cell stands for the rest of the list, so it opens the whole inventory
            // rather than one game.
            if (data.showCount) {
                val intent = Intent(mContext, InventoryDetailActivity::class.java)
                intent.putExtra("key_id", item.id)
                mContext.startActivity(intent)
            } else {
                GameDetailActivity.start(mContext, data.target_id)
            }
        }
        rvGame.adapter = adapter

        val pb = helper.getView<ProgressBar>(R.id.pb)
        // The bar's maximum is the full game count, not the number shown. For example, with 8
        // games and play_num 3, it reads "玩过 3/8". Logged-out users always see 0.
        pb.max = item.alGameListData?.size ?: 0
        pb.progress = if (isLoggedIn()) {
            val progress = item.play_num
            helper.setText(R.id.tvPlayed, "玩过 " + progress + "/" + (item.alGameListData?.size ?: 0))
            progress
        } else {
            helper.setText(R.id.tvPlayed, "玩过 " + 0 + "/" + (item.alGameListData?.size ?: 0))
            0
        }
    }

}
