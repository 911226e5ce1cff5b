/*
 * Collects a phone number and SMS code for the binding step of one-key login. The code button
 * checks the number and asks the auth service to send a code for the "login_register" scene; the
 * confirm button checks both fields and hands them to whoever listens on the event bus. Neither
 * button runs unless validatePhone accepts the trimmed number.
 */
package com.lorvivik.mwzs.ui.user.login.onekey

import android.app.Activity
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.MobileCodeEntity
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.validatePhone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.layout_bind_mobile.*

class LoginByOneKeyBindMobileActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, LoginByOneKeyBindMobileActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override val contentLayoutEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.layout_bind_mobile

    override fun initView() {
        tv_get_code.setOnClickListener { sendVerifyCode() }
        tv_confirm.setOnClickListener { submitBindMobile() }
        setTitleText("绑定手机号")
        tv_title.gone()
    }

    /**
     * 获取验证码
     */
    private fun sendVerifyCode() {
        val phone = et_mobile.text.toString().trim()
        // An invalid number ends here before any request is built, so any feedback the user sees
        // comes from validatePhone itself.
        if (!phone.validatePhone()) return

        launch<Any> {
            // A null response also takes the first branch, because it?.data is null when the
            // response itself is null. The else branch is reached only with a non-null response,
            // so it.msg is safe to read there.
            onResult {
                // 返回数据为空表示验证码已发送
                if (it?.data == null) {
                    "验证码已发送到您的手机，请注意查收".showMessage()
                    // The countdown starts only in the success branch, so a send that returns data
                    // leaves tv_get_code without one.
                    tv_get_code.startCountDown()
                } else {
                    it.msg.showMessage()
                }
            }

            request {
                ApiManager.getInstance().authService.sendSmsCode(phone, "login_register")
            }
        }
    }

    /**
     * 绑定手机号
     */
    private fun submitBindMobile() {
        // 手机号
        val mobile = et_mobile.text.toString().trim()
        if (!mobile.validatePhone()) return

        // 短信验证码
        val verifyCode = et_code.text.toString().trim()
        // Only emptiness is checked here; any non-empty code, whatever its length or content, is
        // passed on.
        if (verifyCode.isEmpty()) {
            "请输入短信验证码".showMessage()
            return
        }

        // No bind request is made here; the mobile number and code leave this screen only through
        // MOBILE_ONE_KEY_LOGIN_BIND_MOBILE_EVENT, which is posted before finish() closes it.
        EventBusUtils.postEvent(Event(Event.MOBILE_ONE_KEY_LOGIN_BIND_MOBILE_EVENT, MobileCodeEntity(mobile, verifyCode)))
        finish()
    }
}
