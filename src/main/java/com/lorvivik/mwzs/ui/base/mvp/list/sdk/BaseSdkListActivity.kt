/*
 * Base activity for a paged list. Subclasses supply createAdapter and createPageRequest. initView
 * wires a swipe-refresh view, a RecyclerView with the adapter and a load-more footer, and an
 * empty-state view. Pull-to-refresh, loadData and refreshData all request page 1 through the
 * presenter's refreshList, while reaching the end of the list requests pageIndex through
 * loadMoreList. The presenter reports back through setData, appendData, the load-more status calls
 * and updatePage, which stores the page number the next load-more will ask for.
 */
package com.lorvivik.mwzs.ui.base.mvp.list.sdk

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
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
 */
abstract class BaseSdkListActivity<E> : BaseMVPActivity<ListContract.PagingPresenter<E>>(),
    ListContract.ListView<E> {

    /** 是否允许下拉 */
    open fun isRefreshEnabled(): Boolean {
        return true
    }

    /** 是否允许加载更多 */
    open fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun shouldShowEmptyState(): Boolean {
        return false
    }

    /** 布局管理器 */
    open fun getLayoutManager(): LinearLayoutManager = linearLayoutManager

    /**
     * Created on first use and then reused, so each call to getLayoutManager returns the same
     * instance unless a subclass overrides it.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /** 加载更多样式 */
    open fun getLoadMoreView(): NoMoreLoadMoreView = _NoMoreLoadMoreView

    /** 加载更多样式 */
    private val _NoMoreLoadMoreView: NoMoreLoadMoreView by lazy {
        NoMoreLoadMoreView()
    }

    /**
     * Builds the request for one page, with page 1 as the first page. It is called with 1 on
     * refresh and with pageIndex on load-more.
     */
    abstract fun createPageRequest(page: Int): Observable<DataResp<PageEntity<E>>>

    /**
     *  获取布局id
     * */
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun createPresenter() = PageListPresenter<E>()

    /**
     * 创建适配器
     */
    abstract fun createAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    /**
     * Built from createAdapter the first time it is touched, which is usually in initView. Every
     * later call, including the data callbacks, gets that same instance.
     */
    private val listAdapter: BaseQuickAdapter<E, BaseViewHolder> by lazy {
        createAdapter()
    }

    /**
     * 获取适配器
     */
    fun getAdapter() = listAdapter

    override fun initView() {
        // 下拉刷新
        refreshView.isEnabled = isRefreshEnabled()
        refreshView.setOnRefreshListener {
            refreshData()
        }

        recyclerView.run {
            ViewUtils.disableRecyclerChangeAnimations(this)
            layoutManager = this@BaseSdkListActivity.getLayoutManager()
            // In both branches the adapter is handed the RecyclerView before the footer view is
            // set. With load-more on, the RecyclerView is passed along with the requestNextPage
            // listener. Otherwise bindToRecyclerView attaches it without any load-more callback.
            adapter = this@BaseSdkListActivity.getAdapter().also {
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
                // Only the state view inflated with id STATE_EMPTY gets the empty text. Views with
                // any other id are left as inflated.
                MultiStateView.STATE_EMPTY -> {
                    view.findViewById<TextView>(R.id.tv_empty).text = getEmptyText()
                }
            }
        }
    }

    /**
     * The first load and the state view's retry both ask for page 1.
     */
    override fun loadData() {
        requestFirstPage()
    }

    override fun getStateView(): SimpleMultiStateView {
        return stateView
    }

    open fun isFirstPageEnabled() = true

    /**
     * 给空布局提供展示文字
     */
    open fun getEmptyText(): CharSequence = "暂无内容"

    /**
     * 刷新数据
     */
    fun refreshData() {
        requestFirstPage()
    }

    /** 首页数据 */
    override fun setData(firstPageData: List<E>) {
        // setNewData replaces everything already shown, so a refresh drops every earlier page.
        listAdapter.setNewData(firstPageData)
    }

    /** 第N页数据 */
    override fun appendData(moreListData: List<E>) {
        // addData appends after the existing items, so pages build up in the order the presenter
        // delivers them.
        listAdapter.addData(moreListData)
    }

    /** 显示加载更多尾部 */
    override fun showLoadMoreEnd() {
        listAdapter.loadMoreEnd()
    }


    /** 隐藏刷新 */
    override fun hideRefresh() {
        // Stops the swipe-refresh spinner. Nothing here changes the list contents.
        refreshView.isRefreshing = false
    }

    /**
     * 是否显示刷新
     */
    override fun setRefreshing2(refreshing: Boolean) {
    }


    /** 未读数回调，此处不处理 */
    override fun onNoReadTotal(total: Int) {

    }

    /** 显示加载失败视图 */
    override fun showLoadMoreFail() {
        listAdapter.loadMoreFail()
    }

    /** 显示加载完成状态 */
    override fun showLoadMoreComplete() {
        listAdapter.loadMoreComplete()
    }

    override fun getDataCount(): Int {
        // Counts only list items. Header views are reported separately by getHeaderCount.
        return listAdapter.data.size
    }

    override fun getHeaderCount(): Int {
        return listAdapter.headerLayoutCount
    }

    override fun onElapsed(elapsedTime: Long) {
    }

    override fun onErrorCode(errorCode: Int) {
    }

    /**
     * Starts at 1 and is changed only by updatePage. If the presenter never calls updatePage,
     * every load-more asks for page 1 again.
     */
    private var pageIndex = 1

    override fun updatePage(currentPage: Int) {
        pageIndex = currentPage
    }


    /** 请求第一页  */
    private fun requestFirstPage() {
        // Always sends page 1, whatever pageIndex holds. pageIndex itself is not reset here, only
        // through updatePage.
        presenter.refreshList(createPageRequest(1))
    }

    /** 请求下一页 */
    private fun requestNextPage() {
        // Sends pageIndex as stored. For example, if updatePage(2) was the last report, this
        // requests page 2.
        presenter.loadMoreList(createPageRequest(pageIndex))
    }

}
