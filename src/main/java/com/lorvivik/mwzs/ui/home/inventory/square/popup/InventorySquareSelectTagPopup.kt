/*
 * Shows a popup listing tag categories, each with a nested three-column grid of its tags, and
 * highlights the tag whose tag_id matches selectedTag. Choosing a tag closes the popup and then
 * passes that tag to the optional callback. Reset passes null, and tapping the placeholder only
 * closes the popup. The outer adapter is created when init assigns it to rv. Each nested adapter
 * reads the selection and reaches the callback through the popup reference it holds.
 */
package com.lorvivik.mwzs.ui.home.inventory.square.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import kotlinx.android.synthetic.main.popu_inventory_square_tag_list.view.*

class InventorySquareSelectTagPopup(
    context: Context,
    private val tagList: List<TagCateEntity>,
    private var selectedTag: TagEntity? = null,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    val onClick: ((tag: TagEntity?) -> Unit)? = null
) : BasePopup(context, R.layout.popu_inventory_square_tag_list) {

    // The filtered list is computed once, at creation, so later changes to tagList's contents do
    // not show up here.
    private val mParentAdapter by lazy {
        ParentAdapter(context, this).apply {
            // Only categories that contain tags are listed
            setNewData(tagList.filter { !it.list.isNullOrEmpty() })
            // Tapping a category row itself only closes the popup; each nested adapter handles tag
            // choices.
            setOnItemClickListener { _, _, _ ->
                dismiss()
            }
        }
    }
    init {
        setWidth(width)
        contentView.apply {
            findViewById<View>(R.id.placeHolder).setOnClickListener { onPlaceHolderClick(it) }
            findViewById<RTextView>(R.id.tv_reset).setOnClickListener { onResetClick(it) }
            rv.setVerticalLayoutManager()
            rv.addItemDecoration(SpacesItemDecoration(13, 15))
            rv.adapter = mParentAdapter
        }

    }

    private fun onPlaceHolderClick(view: View) {
        dismiss()
    }

    private fun onResetClick(view: View) {
        // Passing null reports that no tag is chosen.
        onClick?.invoke(null)
        dismiss()
    }

    fun getSelectedTag(): TagEntity? {
        return selectedTag
    }

    // This only stores the value; rows that are already bound keep their highlight until they are
    // bound again.
    fun setSelectedTag(entity: TagEntity?) {
        selectedTag = entity
    }

    fun getTagList(): List<TagCateEntity> {
        return tagList
    }


    // Binds one row per category: its type_name plus a nested grid of its tags.
    private class ParentAdapter(
        private val context: Context,
        private val popup: InventorySquareSelectTagPopup
    ) : BaseSingleItemAdapter<TagCateEntity>(R.layout.item_pop_inventory_square_parent) {

        override fun convert(helper: BaseViewHolder, item: TagCateEntity) {
            helper.getView<TextView>(R.id.text).text = item.type_name
            helper.getView<RecyclerView>(R.id.rv).apply {
                // A new layout manager and nested adapter are created on every bind, so a recycled
                // row always shows the current category's tags.
                layoutManager = GridLayoutManager(this@ParentAdapter.context, 3)
                // Recycled row views keep their decorations, so adding one only when none exists
                // stops the spacing from stacking on each rebind.
                if (itemDecorationCount == 0) addItemDecoration(CommonItemDecoration(36, 14, 14))
                adapter = object : BaseSingleItemAdapter<TagEntity>(R.layout.item_pop_special_topic_type) {
                    override fun convert(helper: BaseViewHolder, item: TagEntity) {
                        helper.getView<TextView>(R.id.text)
                            .apply {
                                text = item.tag_name
                                // Matching is by tag_id rather than object identity, so a selected
                                // tag from a different list instance still highlights.
                                isSelected = popup.getSelectedTag()?.tag_id == item.tag_id
                            }
                    }
                }.apply {
                    setNewData(item.list)
                    // Position i indexes this category's list; a null list or null entry sends
                    // nothing to the callback.
                    setOnItemClickListener { _, _, i ->
                        popup.dismiss()
                        item.list?.get(i)?.let {
                            popup.onClick?.invoke(it)
                        }
                    }
                }
            }


        }

    }
}
