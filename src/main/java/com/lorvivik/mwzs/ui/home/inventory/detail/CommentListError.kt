/*
 * Shows the comment header's failed-load state. It hides the empty placeholder and shows a
 * tap-to-retry status text. It also makes the whole header clickable. A tap switches the text to a
 * loading message and asks the activity to refresh comments.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisible as visible

class CommentListError(private val activity: InventoryDetailActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.mHeaderView.findViewById<LinearLayout>(R.id.ll_empty).gone()
        activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).visible()
        activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).text = "加载失败，点击重新加载"
        activity.mHeaderView.setOnClickListener {
            // Inside this listener, it is the clicked View, not the Throwable.
            retryLoad(activity, it)
        }
    }

    companion object {
        private fun retryLoad(owner: InventoryDetailActivity, view: View) {
            owner.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).text = "加载中，请稍后..."
            owner.refreshCmts()
        }
    }
}
