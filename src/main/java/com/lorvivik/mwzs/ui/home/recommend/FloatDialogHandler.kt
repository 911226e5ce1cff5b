/*
 * Handles a possibly null float dialog result: null hides the float image view, anything else goes
 * to the fragment's bindFloatAd.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.ext.setGone

internal class FloatDialogHandler(private val fragment: MainHomeRecommendFragment) : (DialogShowEntity?) -> Unit {
    override fun invoke(it: DialogShowEntity?) {
        handleFloatDialog(it)
    }

    private fun handleFloatDialog(it: DialogShowEntity?) {
        if (it == null) {
            fragment.binding.ivFloat.setGone()
        } else {
            fragment.bindFloatAd(it)
        }
    }
}
