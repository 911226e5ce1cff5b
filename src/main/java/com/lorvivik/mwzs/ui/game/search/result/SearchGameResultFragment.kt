/*
 * Shows game search results for a keyword on top of GameListFragment's paging list. requestPage
 * calls the searchGame service. On the way through, it pushes the tag list into a header row and,
 * on an empty first page, runs dismissLoadingDialog. It then hands the games to the base list as a
 * PageEntity. createAdapter must run before any response arrives, because it builds the headerView
 * that postTags reads. Feedback goes from the screen, the result rows or the 10003 state view
 * through SearchFeedbackDialog to submitFeedback, which remembers the last accepted keyword to
 * block a repeat.
 */
package com.lorvivik.mwzs.ui.game.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameCommonHorAdapter
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.search.AllSearchAdapter
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.game.search.SearchFeedbackDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.Observable

/**
 *
 * 搜索游戏结果列表
 *
 */
class SearchGameResultFragment : GameListFragment() {

    companion object {

        private const val KEY_KEYWORD = "key_keyword"
        private const val KEY_ORIGINAL_KEYWORD = "key_original_keyword"

        /**
         * Both strings travel in the arguments Bundle; initView reads them back, falling back to
         * empty strings if a key is absent.
         */
        fun newInstance(originalKeyword:String,keyword: String):SearchGameResultFragment{
            val fragment = SearchGameResultFragment()
            val bundle = Bundle().apply {
                putString(KEY_KEYWORD,keyword)
                putString(KEY_ORIGINAL_KEYWORD,originalKeyword)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sent to the server as the search term, while originalKeyword is only shown to the user in
     * the not-found tip and the feedback dialog.
     */
    private var keyword: String = ""

    private var originalKeyword: String = ""

    override val emptyLayoutId: Int
        get() = searchEmptyLayoutId

    /**
     * Set only after the server accepts a feedback, so until then any keyword passes the repeat
     * check in showFeedbackDialog.
     */
    private var submittedKeyword : String ?= null

    private val searchEmptyLayoutId = R.layout.state_empty_search

    override fun dismissLoadingDialog() {
        // The listener is set before super runs, so it is in place if the base class inflates a
        // state stub during that call; only the 10003 state gets the not-found tip, feedback click
        // and search init data.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewState, stubView ->
            LogUtils.info("showEmptyView",originalKeyword)
            if (viewState == 10003) {
                emptyTipsView = stubView.findViewById(R.id.tv_tips)
                emptyTipsView!!.text = "没有找到《$originalKeyword》"
                stubView.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
                    showFeedbackDialog()
                }
                // Goes through the lazy flag so the init data is bound to the view only once, even
                // if the stub inflates again.
                bindSearchInitDataOnce()
            }
        }
        // Covers the case where the stub was inflated by an earlier search: the stored tip view
        // gets the current originalKeyword, and before any inflate the view is null and nothing
        // happens.
        emptyTipsView?.text = "没有找到《$originalKeyword》"
        super.dismissLoadingDialog()
    }

    private var emptyTipsView : TextView?= null

    private lateinit var recyclerView: RecyclerView
    private lateinit var headerView: View

    private val tagAdapter: TagAdapter by lazy {
        TagAdapter()
    }

    private val hotGameAdapter: GameCommonHorAdapter by lazy {
        GameCommonHorAdapter()
    }


    /**
     * Lazy, so bindSearchInitData runs at most once per fragment, on the first call of
     * bindSearchInitDataOnce; later calls return true without binding again.
     */
    private val emptyViewFlag:Boolean by lazy {
        bindSearchInitData()
        true
    }
    /**
     * Reached from inside the map of requestPage, so the UI call is posted to the main thread;
     * only page 1 with no tags and no games triggers it, e.g. an empty page 2 does nothing.
     */
    private fun handleSearchResult(result: SearchResultEntity, page: Int) {
        if (page == 1) {
            if (result.tag_list.isNullOrEmpty() && result.list.isEmpty()) {
                mActivity.runOnUiThread {
                    dismissLoadingDialog()
                }
            }
        }

    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        // Result rows reuse the base game row binding and then force ctl_content visible and
        // ll_feedback gone in every row.
        val adapter = object : GameVerNewAdapter(R.layout.item_game_search_result) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                helper.setGone(R.id.ctl_content, true)
                    .setGone(R.id.ll_feedback, false)
            }
        }
        // Inflated against the list's parent for layout params but not attached, since
        // addHeaderView attaches it; the view may not exist yet, in which case the parent is null.
        headerView = LayoutInflater.from(mActivity)
            .inflate(R.layout.header_search_result, view?.findViewById<RecyclerView>(R.id.recyclerView), false)
        // This field is the tag list inside the header, not the fragment's main list with the same
        // id.
        recyclerView = headerView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Lets the tag list scroll as part of the outer result list rather than on its own.
        recyclerView.isNestedScrollingEnabled = false
        tagAdapter.apply {
            // A tag click opens the tag filter screen, titled with the tag name and given the tag
            // id.
            setOnItemClickListener { _, _, position ->

                val launcher = FrgContainerTitleActivity
                val name = TagGameFilterListFragment::class.java.name
                launcher.startWithBundle(
                    mActivity, name, tagAdapter.data[position].tag_name,
                    TagGameFilterListFragment.createArguments(
                        tagAdapter.data[position].tag_id
                    )
                )
            }
        }
        recyclerView.adapter = tagAdapter
        adapter.addHeaderView(headerView)
        adapter.setOnItemChildClickListener { _, view, _ ->
            when(view.id){
                R.id.ll_feedback->{
                    showFeedbackDialog()
                }
            }
        }
        return adapter
    }

    /**
     * Besides replacing the data, it hides the keyboard and scrolls the main list to the top so a
     * new search starts at its first item.
     */
    override fun setData(firstPageData: List<GameItemEntity>) {
        hideSearchKeyboard()
        adapter.setNewData(firstPageData)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
    }

    /**
     * Reuses this fragment for a new search; both fields are set before refresh so the next
     * requestPage reads the new keyword.
     */
    fun updateKeywords(originalKeyword: String, keyword: String) {
        this.keyword = keyword
        this.originalKeyword = originalKeyword
        hideProgress()
        refresh()
    }

    private var feedbackSent = false

    override val refreshEnabled: Boolean
        get() = feedbackSent

    override fun initView() {
        super.initView()
        // Arguments are read after super.initView, so anything the base class does during that
        // call still sees the empty defaults.
        keyword = arguments?.getString(KEY_KEYWORD) ?: ""
        originalKeyword = (arguments?.getString(KEY_ORIGINAL_KEYWORD) ?: "")
        // The cast requires the main list's parent to give FrameLayout params, otherwise it throws
        // ClassCastException.
        val param = requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutParams as FrameLayout.LayoutParams
        param.bottomMargin = dp2pxWithoutContext(40F)
        val tvSearchFeedback = requireView().findViewById<TextView>(R.id.tv_search_feedback)
        // Two spans, grey prompt then blue action text, in one TextView that opens the feedback
        // dialog.
        tvSearchFeedback.text =
            SpanUtils.with("没找到想要的游戏？")
                .foregroundColor(getColorRes(R.color.color_AAAAAA))
                .append("向我们反馈 >")
                .foregroundColor(getColorRes(R.color.common_blue))
                .create()
        tvSearchFeedback.setVisible()
        tvSearchFeedback.setOnClickListener {
            showFeedbackDialog()
        }
    }

    /**
     * The search type is fixed to "1"; the map does side effects first (tags, empty check) and
     * then keeps only list and has_more for the base pager.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return RetrofitHelper.instance.userService.searchGame(
            page, keyword, type = "1"
        ).map {
            postTags(it.data.tag_list)
            handleSearchResult(it.data, page)
            DataResp(
                it.msg, it.status, PageEntity(list = it.data.list, has_more = it.data.has_more)
            )
        }
    }

    /**
     * Hides the header's tag list and its gradient together when the list is null or empty, so no
     * empty strip remains above the results.
     */
    private fun postTags(tagList: List<TagEntity>?) {
        mActivity.runOnUiThread {
            headerView.findViewById<RecyclerView>(R.id.recyclerView).visibility =
                if (tagList.isNullOrEmpty()) View.GONE else View.VISIBLE
            headerView.findViewById<View>(R.id.view_gradient).visibility =
                if (tagList.isNullOrEmpty()) View.GONE else View.VISIBLE
            tagAdapter.setNewData(tagList)
        }
    }

    /**
     * The arrow shows on every tag except the last; with three tags, positions 0 and 1 show it and
     * 2 does not.
     */
    private inner class TagAdapter :
        BaseSingleItemAdapter<TagEntity>(R.layout.item_search_result_tag) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(R.id.tv_tag, item.tag_name)
                .setVisible(R.id.iv_arrow, helper.adapterPosition != data.size - 1)
        }
    }


    /**
     * Only acts when hosted by SearchActivity; in any other activity the cast yields null and
     * nothing happens.
     */
    private fun hideSearchKeyboard() {

        (mActivity as? SearchActivity)?.hideKeyboard()
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback(keyword:String) {
        // The request is added to compositeDisposable and passes through the shared io and error
        // transformers; only onCodeSuccess records the keyword and shows the success toast.
        LogUtils.info("submitKeyword", "submitKeyword:$keyword")
        compositeDisposable.add(
            RetrofitHelper.instance.userService.submitGameFeedback(keyword)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<Any>() {
                    override fun onCodeSuccess() {
                        submittedKeyword = keyword
                        showToast("反馈成功！")
                    }
                })
        )
    }

    /**
     * Returns without doing anything when the host is not SearchActivity or has no searchInitData
     * yet, and the lazy flag still counts that as done.
     */
    private fun bindSearchInitData(){
        val data = (mActivity as? SearchActivity)?.searchInitData ?: return
        // Precondition: data must be non-null, or the first read of it below throws.
        val bindAllSearch = data.searchAllAndTagDataResp.data

        // True when either hot tags or hot fragment games exist; e.g. no tags but two fragment
        // games still shows ctl_all_search.
        val needShowAllSearch = run {
            if (bindAllSearch.hot_tag_list.isNotEmpty()) {
                true
            } else {
                if (bindAllSearch.hot_frag_list?.list?.isNotEmpty() == true) {
                    true
                } else {
                    return@run false
                }
            }
        }

        if (needShowAllSearch) {
            requireView().findViewById<ConstraintLayout>(R.id.ctl_all_search).visibility =
                View.VISIBLE
        }

        // The fragment section shows a two-column grid built from each entry's download game, in
        // list order.
        if (bindAllSearch.hot_frag_list?.list?.isNotEmpty() == true) {
            requireView().findViewById<View>(R.id.div_all_search).setVisible()
            requireView().findViewById<TextView>(R.id.tv_all_search_title).setVisible()
            requireView().findViewById<TextView>(R.id.tv_all_search_title).text =
                bindAllSearch.hot_frag_list.show_name
            requireView().findViewById<RecyclerView>(R.id.rv_all_search).setVisible()
            requireView().findViewById<RecyclerView>(R.id.rv_all_search).layoutManager =
                GridLayoutManager(
                    mActivity, 2
                )
            requireView().findViewById<RecyclerView>(R.id.rv_all_search).adapter =
                AllSearchAdapter().apply {
                    val data = ArrayList<GameItemEntity>().apply {
                        bindAllSearch.hot_frag_list.list.forEach {
                            add(it.download)
                        }
                    }
                    setNewData(data)
                    // Reports the fragment's type and id before opening the detail of the tapped
                    // game, looked up by position in the mapped list.
                    setOnItemClickListener { _, _, position ->

                        val fragId = bindAllSearch.hot_frag_list.id
                        val fragType = bindAllSearch.hot_frag_list.frag_type

                        StatisticReporter.reportFragment(mActivity, fragType, fragId)
                        GameDetailActivity.start2(
                            mActivity,
                            data[position].id
                        )
                    }
                }
        }


        // Each hot tag is inflated as its own view with its name; tapping one logs an analytics
        // event and opens the tag filter screen.
        if (bindAllSearch.hot_tag_list.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_hot_tag).setVisible()
            requireView().findViewById<TagFlowLayout>(R.id.tag_hot_tag).apply {
                adapter =
                    object : com.zhy.view.flowlayout.TagAdapter<TagEntity>(bindAllSearch.hot_tag_list) {
                        override fun getView(
                            parent: FlowLayout,
                            position: Int,
                            t: TagEntity
                        ): View {
                            val view = parent.inflateLayout(R.layout.item_tag_search_hot_tag)
                            view.findViewById<TextView>(R.id.tv_tag).text = t.tag_name
                            return view
                        }
                    }
            }

            requireView().findViewById<TagFlowLayout>(R.id.tag_hot_tag)
                .setOnTagClickListener { view, position, _ ->

                    UmengHelper.onEventWithData(
                        mActivity, "search_tag_click",
                        mapOf("name" to bindAllSearch.hot_tag_list[position].tag_name)
                    )

                    val launcher = FrgContainerTitleActivity
                    val name = TagGameFilterListFragment::class.java.name
                    launcher.startWithBundle(
                        mActivity, name, bindAllSearch.hot_tag_list[position].tag_name,
                        TagGameFilterListFragment.createArguments(
                            bindAllSearch.hot_tag_list[position].tag_id
                        )
                    )
                    // The click listener returns false each time.
                    false
                }
        }

        // Precondition: the hot-search response data must be non-null, or reading its list throws.
        val hotGameData = data.hotSearchGameDataResp.data.list
        // Horizontal list; the spacing decoration is added here and the lazy flag keeps it from
        // running twice, since a second addItemDecoration would stack the spacing.
        if (hotGameData.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_hot).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rv_hot).adapter = hotGameAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    UmengHelper.onEventWithData(
                        mActivity, "search_hot_search_game",
                        mapOf("name" to hotGameAdapter.data[position].title)
                    )
                    GameDetailActivity.start2(mActivity, hotGameAdapter.data[position].id)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_hot).addItemDecoration(SpacesItemDecoration(14,14))
            hotGameAdapter.setNewData(hotGameData)
        }

    }


    /**
     * 显示反馈对话框
     */
    private fun showFeedbackDialog() {
        // The dialog starts with originalKeyword. After "A" succeeds, submitting "A" again only
        // shows a toast, while "B" sends a new request.
        val dialog = SearchFeedbackDialog(mActivity, this.originalKeyword,object :SearchFeedbackDialog.FeedbackListener{
            override fun onKeywordSubmitted(keyword: String) {
                if(keyword == submittedKeyword){
                    showToast("您已反馈过该游戏！")
                    return
                }
                submitFeedback(keyword)
            }
        })
        dialog.show()
    }



    /**
     * Reading the lazy value triggers bindSearchInitData on the first call only.
     */
    private fun bindSearchInitDataOnce(): Boolean {
        return emptyViewFlag
    }
}
