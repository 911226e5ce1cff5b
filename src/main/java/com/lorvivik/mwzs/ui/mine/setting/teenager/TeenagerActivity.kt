/*
 * Hosts the teenager-mode screen inside a frame layout whose state view can switch between content
 * and empty states. On first show, initView displays the content state and places
 * TeenagerOpenFragment through FragmentNavigator without any network call. A retry from the state
 * view calls loadConfig, which fetches the init config. On success it stores the config in
 * AppConfig and shows the same fragment again; on failure it shows the empty view.
 */
package com.lorvivik.mwzs.ui.mine.setting.teenager

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.InitConfigEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.FragmentNavigator

/**
 * 青少年模式
 */
class TeenagerActivity : BaseActivity() {

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId(): Int
        = R.layout.layout_state_framelayout

    /**
     * Returns the multi-state view from the layout, which the base class uses for content and
     * empty states.
     */
    override fun getStateView(): SimpleMultiStateView?
        = findViewById(R.id.stateView)

    override fun initView() {
        setToolbarTitle("青少年模式")
        showContentView()
        FragmentNavigator.showFragment(this@TeenagerActivity, TeenagerOpenFragment::class.java.name)
    }

    /**
     * Retry reloads the config instead of only re-showing the fragment.
     */
    override fun onRetry() {
        loadConfig()
    }

    private fun loadConfig() {
        launch<InitConfigEntity> {
            setLoadingEnabled(false)
            onSuccess {
                // Replaces the shared config with the fresh response before the fragment is shown
                // again.
                AppConfig.initConfig = it
                // Keeps the flag where the other screens read it.
                AppConfig.teenModeOpen = it.teenModelOpen
                showContentView()
                FragmentNavigator.showFragment(mActivity, TeenagerOpenFragment::class.java.name)
            }
            onError {
                showEmptyView()
            }
            request { ApiManager.instance.commonApi.initConfig() }
        }
    }
}
