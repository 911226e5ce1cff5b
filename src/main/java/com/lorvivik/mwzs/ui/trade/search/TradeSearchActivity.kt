/*
 * Runs the trade-center search screen. It has a text field, a flow of past search terms stored in
 * the app database, and a result fragment that is added to nav_host_fragment once and afterwards
 * only shown or hidden. Searches from the search button, the keyboard's search action or a tapped
 * history tag all go through performSearch. That method shows the fragment, runs the search on it
 * and moves the term to the front of the history, both in memory and in the database. historyList
 * is the in-memory history, and the tag adapter is notified after every change to it. Back first
 * hides the results and clears the field, and only a later back leaves the screen.
 */
package com.lorvivik.mwzs.ui.trade.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.search.trade.TradeSearchHistoryEntity
import com.lorvivik.mwzs.ext.focusAndShowInput
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setTextAtEnd
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_trade_search.*
import kotlinx.android.synthetic.main.item_tag_search_hot_tag.view.*
import kotlinx.coroutines.delay

/**
 * @描述: 交易中心 - 搜索
 */
class TradeSearchActivity : BaseActivity() {

    companion object {
        /**
         * Passes the optional keyword as the mKeyword extra and uses alpha_keep for both the enter
         * and exit animations.
         */
        fun start(context: Activity, s: String? = null) {
            val intent = Intent(context, TradeSearchActivity::class.java)
            intent.putExtra("mKeyword", s)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
        }
    }

    /**
     * Null when the screen was started without a keyword; read once, on first use.
     */
    private val keyword by lazy {
        intent.getStringExtra("mKeyword")
    }

    private val historyList by lazy {
        ArrayList<TradeSearchHistoryEntity>()
    }

    /**
     * Held as a Lazy object rather than a delegate, so every use goes through .value; it is built
     * over historyList, and notifyDataChanged is called after each change to that list.
     */
    private val hotTagAdapter = lazy {
        SearchHistoryTagAdapter(historyList)
    }

    override fun getLayoutId() = R.layout.activity_trade_search

    override fun initView() {
        iv_back.setOnClickListener { onBackPressed() }

        tv_search.setOnClickListener { performSearch(et_search.text.toString().trim()) }

        iv_history_del.setOnClickListener {
            // The database table is emptied only on confirmation, and the in-memory list, the tags
            // and the history section are cleared only after the delete succeeds.
            DialogUtils.showConfirmDialog(this, false, "是否清空历史记录", "是", "否", posClickListener = {
                AppDatabase.dataBase
                    .searchTradeHistoryDao()
                    .deleteAllHistory()
                    .subscribeSafely(onSuccess = {
                        historyList.clear()
                        hotTagAdapter.value.notifyDataChanged()
                        ctl_history.gone()
                    })
            })
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This covers both clearing by hand and setText(null) from onBackPressed. The hide
                // runs 500 ms later, and only if the field is still empty by then.
                if (s.toString().isEmpty()) {
                    launchBlock {
                        delay(500)
                        if (et_search.text.isEmpty()) {
                            supportFragmentManager
                                .beginTransaction()
                                .hide(resultFragment)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Consumes only the keyboard's search action; any other action returns false and keeps its
        // default handling.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    performSearch(et_search.text.toString().trim())
                    true
                }
                else -> false
            }
        }

        // 延迟弹出软键盘
        if (keyword.isNullOrEmpty())
            // When a keyword was passed in, the keyboard is not raised; otherwise the field gets
            // focus and input 500 ms after setup.
            launchBlock {
                delay(500)
                et_search.focusAndShowInput(this@TradeSearchActivity)
            }
    }

    override fun initData() {
        // 初始化SearchResultFragment
        et_search.setText(keyword)
        // The fragment is added once under the tag trade and, when there is no keyword, hidden in
        // the same transaction.
        supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, resultFragment, "trade")
            .apply {
                // 有搜索参数
                if (!keyword.isNullOrEmpty()) {
                    commitAllowingStateLoss()
                } else {
                    // 没有搜索参数则隐藏
                    hide(resultFragment)
                    commitAllowingStateLoss()
                }
            }
        flow_tag.adapter = hotTagAdapter.value
        // Tapping a tag puts its term in the field with the cursor at the end and searches it,
        // which also moves the term to the front of the history.
        flow_tag.setOnTagClickListener { _, position, _ ->
            val tagName = historyList[position].name
            et_search.setTextAtEnd(tagName)
            performSearch(tagName)
            false
        }
        loadHistory()
    }

    private val resultFragment by lazy {
        SearchTradeResultFragment.newInstance(et_search.text.toString().trim())
    }

    /**
     * Appends the stored rows to historyList and shows the history section only when at least one
     * row exists; it is called once from initData, so the list starts empty.
     */
    private fun loadHistory() {
        AppDatabase.dataBase
                .searchTradeHistoryDao()
                .loadAllHistory()
                .subscribeSafely(onSuccess = {
                    historyList.addAll(it)
                    hotTagAdapter.value.notifyDataChanged()
                    ctl_history.visibleOrGone(historyList.isNotEmpty())
                })
    }

    /**
     * Blank input, after the callers trim it, only shows a toast.
     */
    private fun performSearch(keyword: String) = when {
        keyword.isEmpty() -> showToast("请输入搜索词")
        else -> {
            KeyboardUtils.hide(this) // 隐藏软键盘
            // The transaction is executed at once so that the fragment is shown before
            // search(keyword) runs on it.
            supportFragmentManager.beginTransaction()
                    .hide(resultFragment)
                    .show(resultFragment)
                    .commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
            resultFragment.search(keyword)
            saveHistory(keyword)
        }
    }

    private fun saveHistory(keyword: String) {
        // Keeps terms unique and newest first: an entry with the same name is removed and the term
        // is reinserted at index 0, so [b, a] becomes [a, b] after searching a.
        val tag = historyList.firstOrNull { it.name == keyword }
        if (null != tag) {
            historyList.remove(tag)
        }
        if (keyword.length > 0) {
            historyList.add(0, TradeSearchHistoryEntity(keyword))
        }
        hotTagAdapter.value.notifyDataChanged()
        // The database insert runs after the in-memory list is updated, and the history section's
        // visibility is set only once the insert succeeds.
        AppDatabase.dataBase
            .searchTradeHistoryDao()
            .insertHistory(TradeSearchHistoryEntity(keyword))
            .subscribeSafely(onSuccess = {
                ctl_history.visibleOrGone(historyList.isNotEmpty())
            })
    }

    private class SearchHistoryTagAdapter(list: ArrayList<TradeSearchHistoryEntity>) :
            TagAdapter<TradeSearchHistoryEntity>(list) {
        override fun getView(
            parent: FlowLayout,
            position: Int,
            tagEntity: TradeSearchHistoryEntity
        ) = parent.inflateLayout(R.layout.item_tag_search_hot_tag).apply {
            this.tv_tag.text = tagEntity.name
        }
    }

    /**
     * Because super is not called, no view or fragment state is written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存状态
    }

    override fun onBackPressed() {
        // 如果当前有Fragment显示则隐藏Fragment显示热门搜索, 否则finish Activity
        when (resultFragment.isHidden) {
            false -> {
                // Hides synchronously, so the isHidden check already sees the new state on the
                // next back press; clearing the field also triggers the text watcher's delayed
                // hide.
                supportFragmentManager
                    .beginTransaction()
                    .hide(resultFragment)
                    .commitNowAllowingStateLoss()
                et_search.setText(null)
                et_search.hint = "搜索你想要的游戏"
            }
            else -> super.onBackPressed()
        }
    }
}
