/*
 * Shows a paged list of message-board entries for the member id held in the arguments, fetched
 * through getMsgBoardList and drawn by MsgBoardAdapter. Taps on the avatar, name or rank open that
 * member's home page, and the more and operate buttons open a report screen after a login check.
 * Reply controls and row taps open the message detail, and image taps open a preview that starts
 * from each image's on-screen rectangle. A header with the total count is shown only when the
 * reported total is above zero, and the list reloads when an event reports a message written to
 * another user.
 */
package com.lorvivik.mwzs.ui.mine.home.other

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.mine.home.adapter.MsgBoardAdapter
import com.lorvivik.mwzs.ui.mine.home.msg.MsgDetailActivity
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import io.reactivex.Observable

class OtherHomeMsgBoardFragment : BaseListFragment<TopicPostCmtEntity>() {

    /**
     * Falls back to an empty string when no argument is present, and that value is then used in
     * requests and detail screens.
     */
    private val mMemberId by lazy {
        arguments?.getString("member_id") ?: ""
    }

    /**
     * Inflated with the RecyclerView as parent for layout params but not attached; being lazy, the
     * same instance is removed and re-added by onTotalCount.
     */
    private val headerView by lazy {
        LayoutInflater.from(requireContext()).inflate(
            R.layout.header_user_home_msg_board_list,
            view?.findViewById<RecyclerView>(R.id.recyclerView),
            false
        )
    }

    /**
     * Holds the last total passed to onTotalCount.
     */
    private var msgNum = 0

    override val emptyText: CharSequence
        get() = ""

    override fun createAdapter(): MsgBoardAdapter {
        return MsgBoardAdapter().apply {
            addHeaderView(headerView)
            // The position given here is a data index with headers excluded, so data[position] is
            // read directly.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_head,
                    R.id.tv_name,
                    R.id.iv_rank,
                    R.id.tv_rank -> {
                        requireContext().openHomePage(data[position].member_id)
                    }
                    R.id.iv_more, R.id.tv_operate -> {
                        val msg = data[position]
                        // Without a login, the report screen is not opened.
                        if (!checkLogin()) {
                            return@setOnItemChildClickListener
                        }
                        GameQuOrCmtReportActivity.start(mActivity, msgEntity = msg)
                    }
                    // Both ids open the detail with the extra arguments 1 and true, unlike the
                    // plain row tap.
                    2131298615, R.id.tv_reply_num -> {
                        MsgDetailActivity.startActivity(
                            mActivity, data[position].id, 1, true,
                            msgBoardUserId = mMemberId
                        )
                    }
                    // Each image slot passes its own index, so the preview opens on that image.
                    R.id.iv_image1, R.id.iv_0 -> {
                        previewMedia(position, 0, view)
                    }
                    R.id.iv_image2, R.id.iv_1 -> {
                        previewMedia(position, 1, view)
                    }
                    R.id.iv_image3, R.id.iv_2 -> {
                        previewMedia(position, 2, view)
                    }
                    // Flags the entry to show all of its replies, then asks the adapter to redraw
                    // that row.
                    R.id.tv_load_more -> {
                        adapter.data[position].showMoreReply = true
                        (adapter as BaseSingleItemAdapter<*>).notifyItemPartChanged(position)
                    }

                }
            }

            // A tap on the row itself opens the detail with only the id and the member id.
            setOnItemClickListener { _, _, position ->
                MsgDetailActivity.startActivity(
                    mActivity, data[position].id,
                    msgBoardUserId = mMemberId
                )

            }
            // Called by MsgBoardAdapter with the entry itself instead of a position, and opens the
            // detail with the argument 1.
            itemClickListener = { _, _, msg, _ ->
                MsgDetailActivity.startActivity(mActivity, msg.id, 1, msgBoardUserId = mMemberId)
            }
        }
    }

    /**
     * Builds one ImageViewInfo per media URL, each carrying the screen rectangle of the image it
     * came from, and opens the preview at mediaIndex.
     */
    private fun previewMedia(position: Int, mediaIndex: Int, view: View) {
        // getViewByPosition takes an adapter position, so the header count is added back to the
        // data index; a null result falls back to the clicked view below.
        val iv1 = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.iv_image1)
        val iv2 = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.iv_image2)
        val iv3 = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.iv_image3)
        val imageInfoArray = arrayListOf<ImageViewInfo>()
        // Every URL gets an entry: with four images, the entry at index 3 also takes iv3's
        // rectangle through the else branch.
        adapter.data[position].media_list!!.forEachIndexed { index, url ->
            val info = ImageViewInfo(url)
            val location = Rect()
            when (index) {
                0 -> {
                    // a single image is previewed from the clicked view itself
                    if (adapter.data[position].media_list!!.size == 1) {
                        view.getGlobalVisibleRect(location)
                    } else {
                        (iv1 ?: view).getGlobalVisibleRect(location)
                    }
                }
                1 -> {
                    (iv2 ?: view).getGlobalVisibleRect(location)
                }
                else -> {
                    (iv3 ?: view).getGlobalVisibleRect(location)
                }
            }

            info.bounds = location
            imageInfoArray.add(info)
        }

        PreviewHelper.start(mActivity, imageInfoArray, mediaIndex)
    }

    /**
     * Removing first leaves at most one copy of the header; with a total of 0 it stays removed,
     * and with 5 it is re-added showing "5".
     */
    override fun onTotalCount(total: Int) {
        msgNum = total
        adapter.removeHeaderView(headerView)
        if (msgNum > 0) {
            adapter.addHeaderView(headerView)
            headerView.findViewById<TextView>(R.id.tv_msg_num).text = "$msgNum" + ""
        }
    }

    override val loadMoreView: LoadMoreView get() {
        return DefaultLoadMoreView()
    }

    override fun initView() {
        // Gives the list a 48dp bottom margin; the cast requires the RecyclerView's parent to be a
        // FrameLayout.
        super.initView()
        (view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutParams as FrameLayout.LayoutParams).bottomMargin =
            dp2pxWithoutContext(48f)
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<TopicPostCmtEntity>>> {
        // The page number is passed through, with a fixed 1 as the second argument and the member
        // id.
        return ApiManager.get().commonApi().getMsgBoardList(page, 1, mMemberId)
    }

    override fun onEventBus(event: Event<Any>) {
        // Reloads from the start so a newly written message appears.
        if (event.isWriteMsgToOtherSuccess) {
            refresh()
        }

    }

    /**
     * Turning this on is what lets onEventBus receive events.
     */
    override val eventBusEnabled: Boolean get() {
        return true
    }

    override val isTopGravity: Boolean get() {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(memberId: String): OtherHomeMsgBoardFragment {
            return OtherHomeMsgBoardFragment().apply {
                // Stored under the "member_id" key that mMemberId reads.
                arguments = bundleOf("member_id" to memberId)
            }
        }
    }
}
