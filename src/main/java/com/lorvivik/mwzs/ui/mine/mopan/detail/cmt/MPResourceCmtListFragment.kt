/*
 * Shows a paged, lazily loaded list of comments on one resource, which comes from the MPEntity
 * fragment argument, and lets the user sort the list, limit it to one member, like, delete, report
 * and open comments. requestPage builds each page request from the two filter fields
 * showAllComments and sortType. Every filter change calls refresh, so the list reloads with the
 * new values. Taps on a row go through the adapter's child and item listeners to the image
 * preview, detail, report or home-page screens. Event-bus messages keep the loaded rows in step
 * with comments and replies added or deleted elsewhere, and a delete made here posts such a
 * message itself.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.entity.event.DeleteResourceCmtData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.argument as fragmentArgument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackEventData
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.qu.QuCmtCallback
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail.MPResourceCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.framgent_mp_cmt_list.*
import kotlinx.android.synthetic.main.popu_qu_cmt_sort.view.*
import io.reactivex.Observable

/**
 * @desc :资源评论列表
 */
class MPResourceCmtListFragment : BaseLazyLoadListFragment<ResourceCmtEntity>() {

    /**
     * Set only in onAttach when the host context implements QuCmtCallback; otherwise it stays null
     * and the scroll listener's calls do nothing.
     */
    private var callback: QuCmtCallback? = null
    /**
     * Read through the argument delegate; newInstance stores it, so the fragment must be built
     * that way before any member reads it.
     */
    private var mMpEntity: MPEntity by fragmentArgument()

    /**
     * When true the request sends 1 and asks for all comments; when false it sends 0. tv_filter_up
     * toggles this value.
     */
    private var showAllComments = true
    /**
     * Starts at 2, the value of SORT_BY_REPLY, so the first load uses the latest-reply order until
     * the popup changes it.
     */
    private var sortType = 2

    override val eventBusEnabled = true

    /**
     * Reuses the total-size event to carry a failed list response's code to other listeners.
     */
    override fun onErrorCode(code: Int) {
        EventBusUtils.postEvent(Event(Event.RESOURCE_CMT_TOTAL_SIZE_EVENT, code))
    }

    override val emptyText: CharSequence = "暂无评论"

    override fun getLayoutId(): Int = R.layout.framgent_mp_cmt_list

