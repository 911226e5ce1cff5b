/*
 * Function object that builds a new PostCmtAdapter on each invoke.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

internal object PostCmtAdapterFactory : Function0<PostCmtAdapter> {
    override fun invoke(): PostCmtAdapter = PostCmtAdapter()
}
