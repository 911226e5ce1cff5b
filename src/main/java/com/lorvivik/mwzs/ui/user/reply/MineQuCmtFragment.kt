/*
 * Shows a paged list of question comments loaded from the user API and keeps the host activity's
 * first tab count in step with it. The base list fragment calls requestPage and onTotalCount, and
 * the adapter built here draws each row and routes child taps to navigation, image preview, liking
 * or deletion. Like and delete requests are registered with the presenter's disposables and change
 * rows only on a success code. The replyCount field holds the shared total: the server sets it,
 * and every local removal lowers it by one, whether from a delete made here or an event-bus
 * delete.
 */
package com.lorvivik.mwzs.ui.user.reply

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.http.observer.DataObserver as ApiObserver
import com.lorvivik.mwzs.api.observer.DataObserver as ApiCodeObserver
import com.lorvivik.mwzs.common.ImageLoadUtils
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.MineCmtEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply.QuCmtReplyListActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.utils.SpanUtils as SpanTextBuilder
import com.lorvivik.mwzs.utils.ViewAnimUtils
import io.reactivex.Observable

/**
 * Binds BaseListFragment to MineCmtEntity, so the adapter's data, requestPage's result and the
 * event handling all work on the same row type.
 */
class MineQuCmtFragment : BaseListFragment<MineCmtEntity>() {

    companion object {
        fun newInstance() = MineQuCmtFragment()
    }

    /**
     * The page number goes straight to mineQuCmts; the base class decides which page to ask for
     * and when.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineCmtEntity>>> =
            RetrofitHelper.instance.userApiService.mineQuCmts(page)

    /**
     * Always returns true, whatever the list state.
     */
    fun shouldHideFooter(): Boolean = true

    /**
     * Starts at 0 until onTotalCount delivers the server total, then drops by one on each row
     * removed here.
     */
    private var replyCount = 0

    override val emptyText: CharSequence = "暂无回复"

    /**
     * Stores the total before publishing it, because updateReplyCount reads the field rather than
     * taking a parameter.
     */
    override fun onTotalCount(replyCount: Int) {
        this.replyCount = replyCount
        updateReplyCount()
    }

    /**
     * The fragment must sit in a MineReplyActivity; the unchecked cast throws ClassCastException
     * under any other host. The count is written to tab index 0.
     */
    private fun updateReplyCount() {
        (hostActivity as MineReplyActivity).updateTabCount(0, replyCount)
    }

    /**
     * super.initView() runs first so the base setup is done before the RecyclerView is looked up;
     * view!! throws if the fragment has no view yet.
     */
    override fun initView() {
        super.initView()

        view!!.findViewById<RecyclerView>(R.id.recyclerView).run {
            setBackgroundResource(R.color.common_bg)
        }
    }

