package com.lorvivik.mwzs.utils

/**
 * Parameter strings of the SDK and channel requests (see SignUtils).
 */
object ParamsUtils {

    /** The SDK request's parameters as the text that is signed: sorted "k1=v1&k2=v2...". */
    @JvmStatic
    fun spliceSdkParams(params: Map<String, String?>): String = SignUtils.joinParams(params)

    @JvmStatic
    fun getSign(params: Map<String, String?>, key: String): String = SignUtils.getSign(params, key)
}
