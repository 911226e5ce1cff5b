/*
 * Turns off teenager mode after SMS verification of the logged-in user's mobile number. initView
 * shows the masked number, focuses the code field, and wires the two buttons. The get-code button
 * asks the server to send a code tagged "teen_pwd_reset" and starts the button's countdown only
 * once sending succeeds. The verify button rejects an empty code and otherwise sends the mobile
 * number and code to closeTeenModel. On success, that call clears AppConfig.teenModeOpen, returns
 * RESULT_OK and finishes.
 */
package com.lorvivik.mwzs.ui.mine.setting.teenager

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.CountDownTimerTextView

/**
 * 手机号短信验证--关闭青少年模式
 */
class TeenagerCloseByMobileActivity : BaseActivity() {

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId(): Int
        = R.layout.activity_mobile_code_verify2

    override fun initView() {
        setToolbarTitle("手机号验证")
        val mobile = UserManager.getInstance().getUser()
        // Masks the middle digits. For example, "12345678901" keeps indices 0–2 and 7 onward,
        // giving "123****8901". An empty number shows "去绑定" instead.
        findViewById<TextView>(R.id.tv_mobile).text = if (mobile.mobile.isNotEmpty()) "${mobile.mobile.substring(0, 3)}****${mobile.mobile.subSequence(7, mobile.mobile.length)}" else "去绑定"
        findViewById<EditText>(R.id.et_code).requestFocus()
        findViewById<EditText>(R.id.et_code).isFocusable = true
        findViewById<EditText>(R.id.et_code).isFocusableInTouchMode = true

        // 请求验证码
        findViewById<CountDownTimerTextView>(R.id.tv_get_code).setOnClickListener { requestSmsCode() }
        // 关闭模式
        findViewById<RTextView>(R.id.tv_verify).setOnClickListener {
            // Because the input is trimmed, a code of only spaces counts as empty and triggers the
            // toast.
            val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
            if (code.isEmpty()) {
                showToast("请输入短信验证码")
                return@setOnClickListener
            }
            submitVerifyCode(code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the countdown widget when the screen is destroyed.
        findViewById<CountDownTimerTextView>(R.id.tv_get_code).release()
    }

    /** 请求短信验证码 */
    private fun requestSmsCode() {
        launch<Any> {
            onSuccessNoData {
                showToast("短信验证码已发送到您的手机，请注意查收")
                findViewById<CountDownTimerTextView>(R.id.tv_get_code).startCountDown()
            }
            // Reads the mobile number from UserManager at request time, so it matches the number
            // shown on screen.
            request { ApiManager.instance.userApi.sendSmsCode(UserManager.getInstance().getUser().mobile, "teen_pwd_reset") }
        }
    }

    /** 校验短信验证码 */
    private fun submitVerifyCode(code: String) {
        launch<Any> {
            onSuccessNoData {
                "青少年模式已关闭".showMessage()
                AppConfig.teenModeOpen = false
                // The result is set before finish so that the starting fragment receives RESULT_OK
                // with REQUEST_CODE.
                setResult(RESULT_OK)
                finish()
            }
            request { ApiManager.instance.userApi.closeTeenModel(mobile = UserManager.getInstance().getUser().mobile, code = code) }
        }
    }

    companion object {
        const val REQUEST_CODE = 100

        fun start(fragment: Fragment) {
            // Starts the activity from a fragment, so the result goes to that fragment's
            // onActivityResult.
            fragment.startActivityForResult(Intent(fragment.context, TeenagerCloseByMobileActivity::class.java), REQUEST_CODE)
        }
    }
}
