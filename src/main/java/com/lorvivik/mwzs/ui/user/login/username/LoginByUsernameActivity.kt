/*
 * Screen for signing in with a username and password, and the entry point to the code, one-key, QQ
 * and WeChat logins and to registration. initView pre-fills the fields from the launch extras or
 * the last saved username and wires every control. The login button hands the trimmed fields and
 * the agreement flag to the presenter, which answers through navigateToMain, navigateToPerfectInfo
 * or onLoginFailed. WeChat login runs in steps: WeChatHelper starts authorization, the code comes
 * back as an event-bus event, checkWechatLogin checks it with the server, and
 * loginThirdPartyMember finishes the login. The agreementChecked flag is shared by these paths and
 * gates the QQ and WeChat buttons.
 */
package com.lorvivik.mwzs.ui.user.login.username

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.entity.WechatCheckEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setPasswordVisible
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileDialog
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.user.login.onekey.LoginByMobileOneKeyActivity
import com.lorvivik.mwzs.ui.user.login.onekey.LoginByQQActivity
import com.lorvivik.mwzs.ui.user.login.pwd.forget.ForgetPwdActivity
import com.lorvivik.mwzs.ui.user.login.register.MobileRegisterActivity
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import kotlinx.android.synthetic.main.activity_login_by_username.*

class LoginByUsernameActivity : BaseMVPActivity<UsernameLoginContract.Presenter>(), UsernameLoginContract.View {

    // Turns on event-bus delivery, which onEventBus needs to receive the login-success and WeChat
    // authorization events.
    override val eventBusEnabled = true
    // Flipped by both the agreement text and its icon; it blocks WeChat and QQ login here and is
    // passed to the presenter for password login.
    private var agreementChecked = false
    // Starts false, so the password begins hidden, and each tap on the eye icon flips it.
    private var pwdVisible = false

    // Read lazily from the launch intent; a missing extra becomes an empty string, which lets
    // initView fall back to the saved username.
    private val mobileExtra: String by lazy { intent.getStringExtra(EXTRA_MOBILE) ?: "" }
    private val pwdExtra: String by lazy { intent.getStringExtra(EXTRA_PWD) ?: "" }

    override fun createPresenter(): UsernameLoginPresenter {
        return UsernameLoginPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the default handling, every activity result is also passed to the imported share
        // helper.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    override fun onEventBus(event: Event<Any>) {
        // Any login-success event closes this screen, including one posted by another login
        // screen; a WeChat authorization event carries its code as a String.
        when {
            event.isLoginSuccess -> finish()
            event.isWechatAuthEvent -> checkWechatLogin(event.eventData as String)
        }
    }

    override fun getLayoutId() = R.layout.activity_login_by_username

    override fun initView() {
        tv_user_agreement.setOnClickListener(::onUserAgreementClick)
        tv_policy.setOnClickListener(::onPrivacyPolicyClick)
        tv_agreement.movementMethod = LinkMovementMethod()
        tv_agreement.setOnClickListener(::onAgreementTextClick)
        iv_agreement.setOnClickListener(::onAgreementIconClick)
        tv_to_code_login.setOnClickListener(::onCloseClick)
        iv_back.setOnClickListener(::onBackButtonClick)
        // A non-empty mobile extra wins; otherwise the username saved by navigateToMain after the
        // last successful login is restored.
        et_username.setText(mobileExtra.takeIf { it.isNotEmpty() } ?: AppSettings.lastLoginUsername)
        // Moves the caret to the end of the pre-filled text.
        et_username.setSelection(et_username.length())
        et_username.requestFocus()
        et_username.isFocusable = true
        et_username.isFocusableInTouchMode = true
        et_username.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The clear icon is hidden when the text is empty or only whitespace, so "  "
                // trims to "" and gives INVISIBLE.
                iv_username_clear.visibility = if (TextUtils.isEmpty(s.trim())) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        et_username.setOnFocusChangeListener(::onUsernameFocusChanged)
        et_pwd.setOnFocusChangeListener(::onPwdFocusChanged)
        et_pwd.setText(pwdExtra)
        iv_username_clear.setOnClickListener(::onClearUsernameClick)
        tv_login.setOnClickListener(::onLoginClick)
        iv_pwd_visible.setOnClickListener(::onPwdVisibleClick)
        tv_to_mobile_register.setOnClickListener(::onToMobileRegisterClick)
        tv_get_pwd.setOnClickListener(::onForgetPwdClick)
        // Setting a second click listener on tv_to_code_login replaces the onCloseClick one set
        // earlier, so a tap runs onToCodeLoginClick.
        tv_to_code_login.setOnClickListener(::onToCodeLoginClick)
        tv_wechat_login.setOnClickListener(::onWechatLoginClick)
        tv_qq_login.setOnClickListener(::onQqLoginClick)
        tv_one_key_login.setOnClickListener(::onOneKeyLoginClick)
        // True only when the screen was opened through startWithTokenExpiredFlag with the flag
        // set; the dialog cannot be cancelled by back or an outside tap.
        if (intent.getBooleanExtra(EXTRA_SHOW_TOKEN_EXPIRED_DIALOG, false)) {
            DialogUtils.showConfirmDialog(
                this,
                msg = "该帐号已在另外一部设备上登录。如非本人操作，请及时修改密码",
                posText = "登录",
                negText = "退出",
                msgGravity = Gravity.START,
                cancelable = false,
                posClickListener = {},
                negClickListener = {}
            )
        }
    }

