/*
 * Guard and tracking helpers run a callback only when a condition holds: the user is logged in,
 * the phone is bound, real name is verified, the activity is alive, or storage access is granted.
 * When a check fails, most guards show a toast or open the login page, the bind-phone page or
 * system settings. The callback is not queued, so the user must repeat the action afterwards.
 * Guards nest: login is checked first, and only a logged-in user reaches the phone check. The
 * tracking helpers forward to UmengHelper and drop calls that have an empty event id.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isAlive
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.utils.ExternalStorageUtils

/**
 * 获取顶部 [Activity]
 */
fun getTopActivity(): Activity = ActivityStack.getInstance().topActivity

/**
 * 检查登录状态，若未登录，跳转登录页
 */
fun ensureLoggedIn(): Boolean {
    // When not logged in, this opens the login page over the top activity with an empty second
    // argument and returns false, so callers such as runIfLoggedIn skip their block.
    return if (UserManager.getInstance().isLogin) {
        true
    } else {
        LoginByUsernameActivity.start(getTopActivity(), "")
        false
    }
}

/**
 * 若[BaseFragment]的[checkLogin]返回true，执行[block]
 * @param block 回调
 */
fun BaseFragment.runIfFragmentLoggedIn(block: () -> Unit) {
    if (checkLogin()) block()
}

/**
 * 若设备为Android 11及以上，且无[path]路径权限，执行[block]
 */
fun Context.runIfNoPathPermission(path: String = "data", block: () -> Unit) {
    // The guard is inverted: block runs when access to path is missing, and on older versions the
    // permission lookup is never made.
    if (isAndroid11OrAbove() && !ExternalStorageUtils.hasPathPermission(this, path)) {
        block()
    }
}

/**
 * 以true调用[block]
 */
fun Context.invokeWithTrue(block: (Boolean) -> Unit) {
    block(true)
}

/**
 * 若用户已登录，执行[block]，否则跳转登录界面
 */
fun runIfLoggedIn(block: () -> Unit) {
    if (ensureLoggedIn()) block()
}

/**
 * 若用户未绑定手机无法发起操作
 */
fun BaseActivity.runIfBoundMobile(block: () -> Unit) {
    val user = UserManager.getInstance().getUser()
    return when {
        // A non-empty mobile counts as bound; otherwise a toast shows and the bind page opens from
        // this activity.
        user.mobile.isNotEmpty() -> block()
        else -> {
            showToast("请先绑定手机号")
            BindMobileActivity.start(this, false)
        }
    }
}

/**
 * Android 11及以上且无所有文件访问权限时跳转设置页申请，否则执行[block]
 */
fun Context.runWithAllFilesAccess(block: () -> Unit) {
    // Below API R, block runs directly; from R on, it runs only if all-files access is already
    // granted. Example: on API 30 without access, settings open and block is not called in this
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            //申请MANAGE_APP_ALL_FILES_ACCESS_PERMISSION权限
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse(String.format("package:%s", getPackageName()))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the app-specific screen cannot start, the general all-files access list opens
                // instead, with no package preselected.
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

        } else {
            block()
        }
    } else {
        block()
    }
}

fun BaseActivity.runIfBoundMobileWithToast(toast: String = "请先绑定手机号", block: () -> Unit) {
    // If the activity is not alive, nothing happens, not even the toast.
    runIfActivityAlive {
        val user = UserManager.getInstance().getUser()
        return@runIfActivityAlive when {
            user.mobile.isNotEmpty() -> block()
            else -> {
                showToast(toast)
                BindMobileActivity.start(this, false)
            }
        }
    }
}

/**
 * 若现在Activity在前台存活，执行[block]
 */
fun BaseActivity.runIfActivityAlive(block: () -> Unit) {
    if (isAlive()) block()
}

/**
 * 若用户未登录或未绑定手机无法发起操作
 *  @param toast 操作提示
 */
fun runIfLoggedInAndBound(toast: String = "请先绑定手机号", block: () -> Unit) {
    // If the user is not logged in, only the login page opens and the phone check is skipped for
    // this call.
    runIfLoggedIn {
        val user = UserManager.getInstance().getUser()
        return@runIfLoggedIn when {
            user.mobile.isNotEmpty() -> block()
            else -> {
                showToast(toast)
                BindMobileActivity.start(getTopActivity(), false)
            }
        }
    }
}

/**
 * 若[checkLogin]通过且已绑定手机，执行[block]，否则提示并跳转绑定手机界面
 */
fun BaseFragment.runIfFragmentBoundMobile(bindMobileToast: String = "请先绑定手机号", block: () -> Unit) {
    // Here the fragment's checkLogin decides login, not ensureLoggedIn.
    runIfFragmentLoggedIn {
        return@runIfFragmentLoggedIn when {
            UserManager.getInstance().getUser().mobile.isNotEmpty() -> block()
            else -> {
                showToast(bindMobileToast)
                BindMobileActivity.start(activity2, false)
            }
        }
    }
}

/**
 * 若用户已实名，执行[block]，否则提示
 * @param toast 未实名时提示
 */
fun BaseActivity.runIfRealName(toast: String = "请先进行实名认证", block: () -> Unit) {
    runIfActivityAlive {
        return@runIfActivityAlive when {
            // When the user is not verified, only the toast shows and no page opens.
            UserManager.getInstance().getUser().isRealName -> block()
            else -> {
                showToast(toast)
            }
        }
    }
}

/**
 * 埋点
 *
 * @param event 事件ID
 */
fun BaseFragment.trackFragmentEvent(event: String) {

    // An empty event id is dropped silently, and each tracking helper below does the same.
    if (event.isEmpty()) {
        return
    }

    UmengHelper.onEvent(activity2, event)
}

/**
 * 埋点
 *
 * @param event 事件ID
 * @param data 数据
 *
 */
fun BaseFragment.trackFragmentEventData(event: String, data: Map<String, String>) {

    if (event.isEmpty()) {
        return
    }

    UmengHelper.onEventWithData(activity2, event, data)
}

/**
 * 埋点
 *
 * @param event 事件ID
 *
 */
fun BaseActivity.trackActivityEvent(event: String) {

    if (event.isEmpty()) {
        return
    }
    UmengHelper.onEvent(this, event)
}

/**
 * 埋点
 *
 * @param event 事件ID
 * @param data 数据
 */
fun BaseActivity.trackActivityEventData(event: String, data: Map<String, String>) {

    if (event.isEmpty()) {
        return
    }

    UmengHelper.onEventWithData(this, event, data)
}

/**
 * 埋点
 *
 * @param event 事件ID
 * @param data 数据
 */
fun Context.trackContextEvent(event: String, data: Map<String, String>) {

    if (event.isEmpty()) {
        return
    }
    UmengHelper.onEventWithData(this, event, data)
}
