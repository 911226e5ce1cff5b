/*
 * Holds a game reservation with a phone number and a creation time, and as a GameItemEntity it
 * keys records by game_id and keeps downloads in the APK directory.
 */
package com.lorvivik.mwzs.entity

import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2

/**
 * @description 游戏预约实体类
 */

data class YYGameEntity(
    val game_id: String,
    val tel: String,
    val created_at: Long
) : GameItemEntity() {


    override val dBGameIdField: String get() = game_id

    override fun path(): String {
        return FileUtils2.getApkDir()
    }

    /**
     * Recomputed on each read from the encoded dlUrl and path.
     */
    override var downloadId: Int
        get() = FileDownloadUtils.generateId(CommonUtils.encodeUrl(dlUrl), path)
        set(value) {
            super.downloadId = value
        }

}
