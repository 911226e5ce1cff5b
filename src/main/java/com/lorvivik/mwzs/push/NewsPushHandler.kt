/*
 * Opens the news list fragment inside FrgContainerTitleActivity when a push arrives; the body is
 * never read.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.home.community.CommunityNewsFragment

/**
 * Description: 资讯列表
 */
class NewsPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        // The fragment is passed by class name, not as an instance.
        FrgContainerTitleActivity.startInNewTask(context, CommunityNewsFragment::class.java.name, "资讯")
    }
}
