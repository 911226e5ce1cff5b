/*
 * Empty launch-screen contract that extends the base View2 and Presenter types.
 */
package com.lorvivik.mwzs.ui.welcome

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface WelcomeContract {
    interface View : Contract.View2
    interface Presenter : Contract.Presenter
}
