package com.lorvivik.mwzs.entity

/**
 * 平台工具箱
 */
data class ToolboxEntity(
        val id: String,// 工具箱id
        val name: String,// 工具箱名称
        val list: List<BoxItemEntity>
) {

}
