/*
 * Opens app screens, gating the comment editor behind login and an anti-addiction check.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.game.detail.cmt.release.GameCmtReleaseActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity

object GameNavigator {

    @JvmStatic
    fun openMainActivity(context: Activity) {
        MainActivity.start(context)
    }

    fun startCommentRelease(context: Context, gameInfo: GameInfo) {
        // A logged-in user reaches the editor only if checkAntiAddicted(3) returns false; anyone
        // else is sent to mobile login.
        if (UserManager.getInstance().isLogin) {
            if (AntiAddictionManager.checkAntiAddicted(3)) return
            GameCmtReleaseActivity.start(
                context,
                gameInfo.id,
                gameInfo.thumb,
                gameInfo.package_name
            )
        } else {
            LoginByMobileActivity.launchWithOptions(context)
        }
    }
}
