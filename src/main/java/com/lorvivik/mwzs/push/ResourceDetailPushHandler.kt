/*
 * Opens MPResourceDetailActivity in a new task, passing an id read from the JSON body as the mId
 * extra; parse or launch errors are printed and swallowed.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import org.json.JSONObject

/**
 * Description: 资源详情页
 *
 */
class ResourceDetailPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        try {
            val mopanId = JSONObject(body).getString("")
            val intent = Intent(context, MPResourceDetailActivity::class.java)
            // Required because the given context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("mId", mopanId)
            context.startActivity(intent)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
