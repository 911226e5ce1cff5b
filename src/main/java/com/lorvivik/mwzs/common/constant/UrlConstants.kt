package com.lorvivik.mwzs.common.constant

import com.lorvivik.mwzs.BuildConfig

/**
 * Addresses of the agreement pages, served by the app's API host.
 */
object UrlConstants {

    @JvmStatic
    fun userAgreementUrl(): String? = BuildConfig.API_URL + "xieyi/?type=xieyi"

    @JvmStatic
    fun privacyPolicyUrl(): String? = BuildConfig.API_URL + "xieyi/?type=policy"
}
