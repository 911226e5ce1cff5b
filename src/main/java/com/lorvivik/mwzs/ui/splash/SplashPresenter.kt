/*
 * Fetches the register-setting config and spreads it into app-wide settings. requestInitConfig
 * subscribes the service call with InitConfigCallback. Its onData stores the whole entity, then
 * copies the speed-up switch, the addiction config and the teen-mode flag into their separate
 * holders.
 */
package com.lorvivik.mwzs.ui.splash

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.InitConfigEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class SplashPresenter : BasePresenter<SplashContract.View2>(), SplashContract.Presenter {

    override fun requestInitConfig() {
        subscribe2(
            ApiManager.getInstance()
                .configService.getRegisterSetting(), InitConfigCallback()
        )
    }

    //初始化配置
    class InitConfigCallback : DataObserver<InitConfigEntity>(false) {
        override fun onData(t: InitConfigEntity) {
            AppConfig.setInitConfig(t)
            GameConstants.setFeatureEnabled(t.speedupSwitch)
            AntiAddictionManager.addictionConfig = t.addiction
            AppConfig.setTeenModeOpen(t.teenModelOpen)

        }
    }

}
