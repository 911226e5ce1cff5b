/*
 * A full-width dialog at the bottom of the screen that lists platform-coin games. On open it loads
 * fetchPlatCoinGames. Once a keyword is submitted it switches to searchGames with both supportSmc
 * and supportPlatCoin set to "1". searchKeyword is the state that decides which endpoint
 * requestPage calls. startSearch sets it, the text watcher resets it to empty when the field is
 * cleared, and each change is followed by onRefresh. PlatCoinGameAdapter draws the rows, and
 * tapping a row opens the game detail screen.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.common.showToast as showMessage
import com.lorvivik.mwzs.ui.base.dialog.BaseListDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.pay.adapter.PlatCoinGameAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.fragment_support_smc_game_search_new.*
import io.reactivex.Observable

class SupportSmcGameSearchNewDialog : BaseListDialog<GameItemEntity>() {

    /**
     * An empty value selects the default platform-coin list, and a non-empty value selects keyword
     * search. requestPage reads it for every page.
     */
    private var searchKeyword = ""

    override fun getLayoutId() = R.layout.fragment_support_smc_game_search_new


    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun setDefaultWidth() {
        setDialogWidthByScreen(1f)
    }

    /**
     * Auto-loading is on, so the default list appears before any search, because searchKeyword
     * starts empty.
     */
    override fun isAutoLoad() = true

    override fun getGravity() = Gravity.BOTTOM

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun getEmptyText(): CharSequence {
        return "暂无相关游戏"
    }


    /**
     * The click listener is attached when the adapter is created. It receives the generic adapter,
     * so the item at that position is cast to GameItemEntity to get its id.
     */
    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> = PlatCoinGameAdapter().also { adapter ->
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            GameDetailActivity.Launcher.start2(requireActivity(), (quickAdapter.data[position] as GameItemEntity).id)
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // For example, with keyword "" the result of fetchPlatCoinGames(page) is returned
        // unchanged. With keyword "abc" the call becomes searchGames(page, "abc", ...) and its
        // response is reshaped below.
        return if (searchKeyword.isEmpty()) {
            ApiManager.instance.userService.fetchPlatCoinGames(page)
        } else {
            ApiManager.instance.userService.searchGames(page, searchKeyword, supportSmc = "1", supportPlatCoin = "1")
                    .map {
                        // The search response is rewrapped into a PageEntity holding only list and
                        // has_more, so both branches return the same type.
                        DataResp(it.msg, it.status, PageEntity(list = it.data.list, has_more = it.data.has_more))
                    }
        }
    }

    override fun initView() {
        super.initView()
        iv_search_clear.setOnClickListener { et_search.setText("") }


        et_search.addTextWatcher {
            afterTextChanged {
                iv_search_clear.setVisibleOrInvisible(it != null && it.isNotEmpty())
                if (it != null && it.isEmpty()) {
                    // Clearing the field returns to the default list. The keyword goes back to
                    // empty before the refresh, so requestPage falls back to fetchPlatCoinGames.
                    searchKeyword = ""
                    hideProgress()
                    onRefresh()
                }
            }
        }
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed first, so input made only of spaces counts as empty in
                // startSearch.
                startSearch(et_search.text.toString().trim())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
        iv_search_close.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun startSearch(keyword: String) {
        // An empty keyword only shows a toast. The current keyword and list stay unchanged.
        if (keyword.isEmpty()) {
            showMessage("请输入要搜索的关键字")
            return
        }
        // The keyword is set before onRefresh so the refreshed page requests take the search
        // branch.
        searchKeyword = keyword
        hideProgress()
        onRefresh()
    }


    override fun getStyleResId(): Int {
        return R.style.dialog_in_bottom_top_corner
    }

}
