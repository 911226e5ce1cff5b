/*
 * Adds category filtering, a two-state sort switch and a toggle between card and list row layouts
 * on top of GameMultiListFragment's paged game list. initView wires the sort switch, the filter
 * label and the style icon. Each filter or sort change stores the new values in the public fields,
 * reloads from the first page and scrolls to the top; subclasses can adjust the query through the
 * open prepare hooks. Every page of data, and on a toggle the adapter's loaded items, gets isList
 * set from listStyle so rows follow the chosen layout. A new filter popup is built on each tap
 * from the four filter ids and the open option flags.
 */
package com.lorvivik.mwzs.ui.game

import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ui.home.mod.CateFilterPopup
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_game_filter_list.*

/**
 * Description:     支持 [游戏分类] 筛选和[类型]筛选的基类
 */
abstract class BaseGameFilterListFragment : GameMultiListFragment() {
    // Shown by the parent list when a query returns nothing: the first line in the main text
    // colour, then a hint line.
    override val emptyText: SpannableStringBuilder =
        SpanUtils.getBuilder("没有筛选结果")
            .foregroundColor(ContextCompat.getColor(SLApp.context, R.color.text_color_main))
            .append("\n建议调整筛选条件试试")
            .create()

    override fun getLayoutId(): Int {
        return R.layout.activity_game_filter_list
    }

    // 游戏分类筛选
    var firstFilterId = 0
    // Each id starts at 0, is passed into the popup and is overwritten by the popup's callback.
    var secondFilterId = 0
    var thirdFilterId = 0
    var fourthFilterId = 0
    var sortReversed = false
    open var filterDirty = false
    // Row index saved before a style switch, so the same item is scrolled back into view after
    // every row is rebound.
    private var firstVisiblePosition: Int = 0

    // 默认为列表大图样式
    @ListType
    var listStyle = LIST_STYLE_CARD
    // Starts as SORT_TYPE_TWO, matching the unchecked svSort; onSortChanged rewrites it from the
    // switch state.
    var sortType = SORT_TYPE_TWO
    open var showAllOption = true
    open var enableSingleSelect = true
    open var showCateCount = true
    // Passed to the popup as its layoutWidth (-1 = MATCH_PARENT).
    open val defaultFilterId: Int = -1

    // Kept only in source, so it marks listStyle for tooling and does not exist at runtime.
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListType

    /**
     * 显示分类筛选弹框前，准备数据
     */
    open fun prepareFilterPopup() {

    }

    /**
     * 排序规则改变，在刷新列表前的准备工作
     */
    open fun prepareSortReload() {

    }

    open fun initExtraViews() {

    }

    override fun appendData(moreListData: List<GameMultiItemEntity>) {
        // Marks each incoming item with the current style before the parent adds it, so pages
        // loaded after a toggle match the earlier rows.
        moreListData.forEach { it.isList = listStyle == LIST_STYLE_CARD }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        firstPageData.forEach { it.isList = listStyle == LIST_STYLE_CARD }
        super.setData(firstPageData)
        // The filter bar becomes visible only once a first page has arrived.
        ll_filter.visibility = View.VISIBLE
    }

