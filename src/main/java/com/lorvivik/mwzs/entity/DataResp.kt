/*
 * Generic response envelope holding a message, a status code and a covariant data payload.
 */
package com.lorvivik.mwzs.entity

data class DataResp<out Data>(
        val msg: String,
        val status: Int,
        val data: Data
) : BaseEntity()
