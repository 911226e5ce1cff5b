/*
 * Lists games payable with platform coins and lets the user narrow the list by keyword. Paging
 * goes through BaseListActivity, which calls requestPage. keyword changes only in performSearch,
 * which runs from the clear icon, the keyboard search action or the search button. performSearch
 * then calls onRefresh, so requestPage reloads from the chosen endpoint. Typing alone never
 * reloads the list: the text-change flow only shows or hides the clear icon. Tapping a row opens
 * that game's detail page.
 */
package com.lorvivik.mwzs.ui.mine.pay

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.textChangesFlow as textChanges
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.pay.adapter.PlatCoinGameAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.KeyboardUtils
import io.reactivex.Observable
import kotlinx.coroutines.flow.collect

/**
 * 平台币更多游戏页面 为平台币用户提供更多游戏选择的页面
 */
class PlatCoinMoreGameActivity : BaseListActivity<GameItemEntity>() {

    /**
     * 关键词
     */
    private var keyword: String = ""

    override fun isRefreshEnabled(): Boolean = true
    override val contentLayoutEnabled: Boolean = true

    override fun getStateView(): SimpleMultiStateView
        = findViewById(R.id.stateView)

    override fun initView() {
        super.initView()
        setTitleText("更多游戏")
        findViewById<TextView>(R.id.tv_right).text = "充值"
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            startActivity(Intent(this, PlatCoinRechargeActivity::class.java))
        }
        // Clearing the box also runs performSearch, which sets keyword to "" and so brings back
        // the unfiltered coin game list.
        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener {
            findViewById<REditText>(R.id.et_search).setText("")
            findViewById<REditText>(R.id.et_search).hint = "搜索你想要的游戏"
            this.performSearch()
        }
        findViewById<REditText>(R.id.et_search).run {
            // The collector runs in a coroutine from launchBlock. Empty text uses INVISIBLE rather
            // than GONE, so the icon keeps its layout space.
            this@PlatCoinMoreGameActivity.launchBlock {
            textChanges()
                    .collect {
                        if (TextUtils.isEmpty(it)) {
                            this@PlatCoinMoreGameActivity.findViewById<ImageView>(R.id.iv_search_clear).visibility = View.INVISIBLE
                        } else {
                            this@PlatCoinMoreGameActivity.findViewById<ImageView>(R.id.iv_search_clear).visibility = View.VISIBLE
                        }
                    }
            }
            // Returning true consumes the search action. Any other action returns false so its
            // default handling still applies.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch()
                    true
                } else false
            }
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener { performSearch() }
        initExtras()
    }

    override fun getLayoutId() = R.layout.activity_plat_coin_more

    /**
     * For example, keyword "" calls getPlatCoinGameList(page), while keyword "rpg" calls
     * searchGame with page, "rpg" and quick_pay "1".
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> =
            if (keyword.isEmpty()){
                ApiManager.getInstance().userService.getPlatCoinGameList(page)
            }else{
                ApiManager.getInstance().userService.searchGame(page = page, keyword = keyword, quick_pay = "1").map {
                    // Rewraps the search response so both branches return the same type. msg and
                    // status are kept, and only list and has_more are copied into a new
                    // PageEntity.
                    DataResp(it.msg,it.status, PageEntity(list = it.data.list, has_more = it.data.has_more))
                }
            }



    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        return PlatCoinGameAdapter().apply {
            // The clicked row's id is passed to the detail screen as gid.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as GameItemEntity
                GameDetailActivity.Launcher.start2(mActivity, gid = item.id)
            }
        }
    }


    private fun initExtras() {
    }

    /**
     * 执行搜索
     */
    private fun performSearch() {
        // Trimming makes whitespace-only input an empty keyword, so it falls back to the plain
        // coin game list.
        keyword = findViewById<REditText>(R.id.et_search).text.toString().trim()
        hideProgress()
        onRefresh()
        // The keyboard is hidden after the reload has been started.
        KeyboardUtils.KeyboardHider.hideSoftInput(this)
    }


}
