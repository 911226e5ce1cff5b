/*
 * Opens RecycleListFragment inside FrgContainerTitleActivity in a new task, with empty title texts
 * and arguments marking push as the source; the body is ignored and any failure is printed and
 * dropped.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.trade.recycle.RecycleListFragment

/**
 * Description: 回收列表
 *
 */
class RecycleListPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        try {
            FrgContainerTitleActivity.launcher.startWithRightText(
                context, RecycleListFragment::class.java.name,
                "",
                "",
                RecycleListFragment.createArgs(umFrom = "push"),
                newTask = true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
