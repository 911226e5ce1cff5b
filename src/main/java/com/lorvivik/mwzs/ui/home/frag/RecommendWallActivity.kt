/*
 * Shows a paged, pull-to-refresh list of recommended game comments under a collapsing app bar.
 * initView wires the toolbar buttons, the adapter's click routing, load-more, and an offset
 * listener that restyles the toolbar as the header collapses. loadFirstPage and loadMore both call
 * getRecommendWallList and pass the page to dispatchRecommend. dispatchRecommend replaces or
 * appends the adapter data and records each loaded comment_id in mCommentIds; those ids are sent,
 * comma-joined, with every later request. mCurrPage is shared by both loaders, and the like and
 * preview actions read items from adapter.data by position.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.lihang.ShadowLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.GameRecommendZipEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.home.frag.adapter.RecommendWallAdapter
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.lorvivik.mwzs.utils.ViewUtils

class RecommendWallActivity : BaseActivity() {
    /**
     * Page number of the latest request: set to 1 by loadFirstPage, raised before each load-more
     * request and lowered again if that request fails.
     */
    private var mCurrPage: Int = 1
    private var mAdapter: RecommendWallAdapter? = null
    private var mIsInit = false
    /**
     * Ids of the comments currently in the list, in list order; for example ids "a" and "b" are
     * sent as "a,b" in the third request argument.
     */
    private var mCommentIds = mutableListOf<String>()
    fun isInit(): Boolean {
        return mIsInit
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            SearchActivity.startSearchPage(getActivityContext(), "")
        }
        findViewById<ImageView>(R.id.iv_download).setOnClickListener {
            DownloadManagerActivity.launch(getActivityContext())
        }
        findViewById<ShadowLayout>(R.id.tv_create_inventory).setOnClickListener {
           // RecommendGameActivity opens only when ensureLoggedIn returns true.
           if(ensureLoggedIn()){
               RecommendGameActivity.start(getActivityContext())
           }
        }
        // The default isRefresh of false is used here, so a pull-to-refresh sends 0 as the second
        // request argument.
        findViewById<SLRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            loadFirstPage()
        }
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(
            LinearLayoutManager(
                getActivityContext()
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView).let { ViewUtils.disableRecyclerChangeAnimations(it) }
        val adapter = RecommendWallAdapter()
        // Each branch reads the item at the clicked position from adapter.data; the three image
        // branches pass column 0, 1 or 2 to showMediaPreview.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_item_5,R.id.iv_game_icon,R.id.iv_avatar,R.id.tv_nick_name -> {
                    getActivityContext().openHomePage(adapter.data[position].member_id)
                }
                R.id.ctl_item_0 -> {
                    GameDetailActivity.start2(getActivityContext(), adapter.data[position].game_id.toString())
                }
                R.id.iv_game_detail_cmt_image1, R.id.iv_0 -> {
                    showMediaPreview(position, 0,view)
                }
                R.id.iv_game_detail_cmt_image2, R.id.iv_1 -> {
                    showMediaPreview(position, 1,view)
                }
                R.id.iv_game_detail_cmt_image3, R.id.iv_2 -> {
                    showMediaPreview(position, 2,view)
                }
                // 点赞
                R.id.tv_item_6, R.id.tv_praise -> {
                    ViewUtils.playPressAnimation(view)
                    toggleLike(position)
                }
                // Opening from the comment count passes scrollPosition = 1, while a plain item
                // click below opens the same detail screen without it.
                R.id.tv_item_2, R.id.tv_comment_num -> GameCmtDetailActivity.start3(getActivityContext(), adapter.data[position].comment_id, scrollPosition = 1)
            }
        }
        adapter.setOnItemClickListener { _, view, position ->
            GameCmtDetailActivity.start3(getActivityContext(), adapter.data[position].comment_id)
        }
        mAdapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        // Load-more is bound to the RecyclerView, and NoMoreLoadMoreView supplies the footer shown
        // for loading, failure and end states.
        mAdapter?.setOnLoadMoreListener({
            loadMore()
        }, findViewById(R.id.recyclerView))
        mAdapter?.setLoadMoreView(NoMoreLoadMoreView())
        // 设置头部显示
        var isShowTitleNicknameAndAvatar = false
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { mAppBarLayout, verticalOffset ->
            val fastOffset = mAppBarLayout.totalScrollRange * 3 / 4
            // verticalOffset is 0 when fully expanded and goes negative while collapsing, down to
            // -totalScrollRange, which is why absolute values are compared.
            if (verticalOffset == 0) {  // 完全展开
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back_white)
                findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_white)
                findViewById<ImageView>(R.id.iv_download).setImageResource(R.drawable.icon_download_white)
                findViewById<TextView>(R.id.tv_center_title).setGone()
                StatusBarHelper.setLightMode(getActivityContext(), false)
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(getColorRes(R.color.transparent))
            } else if (Math.abs(verticalOffset) < mAppBarLayout.totalScrollRange) { // 滑动中
                // Past three quarters the dark icons and the centre title appear; dropping back
                // below it restores the white icons and hides the title once.
                if (Math.abs(verticalOffset) >= fastOffset) { // 滑过四分之三
                    findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.ic_new_game_search)
                    findViewById<ImageView>(R.id.iv_download).setImageResource(R.drawable.ic_main_download)
                    if (!isShowTitleNicknameAndAvatar) {
                        isShowTitleNicknameAndAvatar = true
                        findViewById<TextView>(R.id.tv_center_title).setVisible()
                    }
                } else {
                    if (isShowTitleNicknameAndAvatar) {
                        isShowTitleNicknameAndAvatar = false
                        findViewById<TextView>(R.id.tv_center_title).setGone()
                        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back_white)
                        findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_white)
                        findViewById<ImageView>(R.id.iv_download).setImageResource(R.drawable.icon_download_white)
                    }
                }
                // The toolbar fades from transparent to white with scroll depth: an offset of -200
                // over a range of 400 gives alpha 0.5, so argb alpha 127.
                val alpha = Math.abs(verticalOffset.toFloat()) / Math.abs(mAppBarLayout.totalScrollRange).toFloat()
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                        Color.argb(
                                (255 * alpha).toInt(),
                                255,
                                255,
                                255
                        )
                )
            } else if (Math.abs(verticalOffset) == mAppBarLayout.totalScrollRange) { // 完全折叠
                // Fully collapsed: dark icons, visible title, light status-bar mode and a solid
                // white toolbar; the status-bar mode changes only here and in the expanded branch.
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
                findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.ic_new_game_search)
                findViewById<ImageView>(R.id.iv_download).setImageResource(R.drawable.ic_main_download)
                findViewById<TextView>(R.id.tv_center_title).setVisible()
                StatusBarHelper.setLightMode(getActivityContext(), true)
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                        ContextCompat.getColor(
                                getActivityContext(),
                                R.color.white
                        )
                )
            }
        })
    }

    override fun initData() {
        loadFirstPage()
    }

    override fun getStateView(): SimpleMultiStateView? {
        return findViewById<SimpleMultiStateView>(R.id.stateView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_wall
    }

    /**
     * initData and the refresh listener both call this with the default isRefresh of false. On
     * success it stops the refresh indicator and picks the empty or content view by whether the
     * page list is empty. It then replaces the adapter data.
     */
    private fun loadFirstPage(isRefresh: Boolean = false) {
        mCurrPage = 1
        launch<com.lorvivik.mwzs.entity.PageEntity<com.lorvivik.mwzs.entity.GameCmtEntity>> {
            showLoading(false)
            onSuccess {
                findViewById<SLRefreshLayout>(R.id.refreshView).isRefreshing = false
                if (it.list.isEmpty()) {
                    showEmptyView()
                } else {
                    showContentView()
                }
                dispatchRecommend(GameRecommendZipEntity(null, it),false)
            }
            onError {
                showErrorView()
                findViewById<SLRefreshLayout>(R.id.refreshView).isRefreshing = false
            }
            request {
                // mCommentIds is read when the request is built, but it is cleared only later in
                // dispatchRecommend, so a reload sends the ids of the previously loaded items.
                ApiManager.getInstance().userService.getRecommendWallList(mCurrPage, if (isRefresh) 1 else 0,mCommentIds.joinToString(","))
            }
        }
    }

    private fun loadMore() {
        // The page increment happens inside this log string, so removing the log call would stop
        // loadMore from advancing the page.
        LogUtils.warning("RecommendWallActivity", "mCurrPage=${++mCurrPage}")
        launch<com.lorvivik.mwzs.entity.PageEntity<com.lorvivik.mwzs.entity.GameCmtEntity>> {
            showLoading(false)
            onSuccess {
                dispatchRecommend(GameRecommendZipEntity(null, it),true)
            }
            onError {
                // Rolling the page back means the next load-more asks for the same page again.
                mCurrPage--
                findViewById<SLRefreshLayout>(R.id.refreshView).isRefreshing = false
                mAdapter?.loadMoreFail()
            }
            request {
                ApiManager.getInstance().userService.getRecommendWallList(mCurrPage, 0,mCommentIds.joinToString(","))
            }
        }
    }

    /**
     * Only plazaZip.body is used. Append mode adds the items and closes the load-more state, while
     * replace mode clears the stored ids and swaps the list. has_more == 0 ends load-more in
     * either mode, so a first page with has_more 0 shows the end footer at once.
     */
    private fun dispatchRecommend(plazaZip: GameRecommendZipEntity, isAddData :Boolean) {
        val body = plazaZip.body
        if (isAddData) {
            mAdapter?.addData(body.list)
            mAdapter?.loadMoreComplete()
        } else {
            mCommentIds.clear()
            mAdapter?.setNewData(body.list)
        }
        // Ids are added after either path, which keeps mCommentIds in step with the adapter's
        // list.
        mCommentIds.addAll(body.list.map { it.comment_id })
        if (body.has_more == 0) {
            mAdapter?.loadMoreEnd()
        }
    }

    /**
     * 点赞
     * @param position Int
     */
    private fun toggleLike(position: Int) {
        // The action value is chosen from the like state before the request: "2" when already
        // liked and "1" otherwise, with "4" as the third argument.
        val adapter = mAdapter ?: return
        val comment = adapter.data[position]
        launch<Any> {
            showLoading(false)
            onSimpleSuccess {
                // Local state flips only after a successful request, so a failure leaves the item
                // and its view unchanged; only that item is then partially refreshed.
                comment.setLikeReverse()
                showToast(if (comment.isLike) "" else "")
                adapter.notifyItemPartChanged(position)
            }
            request {
                ApiManager.getInstance()
                        .userService
                        .likeComment(
                                comment.comment_id,
                                if (comment.isLike) "2" else "1",
                                "4"
                        )
            }
        }
    }

    /**
     * 浏览大图
     *
     * @param rowIndex Int
     * @param columnIndex Int
     */
    private fun showMediaPreview(rowIndex: Int, columnIndex: Int, view: View) {
        // getViewByPosition takes an adapter position that includes header rows, so
        // headerLayoutCount is added to the data index.
        val adapter = mAdapter ?: return
        val iv1 = adapter.getViewByPosition(rowIndex + adapter.headerLayoutCount, R.id.iv_game_detail_cmt_image1)
        val iv2 = adapter.getViewByPosition(rowIndex + adapter.headerLayoutCount, R.id.iv_game_detail_cmt_image2)
        val iv3 = adapter.getViewByPosition(rowIndex + adapter.headerLayoutCount, R.id.iv_game_detail_cmt_image3)
        val imageInfoList: ArrayList<ImageViewInfo> = ArrayList()
        // Each media entry becomes an ImageViewInfo whose bounds come from the matching
        // thumbnail's on-screen rectangle. Every entry from index 2 onward reuses the third
        // thumbnail's rectangle.
        for ((i, mediaInfo) in adapter.data[rowIndex].media_list!!.withIndex()) {
            val imageInfo = ImageViewInfo(mediaInfo)
            val rect = Rect()
            when (i) {
                0 -> {
                    // With a single media entry, the clicked view supplies the rectangle instead
                    // of the first thumbnail.
                    if (adapter.data[rowIndex].media_list!!.size == 1) {
                        view.getGlobalVisibleRect(rect)
                    } else {
                        // getGlobalVisibleRect returns a non-null Boolean, so the clicked view's
                        // rectangle is used only when the thumbnail view itself is not found.
                        iv1?.getGlobalVisibleRect(rect) ?: view.getGlobalVisibleRect(rect)
                    }
                    imageInfo.setBounds(rect)
                }
                1 -> {
                    iv2?.getGlobalVisibleRect(rect) ?: view.getGlobalVisibleRect(rect)
                    imageInfo.setBounds(rect)
                }
                else -> {
                    iv3?.getGlobalVisibleRect(rect) ?: view.getGlobalVisibleRect(rect)
                    imageInfo.setBounds(rect)
                }
            }
            imageInfoList.add(imageInfo)
        }
        // columnIndex picks which image the preview opens on.
        PreviewHelper.start(getActivityContext(), imageInfoList, columnIndex)
    }

    companion object {
        /**
         * Starts this screen from any Context with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RecommendWallActivity::class.java))
        }
    }
}
