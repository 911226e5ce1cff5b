package com.lorvivik.mwzs.entity

/**
 * 代金券TabEntity
 * @property type Int 标签类型
 * @property name String 标签名称
 */
data class CouponTabEntity(
        val type: Int,
        val name: String
)
