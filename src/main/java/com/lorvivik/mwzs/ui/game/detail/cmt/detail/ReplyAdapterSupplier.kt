/*
 * Creates a new, empty GameCmtReplyAdapter each time it is invoked.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

internal object ReplyAdapterSupplier : () -> GameCmtReplyAdapter {

    override fun invoke() = GameCmtReplyAdapter()
}
