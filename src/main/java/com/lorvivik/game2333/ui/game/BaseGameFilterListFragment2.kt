/*
 * Adds a sort, category-filter and list/card style toolbar on top of the shared game list. A
 * change of sort choice sets sortType, and the filter popup writes the four category ids. Either
 * change then shows the loading view, calls refreshData and jumps back to the top. The style
 * toggle flips listStyle and rewrites isList on every loaded item, and each newly loaded page gets
 * the same flag before it reaches the base class. Subclasses customise the toolbar through the
 * initFilterViews and prepareFilterPopup hooks.
 */
package com.lorvivik.game2333.ui.game

import android.view.View
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.game2333.ui.game.adapter.GameMultiAdapter2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameMultiItemEntity2
import com.lorvivik.mwzs.ui.home.mod.CateFilterPopup
import kotlinx.android.synthetic.main.activity_game_filter_list2.*

/**
 * Description: 基础游戏筛选列表Fragment
 */

abstract class BaseGameFilterListFragment2 : BaseGameMultiListFragment2() {

    companion object {
        private const val TAG = "TagGameFilterListFragment"

        private const val KEY_TAG_ID2 = "key_tag_id"
        private const val KEY_GAME_TYPE = "key_game_type"

        const val TYPE_ONE2 = "1"
        const val TYPE_TWO2 = "2"

        const val SORT_ONE = "1"
        const val SORT_TWO = "2"
        const val SORT_THREE = "3"
        const val SORT_FOUR = "4"

        const val STYLE_LIST = 1
        const val STYLE_CARD = 2
    }

