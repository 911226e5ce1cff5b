/*
 * Supplies a new PostCmtAdapter each time it is invoked as a function.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

private object CmtAdapterFactory : () -> PostCmtAdapter {
    override fun invoke(): PostCmtAdapter = PostCmtAdapter()
}
