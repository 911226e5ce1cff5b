/*
 * Verifies the signed-in user's phone number with an SMS code, reusing the forget-password
 * presenter to send the code, run the countdown and check it. The launch reason, passed as the
 * "mFrom" extra, picks the presenter's scene string and, after a successful check, which screen
 * opens next. Clicking get-code calls sendCode; onCodeSent starts a 60-second countdown, whose
 * callbacks disable and relabel the button until it completes. Clicking verify calls verifyCode,
 * which leads to onVerifySuccess.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.modify

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.intentExtra as activityExtra
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.setting.mobile.UpdateMobileFragment
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.ui.user.login.logout.CancelAccountActivity
import com.lorvivik.mwzs.ui.user.login.pwd.forget.CheckSuccessSetPwdActivity
import com.lorvivik.mwzs.ui.user.login.pwd.forget.ForgetPwdContract
import com.lorvivik.mwzs.ui.user.login.pwd.forget.ForgetPwdPresenter
import kotlinx.android.synthetic.main.activity_mobile_code_verify.*

/**
 * ************************************************************************
 * 手机验证码界面
 * *************************************************************************
 */
class MobileCodeVerifyActivity : BaseMVPActivity<ForgetPwdContract.Presenter>(), ForgetPwdContract.View {

    // Maps the launch reason to the presenter's scene string; FROM_PWD_RESET and any unknown value
    // fall through to "pwd_reset".
    override fun createPresenter() = ForgetPwdPresenter(
        when (mFrom) {
            FROM_DELETE_USER -> "delete_user"
            FROM_TEEN_PWD_RESET -> "teen_pwd_reset"
            FROM_MOBILE_CHANGE -> "mobile_change_check"
            else -> "pwd_reset"
        }
    )

    override val fullScreen = true
    override val eventBusEnabled = true

    override fun initView() {
        setTitleText("手机号验证")
        val user = UserManager.instance.user
        // An empty number shows the bind prompt; otherwise the first three characters and
        // everything from index 7 on are kept, so 13812345678 displays as 138****5678.
        tv_mobile.text = if (user.mobile.isEmpty()) "去绑定" else "${user.mobile.substring(0, 3)}****${user.mobile.subSequence(7, user.mobile.length)}"
        et_code.requestFocus()
        et_code.isFocusable = true
        et_code.isFocusableInTouchMode = true
        tv_verify.setOnClickListener { onVerifyClick(it) }
        tv_get_code.setOnClickListener { onGetCodeClick(it) }
        tv_to_kf.setOnClickListener { onKefuClick(it) }
    }

    private fun onGetCodeClick(view: View) {
        presenter.sendCode(UserManager.instance.user.mobile)
    }

    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    override fun onCodeSent() {
        showToast("短信验证码已发送到您的手机，请注意查收")
        // The button stays disabled from onCountDownStart until onCountDownComplete restores its
        // label.
        presenter.startCountDown(60)
    }

    override fun onCountDownStart() {
        tv_get_code.isEnabled = false
    }

    override fun showCountDown(millisInFuture: String) {
        // The presenter supplies the remaining seconds as text, shown with an "s" suffix, such as
        // "42s".
        tv_get_code.text = "${millisInFuture}s"
    }

    // Read lazily through the delegate from the extra that start stores under the same name,
    // "mFrom".
    private val mFrom: Int by activityExtra()

    private fun onVerifyClick(view: View) {
        // Holds the trimmed SMS code, not a phone number; a blank entry stops here without calling
        // the presenter.
        var mobile = et_code.text.toString().trim()
        if (mobile.isEmpty()) {
            showToast("请输入短信验证码")
            return
        }

        presenter.verifyCode(UserManager.instance.user.mobile, mobile)
    }

    override fun onVerifySuccess() {
        // FROM_TEEN_PWD_RESET has no branch, so a successful check leaves this screen open. The
        // password-reset branch also does not finish; the screen closes only when the set-password
        // event arrives.
        when (mFrom) {
            FROM_PWD_RESET -> {
                CheckSuccessSetPwdActivity.start(
                    this,
                    UserManager.instance.user.mobile,
                    et_code.text.toString().trim(),
                    false
                )
            }

            FROM_DELETE_USER -> {
                this.startActivity(Intent(this, CancelAccountActivity::class.java))
                this.finish()
            }

            FROM_MOBILE_CHANGE -> {
                FrgContainerTitleActivity.startWithTitle(
                    mActivity,
                    UpdateMobileFragment::class.java.name,
                    "更换手机号"
                )
                finish()
            }
        }
    }

    private fun onKefuClick(view: View) {
        // Empty strings are passed when the init config or its weixin section has not been cached.
        WeChatHelper.openCustomerService(
            mActivity,
            AppConfig.cachedInitConfig?.weixin?.code.orEmpty(),
            AppConfig.cachedInitConfig?.weixin?.url.orEmpty()
        )
    }

    companion object {
        const val FROM_PWD_RESET = 1
        const val FROM_DELETE_USER = 2
        const val FROM_TEEN_PWD_RESET = 3
        const val FROM_MOBILE_CHANGE = 4

        fun start(context: Context, mFrom: Int) {
            context.startActivity(Intent(context, MobileCodeVerifyActivity::class.java).apply {
                putExtra("mFrom", mFrom)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_mobile_code_verify

    override fun onEventBus(event: Event<Any>) {
        // Any event-bus event that is not a set-password event is ignored.
        if (event.isSetPwdEvent) {
            finish()
        }
    }

}
