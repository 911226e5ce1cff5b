/*
 * Opens CommunityActivityFragment in a titled container screen on a new task, and the push body is
 * never read.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.home.community.activity.CommunityActivityFragment

/**
 * Description: 活动列表
 */
class ActivityPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        FrgContainerTitleActivity.startInNewTask(context, CommunityActivityFragment::class.java.name, "活动")
    }
}
