/*
 * Launch-screen presenter that adds nothing to BasePresenter beyond implementing the contract.
 */
package com.lorvivik.mwzs.ui.welcome

import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class WelcomePresenter : BasePresenter<WelcomeContract.View>(),
    WelcomeContract.Presenter
