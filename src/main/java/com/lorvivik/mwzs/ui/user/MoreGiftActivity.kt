/*
 * Lists games that have gifts in a paged list with refresh and load-more, filtered by a search
 * keyword and a game type picked from a dropdown popup. The fields keyword, gameType and total are
 * read by createPageRequest each time the base class asks for a page, so every handler sets them
 * before calling refreshData. Search can start from the keyboard action, the search button or the
 * clear button, and all three go through performSearch. Each type choice dismisses the popup and
 * reloads only when the type actually changes. Tapping a game opens its detail page.
 */
package com.lorvivik.mwzs.ui.user

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.textChangesFlow
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkListActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.user.adapter.MoreGiftAdapter
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.Md5Util
import kotlinx.android.synthetic.main.activity_more_gift.*
import kotlinx.android.synthetic.main.popu_gift_game_type.view.*
import io.reactivex.Observable
import kotlinx.coroutines.flow.collect

/**
 * 更多礼包列表页
 */
class MoreGiftActivity : BaseSdkListActivity<GameItemEntity>() {
    /**
     * This holds the last value given to onErrorCode and starts at 0. It is sent with every page
     * request and included in the signature.
     */
    private var total = 0
    override fun isLoadMoreEnabled(): Boolean = true
    override fun isRefreshEnabled(): Boolean = true

    /**
     * Keeping the total reported by the base class lets the next createPageRequest send it back.
     */
    override fun onErrorCode(total: Int) {
        this.total = total
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // The fields are hashed in a fixed order. For example, keyword "abc", type "1", page 1 and
        // total 0 give "appid=1000&title=abc&type=1&page=1&total=0&version_code=20000" followed by
        // the suffix.
        val sign = Md5Util.md5(
            "appid=1000&title=$keyword&type=$gameType&page=$page&total=$total&version_code=20000" + "YOUR_SIGN_KEY"
        )
        return RetrofitClient.getApi().getMoreGiftList(page, total, sign, keyword = keyword, type = gameType)
    }

    override fun getEmptyText(): CharSequence = "暂无相关游戏"
    /**
     * Both fields start empty, and the empty gameType is also what the "all" option in the popup
     * selects.
     */
    private var keyword = ""
    private var gameType = ""

    /**
     * Because this screen uses its own layout, getStateView must return that layout's stateView
     * rather than the base one.
     */
    override fun getLayoutId(): Int = R.layout.activity_more_gift

    override fun getStateView(): SimpleMultiStateView {
        return stateView
    }

    override fun initView() {
        super.initView()
        setTitleText("更多礼包")
        // The text action on the right is swapped for an icon that opens the type filter popup.
        tv_right.setGone()
        iv_right.setVisible()
        iv_right.setImageResource(R.drawable.ic_more_icon)
        iv_right.setOnClickListener(this::onFilterClick)
        iv_search_clear.setOnClickListener(this::onClearSearchClick)
        // show the clear button only while the search box has text
        launchBlock {
            et_search.textChangesFlow().collect {
                if (TextUtils.isEmpty(it)) {
                    iv_search_clear.visibility = View.INVISIBLE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }
        }
        et_search.setOnEditorActionListener(this::onEditorAction)
        tv_search.setOnClickListener(this::onSearchClick)
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> =
        MoreGiftAdapter().apply {
            setOnItemClickListener(this@MoreGiftActivity::onItemClick)
        }

    private fun onSearchClick(view: View) {
        performSearch()
    }

    private fun onClearSearchClick(view: View) {
        // After the box is cleared, performSearch reads an empty keyword and reloads the
        // unfiltered list.
        et_search.setText("")
        et_search.hint = "搜索你想要的游戏"
        performSearch()
    }

    private fun onFilterClick(view: View) {
        showFilterPopup()
    }

    /**
     * The popup closes first in every case, so picking the type already selected only dismisses it
     * without a reload.
     */
    private fun onOtherTypeClick(popu: CommonPopup, view: View) {
        popu.dismiss()
        if (gameType != "2") {
            gameType = "2"
            showLoadingState()
            refreshData()
        }
    }

    private fun performSearch() {
        // The keyword is trimmed, so "  abc " is searched as "abc". The loading state is shown
        // before refreshData so the old rows are covered while the new page loads.
        keyword = et_search.text.toString().trim()
        showLoadingState()
        refreshData()
        KeyboardUtils.hideKeyboard(this)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = adapter.data[i] as GameItemEntity
        GameDetailActivity.start2(activity, item.id, "2")
    }

    private fun bindFilterPopup(popu: CommonPopup, view: View) {
        // The current type is shown in blue and the other two in grey. Any value other than "1" or
        // "2" highlights the "all" option.
        when (gameType) {
            "1" -> {
                view.tvAll.setTextColor(R.color.color_404040.getColorRes())
                view.tvBt.setTextColor(R.color.common_blue.getColorRes())
                view.tvOther.setTextColor(R.color.color_404040.getColorRes())
            }
            "2" -> {
                view.tvAll.setTextColor(R.color.color_404040.getColorRes())
                view.tvBt.setTextColor(R.color.color_404040.getColorRes())
                view.tvOther.setTextColor(R.color.common_blue.getColorRes())
            }
            else -> {
                view.tvAll.setTextColor(R.color.common_blue.getColorRes())
                view.tvBt.setTextColor(R.color.color_404040.getColorRes())
                view.tvOther.setTextColor(R.color.color_404040.getColorRes())
            }
        }
        // These listeners capture this popup instance, so each handler can dismiss the popup that
        // was actually shown.
        view.tvAll.setOnClickListener { onAllTypeClick(popu, it) }
        view.tvBt.setOnClickListener { onBtTypeClick(popu, it) }
        view.tvOther.setOnClickListener { onOtherTypeClick(popu, it) }
    }

    private fun onBtTypeClick(popu: CommonPopup, view: View) {
        popu.dismiss()
        if (gameType != "1") {
            gameType = "1"
            showLoadingState()
            refreshData()
        }
    }

    private fun onAllTypeClick(popu: CommonPopup, view: View) {
        popu.dismiss()
        if (gameType != "") {
            gameType = ""
            showLoadingState()
            refreshData()
        }
    }

    private fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        // Returning true consumes only the search action, while other editor actions fall through
        // to default handling.
        return if (i == EditorInfo.IME_ACTION_SEARCH) {
            performSearch()
            true
        } else {
            false
        }
    }

    private fun showFilterPopup() {
        // A new popup is built on each tap, and bindFilterPopup colours and wires it when its view
        // inflates. It is then anchored below the filter icon.
        CommonPopup.builder(activity)
            .setView(R.layout.popu_gift_game_type)
            .setViewInflateListener(this::bindFilterPopup)
            .create()
            .showAsDropDown(iv_right)
    }
}
