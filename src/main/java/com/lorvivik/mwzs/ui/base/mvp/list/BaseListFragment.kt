/*
 * Shows a paged list in a pull-to-refresh RecyclerView and leaves the paging to ListPresenterImpl.
 * A subclass supplies the adapter and the request for a given page. Refresh, retry and initData
 * ask the presenter for page 1, and the adapter's load-more listener asks for page. The presenter
 * answers through the ListView methods here: it replaces or appends rows, drives the footer and
 * state view, and reports the next page through updatePage.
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
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_base_list.*
import io.reactivex.Observable

abstract class BaseListFragment<E> : BaseMVPFragment<ListContract.PagingPresenter<E>>(), ListContract.ListView<E> {

    companion object {
        const val DEFAULT_PAGE_INDEX = 1
    }

    open val refreshEnabled = true
    open val loadMoreEnabled = true

    private val loadMoreViewLazy = lazy { NoMoreLoadMoreView() }
    /**
     * A subclass that overrides this never builds the default footer, since the lazy value is
     * created only when read.
     */
    open val loadMoreView: LoadMoreView by loadMoreViewLazy

    private val layoutManagerLazy = lazy { LinearLayoutManager(mActivity) }
    open val layoutManager: LinearLayoutManager by layoutManagerLazy

    /**
     * createAdapter runs once, on first access, so all the aliases below return the same adapter.
     */
    private val adapterLazy = lazy { createAdapter() }
    /**
     * Renamed on the JVM because getAdapter() below would otherwise clash with this property's
     * getter.
     */
    @get:JvmName("adapterValue")
    val adapter: BaseQuickAdapter<E, BaseViewHolder> by adapterLazy

    /*
     * The adapter and the presenter under the other names the screens use.
     */
    val mAdapter: BaseQuickAdapter<E, BaseViewHolder> get() = adapter
    val adapter2: BaseQuickAdapter<E, BaseViewHolder> get() = adapter
    val listAdapter: BaseQuickAdapter<E, BaseViewHolder> get() = adapter
    fun getAdapter(): BaseQuickAdapter<E, BaseViewHolder> = adapter
    fun getListPresenter(): ListContract.PagingPresenter<E> = presenter

    open val emptyText: CharSequence = "暂无内容"

    /**
     * The next page for load-more; the presenter moves it through updatePage, for example to 2
     * once page 1 has arrived.
     */
    var page = DEFAULT_PAGE_INDEX

    abstract fun requestPage(page: Int): Observable<DataResp<PageEntity<E>>>

    open fun refresh() = loadFirstPage()

    /**
     * page is not advanced here, so a failed load-more asks for the same page next time.
     */
    private fun loadMore() = presenter.loadMoreList(requestPage(page))

    abstract fun createAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    override fun createPresenter(): ListPresenterImpl<E> = ListPresenterImpl()

    override fun createStateView(): SimpleMultiStateView? = stateView

    override fun onRetry() = loadFirstPage()

    fun loadFirstPage() = presenter.refreshList(requestPage(DEFAULT_PAGE_INDEX))

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initData() = loadFirstPage()

    override fun initView() {
        refreshView.isEnabled = refreshEnabled
        refreshView.setOnRefreshListener { refresh() }

        recyclerView.apply {
            setHasFixedSize(true)
            ViewUtils.disableRecyclerChangeAnimations(this)

            // Qualified because inside apply the bare names resolve to RecyclerView's own
            // layoutManager and adapter.
            layoutManager = this@BaseListFragment.layoutManager

            adapter = this@BaseListFragment.adapter.also {
                // Both branches tie the adapter to recyclerView; only the first also calls
                // loadMore when the end of the list is reached.
                if (loadMoreEnabled)
                    it.setOnLoadMoreListener({ loadMore() }, recyclerView)
                else
                    it.bindToRecyclerView(recyclerView)
                it.setLoadMoreView(this@BaseListFragment.loadMoreView)
            }
        }

        // Sets emptyText whenever the empty state's layout is inflated.
        stateView.setOnInflateListener { state, view ->
            // STATE_EMPTY: the state whose layout holds tv_empty
            if (state == MultiStateView.STATE_EMPTY) {
                view.findViewById<TextView>(R.id.tv_empty).text = emptyText
            }
        }
    }

    override fun updatePage(page: Int) {
        this.page = page
    }

    override fun setRefreshing2(refreshing: Boolean) = Unit

    override fun hideRefresh() {
        refreshView.isRefreshing = false
    }

    override fun onElapsed(elapsed: Long) = Unit

    override fun onNoReadTotal(total: Int) = Unit

    override fun getDataCount(): Int = adapter.data.size

    override fun getHeaderCount(): Int = adapter.headerLayoutCount

    // The presenter hands the page's total count here (the contract's name); onTotalCount is the
    // name some lists override.
    override fun onErrorCode(code: Int) = onTotalCount(code)

    open fun onTotalCount(total: Int) = Unit

    override fun setData(firstPageData: List<E>) = adapter.setNewData(firstPageData)

    override fun appendData(moreListData: List<E>) = adapter.addData(moreListData)

    override fun showLoadMoreComplete() = adapter.loadMoreComplete()

    override fun showLoadMoreEnd() = adapter.loadMoreEnd()

    override fun showLoadMoreFail() = adapter.loadMoreFail()

    /**
     * False lets the presenter show content rather than the empty state when an empty first page
     * still has header views.
     */
    override fun shouldShowEmptyState(): Boolean = false
}
