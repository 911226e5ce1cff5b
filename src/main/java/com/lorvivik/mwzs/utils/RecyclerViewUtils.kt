package com.lorvivik.mwzs.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Lists whose rows change in place (a selection, an expanded text): a changed row is redrawn
 * without the default fade.
 */
object RecyclerViewUtils {

    @JvmStatic
    fun configure(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    @JvmStatic
    fun setup(recyclerView: RecyclerView) = configure(recyclerView)
}
