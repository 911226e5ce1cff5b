/*
 * Renders each of a user's topic comments as a card and routes taps on it. A row tap opens the
 * post detail screen, and a tap on the topic block opens the topic screen. The delete button first
 * shows a confirmation dialog and then calls launchDelete. Binding and deletion both rely on state
 * held by the owning UserTopicCmtFragment: its activity2, listAdapter and commentCount.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic.topic

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.UserTopicDynamicCmtEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithOptions
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.utils.SpanUtils

class UserTopicCmtAdapter(private val fragment: UserTopicCmtFragment)
  : BaseSingleItemAdapter<UserTopicDynamicCmtEntity>(R.layout.item_mine_game_cmt) {

  init {
    setOnItemChildClickListener { adapter, view, pos ->
      handleChildClick(adapter, view, pos)
    }
    setOnItemClickListener { adapter, view, pos ->
      handleItemClick(adapter, view, pos)
    }
  }

  /**
   * Dispatches on the id of the tapped child view. Only tv_delete and cl_topic reach here, because
   * convert registers just those two with addOnClickListener.
   */
  private fun handleChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
    when (view.id) {
      R.id.tv_delete -> confirmDelete(pos)
      R.id.cl_topic -> {
        GameTopicActivity.start(fragment.activity2, data[pos].topic_id)
      }
    }
  }

  private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
    // Passes the comment's active_id and comment_id from the item at pos, along with the fixed
    // false and "1" arguments.
    PostDetailActivity.start(fragment.activity2, data[pos].active_id, false, data[pos].comment_id, "1")
  }

  /**
   * The pos captured when the dialog was confirmed is used for both the request's comment_id
   * lookup and the removal in the success block. On success the row is removed from the fragment's
   * adapter and commentCount is decremented. If the list is now empty, the empty view is shown.
   */
  private fun launchDelete(pos: Int) {
    fragment.launch<Any> {
      onSuccessNoData {
        fragment.listAdapter.remove(pos)
        fragment.commentCount--
        if (fragment.listAdapter.data.isEmpty()) {
          fragment.showEmptyView()
        }
      }
      request {
        ApiManager.getInstance().gameApi.deleteComment(data[pos].comment_id)
      }
    }
  }

  /**
   * The dialog cannot be dismissed by tapping outside it. Deletion starts only from the OK
   * callback.
   */
  private fun confirmDelete(pos: Int) {
    ConfirmDialog.factory.create(fragment.activity2)
      .setCancelable(false)
      .setMessage("确认删除此内容？")
      .setOnOkClick {
        launchDelete(pos)
      }
      .show()
  }

  override fun convert(helper: BaseViewHolder, item: UserTopicDynamicCmtEntity) {
    with(helper) {
      loadAvatar(R.id.iv_avatar, item.member_head_portrait)
      setImageUrlWithOptions(R.id.iv_thumb, item.topic_img_url)
      // The frame overlay keeps its layout space when the member has no head_portrait_frame,
      // because setVisible hides without collapsing.
      setVisible(R.id.iv_hornor, item.head_portrait_frame.isNotEmpty())
      setImageSource(R.id.iv_hornor, item.head_portrait_frame)
      setText(R.id.tv_name, item.member_nickname)
      setGone(R.id.tv_check, item.isCheck)
      setGone(R.id.tv_invisible_tip, item.isPostBanned)
      setText(R.id.tv_time, item.time_tip)
      // Builds "在《name》发表评论", with the blue colour set on the bracketed topic name segment.
      setText(R.id.tv_from, SpanUtils.with("在")
        .append("《${item.topic_name}》")
        .setForegroundColor(getColorRes(R.color.common_blue))
        .append("发表评论")
        .create())
      setText(R.id.tv_title, item.topic_name)
      setText(R.id.tv_name_intro, item.topic_introduction)
      // Hides the divider on the row whose position is one less than the total count. For example,
      // with commentCount 5, the row at position 4 shows no divider, so deletions must keep
      // commentCount in step.
      setVisible(R.id.divider, helper.adapterPosition != fragment.commentCount - 1)
      setGone(R.id.tv_collect, false)
      setGone(R.id.tv_cmt_dot, false)
      setVisible(R.id.tv_delete, item.isMine)
      addOnClickListener(R.id.tv_delete)
      addOnClickListener(R.id.cl_topic)
      setText(R.id.tv_content, item.content)
      // The content view is collapsed when the comment text is empty.
      setGone(R.id.tv_content, item.content.isNotEmpty())
      val mediaList = item.media_list
      // A null or empty media list collapses all three thumbnails and the count badge.
      if (mediaList.isNullOrEmpty()) {
        setGone(R.id.iv_0, false)
        setGone(R.id.iv_1, false)
        setGone(R.id.iv_2, false)
        setGone(R.id.tv_img_size, false)
      } else {
        setVisible(R.id.iv_0, mediaList.size > 0)
        setVisible(R.id.iv_1, mediaList.size > 1)
        setVisible(R.id.iv_2, mediaList.size > 2)
        // The badge appears only beyond three images and shows the full count. For example, with 5
        // media items, three thumbnails are shown and the badge reads "5".
        setVisible(R.id.tv_img_size, mediaList.size > 3)
        setText(R.id.tv_img_size, mediaList.size.toString())
        // More than two items loads the first three, one item loads only iv_0, and the remaining
        // case of exactly two loads iv_0 and iv_1.
        when {
          mediaList.size > 2 -> {
            getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(mediaList[0])
            getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(mediaList[1])
            getView<ImageView>(R.id.iv_2).loadImageWithColorPlaceholder(mediaList[2])
          }
          mediaList.size == 1 -> {
            getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(mediaList[0])
          }
          else -> {
            getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(mediaList[0])
            getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(mediaList[1])
          }
        }
      }

    }
  }
}
