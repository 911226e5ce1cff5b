/*
 * Pager adapter that keeps every fragment attached: a page leaving the window is only hidden and
 * is shown again when it is instantiated. Each page is keyed by its fragment instance's hash, so a
 * different fragment object in a slot gets its own entry. Every page also counts as changed on
 * refresh.
 */
package com.lorvivik.mwzs.ui.base.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * 自定义 Adapter，继承 FragmentPagerAdapter
 */
class RefreshDataPagerAdapter(private val fm: FragmentManager, private var fragments: List<Fragment>, private var titles: List<String>? = null) : FragmentPagerAdapter(fm) {

    // 销毁时只隐藏 Fragment，不移除
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Hides instead of detaching, so the fragment keeps its view, which is why instantiateItem
        // must show it again.
        fm.beginTransaction().hide(`object` as Fragment).commitAllowingStateLoss()
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        // The id becomes part of the fragment tag, so a different fragment object at the same
        // position is looked up afresh.
        return fragments[position].hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? = titles?.get(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so all pages
        // are rebuilt.
        return PagerAdapter.POSITION_NONE
    }
}
