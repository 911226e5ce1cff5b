/*
 * A dialog that searches games by keyword with supportSmc set to "1" and labels each result by
 * whether it supports platform-coin payment. Nothing is requested until the user submits a
 * non-empty keyword, either with the keyboard search action or the search button. startSearch
 * stores that keyword in searchKeyword, which requestPage reads for every page, and then calls the
 * base list dialog's onRefresh. Clearing the text empties the list without sending a new query.
 * Tapping a row opens the game detail screen for that game.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlOptions
import com.lorvivik.mwzs.ext.setTitleAndSubtitle as setTitleTexts
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.common.showToast as showMessage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BaseListDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.fragment_support_smc_game_search.*
import io.reactivex.Observable

/**
 * entryType only affects the hint text on each row. TYPE_NORMAL and TYPE_PLAT_COIN both show the
 * support hints, and any other value gives an empty hint.
 */
class SupportSmcGameSearchDialog(private val entryType: Int = TYPE_NORMAL) : BaseListDialog<GameItemEntity> () {
    /**
     * 是否是普通的搜索
     */
    private val isNormalEntry: Boolean = entryType == TYPE_NORMAL

    /**
     * 是否是平台币入口
     */
    private val isPlatCoinEntry: Boolean = entryType == TYPE_PLAT_COIN

    /**
     * Only startSearch assigns this keyword, so it stays empty until the first search is
     * submitted.
     */
    private var searchKeyword: String = ""

    companion object {
        const val TYPE_NORMAL = 0

        const val TYPE_PLAT_COIN = 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_support_smc_game_search
    }

    override fun getStyleResId(): Int {
        return R.style.dialog_bg_transparent
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun setDefaultWidth() {
        setDialogWidthByScreen(0.9f)
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun getEmptyText(): CharSequence {
        return "暂无相关游戏"
    }

    /**
     * Auto-loading is off, so the first request comes from startSearch and not from opening the
     * dialog.
     */
    override fun isAutoLoad(): Boolean {
        return false
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_smc_game_search) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                // The hint text and its colour both depend on isSupportUsePlatCoin. A supported
                // game gets the support hint in common_blue, and any other game gets the
                // unsupported hint in red.
                helper.setImageUrlOptions(R.id.iv_game, item.thumb)
                        .setTitleTexts(R.id.tv_game_name, item.title_one, item.title_two)
                        .setText(R.id.tv_plat_coin_support, if (item.isSupportUsePlatCoin) getSupportHint() else getPlatCoinHint())
                        .setTextColor(R.id.tv_plat_coin_support, getColorRes(if (item.isSupportUsePlatCoin) R.color.common_blue else R.color.red))
            }
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiManager.instance.userService.searchGames(page, searchKeyword, supportSmc = "1")
                .map {
                    // The search response is rebuilt as a new DataResp whose PageEntity carries
                    // only list and has_more, so the result matches the Observable type the base
                    // dialog expects.
                    DataResp(it.msg, it.status, PageEntity(list = it.data.list, has_more = it.data.has_more))
                }
    }

    override fun initView() {
        super.initView()
        iv_search_clear.setOnClickListener { et_search.setText("") }

        // position indexes the adapter's current data, so the tap opens the detail screen for the
        // game shown in that row.
        getListAdapter().setOnItemClickListener { _, _, position ->
            GameDetailActivity.Launcher.start2(requireActivity(), getListAdapter().data[position].id)
        }

        et_search.addTextWatcher {
            afterTextChanged {
                // The clear icon is made invisible rather than removed, so the layout keeps its
                // space while the field is empty.
                iv_search_clear.setVisibleOrInvisible(it != null && it.isNotEmpty())
                if (it != null && it.isEmpty()) {
                    // Emptying the field drops the shown results, but searchKeyword keeps its last
                    // value here.
                    getListAdapter().setNewData(null)
                }
            }
        }
        // Returning true consumes only the search action. Any other editor action returns false
        // and falls through to default handling.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(et_search.text.toString().trim())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        // The field takes focus when the view is set up, so the user can type right away.
        et_search.requestFocus()
        tv_search.setOnClickListener {
            startSearch(et_search.text.toString().trim())
        }
        iv_close.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun startSearch(keyword: String) {
        // Callers trim the text first, so input made only of spaces also ends here with a toast,
        // and both keyword and list stay unchanged.
        if (keyword.isEmpty()) {
            showMessage("请输入要搜索的关键字")
            return
        }
        // The keyword must be stored before onRefresh, because the page requests that follow read
        // searchKeyword.
        searchKeyword = keyword
        hideProgress()
        onRefresh()
    }

    /**
     * The hint for games without platform-coin support. Like getSupportHint, it returns an empty
     * string when entryType is neither constant.
     */
    private fun getPlatCoinHint(): String {
        return when {
            isNormalEntry || isPlatCoinEntry -> "不支持平台币支付"
            else -> ""
        }
    }

    /**
     * 获取支持平台币的提示信息
     */
    private fun getSupportHint(): String {
        return when {
            isNormalEntry || isPlatCoinEntry -> "支持平台币支付"
            else -> ""
        }
    }
}
