package com.lorvivik.mwzs.entity

/**
 * 粉丝
 */
data class FansEntity(
        val id: String
)
