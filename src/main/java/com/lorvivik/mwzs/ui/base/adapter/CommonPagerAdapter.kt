package com.lorvivik.mwzs.ui.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 *    desc  : 通用的 ViewPager FragmentPagerAdapter: one page per fragment, in list order, with the
 *    page titles taken from titles by index when given. Pages stay in the FragmentManager once
 *    created (CommonStateAdapter is the one that lets them go).
 */
class CommonPagerAdapter<F : Fragment>(
    fm: FragmentManager,
    private val fragments: List<F>,
    private val titles: List<CharSequence>? = null
) : FragmentPagerAdapter(fm) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
