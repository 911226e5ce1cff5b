/*
 * Supplies Glide options for cover images, rounding corners by 5 dp and overriding the decode size
 * to 66 dp square, both converted to pixels.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.utils.DensityUtils as DisplayUtil

object CoverGlideOptionsProvider : () -> RequestOptions {
    override fun invoke(): RequestOptions {
        return RequestOptions
            .bitmapTransform(RoundedCorners(DisplayUtil.dp2px(5f)))
            .override(66f.dp2pxWithoutContext(), 66f.dp2pxWithoutContext())
    }
}
