/*
 * Shows a member's message board as a paged list with a count header, loading pages from the game
 * API by the member id passed in arguments. The base list fragment asks for pages through
 * requestPage and reports the total through onErrorCode, which shows or hides the header.
 * createAdapter wires taps on avatars, names, report, reply and image views to the home page,
 * report screen, message detail or the image previewer. A write-message success event refreshes
 * the list.
 */
package com.lorvivik.mwzs.ui.mine.home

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

/**
 * Description: 主页留言板
 */
class MyHomeMsgBoardFragment : BaseListFragment<TopicPostCmtEntity>() {
    
    companion object {
        /**
         * 新建一个实例
         *
         * @param memberId 会员id
         * @param msgId    留言id
         */
        fun newInstance(memberId: String, msgId: String = "") = MyHomeMsgBoardFragment().apply {
            // Both ids travel in the fragment arguments so they are restored with the fragment;
            // msgId defaults when only a member is given.
            arguments = bundleOf("member_id" to memberId, "msg_id" to msgId)
        }
    }

    /**
     * 会员id
     */
    private val memberId: String by lazy { arguments?.getString("member_id") ?: "" }

    /**
     * 留言id
     */
    private val msgId: String by lazy { arguments?.getString("msg_id") ?: "" }
    /**
     * 头部View
     */
    private val headerView: View by lazy {
        // Inflated against the list's RecyclerView for layout params without attaching, since the
        // adapter adds it as a header itself.
        LayoutInflater.from(requireContext()).inflate(R.layout.header_user_home_msg_board_list, view?.findViewById<RecyclerView>(R.id.recyclerView), false)
    }

    private var msgCount = 0

    private val title = ""

    /**
     * The count is the board's message total. The header is always removed first so repeated calls
     * never stack it, then re-added only when count > 0, so an empty board shows no header.
     */
    override fun onErrorCode(count: Int) {
        msgCount = count
        adapter.removeHeaderView(headerView)
        if (count > 0) {
            adapter.addHeaderView(headerView)
            headerView.findViewById<TextView>(R.id.tv_msg_num).text = "" + count + ""
        }
    }

    override val loadMoreView: LoadMoreView get() {
        return DefaultLoadMoreView()
    }

    override fun initView() {
        super.initView()
        // Needs the view to exist and the RecyclerView's parent to be a FrameLayout, or the cast
        // fails. The 48dp bottom margin keeps the last rows above whatever sits below the list.
        val layoutParams = view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = dp2pxWithoutContext(48f)
    }

