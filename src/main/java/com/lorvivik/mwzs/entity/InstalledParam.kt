/*
 * Installed package record; only pk_name is required, the rest default to zero or empty.
 */
package com.lorvivik.mwzs.entity

data class InstalledParam(
        var pk_name: String,
        var vc: Int = 0,
        var time: Long = 0L,
        var from:String = ""
) : BaseEntity()
