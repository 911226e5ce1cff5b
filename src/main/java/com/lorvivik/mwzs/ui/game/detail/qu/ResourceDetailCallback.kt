package com.lorvivik.mwzs.ui.game.detail.qu

/**
 * Host of a resource's pages whose bottom bar is its comment button (fab): the comment list hides
 * it while scrolling down and shows it again otherwise.
 */
interface ResourceDetailCallback : QuCmtCallback {
    fun showFab()

    fun hideFab()

    override fun hideBottomBar() = hideFab()

    override fun showBottomBar() = showFab()
}
