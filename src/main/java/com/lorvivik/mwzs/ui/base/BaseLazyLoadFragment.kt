/*
 * Delays a loading step until the view has run initData and the fragment is visible to the user.
 * onLazyLoad then runs once and both flags reset, so it fires again only after another initData
 * and another visible hint.
 */
package com.lorvivik.mwzs.ui.base

abstract class BaseLazyLoadFragment : BaseFragment(){

    var isUserVisible = false
    private var isDataInitialized = false
    var lastVisibleHint = false

    private fun lazyLoadIfReady() {
        if (isDataInitialized && isUserVisible) {
            onLazyLoad()
            isDataInitialized = false
            isUserVisible = false
        }
    }

    override fun initData() {
        isDataInitialized = true
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            // For example, a pager that set the hint to true before the view existed found
            // isDataInitialized false. Resuming re-sends true, so loading happens now.
            setUserVisibleHint(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isUserVisible = true
            lazyLoadIfReady()
        } else {
            isUserVisible = false
        }
        lastVisibleHint = isVisibleToUser
    }

    abstract fun onLazyLoad()
}
