/*
 * Restarts the app's launcher screen when a URI scheme opens the app, then closes itself in
 * onResume; if the activity was brought to front, LinkedME is first set to immediate mode.
 */
package com.lorvivik.mwzs.ui.deep_link

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.microquation.linkedme.android.LinkedME
import com.lorvivik.mwzs.utils.LogUtils

/**
 * @ClassName UriSchemeProcessActivity
 * @Description 处理 URI Scheme 跳转，拉起应用首页
 */
class UriSchemeProcessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.log("MiddleActivity", "UriSchemeProcessActivity onCreate()")
        val launchIntent =
            packageManager.getLaunchIntentForPackage(packageName)//获取APP首页的Intent
        // Copying the incoming flags keeps how this launch was requested; with no launch intent
        // nothing starts, but onResume still finishes.
        if (launchIntent != null) {
            launchIntent.flags = intent.flags
            startActivity(launchIntent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Stores the newer intent so onResume checks its flags instead of the first intent's.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val intent = intent
        val flags = intent.flags
        if ((flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        // judge if the activity was brought to front
        {
            LinkedME.getInstance().setImmediate(true)
        }
        finish()
    }

}
