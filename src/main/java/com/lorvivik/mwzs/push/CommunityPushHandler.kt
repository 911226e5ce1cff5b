/*
 * Opens the community fragment inside FrgContainerTitleActivity when a push arrives; the body is
 * never read.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.home.community.MainCommunityFragment

/**
 * Description: 社区
 */
class CommunityPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        // The fragment is passed by class name, not as an instance.
        FrgContainerTitleActivity.startInNewTask(context, MainCommunityFragment::class.java.name, "社区")
    }
}
