/*
 * Holds back the list fragment's first-page request until the fragment has finished initialising
 * and is visible to the user. initData only raises a pending flag. setUserVisibleHint and onResume
 * record visibility and call tryLazyLoad. tryLazyLoad calls lazyLoadData once both flags are true,
 * then clears both flags, so a later visible hint loads nothing until initData runs again.
 */
package com.lorvivik.mwzs.ui.base.mvp.list.sdk

import com.lorvivik.mwzs.utils.LogUtils

abstract class BaseSdkLazyLoadListFragment<E> : BaseSdkListFragment<E>() {
    /**
     * 标志位，是否对用户可见（最近一次的可见状态）
     */
    private var visibleFlag: Boolean = false
    /**
     * 标志位，是否需要进行数据加载
     */
    private var lazyPending: Boolean = false
    /**
     * 标志位，是否对用户可见
     */
    private var visibleToUser: Boolean = false

    /**
     * 初始化完成，标记需要进行数据加载
     */
    override fun initData() {
        // This replaces the parent's immediate first-page request, so nothing is fetched here.
        lazyPending = true
    }

    /**
     * 需要加载且用户可见时执行懒加载
     */
    private fun tryLazyLoad() {
        // 需要进行加载，用户可见
        if (lazyPending && visibleToUser) {
            lazyLoadData()
            // Reset 防止再次触发加载
            lazyPending = false
            // visibleToUser is also cleared, so the next load needs both a new initData and a new
            // visible hint.
            visibleToUser = false
        }
    }

    /**
     * 真正处理任务加载
     */
    open fun lazyLoadData() {
        LogUtils.info("lazyLoadData", "lazyLoadData");
        requestFirstPage()
    }

    override fun onResume() {
        super.onResume()
        // 可见时重新触发可见处理
        if (userVisibleHint) {
            // Replays the visible hint so that a load left pending by initData starts when the
            // fragment resumes while already visible.
            setUserVisibleHint(true)
        }
    }

    /**
     * 判断组件是否可见，用户可见时进行处理
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) { // 可见
            this.visibleToUser = true
            tryLazyLoad();
        } else { // 不可见
            this.visibleToUser = false
        }
        this.visibleFlag = isVisibleToUser;
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun isVisibleFlag(): Boolean {
        return visibleFlag
    }

    fun setVisibleFlag(visibleFlag: Boolean) {
        this.visibleFlag = visibleFlag
    }

    /**
     * 查看是否对用户可见。
     */
    fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    fun setVisibleToUser(visibleToUser: Boolean) {
        this.visibleToUser = visibleToUser
    }
}
