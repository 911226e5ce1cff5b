/*
 * Models a game tag that extends BaseEntity, with a factory for tags that carry id -1.
 */
package com.lorvivik.mwzs.entity

/**
 * 游戏标签实体类
 *
 */
data class TagEntity(
    val tag_id: String,
    val tag_name: String,
    var isMine:Boolean = false,
    val is_hot: String = "",
    val isLast: Boolean = false //列表末尾的“管理标签”占位项
) : BaseEntity() {

    companion object{

        const val GLOBAL_SPEEDUP = "全局加速"

        /**
         * Every tag built here gets id "-1" and the default flags, and its name falls back to
         * GLOBAL_SPEEDUP.
         */
        fun createEntity(name : String = GLOBAL_SPEEDUP): TagEntity {
            return TagEntity("-1",name)
        }
    }
}
