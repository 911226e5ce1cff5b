/*
 * Each invocation creates a fresh GamePostCmtAdapter, so callers never share one adapter instance.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

object CommentAdapterFactory : () -> GamePostCmtAdapter {
    override fun invoke(): GamePostCmtAdapter = GamePostCmtAdapter()
}
