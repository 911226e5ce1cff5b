/*
 * Shows game search results for a keyword as a paged list, taking paging, loading and state views
 * from GameListFragment2. Each page request goes through requestData, which calls the search API
 * and reshapes the response into the page form the parent expects; on page 1 with no tags and no
 * games it switches to the empty view. onFirstPageData adds a feedback row to the first page, and
 * both that row and the empty view open a dialog that submits a keyword. Keywords come from the
 * arguments written by newInstance and can be replaced later through search, which reloads.
 */
package com.lorvivik.game2333.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.GameListFragment2
import com.lorvivik.game2333.ui.game.adapter.GameVerAdapter2
import com.lorvivik.game2333.ui.game.tag.TagGameFilterListFragment2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver as CodeSuccessObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.search.SearchFeedbackDialog as SearchDialog
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.functions.Function

class SearchResultFragment2 : GameListFragment2() {

    override val emptyLayoutRes = R.layout.state_empty_search2

    private var feedbackEnabled = false
    /**
     * Set only after a submission succeeds, so a failed submission of the same text can still be
     * retried; null until then.
     */
    private var lastFeedbackKeyword: String? = null

    /**
     * The text sent to searchGame, while originalKeyword is what the not-found tips and the
     * feedback dialog show.
     */
    private var keyword = ""

    //原始关键词
    private var originalKeyword = ""


    /**
     * Created on first use inside createAdapter; the same instance backs the header list and the
     * tag click lookup.
     */
    private val tagAdapterLazy = lazy {
        TagAdapter()
    }

    private var headerRecyclerView: RecyclerView? = null
    private lateinit var headerView: View
    private var emptyTipsView: TextView? = null

