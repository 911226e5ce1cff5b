/*
 * Callback a screen implements to hear of download service connection events.
 */
package com.lorvivik.mwzs.ui.download

interface DLConnectListener {
    fun onConnect()
}
