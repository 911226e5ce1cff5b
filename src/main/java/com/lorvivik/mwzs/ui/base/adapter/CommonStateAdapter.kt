/*
 * Pager adapter that serves a fixed list of fragments, with optional tab titles matched to them by
 * index.
 */
package com.lorvivik.mwzs.ui.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 *    desc  : 通用的 ViewPager FragmentStatePagerAdapter
 */
class CommonStateAdapter(fm: FragmentManager,  private val mFragments: MutableList<Fragment>, private val titles: List<String>? = null) : FragmentStatePagerAdapter(fm) {

    override fun getCount() = mFragments.size

    override fun getItem(position: Int) = mFragments[position]

    /**
     * Returns null when no titles were given; otherwise the titles list must be at least as long
     * as the fragment list.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles?.get(position)

}
