/*
 * Receives a clicked Umeng notification, starts MainActivity and finishes itself, then reads the
 * message's extra object to pick a PushHandler by its type, passes it the content string, and
 * reports the message as read to the server.
 */
package com.lorvivik.mwzs.push

import android.os.Bundle
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import org.json.JSONObject

class PushMiddleActivity : UmengNotifyClickActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        StatusBarHelper.setLightMode(this, false)
    }

    override fun onMessage(msg: UMessage?) {
        dispatchOnUiThread(msg?.raw.toString())
    }

    private fun dispatchOnUiThread(body: String) {
        runOnUiThread {
            handleBody(body)
        }
    }

    private fun handleBody(body: String) {
        // MainActivity is started before any parsing, so the app opens even when the body is empty
        // or has no matching handler.
        MainActivity.launcher.start(this)
        finish()

        if (body.isEmpty()) return
        LogUtils.info("UMengHelper", "PushMiddleActivity,body:$body")
        val extra = JSONObject(body).getJSONObject("extra")
        if (extra != null) {
            // An unknown type gives a null handler, so nothing extra is opened, but the message is
            // still reported.
            val handler = UmengPushHelper.HANDLERS[extra.getString("type")]
            handler?.handle(this, extra.optString("content"))
            // With a null fallback, id is null only when message_id is missing, which skips the
            // read report.
            val id = extra.optString("message_id", null)
            if (id != null) reportMessage(id)
        }
    }

    private fun reportMessage(id: String) {

        // Logged-out users send no read report.
        if (!UserManager.getInstance().isLogin()) return
        ApiManager.getInstance().getApiService().msgRead(3, id)
            .compose(RxTransformers.ioTransformer())
            .subscribe(DefaultObserver())
    }
}
