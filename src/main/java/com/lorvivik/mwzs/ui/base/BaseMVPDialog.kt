/*
 * Ties a presenter to a dialog's attach lifecycle. The presenter is created lazily on first use in
 * onAttach, given this view there, and detached in onDetach.
 */
package com.lorvivik.mwzs.ui.base

import android.content.Context
import com.lorvivik.mwzs.ui.base.mvp.Contract
import com.lorvivik.mwzs.ui.witget.BaseDialogFragment

abstract class BaseMVPDialog<P : Contract.Presenter> : BaseDialogFragment(), Contract.View2 {

    val presenter: P by lazy { createPresenter() }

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
