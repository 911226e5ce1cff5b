package com.lorvivik.mwzs.utils

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex text, as the request signatures use them.
 */
object Md5Util {

    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun MD5(text: String): String = md5(text)
}

/** MD5 of [text] as lower-case hex (the signature of the SDK requests). */
fun MD5(text: String): String = Md5Util.md5(text)
