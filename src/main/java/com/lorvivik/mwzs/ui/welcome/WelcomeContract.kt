package com.lorvivik.mwzs.ui.welcome

import com.lorvivik.mwzs.ui.base.mvp.BaseContract

/**
 * No extra members; the splash screen needs only the base contract.
 */
interface WelcomeContract {
    interface View : BaseContract.View
    interface Presenter : BaseContract.Presenter
}
