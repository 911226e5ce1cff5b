/*
 * Installs a single APK by passing its file to AppUtils2, with no checks of its own.
 */
package com.lorvivik.mwzs.installer.pack

import androidx.appcompat.app.AppCompatActivity
import com.lorvivik.mwzs.entity.pack.PackageEntity
import com.lorvivik.mwzs.utils.AppUtils2
import java.io.File

class ApkPackage : BasePackage() {
    override fun install(context: AppCompatActivity, packageEntity: PackageEntity) {
        AppUtils2.installApkFile(context, File(packageEntity.filePath))
    }
}
