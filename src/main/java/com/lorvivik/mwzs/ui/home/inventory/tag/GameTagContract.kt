/*
 * Declares the empty view and presenter roles for the game-tag screen.
 */
package com.lorvivik.mwzs.ui.home.inventory.tag

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface GameTagContract {
    interface View2 : Contract.View2
    interface Presenter : Contract.Presenter
}
