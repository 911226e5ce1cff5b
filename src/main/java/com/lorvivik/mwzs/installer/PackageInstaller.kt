/*
 * Chooses and runs the installer for a downloaded package file. install first rejects a missing
 * file. It then stops with the blocked-install dialog when all three platform checks hold.
 * Otherwise it picks an IPackage from the file path: a plain APK, a split-APK bundle or a zip
 * archive. The chosen handler installs the file and is then added as an observer of the activity's
 * lifecycle, so the Context given to the constructor must be an AppCompatActivity.
 */
package com.lorvivik.mwzs.installer

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lorvivik.mwzs.entity.pack.PackageEntity
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.installer.pack.ApkPackage
import com.lorvivik.mwzs.installer.pack.ApksPackage
import com.lorvivik.mwzs.installer.pack.IPackage
import com.lorvivik.mwzs.installer.pack.ZipPackage
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.Navigator
import java.util.Locale

class PackageInstaller(val context: Context) {

    fun install(packageEntity: PackageEntity) {
        if (!FileUtils2.fileExists(packageEntity.filePath)) {
            "文件不存在，请选择其他文件或重新扫描".showMessage()
            return
        }
        // Installation is refused only when all three checks are true at once; then no handler is
        // created.
        if (Navigator.isMiui() && Navigator.isHarmonyOs() && Navigator.isInstallPermissionDenied(context)) {
            DialogUtils.showInstallBlockedDialog()
            return
        }
        // Order matters here. ".apk" is tested as a suffix before ".apks" is tested as a
        // substring, so "a.apks" reaches ApksPackage while "a.apks.apk" stays an APK. A path that
        // matches none of the three tests falls back to ApkPackage.
        val iPackage: IPackage = when {
            packageEntity.filePath.lowercase().endsWith(".apk") -> {
                ApkPackage()
            }
            packageEntity.filePath.lowercase().contains(".apks") -> {
                ApksPackage()
            }
            CommonUtils.isZipPackageUrl(packageEntity.filePath.lowercase()) -> {
                ZipPackage()
            }
            else -> {
                ApkPackage()
            }
        }
        iPackage.install(context as AppCompatActivity, packageEntity)
        // After the cast on the line above, context is treated as an AppCompatActivity, so its
        // lifecycle is reachable. A new handler is registered on every call.
        context.lifecycle.addObserver(iPackage)
    }


}
