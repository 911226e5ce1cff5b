/*
 * Holds back a list fragment's first data load until initData has run and the fragment is visible
 * to the user, as when it is paged in a ViewPager. onResume sends the visible hint again, so a
 * fragment that is already visible also runs the check.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseLazyLoadListHolderFragment<E,H : BaseViewHolder>: BaseListHolderFragment<E,H>() {
    private var isViewCreated: Boolean = false
    var isUIVisible: Boolean = false
    var mIsFragmentVisible: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoad()
        } else {
            isUIVisible = false
        }
        mIsFragmentVisible = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            setUserVisibleHint(true)
        }
    }

    /**
     * 适用于ViewPager嵌套Fragment时的加载，单个Fragment使用时无回调
     */
    private fun lazyLoad() {
        if (isViewCreated && isUIVisible) {
            lazyLoadData()
            // Clearing both flags means one load per initData call; later visibility changes do
            // nothing until initData sets the view flag again.
            isViewCreated = false
            isUIVisible = false
        }
    }

    private fun lazyLoadData() {
        getListData()
    }

    override fun initData() {
        isViewCreated = true
    }
}
