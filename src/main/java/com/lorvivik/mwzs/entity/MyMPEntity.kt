/*
 * Holds one record whose download address and stored size text both come from the optional nested
 * ApkInfo, falling back to empty strings when it is null. The integer status field is read through
 * the isPass, isChecking, isNotPass and isInvalid properties, and setChecking is the only method
 * here that changes it.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.utils.FileUtils2.formatSize

data class MyMPEntity(val rid: String,
                      val note: String,
                      val down_num: String,
                      val updated_at: String,
                      val description: String,
                      val type: String,

                      var status: Int,
                      val apk_info: ApkInfo?,
                      var selected :Boolean = false) : DownloadEntity() {

    override val realDownloadUrl: String
        get() = apk_info?.apk_url ?: ""

    override val dBFileSizeField: String
        get() = apk_info?.filesize ?: ""


    data class ApkInfo(
        var apk_id: String,
        val apk_url: String,
        val filesize: String,
        val size: Long
    )

    fun getShowFileSize(): Boolean {
        val filesize = apk_info?.filesize
        /**
         * Hides the size when there is no ApkInfo, when the size text is empty, or when it equals
         * the placeholder text checked here.
         */
        if (filesize.isNullOrEmpty() || "未知"==filesize) return false
        return true
    }

    fun getUserSize(): String {
        // Formats the numeric size rather than the filesize text, so a missing ApkInfo formats
        // zero.
        return formatSize(apk_info?.size ?: 0L)
    }

    // Status codes: 1 = passed, 2 = checking, 3 = not passed, 4 = invalid
    val isChecking: Boolean
        get() {
            return status == 2
        }

    val isPass: Boolean
        get() {
            return status == 1
        }

    val isNotPass: Boolean
        get() {
            return status == 3
        }

    val isInvalid: Boolean
        get() {
            return status == 4
        }

    fun setChecking(){
        status = 2
    }

}
