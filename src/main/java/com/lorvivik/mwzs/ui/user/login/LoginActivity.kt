/*
 * Runs a phone-number and SMS-code login screen as the view half of a presenter pair. initView
 * wires every listener: watchers keep the clear button and divider colours in step with input and
 * focus, the code button asks the presenter for an SMS code, and the login button sends mobile and
 * code only once the local agreement flag is set. The presenter then calls back to run the
 * code-button countdown, move focus, open registration or show the tag dialog. The agreed flag is
 * shared by both agreement toggles and the login check.
 */
package com.lorvivik.mwzs.ui.user.login

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.UrlConstants
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ImageLoader
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginContract
import com.lorvivik.mwzs.ui.user.login.mobile.LoginPresenter
import com.lorvivik.mwzs.ui.user.login.register.MobileRegisterActivity
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.cache.TagCache
import kotlinx.android.synthetic.main.activity_login.*

/**
 *  描述：登录
 */
class LoginActivity : BaseMVPActivity<LoginContract.LoginPresenterContract>(), LoginContract.LoginView {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    // Starts false, so the user must tick the agreement before any login request reaches the
    // presenter.
    private var agreed = false

    override val fullScreen: Boolean = true

    override fun onCodeSent() {
        et_code.requestFocus()
        KeyboardUtils.showSoftInput(this, et_code)
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_user_agreement.setOnClickListener {
            UrlConstants.userAgreementUrl()?.let {
                WebViewActivity.start(mActivity, "用户注册协议", it, showShare = false)
            }
        }
        tv_policy.setOnClickListener {
            UrlConstants.privacyPolicyUrl()?.let {
                WebViewActivity.start(mActivity, "隐私政策", it, showShare = false)
            }
        }
        // Lets clickable spans inside the agreement text react to taps; the same view also has a
        // whole-view click listener below.
        tv_agreement.movementMethod = LinkMovementMethod()

        et_mobile.requestFocus()

        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The text is trimmed first, so input made only of spaces hides the clear button.
                iv_mobile_clear.visibility = if (TextUtils.isEmpty(s.trim())) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Losing focus always hides the clear button; gaining focus shows it only when text is
        // present.
        et_mobile.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (et_mobile.text.isNotEmpty()) iv_mobile_clear.visibility = View.VISIBLE
            } else {
                iv_mobile_clear.visibility = View.INVISIBLE
            }
            div_mobile.setBackgroundColor(ContextCompat.getColor(mActivity, if (hasFocus) R.color.common_blue else R.color.divider))
        }

        et_code.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // keep the mobile input in sight above the code input
                val location = IntArray(2)
                et_mobile.getLocationInWindow(location)
                // Scrolls so the mobile field sits about one field height below the top, e.g.
                // window y 600 and height 120 give a scroll target of 480.
                scroll_view.smoothScrollTo(0, location[1] - et_mobile.height)
            }
            div_code.setBackgroundColor(ContextCompat.getColor(mActivity, if (hasFocus) R.color.common_blue else R.color.divider))
        }

        tv_agreement.setOnClickListener {
            // Same toggle as the checkbox icon below; both must change agreed and the icon
            // together.
            agreed = !agreed
            iv_agreement.setImageResource(if (agreed) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
        }

        iv_agreement.setOnClickListener {
            agreed = !agreed
            iv_agreement.setImageResource(if (agreed) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
        }

        iv_mobile_clear.setOnClickListener {
            et_mobile.setText(null)
        }

        // Sends the trimmed number without checking it here; the presenter decides whether it is
        // valid.
        tv_get_code.setOnClickListener {
            val mobile = et_mobile.text.toString().trim()
            presenter.sendSmsCode(mobile)
        }

        tv_login.setOnClickListener {
            attemptLogin()
        }
    }

    // The agreement check runs first, so the agreed value passed to login2 is always true.
    private fun attemptLogin() {
        if (!agreed) {
            showToast("请先同意用户注册协议和隐私政策！")
            return
        }
        val mobile = et_mobile.text.toString().trim()
        val code = et_code.text.toString().trim()
        presenter.login2(mobile, code, agreed)
    }

    // Not cancelable, so the user must choose a button.
    override fun onLoginSucceeded() {
        CustomDialog.CustomDialogBuilder(this)
            .setLayout(R.layout.dialog_merge_tag)
            .setCancelable(false)
            .setListener(object : CustomDialog.CustomDialogListener {
                override fun onBind(dialog: DialogInterface, view: View) {
                    view.findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                        // Builds a comma-joined id list from the selected tags, or from the
                        // defaults when none are selected. Ids 3 and 7 give "3,7," and then "3,7"
                        // once the trailing comma is cut; an empty list sends "0".
                        val builder = StringBuilder()
                        (TagCache.selectedTags() ?: TagCache.defaultTags()).forEach {
                            builder.append("${it.tag_id},")
                        }
                        presenter.setTagIds3(if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else "0")
                    }

                    view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                        dialog.dismiss()
                        presenter.loadTags()
                    }
                }
            })
            .show()
    }

    // Any call from the presenter here shows a success toast and closes the screen.
    override fun dismissLoading() {
        showToast("登录成功")
        finish()
    }

    // Closes this screen once an invite-code registration finishes elsewhere.
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isInviteCodeRegisterEvent -> finish()
        }
    }

    override fun onCountDownComplete() {
        // Re-enables the button and restores its label once the countdown ends.
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    override fun onCountDownStart() {
        // Blocks repeated code requests while the countdown runs.
        tv_get_code.isEnabled = false
    }

    override fun onAccountNotFound() {
        // Passes the raw text, not trimmed, to registration.
        val mobile = et_mobile.text.toString()
        MobileRegisterActivity.launch(this@LoginActivity, mobile)
    }

    override fun showCountDown(millisInFuture: String) {
        // Shows the remaining value exactly as received, with "s" appended.
        tv_get_code.text = "${millisInFuture}s"
    }

    override fun createPresenter(): LoginPresenter = LoginPresenter()

    override fun getLayoutId(): Int = R.layout.activity_login
}
