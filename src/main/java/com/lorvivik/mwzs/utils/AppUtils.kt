/*
 * Wraps PackageManager queries and system intents: launching, checking, uninstalling and
 * installing packages, listing user-installed apps, and opening web, dial and settings screens.
 * The methods are independent. getInstalledApps builds on getInstalledApp, and isWeChatInstalled
 * builds on isWeixinAvilible. Several launchers catch exceptions and only log them, so a target
 * that cannot be started fails quietly.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import android.text.TextUtils
import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.AppInfo
import com.lorvivik.mwzs.common.ActivityStack as ActivityManager
import java.io.File

/**
 * 文件：AppUtils
 * 描述：App相关工具类
 */

object AppUtils {
    /**
     * 启动应用
     */
    fun launchApk(context: Context, pkgName: String?) {
        // Null or empty names return early; any failure to resolve or start the launch activity is
        // caught and printed.
        if (TextUtils.isEmpty(pkgName)) return
        try {
            val packageManager = context.packageManager
            context.startActivity(packageManager.getLaunchIntentForPackage(pkgName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断应用是否安装
     */
    fun checkApkInstalled(context: Context, packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName))
            return false

        return try {
            // Only the lookup's success matters: the returned info is discarded, and
            // NameNotFoundException means the package was not found.
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 卸载应用
     */
    fun uninstallApk(context: Context, packageName: String?) {
        LogUtils.e("uninstallApk", packageName)
        try {
            // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt; a
            // failure is only logged.
            context.startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("uninstallApk", e.message)
        }
    }

    /**
     * 获得应用列表
     */
    fun getInstalledApp(context: Context): MutableList<AppInfo> {
        val listInfo: MutableList<AppInfo> = mutableListOf()
        // Flags 0 returns basic package info; the loop below does the filtering.
        val listPackageInfo = context.packageManager.getInstalledPackages(0)
        for (installedPackageInfo in listPackageInfo) {
            // Skips this app's own package, so it never appears in its own list.
            if (installedPackageInfo.packageName == "com.lorvivik.mwzs") continue
            val appInfo = AppInfo()
            appInfo.appName = installedPackageInfo.applicationInfo.loadLabel(context.packageManager).toString()
            appInfo.packageName = installedPackageInfo.packageName
            // A package with a null versionName is dropped entirely. A system app is also dropped:
            // if its flags include FLAG_SYSTEM, the and-mask is nonzero and the entry is skipped.
            if (installedPackageInfo.versionName != null) {
                appInfo.versionName = installedPackageInfo.versionName
                appInfo.versionCode = installedPackageInfo.versionCode
                appInfo.firstInstallTime = installedPackageInfo.firstInstallTime
                if ((installedPackageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    LogUtils.e("packageName", installedPackageInfo.packageName + ";" + appInfo.appName + installedPackageInfo.versionCode + ";first:" + installedPackageInfo.firstInstallTime)
                    listInfo.add(appInfo)
                }
            }
        }
        return listInfo
    }

    /**
     * 判断QQ是否可用
     */
    fun isQQClientAvailable(context: Context): Boolean {
        val pManager = context.packageManager
        val pinfo = pManager.getInstalledPackages(0)
        // Scans every installed package name for an exact match and returns false when the list is
        // null or has no match.
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断Weixin是否可用
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val pManager = context.packageManager
        val pinfo = pManager.getInstalledPackages(0)
        // Uses the same exact-name scan as isQQClientAvailable, with a different package name.
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /** The user-installed apps (as getInstalledApp) as local-app rows: name, package, version. */
    fun getInstalledApps(context: Context): List<LocalAppEntity> = getInstalledApp(context).map {
        LocalAppEntity(appName = it.appName, pk_name = it.packageName, versionName = it.versionName,
            vc = it.versionCode, time = it.firstInstallTime)
    }

    /** The version name of the installed [packageName]; "" when it is not installed. */
    fun getVersionName(packageName: String?): String {
        // Returns "" for a null or empty name, for an unknown package, and for a package whose
        // versionName is null.
        if (packageName.isNullOrEmpty()) return ""
        return try {
            SLApp.context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The same as isWeixinAvilible(context): whether WeChat is installed. */
    fun isWeChatInstalled(context: Context): Boolean = isWeixinAvilible(context)

    /** Loads [url] into [imageView], showing [placeholder] while loading or on failure. */
    fun loadImage(imageView: ImageView, url: Any?, placeholder: Int = R.color.image_placeholder) =
        imageView.loadImage(url, placeholder)

    /**
     * 跳转web网页
     */
    fun toWeb(activity: Activity, webLink: String) {
        // Empty links are ignored. This call has no try block, so an ActivityNotFoundException
        // from startActivity reaches the caller.
        if (!TextUtils.isEmpty(webLink)) {
            val action = Intent()
            action.action = Intent.ACTION_VIEW
            action.data = Uri.parse(webLink)
            activity.startActivity(action)
        }
    }

    /**
     * 跳转到拨号界面
     */
    fun toCallPhone(activity: Activity, mobile: String?) {
        if (!TextUtils.isEmpty(mobile)) {
            LogUtils.e("toCallPhone", mobile)
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call,
                // so it needs no call permission.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("toCallPhone", e.message)
            }
        }
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity(context: Context) {
        val packageUri = Uri.parse("package:" + context.packageName)
        // Opens this app's own unknown-sources setting. The cast requires context to be an
        // Activity, and the result comes back to that activity's onActivityResult under the
        // request code shown.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
        (context as Activity).startActivityForResult(intent, 10086)
    }

    /**
     * 判断当前传入的Activity是否为应用最顶层
     */
    private fun currentActivityIsTop(context: Context): Boolean {
        // Compares class names only, so any instance of the same activity class counts as the top
        // one.
        return TextUtils.equals(ActivityManager.getInstance().topActivity.javaClass.name, context.javaClass.name)
    }


    /**
     * 安装应用
     */
    fun installApk(context: Context, response: File) {
        LogUtils.e("installApk", "apk:" + response.absolutePath)
        // A missing file is ignored silently; any failure while building or starting the intent
        // shows a toast instead.
        if (response.exists()) {
            try {
                val installAppIntent = Intent()
                installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                installAppIntent.action = Intent.ACTION_VIEW
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //provider authorities
                    val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", response)
                    installAppIntent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                    //赋予临时权限
                    installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    installAppIntent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive")
                }
                context.startActivity(installAppIntent)
            } catch (e: Exception) {
                ToastUtils.showToast(context, "安装失败")
            }
        }
    }
}
