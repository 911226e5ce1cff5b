package com.lorvivik.mwzs.ui.home.inventory

import com.bumptech.glide.Ilil1lIi11.iIlIiIIl_2
import com.bumptech.glide.load.IiIIii.l11IIiI.IlIIIIiI
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.utils.DisplayUtil

/**
 * Builds new options on every call from a 5 dp value and a 66 × 66 dp pair, converted to pixels.
 */
object CoverGlideOptionsProvider : () -> iIlIiIIl_2 {
    override fun invoke(): iIlIiIIl_2 {
        return iIlIiIIl_2
            .IilIIlII(IlIIIIiI(DisplayUtil.dp2px(5f)))
            .IIi1l1I(66f.dp2pxWithoutContext(), 66f.dp2pxWithoutContext())
    }
}
