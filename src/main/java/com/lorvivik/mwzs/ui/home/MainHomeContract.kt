/*
 * Pairs the home screen view, which receives home data and the end of a refresh, with a presenter
 * that fetches that data.
 */
package com.lorvivik.mwzs.ui.home

import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.ui.base.mvp.BaseContract

interface MainHomeContract {

    interface View : BaseContract.View {

        fun homeInfo(mainHomeEntity: MainHomeEntity)

        fun refreshComplete()
    }

    interface Presenter : BaseContract.Presenter {

        fun getHomeInfo()
    }

}
