package com.lorvivik.mwzs.common

import com.lorvivik.mwzs.ext.ensureLoggedIn

/**
 * The gate of the follow buttons: only a signed-in user may follow (others are sent to the login).
 */
object EventTracker {

    @JvmStatic
    fun isAllowed(): Boolean = ensureLoggedIn()
}
