/*
 * Shows a three-column grid of tags that works in one of three ways. Normally, tapping a tag
 * closes the popup and reports the tag's index and entity to the listener. In edit mode, taps add
 * or remove tags from a working copy of the favourites, which is saved when the button is pressed
 * again. In manage mode, the button opens the tag manager instead. Saving sends the list to the
 * server when logged in and caches it locally otherwise, then replaces myTagList and posts an
 * update event.
 */
package com.lorvivik.mwzs.ui.game.cate.popup

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.cate.manager.TagManagerActivity
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.cache.CacheStore

class GameCateTagFilterPopup(
    context: Context,
    val tagList: MutableList<TagEntity>,
    val myTagList: MutableList<TagEntity>,
    var selectedIndex: Int = -1,
    val manageMode: Boolean = false,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    val onTagClickListener: ((index: Int, entity: TagEntity) -> Unit)? = null
) : BasePopup(context, R.layout.popu_game_cate_tag_filter) {

    /** 是否处于收藏标签编辑状态 */
    private var isEditing = false

    /**
     * Working copy, seeded from myTagList in init. It is copied back into myTagList only after a
     * save succeeds, so leaving without saving keeps myTagList unchanged.
     */
    private var selectedTags = mutableListOf<TagEntity>()

    private val tagAdapter by lazy {
        TagFilterAdapter(this).apply {
            setNewData(tagList)
            // The whole list is redrawn after a toggle because each cell's style in edit mode
            // depends on selectedTags. Removal matches by tag_id, so every entry with that id is
            // dropped.
            setOnItemClickListener { _, _, index ->
                if (isEditing) {
                    val entity = tagList[index]
                    if (isTagSelected(entity)) {
                        selectedTags.removeAll { it.tag_id == entity.tag_id }
                    } else {
                        selectedTags.add(entity)
                    }
                    notifyDataSetChanged()
                } else {
                    // isEditing is false on this branch, so dismiss() closes at once without the
                    // confirm dialog.
                    dismiss()
                    onTagClickListener?.invoke(index, tagList[index])
                }
            }
        }
    }

    init {
        setWidth(width)
        selectedTags.addAll(myTagList)
        contentView.run {
            findViewById<View>(R.id.placeHolder).setOnClickListener {
                dismiss()
            }
            findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
                dismiss()
            }
            if (manageMode) {
                findViewById<RTextView>(R.id.tv_edit_status).text = "管理标签"
            }
            findViewById<RTextView>(R.id.tv_edit_status).setOnClickListener {
                if (manageMode) {
                    TagManagerActivity.start(this.context)
                    dismiss()
                } else {
                    // The first press enters editing and the second leaves it and saves. isEditing
                    // is cleared before saving so the dismiss() calls in the save path close
                    // directly rather than asking for confirmation.
                    if (isEditing) {
                        // 保存收藏
                        isEditing = !isEditing
                        checkLoginAndSave()
                    } else {
                        // 编辑
                        isEditing = !isEditing
                    }
                    findViewById<RTextView>(R.id.tv_edit_status).text =
                            if (isEditing) "保存到“我的”" else "收藏标签"
                    // The adapter switches cell styling on isEditing, so every item must be
                    // rebound after a toggle.
                    tagAdapter.notifyDataSetChanged()
                }
            }
            findViewById<RecyclerView>(R.id.rv_tag).run {
                layoutManager = GridLayoutManager(context, 3)
                addItemDecoration(CommonItemDecoration(16, 13, 7))
                adapter = tagAdapter
            }
        }
    }

    /** 标签是否已在当前选中的收藏列表中（按 tag_id 比较） */
    private fun isTagSelected(entity: TagEntity): Boolean =
            selectedTags.any { it.tag_id == entity.tag_id }

    /**
     * The logged-in path changes myTagList and closes only inside onSuccess, so a failed request
     * leaves the popup open with the selection kept.
     */
    private fun checkLoginAndSave() {
        if (UserManager.instance.isLogin()) {
            // 已登录：提交到服务端，成功后更新列表
            (getContext() as BaseActivity).launch<Any> {
                onSuccess {
                    "收藏成功！".showMessage()
                    myTagList.clear()
                    myTagList.addAll(selectedTags)
                    EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, myTagList))
                    dismiss()
                }
                // Tags with ids "3" and "7" become "3,7"; an empty selection sends an empty
                // string.
                val tagIds = selectedTags.joinToString(",") { it.tag_id }
                request {
                    ApiManager.getInstance().getApiService().saveMyTagList(tagIds)
                }
            }
        } else {
            // 未登录：仅保存到本地
            "收藏成功！".showMessage()
            myTagList.clear()
            myTagList.addAll(selectedTags)
            // The local path updates myTagList and the cache before posting, so listeners receive
            // the new list.
            CacheStore.instance.saveMyTagList(selectedTags)
            EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, myTagList))
            dismiss()
        }
    }

    /**
     * While editing, closing asks for confirmation: the negative "离开" button closes, and the
     * positive "留下" button does nothing, keeping the popup and the unsaved edits.
     */
    override fun dismiss() {
        if (isEditing) {
            DialogUtils.showConfirmDialog(getContext() as Activity, false, "当前设置还未保存，确定要离开吗？", "留下", "离开", negClickListener = {
                super.dismiss()
            }, posClickListener = {

            })
        } else {
            super.dismiss()
        }
    }

    /**
     * A nested class, so it can read the popup's private isEditing and isTagSelected when binding
     * each cell.
     */
    class TagFilterAdapter(private val popup: GameCateTagFilterPopup) : BaseSingleItemAdapter<TagEntity>(R.layout.item_pop_game_cate_tag_filter) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            val view = helper.getView<RTextView>(R.id.text)
            if (popup.isEditing) {
                view.isSelected = false
                val rhelper = view.helper
                // Tags already chosen are drawn flat with no border; unchosen ones get a white
                // background, a border and a "+ " prefix.
                if (popup.isTagSelected(item)) {
                    view.text = item.tag_name
                    rhelper.backgroundColorNormal = getColorRes(R.color.color_F4F6F8)
                    rhelper.textColorNormal = getColorRes(R.color.text_color_main)
                    rhelper.corner_bottom_left = 0f
                    rhelper.corner_bottom_right = 0f
                    rhelper.borderWidthNormal = 0
                } else {
                    rhelper.backgroundColorNormal = getColorRes(R.color.white)
                    rhelper.textColorNormal = getColorRes(R.color.text_color_main)
                    rhelper.corner_bottom_left = 10f
                    rhelper.corner_bottom_right = 10f
                    rhelper.borderColorNormal = getColorRes(R.color.color_DFDFDF)
                    rhelper.borderWidthNormal = 2
                    view.text = "+ " + item.tag_name
                }
            } else {
                view.text = item.tag_name
                // Only the cell whose position equals selectedIndex is highlighted; the default of
                // -1 highlights none.
                view.isSelected = popup.selectedIndex == helper.adapterPosition
            }
        }
    }
}
