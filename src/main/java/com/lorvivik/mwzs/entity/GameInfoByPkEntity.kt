/*
 * Holds game info looked up by package name and turns it into a download task record. The download
 * path is driven by apk_url: its suffix picks the file extension, and the title (or the package
 * name for zip packages) names the file in the APK directory. The download id is derived from the
 * encoded URL together with that path. When apk_url is empty, toDBTaskEntity falls back to durl,
 * saved under the cache directory, and to a blank task when both are empty; urlNotEmpty lets
 * callers test for either URL first.
 */
package com.lorvivik.mwzs.entity

import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.common.isNotEmpty
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2
import java.io.File

/**
 * 通过包名获取游戏信息
 */
data class GameInfoByPkEntity(
    val id: String,
    val catid: String,
    //游戏标题
    val title: String,
    //游戏封面url
    val thumb: String,
    //游戏大小
    val filesize: String,
    //包名
    val package_name: String,
    val game_type: Int,
    //游戏下载url
    val apk_url: String,
    val installer_url: String,
    val version: String,
    val down_total: String,
    val yystatus: String,
    val durl: String,
    val stat_type: Int,
    val task_id: Int = 0,
    val need_game_realname_auth: Int = 0
) {
    private val dlUrl: String
        get() {
            return apk_url
        }

    private val pathSuffix: String
        get() {
            return when {
                // Suffixes are tested in this order, and a URL matching none of them gets ".apk".
                CommonUtils.isPreventLinkingSuffix(dlUrl, ".zip") -> ".zip"
                CommonUtils.isPreventLinkingSuffix(dlUrl, ".xapk") -> ".xapk"
                CommonUtils.isPreventLinkingSuffix(dlUrl, ".ppk") -> ".ppk"
                CommonUtils.isPreventLinkingSuffix(dlUrl, ".apks") -> ".apks"
                CommonUtils.isPreventLinkingSuffix(dlUrl, ".nds") -> ".nds"
                else -> ".apk"
            }
        }

    /**
     * 是否是zip文件
     */
    val isZipFile: Boolean
        get() {
            return CommonUtils.isZipPackageUrl(dlUrl)
        }

    val isNeedRealName: Boolean
        get() {
            return need_game_realname_auth == 1
        }

    private val downloadId: Int
        get() {
            // The id depends on both the encoded URL and the final path, so changing the file
            // naming gives the same URL a different id.
            return FileDownloadUtils.generateId(CommonUtils.encodeUrl(dlUrl), path)
        }

    private val path: String
        get() {
            // ASCII and full-width colons in the title become "-", e.g. "Game: X" gives "Game-
            // X.apk"; zip packages use package_name instead.
            return pathInDir(
                "${FileUtils2.getApkDir()}",
                "${if (!isZipFile) title.replace(
                    ":",
                    "-"
                ).replace("：", "-") else package_name}$pathSuffix"
            )
        }

    private fun pathInDir(dir: String, name: String): String {
        // Canonical paths reveal whether name escapes dir; e.g. "../a.apk" resolves outside, so it
        // becomes "__a.apk".
        val base = File(dir).canonicalFile
        val target = File(dir, name).canonicalFile
        val fileName = if (target.path.startsWith(base.path + File.separator)) {
            name
        } else {
            name.replace("..", "_").replace("/", "_").replace("\\", "_")
        }
        // The result joins the original dir and name, not the canonical forms.
        return "$dir${File.separator}$fileName"
    }

    fun toDBTaskEntity(): DownloadTaskEntity {
        return when {
            apk_url.isNotEmpty() -> {
                DownloadTaskEntity(
                    download_id = downloadId,
                    url = CommonUtils.encodeUrl(dlUrl, false),
                    game_type = game_type.toString(),
                    game_icon = thumb,
                    size = filesize,
                    path = path,
                    game_name = title,
                    game_id = id,
                    game_cat_id = catid,
                    package_name = package_name
                )
            }
            durl.isNotEmpty() -> {
                var h5File = ""
                // durl itself is the file name; a durl with slashes that stays under the cache dir
                // keeps its nested path, otherwise it is flattened.
                h5File += pathInDir("${FileUtils2.getApkCacheDir()}", durl)
                DownloadTaskEntity(
                    download_id = FileDownloadUtils.generateId(CommonUtils.encodeUrl(durl), h5File),
                    url = CommonUtils.encodeUrl(durl, false),
                    path = h5File,
                    game_name = durl
                )
            }
            else -> {
                // This is a blank task with no URL or path.
                DownloadTaskEntity()
            }
        }
    }

    fun urlNotEmpty(): Boolean {
        return apk_url.isNotEmpty() || durl.isNotEmpty()
    }
}
