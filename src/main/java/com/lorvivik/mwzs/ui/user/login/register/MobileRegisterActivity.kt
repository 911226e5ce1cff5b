/*
 * Runs the phone-number sign-up screen: it checks the input locally, then passes it to the
 * presenter and updates the UI from the presenter's callbacks. Button taps go to requestSmsCode or
 * submitRegistration. Those call presenter.sendCode or presenter.register, and the presenter
 * answers through onCodeSent, onRegisterSuccess and the countdown methods. The agreed flag, which
 * both agreement views flip, must be true before registration can go ahead. Every finish hands the
 * current number back to the caller that used launch.
 */
package com.lorvivik.mwzs.ui.user.login.register

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.validatePhone
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.SetPwdActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_mobile_register.*

/**
 * 类描述：手机号注册：Activity
 *
 * @see RegisterPresenterImpl 逻辑实现类
 *
 * @see RegisterContract.RegisterView 业务协议接口
 *
 * @see RegisterContract.RegisterPresenter 数据协议接口
 */

class MobileRegisterActivity : BaseMVPActivity<RegisterContract.RegisterPresenter>(),
        RegisterContract.RegisterView {

    companion object {
        const val REQUEST_CODE_REGISTER = 100

        /**
         * The screen is started for a result, so the caller's onActivityResult gets
         * REQUEST_CODE_REGISTER and the number that finish puts back. A null mobile leaves the
         * field empty.
         */
        fun launch(context: Activity, mobile: String?) {
            Intent(context, MobileRegisterActivity::class.java).apply {
                putExtra("mobile", mobile)
            }.let { context.startActivityForResult(it, REQUEST_CODE_REGISTER) }
        }
    }

    // Only tapping tv_agreement or iv_agreement changes this. Both handlers flip it and redraw the
    // checkbox icon, so their logic must stay the same.
    private var agreed = false
    private var captchaRequired = false

    override fun initView() {
        // Fills in the number passed to launch and puts the cursor at its end, so the user can
        // keep typing.
        et_mobile.setText(intent.getStringExtra("mobile"))
        et_mobile.setSelection(et_mobile.length())
        et_mobile.requestFocus()
        et_mobile.isFocusable = true
        et_mobile.isFocusableInTouchMode = true

        iv_back.setOnClickListener { finish() }
        tv_user_agreement.setOnClickListener {
            WebViewActivity.LAUNCHER.start(
                mActivity,
                "用户注册协议",
                "https://api.example/xieyi/?type=xieyi",
                showShare = false
            )
        }
        tv_policy.setOnClickListener {
            WebViewActivity.LAUNCHER.start(
                mActivity,
                "隐私政策",
                "https://api.example/xieyi/?type=policy",
                showShare = false
            )
        }
        tv_agreement.setMovementMethod(LinkMovementMethod())
        tv_agreement.setOnClickListener {
            agreed = !agreed
            iv_agreement.setImageResource(if (agreed) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
        }
        iv_agreement.setOnClickListener {
            agreed = !agreed
            iv_agreement.setImageResource(if (agreed) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
        }
        tv_register.setOnClickListener { submitRegistration() }
        tv_get_code.setOnClickListener { requestSmsCode() }
        // Passes the number typed so far to the login screen. The finish call below also returns
        // it as this screen's result.
        tv_to_login.setOnClickListener {
            LoginByMobileActivity.launchWithMobile(
                mActivity,
                et_mobile.text.toString().trim()
            )
            finish()
        }
    }

    private fun requestSmsCode() {
        val mobile = et_mobile.text.toString().trim()
        if (!mobile.validatePhone()) return

        presenter.sendCode(mobile)
    }

    // Checks run in order: phone format, then a non-empty code, then agreement. The first check
    // that fails stops the request, and only the last two show their own toast here.
    private fun submitRegistration() {
        val mobile = et_mobile.text.toString().trim()
        if (!mobile.validatePhone()) return

        val code = et_code.text.toString().trim()
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return
        }

        if (!agreed) {
            showToast("请先同意用户注册协议和隐私政策")
            return
        }

        presenter.register(mobile, code)
    }

    /** 注册成功 */
    override fun onRegisterSuccess() {
        showToast("注册成功")
        EventBusUtils.postEvent(Event<Any>(Event.LOGIN_SUCCESS_EVENT))
        SetPwdActivity.start(this, true)
        finish()
    }

    /** 验证码已发送 */
    override fun onCodeSent() {
        showToast("短信验证码已发送到您的手机，请注意查收")
        // The 60-second countdown starts only after the send succeeds. A failed send therefore
        // never starts the countdown.
        presenter.startCountDown(60)
    }

    /** 服务器返回 501 时回调 */
    override fun onCaptchaRequired() {
        captchaRequired = true
    }

    // Shows the remaining time from the presenter with an "s" suffix, so "59" becomes "59s".
    override fun showCountDown(millisInFuture: String) {
        tv_get_code.text = "${millisInFuture}s"
    }

    override fun onCountDownStart() {
        tv_get_code.isEnabled = false
    }

    // Brings back the enabled state and the original label that the countdown replaced.
    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    override fun getLayoutId() = R.layout.activity_mobile_register

    override fun createPresenter() = RegisterPresenterImpl()

    // Overridden so that every exit sets RESULT_OK with the trimmed number. This covers the back
    // icon, switching to login and registration success.
    override fun finish() {
        val intent = Intent().apply {
            putExtra("mobile", et_mobile.text.toString().trim())
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
