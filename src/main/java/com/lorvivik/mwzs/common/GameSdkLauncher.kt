package com.lorvivik.mwzs.common

import android.app.Activity
import android.os.Handler
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.ui.witget.floatView.SDKFloatView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils

object GameSdkLauncher {

    /**
     * Shows the SDK floating window for the given game package.
     */
    private fun showFloatView(activity: Activity, gamePk: String) {
        try {
            val floatingWindow = SDKFloatView(activity, gamePk)
            floatingWindow.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles SDK launch from a game:
     * - Checks the sdkFloatOn switch from config.
     * - Extracts game_package_name, accounts and password from the incoming intent.
     * - Shows the floating window with a 500ms delay.
     * - If the game account differs from the currently logged-in account, prompts the user to switch.
     *
     * @return true if a login activity was launched directly because no user is logged in.
     */
    fun handleGameIntent(activity: Activity): Boolean {
        val gamePackageName = activity.intent.getStringExtra("game_package_name")
        val sdkFloatOn = AppConfig.getCachedInitConfig()?.sdkFloatOn
        if (sdkFloatOn == true && !gamePackageName.isNullOrEmpty()) {
            // handle float window
            Handler().postDelayed({ showFloatView(activity, gamePackageName) }, 500)
            // handle account
            val userName = activity.intent.getStringExtra("sdk_user_name") ?: ""
            val mobile = activity.intent.getStringExtra("sdk_mobile") ?: ""
            val password = activity.intent.getStringExtra("sdk_pwd") ?: ""
            if (LoginHelper.isLogin()) {
                val loginUserInfo = UserManager.instance.getUser()
                LogUtils.info("GameSDKManager", "$userName->${loginUserInfo.username}")
                if (userName.isNotEmpty() && userName != loginUserInfo.username) {
                    // 魔玩会话与游戏侧账号不一致 弹窗后再切换
                    DialogUtils.showDialog(
                        activity,
                        content = "魔玩助手当前登陆账号与游戏登陆账号不一致，是否切换账号?",
                        confirmText = "切换账号",
                        title = "温馨提示",
                        confirmListener = {
                            if (userName.isNotEmpty() && password.isNotEmpty()) {
                                LoginByUsernameActivity.start(activity, userName, password)
                            } else if (mobile.isNotEmpty()) {
                                LoginByMobileActivity.launchWithMobile(activity, mobile)
                            }
                        }
                    )
                }
            } else {
                // 魔玩侧没有登录，直接走登录
                if (userName.isNotEmpty() && password.isNotEmpty()) {
                    LoginByUsernameActivity.start(activity, userName, password)
                    return true
                } else if (mobile.isNotEmpty()) {
                    LoginByMobileActivity.launchWithMobile(activity, mobile)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks if the given activity's intent includes SDK-related extras.
     */
    fun hasSdkIntentExtras(activity: Activity): Boolean {
        val userName = activity.intent.getStringExtra("sdk_user_name") ?: ""
        val mobile = activity.intent.getStringExtra("sdk_mobile") ?: ""
        val password = activity.intent.getStringExtra("sdk_pwd") ?: ""
        return userName.isNotEmpty() || mobile.isNotEmpty() || password.isNotEmpty()
    }
}
