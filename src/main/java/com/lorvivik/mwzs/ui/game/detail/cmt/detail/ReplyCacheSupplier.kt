/*
 * Returns a new, empty string-to-string HashMap on every call.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

internal object ReplyCacheSupplier : () -> HashMap<String, String> {

    override fun invoke() = hashMapOf<String, String>()
}
