/*
 * Paged list shown in an MVP dialog. Subclasses supply the adapter and one request per page, and
 * the presenter from createPresenter receives those requests. The view methods here let the
 * presenter fill the adapter and switch between loading, empty, error and content states. initView
 * wires the swipe refresh, the RecyclerView and an optional multi-state view, then initData
 * requests page 1 when isAutoLoad is true. Refresh and retry restart at page 1, while load-more
 * asks for the page last reported through updatePage.
 */
package com.lorvivik.mwzs.ui.base.dialog

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.BaseMVPDialog
import com.lorvivik.mwzs.ui.base.mvp.list.ListContract
import com.lorvivik.mwzs.ui.base.mvp.list.ListPresenterImpl
import com.lorvivik.mwzs.ui.base.mvp.list.NoMoreLoadMoreView
import com.lorvivik.mwzs.ui.witget.LoadingDialog
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_base_list.*
import io.reactivex.Observable

abstract class BaseListDialog<E> : BaseMVPDialog<ListContract.PagingPresenter<E>>(),
    ListContract.ListView<E> {

    private var loadingDialog: LoadingDialog? = null


    override fun shouldShowEmptyState(): Boolean = false
    open fun isRefreshEnabled(): Boolean = true
    open fun isLoadMoreEnabled(): Boolean = true
    /**
     * Built once and reused, unless a subclass returns another view from getLoadMoreView.
     */
    private val loadMoreView by lazy {
        NoMoreLoadMoreView()
    }
    open fun getLoadMoreView(): LoadMoreView = loadMoreView
    open fun getEmptyText(): CharSequence = "暂无内容"
    /**
     * Runs on swipe-to-refresh and reloads from page 1.
     */
    open fun onRefresh() = requestFirstPage()
    /**
     * fragment是否需要 view创建之后立马加载数据
     *
     * 默认为 true
     */
    open fun isAutoLoad(): Boolean {
        return true
    }


    /**
     * 可设置
     */
    open fun getListLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    /**
     * Lazy because requireContext only works once attached; the first read happens in initView.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * 子类必须实现，用于创建Adapter适配器对象
     *
     * @return 子类具体的Adapter对象，必须继承[BaseQuickAdapter]
     */
    abstract fun createAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    /**
     * createAdapter runs once, on first use, so every callback works on the same adapter instance.
     */
    private val adapter by lazy {
        createAdapter()
    }

    fun getListAdapter(): BaseQuickAdapter<E, BaseViewHolder> {
        return adapter
    }

    /**
     * Stays null until setupStateView runs, and also when getStateView is not overridden; either
     * way, each state call below does nothing.
     */
    private var stateView: SimpleMultiStateView? = null

    open fun getLoadingLayoutRes() = R.layout.state_loading

    /**
     * 子类必须覆写，用于加载指定页的数据
     *
     * @param page 当前页的index
     * @return 当前页的请求对象
     */
    abstract fun requestPage(page: Int): Observable<DataResp<PageEntity<E>>>

    override fun onNoReadTotal(total: Int) {}

    /**
     * 交由子类覆盖，用于控制SimpleMultiStateView视图的显示和隐藏，
     * 当presenter执行相关方法时，可能会触发 [showErrorView]，
     */
    open fun getStateView(): SimpleMultiStateView? {
        return null
    }

    /**
     * The page that load-more requests; it starts at 1 and changes only through updatePage.
     */
    private var pageIndex = 1

    override fun updatePage(page: Int) {
        this.pageIndex = page
    }

    override fun setData(firstPageData: List<E>) {
        // Replaces everything shown with the first page; appendData below adds later pages after
        // it.
        getListAdapter().setNewData(firstPageData)
    }

    override fun appendData(moreListData: List<E>) {
        getListAdapter().addData(moreListData)
    }

    override fun getDataCount(): Int {
        return getListAdapter().data.size
    }

    override fun getHeaderCount(): Int {
        // Lets callers turn data indices into adapter positions by adding the header rows.
        return getListAdapter().headerLayoutCount
    }

    override fun showNoLoginState() {
        stateView?.showNoLoginView()
    }

    override fun showNoNetState() {
        stateView?.showNoNetView()
    }

    override fun showEmptyState() {
        stateView?.showEmptyView()
    }

    override fun showLoadingState() {
        stateView?.showLoadingView()
    }

    override fun showContentState() {
        stateView?.showContent()
    }

    override fun showErrorView2() {
        stateView?.showEmptyView()
    }

    override fun hideProgress() {
        stateView?.showLoadingView()
    }

    override fun showProgress() {
        LogUtils.info("showLoadingView", stateView.toString())
        stateView?.showLoadingView()
    }

    override fun setRefreshing2(refreshing: Boolean) {
    }

    override fun hideRefresh() {
        // Stops the swipe spinner on refreshView, a view from the activity_base_list layout.
        refreshView.isRefreshing = false
    }

    override fun showErrorState() {
        stateView?.showErrorView()
    }

    override fun showLoadMoreEnd() {
        // Marks that no more pages follow, so the adapter stops asking for more.
        getListAdapter().loadMoreEnd()
    }

    override fun showLoadMoreComplete() {
        getListAdapter().loadMoreComplete()
    }

    override fun showLoadMoreFail() {
        getListAdapter().loadMoreFail()
    }

    override fun showContentView() {
        stateView?.showContent()
    }

    override fun onErrorCode(code: Int) {
    }

    override fun onElapsed(elapsed: Long) {
    }

    override fun createPresenter() = ListPresenterImpl<E>()

    override fun showToast(msg: String) {
        msg.toast()
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun showLoadingDialog(msg: String) {
        // Created only on first use, so msg applies only then; a dialog that is already showing is
        // not shown twice.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext(), msg)
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }

    }

    override fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            // Dropped after dismissing, so the next showLoadingDialog builds a new dialog with its
            // new message.
            loadingDialog = null
        }
    }

    override fun showEmptyView() {
        stateView?.showEmptyView()
    }

    fun requestFirstPage() {
        // Always page 1, sent through the presenter's refresh path rather than load-more.
        presenter.refreshList(requestPage(1))
    }

    private fun requestCurrentPage() {
        // Uses pageIndex as last set through updatePage, so the request goes for whatever page
        // that caller chose.
        presenter.loadMoreList(requestPage(pageIndex))
    }

    override fun onNetworkUnavailable() {
        stateView?.showNoNetView()
    }

    /**
     * Order matters: the layout manager is set before the adapter, and the state view exists
     * before initData may start a request. The load-more listener is registered with the
     * RecyclerView, or the adapter is bound to it directly when load-more is off.
     */
    override fun initView() {
        refreshView.isEnabled = isRefreshEnabled()
        refreshView.setOnRefreshListener { onRefresh() }
        recyclerView.setHasFixedSize(true)
        ViewUtils.disableRecyclerChangeAnimations(recyclerView)
        recyclerView.layoutManager = getListLayoutManager()
        val adapter = getListAdapter()
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener({ requestCurrentPage() }, recyclerView)
        } else {
            adapter.bindToRecyclerView(recyclerView)
        }
        adapter.setLoadMoreView(getLoadMoreView())
        recyclerView.adapter = adapter
        setupStateView()
        initData()
    }

    /**
     * The first load, once the list is set up.
     */
    open fun initData() {
        // Called at the end of initView, after the list and the state view are ready.
        if (isAutoLoad()) {
            requestFirstPage()
        }
    }

    private fun setupStateView() {
        // getStateView is read only here, so any view it returns must already exist when initView
        // runs; the retry layout then calls retryLoad.
        stateView = getStateView()?.apply {
            setEmptyResource(R.layout.state_empty)
                .setLoadingResource(getLoadingLayoutRes())
                .setRetryResource(R.layout.state_retry)
                .setNoNetResource(R.layout.state_no_net)
                .setNoLoginResource(R.layout.state_no_login)
                .setOnReLoadListener { retryLoad() }
            // 空状态布局加载后设置提示文字
            setOnInflateListener { viewState, view ->
                when (viewState) {
                    // The empty text is set when the empty layout inflates; other states need no
                    // setup.
                    MultiStateView.STATE_EMPTY -> {
                        view.findViewById<TextView>(R.id.tv_empty).text = getEmptyText()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    open fun retryLoad() {
        // Retry restarts at page 1 rather than repeating the page that failed.
        requestFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
