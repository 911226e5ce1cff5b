package com.lorvivik.mwzs.ui.witget.fragment_layout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Supplies the pages of a FragmentFrameLayout: getCount pages, each made by getItem the first
 * time it is shown, all held by fragmentManager.
 */
abstract class FrameAdapter(val fragmentManager: FragmentManager) {

    abstract fun getCount(): Int

    abstract fun getItem(position: Int): Fragment
}
