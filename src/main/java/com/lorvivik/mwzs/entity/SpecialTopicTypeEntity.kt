/*
 * Holds one special topic type record as a BaseEntity subclass whose seven fields are all non-null
 * Strings.
 */
package com.lorvivik.mwzs.entity

data class SpecialTopicTypeEntity(
        val id: String,
        val classify_name: String,
        val create_time: String,
        val update_time: String,
        val is_show: String,
        val sort: String,
        val operator_user_id: String) : BaseEntity()
