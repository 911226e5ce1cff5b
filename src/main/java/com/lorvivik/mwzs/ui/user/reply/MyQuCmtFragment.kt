/*
 * Shows a paged list of question-answer comments for the member id passed in the arguments, built
 * on BaseListFragment. requestPage supplies each page, and createAdapter binds every row and
 * routes its taps to image preview, delete, like or navigation. Delete and like first call the
 * user service, then change the adapter only in the success callback. Event-bus messages remove
 * rows by comment id and reload the list after login.
 */
package com.lorvivik.mwzs.ui.user.reply

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadCircleCropImage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.MineCmtEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply.QuCmtReplyListActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import io.reactivex.Observable

class MyQuCmtFragment : BaseListFragment<MineCmtEntity>() {

  /**
   * Set by onErrorCode to the last error code; convert hides a row's divider when that row's
   * adapter position equals this value minus one.
   */
  private var position: Int = 0

  companion object {
    fun newInstance(): MyQuCmtFragment {
      return MyQuCmtFragment()
    }

    /**
     * Stores the id under the key that requestPage reads back when it fetches each page.
     */
    fun createArguments(memberId: String): Bundle {
      return bundleOf("member_id" to memberId)
    }
  }

  /**
   * The index is the tapped thumbnail (0 to 2) and selects where the preview opens. The preview
   * list holds every media item of the row, not only the three thumbnails, and stays empty when
   * media_list is null.
   */
  private fun showImagePreview(position: Int, index: Int, view: View) {
    ImagePreviewActivity.start(activity2, index,
        ArrayList<ImagePreviewInfo>().apply {
          adapter2.data[position].media_list?.mapTo(this) { ImagePreviewInfo(it) }
        },
        view)
  }

  /**
   * The dialog cannot be dismissed by tapping outside it. Only OK starts the delete, using the
   * position captured when the delete icon was tapped.
   */
  private fun showDeleteDialog(position: Int) {
    ConfirmDialog.DialogFactory.newBuilder(activity2)
        .withCancelable(false)
        .withMessage("确认删除此内容？")
        .withOkClickListener(View.OnClickListener { deleteQuCmt(position) })
        .show()
  }

  /**
   * 删除问答评论
   */
  private fun deleteQuCmt(position: Int) {
    // Deletes by the comment id of the row that was tapped when the dialog opened. The row is
    // looked up again and removed locally only after the server reports success.
    val item = adapter2.data[position]
    // The disposable is handed to the presenter so the request can be disposed with it.
    // ioTransformer runs first, then errorTransformer wraps the result.
    presenter.addDisposable(ApiClient.instance.userService.deleteQuCmt(item.comment_id)
        .compose(RxTransformers.ioTransformer())
        .compose(RxTransformers.errorTransformer())
        .subscribeWith(object : DataObserver<Any>() {
          override fun onCodeSuccess() {
            // The row is found again by identity because rows may shift while the request runs. If
            // another path already removed it, index is -1 and nothing is removed.
            val index = adapter2.data.indexOfFirst { it === item }
            if (index >= 0) adapter2.remove(index)
            // Posts the delete event only after the local row is gone.
            EventBusUtils.postEvent(Event<Any>(Event.HOME_DELETE_QU_CMT))
            if (adapter2.data.isEmpty()) {
              dismissLoadingDialog()
            }
          }
        }))
  }

  /**
   * 点赞问答评论
   */
  private fun likeQuCmt(position: Int) {
    val item = adapter2.data[position]
    // The second argument is "2" when the comment is already liked and "1" otherwise, so one tap
    // toggles the like on the server.
    presenter.addDisposable(ApiClient.instance.userService.likeCmt(item.comment_id, if (item.isLike) "2" else "1", "2")
        .compose(RxTransformers.ioTransformer())
        .compose(RxTransformers.errorTransformer())
        .subscribeWith(LikeCallback(item, this, position)))
  }

  /**
   * Keeps the entity, the fragment and the row index from the moment of the tap, so a success can
   * update that exact row.
   */
  private class LikeCallback(private val entity: MineCmtEntity, private val fragment: MyQuCmtFragment, private val index: Int) : ProgressSubscriber<Any>() {
    override fun onCodeSuccess() {
      // The local like state is flipped only after the server accepts the change, and then the row
      // at the stored index is rebound.
      entity.setLikeReverse()
      fragment.adapter2.notifyItemChanged(index)
    }
  }

  override fun onErrorCode(code: Int) {
    position = code
  }

