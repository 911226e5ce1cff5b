/*
 * Shows game search results as a list built on GameListFragment, with a header of matching tags
 * and a feedback row placed inside the first page. requestPage calls the search API, posts the tag
 * list to the header on the UI thread, and turns the result into the page type the base list
 * expects. setData then inserts the feedback row. keyword drives each request, while
 * originalKeyword appears in tips and is given to the feedback dialog. search() replaces both and
 * refreshes, and a first page with no tags and no games sets up the empty-state tip.
 */
package com.lorvivik.mwzs.ui.game.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppLogger
import io.reactivex.Observable

/**
 *
 * @ClassName:      [SearchResultFragment]
 * @Description:     搜索结果Fragment
 */
class SearchResultFragment : GameListFragment() {

    private var keyword = ""
    //记录的搜索词
    private var originalKeyword = ""
    /**
     * Last keyword whose feedback submission succeeded. It is null until the first success, so the
     * first submission is always sent.
     */
    private var feedbackKeyword: String? = null
    /**
     * Assigned in createAdapter. showTagList reads it and would throw if a response arrived before
     * createAdapter ran.
     */
    private lateinit var headerView: View
    private var headerRecyclerView: RecyclerView? = null
    /**
     * Captured from the empty layout only when that layout is inflated, so dismissLoadingDialog
     * checks isInitialized before using it.
     */
    private lateinit var tvEmptyTips: TextView

    companion object {
        private const val KEY_KEYWORD = "key_keyword"
        private const val KEY_ORIGINAL_KEYWORD = "key_original_keyword"

        /**
         * Both keywords travel in the arguments and are read back in initView.
         */
        fun newInstance(originalKeyword: String, keyword: String): SearchResultFragment {
            val f = SearchResultFragment()
            val bundle = Bundle()
            bundle.putString(KEY_KEYWORD, keyword)
            bundle.putString(KEY_ORIGINAL_KEYWORD, originalKeyword)
            f.arguments = bundle
            return f
        }
    }

    override val emptyLayoutId: Int get() = R.layout.state_empty_search

