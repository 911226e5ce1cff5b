/*
 * Holds one selectable cover, with its id, image and name plus bookkeeping fields, all kept as raw
 * Strings.
 */
package com.lorvivik.mwzs.entity.inventory

data class CoverEntity(
    val create_time: String,
    val id: String, //封面id
    val is_del: String,
    val is_top: String,
    val managet_time: String,
    val managet_user_id: String,
    val num: String,
    val status: String,
    val thumb: String, //封面图片
    val title: String, //名称
    val top_time: String
)
