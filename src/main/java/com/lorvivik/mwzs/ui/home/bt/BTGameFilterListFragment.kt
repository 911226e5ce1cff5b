/*
 * Shows a lazily loaded, paged list of games that can be filtered and sorted. requestPage builds
 * each request from the current sort, category, size, ranking and filter-order fields, plus the
 * tag and game type passed in through newBundle. The sort switch and the filter popup both write
 * those fields and then call refresh, so the next request picks them up and the list returns to
 * the top. Every page, first or appended, has its isList flag set from the current list style
 * before reaching the adapter. Native ads are then loaded and inserted at fixed positions.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.BtGameMultiItemEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.adapter.BtGameMultiAdapter
import com.lorvivik.mwzs.ui.home.mod.CateFilterPopup
import com.lorvivik.mwzs.ui.witget.SwitchView
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_game_filter_list.*
import io.reactivex.Observable

@Suppress("PLUGIN_WARNING")
class BTGameFilterListFragment : BaseLazyLoadListFragment<BtGameMultiItemEntity>() {

    companion object {
        // 定义显示大小的键名
        private const val KEY_SHOW_SIZE = "key_show_size"
        // 定义游戏类型的键名
        private const val KEY_GAME_TYPE = "key_game_type"
        // 定义标签ID的键名
        private const val KEY_TAG_ID = "key_tag_id"
        const val STYLE_LIST = 1
        const val STYLE_CARD = 2
        const val SORT_CHECKED = "1"
        const val SORT_UNCHECKED = "2"

        /**
         * The showSize default of true matches the fallback that resetFilterState uses when the
         * argument is missing.
         */
        fun newBundle( gameType:String,tag_id:String,showSize: Boolean = true): Bundle =
            bundleOf(KEY_GAME_TYPE to gameType,KEY_TAG_ID to tag_id,KEY_SHOW_SIZE to showSize)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ListType


    private var categoryId = 0
    private var sortOrder = 0
    private var priceFilter = 0
    /**
     * Sent as the sort parameter of every page request, and toggled between "1" and "2" by the
     * sort switch.
     */
    private var sortValue = SORT_CHECKED

    private val emptyText3 = SpanUtils.getBuilder("没有筛选结果")
        .setForegroundColor(ContextCompat.getColor(SLApp.context, R.color.text_color_main))
        .append("\n建议调整筛选条件试试")
        .create()
    // 定义一个只读属性来获取tag_id
    private val tagIdHolder: String by lazy {
        // Resolved once, on first access; a missing bundle or key gives an empty string, which is
        // then sent as tagId with every page.
        arguments?.getString(KEY_TAG_ID) ?: ""
    }

    private var listStyle = STYLE_CARD
    private var filterType = 0
    private var defaultSort = true
    private var showSize = true
    private var filterApplied = false
    private var needsReload = false
    private val selectedId = -1
    private var firstVisiblePosition = 0

    // 添加一个广告管理器
    private val adManagerHolder: GMNativeAdManager by lazy {
        // Inserts happen in order, and each insert grows the list before the next check. Example:
        // with 12 items and 3 ads, ad 0 goes to index 5 (13 items), ad 1 goes to index 10 (14
        // items), and ad 2 is skipped because 14 < 15.
        val adManager = GMNativeAdManager(getActivity2(), onAdLoadSuccess = { ads ->
            // 广告加载成功后的处理
            if (mAdapter.data.size >= 5 && ads.isNotEmpty()) {
                mAdapter.addData(5, BtGameMultiItemEntity(adData = ads[0]))
            }
            if (mAdapter.data.size >= 10 && ads.size > 1) {
                mAdapter.addData(10, BtGameMultiItemEntity(adData = ads[1]))
            }
            if (mAdapter.data.size >= 15 && ads.size > 2) {
                mAdapter.addData(15, BtGameMultiItemEntity(adData = ads[2]))
            }
        })
        // 在使用广告管理器前调用
        lifecycle.addObserver(adManager)
        adManager
    }

    override fun getLayoutId(): Int = R.layout.activity_game_filter_list
    fun setSortValue(sortValue: String) {
        this.sortValue = sortValue
    }

    fun getSortValue(): String = sortValue

    override fun initView() {
        super.initView()

        // 默认为卡片模式
        listStyle = STYLE_CARD
        // White in card mode and common_bg in list mode; toggleListStyle reapplies the same rule
        // after each switch.
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity2(), if (listStyle == STYLE_CARD) R.color.white else R.color.common_bg))  // 更新RecyclerView背景颜色

        // 初始化视图，根据列表样式设置图标
        iv_list_style.setVisibleOrInvisible(AppConfig.cachedInitConfig?.isShowGameListBigImageMode == true)
        iv_list_style.setImageResource(if (listStyle == STYLE_CARD) R.drawable.ic_list_card else R.drawable.ic_list_list)
        // 更新渐变视图的可见性
        view_gradient.visibility = if (listStyle == STYLE_CARD) View.VISIBLE else View.GONE

        svSort.setOnClickCheckedListener {
            // The new sortValue reaches the server only through the refresh that follows, because
            // requestPage reads the field at call time.
            sortValue = if (svSort.isChecked) {
                SORT_CHECKED
            } else {
                SORT_UNCHECKED
            }
            hideProgress()
            refresh()
            recyclerView.scrollToPosition(0)
        }

        tv_filter.setOnClickListener {
            showFilterPopup()
        }

        iv_list_style.setOnClickListener {
            toggleListStyle()  // 切换列表样式
        }
    }

    // 切换列表样式的方法
    private fun toggleListStyle() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Captured before the full rebind so the same item stays in view; it is restored after
        // notifyDataSetChanged.
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()  // 保存当前可见的第一个item位置
        listStyle = if (listStyle == STYLE_LIST) STYLE_CARD else STYLE_LIST
        mAdapter.data.forEach {
            // isList is true in card mode, the same mapping that setData and appendData apply to
            // incoming pages; ad entries in the list are updated too.
            it.isList = listStyle == STYLE_CARD
        }
        // 更新渐变视图的可见性
        view_gradient.visibility = if (listStyle == STYLE_CARD) View.VISIBLE else View.GONE
        iv_list_style.setImageResource(if (listStyle == STYLE_CARD) R.drawable.ic_list_card else R.drawable.ic_list_list)
        // A full rebind is needed because every item's flag changed at once.
        mAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(firstVisiblePosition)
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity2(), if (listStyle == STYLE_CARD) R.color.white else R.color.common_bg))  // 更新RecyclerView背景颜色
    }

    override fun createAdapter(): BaseQuickAdapter<BtGameMultiItemEntity, BaseViewHolder> =
        BtGameMultiAdapter(gameType = "2", sortType = sortValue)

    override val emptyText: CharSequence get() = emptyText3

    override fun setData(firstPageData: List<BtGameMultiItemEntity>) {
        firstPageData.forEach {
            it.isList = listStyle == STYLE_CARD
        }

        // 这里设置数据
        super.setData(firstPageData)
        // The filter bar appears only once a first page has been set.
        ll_filter.visibility = View.VISIBLE

        // Ads are requested after each first-page load, so the 5/10/15 insert positions refer to
        // the fresh data.
        getAdManager().loadAd()

    }


    override fun appendData(moreListData: List<BtGameMultiItemEntity>) {
        moreListData.forEach {
            it.isList = listStyle == STYLE_CARD
        }
        super.appendData(moreListData)
    }


    /**
     * Every filter field is read at call time, so setters take effect on the next refresh or page
     * load; type falls back to "2" when the argument is absent.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>> {
        return ApiManager.instance.apiService.getBtGameList(
            page,
            tagId = getTagId(),
            type = arguments?.getString(KEY_GAME_TYPE)?:"2",
            sort = sortValue,
            category_id = categoryId,
            is_size = priceFilter,
            filter_type = sortOrder,
            ranking = filterType,
        )
    }

    private fun getTagId(): String {
        return tagIdHolder
    }

    /**
     * Runs each time the popup opens, so showSize is restored from the arguments and any earlier
     * setShowSize value is dropped.
     */
    private fun resetFilterState() {
        filterApplied = false
        defaultSort = true
        showSize = arguments?.getBoolean(KEY_SHOW_SIZE, true) ?: true
    }

    private fun showFilterPopup() {
        // Runs before the popup is built, so the popup always receives filterApplied false and
        // defaultSort true.
        resetFilterState()
        tv_filter.setTextColor(ContextCompat.getColor(getActivity2(), R.color.common_blue))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity2(), R.drawable.ic_cate_filter_blue), null)
        // The label stays blue while the popup is open, and the dismiss listener turns it gray
        // again.
        val popup = CateFilterPopup(getActivity2(), categoryId, priceFilter, filterType, sortOrder,0, filterApplied, defaultSort, showSize, false, getSelectedId())

        // The callback's argument order differs from the constructor's: sort order goes to
        // sortOrder, size goes to priceFilter, and ranking goes to filterType. The fifth value is
        // ignored.
        popup.setOnFilterChangedListener { newCategoryId, newSort_order, newIsSize, newRanking, _ ->
            this.categoryId = newCategoryId
            this.priceFilter = newIsSize
            this.filterType = newRanking
            this.sortOrder = newSort_order
            hideProgress()
            refresh()
            recyclerView.scrollToPosition(0)
        }
        // 设置 PopupWindow 的 onDismissListener
        popup.setOnDismissListener {
            tv_filter.setTextColor(ContextCompat.getColor(getActivity2(), R.color.text_color_option_light))
            tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity2(), R.drawable.ic_cate_filter_gray), null)
        }
        // 显示 PopupWindow
        popup.showAsDropDown(ll_filter)
    }


    fun isFilterApplied(): Boolean = filterApplied

    fun setFilterApplied(value: Boolean) {
        filterApplied = value
    }

    /**
     * Always returns -1, since selectedId is never reassigned; this value is passed as the popup's
     * last argument.
     */
    fun getSelectedId(): Int = selectedId

    fun setCategoryId(id: Int) {
        this.categoryId = id
    }


    fun setDefaultSort(value: Boolean) {
        defaultSort = value
    }


    fun setFilterType(id: Int) {
        this.filterType = id
    }


    /**
     * needsReload is only stored and returned; nothing in this fragment reads it to trigger a
     * load.
     */
    fun getNeedsReload(): Boolean = needsReload

    fun setNeedsReload(value: Boolean) {
        needsReload = value
    }

    fun getCategoryId(): Int = categoryId

    fun setPriceFilter(value: Int) {
        this.priceFilter = value
    }


    fun getPriceFilter(): Int = priceFilter

    fun getSortOrder(): Int = sortOrder

    fun setSortOrder(value: Int) {
        this.sortOrder = value
    }

    fun getFilterType(): Int = filterType


    fun isDefaultSort(): Boolean = defaultSort

    fun isShowSize(): Boolean = showSize
    fun setShowSize(value: Boolean) {
        showSize = value
    }


    private fun getAdManager(): GMNativeAdManager = adManagerHolder


    fun getListStyle(): Int {
        return listStyle
    }

    /**
     * Only stores the value; icons, background and item flags are unchanged until the next toggle
     * or page load.
     */
    fun setListStyle(style: Int) {
        this.listStyle = style
    }


}
