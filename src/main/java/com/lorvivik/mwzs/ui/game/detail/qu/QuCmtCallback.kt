package com.lorvivik.mwzs.ui.game.detail.qu

/**
 * Host of a comment list that hides its bottom bar while the list scrolls down and shows it again
 * otherwise.
 */
interface QuCmtCallback {
    fun hideBottomBar()

    fun showBottomBar()
}
