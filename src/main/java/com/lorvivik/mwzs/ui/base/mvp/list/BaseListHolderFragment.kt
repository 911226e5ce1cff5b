/*
 * Hosts a pull-to-refresh RecyclerView list. A subclass supplies the row adapter and an Observable
 * factory for the pages. Refresh, first load and retry all request page 1 through ListPresenter.
 * Load-more requests the page number that the presenter last pushed back through setCurrentPage,
 * so the presenter owns paging and this fragment only mirrors it.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_base_list.*

abstract class BaseListHolderFragment<E, H: BaseViewHolder> : BaseMVPFragment<ListContract.Presenter<E>>(), ListContract.View<E, H> {

    // Subclasses override this with false to disable the swipe gesture, and initView then turns on
    // the adapter's load animation instead.
    open val mCanRefresh: Boolean = true

    open val mLayoutManager by lazy { LinearLayoutManager(mActivity) }

    open val mCommonLoadMoreView: CommonLoadMoreView by lazy { CommonLoadMoreView() }

    val mAdapter: BaseQuickAdapter<E, H> by lazy { createAdapter() }

    // Next page to request on load-more. It starts at 1 and is changed only by the presenter, for
    // example to 2 after a non-empty first page.
    private var mCurrentPage = 1

    override fun createPresenter(): ListPresenter<E, H> {
        return ListPresenter()
    }

    override val stateView: SimpleMultiStateView
        get() = view!!.findViewById(R.id.stateView)

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initView() {
        refreshView.isEnabled = mCanRefresh
        refreshView.setOnRefreshListener { onRefresh() }
        recyclerView.apply {
            val animator = itemAnimator
            if (animator is SimpleItemAnimator) {
                // Turns off change animations so that rows updated in place are redrawn without a
                // cross-fade.
                animator.supportsChangeAnimations = false
            }
            layoutManager = mLayoutManager
            mAdapter.apply {
                setOnLoadMoreListener({ onLoadMore() }, this@BaseListHolderFragment.recyclerView)
                if (!mCanRefresh) {
                    openLoadAnimation()
                }
                setLoadMoreView(mCommonLoadMoreView)

                // Here this is mAdapter, and it is attached only after its load-more listener and
                // load-more view are configured.
                adapter = this
            }
        }
    }

    override fun initData() {
        getListData()
    }

    fun onRefresh() {
        getListData()
    }

    private fun onLoadMore() {
        mPresenter.getMoreListData(createListObservable(mCurrentPage))
    }

    fun getListData() {
        mPresenter.getListData(createListObservable(1))
    }

    abstract fun createAdapter(): BaseQuickAdapter<E, H>

    abstract fun createListObservable(page: Int): Observable<DataRespEntity<ListPagerEntity<E>>>

    override val listAdapter: BaseQuickAdapter<E, H>
        get() = mAdapter

    override fun refreshComplete() {
        refreshView.isRefreshing = false
    }

    override fun setCurrentPage(page: Int) {
        mCurrentPage = page
    }

    override fun onRetry() {
        getListData()
    }
}
