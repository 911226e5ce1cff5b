/*
 * Decides whether an action must be stopped under anti-addiction rules, and shows the matching
 * dialog or message when it is. checkAntiAddicted returns true when it blocked the action and
 * false to let it go ahead. Its rules come from addictionConfig. A logged-out user is checked only
 * for game real-name rules. A logged-in user is checked by mode: real-name and age for game start,
 * real-name only for pay and recharge.
 */
package com.lorvivik.mwzs.common

import com.lorvivik.mwzs.entity.InitConfigEntity
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import java.util.Calendar

/**
 * 防沉迷
 */
object AntiAddictionManager {

    /**
     * Private, so outside callers get the game-start checks only through the default argument.
     */
    private const val MODE_START_GAME = 1

    const val MODE_PAY = 2

    const val MODE_RECHARGE = 3

    /**
     * Set from the init config. While it is null, every check below compares null with true and
     * nothing is blocked.
     */
    var addictionConfig: InitConfigEntity.Addiction? = null

    /**
     * 防沉迷判断
     */
    fun checkAntiAddicted(mode: Int = MODE_START_GAME, showDialog: Boolean = false): Boolean {

        LogUtils.warning("checkAntiAddictedStatus", showDialog.toString())
        LogUtils.warning("checkAntiAddictedStatus", "config?.realNameGameOpen = ${addictionConfig?.realNameGameOpen == true}")

        // 判断用户是否登录
        if (!LoginHelper.isLoggedIn()) {

            // A logged-out user is blocked only when a dialog is wanted and real-name checks for
            // games are on; otherwise the call falls through to false.
            if (showDialog) {
                if (addictionConfig?.realNameGameOpen == true) {
                    //处理未登录且开启防沉迷逻辑
                    DialogUtils.showRestrictionDialog(
                        ActivityStack.getInstance().topActivity, if (mode == MODE_START_GAME) {
                            "根据国家相关防沉迷政策要求，该游戏只对实名认证为成年人的魔玩账号开放下载，需先完善实名信息。"
                        } else {
                            "根据国家相关防沉迷政策要求，该功能只对实名认证为成年人的魔玩账号开放使用，需先完善实名信息。"
                        }
                    ) { _ ->
                        //点击确定
                        LoginByMobileActivity.launchWithOptions(ActivityStack.getInstance().topActivity)
                    }
                    // Returns true right after the dialog is shown; the login screen opens only if
                    // the user confirms.
                    return true
                }
            }

        } else {

            val userInfo = UserManager.getInstance().user
            when (mode) {
                MODE_START_GAME -> {
                    LogUtils.warning("checkAntiAddictedStatus", "userInfo.isRealName=${userInfo.isRealName}")
                    // A user without real-name is blocked only if game real-name checks are on.
                    // Only a call with showDialog and a real-named user goes on to the age check
                    // in the else branch.
                    if (showDialog && !userInfo.isRealName) {
                        // 游戏未实名且游戏开启了实名认证逻辑
                        if (addictionConfig?.realNameGameOpen == true) {
                            DialogUtils.showRestrictionDialog(
                                ActivityStack.getInstance().topActivity,
                                "根据国家相关防沉迷政策要求，该游戏只对实名认证为成年人的魔玩账号开放下载，需先完善实名信息。"
                            ) { _ ->
                                //点击确定
                                DialogUtils.showRealNameDialog(ActivityStack.getInstance().topActivity as BaseActivity, true)
                            }
                            return true
                        }
                    } else {
                        // The birthday is split on '-' into year, month and day parts, which are
                        // parsed below.
                        val months =
                            UserManager.getInstance().user.birthday.split("-")
                        val now = Calendar.getInstance()
                        val thisYear = now.get(Calendar.YEAR)
                        // 游戏已实名, 判断用户年龄, 处理不符合年龄游玩游戏规定
                        if (showDialog && addictionConfig?.users18GameOpen == true && months.isNotEmpty()) {
                            // Age is counted in full years, so a birthday later this year is not
                            // yet counted. A year that does not parse (a real-named account may
                            // have no birthday) counts as 0, which gives a large diff and never
                            // blocks.
                            val birthYear = months[0].toIntOrNull() ?: 0
                            val birthMonth = months.getOrNull(1)?.toIntOrNull() ?: 0
                            val birthDay = months.getOrNull(2)?.toIntOrNull() ?: 0
                            val todayMonth = now.get(Calendar.MONTH) + 1
                            val todayDay = now.get(Calendar.DAY_OF_MONTH)
                            // Example: a birthday in month 5, day 20, checked in month 3 on day
                            // 10, has not passed yet, so one year is taken off. A missing month or
                            // day parses to 0, which makes birthdayPassed true.
                            val birthdayPassed = todayMonth > birthMonth || (todayMonth == birthMonth && todayDay >= birthDay)
                            val diffYear = thisYear - birthYear - (if (birthdayPassed) 0 else 1)
                            // Blocks only when users18CanPlay is exactly false; a null value lets
                            // a minor through.
                            if (diffYear < 18 && addictionConfig?.users18CanPlay == false) {
                                // 显示未年龄未成年不能游戏弹窗
                                DialogUtils.showAgeLimitDialog(ActivityStack.getInstance().topActivity)
                                return true
                            }
                        }
                    }
                }

                // Pay and recharge share the same condition, realNameRechangeOpen, and neither
                // checks age or showDialog. Recharge also shows a toast first.
                MODE_PAY -> {
                    if (!userInfo.isRealName && addictionConfig?.realNameRechangeOpen == true) {
                        DialogUtils.showRealNameDialog(ActivityStack.getInstance().topActivity as BaseActivity, true)
                        return true
                    }
                }
                MODE_RECHARGE -> {
                    if (!userInfo.isRealName && addictionConfig?.realNameRechangeOpen == true) {
                        "根据国家法规要求，需完善实名认证。".showMessage()
                        DialogUtils.showRealNameDialog(ActivityStack.getInstance().topActivity as BaseActivity, true)
                        return true
                    }
                }
            }

        }
        // Reached when no rule blocked the action, so the caller goes ahead.
        return false
    }
}
