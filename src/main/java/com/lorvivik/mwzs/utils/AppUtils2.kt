package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.LocalAppInfo
import com.lorvivik.mwzs.SLApp
import java.io.File
import java.security.MessageDigest

/**
 * App-level helpers around the package manager and other apps: installed apps and their versions
 * and signatures, installing/launching/uninstalling packages, opening links, QQ and WeChat, and the
 * names used by the fragment tracking events.
 */
object AppUtils2 {

    private const val TAG = "AppUtils2"
    private const val APK_MIME = "application/vnd.android.package-archive"

    // ---------------------------------------------------------------- installed apps

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean =
        AppUtils.checkApkInstalled(context, packageName)

    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean = AppUtils.isWeixinAvilible(context)

    /**
     * The installed version of [packageName]; an empty LocalAppInfo (versionCode -1) when the
     * package is not installed.
     */
    @JvmStatic
    fun getLocalAppInfo(packageName: String?): LocalAppInfo {
        if (packageName.isNullOrEmpty()) return LocalAppInfo()
        val pm = SLApp.context.packageManager
        return try {
            val info = pm.getPackageInfo(packageName, 0)
            LocalAppInfo(
                appName = info.applicationInfo.loadLabel(pm).toString(),
                packageName = info.packageName,
                versionName = info.versionName ?: "",
                versionCode = info.versionCode,
                firstInstallTime = info.firstInstallTime,
                installerPackageName = pm.getInstallerPackageName(info.packageName)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            LocalAppInfo()
        }
    }

    /** The installed version code of [packageName], or -1 when it is not installed. */
    @JvmStatic
    fun getVersionCode(packageName: String?): Long {
        if (packageName.isNullOrEmpty()) return -1L
        return try {
            val info = SLApp.context.packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
    }

    /** The apps the user installed (no system apps, not this app). */
    private fun userPackages(context: Context): List<PackageInfo> =
        context.packageManager.getInstalledPackages(0).filter {
            it.applicationInfo != null &&
                it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 &&
                it.packageName != context.packageName
        }

    /** The user's installed apps as rows of the local-app table. */
    @JvmStatic
    fun getLocalApps(context: Context): List<LocalAppEntity> {
        val pm = context.packageManager
        return userPackages(context).map {
            LocalAppEntity(
                appName = it.applicationInfo.loadLabel(pm).toString(),
                pk_name = it.packageName,
                versionName = it.versionName ?: "",
                vc = it.versionCode,
                time = it.firstInstallTime
            )
        }
    }

    @JvmStatic
    fun getInstalledApps(context: Context): List<LocalAppEntity> = getLocalApps(context)

    /**
     * The user's installed apps as files that can be shared: the path of each app's APK with its
     * size, icon and the pinyin keys the list is sorted and indexed by.
     */
    @JvmStatic
    fun getInstalledAppFiles(context: Context): MutableList<AppFileEntity> {
        val pm = context.packageManager
        return userPackages(context).map {
            val name = it.applicationInfo.loadLabel(pm).toString()
            val apk = File(it.applicationInfo.sourceDir)
            val pinyin = PinyinUtils.getPinyinIndex(name)
            AppFileEntity(
                fileName = name,
                packageName = it.packageName,
                versionName = it.versionName ?: "",
                path = apk.absolutePath,
                vc = it.versionCode,
                time = it.firstInstallTime,
                firstPinYin = pinyin.getOrElse(0) { "" },
                firstLetter = pinyin.getOrElse(1) { "#" },
                icon = it.applicationInfo.loadIcon(pm),
                fileSize = apk.length(),
                fileReadableSize = FileUtils2.formatSize(apk.length())
            )
        }.toMutableList()
    }

    /** Lower-case hex MD5 of [bytes] (used for signatures). */
    @JvmStatic
    fun md5Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * MD5 of the signing certificate of the installed [packageName], in the form
     * FileUtils2.getApkSignature gives for an APK file; "" when it is not installed.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAppSign(context: Context, packageName: String?): String {
        if (packageName.isNullOrEmpty()) return ""
        return try {
            val info = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            if (signatures.isNullOrEmpty()) "" else md5Hex(signatures[0].toByteArray())
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    // ---------------------------------------------------------------- install / launch

    /**
     * Hands [file] to the system installer. The download's address and game id (and the other
     * details the download manager passes) name the download; the installer itself needs only
     * the file.
     */
    @JvmStatic
    @JvmOverloads
    fun installApk(
        context: Context, file: File, url: String? = null, gameId: String? = null,
        gameName: String? = null, packageName: String? = null, isBT: Boolean = false,
        sourceType: Int = 0
    ) {
        LogUtils.d(TAG, "install $gameName($gameId, $packageName, bt=$isBT, source=$sourceType) from $url: ${file.absolutePath}")
        if (!file.exists()) {
            ToastUtils.showToast(context, "安装包不存在，请重新下载")
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                intent.setDataAndType(uri, APK_MIME)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.setDataAndType(Uri.fromFile(file), APK_MIME)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "install failed: ${e.message}")
            ToastUtils.showToast(context, "安装失败")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun installApkFile(context: Context, file: File, gameId: String? = null) =
        installApk(context, file, gameId = gameId)

    /** Installs a downloaded game package (the install of a download task). */
    @JvmStatic
    @JvmOverloads
    fun installApkWithChannel(
        context: Context, file: File, url: String? = null, gameId: String? = null,
        gameName: String? = null, packageName: String? = null, isBtGame: Boolean = false, btChannel: Int = 0
    ) {
        // A BT game carries the chosen BT channel inside its package: written before installing.
        // A package that cannot take it is still installed.
        if (isBtGame && btChannel > 0) {
            try {
                ApkChannelUtils.writeChannel(file.absolutePath, btChannel)
            } catch (e: Exception) {
                LogUtils.e(TAG, "write channel $btChannel failed: ${e.message}")
            }
        }
        installApk(context, file, url, gameId, gameName, packageName, isBtGame)
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String?) = AppUtils.launchApk(context, packageName)

    @JvmStatic
    fun uninstallApp(context: Context, packageName: String?) = AppUtils.uninstallApk(context, packageName)

    /** Opens the downloaded ROM of an emulator game in the emulator app it needs. */
    @JvmStatic
    fun launchEmulatorGame(context: Context, entity: DownloadEntity) {
        val file = File(entity.path)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            intent.setDataAndType(uri, "*/*")
            intent.setPackage(entity.emulatorPackage)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "launch emulator failed: ${e.message}")
            ToastUtils.showToast(context, "启动模拟器失败")
        }
    }

    // ---------------------------------------------------------------- links and other apps

    private fun startView(context: Context, uri: String?, newTask: Boolean = context !is Activity): Boolean {
        if (uri.isNullOrEmpty()) return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogUtils.e(TAG, "no app for $uri")
            false
        }
    }

    /** Opens [url] in the browser; [newTask] is needed from a non-Activity context. */
    @JvmStatic
    @JvmOverloads
    fun openLink(context: Context, url: String?, newTask: Boolean = context !is Activity) {
        startView(context, url, newTask)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) = openLink(context, url)

    @JvmStatic
    fun openOutWeb(context: Context, url: String?) = openLink(context, url)

    @JvmStatic
    fun openWebVideo(context: Context, url: String?) = openLink(context, url)

    /** Opens a QQ chat with the account [qq]; a toast tells when QQ is missing. */
    @JvmStatic
    fun openQQChat(context: Context, qq: String) {
        if (!startView(context, "mqqwpa://im/chat?chat_type=wpa&uin=$qq")) {
            ToastUtils.showToast(context, "请先安装QQ")
        }
    }

    /** Opens QQ's join page of the group with the join [key]; a toast tells when QQ is missing. */
    @JvmStatic
    fun joinQQGroup(context: Context, key: String?) {
        if (key.isNullOrEmpty()) return
        val uri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"
        if (!startView(context, uri)) {
            ToastUtils.showToast(context, "未安装手Q或安装的版本不支持")
        }
    }

    /** Opens the system screen where the user grants this app usage access. */
    @JvmStatic
    fun requestUsageAccess(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, "请在系统设置中开启使用情况访问权限")
        }
    }

