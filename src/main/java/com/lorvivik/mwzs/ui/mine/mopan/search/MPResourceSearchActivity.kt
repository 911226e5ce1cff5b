/*
 * Drives a search screen: while the query box is empty, it shows hot entries from the server and a
 * stored search history, and once the box holds text it hides both and shows a result fragment in
 * fl_content. Text changes, the search button and history taps all route through doSearch, which
 * reuses one lazily built fragment. The flags hasHotData and searchStarted decide whether the hot
 * panel may be shown, since the hot request can finish before or after a search begins. History is
 * kept newest-first in memory and mirrored to the database.
 */
package com.lorvivik.mwzs.ui.mine.mopan.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.viewanimator.ViewAnimator
import com.ruffian.library.widget.REditText
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.search.mopan.MPSearchHistoryEntity
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.MPHotSearchEntityWrap
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.ext.textChangesFlow
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class MPResourceSearchActivity : BaseActivity() {
    /**
     * Newest-first list of history words, and the same list instance is handed to the history
     * adapter.
     */
    private val searchHistory by lazy { ArrayList<String>() }
    /**
     * Built on the first doSearch from the box's text at that moment, with the
     * punctuation-stripped text as the second argument. Later searches call search() on this same
     * instance.
     */
    private val searchFragment by lazy {
        MPSearchResultFragment.newInstance(findViewById<REditText>(R.id.et_search).text.toString().trim(), cleanQuery(findViewById<REditText>(R.id.et_search).text.toString().trim()))
    }
    private val mSearchHistoryAdapter by lazy { SearchHistoryAdapter() }
    private val mHotAdapter by lazy { HotSearchAdapter(this) }

    /**
     * Set once hot entries are bound, so that clearing the box can bring the hot panel back.
     */
    private var hasHotData = false
    /**
     * True while results are showing, which stops a late hot response from making the hot panel
     * visible over them.
     */
    private var searchStarted = false

    companion object {
        /**
         * mpName only goes into the event sent through UmengHelper, and the intent carries no
         * extras.
         */
        fun launch(activity: Activity,mpName:String?=null) {
            UmengHelper.onEventWithData(activity, "mp_tools_click", mapOf("name" to mpName))
            val intent = Intent(activity, MPResourceSearchActivity::class.java)
            activity.startActivity(intent)

            // The same alpha_keep animation is used for enter and exit, and finish() repeats it on
            // the way out.
            activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
        }
    }

    // Strips ASCII and full-width punctuation from the query
    private fun cleanQuery(query: String): String {
        // Example: "abc, d!e" becomes "abc de", because the comma and exclamation mark are in the
        // class but the space is not.
        val pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@①#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
        val matcher = pattern.matcher(query)
        // replaceAll resets the matcher and removes every match, so find() only decides whether
        // the original string is returned unchanged.
        return if (matcher.find()) {
            matcher.replaceAll("")
        } else {
            query
        }
    }

    /**
     * Nothing is written to the bundle, not even the view and fragment state that super would
     * save, so a recreated screen starts without them.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
    }


    override fun initView() {
        // The first press clears the query, which brings the panels back through the text flow,
        // and a press on an empty box closes the screen.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            if (findViewById<REditText>(R.id.et_search).text.isNotEmpty()) {
                findViewById<REditText>(R.id.et_search).setText(null)
            } else {
                finish()
            }
        }

        findViewById<ImageView>(R.id.iv_history_del).setOnClickListener {
            // The in-memory list is cleared and the panel hidden only after the database delete
            // succeeds.
            AppDatabase.dataBase.mpSearchHistoryDat().deleteAllHistory().subscribeSafely(onSuccess = {
                searchHistory.clear()
                findViewById<ConstraintLayout>(R.id.ctl_history).visibility = View.GONE
            })
        }

        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener {
            findViewById<REditText>(R.id.et_search).setText(null)
        }

        findViewById<RecyclerView>(R.id.rv_hot).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_hot).adapter = mHotAdapter.apply {
            // position is the group index, and the slot id picks the entry within that group.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ll_item_0 -> MPResourceDetailActivity.launcher.launch(mActivity, mHotAdapter.data[position].list[0].rid)
                    R.id.ll_item_1 -> MPResourceDetailActivity.launcher.launch(mActivity, mHotAdapter.data[position].list[1].rid)
                    R.id.ll_item_2 -> MPResourceDetailActivity.launcher.launch(mActivity, mHotAdapter.data[position].list[2].rid)
                }
            }
        }

        val editText = findViewById<REditText>(R.id.et_search)
        launchBlock {
            // Every change runs doSearch(false), which searches live without recording history. An
            // empty query instead restores the panels: history only if it has words, and hot only
            // if hot data has loaded.
            editText.textChangesFlow().collect {
                if (TextUtils.isEmpty(it.toString().trim())) {
                    if (hasHotData) {
                        findViewById<ConstraintLayout>(R.id.ctl_hot).visibility = View.VISIBLE
                    }
                    findViewById<ConstraintLayout>(R.id.ctl_history).visibility = if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_content).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.INVISIBLE
                    searchStarted = false
                } else {
                    doSearch(false)
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.VISIBLE
                }
            }
        }
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // After 500 ms, the keyboard is shown through KeyboardUtils and focus is requested again
        // on the box.
        launchBlock {
            delay(500)
            KeyboardUtils.focusAndShowInput(mActivity, findViewById<REditText>(R.id.et_search))
            findViewById<REditText>(R.id.et_search).isFocusable = true
            findViewById<REditText>(R.id.et_search).isFocusableInTouchMode = true
            findViewById<REditText>(R.id.et_search).requestFocus()
        }
    }

    override fun initData() {
        super.initData()
        // The hot request and the history load run asynchronously, and either may finish first.
        loadHotSearch()
        initHistoryList()
    }

    // Splits the hot items into rows of up to three, at most three rows
    private fun bindHotGroups(list: List<MPEntity>) {
        // An empty list leaves the hot panel as it was and hasHotData false. Example: 8 entries
        // give groups [0,3), [3,6) and [6,8), sized 3, 3 and 2, while 12 entries use only the
        // first 9.
        if (list.isNotEmpty()) {
            val hotGroups = arrayListOf<MPHotSearchEntityWrap>()
            when (list.size) {
                in 1..3 -> hotGroups.add(MPHotSearchEntityWrap(list.subList(0, list.size)))
                in 4..6 -> {
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(0, 3)))
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(3, list.size)))
                }
                in 7..9 -> {
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(0, 3)))
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(3, 6)))
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(6, list.size)))
                }
                else -> {
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(0, 3)))
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(3, 6)))
                    hotGroups.add(MPHotSearchEntityWrap(list.subList(6, 9)))
                }
            }
            if (!searchStarted) {
                findViewById<ConstraintLayout>(R.id.ctl_hot).visibility = View.VISIBLE
            }
            hasHotData = true
            mHotAdapter.setNewData(hotGroups)

            // The zoom-in runs even when searchStarted kept the panel from being made visible.
            ViewAnimator.animate(findViewById<ConstraintLayout>(R.id.ctl_hot)).duration(200).zoomIn().start()
        }
    }

    private fun saveHistory(word: String) {
        // Repeated words move to the front: saving "b" into [a, b, c] gives [b, a, c].
        if (searchHistory.contains(word)) {
            searchHistory.remove(word)
        }
        searchHistory.add(0, word)
        mSearchHistoryAdapter.setNewData(searchHistory)
        AppDatabase.dataBase.mpSearchHistoryDat().insertHistory(MPSearchHistoryEntity(word)).subscribeSafely()
    }

    private fun initHistoryList() {
        findViewById<RecyclerView>(R.id.rv_all_tag).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_all_tag).adapter = mSearchHistoryAdapter.apply {
            setOnItemClickListener { _, _, position ->
                findViewById<REditText>(R.id.et_search).setText(mSearchHistoryAdapter.data[position])
                findViewById<REditText>(R.id.et_search).setSelection(findViewById<REditText>(R.id.et_search).length())
                doSearch(true)
            }
        }
        // Loaded words are appended, so words saved before the load finishes stay ahead of them.
        AppDatabase.dataBase.mpSearchHistoryDat().loadAllHistory().subscribeSafely(onSuccess = {
            println("initSearchHistory:${it.size}")
            if (it.isNotEmpty()) {
                searchHistory.addAll(it.map { historyEntity -> historyEntity.name })
                mSearchHistoryAdapter.setNewData(searchHistory)
                findViewById<ConstraintLayout>(R.id.ctl_history).visibility = View.VISIBLE
            }
        }, onFailed = {
            println("initSearchHistory:${it.message}")
        })

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            doSearch(true)
            KeyboardUtils.hide(this@MPResourceSearchActivity)
        }
    }

    private fun doSearch(saveHistory: Boolean) {
        // The emptiness check uses the trimmed text, not the cleaned word, so "!!!" passes the
        // check with an empty word. History also stores the trimmed text.
        val text = findViewById<REditText>(R.id.et_search).text.toString().trim()
        val word = cleanQuery(text)
        LogUtils.warning(MPResourceSearchActivity::class.java.simpleName,word)
        if (text.isEmpty()) {
            showToast("请输入搜索关键字")
            return
        }
        findViewById<ConstraintLayout>(R.id.ctl_hot).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.ctl_history).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.fl_content).visibility = View.VISIBLE
        // On the first call the fragment is not added yet, so replace attaches it with the query
        // it was built with.
        if (searchFragment.isAdded) {
            searchFragment.search(text, word)
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, searchFragment).commitAllowingStateLoss()
        }
        searchStarted = true
        if (saveHistory) {
            saveHistory(text)
        }
    }

    override fun getLayoutId() = R.layout.activity_mp_resource_search

    private fun loadHotSearch() {
        // On success, the page's list goes to bindHotGroups.
        launch<PageEntity<MPEntity>> {
            showLoading(false)
            onSuccess { data: PageEntity<MPEntity> ->
                bindHotGroups(data.list)
            }
            request { ApiManager.getInstance().searchService.hotSearch(1) }
        }
    }
}
