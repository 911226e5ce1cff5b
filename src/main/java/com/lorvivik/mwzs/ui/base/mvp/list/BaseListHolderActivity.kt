/*
 * Builds a list screen with swipe-to-refresh, backed by a ListPresenter: subclasses supply the
 * adapter and an Observable for a given page. Refresh, retry and initData all ask for page 1
 * through getListData, while load-more asks for mCurrentPage, which only setCurrentPage writes.
 * listAdapter and refreshComplete give the view contract access to the adapter and the refresh
 * spinner.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.CommonUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_base_list.*

/**
 * <pre>
 *   desc   : 通用的 list的Activity
 * </pre>
 */
abstract class BaseListHolderActivity<E, H : BaseViewHolder> : BaseMVPActivity<ListContract.Presenter<E>>(), ListContract.View<E, H> {

    // When false, initView disables swipe refresh and turns on the adapter's item load animation
    // instead.
    open val mCanRefresh: Boolean = true

    open val mLayoutManager by lazy {
        LinearLayoutManager(this)

    }

    open val mCommonLoadMoreView by lazy { CommonLoadMoreView() }

    // Created lazily, so createAdapter runs once, on first access.
    val mAdapter: BaseQuickAdapter<E,H> by lazy { createAdapter() }

    override val hasActionBar: Boolean
        get() = true

    override fun createPresenter(): ListPresenter<E,H> = ListPresenter()

    override val layoutId: Int
        get() = R.layout.activity_base_list

    override fun getStateView(): SimpleMultiStateView = findViewById(R.id.stateView)

    override fun initView() {
        refreshView.isEnabled = mCanRefresh
        refreshView.setOnRefreshListener {onRefresh()  }
        recyclerView.apply {
            CommonUtils.setMaxFlingVelocity(this)
            // Change animations are turned off so that updating an item in place does not
            // cross-fade it.
            val animator = this@apply.itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
            layoutManager = mLayoutManager
            mAdapter.apply {
                // Binds the load-more callback to this recyclerView before the adapter is assigned
                // to it below.
                setOnLoadMoreListener({onLoadMore()}, recyclerView)
                if (!mCanRefresh) {
                    openLoadAnimation()
                }
                setLoadMoreView(mCommonLoadMoreView)
            }
            adapter = mAdapter
        }

    }

    override fun initData() {
        getListData()
    }

    abstract fun createAdapter(): BaseQuickAdapter<E,H>

    fun onRefresh() = getListData()

    // Sends the page held in mCurrentPage, which starts at 1 and changes only through
    // setCurrentPage.
    private fun onLoadMore() = mPresenter.getMoreListData(createListObservable(mCurrentPage))

    // Always page 1, so a refresh or retry restarts the list from the first page.
    private fun getListData() = mPresenter.getListData(createListObservable(1))

    abstract fun createListObservable(page: Int): Observable<DataRespEntity<ListPagerEntity<E>>>

    override val listAdapter: BaseQuickAdapter<E,H>
        get() = mAdapter

    override fun refreshComplete() {
        refreshView.isRefreshing = false
    }

    private var mCurrentPage = 1

    override fun setCurrentPage(page: Int) {
        mCurrentPage = page
    }

    override fun onRetry() {
        getListData()
    }
}
