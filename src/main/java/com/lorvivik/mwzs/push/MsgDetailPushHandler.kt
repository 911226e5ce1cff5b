/*
 * Opens the message detail screen for a push whose body is JSON carrying a target_id, shown
 * translucent; parse or launch failures are only printed.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.home.msg.MsgDetailActivity
import org.json.JSONObject

/**
 * Description:   消息详情页面
 *
 */
class MsgDetailPushHandler : PushHandler {
    override  fun handle(context: Context, body: String?) {
        try {
            val json = JSONObject(body)
            // getString throws when target_id is absent, so nothing opens.
            val targetId = json.getString("target_id")
            MsgDetailActivity.COMPANION.startActivity(context, id = targetId, translucent = true)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
