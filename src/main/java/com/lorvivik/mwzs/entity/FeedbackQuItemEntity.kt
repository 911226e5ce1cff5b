package com.lorvivik.mwzs.entity

/**
 *
 * @Description:    常见问题
 */
data class FeedbackQuItemEntity(val id: String,
                                val type_id: String,
                                val name: String,
                                val content: String,
                                val type_name: String,
                                val sort: String,
                                val status: String,
                                val manage_id: String,
                                val created_at: String,
                                val updated_at: String,
                                val is_hot: String)
