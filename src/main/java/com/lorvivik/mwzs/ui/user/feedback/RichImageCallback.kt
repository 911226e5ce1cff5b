/*
 * Image-fix callback for rich text whose image-ready hook does nothing and keeps the base class's
 * other behavior.
 */
package com.lorvivik.mwzs.ui.user.feedback

import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.callback.SimpleImageFixCallback

class RichImageCallback : SimpleImageFixCallback() {
    override fun onImageReady(holder: ImageHolder, width: Int, height: Int) {
        /* do nothing */
    }
}
