package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseContract
import io.reactivex.Observable

interface ListContract {

    interface Presenter<E> : BaseContract.Presenter {

        fun getListData(observable: Observable<DataRespEntity<ListPagerEntity<E>>>)

        fun getMoreListData(observable: Observable<DataRespEntity<ListPagerEntity<E>>>)

        /**
         * Page the next load-more should request.
         */
        val currentPage: Int
    }

    interface View<E, H: BaseViewHolder> : BaseContract.View {

        val listAdapter: BaseQuickAdapter<E, H>

        fun refreshComplete()

        /**
         * Receives the presenter's page counter so the view asks for the same page on load-more.
         */
        fun setCurrentPage(page: Int)
    }
}
