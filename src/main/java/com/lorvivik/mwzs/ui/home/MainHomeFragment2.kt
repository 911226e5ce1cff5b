/*
 * Home fragment that inflates the shared state, refresh and recycler layout, looks its state view
 * up by id and has the base class create a MainHomePresenter.
 */
package com.lorvivik.mwzs.ui.home

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

class MainHomeFragment2 : BaseMVPFragment<MainHomeContract.Presenter>() {
    /**
     * Returns null until the fragment's view exists, because the lookup goes through the nullable
     * view.
     */
    override fun getStateView(): SimpleMultiStateView? = view?.findViewById(R.id.stateView)
    override fun createPresenter(): MainHomeContract.Presenter = MainHomePresenter()

    override fun getLayoutId(): Int = R.layout.common_state_refresh_recyclerview

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
