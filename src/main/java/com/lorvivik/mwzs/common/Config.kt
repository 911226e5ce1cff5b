package com.lorvivik.mwzs.common

/**
 * 配置项
 */
object Config {


    // 成功的请求
    const val  CODE_RESPONSE_SUCCESS = "200"
}
