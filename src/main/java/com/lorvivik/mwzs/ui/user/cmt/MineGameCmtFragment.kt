/*
 * Shows the signed-in user's own game reviews as a paged list and keeps the host activity's first
 * tab count in step with it. requestPage builds the request for each page, and onTotalCount stores
 * the server total in cmtCount and pushes it to the host. The adapter binds each review row and
 * routes taps: the game card opens game detail, the row opens the review detail, and delete asks
 * for confirmation first. A confirmed delete calls the server, and only on success removes the row
 * and lowers cmtCount before pushing the new count again.
 */
package com.lorvivik.mwzs.ui.user.cmt

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.ColorUtils as ResUtils
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.ImageLoadUtils
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineGameCmtEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView as CustomLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils as SpanTextBuilder

import io.reactivex.Observable

class MineGameCmtFragment : BaseListFragment<MineGameCmtEntity>() {

    /**
     * Holds the number shown on tab 0. It stays 0 until onTotalCount runs and then drops by one
     * for each successful delete.
     */
    private var cmtCount = 0

    override val emptyText: CharSequence = "暂无评价"

    override val loadMoreView: LoadMoreView = CustomLoadMoreView()

    /**
     * The total is stored before it is pushed, so later deletes count down from the server's
     * figure.
     */
    override fun onTotalCount(total: Int) {
        cmtCount = total
        updateCmtCount()
    }

    /**
     * Requires the host to be MineGameCmtActivity; any other host fails this cast. The total
     * count is passed as the count for tab 0.
     */
    private fun updateCmtCount() {
        (hostActivity as MineGameCmtActivity).updateTabCount(0, cmtCount)
    }

