/*
 * Shows a paged list of mod game items that a presenter drives. start puts a title and a sort type
 * into the intent. initView reads the title, sets up the list, and connects pull-to-refresh and
 * scroll-to-end to the presenter's refresh and loadMore. The presenter reaches the screen through
 * the contract methods, which give it the sort params, the adapter and the state view; stopRefresh
 * hides the pull indicator. Retrying from the error state or the empty state both start a fresh
 * refresh.
 */
package com.lorvivik.mwzs.ui.game.mod

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View

import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.ModGameItemEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView as CommonLoadMoreView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

import kotlinx.android.synthetic.main.activity_base_list.*

class ModGameListActivity : BaseMVPActivity<ModGameListContract.IPresenter>(), ModGameListContract.IView {




    override val refreshEnabled: Boolean = true

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_SORT_TYPE = "key_sort_type"
        /**
         * This is the only place that fills both extras; when sortType is left out, the string "2"
         * is sent.
         */
        fun start(context: Context, title: String, sortType: String = "2") {
            val intent = Intent(context, ModGameListActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_SORT_TYPE, sortType)
            context.startActivity(intent)
        }

    }

    private fun refreshData() {
        getMPresenter().refresh()

    }

    private fun loadMoreData() {
        getMPresenter().loadMore()

    }

    private fun onPullRefresh() {
        refreshData()
    }

    // Wraps the sort type stored by start, and builds it again from the intent on each call.
    override fun getSortParams(): SortParams = SortParams(intent.getStringExtra(KEY_SORT_TYPE))


    override fun getStateView(): SimpleMultiStateView = stateView

    override fun onRetryRequested() {
        refreshData()
    }

    override fun onEmptyRetry() {
        refreshData()
    }

    override fun getListAdapter(): BaseMultiItemAdapter<ModGameItemEntity> = mAdapter

    // Clears the indicator that appeared when the user pulled to refresh.
    override fun stopRefresh() {
        refreshView.isRefreshing = false
    }


    override fun getLayoutId(): Int = R.layout.activity_base_list
    // Created on first use, so getListAdapter and initView share one instance.
    private val mAdapter: BaseMultiItemAdapter<ModGameItemEntity> by lazy {
        ModGameListAdapter()

    }

    override fun initView() {
        setTitleText(intent.getStringExtra(KEY_TITLE))

        refreshView.setOnRefreshListener {
            onPullRefresh()
        }

        val mRecyclerView = recyclerView

        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getMContext(), R.color.common_bg))
        (mRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mRecyclerView.layoutManager = LinearLayoutManager(getMContext())

        // Reaching the end of this RecyclerView calls loadMoreData, which passes the request on to
        // the presenter's loadMore.
        mAdapter.setOnLoadMoreListener({loadMoreData()}, mRecyclerView)
        mAdapter.setLoadMoreView(CommonLoadMoreView())


        mRecyclerView.adapter = mAdapter

    }

    private fun animateView(view: View?) {
        if (view != null) {
            ViewAnimator.animate(view).rotation(0f, 360f).duration(1000).start()
        }
    }
}
