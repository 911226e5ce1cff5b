/*
 * Handles a failed comment load by showing a failure message in the header's comment state text.
 * It also turns the whole header into a retry button that shows a loading message and calls
 * loadCmtList.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible

private class CmtErrorHandler(private val activity: PostDetailActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).setVisible()
        activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).text = "加载失败，点击重新加载"
        // Tapping the header retries loading the comment list
        activity.mHeader.setOnClickListener {
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).text = "加载中，请稍后..."
            activity.loadCmtList()
        }
    }
}
