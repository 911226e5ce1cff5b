package com.lorvivik.mwzs.utils

import android.util.Base64

/**
 * Base64 of texts and bytes (android.util.Base64, default alphabet).
 */
object Base64Utils {

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
