/*
 * Binds special topic entries in one of two layouts, chosen by the item's view type: a rounded
 * grid thumbnail, or a block with cover image, title, description and a nested horizontal list of
 * games or resources. In both layouts a tap on the cover image opens the topic. This works because
 * convert registers R.id.image as a child-click target, and the listener set up in init handles
 * that click. In the list layout, tapping an inner entry first logs a tracking event and then
 * opens the game detail screen or the resource detail screen, depending on isGameItem.
 */
package com.lorvivik.mwzs.ui.home.good.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.SpecialTopicItem
import com.lorvivik.mwzs.ext.openSpecialTopic
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform

class SpecialTopicListAdapter(
    val sortType: String,
    val umengId: String? = null
) :
    BaseMultiItemAdapter<SpecialTopicEntity>() {

    init {
        // TYPE_GRID: thumbnail item, TYPE_LIST: item with a horizontal list of games or resources
        addItemType(SpecialTopicEntity.TYPE_GRID, R.layout.item_topic)
        addItemType(SpecialTopicEntity.TYPE_LIST, R.layout.item_topic_list_vertical)
        // Child clicks arrive only for views registered with addOnClickListener. The position
        // indexes this adapter's data directly.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.image -> {
                    val item = data[position]
                    item.openSpecialTopic(mContext, "专题列表")
                }
            }
        }
    }

    /**
     * Builds a fresh inner adapter on every bind, so its click listener always refers to the item
     * currently bound to this row.
     */
    private fun bindVerticalList(item: SpecialTopicEntity, helper: BaseViewHolder) {
        val image = helper.getView<ImageView>(R.id.image)
        image.loadRoundedImageWithPlaceholder(
            item.thumb, placeholder = R.drawable.placeholder_common_big_image,
            animate = true
        )
        helper.setText(R.id.tv_desc, item.description)
        helper.setText(R.id.tv_title, item.title)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.setHorizontalLayoutManager()
        // Rows are recycled. Without this check, each rebind would stack another 15-unit spacing
        // decoration on the same RecyclerView.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(15, 0, false))
        }
        val adapter = InnerItemAdapter()
        // The nested list shows the game entries when isGameItem is true and the resource entries
        // otherwise.
        adapter.setNewData(if (item.isGameItem) item.game else item.resource)
        // The event records the topic title and the entry title, falling back to game_id when the
        // title is empty. The type field takes one of two labels.
        adapter.setOnItemClickListener { _, _, pos ->
            mContext.trackContextEvent(
                "special_list_game_detail",
                mapOf(
                    "special" to item.title.toString(),
                    "game" to adapter.data[pos].title.ifEmpty { adapter.data[pos].game_id },
                    "type" to if (item.isGameItem) "游戏" else "资源"
                )
            )
            // Both branches pass game_id, so resource entries are also opened by that field.
            if (item.isGameItem) {
                GameDetailActivity.start2(mContext, adapter.data[pos].game_id)
            } else {
                MPResourceDetailActivity.start(mContext, adapter.data[pos].game_id)
            }
        }
        recyclerView.adapter = adapter
    }

    private fun bindThumb(item: SpecialTopicEntity, helper: BaseViewHolder) {
        val image = helper.getView<ImageView>(R.id.image)
        // Unlike the list layout, the grid thumbnail loads without animation and rounds all four
        // corners.
        image.loadRoundedImage(
            item.thumb, R.drawable.placeholder_common_big_image, 8f, 0f, R.color.transparent, animate = false,
            cornerType = RoundedCornersTransform.CornerType.ALL
        )
    }

    override fun convert(helper: BaseViewHolder, multiItem: SpecialTopicEntity) {
        // Registered before the type switch so that the cover image is clickable in both layouts.
        helper.addOnClickListener(R.id.image)
        // A view type that matches neither constant is left with only the click registration and
        // no bound content.
        when (helper.itemViewType) {
            SpecialTopicEntity.TYPE_GRID -> {
                bindThumb(multiItem, helper)
            }
            SpecialTopicEntity.TYPE_LIST -> {
                bindVerticalList(multiItem, helper)
            }
        }
    }

    /**
     * Shows only each entry's thumbnail, with a game-icon placeholder while it loads. Clicks are
     * handled by the listener attached in bindVerticalList.
     */
    private inner class InnerItemAdapter :
        BaseSingleItemAdapter<SpecialTopicItem>(R.layout.item_special_topic_list_inner) {

        override fun convert(helper: BaseViewHolder, item: SpecialTopicItem) {
            val image = helper.getView<ImageView>(R.id.iv)
            image.loadImageWithPlaceholder(
                item.thumb,
                R.drawable.placeholder_game_icon
            )
        }
    }
}
