package com.lorvivik.mwzs.entity

import java.io.Serializable

/**
 * 海外榜单实体类
 * @property type String 类型 1 -- 美服, 2 -- 日服, 3 -- 韩服
 * @property name String 名称
 * @property is_free String 是否免费的
 * @property thumb String 图片
 */
data class ForeignRankEntity(
        val type: String,
        val name: String,
        val is_free: String,
        val thumb: String,
        val sort_type: String
) : Serializable {

    /**
     * 是否美区
     */
    fun isUS(): Boolean {
        // This is an exact string comparison, so "01" or " 1" does not count as US.
        return type == "1"
    }

    /**
     * 是否日区
     */
    fun isJapan(): Boolean {
        return type == "2"
    }

    /**
     * 是否是韩区
     */
    fun isKorea(): Boolean {
        // Types other than "1" to "3" make all three checks false.
        return type == "3"
    }
}
