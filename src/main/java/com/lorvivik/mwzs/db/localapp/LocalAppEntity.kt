/*
 * Room entity for one stored app record, keyed by pk_name, with every field defaulted.
 */
package com.lorvivik.mwzs.db.localapp

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * desc   : 本地App表
 */

@Entity
data class LocalAppEntity(
   var appName: String = "",
    @PrimaryKey
   var pk_name: String = "",
    var game_id: String = "",
    var versionName: String = "",
    var vc: Int = 0,
    var time: Long = 0,
    var from: String? = ""
) {

    /**
     * Room ignores this constructor and builds rows through the primary one.
     */
    @Ignore
    constructor() : this("", "", "", "", 0, 0, "")

}
