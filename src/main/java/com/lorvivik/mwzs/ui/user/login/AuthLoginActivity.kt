/*
 * Shows an authorization screen where the signed-in user lets another app receive their login
 * token. That app is named by the "game_package_name" intent extra. On each resume, if no user is
 * logged in, it opens the mobile login screen once, and it closes if the user comes back still
 * logged out. A login-success event from the event bus refreshes the nickname and avatar.
 * Confirming with the agreement checked sends a broadcast with action ACTION_AUTH_LOGIN,
 * restricted to that package and carrying the access token and sdk_user_id, then finishes.
 */
package com.lorvivik.mwzs.ui.user.login

import android.content.Intent
import android.text.method.LinkMovementMethod
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_auth_login.*

class AuthLoginActivity : BaseActivity() {

    // Set once onResume has launched the mobile login screen, so a later onResume can tell a user
    // who came back still logged out apart from the first entry.
    private var loginPageShown = false
    // Starts unchecked for every new instance; submitAuthorization refuses to continue while it is
    // false.
    private var agreementChecked = false

    companion object {

        private const val ACTION_AUTH_LOGIN = "com.lorvivik.mwzs.authlogin"

        /**
         * Kept in the companion object, so every instance shares it and it outlives this activity;
         * onResume sets it true when it opens the login screen, and only setLoginRequested sets it
         * back.
         */
        private var loginRequested = false

        fun setLoginRequested(isRequested: Boolean) {
            loginRequested = isRequested
        }

        fun isLoginRequested(): Boolean {
            return loginRequested
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_login
    }

    override val contentLayoutEnabled: Boolean = true

    override val eventBusEnabled: Boolean = true

    override fun initView() {
        setTitleText("账号授权")
        initGameTitle()

        // 用户协议
        tv_user_agreement.setOnClickListener {
            WebViewActivity.LAUNCHER.start(this, "用户注册协议", "https://api.portal.example/xieyi/?type=xieyi", showShare = false)
        }
        // 隐私政策
        tv_policy.setOnClickListener {
            WebViewActivity.LAUNCHER.start(this, "隐私政策", "https://api.portal.example/xieyi/?type=policy", showShare = false)
        }
        // 协议复选框
        tv_agreement.setMovementMethod(LinkMovementMethod())
        // Tapping the agreement text or the checkbox icon flips the same flag and redraws the
        // icon, so both views always show the same state.
        tv_agreement.setOnClickListener {
            agreementChecked = !agreementChecked
            iv_agreement.setImageResource(if (agreementChecked) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
        }
        iv_agreement.setOnClickListener {
            agreementChecked = !agreementChecked
            iv_agreement.setImageResource(if (agreementChecked) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
        }
        // 其他方式登录
        tv_other.setOnClickListener { finish() }

        // Filled from the current user when the view is built; onEventBus refills both after a
        // login completes.
        tv_nickname.text = UserManager.instance.user.nickname
        iv_avatar.loadDefaultAvatar(UserManager.instance.user.head_portrait)

        tv_login.setOnClickListener {
            submitAuthorization()
        }
    }

    private fun submitAuthorization() {
        if (!agreementChecked) {
            showToast("请先同意用户协议和隐私政策")
            return
        }
        // A missing extra, or any exception while reading it, gives an empty name, and the blank
        // check below then closes the screen without broadcasting.
        val targetPkgName = try { getIntent()?.getStringExtra("game_package_name") ?: "" } catch (e: Exception) { "" }
        val intent = Intent()
        intent.action = ACTION_AUTH_LOGIN
        if (targetPkgName.isBlank()) {
            finish()
            return
        }
        // setPackage limits delivery to receivers in the calling app's package.
        intent.setPackage(targetPkgName)
        intent.putExtra("token", UserManager.instance.user.access_token)
        intent.putExtra("sdk_user_id", UserManager.instance.user.sdk_user_id)
        sendBroadcast(intent)
        finish()
    }

    private fun initGameTitle() {
        val appPkgName = try { intent?.getStringExtra("game_package_name") ?: "" } catch (e: Exception) { "" }
        // The label is looked up for the package from the intent; if the lookup throws, for
        // example for an empty or uninstalled package name, the fixed fallback title is used
        // instead.
        val appLabel = try {
            packageManager.getPackageInfo(appPkgName, 0)
                .applicationInfo.loadLabel(SLApp.context.packageManager).toString()
        } catch (e: Exception) { "魔玩游戏" }
        tv_auth_name.text = SpanUtils.with("请允许")
            .append("《$appLabel》").setForegroundColor(R.color.common_blue.getColorRes())
            .append("访问您的基础资料")
            .build()
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLoginSuccess -> {
                tv_nickname.text = UserManager.instance.user.nickname
                iv_avatar.loadDefaultAvatar(UserManager.instance.user.head_portrait)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The finish check runs before the launch check, so on the first resume only the launch
        // branch can fire; on a later resume with nobody logged in the screen closes, and once
        // logged in neither branch runs.
        if (loginPageShown && !isLoggedIn()) {
            finish()
        }

        if (!loginPageShown && !isLoggedIn()) {
            LoginByMobileActivity.launchWithOptions(this)
            loginRequested = true
            loginPageShown = true
        }
    }
}
