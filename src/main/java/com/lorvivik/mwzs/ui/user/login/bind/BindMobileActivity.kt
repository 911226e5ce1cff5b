/*
 * Screen that collects a phone number and SMS code and hands them to a presenter to bind to the
 * account. Both fields are checked locally before any presenter call. The presenter drives the
 * get-code button through onCountDownStart, showCountDown and onCountDownComplete, and calls
 * onBindComplete to close the screen. The is_from_login extra written by start decides the tip
 * text, its colour and whether the later button shows.
 */
package com.lorvivik.mwzs.ui.user.login.bind

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.ext.validatePhone
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import kotlinx.android.synthetic.main.activity_bind_mobile.*

class BindMobileActivity : BaseMVPActivity<MobileBindContract.MobileBindPresenterContract>(), MobileBindContract
.MobileBindView
{

    companion object {
        /** isFromLogin: 是否从登录界面跳转过来 */
        fun start(context: Context, isFromLogin: Boolean = true) {
            val intent = Intent(context, BindMobileActivity::class.java)
            // The key must match the one read by isFromLogin, and that read defaults to true when
            // the extra is absent.
            intent.putExtra("is_from_login", isFromLogin)
            context.startActivity(intent)
        }
    }

    // Lazy, so the intent is read on first use in initView rather than at construction.
    private val isFromLogin: Boolean by lazy { intent.getBooleanExtra("is_from_login", true) }

    private val skippable = true

    /** 当前跳转界面是否可跳过 */
    fun canSkip(): Boolean {
        return skippable
    }

    override fun getLayoutId(): Int = R.layout.activity_bind_mobile

    override fun createPresenter(): MobileBindPresenter = MobileBindPresenter()

    override fun onCountDownStart() {
        // Blocks new code requests while the countdown runs, and onCountDownComplete turns the
        // button back on.
        tv_get_code.isEnabled = false
    }

    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        // Restores the label that showCountDown replaced.
        tv_get_code.text = "获取验证码"
    }

    override fun showCountDown(millisInFuture: String) {
        // Appends s to the value as given, so "59" shows as "59s".
        tv_get_code.text = "${millisInFuture}s"
    }

    override fun onBindComplete() = finish()

    override fun onRequestFailed() {
        showToast("验证码已发送到您的手机，请注意查收")
        presenter.startCountDown(60)
    }

    override fun initView() {
        setTitle("绑定手机号")
        // The login flow shows a security prompt, and any other entry shows the current username
        // from UserManager.
        tv_tips.text =
            if (isFromLogin) "为了您的账号安全，请尽快完善手机号绑定" else "当前账号：${UserManager.instance.user.username}"
        tv_tips.setTextColor(
            ContextCompat.getColor(this, (if (isFromLogin) R.color.text_color_option_light else R.color
                .text_color_main))
        )
        // 稍后验证按钮
        tv_later.isVisible = isFromLogin
        // Only visible from login, so leaving without a bound number is offered only there.
        tv_later.setOnClickListener { finish() }
        et_mobile.apply {
            // Puts the cursor in the number field so typing can start at once.
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
        }
        tv_get_code.setOnClickListener { requestSmsCode() }
        tv_bind.setOnClickListener { bindMobile() }
    }

    private fun requestSmsCode() {
        val mobileNo = et_mobile.text.toString().trim()
        // An invalid number returns without any request.
        if (!mobileNo.validatePhone()) return
        presenter.sendBindCode(mobileNo)
    }

    private fun bindMobile() {
        val mobileNo = et_mobile.text.toString().trim()
        if (!mobileNo.validatePhone()) return
        val verifyCode = et_code.text.toString().trim()
        // Only emptiness is checked for the code here.
        if (verifyCode.isEmpty()) {
            toast("请输入短信验证码")
            return
        }
        // Success comes back through onBindComplete, which finishes the screen.
        presenter.bindMobile(mobileNo, verifyCode)
    }
}
