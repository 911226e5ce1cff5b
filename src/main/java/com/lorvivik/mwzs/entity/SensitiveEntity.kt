/*
 * Result of a sensitive-word check, where data may be null.
 */
package com.lorvivik.mwzs.entity

/**
 * 敏感词检测
 */
data class SensitiveEntity(
    val data: List<String>?,
    val error_msg: String,
    val error_status: Int //1:有敏感词
) {
    /**
     * True only when error_status is exactly 1.
     */
    val hasSensitiveWord: Boolean
        get() = error_status == 1
}
