/*
 * Receives the package name and game name read from a zip archive and writes both into the
 * PackageEntity. It then starts UnzipIntentService with that package name. ZipPackage subscribes
 * it when the entity has no package name yet.
 */
package com.lorvivik.mwzs.installer.pack

import androidx.appcompat.app.AppCompatActivity
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.entity.pack.PackageEntity
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.service.UnzipTask

/**
 * 安装
 * @property entity PackageEntity
 * @property activity AppCompatActivity
 */
class UnzipObserver(private val entity: PackageEntity, private val activity: AppCompatActivity) :
    DefaultObserver<Pair<String, String>>() {

    override fun onNext(t: Pair<String, String>) {
        // first is stored as the package name and second as the game name; the shared entity is
        // changed in place before the task is built.
        entity.packageName = t.first
        entity.gameName = t.second
        val ut =
            UnzipTask(
                entity.filePath,
                entity.fileName,
                packageName = entity.packageName
            )
        UnzipIntentService.start(
            activity,
            ut
        )
    }
}
