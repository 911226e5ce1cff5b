/*
 * Listener for guide visibility changes; its shown and dismiss hooks both do nothing.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder

class VisibilityListener : GuideBuilder.OnVisibilityChangedListener {
    override fun onDismiss() {
    }

    override fun onShown() {
    }

}
