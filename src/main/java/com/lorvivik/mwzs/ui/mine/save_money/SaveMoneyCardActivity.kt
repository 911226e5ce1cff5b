/*
 * Shows the save money card screen by fetching the card detail and swapping in the fragment that
 * matches whether the card is bought. Loading starts in initData unless the intent carries game
 * SDK extras, in which case only the empty view shows. A retry, a login success event and a new
 * intent each run the same fetch again. A logout event closes the screen. Every path ends in the
 * content view with one fragment, or in the empty view.
 */
package com.lorvivik.mwzs.ui.mine.save_money

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.GameSdkLauncher
import com.lorvivik.mwzs.entity.SMCDetailEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.trackActivityEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.FragmentNavigator

/**
 * @Description: 省钱卡
 */
class SaveMoneyCardActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.layout_state_framelayout

    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)

    /**
     * Needed so onEventBus receives the login and logout events that drive reloading and closing.
     */
    override val eventBusEnabled: Boolean = true

    override val contentLayoutEnabled = false

    override fun initView() {
        
    }

    override fun initData() {
        super.initData()
        trackActivityEvent("save_card")
        // With SDK extras present the detail is never requested, so the screen stays on the empty
        // view.
        if (GameSdkLauncher.hasSdkIntentExtras(this)) {
            showEmptyView()
        } else {
            loadDetail()
        }
    }

    override fun onRetry() {
        loadDetail()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout) {
            finish()
        } else if (event.isLoginSuccess) {
            // Clears any progress still showing before a new fetch begins.
            hideProgress()
            loadDetail()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        hideProgress()
        loadDetail()
    }

    private fun loadDetail() {
        launch<SMCDetailEntity> {
            showLoading(false)
            onSuccess {
                showContentView()
                // isBuy picks the fragment, and replaceFragment ensures only one of the bought and
                // not-bought views is shown.
                if (it.isBuy()) {
                    //已购买，显示详情
                    FragmentNavigator.replaceFragment(mActivity, SMCBuyFragment::class.java.name, SMCBuyFragment.createArgs(it))
                } else {
                    FragmentNavigator.replaceFragment(mActivity, SMCNotBuyFragment::class.java.name, SMCNotBuyFragment.newInstance(it))
                }
            }
            onError {
                // A failed fetch shows the empty view, and onRetry can load it again from there.
                showEmptyView()
            }
            request {
                ApiManager.getInstance().getHistoryService().getSMCDetail()
            }
        }
    }


    companion object {
        /**
         * 启动[SaveMoneyCardActivity]的入口
         */
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, SaveMoneyCardActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires this flag.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
