/*
 * Switches fragments in the R.id.container view, using either an activity's support fragment
 * manager or a parent fragment's child manager. Fragments are created from their class name and
 * tagged with that same name, so the show methods can find an existing instance by tag. They then
 * hide every other fragment in that manager and show it, instead of creating a second copy. All
 * transactions commit with commitAllowingStateLoss, so they go through even after state has been
 * saved, but such a change can be lost if the state is later restored.
 */
package com.lorvivik.mwzs.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseFragment

/**
 * 负责管理Activity/Fragment切换
 */
object FragmentNavigator {

    /**
     * 替换主Fragment
     */
    fun replaceFragment(baseActivity: FragmentActivity, frgName: String, bundle: Bundle? = null) {
        with(baseActivity) {
            val fm = supportFragmentManager
            val frg = Fragment.instantiate(baseActivity, frgName, bundle)

            fm.beginTransaction().apply {
                // Replace removes every fragment in the container before adding the new one, so
                // nothing is kept hidden for reuse.
                replace(R.id.container, frg, frgName)

                commitAllowingStateLoss()
            }
        }
    }

    /**
     * 显示Activity的Fragment
     */
    fun showFragment(baseActivity: FragmentActivity, frgName: String, addToBackStack: Boolean = false, bundle: Bundle? = null) {
        with(baseActivity) {
            val fm = supportFragmentManager
            val findFrg: Fragment? = fm.findFragmentByTag(frgName)
            val ft = fm.beginTransaction()

            if (findFrg == null) {
                val frg = Fragment.instantiate(baseActivity, frgName, bundle)

                if (frg.isAdded) {
                    ft.show(frg)
                } else {
                    fm.fragments.forEach { ft.hide(it) }

                    // Only a newly added fragment is put on the back stack, so pressing back
                    // undoes the add together with the hides.
                    if (addToBackStack) {
                        ft.addToBackStack(null)
                    }
                    ft.add(R.id.container, frg, frgName)
                }
            } else {
                // An existing instance keeps its state and arguments, and the bundle passed in is
                // ignored.
                fm.fragments.forEach { ft.hide(it) }

                ft.show(findFrg)
            }

            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 显示fragment里的Fragment
     */
    fun showChildFragment(parentFragment: BaseFragment, frgName: String, addToBackStack: Boolean = false, bundle: Bundle? = null) {
        val fm = parentFragment.childFragmentManager
        val findFrg: Fragment? = fm.findFragmentByTag(frgName)
        val ft = parentFragment.childFragmentManager.beginTransaction()

        if (findFrg == null) {
            val frg = Fragment.instantiate(parentFragment.getActivity2(), frgName, bundle)

            if (frg.isAdded) {
                ft.show(frg)
            } else {
                fm.fragments.forEach { ft.hide(it) }

                if (addToBackStack) {
                    ft.addToBackStack(null)
                }
                // In a child manager, R.id.container is looked up inside the parent fragment's own
                // view.
                ft.add(R.id.container, frg, frgName)
            }
        } else {
            //隐藏存在的Fragment
            fm.fragments.forEach { ft.hide(it) }

            ft.show(findFrg)
        }

        ft.commitAllowingStateLoss()
    }
}
