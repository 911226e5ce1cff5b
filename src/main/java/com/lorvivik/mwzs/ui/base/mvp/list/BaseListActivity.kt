/*
 * Base activity for a paged list screen: a pull-to-refresh RecyclerView backed by a
 * BaseQuickAdapter, with a state view for empty content. Subclasses supply the adapter and
 * requestPage. Each load passes the request Observable to the presenter, a ListPresenterImpl by
 * default. Its callbacks through the ListView methods here set or append data, finish or end
 * load-more, hide the spinner and store the page number.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_base_list.*
import io.reactivex.Observable

abstract class BaseListActivity<E> : BaseMVPActivity<ListContract.PagingPresenter<E>>(),
    ListContract.ListView<E> {

    /**
     * 是否支持下拉刷新
     */
    open fun isRefreshEnabled(): Boolean = true

    /**
     * 是否支持加载更多
     */
    open fun isLoadMoreEnabled(): Boolean = true

    /**
     * 默认页码
     */
    private var pageIndex = 1

    /**
     * The layout manager, load-more view and adapter are each created once, on first use, and then
     * reused.
     */
    private val layoutManagerLazy = lazy { createLayoutManager() }

    /**
     * The list's layout manager, made once; a grid is a GridLayoutManager here.
     */
    open fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(this)

    /**
     * Overriding this instead of createLayoutManager skips the cached instance.
     */
    open fun getLayoutManager(): LinearLayoutManager = layoutManagerLazy.value

    private val loadMoreViewLazy = lazy { NoMoreLoadMoreView() }

    open fun getLoadMoreView(): LoadMoreView = loadMoreViewLazy.value

    private val adapterLazy = lazy { createAdapter() }

    abstract fun createAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    abstract fun requestPage(page: Int): Observable<DataResp<PageEntity<E>>>

    override fun initView() {
        refreshView.setEnabled(isRefreshEnabled())
        refreshView.setOnRefreshListener {
            onRefresh()
        }
        recyclerView.also {
            ViewUtils.disableRecyclerChangeAnimations(it)
            it.layoutManager = getLayoutManager()
            // With load-more enabled, the listener requests pageIndex; otherwise the adapter is
            // only bound to the RecyclerView. The load-more view is set in both cases.
            it.adapter = getAdapter().apply {
                if (isLoadMoreEnabled()) {
                    setOnLoadMoreListener({ loadNextPage() }, this@BaseListActivity.recyclerView)
                } else {
                    this.bindToRecyclerView(this@BaseListActivity.recyclerView)
                }
                setLoadMoreView(getLoadMoreView())
            }
        }
        // Each time the empty layout is inflated, its text is filled in from getEmptyText.
        stateView.setOnInflateListener { state, inflatedView ->
            when (state) {
                // 空数据状态
                MultiStateView.STATE_EMPTY -> {
                    inflatedView.findViewById<TextView>(R.id.tv_empty).text = getEmptyText()
                }
            }
        }
    }

    /**
     * This is always true; subclasses change the result by overriding isEmptyEnabled.
     */
    private val emptyEnabled: Boolean = true


    open fun isEmptyEnabled(): Boolean = emptyEnabled

    override fun shouldShowEmptyState(): Boolean = false

    open fun getEmptyText(): CharSequence = "暂无内容"

    fun getAdapter(): BaseQuickAdapter<E, BaseViewHolder> = adapterLazy.value

    /*
     * The adapter under the other names the screens use.
     */
    @get:JvmName("adapterValue")
    val adapter: BaseQuickAdapter<E, BaseViewHolder> get() = adapterLazy.value
    val mAdapter: BaseQuickAdapter<E, BaseViewHolder> get() = adapterLazy.value

    /**
     * 刷新
     */
    open fun onRefresh() {
        loadFirstPage()
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        presenter.loadMoreList(requestPage(pageIndex))
    }

    /**
     * 加载第一页
     */
    private fun loadFirstPage() {
        // Always requests page 1, whatever pageIndex holds. Pull-to-refresh, refresh, retry and
        // loadData all end here.
        presenter.refreshList(requestPage(1))
    }

    open fun refresh() {
        loadFirstPage()
    }

    /**
     * The first load and the state view's retry both ask for page 1.
     */
    override fun loadData() {
        loadFirstPage()
    }

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun getHeaderCount(): Int = getAdapter().headerLayoutCount

    override fun getDataCount(): Int = getAdapter().data.size

    /**
     * appendData adds rows after the existing data, while setData replaces all data with the first
     * page.
     */
    override fun appendData(moreListData: List<E>) {
        getAdapter().addData(moreListData)
    }

    override fun setData(firstPageData: List<E>) {
        getAdapter().setNewData(firstPageData)
    }


    override fun getStateView(): SimpleMultiStateView = stateView

    open fun retry() {
        loadFirstPage()
    }

    override fun onErrorCode(code: Int) {
    }

    override fun updatePage(page: Int) {
        this.pageIndex = page
    }

    override fun setRefreshing2(refreshing: Boolean) {
    }

    override fun showLoadMoreComplete() {
        getAdapter().loadMoreComplete()
    }

    override fun showLoadMoreEnd() {
        getAdapter().loadMoreEnd()
    }

    override fun showLoadMoreFail() {
        getAdapter().loadMoreFail()
    }

    /**
     * Stops the pull-to-refresh spinner; setRefreshing2 here does nothing.
     */
    override fun hideRefresh() {
        refreshView.setRefreshing(false)
    }

    override fun onNoReadTotal(total: Int) {
    }

    override fun onElapsed(ms: Long) {

    }

    /**
     * 创建presenter
     */
    override fun createPresenter(): ListPresenterImpl<E> = ListPresenterImpl()
}
