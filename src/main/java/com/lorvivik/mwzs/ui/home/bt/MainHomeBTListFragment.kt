/*
 * Shows a paged, filterable list of BT games with two tag bars that share one selection: a
 * 5-column grid inside the collapsible header and a horizontal strip that appears only when the
 * header is fully collapsed. The shown tag click handlers store the chosen tag in selectedTagId,
 * copy it into the adapter's video parameters and refresh, and requestPage then sends that tag.
 * loadTags fills both tag bars from one response, and loadDialogs queues popup dialogs. Every page
 * passing through setData or appendData is stamped with the current display mode. Videos are
 * released on refresh, pause and destroy.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.BtGameMultiItemEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.adapter.BtGameMultiAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.JzvdHelper
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.GameListEventHandler as EventBusUtils2

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_game_type_tag.*

import kotlin.math.abs

/**
 * BT游戏列表
 */
class MainHomeBTListFragment : BaseLazyLoadListFragment<BtGameMultiItemEntity>() {

    /**
     * Starts true, and items are stamped with isList = !listMode, so in the starting state every
     * item has isList = false.
     */
    private var listMode = true

    /**
     * Prefix for per-position statistics events; the item click handler appends position + 1 to
     * it.
     */
    private var mUMId: String by argument()

    private val allTagId: String by lazy { "0" }
    private val gridTagAdapter by lazy { TagAdapter() }
    private val horTagAdapter by lazy { HorTagAdapter() }
    /**
     * Raw server tags without the "全部" entry or the expand/collapse buttons; both grid layouts are
     * rebuilt from this list.
     */
    private val tagList = arrayListOf<TagEntity>()

    private val lazyLoadEnabled = true

    /**
     * AppBarLayout 折叠状态
     */
    private var scrollState: Int = -1

    /**
     * Starts as "0", the same value as ALL_TYPE_ID, so the first load and first highlight use the
     * all-tags entry.
     */
    private var selectedTagId = "0"

    /**
     * Event delivery follows lazyLoadEnabled, which is always true here.
     */
    override val eventBusEnabled: Boolean get() = lazyLoadEnabled

    /**
     * Sent both to the tag list request and to the game page request, so tags and games come from
     * the same type.
     */
    private val typeId: String by lazy { "2" }

    private val firstTypeId: String by lazy { "1" }

    /**
     * Captured before a mode switch so the list can scroll back to the same item after it is
     * re-bound.
     */
    private var firstVisiblePosition = 0

    /**
     * Called by the tag handlers, the retry button and the main-tab event.
     */
    override fun refresh() {
        super.refresh()
        // 重新加载时关闭视频
        Jzvd.releaseAllVideos()
    }

    companion object {

        private const val TAG_ID_EXPAND = "tag_id_expand"
        private const val TAG_ID_PUT_AWAY = "tag_id_put_away"
        private const val TYPE_1 = 1
        private const val TYPE_2 = 2
        private const val TYPE_3 = 3
        const val KEY_SORT_TYPE = "key_sort_type"

        /**
         * 全部标签id
         */
        const val ALL_TYPE_ID: String = "0"

        /**
         * The umId goes through the argument delegate instead of a constructor parameter.
         */
        fun newInstance(umId: String): MainHomeBTListFragment = MainHomeBTListFragment().apply { this.mUMId = umId }
    }

    override fun getLayoutId(): Int = R.layout.activity_game_type_tag

