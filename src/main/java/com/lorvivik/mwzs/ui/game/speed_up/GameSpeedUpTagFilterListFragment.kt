/*
 * Shows a paged game list for one tag, with a search box that can be opened and closed and a sort
 * toggle. newInstance puts the tag ID in the fragment arguments, initExtraViews reads it, and
 * updateTagId can replace it later. Each change of tag, keyword or sort order stores the new value
 * in a field, hides the progress display and calls refresh. requestPage then sends the current
 * tag, filter IDs, sort type and keyword to the game list API. A coroutine on the search field
 * shows the clear button only while the field has text.
 */
package com.lorvivik.mwzs.ui.game.speed_up

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.textChangesFlow as textChanges
import com.lorvivik.mwzs.ui.game.BaseGameFilterListFragment
import com.lorvivik.mwzs.ui.home.good.adapter.GameCategoryAdapter
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_game_speed_up_filter_list.*
import kotlinx.coroutines.flow.collect

/**
 * @Description: 分类列表内容容器
 */
class GameSpeedUpTagFilterListFragment : BaseGameFilterListFragment() {

    /** 是否开启广告位 */
    override val isAdEnabled: Boolean = false

    /**
     * Derived from the screen width with integer division, so a 1080-pixel-wide screen gives 1080
     * * 4 / 5 = 864.
     */
    override val defaultFilterId: Int get() = DensityUtils.screenWidth() * 4 / 5

    /** 分类ID */
    private var tagId: String = ""

    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> = GameCategoryAdapter()

    /**
     * Sets the list style, the tag and the default sort "2". If the arguments or the key are
     * missing, the tag stays an empty string.
     */
    override fun initExtraViews() {
        // 设置列表样式
        listStyle = 2
        // 获取分类ID
        tagId = arguments?.getString(KEY_TAG_ID) ?: ""
        // 默认排序方式
        sortType = "2"
    }

    override fun initView() {
        super.initView()
        view_gradient.setGone()
        searchSpace.setOnClickListener(::onSearchSpaceClick)
        ivSearchTip.setOnClickListener(::onSearchTipClick)
        iv_search_clear.setOnClickListener(::onSearchClearClick)
        iv_search_close.setOnClickListener(::onSearchCloseClick)
        // Collects text changes for as long as the launchBlock scope lives. Empty text makes the
        // clear button invisible rather than gone, so the layout keeps its space.
        launchBlock {
            et_search.textChanges().collect {
                //更新清空按钮
                iv_search_clear.apply {
                    if (TextUtils.isEmpty(it)) setInvisible() else setVisible()
                }
            }
        }
        et_search.setOnEditorActionListener(::onSearchAction)
        svSort.setOnClickCheckedListener(::onSvSortChecked)
    }

    /** 请求分页 */
    override fun requestPage(page: Int) =
        ApiManager.getInstance().gameApi
            .gameList(
                page,
                tagId,
                firstFilterId.toString(),
                sortType,
                secondFilterId.toString(),
                thirdFilterId.toString(),
                0,
                fourthFilterId.toString(),
                1,
                searchText
            )

    /** 点击搜索区域，不做处理 */
    private fun onSearchSpaceClick(v: View) {
    }

    /** 点击搜索提示 */
    private fun onSearchTipClick(v: View) {
        groupSearch.setVisible()
        KeyboardUtils.showKeyboard(requireActivity(), et_search)
        //更新清空按钮
        iv_search_clear.setVisibleOrInvisible(!et_search.text.isNullOrEmpty())
    }

    /** 点击搜索关闭 */
    private fun onSearchCloseClick(v: View) {
        KeyboardUtils.hideKeyboard(requireContext(), et_search)
        et_search.setText("")
        groupSearch.setGone()
        // Reloads only when a keyword had been applied, so closing a search box that was never
        // used makes no request.
        if (searchText.isNotEmpty()) {
            applySearchText("")
        }
    }

    /** 点击清空搜索 */
    private fun onSearchClearClick(v: View) {
        et_search.setText("")
        applySearchText("")
    }

    /** 搜索框输入监听 */
    private fun onSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other editor action returns false, so its default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(requireContext(), et_search)
            applySearchText(et_search.text.toString())
            return true
        }
        return false
    }

    /** 切换排序 */
    private fun onSvSortChecked() {
        // Checked maps to "1", and unchecked goes back to the default "2".
        sortType = if (svSort.isChecked) "1" else "2"
        prepareSortReload()
        hideProgress()
        refresh()
        // Jumps the list back to the first position right after the reload starts.
        recyclerView.scrollToPosition(0)
    }

    /** 搜索关键字 */
    private var searchText = ""

    /**
     * Stores the keyword and reloads. The clear and close handlers pass an empty string to drop
     * the search.
     */
    private fun applySearchText(keyword: String) {
        searchText = keyword
        hideProgress()
        refresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_game_speed_up_filter_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val KEY_TAG_ID = "key_tag_id"

        /**
         * 创建分类列表实例
         * @param tagId 分类ID
         */
        fun newInstance(tagId: String) =
            GameSpeedUpTagFilterListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TAG_ID, tagId)
                }
            }
    }

    /** 刷新分类ID */
    fun updateTagId(tagId: String) {
        // Can be called after creation to switch tags. The new ID is read by the next requestPage
        // but is not written back into the arguments.
        this.tagId = tagId
        hideProgress()
        refresh()
    }
}
