/*
 * Records a tool_feature_usage event, then opens ToolboxFragment in FrgContainerTitleActivity in a
 * new task under the toolbox title; the body is ignored.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getStringRes
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.toolbox.ToolboxFragment

/**
 * Description: 工具箱列表页面
 *
 */
class ToolboxPushHandler : PushHandler {
    override  fun handle(context: Context, body: String?) {
        try {
            // Tracking comes first, so if it throws, the catch below also skips the launch.
            context.trackContextEvent("tool_feature_usage", hashMapOf(Pair("toolOfList", "")))
            FrgContainerTitleActivity.launcher.startInNewTask(context, ToolboxFragment::class.java.name, R.string.mowan_toolbox.getStringRes())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
