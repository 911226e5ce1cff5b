/*
 * Registration screen acting as the view half of an MVP pair whose presenter comes from
 * createPresenter. Tapping the get-code label sends the trimmed mobile number to the presenter.
 * Once the presenter reports the code as sent, this view asks it for a 60-step countdown, and the
 * presenter calls back to disable, relabel and re-enable that label. Each input row has a clear
 * icon that is shown only while its field holds text. The agreement line is built from clickable
 * spans, and the invite link opens InviteCodeActivity.
 */
package com.lorvivik.mwzs.ui.user.register

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.user.InviteCodeActivity
import com.lorvivik.mwzs.ui.user.login.register.RegisterContract
import com.lorvivik.mwzs.ui.user.login.register.RegisterPresenterImpl
import com.lorvivik.mwzs.utils.SpanUtils as TextSpanBuilder
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 注册
 */
class RegisterActivity : BaseMVPActivity<RegisterContract.RegisterPresenter>(), RegisterContract.RegisterView {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, RegisterActivity::class.java)
            context.startActivity(starter)
        }
    }

    // The return type is narrowed to the concrete implementation, while the base class is typed on
    // the RegisterPresenter interface.
    override fun createPresenter(): RegisterPresenterImpl = RegisterPresenterImpl()

    override fun getLayoutId(): Int = R.layout.activity_register

    // The value is shown as given with an "s" appended, so "42" is displayed as "42s".
    override fun showCountDown(millisInFuture: String) {
        tv_get_code.text = "${millisInFuture}s"
    }

    // Puts back the original label, which showCountDown had overwritten with the remaining count.
    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    // Only blocks taps; the label keeps whatever showCountDown last wrote.
    override fun onCountDownStart() {
        tv_get_code.isEnabled = false
    }

    override fun onCodeSent() {
        // The countdown begins only when the send is reported, not on tap; 60 is the length handed
        // to the presenter.
        presenter.startCountDown(60)
    }

    override fun onCaptchaRequired() {}

    override fun onRegisterSuccess() {}

    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }
    }

    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }
    }

    override fun initView() {

        iv_back.setOnClickListener {
            finish()
        }

        tv_agreement.text = TextSpanBuilder.getBuilder("同意").append("《用户注册协议》").withClickSpan(UserAgreementSpan()).append("和").append("《隐私政策》").withClickSpan(PrivacyPolicySpan()).create()
        // A ClickableSpan receives taps only when its TextView has a LinkMovementMethod, so
        // without this line both spans would be inert.
        tv_agreement.movementMethod = LinkMovementMethod()

        // 聚焦手机号输入框
        et_mobile.requestFocus()

        // The three watchers follow one rule: an empty field sets its clear icon to INVISIBLE and
        // any text sets it to VISIBLE. INVISIBLE keeps the icon's space, so the row does not shift
        // as text comes and goes.
        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                iv_mobile_clear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                iv_code_clear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        et_invite_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                iv_invite_clear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        iv_mobile_clear.setOnClickListener {
            // Clearing the field fires afterTextChanged with empty text, which hides this icon
            // again.
            et_mobile.setText(null)
        }

        iv_code_clear.setOnClickListener {
            et_code.setText(null)
        }

        iv_invite_clear.setOnClickListener {
            et_invite_code.setText(null)
        }

        // Spaces around the number are trimmed before sending; an empty field still reaches the
        // presenter as an empty string.
        tv_get_code.setOnClickListener {
            // The presenter drives the button's later state through onCountDownStart,
            // showCountDown and onCountDownComplete.
            getPresenter().sendCode(et_mobile.text.toString().trim())
        }

        tv_get_invite_code.setOnClickListener {
            // No flags are set, so this registration screen stays on the back stack beneath the
            // invite screen.
            InviteCodeActivity.start(this)
        }
    }
}
