/*
 * Pairs a main view that can show an update dialog with a presenter that checks for updates.
 */
package com.lorvivik.mwzs.ui.main

import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.ui.base.mvp.BaseContract

interface MainContract {

    interface View : BaseContract.View {

        fun showUpdateDialog(appLatestInfo: AppLatestInfo)


    }

    interface Presenter : BaseContract.Presenter {

        fun checkUpdate()

    }

}
