package com.lorvivik.mwzs.push

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import org.json.JSONObject

class InventoryPushHandler : PushHandler {
    override fun handle(context: Context, content: String?) {
        try {
            JSONObject(content).let {
                val id = it.getString("id")
                Intent(context, InventoryDetailActivity::class.java).apply {
                    putExtra("key_id", id)
                    // Android requires this flag to start an activity from a context that is not
                    // an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure, such as malformed JSON or a missing "id" key, is only logged, and no
            // screen opens.
            e.printStackTrace()
        }
    }
}
