/*
 * Runs the startup requests for the main screen: an update check, a one-time load of the init
 * config, and a message-status lookup. Each request goes through the same error and IO
 * transformers and is registered with addDisposable. Results reach the view when it is attached,
 * and also go out as EventBus events. The init config is stored in the global AppConfig,
 * GameConstants and AntiAddictionManager. Both config loaders skip the request once
 * AppConfig.initConfig is set.
 */
package com.lorvivik.mwzs.ui.main

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.common.isToday
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.InitConfigEntity
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.UpdateAppTaskTipsEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownPresenterImpl
import com.lorvivik.mwzs.utils.EventBusUtils.postEvent

/**
 * 启动更新
 */
class MainPresenter : CountDownPresenterImpl<UpdateContract.UpdateView>()
    , UpdateContract.UpdatePresenter {
    /**
     * Both the failure path and the no-prompt path post EVENT_CHECK_UPDATED, so listeners continue
     * startup whether or not a dialog is shown.
     */
    override fun onInstallRequested() {
        addDisposable(ApiManager.instance.configService.checkUpdate()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<AppLatestInfo>() {
                    override fun onError(e: Throwable) {
                        postEvent(Event<Any>(Event.EVENT_CHECK_UPDATED))
                    }

                    // Example: when vc is 20001, isForce is false and notUpdateTimestamp holds a
                    // timestamp from today, shouldPromptUpdate returns false and the event is
                    // posted. When vc is 20000 or lower, the event is posted without calling
                    // shouldPromptUpdate.
                    override fun onData(t: AppLatestInfo) {
                        //版本号大于20000时才判断是否提示更新
                        if (20000 < t.vc && shouldPromptUpdate(t)) {
                            // If the view is detached, view is null, so nothing is shown and
                            // EVENT_CHECK_UPDATED is not posted on this branch.
                            view?.showAppInfo(t)
                        }
                        else {
                            postEvent(Event<Any>(Event.EVENT_CHECK_UPDATED))
                        }
                    }
                }))
    }

    /**
     * A forced update always prompts. An empty cache also prompts. Otherwise the cached string is
     * parsed as a Long, and the prompt is suppressed only when that time falls on today.
     */
    private fun shouldPromptUpdate(info : AppLatestInfo) : Boolean {
        if (info.isForce) {
            return true
        }

        //如果无缓存，则需要更新，否则判断日期
        val cache = SLApp.cache.notUpdateTimestamp
        if (cache.isEmpty()) {
            return true
        }
        else {
            //如果是当日，则不提示更新
            if (cache.toLong().isToday()) {
                return false
            }
        }
        return true
    }

    /**
     * Delegates to loadInitConfig, which does nothing once AppConfig.initConfig has been set.
     */
    override fun onDownloadRequested() {
        loadInitConfig()
    }

    override fun onUpdateRequested() {
        request2<UpdateAppTaskTipsEntity> {
            handleError = false
            rawResponse = false
            // A toast appears only when hasNoTips is true; otherwise a successful response has no
            // visible effect.
            setSuccessBlock {
                if (it.hasNoTips) {
                    "完成升级助手，奖励+${it.amounts}魔豆".showToast()
                }
            }
            execute {
                ApiManager.instance.authService.updateTips()
            }
        }
    }

    override fun onCancelRequested() {
        addDisposable(ApiManager.instance.authService.msgReadStatus()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<MsgReadEntity>() {
                    // Errors are ignored, so the view and the red-point listeners keep whatever
                    // state they had.
                    override fun onError(e: Throwable) {}

                    override fun onData(t: MsgReadEntity) {
                        // The same flag drives the view and is broadcast as
                        // MAIN_MINE_MSG_RED_POINT_VISIBLE for other screens.
                        view?.setDownloadEnabled(t.showRedPoint)
                        postEvent(Event(Event.MAIN_MINE_MSG_RED_POINT_VISIBLE, t.showRedPoint))
                    }

                }))
    }

    /**
     * The three requests are started one after another without waiting for each other, so their
     * results can arrive in any order.
     */
    override fun start() {
        onInstallRequested()
        loadInitConfigOnStart()
        onCancelRequested()
    }

    /**
     * AppConfig.initConfig acts as the cache: while it is null, every call issues a new request.
     */
    private fun loadInitConfigOnStart() {
        if (AppConfig.initConfig != null) {
            return;
        }

        addDisposable(ApiManager.instance.configService.initConfig()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(MainPresenter.StartupConfigObserver()))
    }

    private fun loadInitConfig() {
        if (AppConfig.initConfig != null) {
            return;
        }

        addDisposable(ApiManager.instance.configService.initConfig()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(MainPresenter.InitConfigObserver()))
    }

    /**
     * The response is copied into global holders. An error leaves AppConfig.initConfig null, so a
     * later call to loadInitConfig or loadInitConfigOnStart requests the config again.
     */
    class InitConfigObserver : DataObserver<InitConfigEntity>() {
        override fun onError(e: Throwable) {

        }

        override fun onData(t: InitConfigEntity) {
            AppConfig.initConfig = t
            GameConstants.featureEnabled = t.speedupSwitch
            AntiAddictionManager.addictionConfig = t.addiction
            AppConfig.teenModeOpen = t.teenModelOpen
        }
    }

    /**
     * Writes the same four globals as InitConfigObserver, so it does not matter which loader fills
     * the config first.
     */
    class StartupConfigObserver : DataObserver<InitConfigEntity>() {
        override fun onError(e: Throwable) {
        }

        override fun onData(t: InitConfigEntity) {
            AppConfig.initConfig = t
            GameConstants.featureEnabled = t.speedupSwitch
            AntiAddictionManager.addictionConfig = t.addiction
            AppConfig.teenModeOpen = t.teenModelOpen
        }
    }

}
