/*
 * Shows a paged list of reply entries fetched from the user API, where the base list fragment
 * calls requestPage and each row names the reply's target comment or answer and quotes its text.
 * Child-view taps go to ChildClickHandler, which opens the game detail, toggles a like or asks
 * before deleting; row taps go to ItemClickHandler, which opens the reply list of the parent
 * comment. Like and delete requests are added to the list presenter's disposables and change local
 * data only when the server reports success. The total reported by the base class is stored in
 * totalCount, lowered on each delete and pushed to the host activity's tab 1 each time.
 */
package com.lorvivik.mwzs.ui.user.reply

import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoadUtils
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineReplyEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.http.observer.DataObserver as ResultObserver
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.ListContract
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply.QuCmtReplyListActivity
import com.lorvivik.mwzs.utils.SpanUtils as SpanTextBuilder
import com.lorvivik.mwzs.utils.ViewTracker
import io.reactivex.Observable

/**
 * 我的评论回复列表
 */
class MineCmtReplyFragment : BaseListFragment<MineReplyEntity>() {

    companion object {
        /**
         * Takes no arguments, so every instance starts with the same empty state.
         */
        fun create() = MineCmtReplyFragment()
    }

    /**
     * Returns the same text as emptyText, so both read "暂无评论".
     */
    val title: CharSequence
        get() = emptyText

    /**
     * Written by onTotalCount, lowered by one per successful delete, and read only by
     * refreshParentTab.
     */
    private var totalCount = 0

    override val emptyText = "暂无评论"

    private val showEmptyHint = true

    /**
     * Always returns true, because showEmptyHint is a constant val.
     */
    fun isEmptyViewEnabled(): Boolean {
        return showEmptyHint
    }

    override fun onEventBus(event: Event<Any>) {
        // Only a login-success event reloads, starting again from the first page.
        if (event.isLoginSuccess) {
            this.loadFirstPage()
        }
    }

    override fun initView() {
        super.initView()
        // Runs after the base setup, so the base layout's recyclerView must already exist when the
        // background is set.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.common_bg)
    }