    override fun initView() {
        super.initView()
        // Subclass views are set up after the parent's initView and before this class wires its
        // own views.
        initExtraViews()

        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                mActivity,
                if (listStyle == LIST_STYLE_CARD) {
                    R.color.white
                } else {
                    R.color.common_bg
                }
            )
        )

        // The icon shows only when the cached init config enables big-image mode; when that config
        // is null, the icon is invisible but still keeps its layout space.
        iv_list_style.setVisibleOrInvisible(AppConfig.cachedInitConfig?.isShowGameListBigImageMode == true)
        iv_list_style.setImageResource(
            if (listStyle == LIST_STYLE_CARD) {
                R.drawable.ic_list_card
            } else {
                R.drawable.ic_list_list
            }
        )

        view_gradient.visibility = if (listStyle == LIST_STYLE_CARD) View.VISIBLE else View.GONE

        svSort.setOnClickCheckedListener {
            onSortChanged()
        }

        tv_filter.setOnClickListener {
            showFilterPopup()
        }

        iv_list_style.setOnClickListener {
            toggleListStyle()
        }
    }

    /**
     * 列表样式
     */
    private fun toggleListStyle() {
        firstVisiblePosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Any value other than the two style constants falls back to list style.
        listStyle = when (listStyle) {
            LIST_STYLE_CARD -> LIST_STYLE_LIST
            LIST_STYLE_LIST -> LIST_STYLE_CARD
            else -> LIST_STYLE_LIST
        }
        // Rewrites the items already loaded, not only new pages; the full notifyDataSetChanged
        // below then rebinds all of them.
        mAdapter.data.forEach {
            (it as GameMultiItemEntity).isList = listStyle == LIST_STYLE_CARD
        }

        view_gradient.visibility = if (listStyle == LIST_STYLE_CARD) View.VISIBLE else View.GONE
        iv_list_style.setVisibleOrInvisible(AppConfig.cachedInitConfig?.isShowGameListBigImageMode == true)
        iv_list_style.setImageResource(
            if (listStyle == LIST_STYLE_CARD) {
                R.drawable.ic_list_card
            } else {
                R.drawable.ic_list_list
            }
        )
        mAdapter.notifyDataSetChanged()
        // Scrolls back to the saved index, so the item that was at the top stays in view after the
        // rebind.
        recyclerView.scrollToPosition(firstVisiblePosition)
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                mActivity,
                if (listStyle == LIST_STYLE_CARD) {
                    R.color.white
                } else {
                    R.color.common_bg
                }
            )
        )
    }

    /**
     * 分类筛选
     */
    private fun showFilterPopup() {
        prepareFilterPopup()
        // The label turns blue while the popup is open; the dismiss listener sets it back to gray.
        tv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(mActivity, R.drawable.ic_cate_filter_blue),
            null
        )
        // Ids go in as first, third, fourth, second, with 0 in the fifth slot. The callback
        // returns cateId, difId, categoryId and sortType, which are stored as first, second, third
        // and fourth.
        val cateFilterPopup = CateFilterPopup(
            mActivity,
            firstFilterId,
            thirdFilterId,
            fourthFilterId,
            secondFilterId,
            0,
            showAllOption,
            enableSingleSelect,
            showCateCount,
            layoutWidth = defaultFilterId
        )
        cateFilterPopup.setOnFilterChangedListener { cateId, difId, categoryId, sortType, _ ->
                this.firstFilterId = cateId
                this.thirdFilterId = categoryId
                this.fourthFilterId = sortType
                this.secondFilterId = difId

                // After the choices are stored, the list reloads from page one and jumps to the
                // top.
                hideProgress()
                refresh()
                recyclerView.scrollToPosition(0)
            }
        cateFilterPopup.setOnDismissListener { resetFilterButton() }
        cateFilterPopup.showAsDropDown(ll_filter)
    }

    private fun onSortChanged() {
        // A checked switch selects SORT_TYPE_ONE; unchecked selects SORT_TYPE_TWO.
        sortType = if (svSort.isChecked) SORT_TYPE_ONE else SORT_TYPE_TWO

        // Runs after sortType is updated but before refresh, so a subclass can adapt its query to
        // the new order.
        prepareSortReload()

        hideProgress()
        refresh()
        recyclerView.scrollToPosition(0)
    }

    private fun resetFilterButton() {
        tv_filter.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_option_light))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(mActivity, R.drawable.ic_cate_filter_gray),
            null
        )
    }

    // The style constants are the only values listStyle is set to here; the sort constants are the
    // strings held in sortType.
    companion object {
        /**
         * 列表样式 -- 列表
         */
        const val LIST_STYLE_LIST = 0x01

        /**
         * 列表样式 -- 大图
         */
        const val LIST_STYLE_CARD = 0x02

        /**
         * 游戏类型筛选
         */
        const val GAME_TYPE_IDS = "2,4"

        const val SORT_TYPE_ONE = "1"
        const val DEFAULT_SORT_TYPE = SORT_TYPE_ONE
        const val SORT_TYPE_TWO = "2"
        const val SORT_TYPE_THREE = "3"
    }
}
