/*
 * Splash-screen contract: a plain view and a presenter that requests the initial config.
 */
package com.lorvivik.mwzs.ui.splash

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface SplashContract {
    interface View2 : Contract.View2

    interface Presenter : Contract.Presenter {
        fun requestInitConfig()
    }
}
