package com.lorvivik.mwzs.entity

/**
 * 平台工具箱列表
 */
data class ToolboxContentEntity(
        val banner_list: List<HomeBannerEntity>?,
        val toolcase_list: List<ToolboxEntity>?
) {

}
