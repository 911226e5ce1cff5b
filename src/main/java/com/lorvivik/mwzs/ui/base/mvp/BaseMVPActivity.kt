package com.lorvivik.mwzs.ui.base.mvp

import android.os.Bundle
import com.lorvivik.mwzs.ui.base.BaseActivity

/**
 * BaseActivity for MVP
 */
abstract class BaseMVPActivity<P : Contract.Presenter> : BaseActivity(), Contract.View2 {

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
    /** Whether the presenter was created yet (clicks before that skip it). */
    val isPresenterAttached: Boolean get() = presenterLazy.isInitialized()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attaching before super.onCreate means the presenter is created and bound before the base
        // class setup runs.
        presenter.attachView(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * 创建presenter，使用by lazy委托/初始化
     */
    abstract fun createPresenter(): P

}
