/*
 * Shows a paged list of the replies a member has posted under answers and answer comments, loaded
 * by the "member_id" argument. The base list fragment asks requestPage for each page, and the
 * adapter draws each row with coloured spans for the reply and the text it answers. Row clicks
 * lead to like, delete or navigation, and a successful server call updates the adapter's data in
 * place. A login-success event reloads the whole list.
 */
package com.lorvivik.mwzs.ui.user.reply

import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineReplyEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply.QuCmtReplyListActivity
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import io.reactivex.Observable

class MyQuCmtReplyFragment : BaseListFragment<MineReplyEntity>() {

    override val loadMoreEnabled = true

    override val emptyText = "暂无回复"

    override val eventBusEnabled: Boolean
        get() = true


    override fun onErrorCode(page: Int) {
        this.page = page
    }

    override fun createAdapter(): BaseQuickAdapter<MineReplyEntity, BaseViewHolder> = object : BaseSingleItemAdapter<MineReplyEntity>(R.layout.item_mine_reply) {
        // Any row can show the delete icon, but only rows whose item reports isMine make it
        // visible.
        override fun convert(helper: BaseViewHolder, item: MineReplyEntity) {
            helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.member_head_portrait)
            helper.setText(R.id.tv_nickname, item.member_nickname)
                .setVisible(R.id.iv_avatar_frame, item.head_portrait_frame.isNotEmpty())
                .setImageSource(R.id.iv_avatar_frame, item.head_portrait_frame)
                .setGone(R.id.iv_wifi, false)
                .setText(R.id.tv_like, "${item.praise_num}")
                .setVisible(R.id.iv_delete, item.isMine)
                .setText(R.id.tv_game, "#${item.game_title}")
                .setText(R.id.tv_date, item.formatTimeStamp())
                .setText(R.id.tv_content, SpanUtils.with("回复了")
                    .append(item.commentReply?.member_nickname ?: item.comment.member_nickname)
                    .setForegroundColor(ContextCompat.getColor(activity2, R.color.text_blue_reply))
                    .append(if (item.commentReply != null) "的评论：" else "的回答：")
                    .append(item.content).setForegroundColor(ContextCompat.getColor(activity2, R.color.text_color_title))
                    .build())
                .setText(R.id.tv_target, SpanUtils.with("${item.commentReply?.member_nickname ?: item.comment.member_nickname}：")
                    .setForegroundColor(ContextCompat.getColor(activity2, R.color.text_blue_reply))
                    .append(when {
                        item.isDeleteQuCmt -> "该回答已删除"
                        item.isDeleteQuCmtReply -> "该评论已删除"
                        else -> Html.fromHtml(item.commentReply?.content ?: item.comment.content)
                    }).build())
                .setVisible(R.id.divider, helper.adapterPosition != page - 1)
                .addOnClickListener(R.id.tv_game)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.iv_delete)
        }
    }.apply {
        // Only the three child ids registered with addOnClickListener in convert reach this
        // listener.
        setOnItemChildClickListener { itemAdapter, view, position ->
            when (view.id) {
                R.id.tv_like -> {
                    ViewUtils.playPressAnimation(view)
                    likeReply(position)
                }
                R.id.tv_game -> GameDetailActivity.start(activity2, data[position].game_id)
                R.id.iv_delete -> {
                    confirmDelete(position)
                }
            }
        }
        // A whole-row click on a reply whose answer was deleted shows a toast instead of opening
        // the comment's reply list.
        setOnItemClickListener { itemAdapter, view, position ->
            if (data[position].isDeleteQuCmt) {
                showToast("该回答已删除！")
            } else {
                QuCmtReplyListActivity.start(activity2, data[position].comment.comment_id)
            }
        }
    }

    override val loadMoreView: LoadMoreView by lazy { DefaultLoadMoreView() }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineReplyEntity>>> {
        // The member id comes from the bundle built by createArgs, and the page number is passed
        // straight through to the service.
        return ApiManager.getInstance().authService.getZoneReplyList(page, arguments?.getString("member_id") ?: "")
    }

    /**
     * The row is read from adapter.data at click time, so position must still point at the clicked
     * row.
     */
    private fun likeReply(position: Int) {
        val entity = adapter.data[position]
        // The action is "2" when the reply is already liked and "1" when it is not, so each click
        // sends the opposite of the current state. The local flag flips only after the server
        // reports success, and then only that row is redrawn.
        presenter.addDisposable(ApiManager.getInstance().userService.likeReply(entity.reply_id, if (entity.isLike()) {
            "2"
        } else {
            "1"
        }, "3")
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DataObserver<Any>() {
                override fun onCodeSuccess() {
                    entity.setLikeReverse()
                    adapter.notifyItemChanged(position)
                }
            }))
    }

    /**
     * The dialog can't be dismissed by tapping outside or back, so the user must choose
     * explicitly, and deletion starts only from the OK button.
     */
    private fun confirmDelete(position: Int) {
        ConfirmDialog.DialogFactory.newBuilder(activity2)
            .withCancelable(false)
            .withMessage("确认删除此内容？")
            .withOkClickListener {
                deleteCmtReply(position)
            }.show()
    }

    private fun deleteCmtReply(position: Int) {
        // The item is captured by reference before the request starts, because rows may move while
        // the call is in flight.
        val item = adapter.data[position]
        presenter.addDisposable(ApiManager.getInstance().userService.deleteQuCmtReply(item.reply_id)
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : ProgressSubscriber<Any>() {
                override fun onCodeSuccess() {
                    // The row is looked up again by identity rather than by the old position, so a
                    // shifted or refreshed list never loses the wrong row. If the item is gone,
                    // nothing is removed, but page is still decremented.
                    val index = adapter.data.indexOfFirst { it === item }
                    if (index >= 0) adapter.remove(index)
                    page -= 1
                    if (adapter.data.isEmpty()) {
                        dismissLoadingDialog()
                    }
                }
            }))
    }

    /**
     * The when block has only a login-success branch, and every other event is ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLoginSuccess -> refresh()
        }
    }

    companion object Factory {
        fun newInstance() = MyQuCmtReplyFragment()

        /**
         * newInstance does not attach these arguments, so callers must set this bundle on the
         * fragment themselves, or requestPage sends the fallback instead of a member id.
         */
        fun createArgs(memberId: String): Bundle {
            return bundleOf("member_id" to memberId)
        }
    }

}
