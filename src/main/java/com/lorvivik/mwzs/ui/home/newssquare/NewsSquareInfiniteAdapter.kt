/*
 * Shows news square inventory cards in a list that scrolls without end, cycling through a fixed
 * data set. Each bound card wires its own click to the inventory detail screen and builds a fresh
 * nested five-column game grid. The grid shows at most five games, and a click on a game opens
 * either the game detail or the inventory detail.
 */
package com.lorvivik.mwzs.ui.home.newssquare

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lihang.ShadowLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadImageWithOverride
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.inventory.InventoryGameVerticalAdapter
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

/**
 * The same context is used for tracking, starting activities and the nested grids, so it must be
 * able to start an activity.
 */
class NewsSquareInfiniteAdapter(val mContext: Context, val dataSet: List<InventoryGameEntity>) : RecyclerView.Adapter<NewsSquareInfiniteAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_square_inventory, parent, false)
        return Holder(view)
    }

    // Endless list: positions wrap around the data set
    override fun getItemCount(): Int {
        return if (dataSet.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Maps the unbounded position back into the data: with 3 items, position 7 binds item 1.
        // An empty dataSet has no positions, so this modulo never divides by zero.
        val trueItemPos = position % dataSet.size
        val item = dataSet[trueItemPos]
        // The listener is replaced on every bind, so it always captures the item now shown by this
        // recycled holder.
        holder.shadowLayout.setOnClickListener {
            mContext.trackContextEvent("Home_Hot_Spot_Tab", mapOf("basicFunction" to "好游推荐-内容-点击"))
            val intent = Intent(mContext, InventoryDetailActivity::class.java)
            intent.putExtra("key_id", item.id)
            mContext.startActivity(intent)
        }
        holder.titleView.text = item.title
        holder.icon.loadImageWithOverride(item.thumb,5f,R.drawable.placeholder_common_big_image)
        holder.logo.loadImageWithColorPlaceholder(item.member.head_portrait)
        holder.nameView.text = item.member.nickname
        holder.hotView.text = item.read_num_str
        holder.jxIcon.setVisibleOrInvisible(item.isJingXuan)
        holder.recyclerView.apply {
            isNestedScrollingEnabled = false
            // Five columns match the five games that can be shown at most, so a full list fills
            // one row.
            layoutManager = GridLayoutManager(mContext, 5)
            // Holders are recycled, so this check keeps spacing from being added again on each
            // rebind.
            if (itemDecorationCount <= 0) {
                addItemDecoration(SpacesItemDecoration(10, 0))
            }
        }
        // A new inner adapter is made on every bind, so no game data carries over from a recycled
        // card.
        val gameList = InventoryGameVerticalAdapter(countTextColor = getColorRes(R.color.white))
        var displayList = item.alGameListData
        // The flag is cleared on the shared game objects because a previous bind may have set it.
        // take(5) keeps the same objects, not copies.
        item.alGameListData?.map {
            it.showCount = false
        }
        var isHasMore = false
        // Show at most 5 games; the last one carries the count of the remaining games
        if ((item.alGameListData?.size ?: 0) >= 5) {
            // With 7 games this is 3: the fifth shown game plus the two not shown. With exactly 5
            // games it is 1.
            gameList.leftCount = item.alGameListData!!.size - 4
            displayList = item.alGameListData.take(5).toMutableList()
            isHasMore = true
        }
        if (isHasMore) {
            // Only the last shown game carries the count. A click on it opens the inventory
            // detail instead of the game detail.
            displayList!!.last().showCount = true
        }
        gameList.setNewData(displayList)
        // The position indexes the inner adapter's data, which is the shortened display list.
        gameList.setOnItemClickListener { _, _, position ->
            val gameListItem = gameList.data[position]
            if (gameListItem.showCount) {
                val intent = Intent(mContext, InventoryDetailActivity::class.java)
                intent.putExtra("key_id", item.id)
                mContext.startActivity(intent)
            } else {
                GameDetailActivity.start(mContext, gameListItem.target_id)
            }
        }
        holder.recyclerView.adapter = gameList
    }

    /**
     * View lookups run once per inflated item view and are then reused on every rebind.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.iv_logo)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv)
        val shadowLayout: ShadowLayout = itemView.findViewById(R.id.shadow)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val hotView: TextView = itemView.findViewById(R.id.tv_hot)
        val icon: ImageView = itemView.findViewById(R.id.iv)
        val jxIcon: ImageView = itemView.findViewById(R.id.iv_jx)
    }
}
