/*
 * Resets the teen-mode password with an SMS code sent to the user's bound mobile. initView shows
 * the masked number and wires the get-code and verify buttons. Get-code sends an SMS of type
 * "teen_pwd_reset" and starts the countdown only after that request succeeds. Verify requires a
 * non-empty code, then submitNewPassword checks both new passwords and sends mobile, code and both
 * passwords to resetTeenPassword. The screen closes on success. The countdown view is released in
 * onDestroy.
 */
package com.lorvivik.mwzs.ui.mine.setting.teenager

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.CountDownTimerTextView

/**
 * 青少年模式密码修改页面
 *
 */
class TeenagerModifyPwdActivity : BaseActivity() {

    override val statusBarTinted: Boolean
        get() = true

    override fun getLayoutId(): Int = R.layout.activity_teenager_modify_pwd

    override fun initView() {
        setTitle("青少年模式密码修改")

        val info = UserManager.getInstance().user
        // The mask keeps the first 3 characters and everything from index 7, so "13812345678"
        // becomes "138****5678". This expects at least 7 characters, and an empty number shows the
        // "去绑定" label instead.
        val s = if (info.mobile.isNotEmpty()) info.mobile.substring(0, 3) + "****" + info.mobile.subSequence(
            7,
            info.mobile.length
        ) else "去绑定"

        findViewById<TextView>(R.id.tv_mobile).text = s

        // The code field takes focus when the page opens.
        findViewById<EditText>(R.id.et_code).requestFocus()
        findViewById<EditText>(R.id.et_code).isFocusable = true
        findViewById<EditText>(R.id.et_code).isFocusableInTouchMode = true



        findViewById<CountDownTimerTextView>(R.id.tv_get_code).setOnClickListener { onGetCodeClick(it) }
        findViewById<RTextView>(R.id.tv_verify).setOnClickListener { onVerifyCodeClick(it) }
    }

    private fun onVerifyCodeClick(view: View) {
        val smsCode = findViewById<EditText>(R.id.et_code).text.toString().trim()

        // A code that is empty after trimming only shows a toast, and no request is made.
        if (!smsCode.isNotEmpty()) {
            showToast("请输入短信验证码")
            return
        }

        // 验证验证码并提交新密码
        submitNewPassword(smsCode)
    }

    private fun requestSmsCode() {
        launch<Any> {
            // Because the countdown starts only here, a failed send leaves the get-code button
            // usable at once.
            onSuccessNoData {
                showToast("短信验证码已发送到您的手机，请注意查收")
                findViewById<CountDownTimerTextView>(R.id.tv_get_code).startCountDown()
            }
            request {
                ApiManager.getInstance().authService.sendSmsCode(
                    UserManager.getInstance().user.mobile, "teen_pwd_reset"
                )
            }
        }
    }
    private fun submitNewPassword(smsCode: String) {
        val newPwd = findViewById<EditText>(R.id.et_new_pwd).text.toString().trim()
        val confirmPwd = findViewById<EditText>(R.id.et_new_1).text.toString().trim()

        // Only a minimum length is enforced: "123" is rejected, but "12345" passes despite the
        // 4-digit message.
        if (newPwd.isEmpty() || newPwd.length < 4) {
            " 请输入4位数的密码".showMessage()
            return
        }
        if (confirmPwd.isEmpty() || confirmPwd.length < 4) {
            " 请输入4位数的确认密码".showMessage()
            return
        }
        // The comparison uses the trimmed values, so " 1234" and "1234" count as equal.
        if (newPwd != confirmPwd) {
            "两次密码输入不一致".showMessage()
            return
        }

        launch<Any> {
            onSuccess {
                "密码修改成功".showMessage()
                // The activity finishes only after a successful reset, and on failure the entered
                // values stay for another try.
                finish()
            }
            request {
                // Locally the SMS code is only checked for being non-empty, and it is sent here
                // together with both passwords.
                ApiManager.getInstance().authService.resetTeenPassword(
                    UserManager.getInstance().user.mobile,
                    smsCode, newPwd, confirmPwd
                )
            }
        }
    }

    private fun onGetCodeClick(view: View) {
        requestSmsCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // release() runs on every destroy, whether or not a countdown was ever started.
        findViewById<CountDownTimerTextView>(R.id.tv_get_code).release()
    }
}
