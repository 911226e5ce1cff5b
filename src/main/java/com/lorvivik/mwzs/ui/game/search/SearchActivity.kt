/*
 * Implements a search screen whose input box drives three states: an initial panel (history, hot
 * games, hot tags and recommended items), a live suggestion list while typing, and a tabbed result
 * pager after a search is submitted. Text changes are collected as a flow: non-empty text asks the
 * presenter for fuzzy matches, and empty text restores the initial panel. Submitting a query saves
 * it to history and either builds the five result fragments once or pushes the new keyword into
 * the existing ones. The presenter answers through showInitData, showHotGames and
 * showBlurSearchResults. The flags searchResultShown, hasHotSearch and hasAllSearch decide which
 * panels these late callbacks may reveal.
 */
package com.lorvivik.mwzs.ui.game.search

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.onEvent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.JumpHelper
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.search.SearchHistoryEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.SearchInitEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.buildTitleSpan
import com.lorvivik.mwzs.common.getColorCompat as getResColor
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.subscribeSafely as subscribeIo
import com.lorvivik.mwzs.ext.textChangesFlow
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.adapter.GameCommonHorAdapter
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.search.result.SearchGameResultFragment
import com.lorvivik.mwzs.ui.game.search.result.SearchGameTopicResultFragment
import com.lorvivik.mwzs.ui.game.search.result.SearchPostResultFragment
import com.lorvivik.mwzs.ui.game.search.result.SearchUserResultFragment
import com.lorvivik.mwzs.ui.mine.coupon.CouponListFragment
import com.lorvivik.mwzs.ui.mine.mopan.search.MPSearchResultFragment
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.android.synthetic.main.header_blur_search.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 *  搜索页面
 */
class SearchActivity : BaseMVPActivity<SearchContract.Presenter>(), SearchContract.View {

    companion object {
        private const val GAME_NAME_KEY = "game_name"

        /**
         * Always stores clickGame as an extra, even when it is empty, so hintText later reads an
         * empty string rather than null. The analytics event is sent only when from is non-empty,
         * so open() and start() with defaults report nothing.
         */
        fun start(activity: Activity, from: String = "", clickGame: String = "") {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra(GAME_NAME_KEY, clickGame)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
            if (from.isNotEmpty()){
                activity.onEvent("main_search_click", mapOf("name" to from, "game" to clickGame))
            }

        }

        fun startSearchPage(activity: Activity, from: String) = start(activity, from)

        fun open(activity: Activity) = start(activity)
    }

    /**
     * 输入内容变化时是否进行模糊搜索
     */
    private var enableBlurSearch = true

    /**
     * Set on the first submitted search, when the pager and indicator are built. Later searches
     * reuse those fragments and only pass them the new keyword.
     */
    private var hasLoadedTabs = false


