/*
 * Resolves the white color resource to a color int each time it is called.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

internal object GameDetailWhiteColor : Function0<Int> {
    override fun invoke(): Int {
        return R.color.white.getColorRes()
    }
}
