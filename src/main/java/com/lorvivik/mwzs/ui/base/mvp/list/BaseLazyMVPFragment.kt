/*
 * Base fragment that builds its presenter lazily from createPresenter and ties it to attachment.
 * The presenter gets attachView in onAttach and detachView in onDetach.
 */
package com.lorvivik.mwzs.ui.base.mvp.list

import android.content.Context
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.mvp.Contract

abstract class BaseLazyMVPFragment<P : Contract.Presenter> : BaseLazyLoadFragment(), Contract.View2 {

    /**
     * One lazy instance backs presenter, mPresenter and getPresenter(), so all three return the
     * same object. It is created in onAttach unless something reads it earlier.
     */
    private val presenterLazy = lazy { createPresenter() }
    /**
     * The JvmName stops this getter from clashing on the JVM with the getPresenter() function
     * below.
     */
    @get:JvmName("presenterValue")
    val presenter: P
        get() = presenterLazy.value

    /*
     * The presenter under the other names the screens use.
     */
    val mPresenter: P
        get() = presenterLazy.value

    fun getPresenter(): P = presenterLazy.value


    abstract fun createPresenter(): P

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.attachView(this)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }
}
