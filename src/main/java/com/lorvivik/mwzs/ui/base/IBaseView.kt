/*
 * Extends BaseContract.View with a layout resource id and a view-setup step.
 */
package com.lorvivik.mwzs.ui.base

import com.lorvivik.mwzs.ui.base.mvp.BaseContract

interface IBaseView : BaseContract.View {
    fun getLayoutId(): Int

    fun initView()
}
