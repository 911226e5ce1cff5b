/*
 * Declares the rank screen's contract: the presenter's getTabInfo fetches tabs and passes them to
 * the view's tabInfo.
 */
package com.lorvivik.mwzs.ui.rank

import com.lorvivik.mwzs.entity.MainRankTabEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseContract

interface MainRankContract {
    interface View : BaseContract.View {
        fun tabInfo(tabList: MutableList<MainRankTabEntity>)
    }

    interface Presenter : BaseContract.Presenter {
        fun getTabInfo()
    }
}