    // On focus the clear icon appears only if the field has text; losing focus always hides it.
    private fun onUsernameFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (et_username.text.isNotEmpty()) {
                iv_username_clear.visibility = View.VISIBLE
            }
        } else {
            iv_username_clear.visibility = View.INVISIBLE
        }
    }

    private fun onPwdFocusChanged(v: View, hasFocus: Boolean) {
    }

    private fun onAgreementTextClick(v: View) {
        agreementChecked = !agreementChecked
        iv_agreement.setImageResource(if (agreementChecked) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
    }

    private fun onUserAgreementClick(v: View) {
        WebViewActivity.start(mActivity, "用户注册协议", "https://api.example/xieyi/?type=xieyi", showShare = false)
    }

    private fun onPrivacyPolicyClick(v: View) {
        WebViewActivity.start(mActivity, "隐私政策", "https://api.example/xieyi/?type=policy", showShare = false)
    }

    private fun onForgetPwdClick(v: View) {
        startActivity(Intent(this, ForgetPwdActivity::class.java))
    }

    private fun onPwdVisibleClick(v: View) {
        // Flips the password between shown and hidden and swaps the eye icon to match; the caret
        // is then moved back to the end of the text.
        pwdVisible = !pwdVisible
        et_pwd.setPasswordVisible(pwdVisible)
        (v as ImageView).setImageResource(if (pwdVisible) R.drawable.ic_pwd_visible else R.drawable.ic_pwd_invisible)
        et_pwd.setSelection(et_pwd.length())
    }

    private fun onToMobileRegisterClick(v: View) {
        startActivity(Intent(this, MobileRegisterActivity::class.java))
    }

    private fun onAgreementIconClick(v: View) {
        agreementChecked = !agreementChecked
        iv_agreement.setImageResource(if (agreementChecked) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
    }

    private fun onLoginClick(v: View) {
        doLogin()
    }

    private fun onToCodeLoginClick(v: View) {
        // Only a trimmed input of exactly 11 characters is carried over: " 12345678901 " passes as
        // "12345678901", while "abc" becomes "". The code-login screen opens and this screen
        // closes.
        val input = et_username.text
        val mobile = if (input.isNotEmpty() && input.trim().length == 11) input.trim().toString() else ""
        LoginByMobileActivity.launchWithMobile(this, mobile)
        finish()
    }

    private fun onWechatLoginClick(v: View) {
        startWechatLogin()
    }

    private fun startWechatLogin() {
        // The agreement must be checked before the WeChat SDK starts; the authorization result
        // comes back later through onEventBus.
        if (!agreementChecked) {
            "请先同意用户注册协议和隐私政策".showMessage()
            return
        }
        WeChatHelper.loginWithWeChat(this)
    }

    private fun onQqLoginClick(v: View) {
        if (!agreementChecked) {
            "请先同意用户注册协议和隐私政策".showMessage()
            return
        }
        startActivity(Intent(this, LoginByQQActivity::class.java))
    }

    private fun onOneKeyLoginClick(v: View) {
        startOneKeyLogin()
    }

    // The availability check answers through a callback; on true the one-key screen opens, and on
    // false a hint to check the SIM card and mobile data is shown.
    private fun startOneKeyLogin() {
        // Falls back to the SIM hint dialog when one-key login is unavailable
        LoginByMobileOneKeyActivity.checkOneKeyLoginAvailable(this) { available ->
            if (available) {
                LoginByMobileOneKeyActivity.start(this)
            } else {
                showSimCardDialog()
            }
        }
    }

    private fun showSimCardDialog() {
        DialogUtils.showConfirmDialog(
            this,
            msg = "请检查手机SIM卡状态、打开移动数据流量后再试，若仍无法使用请更换登录方式。",
            isShowNeg = false,
            msgGravity = Gravity.START,
            title = "温馨提示"
        )
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onBackButtonClick(v: View) {
        // The transition is overridden right after finish, so the close plays the fade-in and
        // slide-out-to-bottom animations.
        finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    private fun onClearUsernameClick(v: View) {
        // Clearing the text also fires the text watcher, which hides the clear icon.
        et_username.setText(null)
    }

    private fun doLogin() {
        // Both fields are trimmed, and the agreement flag is passed unchecked, so the presenter
        // decides how to handle it.
        presenter.login(et_username.text.toString().trim(), agreementChecked, et_pwd.text.toString().trim())
    }

    // Reached from the presenter and from loginThirdPartyMember; it saves the current username
    // field for the next visit and posts LOGIN_SUCCESS, which other screens that subscribe to it
    // also receive.
    override fun navigateToMain() {
        AppSettings.lastLoginUsername = et_username.text.toString().trim()
        EventBusUtils.postEvent(Event<Any>(Event.LOGIN_SUCCESS_EVENT))
        showToast("登录成功")
        // A user who has no mobile number is sent to the bind-mobile screen before this one
        // finishes.
        if (UserManager.getInstance().user.mobile.isEmpty()) {
            BindMobileActivity.start(this)
        }
        finish()
    }

    override fun navigateToPerfectInfo() {
        // The dialog cannot be cancelled, so the user must pick one button: cancel sends the
        // locally cached tags, and OK asks the presenter to merge them.
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_merge_tag)
            .withCancelable(false)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    view.findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                        val builder = StringBuilder()
                        // Uses the user's own tag list, or the interest tags when that list is
                        // null, and joins the tag ids with commas: ids 3 and 7 build "3,7,", and
                        // dropping the last character gives "3,7". An empty list sends "0".
                        for (entity in CacheStore.getMyTagList() ?: CacheStore.getTagInterest()) {
                            builder.append(entity.tag_id + ",")
                        }
                        presenter.setTagIds(if (builder.isNotEmpty()) builder.substring(0, builder.length - 1) else "0")
                    }
                    view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                        dialog.dismiss()
                        presenter.mergeTags()
                    }
                }
            })
            .show()
    }

    // A failed password login closes this screen.
    override fun onLoginFailed() {
        finish()
    }

    private fun checkWechatLogin(wechatCode: String) {
        // This method shows the loading dialog itself and turns off the request's own loading, so
        // each result path must dismiss it.
        showLoadingDialog()
        launch<WechatCheckEntity> {
            showLoading(false)
            onSuccess { data ->
                if (data.isWechatFirst) {
                    dismissLoadingDialog()
                    BindMobileDialog()
                        .setOnConfirmListener { m, c, d ->
                            loginThirdPartyMember(data.third_id, m, c, d)
                        }
                        .show(supportFragmentManager)
                } else {
                    loginThirdPartyMember(data.third_id)
                }
            }
            onError { dismissLoadingDialog() }
            request {
                ApiManager.getInstance().authService.checkWechatQQLogin(wechatCode)
            }
        }
    }

    // mobile, code and dialog are set only on the bind-mobile path; on error only the loading
    // dialog is dismissed, and an open bind dialog stays up.
    private fun loginThirdPartyMember(thirdId: String, mobile: String? = null, code: String? = null, dialog: BindMobileDialog? = null) {
        launch<MemberEntity<UserInfo>> {
            showLoading(false)
            onSuccess { data ->
                dismissLoadingDialog()
                dialog?.dismissAllowingStateLoss()
                // The access token from the response is copied onto the member before it is handed
                // to UserManager.
                UserManager.getInstance().login(data.member.apply { this.access_token = data.access_token })
                // mytag 1 opens the tag-merge dialog instead of leaving. mytag 0 posts
                // SET_TAGS_EVENT before the usual success path. Any other value goes straight to
                // navigateToMain.
                if (data.mytag == 1) {
                    navigateToPerfectInfo()
                } else {
                    if (data.mytag == 0) {
                        EventBusUtils.postEvent(Event<Any>(Event.SET_TAGS_EVENT))
                    }
                    navigateToMain()
                }
            }
            onError { dismissLoadingDialog() }
            request {
                ApiManager.getInstance().authService.wechatQQLogin(thirdId, mobile = mobile, code = code)
            }
        }
    }

    companion object {
        private const val EXTRA_MOBILE = "mMobile"
        private const val EXTRA_PWD = "mPwd"
        private const val EXTRA_SHOW_TOKEN_EXPIRED_DIALOG = "show_token_expired_dialog"

        /**
         * Opens the screen with a pre-filled mobile and an optional password, without the
         * token-expired dialog.
         */
        fun start(context: Context, mobile: String, pwd: String = "") {
            context.startActivity(Intent(context, LoginByUsernameActivity::class.java).apply {
                putExtra(EXTRA_MOBILE, mobile)
                putExtra(EXTRA_PWD, pwd)
            })
        }

        /**
         * Same as start, but can also show the non-cancelable dialog saying the account was signed
         * in on another device.
         */
        fun startWithTokenExpiredFlag(context: Context, mobile: String, pwd: String = "", showTokenExpiredDialog: Boolean = false) {
            context.startActivity(Intent(context, LoginByUsernameActivity::class.java).apply {
                putExtra(EXTRA_MOBILE, mobile)
                putExtra(EXTRA_PWD, pwd)
                putExtra(EXTRA_SHOW_TOKEN_EXPIRED_DIALOG, showTokenExpiredDialog)
            })
        }
    }
}
