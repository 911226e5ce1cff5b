package com.lorvivik.mwzs.utils

/**
 * Request signatures: the parameters in key order as "k1=v1&k2=v2...", followed by the secret
 * key, through MD5.
 */
object SignUtils {

    /** The parameters sorted by key, joined as "k1=v1&k2=v2...". */
    @JvmStatic
    fun joinParams(params: Map<String, String?>): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value.orEmpty()}" }

    @JvmStatic
    fun getSign(params: Map<String, String?>, key: String): String = Md5Util.md5(joinParams(params) + key)

    @JvmStatic
    fun signParams(params: Map<String, String?>, key: String): String = getSign(params, key)

    /** Signs text that already ends with its key. */
    @JvmStatic
    fun sign(text: String): String = Md5Util.md5(text)
}
