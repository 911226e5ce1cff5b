/*
 * Holds a package name and target URL, with stat_type defaulting to 0.
 */
package com.lorvivik.mwzs.entity

data class PKTaskIdEntity(
    var package_name:String,
    var stat_type:Int=0,
    var target_url:String
):BaseEntity()
