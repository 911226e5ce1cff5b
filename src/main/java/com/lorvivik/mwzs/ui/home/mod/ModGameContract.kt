package com.lorvivik.mwzs.ui.home.mod

import com.lorvivik.mwzs.entity.ModGameItemEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.Contract
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

/**
 * The mod game list (ModGameListActivity): the presenter loads pages of mod games in the list mode
 * the screen shows, the view holds the adapter and the state view.
 */
interface ModGameContract {
    interface ModGameView : Contract.View2 {
        val useStateLayout: Boolean
        fun getStateView(): SimpleMultiStateView?
        fun getListAdapter(): BaseMultiItemAdapter<ModGameItemEntity>
        fun onEmptyRetry()
        fun onErrorRetry()
        fun stopRefreshing()
    }

    interface Presenter : Contract.Presenter {
        fun loadData(isListMode: Boolean)
        fun loadMore(isListMode: Boolean)
    }
}
