/*
 * Binds the game-tag contract to BasePresenter without adding any behaviour.
 */
package com.lorvivik.mwzs.ui.home.inventory.tag

import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class GameTagPresenter :  BasePresenter<GameTagContract.View2>(), GameTagContract.Presenter
