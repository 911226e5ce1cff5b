/*
 * Drives the phone-verification step of a password reset. The user requests an SMS code, and the
 * presenter answers through the View callbacks. A countdown keeps the code button disabled while
 * it runs. When verification succeeds, the trimmed mobile number and code are handed to
 * CheckSuccessSetPwdActivity, and a later set-password event on the event bus closes this screen.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.forget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.validatePhone
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import kotlinx.android.synthetic.main.activity_forget_pwd_verify.*

/**
 * @Desc 找回密码
 * @Pkg com.lorvivik.mwzs.ui.user.login.pwd.forget
 */
class ForgetPwdActivity : BaseMVPActivity<ForgetPwdContract.Presenter>(),
    ForgetPwdContract.View {

    override val contentLayoutEnabled = true
    override val eventBusEnabled = true

    override fun createPresenter(): ForgetPwdPresenter {
        return ForgetPwdPresenter()
    }

    override fun getLayoutId() = R.layout.activity_forget_pwd_verify

    override fun onCountDownStart() {
        tv_get_code.isEnabled = false
    }

    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    // The value is shown with an "s" suffix, so "42" displays as "42s".
    override fun showCountDown(millisInFuture: String) {
        tv_get_code.text = "${millisInFuture}s"
    }

    override fun onCodeSent() {
        showToast("短信验证码已发送到您的手机，请注意查收")
        // The countdown starts only after the send succeeds, so a failed request leaves the button
        // enabled; 60 is the starting count.
        presenter.startCountDown(60)
    }


    override fun onEventBus(t: Event<Any>) {
        // Only set-password events close the screen; any other event is ignored.
        if (t.isSetPwdEvent) {
            finish()
        }
    }


    override fun onVerifySuccess() {
        // The fields are read again here, trimmed the same way as in verifyCode, rather than
        // reusing the values that were sent.
        CheckSuccessSetPwdActivity.start(this, et_mobile.text.toString().trim(), et_code.text.toString().trim())
    }


    override fun initView() {
        setTitle("手机号验证")
        et_mobile.requestFocus()

        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        et_mobile.setOnFocusChangeListener { v, hasFocus -> onMobileFocusChanged(v, hasFocus) }
        et_code.setOnFocusChangeListener { v, hasFocus -> onCodeFocusChanged(v, hasFocus) }
        tv_get_code.setOnClickListener { onGetCodeClicked(it) }
        tv_verify.setOnClickListener { onVerifyClicked(it) }
        tv_to_kf.setOnClickListener {
            // The cached init config or its weixin entry may be null; in that case orEmpty passes
            // empty strings instead of null.
            WeChatHelper.openCustomerService(getCurrentActivity(), AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(),
                AppConfig.getCachedInitConfig()?.weixin?.url.orEmpty())
        }
    }

    private fun onMobileFocusChanged(v: View, hasFocus: Boolean) {

    }

    private fun onCodeFocusChanged(v: View, hasFocus: Boolean) {

    }


    private fun onGetCodeClicked(v: View) {
        sendCode()
    }


    private fun onVerifyClicked(v: View) {
        verifyCode()
    }

    private fun sendCode() {
        val mobile = et_mobile.text.toString().trim()
        // No request is made unless the trimmed number passes validatePhone.
        if (!mobile.validatePhone()) return
        presenter.sendCode(mobile)
    }


    private fun verifyCode() {
        val mobile = et_mobile.text.toString().trim()
        // The number is checked before the code, so an invalid number stops the flow before a
        // blank code is reported.
        if (!mobile.validatePhone()) return
        val code = et_code.text.toString().trim()
        // A blank code shows a toast and sends nothing.
        if (code.isEmpty()) {
            showToast("请输入短信验证码")
            return
        }
        presenter.verifyCode(mobile, code)
    }
}
