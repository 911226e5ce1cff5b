/*
 * Defines the login screen's failure and two navigation callbacks, and the presenter's login, tag
 * merging and tag setting requests.
 */
package com.lorvivik.mwzs.ui.user.login.username

import com.lorvivik.mwzs.ui.base.mvp.Contract

interface UsernameLoginContract {

    interface View : Contract.View2 {

        fun onLoginFailed()

        fun navigateToPerfectInfo()

        fun navigateToMain()
    }

    interface Presenter : Contract.Presenter {

        fun login(username: String, agreed: Boolean, pwd: String)
        fun mergeTags()
        fun setTagIds(tagIds: String)
    }
}