    /**
     * Shows the tag name and hides the second view on the last row only, e.g. with 3 tags rows 0
     * and 1 show it and row 2 hides it.
     */
    private inner class TagAdapter : BaseSingleItemAdapter<TagEntity>(R.layout.item_search_result_tag) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(2131298632, item.tag_name)
                .setVisible(2131296649, helper.adapterPosition != data.size - 1)
        }
    }

    private fun getTagAdapterInstance() = tagAdapterLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun showTags(list: List<TagEntity>?) {
        mActivity.runOnUiThread { }
    }

    /**
     * The call is added to compositeDisposable alongside the fragment's other subscriptions; on
     * success it records the content and shows a toast, and the returned payload is ignored.
     */
    private fun submitFeedback(content: String) {
        LogUtils.d("submitKeyword", "submitKeyword:$content")
        compositeDisposable.add(RetrofitHelper.instance.apiService.submitKeyword(content)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.handleResult())
            .subscribeWith(object : CodeSuccessObserver<Any>() {
                override fun onCodeSuccess() {
                    lastFeedbackKeyword = content
                    showToast("反馈成功！")
                }

                override fun onData(t: Any) {
                }
            }))
    }

    /**
     * The dialog opens with originalKeyword; a keyword equal to the last successful submission
     * only shows a toast and sends no request.
     */
    private fun showFeedbackDialog() {
        SearchDialog(mActivity, originalKeyword, object : SearchDialog.FeedbackListener {
            override fun onFeedback(keyWord: String) {
                if (keyWord == lastFeedbackKeyword) {
                    showToast("您已反馈过该游戏！")
                    return
                }
                submitFeedback(keyWord)
            }
        })
            .show()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Missing arguments fall back to empty strings.
        keyword = arguments?.getString(ARG_KEYWORD) ?: ""
        originalKeyword = arguments?.getString(ARG_ORIGINAL_KEYWORD) ?: ""
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {

        // Each row shows either the normal game content or the feedback block, chosen by
        // showEmptyFeedback, and the tip text reads originalKeyword at bind time, so rows bound
        // after search() show the new keyword.
        return object : GameVerAdapter2(R.layout.item_game_search_result2, adapterType) {
            override fun onItemChildClick(view: View, position: Int) {
                super.onItemChildClick(view, position)
                when (view.id) {
                    R.id.ll_feedback -> showFeedbackDialog()
                }

            }

            override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
                super.convert(helper, item)
                helper.setGone(R.id.ctl_content, !item.showEmptyFeedback)
                    .setGone(R.id.ll_feedback, item.showEmptyFeedback)
                    .addOnClickListener(R.id.ll_feedback)
                    .setText(R.id.tv_tips,"没有找到《$originalKeyword》")
            }
        }.also {
            // Inflated against the fragment's list for layout params but not attached; the nested
            // list has nested scrolling turned off so the outer list does the scrolling.
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_search_result, view?.findViewById<RecyclerView>(R.id.recyclerView), false)
            headerRecyclerView = headerView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(mActivity)
                isNestedScrollingEnabled = false
                // Looks up the tag at click time and opens TagGameFilterListFragment2 titled with
                // its name and filtered by its tag_id.
                getTagAdapterInstance().setOnItemClickListener { _, _, position -> FrgContainerTitleActivity.launch(mActivity, TagGameFilterListFragment2::class.java.name, getTagAdapterInstance().data[position].tag_name, TagGameFilterListFragment2.createArguments(getTagAdapterInstance().data[position].tag_id)) }
                adapter = getTagAdapterInstance()
            }
            it.addHeaderView(headerView)
        }
    }

    /**
     * Both keywords are set before refresh so the request built by requestData uses the new
     * keyword.
     */
    fun search(originalKeyword: String, keyword: String) {
        this.keyword = keyword
        this.originalKeyword = originalKeyword
        // 发起请求
        showLoadingView()
        refresh()
    }

    /**
     * The listener fills the tips text and feedback click when the empty layout for the matching
     * state code inflates; the direct update below refreshes a tips view kept from an earlier
     * inflation, so a later search shows its own keyword.
     */
    override fun showEmptyView() {
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener(object : MultiStateView.OnInflateListener{
            override fun onInflate(stateCode: Int, inflatedView: View)  {
                LogUtils.d("showEmptyView", originalKeyword)
                when (stateCode) {
                    10003 -> {
                        emptyTipsView=inflatedView.findViewById(R.id.tv_tips)
                        emptyTipsView?.text="没有找到《$originalKeyword》"
                        inflatedView.findViewById<LinearLayout>(R.id.ll_content).setOnClickListener{
                            showFeedbackDialog()
                        }
                    }
                }
            }
        })
        emptyTipsView?.text="没有找到《$originalKeyword》"
        super.showEmptyView()
    }

    override fun isFeedbackEnabled(): Boolean = feedbackEnabled

    /**
     * Fewer than 10 items puts the feedback row at the end, e.g. 4 items put it at index 4;
     * otherwise it goes at index 10, so with 20 items it is the 11th row and later games shift
     * down by one.
     */
    override fun onFirstPageData(firstPageData: MutableList<GameItemEntity>) {
        if (firstPageData.size < 10) {//不足10个加一个提交反馈的样式
            firstPageData.add(GameItemEntity(
                showEmptyFeedback = true
            ))
        } else {
            firstPageData.add(10, GameItemEntity(
                showEmptyFeedback = true
            ))
        }
        mAdapter.setNewData(firstPageData)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
    }

    /**
     * Searches with type "1"; the mapping calls showTags and handleSearchResult, then repackages
     * msg, status, the game list and has_more into the PageEntity the parent pages with.
     */
    override fun requestData(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return RetrofitHelper.instance.apiService.searchGame(page, keyword, type = "1").map(
            object : Function<DataResp<SearchResultEntity>, DataResp<PageEntity<GameItemEntity>>> {
                override fun apply(response: DataResp<SearchResultEntity>): DataResp<PageEntity<GameItemEntity>> {
                    showTags(response.data.tag_list)
                    handleSearchResult(response.data)
                    return DataResp<PageEntity<GameItemEntity>>(
                        response.msg,
                        response.status,
                        PageEntity(list = response.data.list, has_more = response.data.has_more)
                    )
                }
            })

    }

    /**
     * Only page 1 can trigger the empty view, and only when both the tag list is null or empty and
     * the game list is empty; tags with no games keep the list. The view change is posted with
     * runOnUiThread.
     */
    private fun handleSearchResult(entity: SearchResultEntity) {
        if (pageHelper.currentPage == 1) {
            val tagList = entity.tag_list
            if (tagList.isNullOrEmpty() && entity.list.isEmpty()) {
                mActivity.runOnUiThread(Runnable {
                    showEmptyView()
                })
            }
        }
    }

    companion object {
        private const val ARG_KEYWORD = "key_keyword"
        private const val ARG_ORIGINAL_KEYWORD = "key_original_keyword"

        /**
         * Stores both keywords in the arguments that initView reads back.
         */
        fun newInstance(
            originalKeyword: String,
            keyword: String
        ): SearchResultFragment2 {
            val fragment = SearchResultFragment2()
            val args = Bundle()
            args.putString(ARG_KEYWORD, keyword)
            args.putString(ARG_ORIGINAL_KEYWORD, originalKeyword)
            fragment.arguments = args
            return fragment
        }
    }
}
