/*
 * Lists one member's game comments page by page. Each row shows an avatar, a rating line,
 * collapsible rich-text content and up to three image thumbnails. requestPage fetches each page by
 * number and by the member id that newInstance puts in the arguments bundle. Tapping a row opens
 * its detail unless it is marked deleted. The delete button asks for confirmation, calls the
 * server, then removes the row and posts a deletion event. commentCount is shared by deletion and
 * binding, and it decides which row hides its divider.
 */
package com.lorvivik.mwzs.ui.user.cmt

import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineGameCmtEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithOptions
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

/**
 * @description 我的游戏评论
 */
class MyGameCmtFragment : BaseListFragment<MineGameCmtEntity>() {

  companion object {
    fun newInstance(memberId: String): Bundle = bundleOf("member_id" to memberId)
  }

  /**
   * Set only by onErrorCode and lowered by one after each successful delete. convert hides the
   * divider on the row at position commentCount - 1, so with a value of 4 the row at position 3
   * has none.
   */
  private var commentCount: Int = 0

  override val emptyText: CharSequence get() = "暂无评论"
  override fun onErrorCode(code: Int) {
    commentCount = code
  }

  override fun createAdapter(): BaseQuickAdapter<MineGameCmtEntity, BaseViewHolder> {
    return object : BaseSingleItemAdapter<MineGameCmtEntity>(R.layout.item_mine_game_cmt) {

      init {
        // Child clicks fire only for views registered with addOnClickListener in convert, here the
        // delete button and the game block.
        setOnItemChildClickListener { _, view, position ->
          when (view.id) {
            R.id.tv_delete -> showDeleteConfirm(position)
            R.id.cl_game -> {
              GameDetailActivity.start2(mActivity, data[position].game_id)
            }
          }
        }

        // Items for which isDeleteCmt() is true only get a toast instead of opening the detail
        // screen.
        setOnItemClickListener { _, _, position ->
          if (data[position].isDeleteCmt()) {
            showToast("该评价已删除")
          } else {
            GameCmtDetailActivity.start3(mActivity, data[position].comment_id)
          }
        }
      }

      /**
       * The dialog is not cancelable, so only its OK button starts the delete for the tapped
       * position.
       */
      private fun showDeleteConfirm(position: Int) {
        ConfirmDialog.DialogFactory.newBuilder(mActivity)
            .withCancelable(false)
            .withMessage("确认删除此内容？")
            .withOkClickListener { performDelete(position) }
            .show()
      }

      private fun performDelete(position: Int) {
        // The position was fixed when the dialog opened, and the comment id is read from the item
        // at that index. Its row is looked up again once the server confirms.
        val item = data[position]
        launch<Any> {
          onSuccess {
            // The match is by identity, not by index or equality, because rows may shift while the
            // request runs. If the item is gone, the removal is skipped, but the count still
            // drops.
            val index = mAdapter.data.indexOfFirst { it === item }
            if (index >= 0) mAdapter.remove(index)
            commentCount -= 1
            // Rebinds every remaining row so that convert checks divider visibility again against
            // the new commentCount.
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            if (mAdapter.data.isEmpty()) {
              dismissLoadingDialog()
            }
            EventBusUtils.postEvent(Event<Any>(Event.HOME_DELETE_GAME_CMT))
          }
          block { ApiManager.getInstance().userService.deleteComment(item.comment_id) }
        }
      }

      override fun convert(helper: BaseViewHolder, item: MineGameCmtEntity) {
        // setVisible switches between VISIBLE and INVISIBLE. setGone shows the view on true and
        // removes it from layout on false. So tv_check appears only when isCheck() is true, and an
        // empty head frame keeps its space.
        helper.loadAvatar(R.id.iv_head, item.member_head_portrait)
            .setImageUrlWithOptions(R.id.iv_thumb, item.game_thumb)
            .setVisible(R.id.iv_head_frame, item.head_portrait_frame.isNotEmpty())
            .setImageSource(R.id.iv_head_frame, item.head_portrait_frame)
            .setText(R.id.tv_title, item.member_nickname)
            .setGone(R.id.tv_check, item.isCheck())
            .setText(R.id.tv_time, item.formatTimeStamp())
            .setText(R.id.tv_from,
                SpanUtils.with("在")
                    .append("《${item.game_title}》").setForegroundColor(R.color.common_blue.getColorRes())
                    .append("发表${item.user_score.toInt()}星评论")
                    .create())
            .setText(R.id.tv_game_name, item.game_title)
            .setTitleAndSubtitle(R.id.tv_game_name,
                item.game_title_one.toString(),
                item.game_title_two.toString())
            .setText(R.id.tv_game_one_desc, item.game_onedesc)
            .setGone(R.id.tv_invisible_tip, item.isPostBanned())
            .setVisible(R.id.divider, helper.adapterPosition != commentCount - 1)
            .setText(R.id.tv_reply_count, "${item.reply_num}")
            .setVisible(R.id.tv_delete, item.isMine())
            .addOnClickListener(R.id.tv_delete)
            .addOnClickListener(R.id.cl_game)

        helper.getView<TextView>(R.id.tv_like_count).text = "${item.praise_num}"

        // 富文本内容折叠显示，末尾加“查看全部”后缀
        val contentTv = helper.getView<TextView>(R.id.tv_content)
        // A new wrapper is built on every bind because the holder's TextView is reused for other
        // items; the collapsed state is applied again at the end.
        val textViewWrapper = TextViewSuffixWrapper(contentTv)
        val htmlText = Html.fromHtml(item.content)
        textViewWrapper.mainContent = htmlText
        textViewWrapper.suffix = "...[查看全部]"
        val suffix = textViewWrapper.suffix
        if (suffix != null) {
          // The suffix has 9 characters, so coloring from 3 to 9 skips the three dots and colors
          // only the bracketed part.
          textViewWrapper.suffixColor(3, suffix.length, R.color.common_blue)
        }

        val viewParent = textViewWrapper.textView.parent as ViewGroup
        textViewWrapper.setSceneRoot(viewParent)
        textViewWrapper.collapse(false)

        // 图片最多显示三张，超过三张显示总数
        val medias = item.media_list
        // With no media, all four views are GONE and the row shrinks. Otherwise, unused slots
        // become INVISIBLE and keep their space.
        if (medias.isNullOrEmpty()) {
          helper.setGone(R.id.iv_0, false)
              .setGone(R.id.iv_1, false)
              .setGone(R.id.iv_2, false)
              .setGone(R.id.tv_more, false)
        } else {
          val size = medias.size
          helper.setVisible(R.id.iv_0, size > 0)
              .setVisible(R.id.iv_1, size > 1)
              .setVisible(R.id.iv_2, size > 2)
              .setVisible(R.id.tv_more, size > 3)
              .setText(R.id.tv_more, "$size")

          // Only the first three images are loaded; every size of 3 or more takes this branch.
          if (size > 2) {
            helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(medias[0])
            helper.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(medias[1])
            helper.getView<ImageView>(R.id.iv_2).loadImageWithColorPlaceholder(medias[2])
          } else if (size == 1) {
            helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(medias[0])
          } else if (size == 2) {
            helper.getView<ImageView>(R.id.iv_0).loadImageWithColorPlaceholder(medias[0])
            helper.getView<ImageView>(R.id.iv_1).loadImageWithColorPlaceholder(medias[1])
          }
        }
      }
    }
  }

  override val loadMoreView: LoadMoreView by lazy { DefaultLoadMoreView() }

  override fun requestPage(currentPage: Int): Observable<DataResp<PageEntity<MineGameCmtEntity>>> {
    return ApiManager.getInstance()
        .userService
        .getMyGameComments(currentPage, arguments?.getString("member_id") ?: "")
  }

  override val isTopGravity: Boolean get() = true
}