    /**
     * A delete event removes only the first row whose comment_id equals eventData, and an id not
     * among the loaded rows changes nothing. For example, 5 loaded rows with a total of 12 become
     * 4 rows and 11, and the last removal swaps in the empty view.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isDeleteQuCmt) {
            val index = mAdapter.data.indexOfFirst { it.comment_id == event.eventData }
            if (index >= 0) {
                mAdapter.remove(index)
                replyCount--
                updateReplyCount()
                if (mAdapter.data.isEmpty()) {
                    showEmptyView()
                }
            }
        } else if (event.isLoginSuccess) {
            // Reloads the list after login, so rows loaded before it are replaced.
            refresh()
        }

    }

    override fun createAdapter(): BaseQuickAdapter<MineCmtEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MineCmtEntity>(R.layout.item_mine_reply) {
            override fun convert(helper: BaseViewHolder, item: MineCmtEntity) {

                helper.run {
                    getView<ImageView>(R.id.iv_avatar).run {
                        ImageLoadUtils.loadAvatar(this, item.head_portrait)
                    }

                    setText(R.id.tv_nickname, item.nickname)
                            .setText(R.id.tv_comment_cnt, item.reply_num)
                            .setText(R.id.tv_like_cnt, item.praise_num.toString())
                            .setText(R.id.tv_game_name, "#" + item.moment.game_title)
                            .setText(R.id.tv_time, item.formatTimeStamp())
                            .setText(
                                    R.id.tv_content,
                                    SpanTextBuilder.builder("回复了")
                                            .append(item.moment.member_nickname)
                                            .setForegroundColor(ContextCompat.getColor(hostActivity, R.color.text_blue_reply))
                                            .append("的提问：")
                                            .append(Html.fromHtml(item.content))
                                            .setForegroundColor(ContextCompat.getColor(hostActivity, R.color.text_color_title))
                                            .create()
                            )
                            .setText(
                                    R.id.tv_target, SpanTextBuilder.builder(item.moment.member_nickname + "：")
                                    .setForegroundColor(ContextCompat.getColor(hostActivity, R.color.text_blue_reply))
                                    .append(if (!item.isDeleteQu) item.moment.title else "该提问已删除")
                                    .create()
                            )
                            .addOnClickListener(R.id.tv_game_name)
                            .addOnClickListener(R.id.iv_delete)
                            .addOnClickListener(R.id.iv_0)
                            .addOnClickListener(R.id.iv_1)
                            .addOnClickListener(R.id.iv_2)
                            .addOnClickListener(R.id.tv_target)
                            .addOnClickListener(R.id.tv_like_cnt)
                }

                var medias = item.media_list
                medias?.run list@{
                    // Visibility follows the media count. Five items show iv_0 to iv_2 plus
                    // tv_media_cnt reading "5". Two items show iv_0 and iv_1 and leave iv_2
                    // invisible, so it still takes up space.
                    helper.setVisible(R.id.iv_0, this.size > 0)
                            .setVisible(R.id.iv_1, this.size > 1)
                            .setVisible(R.id.iv_2, this.size > 2)
                            .setVisible(R.id.tv_media_cnt, this.size > 3)
                            .setText(R.id.tv_media_cnt, this.size.toString())

                    // With three or more items only the first three load. The one-item and
                    // two-item branches load just the thumbnails they show.
                    if (this.size > 2) {
                        helper.getView<ImageView>(R.id.iv_0).run {
                            ImageLoadUtils.loadImage(this, this@list[0])
                        }

                        helper.getView<ImageView>(R.id.iv_1).run {
                            ImageLoadUtils.loadImage(this, this@list[1])
                        }

                        helper.getView<ImageView>(R.id.iv_2).run {
                            ImageLoadUtils.loadImage(this, this@list[2])
                        }
                    } else if (this.size == 1) {
                        helper.getView<ImageView>(R.id.iv_0).run {
                            ImageLoadUtils.loadImage(this, this@list[0])
                        }

                    } else if (this.size == 2) {
                        helper.getView<ImageView>(R.id.iv_0).run {
                            ImageLoadUtils.loadImage(this, this@list[0])
                        }
                        helper.getView<ImageView>(R.id.iv_1).run {
                            ImageLoadUtils.loadImage(this, this@list[1])
                        }
                    }
                }

                // setGone with false sets GONE. This step is needed because a null list skips the
                // block above, and a recycled holder could otherwise keep thumbnails from an
                // earlier row.
                if (medias == null || medias.isEmpty()) {
                    helper.setGone(R.id.iv_0, false)
                            .setGone(R.id.iv_1, false)
                            .setGone(R.id.iv_2, false)
                            .setGone(R.id.tv_media_cnt, false)
                }

                // Color and start drawable both come from isLike, so after a toggle, rebinding the
                // row repaints it with nothing else to reset.
                helper.getView<TextView>(R.id.tv_like_cnt).run {
                    setTextColor(ContextCompat.getColor(hostActivity, if (item.isLike) R.color.common_blue else R.color.text_color_title))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(hostActivity, if (item.isLike) R.drawable.ic_liked else R.drawable.ic_like_nor), null, null, null)
                }
            }
        }.apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_target -> {
                        // Data is read at the tapped position, so the deleted check and the
                        // moment_id match the row the user sees.
                        if (data[position].isDeleteQu) {
                            showToast("该提问已删除！")
                        } else {
                            GameQuDetailActivity.start(hostActivity, data[position].moment_id)
                        }
                    }
                    R.id.iv_0 -> {
                        previewImage(position, 0, view)
                    }
                    R.id.iv_1 -> {
                        previewImage(position, 1, view)
                    }
                    R.id.iv_2 -> {
                        previewImage(position, 2, view)
                    }
                    R.id.iv_delete -> {
                        promptDelete(position)
                    }
                    R.id.tv_game_name -> {
                        GameDetailActivity.start(hostActivity, data[position].moment.game_id)
                    }
                    R.id.tv_like_cnt -> {
                        // The scale animation plays at once, but the like state changes only after
                        // the server answers.
                        ViewAnimUtils.clickScale(view)
                        likeComment(position)
                    }
                }
            }
            // A whole-row tap on a deleted question stops at the toast. Otherwise it opens the
            // reply list for the comment with showToQuBtn set.
            setOnItemClickListener { _, _, position ->

                if (data[position].isDeleteQu) {
                    showToast("该提问已删除！")
                    return@setOnItemClickListener
                }

                QuCmtReplyListActivity.start(
                        hostActivity,
                        data[position].comment_id,
                        showToQuBtn = true
                )
            }
        }

    }

    /**
     * Every media URL becomes a preview entry and start marks the tapped thumbnail, so tapping
     * iv_1 opens the preview at the second image. A null media list passes an empty list.
     */
    private fun previewImage(position: Int, start: Int, view: View) {
        val activity = hostActivity
        val list = mAdapter.data[position].media_list?.map {
            ImagePreviewInfo(bigImageUrl = it)
        } ?: arrayListOf()
        ImagePreviewActivity.start(activity, start, list, view)
    }

