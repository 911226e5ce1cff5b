/*
 * Lists the user's followed posts page by page through getMyAttentionList, and lets the user
 * unfollow one from a popup menu after confirming. An unfollow runs showMoreMenu, then
 * confirmCancelFollow, then cancelFollow. On success cancelFollow removes the row, decrements
 * followCount and pushes the count to tab 2 of the hosting MineReplyActivity. onErrorCode also
 * sets followCount from its argument. Tapping a row opens the post detail, tapping the game tag
 * opens the game, and a login-success event refreshes the list.
 */
package com.lorvivik.mwzs.ui.user.qu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.ui.user.reply.MineReplyActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DensityUtils
import io.reactivex.Observable

class MineFollowQuFragment : BaseListFragment<GameQuEntity>() {

    // count shown on the parent activity's tab
    private var followCount: Int = 0

    /**
     * The dialog is non-cancelable, and only its OK listener leads to cancelFollow with the
     * position captured when the menu was opened.
     */
    private fun confirmCancelFollow(position: Int) {
        ConfirmDialog.DialogFactory.newBuilder(hostActivity).withCancelable(false).withMessage("确认取消关注？")
                .withOkClickListener {
                    cancelFollow(position)
                }
                .show()
    }

    private fun showMoreMenu(view: View, position: Int) {
        CommonPopup.builder(hostActivity).setView(R.layout.popu_mine_follow_more)
                .setViewInflateListener { popupWindow: CommonPopup, contentView: View ->
                    contentView.findViewById<TextView>(R.id.tv_follow).setOnClickListener {
                        // The popup is dismissed before the confirm dialog opens, so the two are
                        // never shown together.
                        popupWindow.dismiss()
                        confirmCancelFollow(position)
                    }
                }.create()
                .showAsDropDown(view, -DensityUtils.dp2px(hostActivity, 60f), -DensityUtils.dp2px(hostActivity, 8f))
    }

    /**
     * The cast requires the host to be MineReplyActivity; index 2 is the tab that shows
     * followCount.
     */
    private fun notifyParentRefresh() {
        (hostActivity as MineReplyActivity).updateTabCount(2, followCount)
    }

    private fun cancelFollow(position: Int) {
        // The item is looked up when the request starts, but the same index is removed on success,
        // so the row must still be at that position when the response arrives.
        val data = adapter.data[position]
        val subscribe = ApiManager.getInstance().userService.unfollowMoment(data.moment_id, "2")
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        adapter.remove(position)
                        // For example, with followCount 5, a successful unfollow sets the tab
                        // count to 4.
                        followCount--
                        notifyParentRefresh()
                        // When the last row is removed, the loading dialog is dismissed and
                        // refresh() requests the list again.
                        if (adapter.data.isEmpty()) {
                            dismissLoadingDialog()
                            refresh()
                        }
                    }
                })
        presenter.addDisposable(subscribe)
    }

    override fun onErrorCode(page: Int) {
        // The value passed in is used directly as the tab count.
        followCount = page
        notifyParentRefresh()
    }

    override fun createAdapter(): BaseQuickAdapter<GameQuEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<GameQuEntity>(R.layout.item_mine_follow) {
            override fun convert(helper: BaseViewHolder, item: GameQuEntity) {
                helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.head_portrait)
                helper.setText(R.id.tv_name, item.nickname)
                        .setText(R.id.tv_comment, item.content)
                        .setText(R.id.tv_reply_count, item.comment_num)
                        .setText(R.id.tv_time, item.formatTimeStamp())
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_game, "#" + item.game_title)
                        .addOnClickListener(R.id.iv_more)
                        .addOnClickListener(R.id.tv_game)

                // The badge is set as the end drawable only when isMine() is true. Passing null
                // otherwise clears any badge left on a recycled holder.
                helper.getView<TextView>(R.id.tv_name).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (item.isMine()) ContextCompat.getDrawable(hostActivity, R.drawable.ic_cmt_mine) else null, null)
            }
        }.also {
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_more -> showMoreMenu(view, position)
                    // The position indexes the adapter's current data, so it already reflects rows
                    // removed by cancelFollow.
                    R.id.tv_game -> GameDetailActivity.actionStart(hostActivity, it.data[position].game_id)
                }
            }

            it.setOnItemClickListener { _, _, position ->
                GameQuDetailActivity.start(hostActivity, it.data[position].moment_id)
            }
        }
    }

    override fun initView() {
        super.initView()
        // requireView throws if the fragment's view does not exist yet, so this line must run
        // after the view is created.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.common_bg)
    }

    override val eventBusEnabled: Boolean = true

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameQuEntity>>> {
        return ApiManager.getInstance().authService.getMyAttentionList(page)
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            // Only login-success events are handled, and every other event is ignored.
            event.isLoginSuccess -> refresh()
        }
    }
}
