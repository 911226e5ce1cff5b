/*
 * Marks the detail screen as no longer first-visit once its guide overlay is dismissed.
 */
package com.lorvivik.game2333.ui.game.detail

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder

class GuideVisibilityListener internal constructor() : GuideBuilder.OnVisibilityChangedListener {

    override fun onDismiss() {
        SLApp.pref.setDetailActivityFirst(false)
    }

    override fun onShown() {

    }
}
