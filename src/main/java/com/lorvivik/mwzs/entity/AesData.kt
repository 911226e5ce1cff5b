/*
 * Holds a message string, an integer status and a data string, and extends BaseEntity.
 */
package com.lorvivik.mwzs.entity

data class AesData(
    val msg: String,
    val status: Int,
    val data: String
) : BaseEntity()
