/*
 * Lets an Activity or a BaseFragment configure a guide with a builder lambda and show it at once.
 * The fragment variant shows it on mActivity and returns the Guide to the caller.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.witget.guide_view.Guide

fun Activity.showGuideInActivity(
    builder: GuideBuilderConfig.() -> Unit,
) {
    GuideBuilderConfig().also(builder).show(this)
}

fun BaseFragment.showGuideInFragment(
    builder: GuideBuilderConfig.() -> Unit,
): Guide {
    return GuideBuilderConfig().also(builder).show(mActivity)
}