    override fun initView() {
        super.initView()
        // Missing arguments become empty strings, so the search and the tips never see null.
        keyword = arguments?.getString(KEY_KEYWORD) ?: ""
        originalKeyword = arguments?.getString(KEY_ORIGINAL_KEYWORD) ?: ""
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {

        val adapter = object :
            GameVerNewAdapter(R.layout.item_game_search_result) {
            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                // Each row shows either the game content or the feedback block. The tip text reads
                // originalKeyword at bind time, so rows bound after search() show the new word.
                helper.setGone(R.id.ctl_content, !item.showEmptyFeedback)
                    .setGone(R.id.ll_feedback, item.showEmptyFeedback)
                    .addOnClickListener(R.id.ll_feedback)
                    .setText(R.id.tv_tips, "没有找到《${originalKeyword}》")

            }

        }
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.ll_feedback -> showFeedbackDialog()
            }
        }

        // attachToRoot is false, so the recyclerView (if any) only supplies layout params.
        // addHeaderView below is what attaches the header.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_search_result, view?.findViewById<RecyclerView>(R.id.recyclerView), false)
        headerRecyclerView = headerView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mActivity)
            isNestedScrollingEnabled = false
            this.adapter = tagAdapter.apply {
                // A tag click opens the tag filter list in a container activity, titled with the
                // tag name and given the tag id.
                setOnItemClickListener { adapter, view, position ->
                    FrgContainerTitleActivity.startWithBundle(
                        mActivity, TagGameFilterListFragment::class.java.name,
                        tagAdapter.data[position].tag_name,
                        TagGameFilterListFragment.createArguments(tagAdapter.data[position].tag_id)
                    )
                }
            }
        }
        adapter.addHeaderView(headerView)
        return adapter
    }

    /**
     * Four results make the feedback row the fifth item (index 4). Exactly ten results take the
     * else branch, and add(10) on a size-10 list appends at the end. Twenty-five results put it at
     * index 10, shifting the later games down by one.
     */
    override fun setData(firstPage: List<GameItemEntity>) {
        val firstPageData = firstPage.toMutableList()
        if (firstPageData.size < 10) {
            firstPageData.add(GameItemEntity(showEmptyFeedback = true)) //添加反馈
        } else {
            firstPageData.add(10, GameItemEntity(showEmptyFeedback = true)) //添加反馈
        }
        adapter.setNewData(firstPageData)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
    }

    /**
     * The map step runs its side effects before the base list gets the page. The PageEntity it
     * returns keeps only list and has_more, and the tag list goes to the header instead.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return RetrofitHelper.instance.api().searchGamesPage(page, keyword, refresh = "1").map {
            showTagList(it.data.tag_list)
            handleSearchResult(it.data, page)
            DataResp(it.msg, it.status, PageEntity<GameItemEntity>(list = it.data.list, has_more = it.data.has_more))
        }
    }

    private fun handleSearchResult(entity: SearchResultEntity, page: Int) {
        // Only when page 1 returns neither tags nor games does it call dismissLoadingDialog, which
        // wires the empty-state tip for the current keyword.
        if (page == 1) {
            //第一页
            if (entity.tag_list.isNullOrEmpty() && entity.list.isEmpty()) {
                //获取标签列表和游戏列表都为空
                mActivity.runOnUiThread { dismissLoadingDialog() }
            }
        }
    }

    /**
     * When tags is null or empty, the tag list and the gradient are both hidden, but setNewData
     * still receives that value.
     */
    private fun showTagList(tags: List<TagEntity>?) {
        mActivity.runOnUiThread {
            headerView.findViewById<RecyclerView>(R.id.recyclerView).visibility =
                if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
            headerView.findViewById<View>(R.id.view_gradient).visibility =
                if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
            tagAdapter.setNewData(tags)
        }
    }

    override fun dismissLoadingDialog() {
        // This listener fills the tip only when the empty layout is first inflated (STATE_EMPTY).
        // On later searches the layout already exists, so the check below updates the captured
        // view with the new keyword instead.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewState, view ->
            AppLogger.log("showEmptyView", originalKeyword)
            when (viewState) {
                // Other states are ignored. In the empty state, a tap anywhere on the content area
                // opens the feedback dialog.
                MultiStateView.STATE_EMPTY -> {
                    tvEmptyTips = view.findViewById(R.id.tv_tips)
                    tvEmptyTips.text = "没有找到《${originalKeyword}》"
                    view.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
                        showFeedbackDialog()
                    }
                }
            }
        }
        if (::tvEmptyTips.isInitialized) {
            tvEmptyTips.text = "没有找到《${originalKeyword}》"
        }
        super.dismissLoadingDialog()
    }

    /**
     * A submitted word equal to feedbackKeyword gets only a toast and no request, which blocks
     * resending the last successful word.
     */
    private fun showFeedbackDialog() {
        SearchFeedbackDialog(mActivity, originalKeyword, object : SearchFeedbackDialog.FeedbackListener {
            override fun onKeywordSubmitted(keyWord: String) {
                if (keyWord == feedbackKeyword) {
                    showToast("您已反馈过该游戏！")
                } else {
                    submitKeyword(keyWord)
                }
            }
        }).show()
    }

    private fun submitKeyword(keyword: String) {
        AppLogger.log("submitKeyword", "submitKeyword:$keyword")
        // The request is tracked in compositeDisposable. feedbackKeyword changes only in
        // onCodeSuccess, so a failed submission can be retried with the same word.
        compositeDisposable.add(
            RetrofitHelper.instance.userService.submitGameFeedback(keyword)
                .compose(RxTransformers.ioTransformer()).compose(RxTransformers.errorTransformer()).subscribeWith(object :
                DataObserver<Any>() {
                override fun onCodeSuccess() {
                    feedbackKeyword = keyword
                    showToast("反馈成功！")
                }
            })
        )
    }

    /**
     * Both fields must be set before refresh(), because requestPage reads keyword and the tips
     * read originalKeyword.
     */
    fun search(originalKeyword: String, keyword: String) {
        this.keyword = keyword
        this.originalKeyword = originalKeyword
        refresh()
    }

    /**
     * Lazy, so it is created on its first use while createAdapter builds the header.
     */
    private val tagAdapter: SearchTagAdapter by lazy { SearchTagAdapter() }

    private inner class SearchTagAdapter :
        BaseSingleItemAdapter<TagEntity>(R.layout.item_search_result_tag) {

        /**
         * The divider is hidden only on the last tag. With three tags, positions 0 and 1 show the
         * line and position 2 does not.
         */
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(R.id.tv_title, item.tag_name)
                .setVisible(R.id.view_line, helper.adapterPosition != data.size - 1)
        }
    }

}
