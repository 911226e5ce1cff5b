package com.lorvivik.mwzs.entity

/**
 * 分页实体类
 * 任何只要带有分页属性的数据结构均可使用该实体类
 */
open class PageEntity<T>(
        val total: Int = 0,

        val no_read_total: Int = 0,

        val list: List<T>,

        val has_more: Int = 0,

        val update_date: Long = 0

) {
    /**
     * 判断当前分页是否还有后续数据
     */
    val hasMoreData: Boolean
        get() = has_more == 1
}
