/*
 * Shows one game category as tabs beside a list, with sort, type, language and size popups, a side
 * drawer for picking tags, and native ads spliced into the list. initData fetches the tabs,
 * handleData puts a selected tab at index 0, and refreshData reloads the list; requestPage then
 * goes to loadGameList, which picks one of three API calls from currentCateIndex and selectedTags.
 * Every filter change updates its field first and then calls refreshData, so the request reads the
 * new values. When a tab's list has fully loaded and cannot scroll further, the scroll-idle
 * handler moves on to the next tab. Ads are requested after each first page is set and inserted by
 * onAdsLoaded.
 */
package com.lorvivik.mwzs.ui.home.good

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.ShadowLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FilterEntity
import com.lorvivik.mwzs.entity.FrgGameFilterTagEntity
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.cate.manager.TagManagerActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.home.good.adapter.GameCateDrawerTagsAdapter
import com.lorvivik.mwzs.ui.home.good.adapter.GameCateDrawerTypeAdapter
import com.lorvivik.mwzs.ui.home.good.adapter.GameCateTabsAdapter
import com.lorvivik.mwzs.ui.home.good.adapter.GameCategoryAdapter
import com.lorvivik.mwzs.ui.witget.SmoothLinearLayoutManager
import com.lorvivik.mwzs.ui.witget.popu.FilterSortPopup
import com.lorvivik.mwzs.utils.LogUtils
import com.google.gson.Gson
import io.reactivex.Observable

/**
 * 游戏分类
 */
class GameCategoryActivity : BaseListActivity<GameMultiItemEntity>() {

