package com.lorvivik.mwzs.entity

/*
*
* 库存 实体
*
* */

data class InventoryGameItem(
    val id: String?,
    val onedesc: String?,
    val cover_pic: String?,
    val title: String?
)
