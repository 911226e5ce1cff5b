/*
 * Runs the mobile-number and SMS-code login screen: the presenter sends codes, runs the countdown,
 * logs in and saves tags, and reports back through the view callbacks here. Third-party login
 * starts here, but its result comes back as an event-bus event carrying an auth code. That code is
 * checked with the server, and a first-time account must bind a mobile number in a dialog before
 * the login request runs. A successful login stores the user in UserManager, then either offers a
 * tag-merge dialog or posts the login-success event, which onEventBus answers by finishing. A
 * global layout listener, registered in initView and removed in onDestroy, compares the visible
 * window height with the root height to slide the form while the soft keyboard is open. The
 * companion launchers pass the prefilled mobile, activity id and token-expired flag as intent
 * extras, which initView and submitLogin read.
 */
package com.lorvivik.mwzs.ui.user.login.mobile

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver

import com.github.florent37.viewanimator.ViewAnimator
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.entity.WechatCheckEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.SetPwdActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileDialog
import com.lorvivik.mwzs.ui.user.login.onekey.LoginByMobileOneKeyActivity
import com.lorvivik.mwzs.ui.user.login.onekey.LoginByQQActivity
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import kotlinx.android.synthetic.main.activity_login_by_mobile.*

/**
 * Description:手机-验证码登录页面
 */
