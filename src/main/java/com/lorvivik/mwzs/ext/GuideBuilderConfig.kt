/*
 * Holds the settings for a guide overlay, then builds, shows and returns the Guide in one call.
 * Callers fill the mutable fields first and call show last, because show reads every field only at
 * that moment.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import android.view.View
import com.lorvivik.mwzs.ui.witget.guide_view.Component
import com.lorvivik.mwzs.ui.witget.guide_view.Guide
import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder
import com.lorvivik.mwzs.utils.DensityUtils

class GuideBuilderConfig {
    var component: Component? = null
    var targetView: View? = null
    /**
     * The corner and padding are in dp and are converted to pixels for the given activity inside
     * show. For example, 8f becomes 16 px at a density of 2.
     */
    var highTargetCorner = 0f
    var highTargetPadding = 0f
    var onShown: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * The listener reads onShown and onDismiss when each event fires rather than capturing them,
     * so a null callback is simply skipped.
     */
    fun show(activity: Activity): Guide {
        val guide = GuideBuilder()
            .setTargetView(targetView)
            .setHighTargetCorner(DensityUtils.dp2px(activity, highTargetCorner))
            .setHighTargetPadding(DensityUtils.dp2px(activity, highTargetPadding))
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    onShown?.invoke()
                }

                override fun onDismiss() {
                    onDismiss?.invoke()
                }
            })
            .addComponent(component)
            .createGuide()
        guide.show(activity)
        return guide
    }
}
