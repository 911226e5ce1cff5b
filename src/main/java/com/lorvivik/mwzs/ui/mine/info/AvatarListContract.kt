/*
 * Declares empty presenter and view roles for the avatar-list screen.
 */
package com.lorvivik.mwzs.ui.mine.info

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface AvatarListContract {

    interface Presenter : Contract.Presenter

    interface View : Contract.View2

}