  override fun createAdapter(): BaseQuickAdapter<MineCmtEntity, BaseViewHolder> {
    // Every view shown here is set on every bind, because recycled holders keep values from
    // earlier rows.
    return object : BaseSingleItemAdapter<MineCmtEntity>(R.layout.item_mine_reply) {
      override fun convert(helper: BaseViewHolder, item: MineCmtEntity) {
        helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.head_portrait)
        helper.setText(R.id.tv_nick_name, item.nickname)
            .setVisible(R.id.iv_head_portrait_frame, item.head_portrait_frame.isNotEmpty())
            .setImageSource(R.id.iv_head_portrait_frame, item.head_portrait_frame)
            .setText(R.id.tv_reply_count, item.reply_num)
            .setText(R.id.tv_like_count, "${item.praise_num}")
            .setVisible(R.id.iv_delete, item.isMine)
            .setText(R.id.tv_game_name, "#" + item.moment.game_title)
            .setVisible(R.id.divider, helper.adapterPosition != position - 1)
            .setText(R.id.tv_time, item.formatTimeStamp())
            .setText(R.id.tv_answer_title, SpanUtils.with("回复了")
                .append(item.moment.member_nickname)
                .setForegroundColor(ContextCompat.getColor(activity2, R.color.text_blue_reply))
                .append("的提问：")
                .append(Html.fromHtml(item.content))
                .setForegroundColor(ContextCompat.getColor(activity2, R.color.text_color_title))
                .create())
            .setText(R.id.tv_target, SpanUtils.with("${item.moment.member_nickname}：")
                .setForegroundColor(ContextCompat.getColor(activity2, R.color.text_blue_reply))
                .append(if (!item.isDeleteQu) item.moment.title else "该提问已删除")
                .create())
            .addOnClickListener(R.id.tv_game_name)
            .addOnClickListener(R.id.tv_like_count)
            .addOnClickListener(R.id.iv_delete)
            .addOnClickListener(R.id.iv_0)
            .addOnClickListener(R.id.iv_1)
            .addOnClickListener(R.id.iv_2)
            .addOnClickListener(R.id.tv_target)

        // Example: with 5 media items, all three thumbnails show the first three images, and the
        // counter shows "5" because the size is above 3. With 2 items, iv_2 is set invisible and
        // only two images load.
        item.media_list?.let { list ->
          helper.setVisible(R.id.iv_0, list.isNotEmpty())
              .setVisible(R.id.iv_1, list.size > 1)
              .setVisible(R.id.iv_2, list.size > 2)
              .setVisible(R.id.tv_cmt_image_number, list.size > 3)
              .setText(R.id.tv_cmt_image_number, "${list.size}")

          if (list.size > 2) {
            helper.getView<ImageView>(R.id.iv_0).loadCircleCropImage(list[0])
            helper.getView<ImageView>(R.id.iv_1).loadCircleCropImage(list[1])
            helper.getView<ImageView>(R.id.iv_2).loadCircleCropImage(list[2])
          } else if (list.size == 1) {
            helper.getView<ImageView>(R.id.iv_0).loadCircleCropImage(list[0])
          } else if (list.size == 2) {
            helper.getView<ImageView>(R.id.iv_0).loadCircleCropImage(list[0])
            helper.getView<ImageView>(R.id.iv_1).loadCircleCropImage(list[1])
          }
        }

        // setGone with false collapses the thumbnails and the counter, so a row with no media
        // takes no space, unlike the invisible state used above.
        if (item.media_list.isNullOrEmpty()) {
          helper.setGone(R.id.iv_0, false)
              .setGone(R.id.iv_1, false)
              .setGone(R.id.iv_2, false)
              .setGone(R.id.tv_cmt_image_number, false)
        }

        // Colour and icon both follow isLike, so they change together after LikeCallback flips the
        // state.
        val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
        tvLikeCount.setTextColor(ContextCompat.getColor(activity2, if (item.isLike) R.color.common_blue else R.color.text_color_title))
        tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity2, if (item.isLike) R.drawable.ic_liked else R.drawable.ic_like_nor), null, null, null)
      }
    }.apply {
      // The position passed in is the row's adapter position at tap time, and each handler reads
      // data with it.
      setOnItemChildClickListener { _, view, position ->
        when (view.id) {
          R.id.iv_0 -> showImagePreview(position, 0, view)
          R.id.iv_1 -> showImagePreview(position, 1, view)
          R.id.iv_2 -> showImagePreview(position, 2, view)
          R.id.iv_delete -> showDeleteDialog(position)
          R.id.tv_game_name -> GameDetailActivity.start2(activity2, data[position].moment.game_id)
          R.id.tv_like_count -> {
            ViewUtils.playPressAnimation(view)
            likeQuCmt(position)
          }
          R.id.tv_target -> {
            // Tapping the target of a deleted question shows a toast instead of opening its detail
            // page.
            if (data[position].isDeleteQu) {
              showToast("该提问已删除！")
            } else {
              GameQuDetailActivity.start(activity2, data[position].moment_id)
            }
          }
          else -> {
          }
        }
      }

      // Tapping a row opens its reply list with the button back to the question shown, unless the
      // question was deleted.
      setOnItemClickListener { _, _, position ->
        if (data[position].isDeleteQu) {
          showToast("该提问已删除！")
        } else {
          QuCmtReplyListActivity.start(activity2, data[position].comment_id, showToQuBtn = true)
        }
      }
    }
  }

  override val loadMoreView: LoadMoreView by lazy { DefaultLoadMoreView() }
  override val emptyText: CharSequence get() = "暂无评论"
  /**
   * Every page uses the member id from the arguments, or an empty string when none was set.
   */
  override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineCmtEntity>>> {
    return ApiClient.instance.authService.getZoneCommentList(page, arguments?.getString("member_id") ?: "")
  }

  override fun onEventBus(event: Event<Any>) {
    // Removes the row whose comment_id equals the event data. An id that is not present leaves the
    // list unchanged.
    if (event.isDeleteQuCmt) {
      // Locate first, then remove, so the list is not modified while iterating
      val index = adapter2.data.indexOfFirst { it.comment_id == event.eventData }
      if (index >= 0) {
        adapter2.remove(index)
        // The loading dialog is dismissed only when this removal leaves the list empty.
        if (adapter2.data.isEmpty()) {
          dismissLoadingDialog()
        }
      }
    } else if (event.isLoginSuccess) {
      // After a login succeeds, the whole list reloads so rows reflect the new session.
      refresh()
    }
  }

  override val eventBusEnabled: Boolean = true
  override val isTopGravity: Boolean get() = true
}
