/*
 * Feedback fragment that fills two lists, hot questions and quick-help categories, from a single
 * getHotQuestions request. initView attaches the two lazily built adapters to their RecyclerViews.
 * initData and onRetry both run loadData, which switches the state view to content or empty and
 * then hands the response lists to the adapters. Tapping a hot question opens its detail screen,
 * and tapping a quick-help category opens QuestionListActivity for that category in the current
 * task.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.FeedbackQuEntity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import kotlinx.android.synthetic.main.fragment_question.*

class QuestionFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(): QuestionFragment {
            return QuestionFragment()
        }
    }

    override fun onRetry() {
        loadData()
    }

    // Built on first access from initView; the click handler indexes the adapter's own data, so
    // position always refers to the list last given to setNewData.
    private val hotQuAdapter by lazy {
        HotQuestionAdapter().apply {
            setOnItemClickListener { _, _, position ->
                QuestionDetailActivity.start(mActivity, data[position].id, showClose = true)
            }
        }
    }


    // The category id and name go to QuestionListActivity as its query id and toolbar title;
    // newTask is false because mActivity is an Activity.
    private val quickHelperAdapter by lazy {
        QuickHelperAdapter().apply {
            setOnItemClickListener { _, _, position ->
                QuestionListActivity.start(mActivity, data[position].id, data[position].name, showClose = true, newTask = false)
            }
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        rv_hot_qu.layoutManager = LinearLayoutManager(mActivity)
        rv_hot_qu.isNestedScrollingEnabled = false
        rv_hot_qu.adapter = hotQuAdapter

        rv_quick_helper.layoutManager = LinearLayoutManager(mActivity)
        rv_quick_helper.isNestedScrollingEnabled = false
        rv_quick_helper.adapter = quickHelperAdapter
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_question
    }

    private fun loadData() {
        // Added to disposables so this request is held with the fragment's other subscriptions.
        disposables.add(ApiManager.getInstance().authService.getHotQuestions()
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<FeedbackQuEntity>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed request shows the empty state rather than the content; onRetry
                        // runs the same loadData again.
                        showEmptyView()
                    }

                    override fun onData(t: FeedbackQuEntity) {
                        showContentView()

                        // setNewData is only called with a non-empty list, so an empty response
                        // leaves the adapter's previous items in place.
                        if (t.hotquestion.isNotEmpty()) {
                            hotQuAdapter.setNewData(t.hotquestion)
                        } else {
                            // No hot questions: hide the section header and its divider
                            tv_hot_qu.visibility = View.GONE
                            div.visibility = View.GONE
                        }

                        // Quick-help categories are set whether or not the list is empty.
                        quickHelperAdapter.setNewData(t.quickhelp)
                    }
                }))
    }

    // Gives the base fragment the layout's state view, which showContentView and showEmptyView
    // switch between.
    override fun createStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