    override fun createAdapter(): MsgBoardAdapter = MsgBoardAdapter().apply {
        // The header is attached once here; onErrorCode later removes and re-adds the same view.
        addHeaderView(this@MyHomeMsgBoardFragment.headerView)
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //会员主页
                R.id.tv_rename,
                R.id.tv_user_name,
                R.id.civ_user_header,
                R.id.tv_name,
                R.id.iv_head,
                R.id.tv_msg_content ->
                    this@MyHomeMsgBoardFragment.requireContext().openHomePage(
                        (data[position] as TopicPostCmtEntity).member_id
                    )

                //举报
                R.id.tv_report, R.id.tv_operate -> {
                    // Reporting opens only for a logged-in user; otherwise checkLogin decides what
                    // happens and nothing opens here.
                    if (this@MyHomeMsgBoardFragment.checkLogin()) {
                        GameQuOrCmtReportActivity.start(
                            this@MyHomeMsgBoardFragment.mActivity,
                            msgEntity = data[position] as TopicPostCmtEntity
                        )
                    }
                }

                //查看更多回复
                R.id.tv_more, R.id.tv_reply_num -> MsgDetailActivity.startActivity(
                    this@MyHomeMsgBoardFragment.mActivity,
                    (data[position] as TopicPostCmtEntity).id,
                    1,
                    true,
                    msgBoardUserId = this@MyHomeMsgBoardFragment.memberId

                )

                //查看全部回复
                R.id.tv_load_more -> {
                    (this@MyHomeMsgBoardFragment.adapter.data[position] as TopicPostCmtEntity).showMoreReply = true
                    (this@MyHomeMsgBoardFragment.adapter as BaseSingleItemAdapter<*>).notifyItemPartChanged(position)
                }

                // Thumbnail ids from both row layouts map to the same media index, so the tapped
                // image opens first in the preview.
                R.id.iv_me, R.id.iv_0 -> {
                    this@MyHomeMsgBoardFragment.openMediaPreview(position, 0, view)
                }
                R.id.iv_other1, R.id.iv_1 -> {
                    this@MyHomeMsgBoardFragment.openMediaPreview(position, 1, view)
                }
                R.id.iv_other2, R.id.iv_2 -> {
                    this@MyHomeMsgBoardFragment.openMediaPreview(position, 2, view)
                }
            }
        }
        // A plain row tap opens the message detail with its default arguments; the listener below
        // passes the message directly and adds the extra argument 1.
        setOnItemClickListener { _, _, position ->
            MsgDetailActivity.startActivity(this@MyHomeMsgBoardFragment.mActivity, (data[position] as TopicPostCmtEntity).id, msgBoardUserId = this@MyHomeMsgBoardFragment.memberId)
        }
        itemClickListener = { _, _, msg, _ ->
            MsgDetailActivity.startActivity(this@MyHomeMsgBoardFragment.mActivity, msg.id, 1, msgBoardUserId = this@MyHomeMsgBoardFragment.memberId)
        }
    }



    override val emptyText: CharSequence get() {
        return title
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<TopicPostCmtEntity>>> {
        // The second argument is fixed at 1 for every page; only the page number and member id
        // change.
        return ApiManager.getInstance().gameApi.getMsgBoard(page, 1, memberId)
    }

    override fun onEventBus(event: Event<Any>) {
        // Either kind of successful message write reloads from the first page so the new message
        // appears.
        if (event.isWriteMsgSuccess || event.isWriteMsgToOtherSuccess) {
            refresh()
        }
    }

    override val eventBusEnabled: Boolean get() {
        return true
    }

    override val isTopGravity: Boolean get() {
        return true
    }

    /**
     * Collects every media url of the row with the on-screen bounds of its thumbnail, so the
     * previewer can animate from the tapped image. position is a data index; getViewByPosition
     * needs the adapter position, so the header count is added, e.g. one header and data index 2
     * give position 3. A thumbnail that is not found falls back to the tapped view.
     */
    private fun openMediaPreview(
        position: Int,
        previewIndex: Int,
        view: View
    ) {
        val ivMe = adapter.getViewByPosition(
            position + adapter.headerLayoutCount,
            R.id.iv_me
        )
        val ivOther1 = adapter.getViewByPosition(
            position + adapter.headerLayoutCount,
            R.id.iv_other1
        )
        val ivOther2 = adapter.getViewByPosition(
            position + adapter.headerLayoutCount,
            R.id.iv_other2
        )
        val infos = ArrayList<ImageViewInfo>()
        adapter.data[position].media_list!!.forEachIndexed { index, url ->
            val imageViewInfo = ImageViewInfo(url)
            val rect = Rect()
            when (index) {
                0 -> {
                    // With a single media item the tapped view itself gives the bounds instead of
                    // iv_me.
                    if ((adapter.data[position] as TopicPostCmtEntity).media_list!!.size == 1) {
                        view.getGlobalVisibleRect(rect)
                    } else {
                        (ivMe ?: view).getGlobalVisibleRect(rect)
                    }
                    imageViewInfo.bounds = rect
                }
                1 -> {
                    (ivOther1 ?: view).getGlobalVisibleRect(rect)
                    imageViewInfo.bounds = rect
                }
                else -> {
                    (ivOther2 ?: view).getGlobalVisibleRect(rect)
                    // Indexes 2 and above all share the third thumbnail's bounds.
                    imageViewInfo.bounds = rect
                }
            }

            infos.add(imageViewInfo)
        }

        // previewIndex selects which entry the previewer shows first, e.g. tapping iv_1 in a
        // three-image row opens the second image.
        PreviewHelper.start(
            activity = mActivity,
            imgList = infos,
            currentPosition = previewIndex
        )
    }


}
