/*
 * Holds one game's data as plain fields and derives what download, install and launch code needs
 * from them. It reads type flags from the game_type, yystatus and simulator_type codes, builds the
 * target file path and suffix from the download URL and titles, converts the filesize text to
 * bytes and assembles a tag list. downloadId is computed from realDownloadUrl and path on its
 * first read and then cached, so the URL, titles and simulator_type should be settled before it is
 * touched. toDBTaskEntity and fetchEmulatorGameEntity copy these values into the download-task and
 * emulator-game records.
 */
package com.lorvivik.mwzs.entity

import android.content.pm.ActivityInfo
import com.google.gson.Gson
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorvivik.mwzs.db.emulator.EmulatorGameEntity
import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.ext.isPackageInstalled
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import java.io.File

open class DownloadEntity(

    /**
     *  游戏配置数据
     */
    var id: String = "",
    val game_download_tips: String = "", //下载贴士
    var apk_url: String = "",
    val vc: String? = "",
    var package_name: String = "",
    val game_open_tips: String = "", //开游戏贴

    var game_type: Int = 0,
    val system_version: String = "",
    private val install_toast: Int = 0, // 0， 1提示
    var title: String = "",
    var thumb: String = "",
    var yystatus: String = "",
    var filesize: String = "",
    var has_order: Int = 0,
    var yy_total: Int = 0,
    var yy_total_tip: String? = "",
    private val is_fast_forward: Int = 0,
    private val is_h5: Int? = 0,
    val h5_url: String = "",
    var version: String = "",
    val is_vertical: String? = "0", //是否横竖屏游戏 0横屏 1 竖屏
    val sdk_game_id: String = "",
    val sdk_client_key: String = "",
    val game_svr: List<SpeedUpSvr> = mutableListOf(),
    private val need_game_realname_auth: Int = 0,
    val external_address: ArrayList<ExternalAddressEntity> = arrayListOf(),

    val title_one: String? = "",
    val title_two: String? = "",

    private val is_calendar_notice: String? = "", //是否添加日历提醒
    val starting_time: Long = 0L, //游戏开始时间，预约时间
    val starting_time_str: String? = "", //游戏开始时间，格式化

    val game_tips: String? = "", //游戏提示

    var onedesc: String = "",

    val content: String? = "",

    private val need_accelerator: Int = 0, // 是否需要加速 1需要
    private val bt_divide_pack_type: Int = 0,
    //引擎配置项
    val simulator_type: Int? = -1,
    val simulator_version: Long? = 0,
    val isSupportCheat: Int? = 0,
    /**
     * 游戏分标签
     */
    val tag_main: String? = "", // 主标签
    val tag_detail: List<String>? = arrayListOf(), // 副标签
    val new_label: List<ListGameTag>? = arrayListOf(),
    var umEmitEntity: UmEmitEntity? = null,

) : BaseEntity() {

    // One entry of game_svr; any entry makes isSpeedUpGame true.
    data class SpeedUpSvr(
        val id: Int = 0,
        val rensania_id: Long = 0,
        val name: String = "",
    ) : BaseEntity()

    // 数据库存储用到的属性
    open val dBGameIdField: String
        get() = id

    // Open, like dBGameIdField, so a subclass can change the id and size that toDBTaskEntity
    // stores.
    open val dBFileSizeField: String
        get() = filesize


    // id.toLong() throws NumberFormatException unless id is a whole number, the default empty
    // string included; a null simulator_type is stored as 1, the NES code.
    fun fetchEmulatorGameEntity() = EmulatorGameEntity(
        id = this.id.toLong(),
        name = this.title_one ?: this.title,
        desc = this.onedesc,
        thumb = this.thumb,
        labels = gameLabels.map { it.name }.joinToString(separator = ","), //标签,标签拼起来
        filePath = this.path,
        type = this.simulator_type ?: 1, //没有的话默认1
        time = System.currentTimeMillis(),
    )

    val isMopan: Boolean
        get() = game_type == 8


    // Needs yystatus "1" and a URL starting with "http" in any case, so an https address qualifies
    // and an empty or relative one does not.
    val canPreload: Boolean
        get() = isYYGame && realDownloadUrl.isNotEmpty() && (realDownloadUrl.startsWith("http", ignoreCase = true))

    val checkCalendarPermission: Boolean
        get() = isNeedCalendarNotice && hasYYGameStartTime

    private val isNeedCalendarNotice: Boolean
        get() = is_calendar_notice == "1"

    private val hasYYGameStartTime: Boolean
        get() = starting_time > 0

    val checkInstall: Boolean
        get() = isPackageInstalled(package_name)

    // Zero means not yet computed: the first read hashes the encoded URL with path and keeps the
    // result, so later changes to apk_url or titles leave the id as it was.
    open var downloadId: Int = 0
        get() {
            if (field == 0) {
                field = FileDownloadUtils.generateId(CommonUtils.instance.encodeUrl(realDownloadUrl), path)
            }
            return field

        }

    // The first match wins; a URL matching none of the six checks, an ".nds" one included, gets
    // ".apk".
    private val pathSuffix: String
        get() =
            when {
                CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".zip") -> ".zip" //Zip压缩包
                isXApkFile -> ".xapk"
                isPpkFile -> ".ppk"
                isApksFile -> ".apks"
                CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".nes") -> ".nes"
                CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".gbc") -> ".gbc" //gbc游戏
                else -> ".apk"
            }

    //是否全局加速
    val isGlobalSpeedUp: Boolean
        get() = is_fast_forward == 1

    //是否开启引导提示
    val installToast: Boolean
        get() = install_toast == 1

    //是否需要实名
    val isNeedRealName: Boolean
        get() = need_game_realname_auth == 1

    //是否需要加速
    val isNeedSpeed: Boolean
        get() = need_accelerator == 1

    /** isBT as a function, for the callers that call it so. */
    @JvmName("isBTFun")
    fun isBT(): Boolean = isBT

    //是否为BT游戏
    val isBT: Boolean
        get() = game_type == 2 || game_type == 11 || game_type == 13

    //BT单机
    val isBTLabel: Boolean
        get() = game_type == 2

    //是否为H5游戏
    val isH5Game: Boolean
        get() = is_h5 == 1

    //是否游戏有加速配置
    val isSpeedUpGame: Boolean
        get() = game_svr.isNotEmpty()

    //是否为H5的BT游戏
    val isH5BT: Boolean
        get() = game_type == 10

    /** isNotCopyright as a function, for the callers that call it so. */
    @JvmName("isNotCopyrightFun")
    fun isNotCopyright(): Boolean = isNotCopyright

    //是否版权下架
    val isNotCopyright: Boolean
        get() = yystatus == "5"

    /** isMod as a function, for the callers that call it so. */
    @JvmName("isModFun")
    fun isMod(): Boolean = isMod

    val isMod: Boolean
        get() = game_type == 1

    /** isYYGame as a function, for the callers that call it so. */
    @JvmName("isYYGameFun")
    fun isYYGame(): Boolean = isYYGame

    //预约相关
    val isYYGame: Boolean
        get() = yystatus == "1"

    // has_order is 1 after setYyGame(true) and 0 after setYyGame(false).
    val isYyGameSuccess: Boolean
        get() = has_order == 1

    //安装包相关
    val isZipFile: Boolean
        get() = CommonUtils.instance.isZipPackageUrl(realDownloadUrl)

    private val isXApkFile: Boolean
        get() = CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".xapk")

    val isApkFile: Boolean
        get() = CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".apk")

    // Every URL-based check here (suffix, zip, id, preload) reads this rather than apk_url, so an
    // override redirects them all.
    open val realDownloadUrl: String
        get() = apk_url


    /**
     * 安装包的真实路径
     */
    val path: String
        get() {
            // Zip packages are named after package_name; otherwise colons, ASCII and full-width,
            // become "-", and only a null title_one falls back to title, so an empty one gives an
            // empty base name.
            val zipName = if (isZipFile) {
                package_name //zip包， 解压出来的 apk
            } else {
                title_one?.replace(":", "-")?.replace("：", "-") ?: title
            }
            // Emulator games get a per-console subfolder named by emulatorExtension.
            val emulatorDir = if (isEmulatorGame) FileUtils2.getEmulatorDir() + File.separator + emulatorExtension
            else FileUtils2.getApkDir()
            // Example: title_one "A:B", simulator_type 1 and a URL matching ".nes" give the
            // emulator dir + "/NES/A-B.nes".
            return emulatorDir + File.separator + toFileName(zipName) + pathSuffix
        }

    // Turning both slash kinds into "-" keeps a title from opening a subfolder.
    private fun toFileName(name: String): String =
        name.replace("/", "-").replace("\\", "-").replace(File.separatorChar, '-')

    /**
     * 模拟器游戏
     */
    //是否为模拟器游戏
    val isEmulatorGame: Boolean
        get() = isNES || isGBC || isPSP || isGBA || isSFC || isGBC || isStreet

    //是否支持作弊
    val isEmulatorGameSupportCheat: Boolean
        get() = (isEmulatorGame) && isSupportCheat == 1

    //经典模拟器游戏扩展属性
    private val emulatorExtension: String
        get() {
            // The "NES" start value still gives a folder name when simulator_type is outside 1..6.
            var extension = "NES"
            when {
                isNES -> {
                    extension = "NES"
                }
                isStreet -> {
                    extension = "STREET"
                }
                isPSP -> {
                    extension = "PSP"
                }
                isGBA -> {
                    extension = "GBA"
                }
                isSFC -> {
                    extension = "SFC"
                }
                isGBC -> {
                    extension = "GBC"
                }
            }
            return extension
        }


    //模拟器游戏下载相关配置
    val isNES: Boolean
        get() = simulator_type == 1

    val isStreet: Boolean
        get() = simulator_type == 2

    val isPSP: Boolean
        get() = simulator_type == 3

    val isGBA: Boolean
        get() = simulator_type == 4

    val isSFC: Boolean
        get() = simulator_type == 5

    val isGBC: Boolean
        get() = simulator_type == 6


    //对应的模拟器
    val emulatorPackage: String
        get() = when {
            // Only NES and GBC map to an emulator package, as in emuDownUrl; other types get "".
            isNES -> {
                "com.lorvivik.nes"
            }
            isGBC -> {
                "com.lorvivik.gbc"
            }
            else -> {
                ""
            }
        }

    // A type without its own branch, a non-emulator game included, gets the NES tag text.
    val emulatorTagName: String
        get() = when {
            isNES -> "FC游戏"
            isStreet -> "街机游戏"
            isPSP -> "PSP游戏"
            isGBA -> "GBA游戏"
            isSFC -> "SFC游戏"
            isGBC -> "GBC游戏"
            else -> "FC游戏"
        }

    val isEmulatorInstalled: Boolean
        get() =
            isPackageInstalled(emulatorPackage)

    val emuDownUrl: String
        get() = if (isNES) {
            "http://cdn.example/game/emu_nes.apk"
        } else if (isGBC) {
            "http://cdn.example/game/emu_gbc.apk"
        } else {
            ""
        }

    //模拟器是否为最新版本
    val isEmulatorLastVersion: Boolean
        get() {
            // A null simulator_version is treated as 10000; with the default 0, any installed code
            // of 0 or more counts as current.
            val versionCode = AppUtils2.getVersionCode(emulatorPackage)
            return versionCode >= (simulator_version ?: 10000L)
        }

    /**
     * 拼接标签
     */
    val gameLabels: List<ListGameTag>
        get() {
            val tags = arrayListOf<ListGameTag>()
            val main = tag_main
            val detail = tag_detail
            // Sources are never mixed: new_label is read only when tag_main and tag_detail are
            // both null or empty, each entry highlighted when is_highlighted is "1".
            if (main.isNullOrEmpty() && (detail.isNullOrEmpty())) {
                //添加 new
                new_label?.apply {
                    if (isNotEmpty()) {
                        tags.addAll(this.map {
                            ListGameTag(it.name, it.is_highlighted == "1")
                        })
                    }
                }
                return tags
            }
            // Here new_label is ignored; e.g. main "RPG" with details "", "2D" gives RPG
            // highlighted, then 2D.
            if (main?.isNotEmpty() == true) {
                tags.add(ListGameTag(main, true))
            }
            // map is used only to add to tags; its result is dropped.
            tag_detail?.filter { it.isNotEmpty() }?.map { tags.add(ListGameTag(it)) }
            return tags
        }

    //解压后apk的路径
    val zipApkPath: String?
        get() = UnzipIntentService.apkPathMap[downloadId]

    val isNdsFile: Boolean
        get() = CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".nds")

    val isApksFile: Boolean
        get() = CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".apks")

    val isPpkFile: Boolean
        get() = CommonUtils.instance.isPreventLinkingSuffix(realDownloadUrl, ".ppk")


    // Checks for the file at path with ".nds" text replaced by ".apk".
    val ndsFileExists: Boolean
        get() = File(path.replace(".nds", ".apk")).exists()


    //文件大小是否超过了 100M
    val fileSizeIsOver100M: Boolean
        get() = fileTotalSize > 100 * 1024 * 1024

    //大小单位为G或者M
    val fileTotalSize: Long
        get() {
            // Only "M", "m" and "G" endings are read; any other ending, "g" or a bare number
            // included, returns -1, which fileSizeIsOver100M treats as not over 104857600 bytes.
            val units: Int = when {
                filesize.endsWith("M") -> 1024 * 1024
                filesize.endsWith("m") -> 1024 * 1024
                filesize.endsWith("G") -> 1024 * 1024 * 1024
                else -> return -1
            }
            try {
                // The text with letters stripped is parsed as a Float and scaled, e.g. "1.5G"
                // gives 1.5 × 1073741824 = 1610612736 bytes; a parse failure returns -1.
                return (CommonUtils.instance.stripLetters(filesize).toFloat() * units).toLong()
            } catch (e: Exception) {
            }
            return -1
        }

    //是否竖屏游戏
    val screenOrientation: Int
        get() {
            // Only the exact string "0" means landscape; null or any other value gives portrait.
            return if (is_vertical == "0") ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    // has_order is always set, but yy_total and its tip change only when a callback is given; a
    // cancel never takes the count below 0.
    fun setYyGame(has_order: Boolean, callback: (() -> Unit)? = null) {
        this.has_order = if (has_order) 1 else 0
        callback?.apply {
            if (has_order) {
                yy_total += 1
            } else {
                if (yy_total > 0) yy_total -= 1
            }

            // Outside 0..99999 the tip keeps its old text and the callback is skipped, e.g. 99999
            // plus one order gives 100000 and nothing is reported.
            if (yy_total in 0..99999) {
                yy_total_tip = yy_total.toString()
                callback.invoke()
            }
        }
    }


    // The stored url comes from encodeUrl with false, a different call from the one in downloadId;
    // a null simulator_type is stored as -1.
    open fun toDBTaskEntity(): DownloadTaskEntity {
        val downloadTaskEntity = DownloadTaskEntity(
            download_id = this.downloadId,
            url = CommonUtils.instance.encodeUrl(this.realDownloadUrl, false),
            package_name = this.package_name,//包名
            game_icon = this.thumb,
            path = this.path,
            game_name = this.title,
            game_id = dBGameIdField,
            game_type = this.game_type.toString(),
            size = dBFileSizeField,
            bt_channel = bt_divide_pack_type,
            simulator_type = simulator_type ?: -1,
        )
        // Logs each built record as JSON at warning level.
        LogUtils.warning("toDBTaskEntity", Gson().toJson(downloadTaskEntity))
        return downloadTaskEntity
    }

    companion object {
        const val TYPE_MP_RESOURCE = 100
    }

}
