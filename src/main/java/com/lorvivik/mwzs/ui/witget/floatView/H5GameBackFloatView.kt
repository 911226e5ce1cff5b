package com.lorvivik.mwzs.ui.witget.floatView

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lorvivik.mwzs.ui.game.h5.H5GameWebViewActivity

/**
 * The icon of the H5 game left running behind the current screen (iconUrl); a tap brings the
 * game's page back to the front.
 */
class H5GameBackFloatView(activity: Activity, private val iconUrl: String?) : BaseFloatView(activity) {

    override fun bindIcon(imageView: ImageView) {
        Glide.with(activity).load(iconUrl).into(imageView)
    }

    override fun onIconClick() {
        activity.startActivity(
            Intent(activity, H5GameWebViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }
}