    override fun createAdapter(): BaseQuickAdapter<MineReplyEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MineReplyEntity>(R.layout.item_mine_reply) {
            override fun convert(helper: BaseViewHolder, item: MineReplyEntity) {
                bindItem(helper, item)
            }

            private fun bindItem(helper: BaseViewHolder, item: MineReplyEntity) {
                val headPic = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoadUtils.loadAvatar(headPic, item.member_head_portrait)
                helper
                        .setText(R.id.tv_nick_name, item.member_nickname)
                        .setGone(R.id.tv_vip, false)
                        .setText(R.id.tv_praise, item.praise_num.toString())
                        .setText(R.id.tv_game_name, "#" + item.game_title)
                        .setText(R.id.tv_time, item.formatTimeStamp())
                // A reply to a comment names that comment's author; otherwise the answer's author
                // is used. Example: with commentReply set to a row by A, the line reads "回复了A的评论："
                // plus the reply text; with it null, it reads "回复了<answer author>的回答：".
                val nickName = item.commentReply?.member_nickname ?: item.comment.member_nickname
                helper.setText(R.id.tv_content, SpanTextBuilder.from("回复了")
                        .append(nickName)
                        .setForegroundColor(ContextCompat.getColor(hostActivity, R.color.text_blue_reply))
                        .append(if (item.commentReply != null) "的评论：" else "的回答：")
                        .append(item.content).setForegroundColor(ContextCompat.getColor(hostActivity, R.color.text_color_title))
                        .create())
                // The deleted-answer check comes first, so a row flagged both ways shows "该回答已删除";
                // only live content is parsed as HTML.
                val content = if (item.isDeleteQuCmt) "该回答已删除" else if (item.isDeleteQuCmtReply) {
                    "该评论已删除"
                } else {
                    val c = item.commentReply?.content ?: item.comment.content
                    Html.fromHtml(c)
                }
                helper.setText(R.id.tv_target, SpanTextBuilder.from("$nickName：")
                        .setForegroundColor(ContextCompat.getColor(hostActivity, R.color.text_blue_reply))
                        .append(content).create())
                        .addOnClickListener(R.id.tv_game_name)
                        .addOnClickListener(R.id.iv_delete)
                        .addOnClickListener(R.id.tv_praise)
            }
        }.apply {
            // Both handlers hold this adapter, so positions they receive index the same data list
            // the fragment uses.
            setOnItemChildClickListener(ChildClickHandler(this, this@MineCmtReplyFragment))
            setOnItemClickListener(ItemClickHandler(this, this@MineCmtReplyFragment))
        }
    }

    private class ChildClickHandler(private val itemAdapter: BaseSingleItemAdapter<MineReplyEntity>, private val fragment: MineCmtReplyFragment) : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            when (view.id) {
                R.id.iv_delete -> fragment.confirmDelete(position)
                R.id.tv_game_name -> {
                    GameDetailActivity.start(fragment.hostActivity, (itemAdapter.data[position] as MineReplyEntity).game_id)
                }
                R.id.tv_praise -> {
                    // The animation plays on every tap, before and apart from the request's
                    // outcome.
                    ViewTracker.playLikeAnim(view)
                    fragment.toggleLike(position)
                }
            }
        }
    }

    private class ItemClickHandler(private val itemAdapter: BaseSingleItemAdapter<MineReplyEntity>, private val fragment: MineCmtReplyFragment) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            // Only the deleted-answer flag blocks navigation; a row whose comment reply was
            // deleted still opens the list by comment_id.
            if ((itemAdapter.data[position] as MineReplyEntity).isDeleteQuCmt) {
                fragment.showToast("该回答已删除！")
            } else {
                QuCmtReplyListActivity.start(fragment.hostActivity, (itemAdapter.data[position] as MineReplyEntity).comment.comment_id)
            }
        }
    }

    /**
     * 点赞/取消点赞
     */
    private fun toggleLike(position: Int) {
        // The position is read at tap time and reused in the callback to refresh that row. The
        // second argument is "2" when the item is already liked and "1" otherwise, so each tap
        // sends the opposite of the current state.
        val item = mAdapter.data[position] as MineReplyEntity
        (getListPresenter() as ListContract.Presenter<MineReplyEntity>).addDisposable(ApiClient.ApiFactory.getClient().commonApi.optReply(item.reply_id, if (item.isLike()) "2" else "1", "3")
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : CodeObserver<Any>() {
                    override fun onCodeSuccess() {
                        // The local like state flips only after a success code, so a failed
                        // request leaves the row unchanged.
                        item.setLikeReverse()
                        mAdapter.notifyItemChanged(position)
                    }
                }))
    }

    /**
     * 确认删除操作
     */
    private fun confirmDelete(position: Int) {
        // The dialog can't be dismissed by back or outside taps; only its buttons close it, and
        // confirm passes the position captured at tap time to deleteReply.
        ConfirmDialog
                .newBuilder(hostActivity)
                .setCancelable(false)
                .setContent("确认删除此内容？")
                .setOnConfirmClickListener(View.OnClickListener { deleteReply(position) })
                .show()
    }

    /**
     * 通知父 Activity 刷新页面
     */
    private fun refreshParentTab() {
        (hostActivity as MineReplyActivity).updateTabCount(1, totalCount)
    }

    /**
     * The total count is stored so later deletes and refreshes pass it to the parent.
     */
    override fun onTotalCount(total: Int) {
        totalCount = total
        // refreshParentTab casts hostActivity to MineReplyActivity, so this fragment must be
        // hosted by that activity.
        refreshParentTab()
    }

    /**
     * 删除回复
     */
    private fun deleteReply(position: Int) {
        // The entry object is captured now so the success callback can find it by identity instead
        // of trusting the old position.
        val item = mAdapter.data[position]
        (getListPresenter() as ListContract.Presenter<MineReplyEntity>).addDisposable(ApiClient.ApiFactory.getClient().commonApi.deleteReply((item as MineReplyEntity).reply_id)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : CodeObserver<Any>() {
                    // Runs only on a success code, so a failed delete leaves the list and
                    // totalCount unchanged.
                    override fun onCodeSuccess() {
                        // The row of the deleted reply is looked up again, since the list may have
                        // changed meanwhile; rows below it shift up by one.
                        val index = mAdapter.data.indexOfFirst { it === item }
                        if (index >= 0) mAdapter.remove(index)
                        // totalCount drops by one on every successful delete (3 becomes 2)
                        // before it is passed to the parent's updateTabCount.
                        totalCount--
                        refreshParentTab()
                        // Once the last row is gone, the empty view is shown rather than leaving an
                        // empty adapter on screen.
                        if (mAdapter.data.isEmpty()) {
                            // Called on the fragment explicitly, since the code sits inside the
                            // anonymous observer.
                            this@MineCmtReplyFragment.showEmptyView()
                        }
                    }
                }))
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineReplyEntity>>> {
        // The base list fragment supplies the page number and handles the paged response.
        return ApiClient.ApiFactory.getClient().userApi.replyMine(page)
    }

    override fun onDestroyView() {
        // Adds nothing to the base behaviour; the presenter's disposables are managed outside this
        // fragment.
        super.onDestroyView()
    }

}
