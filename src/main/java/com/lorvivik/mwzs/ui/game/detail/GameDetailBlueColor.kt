/*
 * Resolves the color_72a2e0 resource to a color int each time it is called.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

internal object GameDetailBlueColor : Function0<Int> {
    override fun invoke(): Int {
        return R.color.color_72a2e0.getColorRes()
    }
}
