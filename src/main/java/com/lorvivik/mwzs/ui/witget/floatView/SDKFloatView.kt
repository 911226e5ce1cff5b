package com.lorvivik.mwzs.ui.witget.floatView

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.ImageView

/**
 * Shown while the app was opened from a game (gamePk) for its account: the game's icon, and a tap
 * goes back to the game.
 */
class SDKFloatView(activity: Activity, private val gamePk: String) : BaseFloatView(activity) {

    override fun bindIcon(imageView: ImageView) {
        try {
            imageView.setImageDrawable(activity.packageManager.getApplicationIcon(gamePk))
        } catch (e: PackageManager.NameNotFoundException) {
            imageView.setImageDrawable(activity.applicationInfo.loadIcon(activity.packageManager))
        }
    }

    override fun onIconClick() {
        activity.packageManager.getLaunchIntentForPackage(gamePk)?.let { activity.startActivity(it) }
    }
}
