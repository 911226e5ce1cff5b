/*
 * Shows a paged list of inventories with pull-to-refresh, load-more, a hot/latest sort popup, a
 * tag-filter popup and a keyword search bar. Every filter change goes through reloadFirstPage,
 * which rewinds the list and calls loadInventory for the first page. Pull-to-refresh instead zips
 * a page request with a refresh request, and load-more appends the next page. Each path ends in
 * handleInventoryResult, which builds adapter rows, trims a leading row while filtering, updates
 * the search header and ends paging. Scroll offset and pageType are shared with the parent home
 * fragment through scroll callbacks and scrollToTop.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.text.Html
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FilterEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.entity.inventory.InventoryEntity
import com.lorvivik.mwzs.entity.inventory.InventoryZipEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.home.inventory.square.popup.InventorySquareSelectTagPopup
import com.lorvivik.mwzs.ui.witget.popu.FilterSortPopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.fragment_main_home_game_inventory_sub.*

class MainHomeInventorySubFragment : BaseLazyLoadFragment() {

    companion object {

        /**
         * Log tag for the paging messages written by loadMoreInventory and handleInventoryResult.
         */
        const val TAG = "MainHomeInventorySubFragment"
    }

    override fun getLayoutId() = R.layout.fragment_main_home_game_inventory_sub

    // Created on first access, which is initView, so the same adapter instance survives all
    // reloads.
    private val inventoryAdapter by lazy { MainInventoryAdapter() }

    // Cached tag categories; filled on the first successful fetch in showTagPopup and reused while
    // non-empty.
    private var tagCateList: List<TagCateEntity>? = null

    // Null means no tag filter; the request then sends selectedTag?.tag_id.toString(), which in
    // Kotlin is the string "null".
    private var selectedTag: TagEntity? = null

    override val eventBusEnabled: Boolean get() = true

    // Running sum of vertical scroll deltas, reset to 0 whenever the list is sent back to position
    // 0.
    private var scrollOffset = 0

    // Set on the first scroll callback and never cleared in this class, so only that first
    // callback skips the parent notification.
    private var hasScrolled = false

    /**
     * 1:滚动未超过屏幕宽度 2:滚动超过屏幕宽度
     */
    var pageType = 1

    // Page name passed to every trackFragmentEventData call here.
    var pageName = ""

    override fun initView() {
        refreshView.setOnRefreshListener { refreshInventory() }

        // isGridLayout returns false, so the linear manager with zero spacing is the one set up.
        if (isGridLayout()) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.addItemDecoration(SpacesItemDecoration(5, 0))
        } else {
            recyclerView.layoutManager = LinearLayoutManager(activity2)
            recyclerView.addItemDecoration(SpacesItemDecoration(0, 0))
        }

        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        recyclerView.adapter = inventoryAdapter
        // Load-more fires loadMoreInventory when the adapter reaches its end; NoMoreLoadMoreView
        // supplies the footer.
        inventoryAdapter.setOnLoadMoreListener({ loadMoreInventory() }, recyclerView)
        inventoryAdapter.setLoadMoreView(NoMoreLoadMoreView())

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The delta is added even on the skipped first callback, so the offset always
                // reflects the full scroll.
                scrollOffset += dy

                if (!hasScrolled) {
                    hasScrolled = true
                    return
                }
                (parentFragment?.parentFragment as? MainHomeFragment)?.handleWallTabScroll(scrollOffset)

                // Example: with a 1080 px screen width, an offset of 1200 gives pageType 2 and 900
                // gives 1; scrollToTop acts only on 2.
                pageType = if (scrollOffset >= getScreenWidth()) {
                    2
                } else {
                    1
                }
            }
        })

        // Opens the tag popup, fetching the categories first when none are cached.
        tvAllLabel.setOnClickListener {
            trackFragmentEventData(pageName, mapOf("basicFunction" to "全部标签"))
            showTagPopup()
        }

        // Switches the header into search-input mode: the filter and keyword groups are hidden,
        // the input is cleared and the keyboard opens.
        tvSearchBar.setOnClickListener {
            trackFragmentEventData(pageName, mapOf("basicFunction" to "搜索框_点击"))
            groupChoose.setGone()
            groupSearchWord.setGone()
            et_search.setText("")
            groupSearch.setVisible()
            KeyboardUtils.showKeyboard(requireActivity(), et_search)
        }

        // The arrow points up while the sort popup is open; both the selection callback and the
        // dismiss listener point it back down.
        tvHot.setOnClickListener {
            tvHot.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getDrawableRes(R.drawable.ic_arrow_up, requireContext()), null
            )

            val filterPopup = FilterSortPopup(activity2, listOf(FilterEntity(1, "热门"), FilterEntity(2, "最新")), filterId, 0,
                {
                    // Picking the sort already in use changes nothing and skips the reload.
                    if (filterId != it.id) {
                        filterId = it.id

                        tvHot.text = if (filterId == 1) "热门" else "最新"
                        trackFragmentEventData(pageName, mapOf("basicFunction" to tvHot.text.toString()))
                        reloadFirstPage()
                    }
                    tvHot.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, getDrawableRes(R.drawable.ic_arrow_down, requireContext()), null
                    )
                })

            filterPopup.setOnDismissListener {
                tvHot.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, getDrawableRes(R.drawable.ic_arrow_down, requireContext()), null
                )
            }
            filterPopup.showAsDropDown(tvHot)
        }

        // Drops the active keyword and reloads the unfiltered first page.
        ivSearchWordClear.setOnClickListener {
            et_search.setText("")
            searchKeyword = ""
            tvSearchWord.text = searchKeyword
            groupSearchWord.setGone()

            reloadFirstPage()
        }

        // Leaves search mode; the list reloads only when a keyword was active, so cancelling a
        // search that was never submitted costs no request.
        iv_search_clear.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireContext(), et_search)
            et_search.setText("")
            if (searchKeyword.isNotEmpty()) {
                searchKeyword = ""
                reloadFirstPage()
            }
            tvSearchWord.text = searchKeyword
            groupChoose.setVisible()
            groupSearchWord.setGone()
            groupSearch.setGone()
        }

        // The keyboard's search action submits; other editor actions return false so the default
        // handling still runs.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
                true
            } else {
                false
            }
        }
        tv_search.setOnClickListener { submitSearch() }
    }

    // Skipped when the fragment is not attached, because the views it uses would not exist.
    fun scrollToTop() {
        if (!isAdded) {
            return
        }

        // The offset is only reset, the list only scrolls and the event is only tracked once the
        // scroll has passed the screen width.
        if (pageType != 1) {
            scrollOffset = 0
            recyclerView.scrollToPosition(0)
            UmengHelper.onEventWithData(
                requireContext(),
                "main_tab_back_to_top",
                mapOf("name" to "首页_游戏单")
            )
        }
    }

    /** 页数 */
    private var pageNum: Int = 1

    /**
     * 1:热门 2:最新
     */
    private var filterId: Int = 1

    // Submitted keyword; empty means no search filter. It differs from the input text, which is
    // cleared after results arrive.
    private var searchKeyword = ""

    private fun submitSearch() {
        // Blank or whitespace-only input shows a toast and leaves the current keyword and list
        // unchanged.
        if (et_search.text.trim().isEmpty()) {
            showToast2("请输入游戏名")
            return
        }

        KeyboardUtils.hideKeyboard(requireContext(), et_search)
        searchKeyword = et_search.text.trim().toString()

        trackFragmentEventData(pageName, mapOf("basicFunction" to "完成搜索"))

        reloadFirstPage()
    }

    // Shared entry for every filter change: offset and position are reset so the new first page
    // starts from the top.
    private fun reloadFirstPage() {
        scrollOffset = 0
        recyclerView.scrollToPosition(0)
        hideProgress()
        loadInventory()
    }

    override fun createStateView() = stateView

    override fun onRetry() {
        loadInventory()
    }

    override fun onLazyLoad() {
        loadInventory()
    }

    // Loads page 1 and replaces the list; retry, lazy load, filter changes and the
    // create-inventory event all end here.
    private fun loadInventory() {
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))

        // Reset before the request so a later loadMoreInventory continues from page 2.
        pageNum = 1
        launch<InventoryEntity> {
            setUseCodeObserver(false)
            onSuccess {
                refreshView.isRefreshing = false

                // Empty view only when both lists are present and empty; a missing list makes this
                // false and the content path runs.
                if (it.al_game_list?.list?.isEmpty() == true && it.special_list?.list?.isEmpty() == true) {
                    showEmptyView()
                    return@onSuccess
                }
                showContentView()
                handleInventoryResult(InventoryZipEntity(null, it))
            }
            onError {
                showErrorView()
                refreshView.isRefreshing = false
            }
            request {
                ApiClient.instance.gameApi.getInventory(
                    pageNum,
                    pageNum,
                    filterId,
                    selectedTag?.tag_id.toString(),
                    1,
                    searchKeyword
                )
            }
        }
    }

    // Pull-to-refresh path, which uses pageNum 0 rather than 1 and combines two requests.
    private fun refreshInventory() {
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))

        pageNum = 0

        // zip emits only after both requests succeed; if either fails, onError shows the error
        // view.
        val zipApi = Observable.zip(
            ApiClient.instance.gameApi.getInventory(
                pageNum,
                pageNum,
                filterId,
                selectedTag?.tag_id.toString(),
                1,
                searchKeyword
            ),
            ApiClient.instance.gameApi.getRefreshInventory(
                pageNum,
                pageNum,
                filterId,
                selectedTag?.tag_id.toString(),
                1,
                searchKeyword
            )
        ) { pageResp, refreshResp ->
            mergeInventoryZip(pageResp, refreshResp)
        }
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DisposableObserver<InventoryZipEntity>() {
                override fun onNext(t: InventoryZipEntity) {
                    refreshView.isRefreshing = false

                    if (t.body.al_game_list?.list?.isEmpty() == true && t.body.special_list?.list?.isEmpty() == true) {
                        showEmptyView()
                        return
                    }

                    showContentView()
                    handleInventoryResult(t)
                }

                override fun onComplete() {
                    refreshView.isRefreshing = false
                }

                override fun onError(e: Throwable) {
                    showErrorView()
                    refreshView.isRefreshing = false
                }
            })

        // Registered with the fragment so the subscription can be disposed with it.
        addDisposable(zipApi)
    }

    /**
     * 用第一个结果的 has_more 覆盖第二个结果
     */
    private fun mergeInventoryZip(
        pageResp: DataResp<InventoryEntity>,
        refreshResp: DataResp<InventoryEntity>
    ): InventoryZipEntity {

        // The body comes from the refresh request (refreshResp), but has_more comes from the regular
        // page request (pageResp). If pageResp lacks a list, 0 is written, which means "no more". If
        // refreshResp lacks a list, nothing is written.
        refreshResp.data.al_game_list?.has_more = pageResp.data.al_game_list?.has_more ?: 0
        refreshResp.data.special_list?.has_more = pageResp.data.special_list?.has_more ?: 0

        // A null first field is passed, matching the other callers, so the merged body is handled
        // like a plain page.
        return InventoryZipEntity(null, refreshResp.data)
    }

    private fun loadMoreInventory() {
        // Incremented before the request; on failure it is decremented so the next load-more asks
        // for the same page again.
        pageNum++

        LogUtils.warning(TAG, "mCurrPage=$pageNum")

        launch<InventoryEntity> {
            setUseCodeObserver(false)
            onSuccess {
                handleInventoryResult(InventoryZipEntity(null, it), true)
            }
            onError {
                // Example: a failed request for page 3 returns pageNum to 2, and loadMoreFail lets
                // the footer retry.
                pageNum--
                refreshView.isRefreshing = false
                inventoryAdapter.loadMoreFail()
            }
            request {
                ApiClient.instance.gameApi.getInventory(
                    pageNum,
                    pageNum,
                    filterId,
                    selectedTag?.tag_id.toString(),
                    1,
                    searchKeyword
                )
            }
        }
    }

    // isAppend is true only from loadMoreInventory; otherwise the adapter data is replaced.
    private fun handleInventoryResult(
        entity: InventoryZipEntity,
        isAppend: Boolean = false
    ) {
        val data = ArrayList<InventoryAdapterEntity>()

        // Builds the rows from both list iterators; a null list passes a null iterator.
        MainHomeInventoryFragment.buildWrapList(isGridLayout(), data, entity.body.al_game_list?.list?.iterator(), entity.body.special_list?.list?.iterator())

        // While a keyword or tag filter is active, a leading type-0 row is removed. Example: three
        // rows with such a head under keyword "abc" leave two rows; a single such row is hidden
        // and the empty view is shown.
        if (data.isNotEmpty() && data[0].type == 0 && (searchKeyword.isNotEmpty() || selectedTag != null)) {
            if (data.size == 1) {
                data[0].isShow = false
                showEmptyView()
            } else {
                data.removeAt(0)
                showContentView()
            }
        }

        if (isAppend) {
            inventoryAdapter.addData(data)
            inventoryAdapter.loadMoreComplete()
        } else {
            // After a first-page search the input clears and the header shows the keyword plus the
            // combined count, then leaves input mode.
            if (searchKeyword.isNotEmpty()) {
                et_search.setText("")
                tvSearchWord.text = searchKeyword
                // Totals are summed with null treated as 0. Example: 12 games and 3 specials give
                // 15 results.
                tvSearchCount.text = Html.fromHtml("共<font color='#3DC0EF'>${(entity.body.al_game_list?.total ?: 0) + (entity.body.special_list?.total ?: 0)}</font>个搜索结果")

                groupChoose.setVisible()
                groupSearchWord.setVisible()
                groupSearch.setGone()
            }
            inventoryAdapter.setNewData(data)
        }

        // Paging ends only when both lists report has_more 0; a missing list makes its comparison
        // false, so load-more stays enabled.
        if ((entity.body.al_game_list?.has_more == 0) && (entity.body.special_list?.has_more == 0)) {
            LogUtils.warning(TAG, "loadMoreEnd")
            inventoryAdapter.loadMoreEnd()
        }
    }

    // A created inventory reloads page 1; a login or logout only rebinds the existing rows.
    override fun onEventBus(event: Event<Any>) {
        if (event.isCreateInventorySuccessEvent) {
            loadInventory()
        } else if (event.isLoginSuccess || event.isLogout) {
            inventoryAdapter.notifyDataSetChanged()
        }
    }

    private fun isGridLayout(): Boolean {
        return false
    }

    private fun showTagPopup() {
        // The categories are fetched only while the cache is null or empty; after a successful
        // fetch the popup opens with them.
        if (tagCateList.isNullOrEmpty()) {
            launch<List<TagCateEntity>> {
                onSuccess {
                    tagCateList = it
                    showTagPopupWindow()
                }
                request {
                    ApiClient.instance.gameApi.getTagCates()
                }
            }
        } else {
            showTagPopupWindow()
        }
    }

    private fun showTagPopupWindow() {
        // The up arrow is blue while a tag is selected so the open state still shows that a filter
        // is active.
        tvAllLabel.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            getDrawableRes(if (selectedTag == null) R.drawable.ic_arrow_up else R.drawable.ic_arrow_up_blue, requireContext()),
            null
        )

        // Choosing in the popup calls setSelectedTag, which may pass null to clear the filter.
        val popupWindow = InventorySquareSelectTagPopup(
            requireContext(),
            tagCateList ?: ArrayList(),
            selectedTag
        ) {
            setSelectedTag(it)
        }

        popupWindow.setOnDismissListener {
            tvAllLabel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawableRes(if (selectedTag == null) R.drawable.ic_arrow_down else R.drawable.ic_arrow_down_blue, requireContext()),
                null
            )
        }

        popupWindow.showAsDropDown(cl_filter)
    }

    // Updates label text, color and arrow for the chosen tag, or resets them to the all-tags
    // state, then reloads page 1.
    private fun setSelectedTag(tag: TagEntity?) {
        selectedTag = tag
        if (tag != null) {
            tvAllLabel.setTextColor(getColorRes(R.color.common_blue))
            tvAllLabel.text = selectedTag?.tag_name
            tvAllLabel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawableRes(R.drawable.ic_arrow_down_blue, requireContext()),
                null
            )
        } else {
            tvAllLabel.setTextColor(getColorRes(R.color.color_404040))
            tvAllLabel.text = "全部标签"
            tvAllLabel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawableRes(R.drawable.ic_arrow_down, requireContext()),
                null
            )
        }
        reloadFirstPage()
    }

    // Returns the last completely visible adapter position, or -1 minus the footer count when the
    // manager is not linear.
    fun getLastVisibleItemPosition(): Int {
        val manager = recyclerView?.layoutManager

        var lastVisibleItem = when (manager) {
            is LinearLayoutManager -> manager.findLastCompletelyVisibleItemPosition()
            else -> -1
        }

        // A position past the data is the load-more footer. Example: 10 items, position 10 and one
        // footer view give 9.
        lastVisibleItem = if (lastVisibleItem in 0 until inventoryAdapter.data.size) {
            lastVisibleItem
        } else {
            lastVisibleItem - inventoryAdapter.loadMoreViewCount
        }

        return lastVisibleItem
    }
}