    /**
     * 列表/平铺切换
     */
    private fun switchListMode() {
        // The event name is picked before listMode flips, so it records the mode being left.
        UmengStats.onEvent(mActivity, if (listMode) "BT_list_button" else "BT_card_button")
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Read before notifyDataSetChanged, because re-binding in the other layout can move the
        // first visible position.
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        listMode = !listMode
        // Every loaded item gets the new flag, and later pages get it from setData and appendData.
        mAdapter.data.forEach { it.isList = !listMode }
        mAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(firstVisiblePosition)
        // The white background goes with listMode false and common_bg with listMode true.
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, if (!listMode) R.color.white else R.color.common_bg))
    }

    /**
     * 创建列表适配器
     */
    override fun createAdapter(): BaseQuickAdapter<BtGameMultiItemEntity, BaseViewHolder> = BtGameMultiAdapter(mUMId, typeId, firstTypeId)

    /**
     * 页面加载
     */
    override fun initData() {
        // Tags and dialogs load beside the first page request started by the base class.
        super.initData()
        loadTags()
        loadDialogs()
    }

    /**
     * View初始化
     */
    override fun initView() {
        super.initView()
        // 解决滑动边缘出现阴影问题
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // The extension from ext.setVisible is imported under the name visible.
        view_gradient.visible()

        initStateView()

        rv_tag.addItemDecoration(SpacesItemDecoration(14, 14))
        // Five columns, which with the collapsed layout gives two rows of 10 cells.
        rv_tag.layoutManager = GridLayoutManager(mActivity, 5)
        rv_tag.adapter = gridTagAdapter

        // Tab点击
        gridTagAdapter.setOnItemClickListener { _, _, position ->
            val tagId = gridTagAdapter.data[position].tag_id
            // The expand and collapse entries only rebuild the grid and return before the
            // selection, statistics or refresh code below.
            when (tagId) {
                TAG_ID_EXPAND -> {
                    // Expanded layout: "全部", then every tag, then the collapse button at the end.
                    arrayListOf<TagEntity>().apply {
                        addAll(tagList)
                        add(0, TagEntity(tag_id = ALL_TYPE_ID, tag_name = "全部"))
                        add(size, TagEntity(tag_id = TAG_ID_PUT_AWAY, tag_name = "收起"))
                        gridTagAdapter.setNewData(this)
                    }
                    return@setOnItemClickListener
                }
                TAG_ID_PUT_AWAY -> {
                    // Collapsed layout. With 12 tags the list has 13 entries, which is more than
                    // 10, so expand goes in at index 9 (14 entries) and subList(0, 10) shows "全部",
                    // tags 1 to 8 and expand. With 9 tags there are exactly 10 entries, so all are
                    // shown with no button.
                    arrayListOf<TagEntity>().apply {
                        addAll(tagList)
                        add(0, TagEntity(tag_id = ALL_TYPE_ID, tag_name = "全部"))
                        if (size > 10) {
                            add(9, TagEntity(tag_id = TAG_ID_EXPAND, tag_name = "展开"))
                        }
                        gridTagAdapter.setNewData(if (size > 10) this.subList(0, 10) else this)
                    }
                    return@setOnItemClickListener
                }
            }
            // Statistics use the grid position, so with 9 tags the same tag can report a different
            // number than in the horizontal bar.
            UmengStats.onEvent(mActivity, "BT_main_category_${position + 1}")

            // 避免重复请求
            if (selectedTagId != tagId) {
                // The tag goes into both the page request (through requestPage) and the adapter's
                // video parameters, so video playback uses the same filter.
                selectedTagId = tagId
                (mAdapter as BtGameMultiAdapter).videoParam.tagId = tagId
                // Both adapters are re-bound because each one highlights by reading selectedTagId.
                gridTagAdapter.notifyDataSetChanged()
                refresh()
                showLoadingView()
                horTagAdapter.notifyDataSetChanged()
                // Grid and horizontal lists both start with "全部" followed by tags in the same
                // order, so a grid position up to the expand button is the same tag's index in the
                // horizontal list.
                rv_tag_hor.scrollToPosition(position)
            }
        }

        rv_tag_hor.addItemDecoration(SpacesItemDecoration(14, 14))
        rv_tag_hor.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_tag_hor.adapter = horTagAdapter

        horTagAdapter.setOnItemClickListener { _, _, position ->
            val tagId = horTagAdapter.data[position].tag_id
            // Unlike the grid handler, statistics are only sent when the selection actually
            // changes.
            if (selectedTagId != tagId) {
                UmengStats.onEvent(mActivity, "BT_main_category_${position + 1}")
                selectedTagId = tagId
                (mAdapter as BtGameMultiAdapter).videoParam.tagId = tagId
                horTagAdapter.notifyDataSetChanged()
                refresh()
                showLoadingView()
                gridTagAdapter.notifyDataSetChanged()
                // The main list goes back to the top so the new filter's first page is shown.
                recyclerView.scrollToPosition(0)
            }
        }

        // Item 点击
        mAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.log("mSelectTagId", selectedTagId.toString())
            // Position statistics are sent only when a prefix was given and the all-tags filter is
            // active.
            if (!mUMId.isNullOrEmpty() && selectedTagId == "0") {
                UmengStats.onEvent(mActivity, mUMId + (position + 1))
            }
            // The position indexes the current adapter data, which refresh replaces.
            GameDetailActivity.start(mActivity, mAdapter.data[position].id, mAdapter.data[position].catid, "download_btgame")
        }
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_bg))

        JzvdHelper.attach(mActivity, recyclerView)

        // scrollState is 3 after the hide animation ran and 1 after the show animation ran; the
        // checks keep repeated offset callbacks from restarting the same animation. With
        // totalScrollRange 300, offset -150 hides the horizontal bar and -300 shows it. Offset 0
        // does nothing.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appLayout, verticalOffset ->
            if (verticalOffset != 0) {
                // Partly collapsed: slide the horizontal bar up by its own height and fade it out.
                if (abs(verticalOffset) < appLayout.totalScrollRange) {
                    if (scrollState == 3) return@OnOffsetChangedListener
                    scrollState = 3
                    ViewAnimator.animate(ll_tag_hor)
                            .translationY(0f, -ll_tag_hor.height.toFloat())
                            .alpha(1.0f, 0.0f)
                            .duration(250)
                            .start()
                } else {
                    @Suppress("LABEL_NAME_CLASH")
                    if (abs(verticalOffset) == appLayout.totalScrollRange) {
                        // Fully collapsed: make the bar visible before animating it in, so it
                        // shows even if it was hidden before.
                        if (scrollState == 1) return@OnOffsetChangedListener
                        scrollState = 1
                        ll_tag_hor.visible()
                        ViewAnimator.animate(ll_tag_hor)
                                .slideTop()
                                .alpha(0.0f, 1.0f)
                                .duration(250)
                                .start()
                    }
                }
            }
        })
    }

    /**
     * 初始化标签状态布局
     */
    private fun initStateView() {
        // This state view covers only the tag area. Its reload action reloads tags and also
        // refreshes the game list.
        state_tag.setEmptyResource(R.layout.state_empty)
                .setLoadingResource(R.layout.state_loading)
                .setRetryResource(R.layout.state_retry)
                .setNoNetResource(R.layout.state_no_net)
                .setNoLoginResource(R.layout.state_no_login)
                .build()
                .setOnReLoadListener(object : MultiStateView.onReLoadListener {
                    override fun onReload() {
                        loadTags()
                        refresh()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // 退出页面关闭视频
        Jzvd.releaseAllVideos()
    }

    /**
     * 事件总线
     */
    override fun onEventBus(event: Event<Any>) {
        // The shared handler always runs first; the tab check below only adds scroll-to-top and
        // refresh.
        EventBusUtils2.handleEvent(mActivity, mAdapter, event)
        // 再次点击首页Tab时回到顶部并刷新
        if (event.isClickMainTabEvent && event.eventData as Int == 0) {
            // Both checks are needed, because the home tab can be showing while the parent
            // fragment shows another sub-tab.
            if ((mActivity as MainActivity).isHomeTabShowing() && (parentFragment as? MainHomeFragment)?.isBtTabShowing() == true) {
                recyclerView.scrollToPosition(0)
                appBarLayout.setExpanded(true)
                // Sets the refresh indicator by hand, since this refresh does not come from a pull
                // gesture.
                refreshView.isRefreshing = true
                refresh()
            }
        }
    }

    /**
     * 加载标签
     */
    private fun loadTags() {
        // The subscription goes into mCompositeDisposable, which ties it to the fragment's
        // disposable lifetime.
        mCompositeDisposable.add(RetrofitHelper.getInstance().getGameApi().getTagList(typeId)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.handleResponse())
                .subscribeWith(object : PageObserver<TagEntity>() {
                    override fun onListLoaded(t: List<TagEntity>) {
                        // An empty list shows the empty view and leaves both tag adapters as they
                        // were.
                        if (t.isEmpty()) {
                            state_tag.showEmptyView()
                            return
                        }
                        state_tag.showContent()
                        showTags(t.toMutableList())
                    }

                    override fun onError(e: Throwable) {
                        // Shows the state view's error view, whose reload runs loadTags and
                        // refresh again.
                        state_tag.showErrorView()
                    }
                })
        )
    }

    /**
     * 显示标签
     */
    private fun showTags(list: MutableList<TagEntity>) {
        // The fresh server list replaces the cached tags before any layout is built from them.
        tagList.clear()
        tagList.addAll(list)
        val gridList = arrayListOf<TagEntity>()
        gridList.addAll(tagList)
        gridList.add(0, TagEntity(tag_id = "0", tag_name = "全部"))
        // The first fill uses the expanded layout with the collapse button, not the 10-cell
        // collapsed layout.
        gridList.add(gridList.size, TagEntity(tag_id = TAG_ID_PUT_AWAY, tag_name = "收起"))
        gridTagAdapter.setNewData(gridList)
        // The horizontal list is the caller's own mutable list, given only "全部" and no
        // expand/collapse entries.
        list.add(0, TagEntity(tag_id = "0", tag_name = "全部"))
        horTagAdapter.setNewData(list)
    }

    /**
     * 加载弹窗
     */
    private fun loadDialogs() {
        request<List<DialogShowEntity>> {
            // Runs quietly, with no loading dialog and no error toast.
            showLoadingDialog(false)
            showErrorToast(false)
            // Each returned entry becomes one dialog, and all of them are queued together in the
            // order received.
            onSuccess { list ->
                DialogQueue.getInstance().enqueue(*list.map { DialogUtils.createDialog(mActivity, it) }.toTypedArray())
            }
            onRequest { RetrofitHelper.getInstance().getCommonApi().getDialogList(2) }
        }
    }

    /**
     * Videos also stop when the fragment leaves the screen, not only on refresh or destroy.
     */
    override fun onPause() {
        super.onPause()
        // 离开当前页面关闭视频
        Jzvd.releaseAllVideos()

    }

    /**
     * Highlights the entry whose tag_id equals selectedTagId with white text and a solid blue
     * background.
     */
    private inner class HorTagAdapter : BaseSingleItemAdapter<TagEntity>(R.layout.item_bt_tag_hor) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(R.id.text, item.tag_name)
                    .setTextColor(R.id.text, ContextCompat.getColor(mActivity, if (selectedTagId == item.tag_id) R.color.white else R.color.text_color_option_light))
                    .setVisible(R.id.text, item.tag_id != TAG_ID_EXPAND && item.tag_id != TAG_ID_PUT_AWAY)
            helper.getView<FrameLayout>(R.id.ll_item).setBackgroundResource(if (selectedTagId == item.tag_id) R.drawable.shape_solid_blue_r25 else R.drawable.shape_stroke_e8e8e8__r25)
        }
    }

    /**
     * Same highlight rule as the horizontal bar; expand and collapse entries show only an arrow
     * icon instead of text.
     */
    private inner class TagAdapter(i: Int = R.layout.item_assit_tool_tag) : BaseSingleItemAdapter<TagEntity>(i) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(R.id.text, item.tag_name)
                    .setTextColor(R.id.text, ContextCompat.getColor(mActivity, if (selectedTagId == item.tag_id) R.color.white else R.color.text_color_option_light))
                    // 展开/收起按钮隐藏文字
                    .setVisible(R.id.text, item.tag_id != TAG_ID_EXPAND && item.tag_id != TAG_ID_PUT_AWAY)
                    .setVisible(R.id.iv_arrow, item.tag_id == TAG_ID_EXPAND || item.tag_id == TAG_ID_PUT_AWAY)
            (helper.getView<FrameLayout>(R.id.ll_item)).setBackgroundResource(if (selectedTagId == item.tag_id) R.drawable.shape_solid_blue_r25 else R.drawable.shape_stroke_e8e8e8__r25)
            // Up arrow for collapse and down arrow for expand; other tags keep the arrow hidden.
            if (item.tag_id == TAG_ID_PUT_AWAY) {
                helper.setImageResource(R.id.iv_arrow, R.drawable.ic_tag_arrow_up)
            }
            if (item.tag_id == TAG_ID_EXPAND) {
                helper.setImageResource(R.id.iv_arrow, R.drawable.ic_tag_arrow_down)
            }
        }
    }

    /**
     * 获取分页数据
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>> {
        // Besides the selected tag, every request sends the fixed values typeId "2", firstTypeId
        // "1" and allTagId "0".
        return RetrofitHelper.getInstance().getGameApi().getBtGameList(page = page, tag_id = selectedTagId, typeid1 = typeId, choicenessid = firstTypeId, tags = allTagId)
    }

    /**
     * 处理第一页数据
     */
    override fun setData(firstPageData: List<BtGameMultiItemEntity>) {
        // Items are stamped before reaching the base class, so the first page binds in the current
        // mode.
        firstPageData.forEach { it.isList = !listMode }
        super.setData(firstPageData)
    }

    /**
     * Later pages get the same stamp, so a page loaded after a mode switch matches the items
     * already shown.
     */
    override fun appendData(moreListData: List<BtGameMultiItemEntity>) {
        moreListData.forEach { it.isList = !listMode }
        super.appendData(moreListData)
    }
}