    /**
     * Sends "2" when the comment is already liked and "1" when it is not. The item is captured
     * now, so the flip acts on that object even if rows shift before the reply.
     */
    private fun likeComment(position: Int) {
        val item = mAdapter.data[position]
        mPresenter.addDisposable(
                RetrofitHelper.instance.apiService
                        .like(item.comment_id, if (item.isLike) "2" else "1", "2")
                        .compose(RxTransformers.ioTransformer())
                        .compose(RxTransformers.errorTransformer())
                        .subscribeWith(object : ApiCodeObserver<Any>() {
                            override fun onCodeSuccess() {
                                // The flip happens only on a success code, so a failed request
                                // leaves the row as it was.
                                item.setLikeReverse()
                                mAdapter.notifyItemChanged(position)
                            }
                        })
        )

    }

    /**
     * The dialog can't be dismissed by cancelling; only confirming goes on to the delete, using
     * the position from the tap.
     */
    private fun promptDelete(position: Int) {
        ConfirmDialog.create(hostActivity)
                .setCancelable(false)
                .setContent("确认删除此内容？")
                .setOnConfirmClickListener(View.OnClickListener {
                    deleteComment(position)
                })
                .show()
    }

    private fun deleteComment(position: Int) {
        // The item is taken from the tapped position before the request; its comment_id is sent,
        // and the object itself is found again once the server answers.
        val item = mAdapter.data[position]
        mPresenter.addDisposable(
                RetrofitHelper.instance.apiService
                        .deleteQuComment(item.comment_id)
                        .compose(RxTransformers.ioTransformer())
                        .compose(RxTransformers.errorTransformer())
                        .subscribeWith(object : ApiCodeObserver<Any>() {
                            override fun onCodeSuccess() {
                                // The row is looked up again after the network round trip, since
                                // the list may have changed meanwhile. Removing the last row
                                // switches to the empty view, since the adapter shows nothing on
                                // its own.
                                val index = mAdapter.data.indexOf(item)
                                if (index >= 0) {
                                    mAdapter.remove(index)
                                    replyCount--
                                    updateReplyCount()
                                    if (mAdapter.data.isEmpty()) {
                                        showEmptyView()
                                    }
                                }
                            }
                        })
        )
    }
}
