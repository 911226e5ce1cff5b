/*
 * Receives the downloaded thumbnail of an emulator game and copies it as a logo. It then saves the
 * game record with the current time and starts the emulator's splash activity with a URI
 * describing the game.
 */
package com.lorvivik.mwzs.ui.emulator.manage

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.db.emulator.EmulatorGameEntity
import com.lorvivik.mwzs.ext.subscribeSafely
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import java.io.File

// Saves the game record, copies the thumbnail as logo and starts the emulator with the game
class LaunchTarget(private val entity: EmulatorGameEntity, private val view: EmulatorView) : SimpleTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Keeps the cached file's name and adds .png, so a cached abc.0 becomes abc.0.png under
        // emulatorBasePath.
        val targetFile = File("${FileUtils2.emulatorBasePath}${resource.name}.png")

        FileUtils2.copyFile(resource, targetFile)
        launch(targetFile.path)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A failed thumbnail still launches the game, with an empty logo path.
        launch("")
    }

    private fun launch(logoPath: String) {
        entity.time = System.currentTimeMillis()
        AppDatabase.dataBase.emulatorGameDao().insert(entity).subscribeSafely()
        LogUtils.warning(
            "launchEmulator", "gamePath:${entity.filePath},gameName" +
                ":${entity.name},logoPath:${logoPath}"
        )
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Targets emuPkg plus .SplashActivity; a null emuPkg leaves the component unset.
        intent.component = entity.emuPkg?.let { ComponentName(it, "${entity.emuPkg}" + ".SplashActivity") }
        // Name, logo and path are URI-encoded, so spaces or & cannot break the query.
        intent.data = Uri.parse("mwzs://emu?version=2.0.0.0&gameId=${entity.id}&name=${Uri.encode(entity.name)}&logo=${Uri.encode(logoPath)}&path=${Uri.encode(entity.filePath)}")
        view.context.startActivity(intent)
    }

}