    /** Opens the developer options of the system settings. */
    @JvmStatic
    fun openDevSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Logs an error of part [type] (1 = home/ads) with the code of the place it happened. */
    @JvmStatic
    fun reportError(type: Int, code: Int, e: Throwable) {
        LogUtils.e(TAG, "error type=$type code=$code\n${Log.getStackTraceString(e)}")
    }

    // ---------------------------------------------------------------- tracking names

    /**
     * The page key of the fragment-list tracking events for a position id; "" (no tracking) when
     * there is no position.
     */
    @JvmStatic
    fun getUmPageName(positionId: String?): String =
        if (positionId.isNullOrBlank()) "" else "Fragment_$positionId"

    /**
     * The event field of a fragment list: the exposure of its items ([isItem]) or the visit of the
     * list itself.
     */
    @JvmStatic
    fun getFragmentListName(positionId: String?, isItem: Boolean): String =
        "${positionId.orEmpty()}_fragment_${if (isItem) "item_exposure" else "visit"}"

    /**
     * The event field of a fragment of a list at [posType]: 1 for a tap on the fragment, 0 for a
     * tap on its "more".
     */
    @JvmStatic
    fun getFragmentName(posType: String, kind: Int): String =
        "${posType}_fragment_${if (kind == 1) "visit" else "visitmore"}"

    /**
     * Registers the fragments of a freshly loaded list for the once-only tracking events: their
     * ids go to exposureMap["exposure"+suffix] (reported when a fragment first shows) and to the
     * "visit"/"visitmore" lists of the map returned (reported on the first tap on a fragment or
     * its "more").
     */
    @JvmStatic
    fun getVisitRecords(
        list: List<FragEntity>, exposureMap: HashMap<String, MutableList<String>>, suffix: String
    ): HashMap<String, MutableList<String>> {
        val ids = list.map { it.id }
        exposureMap["exposure$suffix"] = ids.toMutableList()
        return hashMapOf(
            "visit$suffix" to ids.toMutableList(),
            "visitmore$suffix" to ids.toMutableList()
        )
    }
}
