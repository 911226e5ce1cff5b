/*
 * Holds one game record, with mostly string fields that default to empty, and implements
 * MultiItemEntity so a multi-type list adapter can choose a layout for each item. getItemType
 * picks one of three constants from isList, cover_pic and is_vertical.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.ImageLoader

/**
 * 游戏列表实体类
 */
data class ModGameItemEntity(
    val id: String = "",
    val apk_url: String = "",
    val title: String = "",
    val package_name: String = "",

    val thumb: String = "",
    val is_vertical: String = "0",
    var url: String = "",
    var cover_pic: String = "",

    val game_type: String = "",
    val filesize: String = "",
    /**
     * 游戏版本
     */
    var version: String = "",
    val version_code: Int = 0,

    val game_tips: String = "",
    /**
     * 游戏标签
     */
    val tag_list: List<TagEntity> = ArrayList(),
    val posid: String = "",
    val description: String = "",
    val catid: String = "",
    val listorder: String = "",
    val yystatus: String = "",
    val language: String = "",

    var isList: Boolean = false,             // 是否需要使用列表形式展示
    val jietu_list: MutableList<GameInfo.Thumb> = ArrayList(), // 游戏截图
    var firstInstallTime: Long = 0L
) : MultiItemEntity {

    override fun getItemType(): Int {
        return when {
            // isList is checked first, so it wins over the cover and orientation fields.
            isList -> {
                TYPE_LIST
            }
            // For example, a non-empty cover with is_vertical "0" gives TYPE_ONE_IMG; only "1"
            // with a cover ImageLoader does not treat as empty reaches TYPE_THREE_IMG.
            ImageLoader.isEmpty(cover_pic) || is_vertical != "1" -> {
                TYPE_ONE_IMG
            }
            else -> {
                TYPE_THREE_IMG
            }
        }
    }

    /**
     * These distinct values are what getItemType returns as layout keys.
     */
    companion object {
        const val TYPE_ONE_IMG = 1
        const val TYPE_THREE_IMG = 2
        const val TYPE_LIST = 3
    }
}
