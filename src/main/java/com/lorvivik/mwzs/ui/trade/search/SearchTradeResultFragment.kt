/*
 * Shows trade search results in a two-column grid built on BaseListFragment. newInstance() stores
 * the starting keyword in the arguments, and initView() reads it back into the keyword field.
 * requestPage() sends that keyword with each page number to the searchTrade API. search() swaps in
 * a new keyword and reloads, and setData() replaces the adapter contents with the first page and
 * scrolls to the top.
 */
package com.lorvivik.mwzs.ui.trade.search

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.trade.TradeListEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.trade.TradeMainAdapter
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_base_list.*

class SearchTradeResultFragment : BaseListFragment<TradeListEntity>() {

    companion object {
        /**关键字key
         */
        private const val KEY_KEYWORD = "key_keyword"

        /**创建带关键字的[SearchTradeResultFragment]
         */
        fun newInstance(keyword: String): SearchTradeResultFragment {
            val fragment = SearchTradeResultFragment()
            val bundle = Bundle().apply {
                putString(KEY_KEYWORD, keyword)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // refreshEnabled reads this value, and nothing in this class changes it from false.
    private var enableLoadMore = false

    /**关键字
     * */
    private var keyword = ""

    // The list is replaced rather than appended to, and then scrolled to position 0, so a new
    // search does not start partway down the old results.
    override fun setData(firstPageData: List<TradeListEntity>) {
        adapter.setNewData(firstPageData)
        recyclerView.scrollToPosition(0)
    }

    override fun initView() {
        super.initView()

        refreshView.setBackgroundColor(ContextCompat.getColor(activity2, R.color.white))

        recyclerView.addItemDecoration(SpacesItemDecoration(14, 10))

        // When the argument is missing, the keyword becomes an empty string, and requestPage()
        // still sends it.
        keyword = arguments?.getString(KEY_KEYWORD) ?: ""
    }

    override val refreshEnabled get() = enableLoadMore

    override fun createAdapter() = TradeMainAdapter()

    // Two-column grid; GridLayoutManager extends LinearLayoutManager, so it fits this type.
    override val layoutManager: LinearLayoutManager by lazy { GridLayoutManager(activity2, 2) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The keyword is assigned before refresh(), so any page requested by that reload uses the new
    // term.
    fun search(keyword: String) {
        this.keyword = keyword
        hideProgress()
        refresh()
    }

    // The page number comes from the base class's paging, and the keyword is whatever initView()
    // or the latest search() set.
    override fun requestPage(page: Int) = ApiClient.instance.generalService.searchTrade(page, keyword)

}
