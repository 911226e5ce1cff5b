/*
 * Searches games by keyword and lists them with the paging and rows of
 * RecommendPlayedGameListFragment. initData is overridden so nothing loads on open; the box gets
 * the focus and the keyboard. Each search from the keyboard's search key loads the first page
 * again, and requestPage maps the search answer to the page shape the parent expects.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.view.inputmethod.EditorInfo
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.utils.KeyboardUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_recommend_game_result.*

/**
 * 安利-搜索：按关键字搜游戏，结果行与“玩过”相同，点“安利”去写评价
 * 由安利页的搜索框打开（FrgContainerActivity，参数 eventId）
 */
class RecommendGameSearchFragment : RecommendPlayedGameListFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_recommend_game_result

    override fun initView() {
        super.initView()
        // eventId from the arguments becomes the parent's sourceName.
        sourceName = arguments?.getString("eventId").orEmpty()
        left_icon.setOnClickListener { mActivity.finish() }
        // Only clears the box. The list shown keeps its results.
        right_icon.setOnClickListener { et_search.setText(null) }
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Nothing is listed until a keyword is searched; the box takes the focus instead.
     */
    override fun initData() {
        et_search.requestFocus()
        KeyboardUtils.showKeyboard(mActivity, et_search)
    }

    private fun search() {
        // A blank keyword is ignored, and the keyboard stays open.
        if (et_search.text.isNullOrBlank()) return
        KeyboardUtils.hideKeyboard(mActivity, et_search)
        loadFirstPage()
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // The keyword is read from the box on every page request, so later pages use the text
        // present at that moment.
        return ApiManager.getInstance().userService.searchGamesPage(page, et_search.text.toString().trim(), refresh = "1").map {
            // Only the games of the answer are listed (its tag list is not shown here).
            DataResp(it.msg, it.status, PageEntity(list = it.data.list, has_more = it.data.has_more))
        }
    }
}