    /**
     * Returning true consumes the keyboard's search action. Any other action returns false, so the
     * default handling still runs.
     */
    private fun onEditorAction(
        activity: SearchActivity,
        view: TextView,
        i: Int,
        event: KeyEvent?
    ): Boolean {
        //判断是否是"搜索"按键
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            //执行搜索
            onSearchClick()
            return true
        }
        return false
    }

    private fun onHotGameClick(
        activity: SearchActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Index i is taken as a position in hotGameAdapter.data. This holds because the listener
        // is attached to that same adapter in initView.
        activity.onEvent("search_hot_search_game", mapOf("name" to hotGameAdapter.data[i].title))
        GameDetailActivity.start(mActivity, hotGameAdapter.data[i].id)
    }

    private fun onHotRefreshClick(view: View) {
        onEvent("rec_search_hot_search_game_refresh")
        mPresenter.loadHotSearch()
    }

    private fun onClearClick(view: View) {
        // Clearing the text makes the text-change flow emit an empty value. That branch restores
        // the initial panels and resets searchResultShown and enableBlurSearch.
        et_search.setText(null)
        et_search.hint = "搜索你想要的游戏"
    }

    /**
     * The back icon works in two steps: the first tap empties a non-empty field, and a tap on an
     * already empty field closes the screen.
     */
    private fun onBackOrClear(view: View) {
        if (et_search.text.isNotEmpty()) {
            et_search.setText(null)
            et_search.hint = "搜索你想要的游戏"
        } else {
            finish()
        }

    }

    private fun onHistoryDelClick(view: View) {
        // The in-memory list and the history section are cleared only in the success callback. If
        // the database delete fails, the history row stays visible.
        AppDatabase.getDataBase().searchHistoryDao().deleteAllHistory().subscribeIo(onSuccess = {
            historyNames.clear()
            ctl_history.visibility = View.GONE
        })
    }


    /**
     * Lazy, so the game tab receives the query that is in the field when onSearchClick first
     * builds the pager. Later queries reach it through updateKeywords, not through this
     * initializer. The raw trimmed text and its punctuation-stripped form are passed separately.
     */
    private val gameFragment by lazy {
        SearchGameResultFragment.newInstance(
            et_search.text.toString().trim(),
            processKeyword(et_search.text.toString().trim())
        )
    }

    private val couponFragment by lazy { CouponListFragment.newInstance("0", processKeyword(et_search.text.toString().trim())) }
    private val mpFragment by lazy {
        MPSearchResultFragment.newInstance(
            et_search.text.toString().trim(),
            processKeyword(et_search.text.toString().trim())
        )
    }


    /**
     * The user, topic and post fragments receive only the stripped keyword, while the game and
     * resource fragments also receive the raw text.
     */
    private val userFragment by lazy { SearchUserResultFragment.newInstance(processKeyword(et_search.text.toString().trim())) }

    private val topicFragment by lazy { SearchGameTopicResultFragment.newInstance(processKeyword(et_search.text.toString().trim())) }

    private val postFragment by lazy { SearchPostResultFragment.newInstance(processKeyword(et_search.text.toString().trim())) }

    /**
     * Becomes true only when showInitData actually displays the all-search section. The empty-text
     * branch reads it to decide whether to bring that section back.
     */
    private var hasAllSearch = false

    /**
     * 是否已经显示搜索结果
     */
    private var searchResultShown = false


    /**
     * Holds the last payload passed to showInitData, or null before the presenter has delivered
     * one.
     */
    var searchInitData: SearchInitEntity? = null



    /**
     * With an empty field, the current hint serves as the query unless it is still the default
     * prompt. Hot-game callbacks can replace the hint with a random game title, and that title is
     * then searched.
     */
    private fun onSearchClick() {

        var text = et_search.text.toString().trim()
        if (text.isEmpty()) {
            //点击搜索时去获取默认关键字
            if (et_search.hint == "搜索你想要的游戏"){
                showToast("请输入搜索关键字")
                return
            }
            text  = et_search.hint.toString().trim()
            // Writing the hint into the field triggers the text flow, which may start a fuzzy
            // search. Once searchResultShown is true, showBlurSearchResults ignores its reply and
            // will not cover the results.
            et_search.setText(text)
            et_search.setSelection(et_search.length())
        }
        val keyword = processKeyword(text)


        KeyboardUtils.hideInput(this)
        ctl_hot.visibility = View.INVISIBLE
        ctl_all_search.visibility = View.INVISIBLE
        scroll_view_search_init.visibility = View.INVISIBLE
        ctl_history.visibility = View.INVISIBLE
        rv_search_blur.visibility = View.INVISIBLE
        // Every initial and suggestion panel is hidden before the result container appears. The
        // order does not matter, because all these calls happen on the same pass.
        ll_search_result.visibility = View.VISIBLE

        //保存搜索记录
        saveHistory(text)

        if (!hasLoadedTabs) {
            // The titles are matched to fragments by position, so both lists must keep the same
            // order and length of five.
            val titles = listOf("游戏", "资源", "社区", "帖子", "用户")

            val fragments = listOf(
                    gameFragment,
                    mpFragment,
                    topicFragment,
                    postFragment,
                    userFragment
            )

            view_pager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)

            // 设置标签指示器
            MagicIndicatorHelper.setupCharSeqIndicator(this, indicator, view_pager, titles)



            hasLoadedTabs = true
        } else {
            // 如果已加载过，直接切换回游戏Tab，并刷新数据
            view_pager.currentItem = 0
            // 更新搜索文本
            gameFragment.updateKeywords(text, keyword)
            // Each fragment is refreshed on every repeat search, not only the visible one. The
            // view pager is first moved back to the game tab.
            mpFragment.search(text, keyword)
            userFragment.search(keyword)
            topicFragment.search(keyword)
            postFragment.search(keyword)
        }


        searchResultShown = true

    }

    /**
     * Deletes every ASCII or full-width punctuation character listed in the class. Spaces, hyphens
     * and underscores are not in it. For example, "c++ game!" becomes "c game" and "a-b c" is
     * unchanged. A string with no listed character is returned as is.
     */
    private fun processKeyword(keyword: String): String {
        val m: Matcher = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@①#￥%……&*（）——+|{}【】‘；：”“’。，、？]".toPattern()
            .matcher(keyword)
        return if (m.find()) {
            m.replaceAll("")
        } else keyword
    }

    /**
     * 将文本中与关键字相同的部分高亮
     */
    private fun highlightText(color: Int, text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)
        // Pattern.quote makes the keyword match literally and case-sensitively. Each
        // non-overlapping occurrence gets its own span: text "abab" with keyword "ab" is colored
        // at 0–2 and 2–4, but keyword "Ab" colors nothing.
        val matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannableString)
        while (matcher.find()) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Null when the screen is started without the extra. Through start() it is the clicked game
     * name or an empty string. Hot-search callbacks replace the hint only while this is null or
     * empty.
     */
    private val hintText by lazy {
        intent.getStringExtra(GAME_NAME_KEY)?.ifEmpty { "" }
    }

    /**
     * This one mutable list is passed to the history adapter on every update. saveHistory,
     * loadHistory and onHistoryDelClick all change it in place.
     */
    private val historyNames by lazy { ArrayList<String>() }

    private val mSearchHistoryAdapter by lazy {
        object : BaseSingleItemAdapter<String>(R.layout.item_search_history) {
            override fun convert(helper: BaseViewHolder, item: String) {
                // The divider is hidden only on the last row, so a single entry shows none.
                helper.setText(R.id.text, item)
                    .setVisible(R.id.divider, helper.adapterPosition != data.size - 1)
            }
        }
    }

    /**
     * Shows the top fuzzy match in the header with a fuller layout. The title built from title_one
     * and title_two is highlighted against the raw field text, so a trailing space in the field
     * can stop any match.
     */
    private val mBlurHeaderAdapter by lazy {
        object : GameVerNewAdapter(R.layout.item_game_vertical_search) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                val textView = helper.getView<TextView>(R.id.text)
                val builder = buildTitleSpan(item.title_one, item.title_two)
                val matcher = Pattern.compile(Pattern.quote(et_search.text.toString())).matcher(builder)
                while (matcher.find()) {
                    builder.setSpan(
                        ForegroundColorSpan(getResColor(R.color.common_blue)),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = builder
            }
        }
    }

    /**
     * The header holds its own nested list. Nested scrolling is turned off so the outer suggestion
     * list does all the scrolling.
     */
    private val blurHeaderView by lazy {
        View.inflate(mActivity, R.layout.header_blur_search, null).apply {
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = mBlurHeaderAdapter.also {
                it.bindToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * 搜索时候的提示
     */
    private val mBlurSearchAdapter by lazy {
        // The header is created gone and only made visible when showBlurSearchResults has a first
        // item to put in it.
        object : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_search_blur) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                helper.getView<TextView>(R.id.text).text = highlightText(
                    ContextCompat.getColor(mActivity, R.color.common_blue),
                    item.title,
                    et_search.text.toString()
                )
            }
        }.apply {
            blurHeaderView.gone()
            addHeaderView(blurHeaderView)
        }
    }

    private val hotGameAdapter by lazy { GameCommonHorAdapter() }


    private fun loadHistory() {
        rv_all_tag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_all_tag.adapter = mSearchHistoryAdapter.apply {
            // enableBlurSearch is cleared before setText so the change does not start a fuzzy
            // search. It stays off until the field is emptied again.
            setOnItemClickListener { _, _, position ->
                enableBlurSearch = false
                et_search.setText(mSearchHistoryAdapter.data[position])
                et_search.setSelection(et_search.length())
                onSearchClick()
            }
        }
        // Loaded rows are appended to historyNames. The section appears only when the database
        // returns at least one entry.
        AppDatabase.getDataBase().searchHistoryDao().loadAllHistory().subscribeIo(onSuccess = {
            if (it.isNotEmpty()) {
                historyNames.addAll(it.map { history -> history.name })
                mSearchHistoryAdapter.setNewData(historyNames)
                ctl_history.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 保存历史到数据库
     */
    private fun saveHistory(keyword: String) {
        //已存在就先移除
        if (historyNames.contains(keyword)) {
            // Moves a repeated keyword to the front instead of duplicating it. For example,
            // history [a, b, c] and a search for b give [b, a, c].
            historyNames.remove(keyword)
        }
        historyNames.add(0, keyword)
        mSearchHistoryAdapter.setNewData(historyNames)
        //将记录保存到数据库
        AppDatabase.getDataBase().searchHistoryDao().insertHistory(SearchHistoryEntity(keyword)).subscribeIo()

    }

    override fun showHotGames(hotSearchList: MutableList<GameItemEntity>) {
        // The hint becomes a random hot game title only when no game name came in through the
        // intent.
        if (hintText.isNullOrEmpty() && hotSearchList.isNotEmpty()) {
            et_search.hint = hotSearchList.random().title
        }
        if (hotSearchList.isNotEmpty()) {
            if (!searchResultShown) {
                ctl_hot.visibility = View.VISIBLE
            }
            // Remembered so the empty-text branch can show the hot section again, even though it
            // may be hidden now because results are on screen.
            hasHotSearch = true

            hotGameAdapter.setNewData(hotSearchList)
        }
    }

    private var hasHotSearch = false
    override fun showBlurSearchResults(blurSearchList: MutableList<GameItemEntity>) {
        // Suggestions are shown only when there are matches, the field still has text and no
        // result page is up. This drops replies that arrive after the user has cleared the field
        // or submitted a search.
        if (blurSearchList.isNotEmpty() && et_search.text.isNotEmpty() && !searchResultShown) {
            ctl_hot.visibility = View.INVISIBLE
            ctl_all_search.visibility = View.INVISIBLE
            scroll_view_search_init.visibility = View.INVISIBLE
            ctl_history.visibility = View.INVISIBLE
            ll_search_result.invisible()
            rv_search_blur.visibility = View.VISIBLE
            // removeAt changes the list the presenter passed in: the first match goes to the
            // header and the rest fill the list. For example, four matches give one header row and
            // three list rows.
            val firstData = mutableListOf(blurSearchList.removeAt(0))
            blurHeaderView.visible()
            mBlurHeaderAdapter.setNewData(firstData)
            // The listener is replaced on every reply, so it always opens the current first match.
            // It also records that title in history and sends it to the presenter's keyword
            // search.
            mBlurHeaderAdapter.setOnItemClickListener { _, _, _ ->
                GameDetailActivity.start(mActivity, firstData[0].id)
                saveHistory(firstData[0].title)
                mPresenter.searchByKeyword(firstData[0].title)
            }
            mBlurSearchAdapter.setNewData(blurSearchList)

            rv_search_blur.scrollToPosition(0)

        } else {
            // This branch hides only the header. The list keeps its previous rows unless the new
            // reply is empty, as handled below.
            blurHeaderView.gone()

        }
        if (blurSearchList.isEmpty()) {
            mBlurSearchAdapter.setNewData(null)
        }

    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition replaces the default one, matching
        // the animation used in start.
        overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
    }

    override fun showInitData(searchInitEntity: SearchInitEntity) {
        searchInitData = searchInitEntity
        searchInitEntity.run {
            searchAllAndTagDataResp.data.apply {

                // The section needs at least one hot tag or a non-empty recommended list. Even
                // then, it is drawn only while no result page is shown, and an init reply that
                // arrives later leaves it hidden.
                if (hot_tag_list.isNotEmpty() || !hot_frag_list?.list.isNullOrEmpty()) {
                    if (!searchResultShown){
                        hasAllSearch = true
                        ctl_all_search.visibility = View.VISIBLE
                        scroll_view_search_init.visibility = View.VISIBLE
                        if (!hot_frag_list?.list.isNullOrEmpty()) {
                            div_all_search.visible()
                            tv_all_search_title.visible()
                            tv_all_search_title.text = hot_frag_list!!.show_name
                            rv_all_search.visible()
                            rv_all_search.layoutManager = GridLayoutManager(this@SearchActivity, 2)
                            val list = hot_frag_list.list
                            val adapter = AllSearchAdapter().apply {
                                // The grid shows each item's download entry, and clicks look up
                                // the same mapped list by position. Two columns are used.
                                val map = list.map { it.download }
                                setNewData(map)
                                setOnItemClickListener { _, _, position ->
                                    JumpHelper.reportFragmentClick(mActivity, hot_frag_list.frag_type, hot_frag_list.id)
                                    GameDetailActivity.start(mActivity, map[position].id)
                                }
                            }
                            rv_all_search.adapter = adapter
                        }

                        if (hot_tag_list.isNotEmpty()) {
                            ll_hot_tag.visible()
                            //热门标签
                            tag_hot_tag.adapter = object : TagAdapter<TagEntity>(hot_tag_list) {
                                override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
                                    val view = ImageLoader.inflateLayout(parent, R.layout.item_tag_search_hot_tag)
                                    val tvTitle = view.findViewById<TextView>(R.id.tv_tag)
                                    tvTitle.text = tagEntity.tag_name
                                    return view
                                }
                            }
                            // Each tag opens a filter list for that tag id inside a generic
                            // container screen. Returning false tells the flow layout the click
                            // was not consumed.
                            tag_hot_tag.setOnTagClickListener { view, position, parent ->
                                onEvent("search_tag_click", mapOf("name" to hot_tag_list[position].tag_name))
                                FrgContainerTitleActivity.start(
                                        mActivity,
                                        TagGameFilterListFragment::class.java.name,
                                        hot_tag_list[position].tag_name,
                                        TagGameFilterListFragment.createArguments(hot_tag_list[position].tag_id)
                                )
                                false
                            }
                        }
                    }
                }

            }

            //显示热门游戏
            hotSearchGameDataResp.data.apply {
                // This mirrors showHotGames: it may set a random hint, shows the hot row only when
                // no results are up, and marks hasHotSearch for later restores.
                if (list.isNotEmpty()) {
                    if (hintText.isNullOrEmpty()) {
                        et_search.hint = list[list.indices.random()].title
                    }

                    if (!searchResultShown) {
                        ctl_hot.visibility = View.VISIBLE
                    }
                    hasHotSearch = true
                    hotGameAdapter.setNewData(list)
                }
            }
        }


    }

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter()

    override fun initView() {

        iv_back.setOnClickListener { onBackOrClear(it) }
        iv_history_del.setOnClickListener { onHistoryDelClick(it) }
        iv_search_clear.setOnClickListener { onClearClick(it) }
        // An empty intent value falls back to the default prompt, which onSearchClick treats as
        // "no keyword". A null value leaves the hint unset.
        et_search.hint = hintText?.ifEmpty { "搜索你想要的游戏" }
        tv_search.setOnClickListener { onSearchClick() }


        // 初始化热门搜索推荐列表
        rv_hot.run {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = hotGameAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    onHotGameClick(this@SearchActivity, adapter, view, position)
                }
            }

            // 添加间隔
            addItemDecoration(SpacesItemDecoration(14, 14))
        }
        //换一批点击事件
        tv_hot_search_refresh.setOnClickListener { onHotRefreshClick(it) }

        et_search.apply {
            launchBlock {
                // Each emission is the whole field text. Empty text rebuilds the initial screen
                // from the flags, and non-empty text sends the stripped keyword for fuzzy search
                // unless a history click turned that off.
                textChangesFlow().collect {
                    if (TextUtils.isEmpty(it)) {
                        if (hasHotSearch) {
                            ctl_hot.visibility = View.VISIBLE
                        }
                        if (hasAllSearch) {
                            ctl_all_search.visibility = View.VISIBLE
                        }
                        if (hasAllSearch) {
                            scroll_view_search_init.visibility = View.VISIBLE
                        }
                        // History is shown whenever the in-memory list has entries, without
                        // waiting for another database read.
                        ctl_history.visibility = if (historyNames.isEmpty()) View.GONE else View.VISIBLE
                        ll_search_result.invisible()
                        rv_search_blur.visibility = View.INVISIBLE
                        iv_search_clear.visibility = View.INVISIBLE
                        searchResultShown = false
                        enableBlurSearch = true

                    } else {
                        iv_search_clear.visibility = View.VISIBLE

                        if (enableBlurSearch) {
                            mPresenter.blurSearch(processKeyword(it.trim()))
                        }

                    }
                }
            }

            setOnEditorActionListener { view, i, event ->
                onEditorAction(this@SearchActivity, view, i, event)
            }
            //获得焦点
            isFocusable = true
            isFocusableInTouchMode = true
            //请求获得焦点
            requestFocus()

        }

        // Tapping a suggestion copies its title into the field and submits it. searchResultShown
        // then makes any fuzzy reply triggered by that text change ignored.
        rv_search_blur.adapter = mBlurSearchAdapter.apply {
            setOnItemClickListener { _, _, position ->
                et_search.setText(data[position].title)
                et_search.setSelection(et_search.length())
                onSearchClick()

            }
        }
        rv_search_blur.layoutManager = LinearLayoutManager(mActivity)

        // Runs 500 ms after view setup, then opens the soft keyboard and moves focus to the field
        // again.
        launchBlock {
            delay(500L)
            KeyboardUtils.showInput(this@SearchActivity, et_search)
            //获得焦点
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            //请求获得焦点
            et_search.requestFocus()
        }
    }


    override fun initData() {
        super.initData()
        // The presenter starts before history loads. Both results arrive through callbacks, so the
        // panels can appear in either order.
        mPresenter.start()
        loadHistory()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    /** Hides the soft keyboard, e.g. once search results are shown. */
    fun hideKeyboard() {
        KeyboardUtils.hideInput(this)
    }

}
