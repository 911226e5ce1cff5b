/*
 * Declares the rank tab MVP contract: a plain view type and a presenter that loads tab info.
 */
package com.lorvivik.mwzs.ui.rank.parent

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface RankTabContract {
    interface RankTabView : Contract.View2 {
    }

    interface RankTabPresenter : Contract.Presenter {
        fun loadTabInfo()
    }
}
