package com.lorvivik.mwzs.entity

/**
 * Generic envelope: Data is the payload type, so one class serves every response.
 */
data class DataRespEntity<Data>(val msg: String, val status: Int, val data: Data) : BaseEntity()
