/*
 * Pairs a text column name with its url, extending BaseEntity.
 */
package com.lorvivik.mwzs.entity

data class LinkEntity(
        val name: String,       //文本栏目名
        val url: String
) : BaseEntity()
