/*
 * Holds a nullable tag name plus two highlight fields, defaulting to false and null.
 */
package com.lorvivik.mwzs.entity

data class ListGameTag(
        val name: String?,
        val isHighlight: Boolean = false,
        val is_highlighted: String? = null
) : BaseEntity()
