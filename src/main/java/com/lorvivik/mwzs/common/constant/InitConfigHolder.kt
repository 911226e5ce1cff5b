package com.lorvivik.mwzs.common.constant

import com.lorvivik.mwzs.entity.InitConfigEntity

/**
 * Access to the init config the server sent (kept by AppConfig).
 */
object InitConfigHolder {

    @JvmStatic
    fun getInitConfig(): InitConfigEntity? = AppConfig.initConfig
}
