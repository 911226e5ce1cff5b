/*
 * Shared (View) -> Unit that does nothing with the view it gets.
 */
package com.lorvivik.mwzs.utils

import android.view.View

/**
 * 空操作View动作
 */
object NoOpViewAction : (View) -> Unit {
    override fun invoke(view: View) {
        // 不执行任何操作
    }
}
