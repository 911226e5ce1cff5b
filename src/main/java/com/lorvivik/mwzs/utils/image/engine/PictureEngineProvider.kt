package com.lorvivik.mwzs.utils.image.engine

import com.lorvivik.mwzs.utils.image.GlideEngine

/**
 * The image engine handed to the picture picker.
 */
object PictureEngineProvider {

    @JvmStatic
    fun createArguments(): GlideEngine = GlideEngine.getInstance()
}
