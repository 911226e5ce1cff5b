/*
 * Holds one video's sharing text, like count and like state, and as a GameItemEntity it keys its
 * game record by game_id and keeps downloads in the APK directory.
 */
package com.lorvivik.mwzs.entity

import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2

/**
 * @description 视频实体类
 */
data class VideoEntity(val game_id: String,
                       var video_id: String = "",
                       var video_url: String = "",
                       var share_title: String = "",
                       var share_onedesc: String = "",
                       var share_url: String = "",
                       val video_duration: String = "",
                       var praise_num: String = "0",
                       var has_praise: Int = 0,//1 赞 0取消赞
                       var share_num: String = "0") : GameItemEntity() {
    companion object {
        const val OPERATE_LIKE = "1"
        const val OPERATE_LIKE_CANCEL = "2"
    }

    /**
     * Reads true only when has_praise is 1, so any other value reads as false; writing true stores
     * 1 and false stores 0.
     */
    var isLike: Boolean
        get() = has_praise == 1
        set(value) {
            has_praise = if (value) 1 else 0
        }


    override val dBGameIdField: String
        get() = game_id

    override fun path(): String {
        return FileUtils2.getApkDir()
    }

    /**
     * Each read recomputes the id with FileDownloadUtils.generateId from the encoded dlUrl and
     * path, so the same URL and path always give the same id.
     */
    override var downloadId: Int
        get() = FileDownloadUtils.generateId(CommonUtils.encodeUrl(dlUrl), path)
        set(value) {
            super.downloadId = value
        }

}
