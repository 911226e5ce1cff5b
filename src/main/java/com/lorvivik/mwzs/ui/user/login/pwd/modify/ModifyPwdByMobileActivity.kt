/*
 * Drives the SMS check that must pass before a password can be reset from the bound mobile number.
 * The screen shows the stored number masked, sends a code to it and checks the entered code
 * through the shared forget-password presenter, which answers through the view callbacks below. A
 * successful check opens the set-password screen. A later set-password event from the event bus
 * then closes this screen. The send button is disabled while a countdown runs and gets its label
 * back and is re-enabled when the countdown completes.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.modify

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.user.login.pwd.forget.CheckSuccessSetPwdActivity
import com.lorvivik.mwzs.ui.user.login.pwd.forget.ForgetPwdPresenter as ModifyPwdByMobilePresenter
import com.lorvivik.mwzs.ui.user.login.pwd.forget.ForgetPwdContract.Presenter as PwdModifyPresenter
import com.lorvivik.mwzs.ui.user.login.pwd.forget.ForgetPwdContract.View as PwdModifyView
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import kotlinx.android.synthetic.main.activity_modify_pwd_by_mobile.*

class ModifyPwdByMobileActivity : BaseMVPActivity<PwdModifyPresenter>(), PwdModifyView {
    override val contentLayoutEnabled = true
    override val eventBusEnabled = true
    override val transparentStatusBar = true

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_pwd_by_mobile
    }

    override fun createPresenter(): PwdModifyPresenter = ModifyPwdByMobilePresenter()

    override fun initView() {
        setTitleText("手机号验证")

        val user = UserInfoManager.getInstance().getUserInfo()
        // Keeps the first three digits and everything from index 7 on, so 13812345678 shows as
        // 138****5678. An empty number shows the bind prompt instead.
        tv_mobile.text = if (user.mobile.isNotEmpty()) "${user.mobile.substring(0, 3)}****${user.mobile.subSequence(7, user.mobile.length)}" else "去绑定"

        et_code.requestFocus()
        et_code.isFocusable = true
        et_code.isFocusableInTouchMode = true

        tv_verify.setOnClickListener {
            val code = et_code.text.toString().trim()
            // A code that is blank after trimming stops here with a toast, so the presenter is
            // never asked to verify an empty string.
            if (code.isEmpty()) {
                showToast("请输入短信验证码")
                return@setOnClickListener
            }
            presenter.verifyCode(UserInfoManager.getInstance().getUserInfo().mobile, code)
        }

        tv_get_code.setOnClickListener {
            presenter.sendCode(UserInfoManager.getInstance().getUserInfo().mobile)
        }

        tv_to_kf.setOnClickListener {
            // Missing config or WeChat fields fall back to empty strings.
            WeChatHelper.openCustomerService(this, AppConfig.cachedInitConfig?.weixin?.code?.toString() ?: "", AppConfig.cachedInitConfig?.weixin?.url?.toString() ?: "")
        }
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isSetPwdEvent) {
            finish()
        }
    }

    // 跳设置密码页
    override fun onVerifySuccess() {
        // Reads the code field again when the check succeeds, so it passes whatever the field
        // holds at that moment, trimmed as in the verify click.
        CheckSuccessSetPwdActivity.start(this, UserInfoManager.getInstance().getUserInfo().mobile, et_code.text.toString().trim(), false)
    }


    override fun showCountDown(millisInFuture: String) {
        tv_get_code.text = "${millisInFuture}s"
    }

    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    override fun onCountDownStart() {
        tv_get_code.isEnabled = false
    }

    override fun onCodeSent() {
        showToast("短信验证码已发送到您的手机，请注意查收")
        // The countdown starts only when onCodeSent is called, with 60 passed as its length.
        presenter.startCountDown(60)
    }
}