    /**
     * The adapter is given mMpEntity's member id, and every listener below finds its row by
     * position in data and casts it to ResourceCmtEntity.
     */
    override fun createAdapter(): MPCmtAdapter = MPCmtAdapter(mMpEntity.member.member_id).apply {
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The cover and thumbnail views map to image indexes 0, 1 and 2, so a tap opens
                // the preview at that image.
                R.id.iv_cover_1, R.id.iv_0 -> onImageClick(position, 0, view)
                R.id.iv_cover_2, R.id.iv_1 -> onImageClick(position, 1, view)
                R.id.iv_cover_3, R.id.iv_2 -> onImageClick(position, 2, view)
                R.id.tv_like -> {
                    ViewUtils.playPressAnimation(view)
                    toggleLike(position)
                }
                R.id.ll_reply -> {
                    trackEventData("resource_detail_feature_usage", mutableMapOf("function" to "点击进入评价详情页"))
                    // This path passes a trailing 1 and the reply-count path below passes
                    // showInput = true; these arguments are what set the three ways into the
                    // detail screen apart.
                    MPResourceCmtDetailActivity.start(activity2, (data[position] as ResourceCmtEntity).comment_id, mMpEntity.member.member_id, 1)
                }
                R.id.iv_more_setting, R.id.tv_report -> {
                    // A comment marked isMine gets a delete confirmation; any other comment opens
                    // the report screen.
                    when ((data[position] as ResourceCmtEntity).isMine) {
                        true -> showDeleteDialog(position)
                        false -> GameQuOrCmtReportActivity.start(activity2, resourceCmtEntity = data[position] as ResourceCmtEntity)
                    }
                }
                R.id.tv_comment_num, R.id.tv_reply -> {
                    trackEventData("resource_detail_feature_usage", mutableMapOf("function" to "点击进入评价详情页"))
                    MPResourceCmtDetailActivity.start(
                        activity2, (data[position] as ResourceCmtEntity).comment_id, mMpEntity.member.member_id, showInput = true
                    )
                }
                R.id.tv_member_desc, R.id.iv_avatar -> {
                    activity2.openHomePage((data[position] as ResourceCmtEntity).member_id)
                }
            }
        }
        // A tap anywhere else on the row opens the detail screen with only the comment id and
        // member id.
        setOnItemClickListener { _, _, position ->
            trackEventData("resource_detail_feature_usage", mutableMapOf("function" to "点击进入评价详情页"))
            MPResourceCmtDetailActivity.start(
                activity2,
                (data[position] as ResourceCmtEntity).comment_id,
                mMpEntity.member.member_id
            )
        }

    }

    override fun initView() {
        super.initView()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scrolling down (dy > 0) hides the host's bottom bar; any other movement, including a
            // dy of 0, shows it again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    callback?.hideBottomBar()
                } else {
                    callback?.showBottomBar()
                }
            }
        })
        adapter.setLoadMoreView(CmtLoadMoreView())

        tv_sort.setOnClickListener {
            // The arrow turns to 180 degrees while the popup is open, and the dismiss listener
            // turns it back to 0 however the popup closes.
            ViewAnimator.animate(iv_sort).rotation(180f).duration(200).start()
            CommonPopup.builder(activity2).setView(R.layout.popu_qu_cmt_sort).setViewInflateListener { popu, view ->
                view.tv_1.text = "最新回复"
                view.tv_2.text = "最新评论"
                view.tv_1.setOnClickListener {
                    popu.dismiss()
                    // Each option stores the sort, relabels the button and reloads; refresh is
                    // needed because requestPage reads sortType only when a page is fetched.
                    sortType = SORT_BY_REPLY
                    tv_sort.text = "最新回复"
                    refresh()
                }
                view.tv_2.setOnClickListener {
                    popu.dismiss()
                    sortType = SORT_BY_COMMENT
                    tv_sort.text = "最新评论"
                    refresh()
                }
            }.setOnDismissListener {
                ViewAnimator.animate(iv_sort).rotation(180f, 0f).duration(200).start()
            }.create().showAsDropDown(tv_sort, (-20f).dp2pxWithoutContext(), (-10f).dp2pxWithoutContext())
        }
        tv_filter_up.setOnClickListener {
            // The tag holds the current mode: "all" means every comment is shown, so this tap
            // switches to the filtered view, and any other tag value switches back to all.
            if (tv_filter_up.tag as String == "all") {
                trackEventData("resource_detail_feature_usage", mutableMapOf("function" to "只看UP主_点击"))
                showAllComments = false
                tv_filter_up.tag = "up"
                tv_filter_up.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                tv_filter_up.setTextColor(getColorRes(R.color.white))
            } else {
                showAllComments = true
                tv_filter_up.tag = "all"
                tv_filter_up.helper.setBackgroundColorNormal(getColorRes(R.color.color_F5F5F5))
                tv_filter_up.setTextColor(getColorRes(R.color.color_7E7E7E))
            }
            // Reloads so the next page request carries the new showAllComments flag.
            refresh()
        }
    }

    private fun toggleLike(position: Int) {
        val entity = adapter.data[position] as ResourceCmtEntity
        // The request runs first and onSuccess flips the local like state afterwards, so the flag
        // sent to the server is chosen from the state before the tap.
        launch<Any> {
            setUseCodeObserver(false)
            onSuccess {
                entity.setLikeReverse()
                (if (entity.isLike) "点赞成功" else "取消点赞").showToast()
                // Only this row is rebound, and only partly, instead of the whole list.
                adapter.notifyItemPartChanged(position)
            }

            request {
                // Example: a comment not yet liked sends "1", then on success isLike becomes true
                // and the toast reports the like; a liked comment sends "2" and the toast reports
                // the cancel.
                ApiManager.getInstance().searchService.likeComment(
                    entity.comment_id,
                    if (entity.isLike) "2" else "1",
                    "2"
                )
            }
        }
    }

    /**
     * Each page reads the current filters; for example, page 1 with the filter on and
     * newest-comment order sends 0 and sort 1.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<ResourceCmtEntity>>> {
        return ApiManager.getInstance().searchService.getResourceCmtList(
            page,
            mMpEntity.rid,
            if (showAllComments) 1 else 0,
            sortType
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QuCmtCallback) {
            callback = context
        }
    }

    override val isTopGravity: Boolean
        get() = true

    /**
     * Builds a new preview list from every media item on the row; a null media_list gives an empty
     * list, while imagePosition still comes from the tapped view.
     */
    private fun onImageClick(adapterPosition: Int, imagePosition: Int, view: View) {
        ImagePreviewActivity.start(
            activity2,
            imagePosition,
            arrayListOf<ImagePreviewInfo>().apply {
                (adapter.data[adapterPosition] as ResourceCmtEntity).media_list?.forEach {
                    add(ImagePreviewInfo(it))
                }
            },
            view
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEventBus(event: Event<Any>) {
        // A newly posted comment or a login reloads the whole list from the server.
        if (event.isReleaseResourceCmtEvent || event.isLoginSuccess) {
            refresh()
        } else if (event.isDeleteResourceCmtEvent) {
            // Events whose data is not DeleteResourceCmtData, or that belong to another resource
            // id, are ignored.
            val eventData = (event.eventData as? DeleteResourceCmtData) ?: return
            val rid = eventData.rid
            if (mMpEntity.rid != rid) return
            val commentId = eventData.commentId
            // Only the first row with a matching comment id is removed, and the loop stops right
            // away, so it never keeps walking indexes after the list shrinks.
            for (index in adapter.data.indices) {
                if ((adapter.data[index] as ResourceCmtEntity).comment_id == commentId) {
                    adapter.remove(index)
                    // When the last row is gone, dismissLoadingDialog is called, the same step a
                    // local delete takes below.
                    if (adapter.data.isEmpty()) {
                        dismissLoadingDialog()
                    }
                    break
                }
            }
        } else if (event.isResourceCmtReplyEvent) {
            val eventData = event.eventData as ResourceCmtReplyEntity
            for (index in adapter.data.indices) {
                val comment = (adapter.data[index] as ResourceCmtEntity)
                if (comment.comment_id == eventData.cmt_id) {
                    // The new reply goes to the front of the comment's reply list, its count goes
                    // up by one, and only that row is rebound.
                    comment.reply_list.add(0, eventData)
                    comment.addReplyNum()
                    adapter.notifyItemPartChanged(index)
                    break
                }
            }
        } else if (event.isDeleteResourceCmtReplyEvent) {
            val eventData = event.eventData as ResourceCmtReplyEntity
            for (index in adapter.data.indices) {
                val comment = (adapter.data[index] as ResourceCmtEntity)
                if (comment.comment_id == eventData.cmt_id) {
                    // Every reply with the matching id is removed, yet reply_num drops by exactly
                    // one whatever the number removed.
                    val iterator = comment.reply_list.iterator()
                    while (iterator.hasNext()) {
                        if (eventData.reply_id == iterator.next().reply_id) {
                            iterator.remove()
                        }
                    }
                    comment.reply_num--
                    adapter.notifyItemPartChanged(index)
                    break
                }
            }
        }
    }

    /**
     * OK hands the tapped position to deleteComment, which looks the row up again by that
     * position.
     */
    private fun showDeleteDialog(position: Int) {// 显示删除评论dialog
        ConfirmDialog.newBuilder(activity2)
            .withCancelable(false)
            .withMessage("确认删除此该评论？")
            .withOkClickListener { deleteComment(position) }
            .show()
    }

    private fun deleteComment(position: Int) {
        // request runs before onSuccess, so the comment id is read in request and read again in
        // onSuccess before the row is removed; both reads rely on position still pointing at the
        // same row.
        launch<Any> {
            onSuccess {
                "删除成功！".showToast()
                // 删除本地数据
                val deletedCmtId = (adapter.data[position] as ResourceCmtEntity).comment_id
                adapter.remove(position)
                // After the local removal, the deletion is broadcast with the resource id and
                // comment id, the same two fields onEventBus matches on.
                EventBusUtils.postEvent(
                    Event(
                        62,
                        DeleteResourceCmtData(mMpEntity.rid, deletedCmtId)
                    )
                )
                if (adapter.data.isEmpty()) dismissLoadingDialog()
            }

            request {
                val cmtId = (adapter.data[position] as ResourceCmtEntity).comment_id
                ApiManager.getInstance().searchService.deleteComment(cmtId)
            }
        }
    }

    companion object {

        /**
         * These values are sent as the sort parameter in requestPage.
         */
        private const val SORT_BY_COMMENT = 1
        private const val SORT_BY_REPLY = 2

        /**
         * This is the only code that sets mMpEntity, which every request and listener reads.
         */
        fun newInstance(mpEntity: MPEntity): MPResourceCmtListFragment {
            return MPResourceCmtListFragment().apply {
                this.mMpEntity = mpEntity
            }
        }

    }

}
