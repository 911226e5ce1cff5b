/*
 * Applies a fetched MyNavigationEntity by storing it on the fragment and then refreshing the
 * fragment's navigation items.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.entity.MyNavigationEntity

class NavigationHandler(private val fragment: MainMyFragment) : (MyNavigationEntity) -> Unit {
    override fun invoke(it: MyNavigationEntity) = applyNavigation(it)

    private fun applyNavigation(it: MyNavigationEntity) {
        fragment.setNavigation(it)
        // This runs after setNavigation, and it passes the fragment's own navigationItems back
        // into updateNavigationItems.
        fragment.apply { updateNavigationItems(navigationItems) }
    }
}
