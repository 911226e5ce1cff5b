/*
 * Keeps the init configuration fresh while the owner lives: scheduleRefreshes puts one repeating
 * task and two fixed-time tasks on a single shared Timer, and each task calls requestInitConfig on
 * the Timer's thread. That call acts only when the owner is a BaseActivity, which launches
 * InitConfigLauncher to fetch the config and copy it into global settings. The observer registers
 * itself at construction, and onDestroy cancels the Timer.
 */
package com.lorvivik.mwzs.ui.main.init

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.InitConfigEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.RequestScope
import io.reactivex.Observable
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 定时轮询初始化配置
 */
class InitRequestTimer(
    private val owner: LifecycleOwner
) : LifecycleObserver {
    /**
     * Created lazily by whichever schedule method runs first; reset to null in onDestroy so a
     * later schedule gets a fresh Timer, because a cancelled Timer rejects new tasks.
     */
    private var refreshTimer: Timer? = null

    private fun requestInitConfig() {
        if (owner is BaseActivity) {
            owner.launch(InitConfigLauncher)
        }
    }

    private fun scheduleNoonRefresh() {
        if (refreshTimer == null) refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() = requestInitConfig()
        }, Date().apply {
            hours = 12
            minutes = 1
        })
    }

    private fun scheduleAfternoonRefresh() {
        if (refreshTimer == null) refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() = requestInitConfig()
        }, Date().apply {
            hours = 13
            minutes = 1
        })
    }

    fun scheduleRefreshes() {
        if (refreshTimer == null) refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() = requestInitConfig()
        }, 3 * 3600 * 1000L, 3 * 3600 * 1000L)
        scheduleNoonRefresh()
        scheduleAfternoonRefresh()
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    object InitConfigLauncher : (RequestScope<InitConfigEntity>) -> Unit {
        override fun invoke(scope: RequestScope<InitConfigEntity>) {
            // Runs silently, with no loading view and no error toast, and the fetched entity goes
            // to ConfigApplier.
            scope.showLoading(false)
            scope.showErrorToast(false)
            scope.onSuccess(ConfigApplier)

            scope.request(ConfigRequest)
        }

        object ConfigApplier : (InitConfigEntity) -> Unit {
            override fun invoke(entity: InitConfigEntity) {
                AppConfig.initConfig = entity
                GameConstants.featureEnabled = entity.speedupSwitch
                AntiAddictionManager.addictionConfig = entity.addiction
            }
        }

        object ConfigRequest : (() -> Observable<DataResp<InitConfigEntity>>) {
            override fun invoke(): Observable<DataResp<InitConfigEntity>> = ApiManager.getInstance().configService.getRegisterSetting()
        }
    }
}
