/*
 * Error callback that discards the throwable and falls back to calling the fragment's
 * loadDialogList.
 */
package com.lorvivik.mwzs.ui.home.recommend

internal class DialogErrorHandler(private val fragment: MainHomeRecommendFragment) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.loadDialogList()
    }
}
