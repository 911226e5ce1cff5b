/*
 * Runs a search screen with two phases. While the user types, each change (when searchOnChange is
 * set) asks the presenter for suggestions. Those come back through showBlurSearch, whose first
 * match fills a header above the list. Submitting a keyword from the IME action, the search
 * button, a history row or a suggestion runs doSearch, which hides the browse panels and shows the
 * result fragment in fl_content. loadData asks the presenter for hot games and tags (delivered to
 * showHotSearch) and reads saved history from the database into historyList. The flags hotVisible,
 * hotTagVisible, searchSubmitted and searchOnChange are shared by the text watcher, doSearch and
 * the presenter callbacks; they decide which panels reappear when the field is cleared and whether
 * suggestion results are still shown.
 */
package com.lorvivik.game2333.ui.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.github.florent37.viewanimator.ViewAnimator
import com.lihang.R as LihangR
import com.ruffian.library.widget.RTextView
import com.lorvivik.game2333.ui.game.adapter.GameVerAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.game2333.ui.game.tag.TagGameFilterListFragment2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.inflateLayout as inflate
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.search.SearchHistoryEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HotSearchEntity
import com.lorvivik.mwzs.entity.HotSearchEntityWrap
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.subscribeDb
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.search.SearchContract
import com.lorvivik.mwzs.ui.game.search.SearchPresenter as SearchPresenterImpl
import com.lorvivik.mwzs.utils.EditorUtils
import com.lorvivik.mwzs.utils.GameListEventHandler as EventBusUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search2.*
import kotlinx.android.synthetic.main.header_blur_search.view.*
import java.util.regex.Pattern

/**
 * 搜索页
 */
class SearchActivity2 : BaseMVPActivity<SearchContract.SearchPresenter>(), SearchContract.SearchView {

