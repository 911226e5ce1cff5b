/*
 * Declares two presenter/view contract pairs for paged lists. ListPresenter and
 * BaseListHolderFragment implement Presenter and View: the view builds the request Observable, and
 * the presenter subscribes, fills listAdapter and reports the next page back through
 * setCurrentPage. PagingPresenter and ListView describe a separate pair over DataResp<PageEntity>
 * responses. In that pair the view does not hand over its adapter; it exposes hooks for setting
 * data, appending data and the load-more states.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseContract
import com.lorvivik.mwzs.ui.base.mvp.Contract
import io.reactivex.Observable

interface ListContract {

    interface Presenter<E> : BaseContract.Presenter {

        fun getListData(observable: Observable<DataRespEntity<ListPagerEntity<E>>>)

        fun getMoreListData(observable: Observable<DataRespEntity<ListPagerEntity<E>>>)

        /**
         * In ListPresenter this is the next page to request, and it is reset to 1 on every
         * first-page load.
         */
        val currentPage: Int
    }

    interface View<E, H: BaseViewHolder> : BaseContract.View {

        val listAdapter: BaseQuickAdapter<E, H>

        fun refreshComplete()

        /**
         * Called by the presenter after each non-empty page so that the view's next load-more asks
         * for the right page.
         */
        fun setCurrentPage(page: Int)
    }


    interface PagingPresenter<E> : Contract.Presenter {

        fun pageIndex(): Int

        fun loadMoreList(observable: Observable<DataResp<PageEntity<E>>>)

        fun refreshList(observable: Observable<DataResp<PageEntity<E>>>)
    }

    interface ListView<E> : Contract.View2 {

        fun shouldShowEmptyState(): Boolean

        fun setData(firstPageData: List<E>)

        fun appendData(moreListData: List<E>)

        fun updatePage(page: Int)

        fun setRefreshing2(refreshing: Boolean)

        fun hideRefresh()

        fun onElapsed(elapsed: Long)

        fun onNoReadTotal(total: Int)

        fun getDataCount(): Int

        fun getHeaderCount(): Int

        fun onErrorCode(code: Int)

        fun showLoadMoreComplete()

        fun showLoadMoreEnd()

        fun showLoadMoreFail()
    }
}
