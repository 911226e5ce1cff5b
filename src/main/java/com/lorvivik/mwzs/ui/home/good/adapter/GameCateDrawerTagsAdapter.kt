/*
 * Renders each tag category as a header with its name and tag count above a nested three-column
 * grid of its tags. All nested grids share one selectedTags list. A tap toggles a tag in that
 * list, refreshes only that cell and calls onSelectionChanged. Tags are matched by tag_id rather
 * than by object identity, and at most three can be selected across all categories together.
 */
package com.lorvivik.mwzs.ui.home.good.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.GridSpacingItemDecoration

class GameCateDrawerTagsAdapter : BaseSingleItemAdapter<TagCateEntity>(R.layout.item_game_cate_drawer_tags) {

    /**
     * Called after each successful add or remove, but not when the cap blocks an add.
     */
    var onSelectionChanged: (() -> Unit)? = null

    /**
     * The nested adapters read this property on every bind and click, so assigning a new list
     * changes what every grid shows the next time its cells are bound.
     */
    var selectedTags: MutableList<TagEntity> = mutableListOf()


    override fun convert(helper: BaseViewHolder, item: TagCateEntity) {
        helper.setText(R.id.tvName, item.type_name)
                .setText(R.id.tvCount, "${item.list?.size}")
        val rvChildTag = helper.getView<RecyclerView>(R.id.rvChildTag)
        (rvChildTag.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvChildTag.layoutManager = GridLayoutManager(mContext, 3)
        // A recycled holder keeps its decoration, so spacing is added only once instead of
        // stacking on each bind.
        if (rvChildTag.itemDecorationCount <= 0) {
            rvChildTag.addItemDecoration(GridSpacingItemDecoration(
                3,
                rvChildTag.resources.getDimension(R.dimen.dp_5).toInt(), false))
        }

        val adapter = object :
                BaseSingleItemAdapter<TagEntity>(R.layout.item_game_cate_drawer_tags_child) {
            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                val text = helper.getView<TextView>(R.id.tvTag)
                val icon = helper.getView<ImageView>(R.id.ivChoose)
                helper.setVisible(R.id.ivRecommend, item.is_hot == "1")
                text.text = item.tag_name
                val select = selectedTags.firstOrNull { it.tag_id == item.tag_id }
                if (select != null) {
                    icon.setVisible()
                    text.isSelected = true
                } else {
                    icon.setInvisible()
                    text.isSelected = false
                }
            }
        }
        adapter.setNewData(item.list)
        adapter.setOnItemClickListener { adapter, view, position ->
            item.list?.get(position)?.let { tag ->
                val select = selectedTags.firstOrNull { it.tag_id == tag.tag_id }
                if (select != null) {
                    selectedTags.remove(select)
                    adapter.notifyItemChanged(position)
                    onSelectionChanged?.invoke()
                } else {
                    // For example, with three tags already chosen, a tap on a fourth only shows a
                    // toast and leaves both selectedTags and the cell unchanged.
                    if (selectedTags.size == 3) {
                        showToast("最多可同时选3个")
                    } else {
                        selectedTags.add(tag)
                        adapter.notifyItemChanged(position)
                        onSelectionChanged?.invoke()
                    }


                }
            }

        }
        rvChildTag.adapter = adapter
    }
}
