/*
 * Gives an MVP fragment a presenter that createPresenter makes once, on first use; the presenter
 * is bound to the fragment in onAttach and unbound in onDetach.
 */
package com.lorvivik.mwzs.ui.base.mvp

import android.content.Context
import com.lorvivik.mwzs.ui.base.BaseFragment

abstract class BaseMVPFragment<out P : Contract.Presenter> : BaseFragment(), Contract.View2 {

    private val presenterLazy = lazy { createPresenter() }

    @get:JvmName("presenterValue")
    val presenter: P
        get() = presenterLazy.value

    /*
     * The presenter under the other names the screens use.
     */
    val mPresenter: P
        get() = presenterLazy.value

    fun getPresenter(): P = presenterLazy.value

    /**
     * 创建presenter，使用by lazy委托/初始化
     */
    abstract fun createPresenter(): P

    /**
     * Reading presenter here creates it if needed; a fragment attached again reuses the same
     * presenter instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.attachView(this)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }
}
