/*
 * Defers a list fragment's first-page load until initData has run and the fragment is marked
 * visible to the user. Only a true visibility hint attempts the load. onResume re-sends a hint
 * that is already true, so a fragment that is visible when it resumes still loads.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

abstract class BaseLazyLoadListFragment<E> : BaseListFragment<E>() {
    var userVisible = false
    var hintVisible = false
    private var isInited = false

    /**
     * 初始化数据
     */
    override fun initData() {
        // Only marks readiness and does not load. The load waits for the next true visibility
        // hint, such as the one onResume re-sends.
        isInited = true
    }

    override fun initView() {
        super.initView()
    }


    /**
     * 懒加载数据
     */
    open fun onLazyLoad() {
        loadFirstPage()
    }

    /**
     * 如果需要加载数据则启动加载数据
     */
    private fun tryLazyLoad() {
        // Both flags are cleared after loading, so the load runs once. Another load needs initData
        // and a true hint again.
        if (isInited && userVisible) {
            onLazyLoad()
            isInited = false
            userVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        //如果希望支持同时使用ViewPager setUserVisibleHint来控制Fragment可见性的
        //则需要加上下述代码段处理
        //设置Fragment在onResume时的可见状态
        if (userVisibleHint) {
            setUserVisibleHint(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            userVisible = true
            tryLazyLoad()
        } else {
            userVisible = false
        }
        hintVisible = isVisibleToUser
    }
}