class LoginByMobileActivity : BaseMVPActivity<LoginContract.LoginPresenterContract>(),
        LoginContract.LoginView,
        ViewTreeObserver.OnGlobalLayoutListener {

    override fun createPresenter() = LoginPresenter()


    /**
     * 登录成功：提示、通知，未设置密码时跳转设置密码页面
     */
    override fun dismissLoading() {
        // After a third-party login whose mytag is not 1, loginThirdParty calls this as its final
        // success step, so the toast and the LOGIN_SUCCESS_EVENT post happen here, not in the
        // presenter.
        showToast("登录成功")
        EventBusUtils.postEvent(Event<Any>(Event.LOGIN_SUCCESS_EVENT))
        //设置密码页面
        val user = UserManager.getInstance().getUser()
        // A missing stored user also routes to the set-password screen, as does a stored user
        // whose isSetPwd() is false.
        if (user == null || !user.isSetPwd()) {
            SetPwdActivity.start(this, true)
        }
    }


    /**
     * 显示倒计时
     *
     * @param millisInFuture String
     */
    override fun showCountDown(millisInFuture: String) {
        // The presenter passes the remaining seconds as text, so "45" shows as "45s"; the button
        // stays disabled from onCountDownStart until onCountDownComplete restores it.
        tv_get_code.text = "${millisInFuture}s"
    }

    override fun onLoginSucceeded() {
        // Shown when the login response has mytag == 1; it can't be cancelled, so the user must
        // pick keep-existing (tv_cancel) or load tags (tv_ok).
        CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_merge_tag)
                .withCancelable(false)
                .withInflateListener(object : CustomDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, view: View) {
                        view.findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
                            dialog.dismiss()
                            //选择保留原来的标签，和用户选择的标签
                            val tagString = StringBuilder()
                            // The user's cached own tags are used first; the interest tags are the
                            // fallback only when that list is null.
                            val tagList = CacheStore.getMyTagList()
                                    ?: CacheStore.getTagInterest()
                            for (item in tagList) {
                                tagString.append("${item.tag_id},")
                            }
                            // The trailing comma is cut off: tag ids 3 and 7 build "3,7," and send
                            // "3,7", while an empty list sends "0".
                            presenter.setTagIds3(if (tagString.isNotEmpty()) tagString.substring(0, tagString.length - 1) else "0")
                        }
                        view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                            dialog.dismiss()
                            presenter.loadTags()
                        }
                    }
                })
                .show()
    }

    override fun onAccountNotFound() {
        codeSent = true
    }

    override fun onCountDownComplete() {
        tv_get_code.isEnabled = true
        tv_get_code.text = "获取验证码"
    }

    override fun initView() {
        // Filled from launchWithMobile; other launchers put no EXTRA_MOBILE, so the field starts
        // empty.
        et_mobile.setText(intent.getStringExtra(EXTRA_MOBILE))
        iv_back.setOnClickListener(this::onBackClick)
        tv_to_pwd_login.setOnClickListener(this::onPwdLoginClick)
        et_mobile.requestFocus()
        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The clear icon shows only while the trimmed text is non-empty; INVISIBLE rather
                // than GONE keeps its space in the layout.
                iv_mobile_clear.visibility = if (TextUtils.isEmpty(s.trim())) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        et_mobile.setOnFocusChangeListener(this::onMobileFocusChange)
        et_code.setOnFocusChangeListener(this::onCodeFocusChange)
        iv_mobile_clear.setOnClickListener(this::onClearMobileClick)
        tv_get_code.setOnClickListener(this::onGetCodeClick)
        tv_login.setOnClickListener(this::onLoginClick)
        tv_user_agreement.setOnClickListener(this::onUserAgreementClick)
        tv_policy.setOnClickListener(this::onPolicyClick)
        // LinkMovementMethod lets clickable spans inside the agreement text take taps, while the
        // view's own click listener toggles the checkbox.
        tv_agreement.movementMethod = LinkMovementMethod()
        tv_agreement.setOnClickListener(this::onAgreementTextClick)
        iv_agreement.setOnClickListener(this::onAgreementCheckClick)
        // Every layout pass of the decor view calls onGlobalLayout and then adjustForKeyboard;
        // onDestroy removes this listener again.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        tv_wechat_login.setOnClickListener(this::onWechatLoginClick)
        tv_qq_login.setOnClickListener(this::onQqLoginClick)
        tv_one_key_login.setOnClickListener(this::onOneKeyLoginClick)
        //处理从会话过期弹框过来的情况
        if (intent.getBooleanExtra(EXTRA_SHOW_TOKEN_EXPIRED_DIALOG, false)) {
            // Shown only when launched with the token-expired flag; cancelable = false keeps it
            // from being dismissed by back or outside touch.
            DialogUtils.showConfirmDialog(this, msg = "该帐号已在另外一部设备上登录。如非本人操作，请及时修改密码", posText = "登录", negText = "退出", cancelable = false, msgGravity = Gravity.START,
                    posClickListener = {}, negClickListener = {})
        }
    }

    override val eventBusEnabled = true

    override fun onCountDownStart() {
        // Disabled while counting down, so another code can't be requested until
        // onCountDownComplete re-enables the button.
        tv_get_code.isEnabled = false
    }

    private var codeSent: Boolean = false

    override fun onCodeSent() {
        showToast("短信验证码已发送到您的手机，请注意查收")
        // The 60-second countdown starts only once the presenter reports the code as sent.
        presenter.startCountDown(60)
    }

    private fun onBackClick(v: View) {
        finish()
        // The exit animation replaces the default transition: the screen fades in below while this
        // one slides down.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    private fun onUserAgreementClick(v: View) {
        WebViewActivity.start(getActivityContext(), "用户注册协议", "https://agreement.example/xieyi/?type=xieyi", showShare = false)
    }

    private fun onPwdLoginClick(v: View) {
        val mobileStr = et_mobile.text
        // Only a number whose trimmed length is 11 is carried over: " 13800000000 " passes as
        // "13800000000", while "12345" passes "". This screen then finishes.
        LoginByUsernameActivity.start(this,
                if (mobileStr.isNotEmpty() && mobileStr.trim().length == 11) mobileStr.trim().toString() else "")
        finish()
    }

    private fun onQqLoginClick(v: View) {
        // Third-party login is blocked until the agreement checkbox is ticked.
        if (!agreementChecked) {
            ("请先同意用户注册协议和隐私政策").showMessage()
            return
        }
        startActivity(Intent(this, LoginByQQActivity::class.java))
    }

    private fun onAgreementTextClick(v: View) {
        // Same toggle as onAgreementCheckClick, so tapping either the text or the icon flips
        // agreementChecked and swaps the checkbox image.
        agreementChecked = !agreementChecked
        iv_agreement.setImageResource(if (agreementChecked) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
    }

    private fun onPolicyClick(v: View) {
        WebViewActivity.start(getActivityContext(), "隐私政策", "https://agreement.example/xieyi/?type=policy", showShare = false)
    }

    private fun onGetCodeClick(v: View) {
        // The number goes out trimmed at both ends; any further checks are left to the presenter.
        presenter.sendSmsCode(et_mobile.text.toString().trim())
    }

    private fun onOneKeyLoginClick(v: View) {
        startOneKeyLogin()
    }

    /**
     * et_code获得焦点时，键盘弹起来，underscroll_view向上滚动
     */
    private fun onCodeFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            //重点：当键盘弹起时，要将布局向上挪
            val tvMobileLocation = IntArray(2)
            et_mobile.getLocationInWindow(tvMobileLocation)
            // Scrolls so the mobile field sits one field-height below the top: at window y 600
            // with height 120, the scroll target is 480.
            scroll_view.smoothScrollTo(0, tvMobileLocation[1] - et_mobile.height)
        }
    }

    /**
     * 清除手机号码
     */
    private fun onClearMobileClick(v: View) {
        // Emptying the text also runs afterTextChanged, which hides the clear icon.
        et_mobile.setText(null)
    }

    /**
     * 微信登录
     */
    private fun startWechatLogin() {
        if (!agreementChecked) {
            ("请先同意用户注册协议和隐私政策").showMessage()
            return
        }
        // The third-party result isn't returned here; it arrives later as a wechat-auth event
        // handled in onEventBus.
        WeChatHelper.loginWithWeChat(this)
    }

    private fun onLoginClick(v: View) {
        submitLogin()
    }

    /**
     * 微信登录
     */
    private fun onWechatLoginClick(v: View) {
        startWechatLogin()
    }

    /**
     * 手机号码-验证码登录
     */
    private fun submitLogin() {
        // The agreement flag goes to the presenter unchecked here; activityId is null unless the
        // screen came from launchWithActivityId.
        presenter.login2(
                mobile = et_mobile.text.toString().trim(),
                code = et_code.text.toString().trim(),
                agreedUserAgreement = agreementChecked,
                activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID))
    }

    /**
     * 手机号码获得焦点时，有内容则显示清除按钮，失去焦点时，隐藏清除按钮
     */
    private fun onMobileFocusChange(v: View, hasFocus: Boolean) {
        // Gaining focus shows the icon only if text exists; losing focus always hides it, so it
        // appears only on the focused field.
        if (hasFocus) {
            if (et_mobile.text.isNotEmpty()) {
                iv_mobile_clear.visibility = View.VISIBLE
            }
        } else {
            iv_mobile_clear.visibility = View.INVISIBLE
        }
    }

    private fun onAgreementCheckClick(v: View) {
        agreementChecked = !agreementChecked
        iv_agreement.setImageResource(if (agreementChecked) R.drawable.ic_cb_checked else R.drawable.ic_cb_nor)
    }

    private var agreementChecked: Boolean = false

    // Zero means no height has been measured yet; adjustForKeyboard uses it to skip the slide-back
    // on the first pass.
    private var lastVisibleHeight = 0

    private fun adjustForKeyboard() {
        val visibleHeight: Int = getVisibleHeight()
        // Layout passes that leave the visible height unchanged are ignored, so the animation runs
        // only when the height actually changes.
        if (visibleHeight != lastVisibleHeight) {
            val screenHeight: Int = scroll_view.rootView.height
            // Treated as keyboard-open when more than a quarter of the root height is hidden: with
            // root 2000 and visible 1200, 800 > 500, so the form moves up 30dp.
            if (screenHeight - visibleHeight > screenHeight / 4) {
                //键盘弹出
                LogUtils.info("SoftKeyboard", "键盘弹出")
                ViewAnimator.animate(scroll_view).translationY(-dp2pxWithoutContext(30f).toFloat()).duration(300).start()
            } else {
                //键盘收起
                if (lastVisibleHeight != 0) {
                    ViewAnimator.animate(scroll_view).translationY(0f).duration(300).start()
                }
                LogUtils.info("SoftKeyboard", "键盘收起")
            }
            lastVisibleHeight = visibleHeight
        }
    }

    private fun getVisibleHeight(): Int {
        val r = Rect()
        this.scroll_view.getWindowVisibleDisplayFrame(r)
        // Height of the part of the window that is not covered, such as by the soft keyboard.
        return r.bottom - r.top
    }

    override fun onGlobalLayout() {
        adjustForKeyboard()
    }

    // Sends the third-party id, plus mobile and code when binding, to the login endpoint; on
    // success it dismisses the bind dialog, stores the member with its token and picks the tag
    // flow.
    private fun loginThirdParty(_3rdId: String,
                                isThirdPartyFirst: Boolean,
                                mobile: String? = null,
                                code: String? = null,
                                dialog: BindMobileDialog? = null) {
        launch<MemberEntity<UserInfo>> {
            showLoading(isThirdPartyFirst)
            request {
                ApiClient.getInstance().getAuthService().wechatQQLogin(_3rdId, mobile = mobile, code = code)
            }
            onError {
                showErrorView2()
            }
            onSuccess {
                showErrorView2()
                dialog?.dismissAllowingStateLoss()
                val user = it.member
                // The token sits beside the member in the response, so it is copied onto the user
                // before UserManager stores it.
                user.access_token = it.access_token
                UserManager.getInstance().login(user)
                // mytag 1 opens the merge dialog; 0 posts SET_TAGS_EVENT and then finishes the
                // login; any other value goes straight to dismissLoading.
                if (it.mytag == 1) {
                    // 合并标签弹框
                    onLoginSucceeded()
                } else {
                    if (it.mytag == 0) {
                        EventBusUtils.postEvent(Event<Any>(Event.SET_TAGS_EVENT))
                    }
                    dismissLoading()
                }
            }
        }
    }

    private fun handleWechatAuth(wechatCode: String) {
        showLoadingDialog()
        // Sends the auth code from the event to the check endpoint; handleWechatCheck decides from
        // its result whether a mobile bind is needed.
        launch<WechatCheckEntity> {
            showLoading(false)
            request {
                ApiClient.getInstance().getAuthService().checkWechatQQLogin(wechatCode)
            }
            onError {
                showErrorView2()
            }
            onSuccess {
                handleWechatCheck(it)
            }
        }
    }

    private fun handleWechatCheck(entity: WechatCheckEntity) {
        // A first-time account must bind a mobile: the dialog passes itself along so
        // loginThirdParty can dismiss it only after a successful login.
        if (entity.isWechatFirst) {
            showErrorView2()
            val dialog = BindMobileDialog()
            dialog.setOnConfirmListener { mobile, code, dialog ->
                loginThirdParty(entity.third_id, true, mobile, code, dialog)
            }
            dialog.show(supportFragmentManager)
        } else {
            loginThirdParty(entity.third_id, false)
        }
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isInviteCodeRegisterEvent) {
            finish()
        } else if (event.isLoginSuccess) {
            finish()
        } else if (event.isWechatAuthEvent) {
            // The event data is cast to String without a check, so any other payload throws
            // ClassCastException.
            val wechatCode = event.eventData as String
            handleWechatAuth(wechatCode)
        }
    }

    /**
     * 一键登录入口
     */
    private fun startOneKeyLogin() {
        // The availability check reports back through a callback; on failure the user gets the SIM
        // and mobile-data hint instead of one-key login.
        LoginByMobileOneKeyActivity.checkAvailable(this) { success ->
            if (success) {
                LoginByMobileOneKeyActivity.start(this)
            } else {
                showSimCardHint()
            }
        }
    }

    private fun showSimCardHint() {
        DialogUtils.showConfirmDialog(this, msg = "请检查手机SIM卡状态、打开移动数据流量后再试，若仍无法使用请更换登录方式。", isShowNeg = false, title = "温馨提示", msgGravity = Gravity.START)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 100 that carries a "mobile" extra fills the field; a
        // missing extra leaves the field unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val mobile = data?.getStringExtra("mobile")
            if (mobile != null) {
                et_mobile.setText(mobile)
            }
        }
        // Every result, whatever its request code, is passed on to the share helper after the
        // mobile handling above.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    override fun getLayoutId() = R.layout.activity_login_by_mobile

    companion object {
        private const val EXTRA_SHOW_TOKEN_EXPIRED_DIALOG = "show_token_expired_dialog"

        @JvmStatic
        fun launchWithOptions(context: Context, forceLoginByMobileAndCode: Boolean = false, showTokenExpiredDialog: Boolean = false) {
            // A token-expired or forced launch opens this screen.
            if (showTokenExpiredDialog || forceLoginByMobileAndCode) {
                val intent = Intent(context, LoginByMobileActivity::class.java)
                intent.putExtra(EXTRA_SHOW_TOKEN_EXPIRED_DIALOG, showTokenExpiredDialog)
                context.startActivity(intent)
            } else if (context is BaseActivity) {
                // The one-key availability check runs only for BaseActivity contexts. The other
                // cases open username login directly.
                LoginByMobileOneKeyActivity.checkAvailable(context) { success ->
                    if (success) {
                        LoginByMobileOneKeyActivity.start(context)
                    } else {
                        val intent = Intent(context, LoginByUsernameActivity::class.java)
                        intent.putExtra(EXTRA_SHOW_TOKEN_EXPIRED_DIALOG, showTokenExpiredDialog)
                        context.startActivity(intent)
                    }
                }
            } else {
                // Non-BaseActivity contexts skip the one-key check, but the token-expired flag is
                // still passed on.
                val intent = Intent(context, LoginByUsernameActivity::class.java)
                intent.putExtra(EXTRA_SHOW_TOKEN_EXPIRED_DIALOG, showTokenExpiredDialog)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun launchWithMobile(context: Context, mobile: String) {
            val intent = Intent(context, LoginByMobileActivity::class.java)
            // Read back by initView to prefill et_mobile.
            intent.putExtra(EXTRA_MOBILE, mobile)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchWithActivityId(context: Context, activityId: String) {
            val intent = Intent(context, LoginByMobileActivity::class.java)
            // Read back by submitLogin and sent with the login request.
            intent.putExtra(EXTRA_ACTIVITY_ID, activityId)
            context.startActivity(intent)
        }

        private const val EXTRA_MOBILE = "key_mobile"

        private const val EXTRA_ACTIVITY_ID = "key_activity_id"
    }

}