    /**
     * start opens this screen; gameCategoryId is the fixed id that loadCateTabs sends to
     * getFilterTags.
     */
    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, GameCategoryActivity::class.java))
        }

        const val gameCategoryId = "10"
    }

    /**
     * Lazy, so mActivity exists on first use; the drawer-tags scroll listener casts it back to
     * LinearLayoutManager to read visible positions.
     */
    private val drawerTagsLayoutManager: LinearLayoutManager by lazy { SmoothLinearLayoutManager(mActivity) }
    private val tabsAdapter by lazy { GameCateTabsAdapter() }
    private val drawerTypeAdapter by lazy { GameCateDrawerTypeAdapter() }

    private val drawerTagsAdapter by lazy { GameCateDrawerTagsAdapter() }
    /**
     * Built on first use in setData and added as a lifecycle observer so it follows this activity;
     * each successful load hands its ads to onAdsLoaded.
     */
    private val adManager by lazy {

        GMNativeAdManager(mActivity, onAdLoadSuccess = {
            onAdsLoaded(it)
        }).also { lifecycle.addObserver(it) }
    }


    /**
     * Set only by the confirm button, so onDrawerClosed can tell a confirmed close from a plain
     * one.
     */
    var isConfirmed = false
    /**
     * It starts false, so the loadData override skips the base class load and refreshData starts
     * the list requests.
     */
    private var isLoadData = false
    /**
     * Last valid first-visible position in rvDrawerTags; it keeps the old value when the layout
     * manager reports -1, so it can still index drawerTagsAdapter.data.
     */
    private var drawerTagsFirstPosition = 0
    /**
     * Cached getMainCates result; while null or empty, showTagDrawer fetches it before opening the
     * drawer.
     */
    private var tagCate: List<TagCateEntity>? = null
    /**
     * Size filter id chosen in the type 5 popup; 0 is the default and leaves the label text empty.
     */
    private var sizeType = 0


    //当前分类列表是否已全部加载
    var isDataRefresh = false

    //是否切下一个频道
    var isSwitchNext = false


    /**
     * 排序
     */
    private var sortMode = 3

    /**
     * 类型
     */
    private var gameType = 0

    /**
     * 语言
     */
    private var languageType = 0


    /**
     * Applied tag filter, used only on tab 0; drawerTagsAdapter.selectedTags holds the unconfirmed
     * draft, which is copied in here on confirm.
     */
    var selectedTags: MutableList<TagEntity> = mutableListOf()

    //当前分类
    private var currentCateIndex = 0


    /**
     * With an empty tab list the right side is -1, so index 0 does not count as the last tab.
     */
    private fun isLastCate(): Boolean {
        return currentCateIndex == tabsAdapter.data.size - 1
    }

    /**
     * Both switch flags are cleared before reloading, so an end-of-list state from the previous
     * list cannot trigger a tab switch on the new one. The footer shows the no-more text on the
     * last tab and a swipe-up prompt on the others.
     */
    private fun refreshData() {
        isDataRefresh = false
        isSwitchNext = false
        if (isLastCate()) {
            (getLoadMoreView() as NoMoreLoadMoreView).footerText = getStringRes(R.string.footer_no_more_content)
        } else {
            (getLoadMoreView() as NoMoreLoadMoreView).footerText = "↑上滑继续查看下一个分类"
        }
        // Built only for the debug log below; it does not affect the request.
        val queryParamStr = currentCateIndex.toString() + "//" + sortMode + "//" + gameType + "//" + languageType + "//" + sizeType + "//" + Gson().toJson(selectedTags)
        LogUtils.debug("refreshData", queryParamStr)
        hideRefresh()
        // The request reads the filter fields when it runs, so every field must be updated before
        // this call.
        refresh()
        // Returns to the top so the scroll-idle check starts fresh on the new list.
        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)


    }

    /**
     * Only tab 0 sends tags and gameType in loadGameList, so the tag button, chip row and type
     * filter are hidden on the other tabs.
     */
    private fun updateFilterBarVisibility() {
        if (currentCateIndex == 0) {
            findViewById<View>(R.id.view_create_post).setVisibleOrGone(true)
            findViewById<View>(R.id.llChooseTag).setVisibleOrGone(true)
            findViewById<View>(R.id.tvType).setVisibleOrGone(true)
        } else {
            findViewById<View>(R.id.view_create_post).setVisibleOrGone(false)
            findViewById<View>(R.id.llChooseTag).setVisibleOrGone(false)
            findViewById<View>(R.id.tvType).setVisibleOrGone(false)

        }
    }

    /**
     * Clears the chip row first so repeated calls do not duplicate chips, then adds one chip per
     * selected tag in list order; each close icon passes its tag_id to action. When selectedTags
     * is empty the row is hidden.
     */
    private fun renderSelectedTags(
        action: (tagId: String) -> Unit
    ) {
        findViewById<LinearLayout>(R.id.llChooseTag).removeAllViews()

        if (selectedTags.isEmpty()) {
            findViewById<LinearLayout>(R.id.llChooseTag).setGone()
        } else {
            selectedTags.forEach { tagEntity ->
                val view = View.inflate(mActivity, R.layout.item_cate_tag_label, null)
                view.findViewById<TextView>(R.id.tvLabelName).text = tagEntity.tag_name
                view.findViewById<ImageView>(R.id.ivCloseTag).setOnClickListener {
                    action.invoke(tagEntity.tag_id)
                }
                findViewById<LinearLayout>(R.id.llChooseTag).addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    // Start margin spaces the chips apart.
                    marginStart = resources.getDimension(R.dimen.dp_6).toInt()
                })
            }
            findViewById<LinearLayout>(R.id.llChooseTag).setVisible()
        }
    }


    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_category
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_center_title).text = ""
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            SearchActivity.startSearchPage(mActivity, "")
        }

        findViewById<ImageView>(R.id.iv_download).setOnClickListener {
            DownloadManagerActivity.launch(mActivity)
        }

        // Locked closed, so a swipe cannot open the drawer; showTagDrawer opens it from code,
        // which the lock allows.
        findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        findViewById<RecyclerView>(R.id.rvTabs).run {
            adapter = tabsAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    if (tabsAdapter.data.let { it[position] as FrgGameFilterTagEntity }.isSelect) {
                        return@setOnItemClickListener
                    }
                    // The old tab is deselected through currentCateIndex before that index is
                    // changed; swapping these steps would leave two tabs highlighted.
                    tabsAdapter.data.let { it[currentCateIndex] as FrgGameFilterTagEntity }.isSelect = false
                    tabsAdapter.data.let { it[position] as FrgGameFilterTagEntity }.isSelect = true
                    currentCateIndex = position
                    tabsAdapter.notifyDataSetChanged()
                    refreshData()
                    updateFilterBarVisibility()
                }
            }

            layoutManager = LinearLayoutManager(mActivity)
        }


        // Switching to the next tab takes two steps. An idle at the bottom of a fully loaded list
        // arms isSwitchNext; the next idle, after the user drags again, moves to the next tab.
        // setRefreshing2 can also arm it when a short list cannot scroll at all.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isSwitchNext) {
                        isSwitchNext = false
                        tabsAdapter.data.let { it[currentCateIndex] as FrgGameFilterTagEntity }.isSelect = false
                        // This stays in range because isSwitchNext is armed only when the current
                        // tab is not the last.
                        currentCateIndex += 1
                        tabsAdapter.data.let { it[currentCateIndex] as FrgGameFilterTagEntity }.isSelect = true
                        tabsAdapter.notifyDataSetChanged()
                        refreshData()
                        updateFilterBarVisibility()
                    }
                    // Recomputed on every idle; after a switch, refreshData has just cleared
                    // isDataRefresh, so this becomes false.
                    isSwitchNext = isDataRefresh && !recyclerView.canScrollVertically(1) && !isLastCate()
                }
            }
        })

        findViewById<RecyclerView>(R.id.rvDrawerType).run {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = drawerTypeAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    selectedPosition = position
                    // Scrolls the tags list to the same position because both drawer adapters get
                    // the same tagCate list in showTagDrawer.
                    this@GameCategoryActivity.findViewById<RecyclerView>(R.id.rvDrawerTags).smoothScrollToPosition(position)
                }
            }
        }




        findViewById<RecyclerView>(R.id.rvDrawerTags).run {
            layoutManager = drawerTagsLayoutManager
            adapter = drawerTagsAdapter.apply {
                // Inflated with rvDrawerType as the parent only for layout params, and not
                // attached to it; the link opens tag management.
                addFooterView(LayoutInflater.from(mActivity).inflate(R.layout.footer_cate_drawer_type, this@GameCategoryActivity.findViewById<RecyclerView>(R.id.rvDrawerType), false).apply {
                    findViewById<TextView>(R.id.tvToManage).run {
                        setOnClickListener {
                            TagManagerActivity.start(mActivity)
                        }

                    }
                })

                // The confirm button shows how many tags are in the draft, or empty text when
                // there are none.
                onSelectionChanged = {
                    if (drawerTagsAdapter.selectedTags.isEmpty()){
                        this@GameCategoryActivity.findViewById<RTextView>(R.id.tvConfirm).text = ""

                    }else{
                        this@GameCategoryActivity.findViewById<RTextView>(R.id.tvConfirm).text = "${drawerTagsAdapter.selectedTags.size}"
                    }

                }
            }
            // Keeps the type highlight in step with the tags list as it scrolls.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                val tagsLayoutManager = layoutManager as LinearLayoutManager
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val firstVisible = tagsLayoutManager.findFirstVisibleItemPosition()
                    if (drawerTagsFirstPosition != firstVisible && firstVisible >= 0)
                        drawerTagsFirstPosition = firstVisible
                    // Highlights the type whose type_id matches the first visible tags item; it
                    // notifies the adapter once for each match.
                    drawerTypeAdapter.data.forEachIndexed { index, tagCateEntity ->
                        if (tagCateEntity.type_id == drawerTagsAdapter.data[drawerTagsFirstPosition].type_id) {
                            drawerTypeAdapter.selectedPosition = index
                            drawerTypeAdapter.notifyDataSetChanged()
                        }
                    }

                    // When the last tags item is fully visible, the last type is forced on,
                    // because a short final section may never scroll to the top. Example: with 4
                    // types, a last fully visible position of 3 or more gives selectedPosition 3;
                    // with no types it gives 0.
                    if (tagsLayoutManager.findLastCompletelyVisibleItemPosition() >= drawerTagsAdapter.data.size - 1) {
                        drawerTypeAdapter.selectedPosition = if (drawerTypeAdapter.data.size - 1 >= 0) drawerTypeAdapter.data.size - 1 else 0
                        drawerTypeAdapter.notifyDataSetChanged()
                    }
                }
            })
        }

        findViewById<ShadowLayout>(R.id.view_create_post).setOnClickListener {
            showTagDrawer()
        }

        // The empty listener consumes taps on the drawer so they do not fall through to the list
        // behind it.
        findViewById<ConstraintLayout>(R.id.clDrawer).setOnClickListener {
            //消费点击事件，不向下传递
        }

        // Sort and type sit at the left of the scrollable filter bar and language and size at the
        // right, so the bar scrolls to bring the anchor into view before the popup opens.
        findViewById<TextView>(R.id.tvSort).setOnClickListener {
            findViewById<HorizontalScrollView>(R.id.hsChoose).fullScroll(View.FOCUS_LEFT)
            showSortPop(1)
        }
        findViewById<TextView>(R.id.tvType).setOnClickListener {
            findViewById<HorizontalScrollView>(R.id.hsChoose).fullScroll(View.FOCUS_LEFT)
            showSortPop(3)
        }

        findViewById<TextView>(R.id.tvLanguage).setOnClickListener {
            findViewById<HorizontalScrollView>(R.id.hsChoose).fullScroll(View.FOCUS_RIGHT)
            showSortPop(4)
        }

        findViewById<TextView>(R.id.tvSize).setOnClickListener {
            findViewById<HorizontalScrollView>(R.id.hsChoose).fullScroll(View.FOCUS_RIGHT)
            showSortPop(5)
        }

        // Only marks the confirm and closes the drawer; onDrawerClosed applies the changes.
        findViewById<RTextView>(R.id.tvConfirm).setOnClickListener {
            //抽屉关闭事件回调方法。标记刷新
            isConfirmed = true
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START, true)
        }

        // Clears only the draft; the applied selectedTags change only on confirm.
        findViewById<RTextView>(R.id.tvReset).setOnClickListener {
            //清空抽屉中已选的标签
            drawerTagsAdapter.selectedTags.clear()
            drawerTagsAdapter.notifyDataSetChanged()
        }

        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
            }

            // The applied and draft sets are compared by tag_id. Applied {a,b} with draft {b,a}
            // gives 2 matches out of 2, so it returns without a refresh. Applied {a,b} with draft
            // {a,c} gives 1 match out of 2, so the draft is applied.
            override fun onDrawerClosed(drawerView: View) {
                if (isConfirmed) {
                    //确认后若已选标签有变化，更新参数并刷新列表（然后重置确认标志位）
                    if (selectedTags.isNotEmpty() && selectedTags.size == drawerTagsAdapter.selectedTags.size) {
                        if (selectedTags.filter { selectedTag -> drawerTagsAdapter.selectedTags.firstOrNull { it.tag_id == selectedTag.tag_id } != null }.size == drawerTagsAdapter.selectedTags.size) {
                            return
                        }

                    } else if (selectedTags.isEmpty() && drawerTagsAdapter.selectedTags.isEmpty()) {
                        return
                    }

                    selectedTags.clear()
                    selectedTags.addAll(drawerTagsAdapter.selectedTags)
                    // A chip's close action removes the tag and its view at the same index, which
                    // relies on chips being in the same order as selectedTags. It then hides the
                    // row if it is empty and reloads.
                    renderSelectedTags { tagId ->
                        //删除指定的标签
                        val index = selectedTags.indexOfFirst { tagId == it.tag_id }
                        selectedTags.removeAt(index)
                        findViewById<LinearLayout>(R.id.llChooseTag).removeViewAt(index)
                        findViewById<LinearLayout>(R.id.llChooseTag).setVisibleOrGone(selectedTags.isNotEmpty())
                        refreshData()
                    }
                    refreshData()
                    isConfirmed = false
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    override fun initData() {
        //获取分类信息
        loadCateTabs()
    }

    /**
     * The tab put at index 0 is the one loadGameList treats as the whole category with filters and
     * tags; currentCateIndex already starts at 0, so the first refresh loads it.
     */
    private fun handleData(it: MutableList<FrgGameFilterTagEntity>) {
        it.add(0, FrgGameFilterTagEntity("0", "", "0", true))
        //高亮第一个
        tabsAdapter.setNewData(it)
        refreshData()
    }

    /**
     * 抽屉标签
     */
    private fun showTagDrawer() {
        if (tagCate.isNullOrEmpty()) {
            // On the first open the drawer data is fetched, and the drawer opens only after the
            // fetch succeeds.
            launch<MainCateEntity> {
                request {
                    ApiManager.getInstance().gameApi.getMainCates()
                }
                onSuccess {
                    tagCate = it.list
                    drawerTypeAdapter.setNewData(tagCate)
                    drawerTagsAdapter.setNewData(tagCate)
                    findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
                }
            }
        } else {
            // Resets the draft to the applied tags so edits from a drawer closed without confirm
            // are dropped.
            drawerTagsAdapter.selectedTags.clear()
            drawerTagsAdapter.selectedTags.addAll(selectedTags)
            drawerTagsAdapter.notifyDataSetChanged()
            if (selectedTags.isEmpty()) {
                findViewById<RTextView>(R.id.tvConfirm).text = ""
            } else {
                findViewById<RTextView>(R.id.tvConfirm).text = "${selectedTags.size}"
            }
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
        }
    }

    /**
     * 筛选条件弹窗
     */
    private fun showSortPop(type: Int) {
        // type selects the filter: 1 for sort, 3 for type, 4 for language, 5 for size. Any other
        // value leaves dropView null and the list empty. The current value is passed to the popup
        // as its default.
        val dropView: TextView?
        val defaultType: Int
        val dataList = ArrayList<FilterEntity>()
        when (type) {
            1 -> {
                //排序
                dropView = findViewById(R.id.tvSort)
                defaultType = sortMode

                // sortMode starts at 3. loadGameList sends 3 as "2" to the tags API and as "1" to
                // the single-tag API, and any other value the other way round.
                dataList.add(FilterEntity(3, ""))
                dataList.add(FilterEntity(1, ""))
            }
            3 -> {
                //类型
                dropView = findViewById(R.id.tvType)
                defaultType = gameType
                dataList.add(FilterEntity(0, ""))
                dataList.add(FilterEntity(1, "MOD"))
                dataList.add(FilterEntity(2, ""))
                dataList.add(FilterEntity(3, ""))
                dataList.add(FilterEntity(4, ""))
                dataList.add(FilterEntity(5, ""))
                dataList.add(FilterEntity(6, ""))
                dataList.add(FilterEntity(9, ""))
                dataList.add(FilterEntity(10, ""))
            }
            4 -> {
                //语言
                dropView = findViewById(R.id.tvLanguage)
                defaultType = languageType
                dataList.add(FilterEntity(0, ""))
                dataList.add(FilterEntity(1, ""))
                dataList.add(FilterEntity(2, ""))
                dataList.add(FilterEntity(4, ""))
            }
            5 -> {
                //大小
                dropView = findViewById(R.id.tvSize)
                defaultType = sizeType
                dataList.add(FilterEntity(0, ""))
                dataList.add(FilterEntity(1, ""))
                dataList.add(FilterEntity(2, ""))
                dataList.add(FilterEntity(3, ""))
                dataList.add(FilterEntity(4, ""))
                dataList.add(FilterEntity(5, ""))
            }
            else -> {
                dropView = null
                defaultType = 0
            }
        }
        updateFilterArrow(dropView, true)
        val popup = FilterSortPopup(mActivity, dataList, defaultType, 0, {
            
            // Picking the option already in use skips the refresh and only resets the arrow.
            if (defaultType != it.id) {
                //点击项和已选中项不一致时，刷新
                when (type) {
                    1 -> {
                        sortMode = it.id
                        findViewById<TextView>(R.id.tvSort).text = it.name
                    }
                    3 -> {
                        gameType = it.id
                        // Id 0 is the default and clears the label text.
                        findViewById<TextView>(R.id.tvType).text = if (gameType == 0) "" else it.name
                    }
                    4 -> {
                        languageType = it.id
                        findViewById<TextView>(R.id.tvLanguage).text = if (languageType == 0) "" else it.name
                    }
                    5 -> {
                        sizeType = it.id
                        findViewById<TextView>(R.id.tvSize).text = if (sizeType == 0) "" else it.name
                    }
                }
                refreshData()
            }
            updateFilterArrow(dropView, false)
        }, (if (type == 5) 45f else 12f).dp2pxWithoutContext)

        // Resets the arrow as well when the popup is dismissed without a pick.
        popup.setOnDismissListener { updateFilterArrow(dropView, false) }
        popup.showAsDropDown(dropView)
    }

    /**
     * Shows an up arrow and blue text while a popup is open, and a down arrow and grey text
     * otherwise; a null view does nothing.
     */
    private fun updateFilterArrow(view: TextView?, up: Boolean) {
        val upDrawable = getDrawableRes(R.drawable.ic_arrow_up_blue_new, mActivity)
        val downDrawable = getDrawableRes(R.drawable.ic_arrow_down, mActivity)
        view?.setTextColor(resources.getColor(if (up) R.color.common_blue else R.color.color_404040))
        view?.setCompoundDrawablesWithIntrinsicBounds(null, null, if (!up) downDrawable else upDrawable, null)

    }

    override fun loadData() {
        // The list is loaded by the category requests, not on the base class's first load.
        if (isLoadData) super.loadData()
    }


    /**
     * 获取分类
     */
    private fun loadCateTabs() {
        launch<MutableList<FrgGameFilterTagEntity>> {
            // Tabs load without the loading indicator; on success handleData sets them and starts
            // the first list load.
            showLoading = false
            request {
                ApiManager.getInstance().gameApi.getFilterTags(gameCategoryId)
            }
            onSuccess {
                handleData(it)
            }
        }
    }


    /**
     * 请求列表数据
     */
    private fun loadGameList(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        // Three request shapes. Tab 0 without tags sends every filter as a string. Tab 0 with tags
        // sends ids joined by commas, for example "12,34". Any other tab sends that tab's id and
        // no gameType.
        return if (currentCateIndex == 0) {
            if (selectedTags.isEmpty()) {
                ApiManager.getInstance().gameApi.getCategoryGames(
                        page = page,
                        typeId = gameType.toString(),
                        sortType = sortMode.toString(),
                        languageId = languageType.toString(),
                        sizeId = sizeType.toString()
                )

            } else {
                ApiManager.getInstance().gameApi.getCategoryGamesByTags(
                        page = page,
                        tagId = selectedTags.joinToString(",") {
                            it.tag_id
                        },
                        typeId = gameType.toString(),
                        sortType = if (sortMode == 3) "2" else "1",
                        languageId = languageType,
                        sizeId = sizeType
                )
            }
        } else {
            ApiManager.getInstance().gameApi.getCategoryGamesByTag(
                    page = page,
                    tagId = tabsAdapter.data.let { it[currentCateIndex] as FrgGameFilterTagEntity }.id,
                    sortType = if (sortMode == 3) "1" else "2",
                    languageId = languageType,
                    sizeId = sizeType
            )
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        return loadGameList(page)
    }


    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> {
        return GameCategoryAdapter()
    }


    /**
     * 广告加载完成后插入列表
     */
    private fun onAdsLoaded(ads: List<GMNativeAd>) {
        // Ads go in at positions 5, 10 and 15, each only if the list is long enough by then. Each
        // insert shifts later items, so the later checks see the new size. Example: 9 items and 3
        // ads: insert at 5 makes 10 items, insert at 10 makes 11 items, and the third ad is
        // skipped because 11 is less than 15.
        if (mAdapter.data.size >= 5 && ads.isNotEmpty()) {
            mAdapter.addData(5, GameMultiItemEntity(adData = ads[0]))
        }
        if (mAdapter.data.size >= 10 && ads.size > 1) {
            mAdapter.addData(10, GameMultiItemEntity(adData = ads[1]))
        }
        if (mAdapter.data.size >= 15 && ads.size > 2) {
            mAdapter.addData(15, GameMultiItemEntity(adData = ads[2]))
        }
    }

    /**
     * Marks the current tab's list as fully loaded, which lets the scroll-idle handler arm the
     * switch to the next tab.
     */
    override fun showLoadMoreEnd() {
        super.showLoadMoreEnd()
        //标记当前列表已全部加载
        isDataRefresh = true
    }

    override fun setRefreshing2(refreshing: Boolean) {
        super.setRefreshing2(refreshing)
        if (!refreshing) {
            //列表加载完毕，若还有下一项，且排好后已到底
            if (!isLastCate()) {
                // Posted so the check runs after layout; if a finished list on a tab that is not
                // the last cannot scroll down, the switch is armed without any scrolling.
                findViewById<RecyclerView>(R.id.recyclerView).run { post { if (!canScrollVertically(1)) isSwitchNext = true } }
            }
        }
    }

    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        super.setData(firstPageData)
        // Ads are requested after each first page is set, so onAdsLoaded inserts them into that
        // page.
        adManager.loadAd()
    }
}
