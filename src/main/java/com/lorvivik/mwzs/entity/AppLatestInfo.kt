/*
 * Describes the latest app version; isForce holds only when is_force equals exactly "1".
 */
package com.lorvivik.mwzs.entity

data class AppLatestInfo(
    val version: String,
    val vc: Int,
    val url: String,
    val content: String,
    var filesize: String,
    val update_time: String,
    val is_force: String) {

    val isForce: Boolean
        get() = is_force == "1"
}
