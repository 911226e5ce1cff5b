/*
 * Shows one game's player comments as a header plus a paged list that loads lazily. On first load
 * the header request fills the type tags, average score and score bars, and only then calls the
 * base lazy load, which requests pages through requestPage. Each page request uses the selected
 * tag's select_type and sortType, so tag clicks, the sort popup, selectRecommendWallTab and
 * several bus events all end in refresh(). Bus events edit loaded rows in place (deleting a
 * comment, adding a reply) or reload the list, and the empty-state view offers quick rating and a
 * write button that open the release screen.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.event.DeleteGameCmtData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.game.GameCmtHeadEntity
import com.lorvivik.mwzs.entity.game.GameCmtHeadScore
import com.lorvivik.mwzs.entity.game.GameCmtTypeEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.release.GameCmtReleaseActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.qu.ReportCallback
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.postEvent
import com.willy.ratingbar.BaseRatingBar
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.fragment_game_cmt_list.*
import kotlinx.android.synthetic.main.header_game_cmt_list.*

class GameCmtListFragment : BaseLazyLoadListFragment<GameCmtEntity>() {

    companion object {
        /**
         * gameInfo must be set here before any load, because the header request, requestPage and
         * the event checks all read gameInfo.id.
         */
        fun newInstance(gameInfo: GameInfo): GameCmtListFragment {
            val fragment = GameCmtListFragment()
            fragment.gameInfo = gameInfo
            return fragment
        }

        /**
         * These values go unchanged into requestPage as the sort argument; sortType starts as
         * SORT_RECOMMEND.
         */
        const val SORT_NEW = 0 // 最新
        const val SORT_RECOMMEND = 1 // 推荐
    }

    // 当前选中的标签
    private var selectedTab: GameCmtTypeEntity? = null

    // 是否预选中安利墙标签
    private var preselectTab = false

    // 是否已经评论过
    var hasCommented = false

    // 标签列表, 判断预选中标签用
    private var tabList: List<GameCmtTypeEntity>? = null

    private var callback: ReportCallback? = null
    // Read through the argument delegate on every access, so the fragment needs newInstance (or an
    // equivalent argument) before use.
    private var gameInfo by argument<GameInfo>()

    // Turning this on is what routes bus events to onEventBus below.
    override val eventBusEnabled: Boolean get() = true

    override val isTopGravity: Boolean get() = true

    override fun getLayoutId() = R.layout.fragment_game_cmt_list

    override val emptyLayoutId: Int get() = R.layout.state_empty_game_cmt

    // Both listeners pass the adapter itself, so handlers index adapter.data with positions that
    // do not count the header.
    override fun createAdapter() = GameCmtAdapter().apply {
        setOnItemChildClickListener { _, view, position ->
            onItemChildClick(this, view, position)
        }
        setOnItemClickListener { _, _, position ->
            onCmtItemClick(this, position)
        }
    }

    // A null scale is shown as progress 0, so a score row without data shows an empty bar.
    private val starAdapter by lazy {
        object : BaseSingleItemAdapter<GameCmtHeadScore>(R.layout.item_game_detail_cmt_star) {
            override fun convert(holder: BaseViewHolder, score: GameCmtHeadScore) {
                holder.setText(R.id.tv_name, score.name)
                holder.setProgress(R.id.seekBar, score.scale ?: 0)
            }
        }
    }

    // Inflated against recyclerView without attaching, so it gets list layout params; initView
    // adds it as the adapter header and the header lookups below reach into it.
    private val headerView by lazy {
        layoutInflater.inflate(R.layout.header_game_cmt_list, recyclerView, false)
    }

    // The full-page empty state is used only with no tag or the all tag (select_type 0); for a
    // specific tag, setData shows tv_empty inside the header instead, so the tags stay visible.
    override fun shouldShowEmptyState(): Boolean {
        // 未选标签或选中全部标签
        return selectedTab == null || selectedTab?.select_type == 0
    }

    // The code is used as the comment count, but only while no tag is selected. It is posted as
    // the total and shown capped, for example 1234 gives "（共999+评论）" while 87 gives "（共87评论）".
    override fun onErrorCode(code: Int) {
        // 仅记录全部标签时的评论数量
        if (selectedTab == null) {
            postEvent(Event(Event.GAME_CMT_TOTAL_SIZE_EVENT, code))
            headerView.findViewById<TextView>(R.id.tv_user_cmt_title).text = SpanUtils.with("玩家评论")
                .setBold()
                .append("（共${if (code <= 999) code else "999+"}评论）")
                .setProportion(0.8f)
                .setForegroundColor(getColorRes(R.color.color_838992))
                .create()
        }
    }

    // The list is loaded only after the header succeeds, so setupHeader can set selectedTab before
    // the first requestPage; a header failure shows the empty view and no page is requested.
    private fun loadHeader() {
        launch<GameCmtHeadEntity> {
            showDialog = false
            onSuccess {
                setupHeader(it)
                super.onLazyLoad()
            }
            onError {
                showEmptyView()
            }
            request {
                ApiManager.instance.gameApi.getGameCmtTop(gameInfo.id)
            }
        }
    }

    // tabList keeps the same list object, so when tab_list is mutable the inserted all tag
    // (select_type 0) also appears in tabList. That keeps tag indices in the tag adapter, tab_list
    // and tabList the same.
    private fun setupHeader(headerEntity: GameCmtHeadEntity) {
        hasCommented = headerEntity.hasCommented
        tabList = headerEntity.tab_list

        // 类型标签
        val flowCmtType = headerView.findViewById<TagFlowLayout>(R.id.flow_cmt_type)
        (headerEntity.tab_list as? MutableList<GameCmtTypeEntity>)?.add(0, GameCmtTypeEntity("全部", 0))
        val tagAdapter = TypeTagAdapter(headerEntity.tab_list)
        // preselectTab can be set by selectRecommendWallTab before the header arrives. If no tag
        // has that name, indexOfFirst gives -1, getOrNull returns null and selectedTab becomes
        // null, which the rest of the fragment treats as the all tag.
        if (preselectTab) {
            val index = headerEntity.tab_list?.indexOfFirst { it.name == "安利墙" }
            index?.let {
                tagAdapter.setSelectedList(it)
                selectedTab = headerEntity.tab_list?.getOrNull(it)
            }
        } else {
            // Without a preselection the inserted all tag at index 0 is marked, and selectedTab
            // stays as it was.
            tagAdapter.setSelectedList(0)
        }
        flowCmtType.adapter = tagAdapter
        flowCmtType.setOnTagClickListener { _, position, _ ->
            onTabSelected(headerEntity, position)
        }
        flowCmtType.selectedList

        // 分数
        headerView.findViewById<TextView>(R.id.tv_score).typeface =
            Typeface.createFromAsset(requireActivity().assets, "fonts/game_score.ttf")
        headerView.findViewById<TextView>(R.id.tv_score).text = headerEntity.average_score.toString()

        headerView.findViewById<RecyclerView>(R.id.rv_rating).adapter = starAdapter
        starAdapter.setNewData(headerEntity.score_scale)

        // 最新、推荐
        headerView.findViewById<RTextView>(R.id.tv_sort).setOnClickListener {
            showSortPopup()
        }
    }

    /**
     * 类型标签
     */
    private class TypeTagAdapter(data: List<GameCmtTypeEntity>?) :
        TagAdapter<GameCmtTypeEntity>(data) {
        /**
         * A new view is inflated for every tag each time the layout asks, showing only the tag
         * name.
         */
        override fun getView(parent: FlowLayout, position: Int, tagEntity: GameCmtTypeEntity): View {
            val view = parent.inflateLayout(R.layout.item_game_cmt_sort_tag)
            view.findViewById<TextView>(R.id.tv_cmt_type).text = tagEntity.name
            return view
        }
    }

    // 选中展示评论
    private fun onTabSelected(headerEntity: GameCmtHeadEntity, selectPosition: Int): Boolean {
        // selectPosition indexes tab_list with the all tag at 0. Every click stores the tag, sends
        // a tracking event and reloads from page one with the tag's select_type.
        val tab = headerEntity.tab_list?.get(selectPosition)
        selectedTab = tab
        trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_evaluation" to "${tab?.name}_标签点击"))
        refresh()
        return false
    }

    // 选中安利墙标签
    fun selectRecommendWallTab() {
        // The flag covers the case where the header is not loaded yet, and setupHeader applies it
        // later. If the tag adapter exists, the tag is marked at once, and the list reloads only
        // when a tag with that name is in tabList.
        preselectTab = true
        headerView.findViewById<TagFlowLayout>(R.id.flow_cmt_type).adapter?.let { tagAdapter ->
            tabList?.let { list ->
                tagAdapter.setSelectedList(list.indexOf(list.firstOrNull { it.name == "安利墙" }))
                list.firstOrNull { it.name == "安利墙" }?.let {
                    selectedTab = it
                    refresh()
                }
            }
        }
    }

    // The header view is added here, before any data arrives, and the empty-state listener is
    // registered before the state view inflates the empty layout.
    override fun initView() {
        super.initView()
        adapter.addHeaderView(headerView)
        adapter.setLoadMoreView(DefaultLoadMoreView())
        stateView.setOnInflateListener { state, view ->
            onHeaderInflate(state, view)
        }
    }

    // Replaces the base lazy load so that the header request comes first; loadHeader calls the
    // base version on success.
    override fun onLazyLoad() {
        loadHeader()
    }

    // With no tag selected, 0 is sent as the type, the same as the all tag.
    override fun requestPage(page: Int) = ApiManager.instance.gameApi.getGameCmtList(
        page,
        gameInfo.id,
        sortType,
        selectedTab?.select_type ?: 0
    )

    // The in-header empty notice appears only when a specific tag is selected and its first page
    // is empty.
    override fun setData(firstPageData: List<GameCmtEntity>) {
        headerView.findViewById<TextView>(R.id.tv_empty)
            .setVisibleOrGone(selectedTab != null && selectedTab?.select_type != 0 && firstPageData.isEmpty())
        super.setData(firstPageData)
    }

    // The host is kept as callback only if it implements ReportCallback; otherwise callback stays
    // null.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReportCallback) {
            this.callback = context
        }
    }

    // Listeners are attached here because ratingBar and tv_cmt exist only in the state view
    // inflated for STATE_EMPTY.
    private fun onHeaderInflate(state: Int, view: View) {
        when (state) {
            MultiStateView.STATE_EMPTY -> {
                view.findViewById<BaseRatingBar>(R.id.ratingBar).setOnRatingChangeListener { baseRatingBar, rating, fromUser ->
                    onQuickRating(baseRatingBar, rating, fromUser)
                }
                view.findViewById<TextView>(R.id.tv_cmt).setOnClickListener {
                    // The click does nothing when AntiAddictionManager.checkAntiAddicted(3)
                    // returns true.
                    if (AntiAddictionManager.checkAntiAddicted(3)) {
                        return@setOnClickListener
                    }
                    onWriteCmtClick()
                }
            }
        }
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            // refresh runs before the game check, so a matching event from any game reloads this
            // list. hasCommented becomes true only when eventData is a String equal to this game's
            // id.
            event.isReleaseGameCmtEvent() || event.isLoginSuccess() -> {
                refresh()
                val gameId = event.eventData as? String ?: return
                if (gameInfo.id != gameId) return
                hasCommented = true
            }
            event.isDeleteGameCmtEvent() -> {
                // 视图上删除评论
                val data = event.eventData as? DeleteGameCmtData ?: return
                if (gameInfo.id != data.gameId) return
                hasCommented = false
                val commentId = data.commentId
                // Only the first row whose comment_id matches is removed, and the loop stops there
                // because removing shifts later indices.
                for (index in 0 until adapter.data.size) {
                    if (adapter.data[index].comment_id == commentId) {
                        adapter.remove(index)
                        // dismissLoadingDialog is overridden below, so emptying the list here also
                        // sends the quick-rating exposure event.
                        if (adapter.data.isEmpty()) {
                            dismissLoadingDialog()
                        }
                        break
                    }
                }
            }
            event.isSetGameCmtInvisibleEvent() -> {
            }
            event.isGameCmtReplyEvent() -> {
                // Both casts throw if eventData is not a GameCmtReplyEntity or reply_list is not a
                // MutableList. The new reply goes first in the list, the reply count goes up by
                // one, and only that row is redrawn.
                val reply = event.eventData as GameCmtReplyEntity
                for (index in 0 until adapter.data.size) {
                    val cmt = adapter.data[index]
                    if (cmt.comment_id == reply.cmt_id) {
                        (cmt.reply_list as MutableList<GameCmtReplyEntity>).add(0, reply)
                        cmt.addReplyNum()
                        adapter.notifyItemPartChanged(index)
                        break
                    }
                }
            }
        }
    }

    private fun onCmtItemClick(adapter: GameCmtAdapter, position: Int) {
        GameCmtDetailActivity.start(mActivity, adapter.data[position].comment_id)
    }

    // Besides the base dismissal, every call records a quick-rating exposure event; the delete
    // paths call it when the list becomes empty.
    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_evaluation" to "快速评价_曝光"))
    }

    // Positions come from the click listener and exclude the header. The three picture views map
    // to preview start indices 0, 1 and 2.
    private fun onItemChildClick(adapter: GameCmtAdapter, view: View, position: Int) {
        when (view.id) {
            R.id.tv_praise -> {
                ViewUtils.playPressAnimation(view)
                onLikeClick(position)
            }
            R.id.cl_cmt -> GameCmtDetailActivity.start(mActivity, adapter.data[position].comment_id, 0, true)
            R.id.ll_reply -> GameCmtDetailActivity.start(mActivity, adapter.data[position].comment_id, 1)
            R.id.iv_header -> mActivity.openHomePage(adapter.data[position].member_id)
            R.id.iv_picture -> showImagePreview(position, 0, view)
            R.id.iv_picture1 -> showImagePreview(position, 1, view)
            R.id.iv_picture2 -> showImagePreview(position, 2, view)
            // The same button deletes the user's own comment after confirmation, and for other
            // comments it opens the report screen.
            R.id.tv_del -> {
                val cmt = adapter.data[position]
                if (cmt.isMine) {
                    showDeleteDialog(position)
                } else {
                    GameQuOrCmtReportActivity.start(
                        mActivity,
                        gameCmtEntity = cmt
                    )
                }
            }

        }
    }

    // Builds one preview entry per media item with the on-screen bounds of its thumbnail, then
    // opens the preview at index i.
    private fun showImagePreview(position: Int, i: Int, view: View) {
        // getViewByPosition counts the header, so the data position is shifted by
        // headerLayoutCount; it returns null for rows that are not laid out.
        var ivPicture = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.iv_picture)
        var ivPicture1 = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.iv_picture1)
        var ivPicture2 = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.iv_picture2)
        val list = arrayListOf<ImageViewInfo>()
        val imageList = adapter.data[position].media_list!!
        imageList.forEachIndexed { index, s ->
            val info = ImageViewInfo(s)
            val rect = Rect()
            // A single image, or a missing first thumbnail, takes the clicked view's bounds. Items
            // from index 2 on all use iv_picture2, and any missing view falls back to the clicked
            // view. Example: with three images and a click on iv_picture1, the preview opens at 1
            // and each entry gets its own thumbnail's rect.
            when (index) {
                0 -> {
                    if (imageList.size == 1 || ivPicture == null) {
                        view
                    } else {
                        ivPicture
                    }.getGlobalVisibleRect(rect)
                }
                1 -> {
                    (ivPicture1 ?: view).getGlobalVisibleRect(rect)
                }
                else -> {
                    (ivPicture2 ?: view).getGlobalVisibleRect(rect)
                }
            }
            info.setBounds(rect)
            list.add(info)
        }
        PreviewHelper.start(mActivity, list, i)
    }

    // The server's answer is not read; on success the local like state is flipped and the toast
    // follows the new state, so a liked comment sends "2", becomes unliked and shows "取消点赞".
    private fun onLikeClick(position: Int) {
        val cmtEntity = adapter.data[position]
        launch<Any> {
            showDialog = false
            onSuccessNoData {
                cmtEntity.setLikeReverse()
                showToast(if (cmtEntity.isLike) "点赞成功" else "取消点赞")
                adapter.notifyItemPartChanged(position)
            }
            request {
                // The action value is chosen from the state before the flip: "2" when already
                // liked, otherwise "1".
                ApiManager.instance.gameApi.likeCmt(
                    cmtEntity.comment_id,
                    if (cmtEntity.isLike) "2" else "1", "4"
                )
            }
        }
    }

    private fun showDeleteDialog(position: Int) {
        ConfirmDialog.factory(mActivity)
            .setCancelable(false)
            .setMessage("确认删除此该评价？")
            .setOnOkClick {
                deleteCmt(position)
            }.show()
    }

    // The request reads the comment id at position before onSuccess removes that row, so the
    // position must still point at the same comment when the call is made.
    private fun deleteCmt(position: Int) {
        launch<Any> {
            onSuccessNoData {
                showToast("删除成功！")
                postEvent(Event(Event.GAME_CMT_DELETE_EVENT, DeleteGameCmtData(gameInfo.id, "")))
                adapter.remove(position)
                if (adapter.data.isEmpty()) {
                    dismissLoadingDialog()
                }
            }
            request {
                // Runs when the request is built, before the row at position is removed.
                ApiManager.instance.gameApi.deleteCmt(adapter.data[position].comment_id)
            }
        }
    }

    private fun onWriteCmtClick() {
        trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_evaluation" to "快速评价_点击"))
        GameCmtReleaseActivity.start(
            requireContext(),
            gameInfo.id,
            gameInfo.thumb,
            gameInfo.package_name,
            mFrom = "quick_cmt"
        )
    }

    // The rating is truncated to an Int before it is passed, for example 3.5 stars becomes 3.
    private fun onQuickRating(baseRatingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_evaluation" to "快速评价_点击"))
        GameCmtReleaseActivity.start(
            requireContext(),
            gameInfo.id,
            gameInfo.thumb,
            gameInfo.package_name,
            rating = rating.toInt(),
            mFrom = "quick_cmt"
        )
    }

    // The current sort is shown in blue and the other option in grey each time the popup inflates.
    // The popup drops down from the header's sort label.
    private fun showSortPopup() {
        val popup = CommonPopup.builder(mActivity)
            .setView(R.layout.popu_game_cmt_sort)
            .setViewInflateListener { pop, contentView ->
                if (sortType == SORT_NEW) {
                    contentView.findViewById<TextView>(R.id.tv_new).setTextColor(getColorRes(R.color.common_blue))
                    contentView.findViewById<TextView>(R.id.tv_recommend).setTextColor(getColorRes(R.color.color_404040))
                } else if (sortType == SORT_RECOMMEND) {
                    contentView.findViewById<TextView>(R.id.tv_recommend).setTextColor(getColorRes(R.color.common_blue))
                    contentView.findViewById<TextView>(R.id.tv_new).setTextColor(getColorRes(R.color.color_404040))
                }
                contentView.findViewById<TextView>(R.id.tv_new).setOnClickListener {
                    onSortNew(pop)
                }
                contentView.findViewById<TextView>(R.id.tv_recommend).setOnClickListener {
                    onSortRecommend(pop)
                }
            }
            .create()
        popup.showAsDropDown(headerView.findViewById<RTextView>(R.id.tv_sort))
    }

    // 排序切换
    private var sortType = SORT_RECOMMEND

    // 最新
    private fun onSortNew(popup: CommonPopup) {
        // The popup closes first, then the label and sortType change, and the list reloads from
        // page one with the new sort.
        popup.dismiss()
        tv_sort.text = "最新"
        sortType = SORT_NEW
        refresh()
    }

    // 推荐
    private fun onSortRecommend(popup: CommonPopup) {
        // Same steps as onSortNew, but for the recommended order, which is also the starting value
        // of sortType.
        popup.dismiss()
        tv_sort.text = "推荐"
        sortType = SORT_RECOMMEND
        refresh()
    }
}
