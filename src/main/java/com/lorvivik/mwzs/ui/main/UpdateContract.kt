/*
 * Defines the MVP contract for the update-check screen: a presenter that takes install, download,
 * update and cancel requests, and a view that shows AppLatestInfo and toggles downloading, both
 * extending the countdown contract.
 */
package com.lorvivik.mwzs.ui.main

import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownContract

/**
 * 检测更新页面的接口约定类
 */
interface UpdateContract {

    interface UpdatePresenter : CountDownContract.CountDownPresenter {
        fun onInstallRequested()
        fun onDownloadRequested()
        fun onUpdateRequested()
        fun onCancelRequested()
    }

    interface UpdateView : CountDownContract.CountDownView {
        fun showAppInfo(info:AppLatestInfo)
        fun setDownloadEnabled(enable:Boolean)
    }
}
