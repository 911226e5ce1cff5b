/*
 * Installs a zip archive by starting UnzipIntentService. It first refuses when free space is below
 * the archive's size. On Android 12 and above, the unzip task carries a package name. That name
 * comes from the entity when present; otherwise it is read from the archive on the io
 * transformer's threads, and UnzipObserver starts the unzip once it arrives. Below Android 12, the
 * task is started without a package name.
 */
package com.lorvivik.mwzs.installer.pack

import android.annotation.SuppressLint
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.entity.pack.PackageEntity
import com.lorvivik.mwzs.ext.isAndroid12OrAbove
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.service.UnzipTask
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.ZipFileUtil
import io.reactivex.Observable
import java.io.File

class ZipPackage : BasePackage() {

    @SuppressLint("CheckResult")
    override fun install(context: AppCompatActivity, packageEntity: PackageEntity) {
        // Free space is checked against the compressed file length, not the unpacked size.
        if (!FileUtils2.hasEnoughSpace(File(packageEntity.filePath).length())) {
            DialogUtils.showNotEnoughSpaceDialog()
            return
        }
        if (isAndroid12OrAbove()) {
            // A null name and an empty name both fail this check and go to the archive-reading
            // branch.
            if (packageEntity.packageName?.isNotEmpty() == true) {
                UnzipIntentService.start(
                    context,
                    UnzipTask(
                        packageEntity.filePath,
                        packageEntity.fileName,
                        packageName = packageEntity.packageName
                    )
                )
            } else {
                // 包名未知时先从压缩包中读取包名和游戏名，再开始解压
                Observable.create<Pair<String, String>> { emitter ->
                    ZipFileUtil.extractApkInfo(
                        context,
                        Environment.getExternalStorageDirectory().absolutePath,
                        packageEntity.filePath,
                        { packageInfo -> emitter.onNext(packageInfo) },
                        { emitter.onError(IllegalStateException("Unable to read package info from archive")) }
                    )
                }.compose(
                    RxTransformers.ioTransformer()
                ).subscribe(
                    UnzipObserver(
                        packageEntity,
                        context
                    )
                )
            }
        } else {
            // Older versions start the unzip with only the path and file name.
            UnzipIntentService.start(
                context,
                UnzipTask(packageEntity.filePath, packageEntity.fileName)
            )
        }
    }


}
