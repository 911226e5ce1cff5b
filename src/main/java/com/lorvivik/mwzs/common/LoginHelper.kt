package com.lorvivik.mwzs.common

import com.lorvivik.mwzs.ext.ensureLoggedIn

/**
 * Whether a user is signed in.
 */
object LoginHelper {

    @JvmStatic
    fun isLogin(): Boolean = UserManager.getInstance().isLogin

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /** true when signed in; otherwise opens the login and gives false. */
    @JvmStatic
    fun checkLogin(): Boolean = ensureLoggedIn()
}
