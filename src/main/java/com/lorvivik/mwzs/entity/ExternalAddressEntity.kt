/*
 * Immutable data class holding a link address with its title and size.
 */
package com.lorvivik.mwzs.entity

data class ExternalAddressEntity(
    val url: String,// 外链地址
    val title: String,
    val size: String
) : BaseEntity()
