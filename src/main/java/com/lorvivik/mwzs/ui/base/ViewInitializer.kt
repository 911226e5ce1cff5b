package com.lorvivik.mwzs.ui.base

import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * 描述: view 层使用 mvp 基础接口
 */


interface ViewInitializer : Contract.View2 {

    /**
     * Layout resource id; FrgContainerActivity returns 0 because it has no layout.
     */
    fun getLayoutId(): Int

    fun initView()
}
