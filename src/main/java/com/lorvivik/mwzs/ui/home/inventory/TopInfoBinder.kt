/*
 * Applies the create-inventory header data to the activity by recording whether platform covers
 * are supported. When an active entry with an id exists, it shows the banner with its title and
 * opens that post's detail on tap.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.inventory.CreateInventoryTopEntity
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity

class TopInfoBinder(private val activity: CreateInventoryActivity) : (CreateInventoryTopEntity) -> Unit {
    override fun invoke(p1: CreateInventoryTopEntity) {
        activity.setPlatformCoverSupported(p1.isSupportPlatformCover)

        // With no active entry, or with a null id, the banner is left as the layout sets it.
        p1.active?.id?.let { id ->
            activity.findViewById<ConstraintLayout>(R.id.ctl_activity).setVisible()
            activity.findViewById<TextView>(R.id.tv_activity_content).text = p1.active.title
            activity.findViewById<ConstraintLayout>(R.id.ctl_activity).setOnClickListener {
                PostDetailActivity.start(
                    activity.context,
                    id
                )
            }
        }
    }
}
