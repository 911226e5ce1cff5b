/*
 * Opens MyHomeActivity with fixed extras and ignores the push body; any failure while building or
 * launching the intent is printed and dropped.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity

/**
 * Description: 我的主页
 *
 */
class MyHomePushHandler : PushHandler {
    override  fun handle(context: Context, body: String?) {
       try {
           val intent = Intent(context, MyHomeActivity::class.java)
           intent.putExtra("mToMoTanPost", false)
           intent.putExtra("mToMoTanCmt", false)
           intent.putExtra("mDefaultIndex", 4)
           intent.putExtra("mMsgId", "")
           intent.putExtra("mTopDefaultIndex", 0)
           // Starting an activity from a context that is not an Activity throws without this flag.
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           context.startActivity(intent)
       }catch (e:Exception){
           e.printStackTrace()
       }

    }
}
