package com.lorvivik.mwzs.ui.user.feedback

import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.llIlIIll.lIili1i1

class RichImageCallback : lIili1i1() {
    /**
     * Leaves the holder unchanged for every width and height.
     */
    override fun llillIi(holder: ImageHolder, width: Int, height: Int) {
        /* do nothing */
    }
}