    // Limits listStyle to STYLE_LIST or STYLE_CARD at compile time; the annotation is not kept at
    // runtime.
    @IntDef(STYLE_LIST, STYLE_CARD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListType

    /**
     * 一级分类id
     */
    var firstFilterId = 0
    /**
     * 三级分类id
     */
    var thirdFilterId = 0

    var fourthFilterId = 0

    /**
     * 二级分类id，品类Id
     */
    var secondFilterId = 0

    /**
     * 切换列表样式前的首个可见位置
     */
    private var firstVisiblePosition: Int = 0

    var filterApplied = false

    // Only the values "new_list_default" and "hot_list_default" make sort changes report analytics
    // events; any other value reports nothing.
    var listSourceKey: String = ""

    /**
     * 筛选 排序方式
     */
    var sortType = TYPE_TWO2

    // Starts as card style; every item's isList is derived from it as listStyle == STYLE_CARD.
    @ListType
    var listStyle = STYLE_CARD

    private val emptyText: String = "暂无内容"

    // These three flags are passed unchanged to CateFilterPopup each time it is opened.
    var enableFirstFilter = true
    var enableSecondFilter = true
    var enableThirdFilter = true


    override fun getLayoutId(): Int = R.layout.activity_game_filter_list2

    // Hook for subclasses, run after the base view setup but before the toolbar is styled and
    // wired.
    open fun initFilterViews() {

    }

    override fun initView() {
        super.initView()
        initFilterViews()
        // The icon and the gradient overlay follow the starting style; handleListStyleClick
        // repeats the same two steps after each toggle.
        iv_list_style.setImageResource(if (listStyle == STYLE_CARD) R.drawable.ic_list_card else R.drawable.ic_list_list)
        view_gradient.visibility = if (listStyle == STYLE_CARD) View.VISIBLE else View.GONE
        // rb_default selects TYPE_TWO2 and rb_update selects TYPE_ONE2; any other id leaves
        // sortType as it was but still reloads.
        rg_sort_type.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_default -> {
                    sortType = TYPE_TWO2

                    // The event name depends on both the new sort choice and where the list came
                    // from, so the same button reports different events per source.
                    if (listSourceKey == "new_list_default") {
                        UmengStats.onEvent(mContext, "casual_hot_list_change")}
                    if (listSourceKey == "hot_list_default") {
                        UmengStats.onEvent(mContext, "casual_hot_list_default")}
                }
                R.id.rb_update -> {
                    sortType = TYPE_ONE2

                    if (listSourceKey == "new_list_default") {
                        UmengStats.onEvent(mContext, "casual_new_list_default")}
                    if (listSourceKey == "hot_list_default") {
                        UmengStats.onEvent(mContext, "casual_new_list_change")}
                }
            }
            // The reload happens after sortType is set, so refreshData runs with the new sort
            // value.
            showLoadingView()
            refreshData()
            recyclerView.scrollToPosition(0)
        }
        tv_filter.setOnClickListener {
            UmengStats.onEvent(mContext, "casual_Label_screening")
            handleFilterClick()

        }
        iv_list_style.setOnClickListener {
            handleListStyleClick()
        }
        // Registration happens only for GameMultiAdapter2; onDestroyView unregisters under the
        // same check so the two calls stay paired.
        mAdapter.let {
            if (it is GameMultiAdapter2) {
                it.registerReceiver(mContext)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.let {
            if (it is GameMultiAdapter2) {
                it.unregisterReceiver(mContext)
            }
        }
    }

    // Flags are set before super so the base class receives items already marked for the current
    // style.
    override fun onFirstPageLoaded(firstPageData: MutableList<GameMultiItemEntity2>) {
        firstPageData.forEach {
            it.isList = listStyle == STYLE_CARD
        }
        super.onFirstPageLoaded(firstPageData)
        // The filter bar stays hidden until the first page has loaded.
        ll_filter.visibility = View.VISIBLE

    }

    override fun onMoreListLoaded(moreListData: MutableList<GameMultiItemEntity2>) {
        moreListData.forEach {
            it.isList = listStyle == STYLE_CARD
        }
        super.onMoreListLoaded(moreListData)
    }

    override fun getEmptyText(): String = emptyText

    /**
     * 处理列表切换点击
     */
    private fun handleListStyleClick() {
        UmengStats.onEvent(mContext, if (listStyle == STYLE_CARD) "casual_other_card_button" else "casual_other_list_button")
        // The position is read before the adapter refresh so the user returns to the same item
        // afterwards; this step requires a LinearLayoutManager.
        firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        listStyle = if (listStyle == STYLE_LIST) STYLE_CARD else STYLE_LIST
        // Items are updated in place, and notifyDataSetChanged then rebinds them all with the new
        // style.
        mAdapter.data.forEach {
            it.isList = listStyle == STYLE_CARD
        }
        iv_list_style.setImageResource(if (listStyle == STYLE_CARD) R.drawable.ic_list_card else R.drawable.ic_list_list)
        view_gradient.visibility = if (listStyle == STYLE_CARD) View.VISIBLE else View.GONE
        mAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(firstVisiblePosition)
    }

    /**
     * 处理下拉筛选点击
     */
    private fun handleFilterClick() {

        // Runs before the popup is built, so a subclass can still adjust the ids or enable flags
        // that are passed in.
        prepareFilterPopup()
        tv_filter.setTextColor(ContextCompat.getColor(mContext, R.color.common_green))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(
                mContext, R.drawable.ic_cate_filter_blue), null)
        // The popup opens on the currently applied ids, so reopening it shows the previous
        // selection.
        val popup = CateFilterPopup(mContext, firstFilterId, thirdFilterId, fourthFilterId, secondFilterId, enableFirstFilter, enableSecondFilter, enableThirdFilter)
        popup.setOnFilterListener { firstCatId, secondCatId, thirdCatId, fourthCatId ->
            firstFilterId = firstCatId
            thirdFilterId = thirdCatId
            fourthFilterId = fourthCatId
            secondFilterId = secondCatId
            showLoadingView()
            refreshData()
            recyclerView.scrollToPosition(0)
        }
        // Dismissal puts back the gray text and icon that handleFilterClick replaced with green
        // and blue.
        popup.setOnDismissListener {
            tv_filter.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_option_light))
            tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_cate_filter_gray), null)
        }
        popup.showAsDropDown(ll_filter)


    }

    open fun prepareFilterPopup() {

    }
}
