/*
 * Fragment version of the paged list base. Subclasses supply createAdapter and createPageRequest.
 * initView wires swipe refresh, a RecyclerView with the adapter and a load-more footer, and the
 * empty-state view. initData, pull-to-refresh, refreshData and onRetry all request page 1 through
 * refreshList, while reaching the end of the list requests pageIndex through loadMoreList. Results
 * come back through setData, appendData, the load-more status calls and updatePage, which sets the
 * page the next load-more asks for. A subclass can override initData to delay the first request,
 * as the lazy-load subclass does.
 */
package com.lorvivik.mwzs.ui.base.mvp.list.sdk

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.base.mvp.list.ListContract
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_base_list.*
import io.reactivex.Observable

/**
 * 1. RecyclerView,无刷新
 * 2. RecyclerView,单独刷新
 *
 */
abstract class BaseSdkListFragment<E> : BaseMVPFragment<ListContract.PagingPresenter<E>>(),
    ListContract.ListView<E> {

    /**
     * Builds the request for one page, with page 1 as the first page. It receives 1 for refresh or
     * retry and pageIndex for load-more.
     */
    abstract fun createPageRequest(page: Int): Observable<DataResp<PageEntity<E>>>
    /**
     * 是否允许下拉
     */
    open fun isRefreshEnabled(): Boolean {
        // Returns a private constant that is always true, so only an override can turn
        // pull-to-refresh off.
        return refreshEnabled
    }
    /**
     * 是否允许加载更多
     */
    open fun isLoadMoreEnabled(): Boolean {
        // Also backed by a constant true, so the load-more listener is registered unless a
        // subclass overrides this.
        return loadMoreEnabled
    }

    override fun shouldShowEmptyState(): Boolean {
        return false
    }

    /**
     * 加载更多样式
     */
    open fun getLoadMoreView(): LoadMoreView {
        return defaultLoadMoreView
    }

    private val refreshEnabled: Boolean = true

    private val loadMoreEnabled: Boolean = true

    private val defaultLoadMoreView: LoadMoreView by lazy { NoMoreLoadMoreView() }

    /**
     * Built from createAdapter on first access. getAdapter, mAdapter and every data callback share
     * this one instance.
     */
    private val listAdapter: BaseQuickAdapter<E, BaseViewHolder> by lazy {
        createAdapter()
    }

    abstract fun createAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    override fun createPresenter() = PageListPresenter<E>()

    /**
     * 请求第一页
     */
    fun requestFirstPage() {
        // Public so that subclasses, such as the lazy-load fragment, can trigger the first request
        // themselves.
        presenter.refreshList(createPageRequest(1))
    }

    /**
     * 请求下一页
     */
    private fun requestNextPage() {
        presenter.loadMoreList(createPageRequest(pageIndex))
    }

    /**
     * 获取适配器
     */
    fun getAdapter() = listAdapter

    /**
     * The adapter under the other name the screens use.
     */
    val mAdapter: BaseQuickAdapter<E, BaseViewHolder> get() = listAdapter

    override fun initData() {
        // Fires immediately, with no regard to whether the fragment is visible.
        requestFirstPage()  // 请求第一页
    }

    override fun initView() {
        // 下拉刷新
        refreshView.isEnabled = isRefreshEnabled()
        refreshView.setOnRefreshListener {
            refreshData()
        }

        recyclerView.run {
            // Tells the RecyclerView that its own size does not depend on the adapter's contents.
            setHasFixedSize(true)
            ViewUtils.disableRecyclerChangeAnimations(this)
            // A new LinearLayoutManager is built on each initView call, and unlike the activity
            // there is no override hook for it.
            layoutManager = LinearLayoutManager(activity2)
            adapter = this@BaseSdkListFragment.getAdapter().also {
                // With load-more on, the RecyclerView goes to the adapter together with the
                // requestNextPage listener. Otherwise it is bound without any load-more callback.
                if (isLoadMoreEnabled()) {
                    it.setOnLoadMoreListener({
                        requestNextPage()
                    }, recyclerView)
                } else {
                    it.bindToRecyclerView(recyclerView)
                }
                // 加载更多样式
                it.setLoadMoreView(getLoadMoreView())
            }

        }

        // 初始化空布局，空布局显示时设置提示文字
        stateView.setOnInflateListener { viewId, view ->
            when (viewId) {
                // Only the state view inflated with id STATE_EMPTY gets the empty text.
                MultiStateView.STATE_EMPTY -> {
                    view.findViewById<TextView>(R.id.tv_empty).text = getEmptyText()
                }
            }
        }
    }

    // 重试重新加载
    override fun onRetry() {
        requestFirstPage()
    }

    // 创建空布局加载控件
    override fun createStateView(): SimpleMultiStateView? = stateView

    // 给空布局提供展示文字
    open fun getEmptyText(): CharSequence = "暂无内容"

    /**
     * 刷新数据
     */
    open fun refreshData() {
        requestFirstPage()
    }

    /**
     * 首页数据
     */
    override fun setData(firstPageData: List<E>) {
        // Replaces all items currently shown, so a refresh or retry discards earlier pages.
        listAdapter.setNewData(firstPageData)
    }

    /**
     * 第N页数据
     */
    override fun appendData(moreListData: List<E>) {
        listAdapter.addData(moreListData)
    }

    /**
     * 显示加载更多尾部
     */
    override fun showLoadMoreEnd() {
        listAdapter.loadMoreEnd()
    }

    /**
     * 隐藏刷新
     */
    override fun hideRefresh() {
        // Only stops the swipe spinner. The list itself is left untouched.
        refreshView.isRefreshing = false
    }

    /**
     * 是否显示刷新
     */
    override fun setRefreshing2(refreshing: Boolean) {
    }

    /**
     * 显示加载失败视图
     */
    override fun showLoadMoreFail() {
        listAdapter.loadMoreFail()
    }

    /**
     * 显示加载完成状态
     */
    override fun showLoadMoreComplete() {
        listAdapter.loadMoreComplete()
    }

    override fun getDataCount(): Int {
        return listAdapter.data.size
    }

    override fun getHeaderCount(): Int {
        return listAdapter.headerLayoutCount
    }

    override fun onElapsed(elapsedTime: Long) {
    }

    // 错误码回调，此处不处理
    override fun onErrorCode(errorCode: Int) {
    }

    /**
     * Starts at 1 and is changed only by updatePage. Without that call, each load-more repeats
     * page 1.
     */
    private var pageIndex = 1

    // 更新请求分页
    override fun updatePage(currentPage: Int) {
        // The stored value is sent unchanged by the next requestNextPage. For example,
        // updatePage(3) makes the next load-more ask for page 3.
        pageIndex = currentPage
    }

    // 页数回调，此处不处理
    override fun onNoReadTotal(total: Int) {
    }

}
