/*
 * Game data with id, title and two URLs; only id is mutable.
 */
package com.lorvivik.mwzs.entity

data class BaseGameEntity(
        var id: String = "",
        val apk_url: String = "",
        val installer_url: String = "",
        val title: String = ""
) : BaseEntity()