    companion object {
        /**
         * Opens this screen with the same alpha_keep transition that finish() uses, and logs a
         * stats event each time it is started.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SearchActivity2::class.java))
            activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
            UmengStats.onEvent(activity, "casual_search")
        }
    }

    /**
     * Created on first access, which is the first doSearch, from the editor text at that moment;
     * later searches reuse this instance and pass new keywords through search() once it is added.
     */
    private val searchResultFragment by lazy {
        val keywordUser = et_search.text.toString().trim()
        val keywordHttp = removeSymbols(et_search.text.toString().trim())
        SearchResultFragment2.newInstance(keywordUser, keywordHttp)
    }
    /**
     * Set when showHotSearch has shown the hot tags; the text watcher restores ctl_hot_tag on a
     * cleared field only if this is true.
     */
    private var hotTagVisible = false
    /**
     * Set whenever a non-empty hot game list arrives, even if the panel stayed hidden because a
     * search was already submitted, so clearing the field can still reveal it.
     */
    private var hotVisible = false
    /**
     * True from doSearch until the field is emptied; while true, showBlurSearch ignores non-empty
     * suggestions and showHotSearch keeps its panels hidden.
     */
    private var searchSubmitted = false
    /**
     * When false, typing does not request suggestions; a history click sets it false and only
     * emptying the field sets it back to true.
     */
    private var searchOnChange = true
    /**
     * Never changes; reported through isSearchEnabled.
     */
    private val searchEnabled = true

    private val hotAdapter by lazy { SearchHotAdapter(R.layout.item_search_hot1) }
    private val historyAdapter by lazy { SearchHistoryAdapter(R.layout.item_search_history) }
    private val blurHeaderAdapter by lazy { BlurHeaderAdapter(R.layout.item_game_vertical_search2) }
    /**
     * Header holding a vertical list with the single top suggestion; nested scrolling is off so
     * this inner list does not scroll apart from rv_search_blur.
     */
    private val blurHeaderView by lazy {
        val headerView = View.inflate(mActivity, R.layout.header_blur_search, null)
        headerView.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        headerView.recyclerView.setNestedScrollingEnabled(false)
        blurHeaderAdapter.bindToRecyclerView(headerView.recyclerView)
        headerView.recyclerView.adapter = blurHeaderAdapter
        headerView
    }
    /**
     * Building this adapter also builds the header, which is hidden before it is attached so no
     * empty header shows until showBlurSearch has a result.
     */
    private val blurSearchAdapter by lazy {
        val searchAdapter = BlurSearchAdapter(R.layout.item_search_blur)
        blurHeaderView.gone()
        searchAdapter.addHeaderView(blurHeaderView)
        searchAdapter
    }
    /**
     * In-memory copy of saved history, newest first after addHistory; it is the list handed to
     * historyAdapter.
     */
    private val historyList by lazy { ArrayList<String>() }

    override fun createPresenter() = SearchPresenterImpl()

    override fun getLayoutId() = R.layout.activity_search2

    /**
     * Plays the same alpha_keep transition used by start when leaving.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
    }

    /**
     * Strips every character in the listed ASCII and full-width punctuation set to build the
     * keyword sent to the server, e.g. "mario!!" gives "mario"; the keyword shown to the user
     * keeps the symbols.
     */
    private fun removeSymbols(searchWord: String): String {
        val pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@①#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
        var result = searchWord
        val matcher = pattern.matcher(searchWord)
        // find() only gates the replacement: replaceAll resets the matcher and removes every
        // match, and text with no match is returned unchanged.
        if (matcher.find()) {
            result = matcher.replaceAll("")
        }
        return result
    }

    /**
     * Sets up the horizontal history row and fills it from the database; it appends to historyList
     * without clearing it, so it is meant to run once, from loadData.
     */
    private fun loadHistory() {
        rv_history.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_history.adapter = historyAdapter.apply {
            // Clearing searchOnChange first stops the setText below from also requesting
            // suggestions; it stays false until the field is emptied.
            setOnItemClickListener { _, _, position ->
                searchOnChange = false
                et_search.setText(data[position])
                et_search.setSelection(et_search.length())
                doSearch()
            }
        }
        // Entries arrive in the subscribeDb callback; the history section is made visible only
        // when at least one entry exists, otherwise its visibility is left as it was.
        AppDatabase.dataBase.searchHistoryDao().loadAllHistory().subscribeDb {
            if (it.isNotEmpty()) {
                this.historyList.addAll(it.map { shKeyword -> shKeyword.name })
                this.historyAdapter.setNewData(this.historyList)
                ctl_history.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Moves a repeated keyword to the front instead of duplicating it: with ["a","b"], adding "b"
     * gives ["b","a"]. The database insert runs through subscribeDb with no callback.
     */
    private fun addHistory(history: String) {
        if (historyList.contains(history)) {
            historyList.remove(history)
        }
        this.historyList.add(0, history)
        this.historyAdapter.setNewData(this.historyList)
        AppDatabase.dataBase.searchHistoryDao().insertHistory(SearchHistoryEntity(history)).subscribeDb()
    }

    /**
     * Colours every literal occurrence of keyword in title; Pattern.quote makes symbols match as
     * plain text, and matching is case-sensitive. For "Mario Kart Mario" and keyword "Mario",
     * spans are set at 0–5 and 11–16.
     */
    private fun highlightMatch(color: Int, title: String, keyword: String): SpannableString {
        val spannableString = SpannableString(title)
        val p = Pattern.compile(Pattern.quote(keyword))
        val m = p.matcher(spannableString)
        while (m.find()) {
            spannableString.setSpan(ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Validation uses the trimmed editor text, while the server keyword is that text with symbols
     * removed. Input made only of listed symbols passes the check and reaches the result fragment
     * with an empty keywordHttp.
     */
    private fun doSearch() {
        val keywordUser = et_search.text.toString().trim()
        val keywordHttp = removeSymbols(keywordUser)
        LogUtils.d("searchKeyword", keywordHttp)
        if (keywordUser.isEmpty()) {
            showToast("请输入搜索关键字")
            return
        }
        EditorUtils.hideKeyboard(this)
        // Hides every browse panel and the suggestion list so only the result container is
        // visible.
        ctl_hot.visibility = View.GONE
        ctl_hot_tag.visibility = View.INVISIBLE
        ctl_history.visibility = View.INVISIBLE
        rv_search_blur.visibility = View.INVISIBLE
        fl_content.visibility = View.VISIBLE
        // The first search adds the fragment, which already holds the keyword from its lazy
        // creation; later searches call search() on the added instance.
        if (searchResultFragment.isAdded) {
            searchResultFragment.search(keywordUser, keywordHttp)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, searchResultFragment)
                .commitAllowingStateLoss()
        }
        // From here on, suggestion results for the typed text that arrive late are dropped in
        // showBlurSearch; the keyword is then saved to history.
        searchSubmitted = true
        addHistory(keywordUser)
    }

    override fun initView() {
        // The first press clears the field, which restores the browse panels through the text
        // watcher; a press on an empty field closes the screen.
        iv_back.setOnClickListener {
            if (et_search.text.isNotEmpty()) {
                et_search.setText(null)
            } else {
                finish()
            }
        }
        // The in-memory list is cleared only after the database delete completes, and the history
        // section is then hidden.
        iv_history_del.setOnClickListener {
            AppDatabase.dataBase.searchHistoryDao().deleteAllHistory().subscribeDb {
                this.historyList.clear()
                ctl_history.visibility = View.GONE
            }
        }
        iv_search_clear.setOnClickListener { et_search.setText(null) }
        tv_search.setOnClickListener { doSearch() }
        ViewAnimator.animate(tv_search).m(300).Z().d0()

        rv_hot.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_hot.adapter = hotAdapter.apply {
            // Each hot row holds up to three games, so row position and slot map to a global rank
            // in the event names: row 1, slot ll_item_1 gives 2 + 1*3 = 5.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ll_item_0 -> {
                        UmengStats.onEvent(mActivity, "casual_search_game_${1 + position * 3}")
                        GameDetailActivity2.start2(mActivity, this.data[position].list[0].id, this.data[position].list[0].catid, eventId = "search_game_${1 + position * 3}_d")
                    }
                    R.id.ll_item_1 -> {
                        UmengStats.onEvent(mActivity, "casual_search_game_${2 + position * 3}")
                        GameDetailActivity2.start2(mActivity, this.data[position].list[1].id, this.data[position].list[1].catid, eventId = "search_game_${2 + position * 3}_d")
                    }
                    R.id.ll_item_2 -> {
                        UmengStats.onEvent(mActivity, "casual_search_game_${3 + position * 3}")
                        GameDetailActivity2.start2(mActivity, this.data[position].list[2].id, this.data[position].list[2].catid, eventId = "search_game_${3 + position * 3}_d")
                    }
                }
            }
        }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An empty or whitespace-only field returns to the browse state. Hot panels come
                // back only if they were loaded before, history only if it has entries, and both
                // search flags reset so suggestions work again.
                if (TextUtils.isEmpty(s.trim())) {
                    if (hotVisible) ctl_hot.visibility = View.VISIBLE
                    if (hotTagVisible) ctl_hot_tag.visibility = View.VISIBLE
                    ctl_history.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
                    fl_content.visibility = View.INVISIBLE
                    rv_search_blur.visibility = View.INVISIBLE
                    iv_search_clear.visibility = View.INVISIBLE
                    searchSubmitted = false
                    searchOnChange = true
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                    // Suggestions are requested with symbols stripped, e.g. "mario!" asks for
                    // "mario"; this is skipped while searchOnChange is false.
                    if (searchOnChange) presenter.blurSearch(removeSymbols(s.toString().trim()))
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Returning true consumes only the IME search action; other actions fall through to
        // default handling.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                true
            } else {
                false
            }
        }
        // Focus is requested here, and the posted Runnable below shows the keyboard 500 ms later.
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()

        rv_search_blur.adapter = blurSearchAdapter.apply {
            // Writing the title triggers another suggestion request while searchOnChange is true;
            // doSearch then sets searchSubmitted, so non-empty results for that request are
            // ignored if they arrive afterwards.
            setOnItemClickListener { _, _, position ->
                et_search.setText(data[position].title)
                et_search.setSelection(et_search.length())
                doSearch()
            }
        }
        rv_search_blur.layoutManager = LinearLayoutManager(mActivity)

        Handler().postDelayed({
            EditorUtils.showKeyboard(this, et_search)
        }, 500)
        // Registered here and unregistered in onDestroy; onEventBus forwards download events to
        // this same adapter.
        blurHeaderAdapter.registerDownloadListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        blurHeaderAdapter.unregisterDownloadListener(this)
    }

    override fun onEventBus(event: Event<Any>) {
        EventBusUtils2.onDownloadEvent(this, blurHeaderAdapter, event)
    }

    /**
     * Saves nothing: without the super call, neither view hierarchy nor fragment state is written
     * to outState, and the lint check for the missing super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Fills the suggestions only when results exist, the field still has text and no search is
     * submitted. The first item moves into the header and the rest into the list, so four results
     * give one header row and three list rows.
     */
    override fun showBlurSearch(blurSearchList: MutableList<GameItemEntity>) {
        // Read before removeAt(0) below, so a single result still shows in the header.
        val noResult = blurSearchList.isEmpty()
        if (blurSearchList.isNotEmpty() && et_search.text.isNotEmpty() && !searchSubmitted) {
            ctl_hot.visibility = View.GONE
            ctl_hot_tag.visibility = View.INVISIBLE
            ctl_history.visibility = View.INVISIBLE
            fl_content.visibility = View.INVISIBLE
            rv_search_blur.visibility = View.VISIBLE
            // removeAt changes the caller's list, so blurSearchList now holds only the remaining
            // items given to blurSearchAdapter.
            val blurHotList = listOf(blurSearchList.removeAt(0))
            blurHeaderView.visible()
            blurHeaderAdapter.setNewData(blurHotList)
            // Opening the header game skips doSearch, but its title is still added to history and
            // reported to the presenter.
            blurHeaderAdapter.setOnItemClickListener { _, _, _ ->
                GameDetailActivity2.start2(mActivity, blurHotList[0].id, blurHotList[0].catid)
                addHistory(blurHotList[0].title)
                presenter.reportSearch(blurHotList[0].title)
            }
            blurSearchAdapter.setNewData(blurSearchList)
            rv_search_blur.scrollToPosition(0)
        }
        // An empty result hides the header and empties the list even after a submitted search; a
        // non-empty result while submitted leaves both untouched.
        if (noResult) {
            blurHeaderView.gone()
            blurSearchAdapter.setNewData(null)
        }
    }

    /**
     * With no hot games the row grouping is skipped, but hot tags are still handled below.
     */
    override fun showHotSearch(hotSearchEntity: HotSearchEntity) {
        val hotList = hotSearchEntity.list
        if (hotList.isNotEmpty()) {
            val hotListGrouped = ArrayList<HotSearchEntityWrap>()
            // Splits the list into rows of at most three, capped at three rows: 8 items give rows
            // of 3, 3 and 2; with 12 items, items past index 8 are not shown.
            when (hotList.size) {
                in 1..3 -> {
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(0, hotList.size)))
                }
                in 4..6 -> {
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(0, 3)))
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(3, hotList.size)))
                }
                in 7..9 -> {
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(0, 3)))
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(3, 6)))
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(6, hotList.size)))
                }
                else -> {
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(0, 3)))
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(3, 6)))
                    hotListGrouped.add(HotSearchEntityWrap(hotList.subList(6, 9)))
                }
            }
            // 搜索结果页不显示热门搜索数据
            if (!searchSubmitted) {
                ctl_hot.visibility = View.VISIBLE
            }
            // Set even while the panel stays hidden, so the text watcher can reveal it after the
            // field is cleared.
            hotVisible = true
            hotAdapter.setNewData(hotListGrouped)
            ViewAnimator.animate(ctl_hot).m(200).X().d0()
        }
        // Hot tags that arrive after a submitted search are not shown and hotTagVisible stays
        // false, so clearing the field will not reveal them either.
        if (hotSearchEntity.hot_tag_list.isNotEmpty() && !searchSubmitted) {
            hotTagVisible = true
            ctl_hot_tag.visibility = View.VISIBLE
            tag_hot_tag.adapter = HotTagAdapter(hotSearchEntity, hotSearchEntity.hot_tag_list)
            // Opens the tag filter list for the clicked tag, with its name as title and its id as
            // argument; the stats event index is position + 1.
            tag_hot_tag.setOnTagClickListener { _, position, _ ->
                FrgContainerTitleActivity.start(mActivity,
                        TagGameFilterListFragment2::class.java.name,
                        hotSearchEntity.hot_tag_list[position].tag_name,
                        TagGameFilterListFragment2.createArguments(hotSearchEntity.hot_tag_list[position].tag_id)
                )
                UmengStats.onEvent(mActivity, "casual_search_bq_${position + 1}")
                false
            }
            ViewAnimator.animate(ctl_hot_tag).m(200).X().d0()
        }
    }

    override fun isSearchEnabled() = searchEnabled

    /**
     * Requests hot search data, then reads history; results come back through showHotSearch and
     * the subscribeDb callback.
     */
    override fun loadData() {
        super.loadData()
        presenter.getHotSearch()
        loadHistory()
    }

    /**
     * Highlights the raw editor text, untrimmed and with symbols kept, not the stripped request
     * keyword. Typing "Mario!" highlights nothing in "Mario Kart" even if that title was
     * suggested.
     */
    private inner class BlurSearchAdapter(layout: Int) : BaseSingleItemAdapter<GameItemEntity>(layout) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            val tvTitle = helper.getView<TextView>(LihangR.id.text)
            val color = ContextCompat.getColor(mActivity, R.color.common_green)
            tvTitle.text = highlightMatch(color, item.title, et_search.text.toString())
        }
    }

    /**
     * Reuses GameVerAdapter2's row binding and then replaces the title with the highlighted
     * version, so the super call has to run first.
     */
    private inner class BlurHeaderAdapter(layout: Int) : GameVerAdapter2(layout) {

        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            super.convert(helper, item)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val color = ContextCompat.getColor(mActivity, R.color.common_green)
            tvTitle.text = highlightMatch(color, item.title, et_search.text.toString())
        }
    }

    /**
     * Binds one row of up to three hot games; for list sizes outside 1..3, only the rank texts,
     * colours and click targets are set.
     */
    private inner class SearchHotAdapter(layout: Int) : BaseSingleItemAdapter<HotSearchEntityWrap>(layout) {
        override fun convert(helper: BaseViewHolder, item: HotSearchEntityWrap) {
            val ivLogo0 = helper.getView<ImageView>(R.id.iv_logo0)
            val ivLogo1 = helper.getView<ImageView>(R.id.iv_logo1)
            val ivLogo2 = helper.getView<ImageView>(R.id.iv_logo2)
            // Unused slots are hidden for each row size; each info line is the language, a dot,
            // then the first tag name or nothing when the game has no tags.
            when (item.list.size) {
                1 -> {
                    val entity = item.list[0]
                    ivLogo0.loadImage(entity.thumb, placeholder = R.drawable.placeholder_game_icon)
                    helper.setText(R.id.tv_name0, item.list[0].title)
                            .setVisible(R.id.ll_item_0, true)
                            .setVisible(R.id.ll_item_1, false)
                            .setVisible(R.id.ll_item_2, false)
                            .setText(R.id.tv_info0, "${entity.language} · ${if (entity.tag_list.isNotEmpty()) entity.tag_list[0].tag_name else ""}")
                }
                2 -> {
                    ivLogo0.loadImage(item.list[0].thumb, placeholder = R.drawable.placeholder_game_icon)
                    ivLogo1.loadImage(item.list[1].thumb, placeholder = R.drawable.placeholder_game_icon)
                    helper.setText(R.id.tv_name0, item.list[0].title)
                            .setText(R.id.tv_name1, item.list[1].title)
                            .setVisible(R.id.ll_item_0, true)
                            .setVisible(R.id.ll_item_1, true)
                            .setVisible(R.id.ll_item_2, false)
                            .setText(R.id.tv_info0, "${item.list[0].language} · ${if (item.list[0].tag_list.isNotEmpty()) item.list[0].tag_list[0].tag_name else ""}")
                            .setText(R.id.tv_info1, "${item.list[1].language} · ${if (item.list[1].tag_list.isNotEmpty()) item.list[1].tag_list[0].tag_name else ""}")
                }
                3 -> {
                    ivLogo0.loadImage(item.list[0].thumb, placeholder = R.drawable.placeholder_game_icon)
                    ivLogo1.loadImage(item.list[1].thumb, placeholder = R.drawable.placeholder_game_icon)
                    ivLogo2.loadImage(item.list[2].thumb, placeholder = R.drawable.placeholder_game_icon)
                    helper.setText(R.id.tv_name0, item.list[0].title)
                            .setText(R.id.tv_name1, item.list[1].title)
                            .setText(R.id.tv_name2, item.list[2].title)
                            .setVisible(R.id.ll_item_0, true)
                            .setVisible(R.id.ll_item_1, true)
                            .setVisible(R.id.ll_item_2, true)
                            .setText(R.id.tv_info0, "${item.list[0].language} · ${if (item.list[0].tag_list.isNotEmpty()) item.list[0].tag_list[0].tag_name else ""}")
                            .setText(R.id.tv_info1, "${item.list[1].language} · ${if (item.list[1].tag_list.isNotEmpty()) item.list[1].tag_list[0].tag_name else ""}")
                            .setText(R.id.tv_info2, "${item.list[2].language} · ${if (item.list[2].tag_list.isNotEmpty()) item.list[2].tag_list[0].tag_name else ""}")
                }
            }
            // Rank text comes from the row position: row 0 shows 1–3, row 1 shows 4–6 and row 2
            // shows 7–9, matching the three rows showHotSearch builds. Only row 0 gets the red,
            // yellow and ran3 colours, and the slot click targets feed the listener set in
            // initView.
            helper.setText(R.id.tv_rank0, when (helper.adapterPosition) {
                0 -> "1"
                1 -> "4"
                2 -> "7"
                else -> ""
            })
                    .setText(R.id.tv_rank1, when (helper.adapterPosition) {
                        0 -> "2"
                        1 -> "5"
                        2 -> "8"
                        else -> ""
                    })
                    .setText(R.id.tv_rank2, when (helper.adapterPosition) {
                        0 -> "3"
                        1 -> "6"
                        2 -> "9"
                        else -> ""
                    })
                    .setTextColor(R.id.tv_rank0, ContextCompat.getColor(mActivity,
                            if (helper.adapterPosition == 0) R.color.red else R.color.text_color_option_light))
                    .setTextColor(R.id.tv_rank1, ContextCompat.getColor(mActivity,
                            if (helper.adapterPosition == 0) R.color.yellow else R.color.text_color_option_light))
                    .setTextColor(R.id.tv_rank2, ContextCompat.getColor(mActivity,
                            if (helper.adapterPosition == 0) R.color.ran3 else R.color.text_color_option_light))
                    .addOnClickListener(R.id.ll_item_0)
                    .addOnClickListener(R.id.ll_item_1)
                    .addOnClickListener(R.id.ll_item_2)
        }

    }

    /**
     * Shows iv_right on every item except the last: with three entries, positions 0 and 1 show it
     * and position 2 hides it.
     */
    private inner class SearchHistoryAdapter(layout: Int) : BaseSingleItemAdapter<String>(layout) {
        override fun convert(helper: BaseViewHolder, item: String) {
            LogUtils.d("mSearchHistoryAdapter", "${helper.adapterPosition}:${data.size - 1}")
            helper.setText(LihangR.id.text, item)
                    .setVisible(R.id.iv_right, helper.adapterPosition != data.size - 1)
        }
    }

    /**
     * Inflates a fresh tag view for each position showing only the tag name; clicks are handled by
     * setOnTagClickListener in showHotSearch.
     */
    private inner class HotTagAdapter(private val entity: HotSearchEntity, list: List<TagEntity>) : TagAdapter<TagEntity>(list) {
        override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
            val view = parent.inflate(R.layout.item_tag_search_hot_tag)
            val tvTag = view.findViewById<RTextView>(R.id.tv_tag)
            tvTag.text = tagEntity.tag_name
            return view
        }
    }
}
