/*
 * Callback contract with one hook for success and one for failure.
 */
package com.lorvivik.mwzs.ui.game.detail.qu

interface ImageLoaderKt {
    fun onSuccess()
    fun onFailure()
}