    override fun createAdapter(): BaseQuickAdapter<MineGameCmtEntity, BaseViewHolder> = object : BaseSingleItemAdapter<MineGameCmtEntity>(R.layout.item_mine_game_cmt) {
        init {
            // These branches fire only because convert registers tv_delete_comment and ctl_game
            // with addOnClickListener; a child view left unregistered there is never routed here.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_delete_comment -> showDeleteConfirm(position)
                    R.id.ctl_game ->
                        GameDetailActivity.start(hostActivity, data[position].game_id)
                }
            }
            // A review flagged by isDeleteCmt only shows a toast, so no detail screen is opened
            // for it.
            setOnItemClickListener { adapter, view, position ->
                if (data[position].isDeleteCmt()) {
                    ToastUtil.showToast("该评价已删除")
                } else {
                    GameCmtDetailActivity.start(hostActivity, data[position].comment_id)
                }
            }
        }

        // deleteComment runs only from the OK button, so dismissing the dialog leaves both the
        // list and the count unchanged.
        private fun showDeleteConfirm(position: Int) {
            ConfirmDialog.newBuilder(hostActivity)
                .withTitleVisible(false)
                .withMessage("确认删除此内容？")
                .withOkClickListener(View.OnClickListener { deleteComment(position) })
                .show()

        }

        // The item is removed only after the server confirms. request reads data[position] before
        // that removal, so it still sends the tapped comment's id.
        private fun deleteComment(position: Int) {
            requestData<Any> {
                onSuccess {
                    // For example, with a total of 5, one delete removes the row and the tab shows
                    // 4. When the last row goes, the empty view replaces the list.
                    listAdapter.remove(position)
                    cmtCount-=1
                    updateCmtCount()
                    if (listAdapter.data.isEmpty()) showEmptyView()
                }
                request { ApiClient.ApiFactory.instance().service()
                    .deleteGameCmt(data[position].comment_id) }
            }
        }

        override fun convert(helper: BaseViewHolder, item: MineGameCmtEntity) {
            val headerIv = helper.getView<ImageView>(R.id.iv_avatar)
            // The avatar and nickname come from the current user's profile rather than from the
            // item, because requestPage asks only for that user's reviews.
            ImageLoadUtils.loadAvatar(headerIv, UserInfoManager.getInstance().userInfo.head_portrait)
            val gameIconIv = helper.getView<ImageView>(R.id.iv_logo)
            ImageLoadUtils.loadGameIcon(gameIconIv, item.game_thumb)

            helper.setText(R.id.tv_cmt_nickname, UserInfoManager.getInstance().userInfo.nickname)
                .setText(R.id.tv_time, item.formatTimeStamp())
                .setText(R.id.tv_from,
                    SpanTextBuilder.getBuilder("在")
                        .append("《" + item.game_title + "》")
                        .setForegroundColor(ResUtils.getColor(R.color.common_blue))
                        .append("发表" + item.user_score.toInt() + "星评论")
                        .create()
                )
                .setText(R.id.tv_game_name, item.game_title)
                .setText(R.id.tv_game_desc, item.game_onedesc)
                .setText(R.id.tv_send_comment_count, item.reply_num.toString())
                .addOnClickListener(R.id.tv_delete_comment)
                .addOnClickListener(R.id.ctl_game)

            val textLikeCount = helper.getView<TextView>(R.id.tv_like_count)
            textLikeCount.text = item.praise_num.toString()

            val tvSendMsg = helper.getView<TextView>(R.id.tv_send_msg)
            // A new wrapper is built on every bind, so a recycled row takes its text and suffix
            // from the current item only.
            val textViewSuffixWrapper = TextViewSuffixWrapper(tvSendMsg)
            //加载html-formatted文本
            textViewSuffixWrapper.mainContent = Html.fromHtml(item.content)
            //文本末尾
            textViewSuffixWrapper.suffix = "...[查看全部]"
            //文本末尾着色，着色从[开始~末尾
            textViewSuffixWrapper.suffix?.let {
                // The suffix has 9 characters, so the range 3 to 9 starts at the bracket and runs
                // to the end.
                textViewSuffixWrapper.suffixColor(3, it.length, R.color.common_blue)
            }
            //获取文本父布局
            val parentView = textViewSuffixWrapper.textView.parent as ViewGroup
            //设置根视图
            textViewSuffixWrapper.setSceneRoot(parentView)
            textViewSuffixWrapper.collapse(false)

            val mediaList = item.media_list
            // Rows are recycled, so both branches must set every slot. With no media, setGone with
            // false removes the three images and the count, so they take no space.
            if (mediaList == null || mediaList.isEmpty()) {
                helper.setGone(R.id.iv_0, false)
                    .setGone(R.id.iv_1, false)
                    .setGone(R.id.iv_2, false)
                    .setGone(R.id.tv_total_num, false)

            } else {
                // In this branch, setVisible with false hides unused slots but keeps their space,
                // so a row with one image keeps the three-slot layout. The count shows only above
                // three items. With 5 items, three images appear and the count reads 5.
                helper.setVisible(R.id.iv_0, mediaList.size > 0)
                    .setVisible(R.id.iv_1, mediaList.size > 1)
                    .setVisible(R.id.iv_2, mediaList.size > 2)
                    .setVisible(R.id.tv_total_num, mediaList.size > 3)
                helper.setText(R.id.tv_total_num, mediaList.size.toString())
                // Only the first three items are ever loaded. An empty list cannot reach this
                // branch, so these three cases cover every size.
                if (mediaList.size > 2) {
                    val iv0 = helper.getView<ImageView>(R.id.iv_0)
                    ImageLoadUtils.loadPicture(iv0, mediaList[0])
                    val iv1 = helper.getView<ImageView>(R.id.iv_1)
                    ImageLoadUtils.loadPicture(iv1, mediaList[1])
                    val iv2 = helper.getView<ImageView>(R.id.iv_2)
                    ImageLoadUtils.loadPicture(iv2, mediaList[2])
                } else if (mediaList.size == 1) {
                    val iv0 = helper.getView<ImageView>(R.id.iv_0)
                    ImageLoadUtils.loadPicture(iv0, mediaList[0])
                } else if (mediaList.size == 2) {
                    val iv0 = helper.getView<ImageView>(R.id.iv_0)
                    ImageLoadUtils.loadPicture(iv0, mediaList[0])
                    val iv1 = helper.getView<ImageView>(R.id.iv_1)
                    ImageLoadUtils.loadPicture(iv1, mediaList[1])
                }
            }

        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineGameCmtEntity>>> {
        // The page number is sent together with the signed-in user's id, which limits the list to
        // that user's reviews.
        return ApiClient.ApiFactory.instance().service().getMineGameCmtList(page, UserInfoManager.getInstance().userInfo.id)
    }

}
