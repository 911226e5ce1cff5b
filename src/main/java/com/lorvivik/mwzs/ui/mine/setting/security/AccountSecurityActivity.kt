/*
 * Shows the account and security screen: the bound phone number, the password state, the WeChat
 * and QQ bindings, bill records and account cancellation, and sends each row's tap to the matching
 * flow. initView wires the fixed rows and fetches the user's home info. A successful fetch fills
 * the WeChat and QQ rows and only then installs their click handlers. WeChat binding completes
 * through the event bus, while QQ binding completes in the share helper's authorization callback;
 * both write the new nickname back into userHomeInfo, so the next tap knows whether to bind or
 * unbind. onResume redraws the password and phone rows from UserManager on every return.
 */
package com.lorvivik.mwzs.ui.mine.setting.security

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MainMyCacheEntity
import com.lorvivik.mwzs.entity.UserHomeInfo
import com.lorvivik.mwzs.entity.WechatCheckEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.info.UnBindMobileDialog
import com.lorvivik.mwzs.ui.user.MyBillListActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.ui.user.login.SetPwdActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.logout.CancelAccountActivity
import com.lorvivik.mwzs.ui.user.login.pwd.modify.MobileCodeVerifyActivity
import com.lorvivik.mwzs.ui.user.login.pwd.modify.ModifyPwdActivity
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * @Desc 账号与安全 Activity
 */
class AccountSecurityActivity : BaseActivity(), UnBindMobileDialog.UnbindListener {
    /**
     * Set only in loadUserHome on success, the same step that installs the WeChat and QQ handlers
     * that read it. Bind and unbind callbacks overwrite its nicknames, and an empty nickname means
     * unbound.
     */
    private lateinit var userHomeInfo: UserHomeInfo
    override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }

    override val contentLayoutEnabled = true

    fun hasDivTitle() = true
    override fun initView() {
        setToolbarTitle("账户与安全")
        val v = findViewById<View>(R.id.div_title)
        v.setVisible()
        // With no phone on record the row opens binding with isFromLogin false; otherwise it goes
        // through code verification in startMobileVerify.
        findViewById<LinearLayout>(R.id.ll_mobile).setOnClickListener {
            if (UserManager.instance.user.mobile.isEmpty()) {
                BindMobileActivity.start(this, isFromLogin = false)
            } else {
                startMobileVerify()
            }
        }
        findViewById<LinearLayout>(R.id.ll_modify_pwd).setOnClickListener {
            // isSetPwd decides between changing an existing password and setting a first one;
            // onResume relabels this row to match.
            if (UserManager.instance.user.isSetPwd) {

                startActivity(Intent(this@AccountSecurityActivity, ModifyPwdActivity::class.java))

            } else {
                SetPwdActivity.start(this, isShowRightTitle = false)
            }
        }
        findViewById<LinearLayout>(R.id.ll_cancel_account).setOnClickListener {
            // An account already in the cancellation process goes straight to the cancel screen.
            // Otherwise cancellation needs a login and a bound phone: the verification screen
            // opens with mode 2 and this screen finishes, while a user without a phone gets a
            // toast and the bind screen, and this screen stays open.
            val userValue: MainMyCacheEntity? = CacheStore.getMainMyInfo()
            if (userValue != null && (userValue.isInCancelProgress)) {
                startActivity(Intent(this@AccountSecurityActivity, CancelAccountActivity::class.java))
                finish()
            } else {
                if (checkLogin()) {
                    if (UserManager.instance.user.mobile.isNotEmpty()) {
                        MobileCodeVerifyActivity.start(this, 2)
                        finish()
                    } else {
                        showToast("请先绑定手机号")
                        BindMobileActivity.start(this, false)
                    }

                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_pay_record).setOnClickListener {
            if (checkLogin()) {
                // Setting the flag before refreshing hides the dot right away, and because the
                // flag is kept in AppSettings later visits keep it hidden.
                AppSettings.everShowBillRedPoint = true
                refreshBillRedPoint()
                startActivity(Intent(this@AccountSecurityActivity, MyBillListActivity::class.java))
            }
        }

        // Runs once per creation. The fixed rows above work even if it fails, but the WeChat and
        // QQ rows get click handlers only on success.
        loadUserHome()
        refreshBillRedPoint()
    }

    /**
     * Called through UnBindMobileDialog's listener after a phone is unbound; it gives the row the
     * same blue '去绑定' look that onResume uses for an empty number.
     */
    override fun onUnbindSuccess() {
        findViewById<TextView>(R.id.tv_mobile).setTextColor(ContextCompat.getColor(this@AccountSecurityActivity, R.color.common_blue))
        findViewById<TextView>(R.id.tv_mobile).text = "去绑定"
    }

    private fun unbindQq() {
        launch<Any> {
            // Clearing the stored QQ nickname makes the next tap on the QQ row start binding
            // instead of offering to unbind.
            onComplete {
                showToast("已解除QQ绑定")
                userHomeInfo.qq_nickname = ""
                findViewById<TextView>(R.id.tv_bind_qq_status).text = "去绑定"
            }
            request {
                ApiManager.getInstance().authService.unbindWechat(third_platform = 2)
            }
        }
    }

    private fun unbindWechat() {
        launch<Any> {
            // Clearing the stored WeChat nickname makes the next tap on the WeChat row start
            // authorization again.
            onComplete {
                showToast("已解除微信绑定")
                userHomeInfo.wechat_nickname = ""
                findViewById<TextView>(R.id.tv_bind_wechat_status).text = "去绑定"
            }
            request {
                ApiManager.getInstance().authService.unbindAccount()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSecurityActivity::class.java))
        }
    }

    private fun loadUserHome() {
        // No loading indicator is shown for this fetch; on error the content is replaced by the
        // empty view.
        launch<UserHomeInfo> {
            setShowLoading(false)
            onSuccess {
                userHomeInfo = it
                showBindStatus(it)
            }
            onError {
                showEmptyView()
            }
            request {
                ApiManager.getInstance().authService.getFollowRelation(UserManager.instance.user.id)
            }
        }
    }

    /**
     * Results are also passed to the share helper, which bindQqAuth uses for QQ authorization.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }

    /**
     * A logout closes this screen. A WeChat auth event carries its auth data as a String in
     * eventData, and that String is what bindWechat sends, so the cast fails for any other type.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout) {
            finish()
        } else if (event.isWechatAuthEvent) {
            bindWechat(event.eventData as String)
        }
    }

    /**
     * The nickname returned by the server is shown, and it is stored as empty when null, so a
     * later tap on the row starts binding again.
     */
    private fun bindWechat(authInfo: String) {
        launch<WechatCheckEntity> {
            onSuccess {
                showToast("绑定微信成功")
                findViewById<TextView>(R.id.tv_bind_wechat_status).text = it.wechat_nickname
                userHomeInfo.wechat_nickname = it.wechat_nickname ?: ""
            }
            request {
                ApiManager.getInstance().authService.bindWechat(authInfo)
            }
        }
    }

    /**
     * The authorization JSON from bindQqAuth is encoded with CryptoUtils before upload, with an
     * empty first argument and "2" as the second. The nickname is read from the response's
     * wechat_nickname field and, as in bindWechat, stored as empty when null.
     */
    private fun bindQq(authInfo: String) {
        launch<WechatCheckEntity> {
            setShowLoading(false)
            onSuccess {
                showToast("绑定QQ成功")
                findViewById<TextView>(R.id.tv_bind_qq_status).text = it.wechat_nickname
                userHomeInfo.qq_nickname = it.wechat_nickname ?: ""
            }
            request {
                ApiManager.getInstance().authService.bindThirdAccount("", "2", CryptoUtils.encode(authInfo))
            }
        }
    }

    /**
     * Runs on every return, so changes made on the password and phone screens launched from here
     * show up.
     */
    override fun onResume() {
        super.onResume()
        val userInfo = UserManager.instance.user
        findViewById<TextView>(R.id.tv_modify_pwd).text = if (userInfo.isSetPwd) {
            "修改密码"
        } else {
            "设置密码"
        }
        val mobile = userInfo.mobile
        findViewById<TextView>(R.id.tv_mobile).setTextColor(ContextCompat.getColor(this@AccountSecurityActivity, if (mobile.isNotEmpty()) R.color.text_color_option_light else R.color.common_blue))

        // Keeps the first three characters and everything from index 7, joined by '****'. For an
        // 11-digit number such as 13812345678 this gives 138****5678. The number must have at
        // least 7 characters for the slices to work.
        findViewById<TextView>(R.id.tv_mobile).text = if (mobile.isNotEmpty()) {
            val headPart = mobile.substring(0, 3)
            val tailPart = mobile.subSequence(7, mobile.length)
            "$headPart****$tailPart"
        } else {
            "去绑定"
        }
    }

    private fun refreshBillRedPoint() {
        // The dot is shown while everShowBillRedPoint is still false, that is, until the bill list
        // has been opened once from this screen.
        findViewById<RTextView>(R.id.tv_bill_red_point).setVisibleOrInvisible(!AppSettings.everShowBillRedPoint)
    }

    private fun startMobileVerify() {
        MobileCodeVerifyActivity.start(this, 4)
    }


    /**
     * For WeChat, a null nickname leaves the label empty, an empty one shows '去绑定' and any other
     * shows the nickname. QQ has no null branch, so a null QQ nickname also ends up as an empty
     * label. Each handler reads userHomeInfo when tapped and treats null and empty alike as
     * unbound, so bind and unbind results change what the next tap does.
     */
    private fun showBindStatus(info: UserHomeInfo) {
        findViewById<TextView>(R.id.tv_bind_wechat_status).text = when (info.wechat_nickname) {
            null -> {
                null
            }
            "" -> {
                "去绑定"
            }
            else -> {
                info.wechat_nickname
            }
        }
        findViewById<TextView>(R.id.tv_bind_qq_status).text = when (info.qq_nickname) {

            "" -> {
                "去绑定"
            }
            else -> {
                info.qq_nickname
            }
        }

        findViewById<LinearLayout>(R.id.ll_bind_wechat).setOnClickListener {
            when {
                userHomeInfo.wechat_nickname.isNullOrEmpty() -> {
                    startWechatAuth()
                }
                else -> {
                    confirmUnbindWechat(userHomeInfo.wechat_nickname.orEmpty())
                }
            }
        }
        findViewById<LinearLayout>(R.id.ll_bind_qq).setOnClickListener {
            when {
                userHomeInfo.qq_nickname.isNullOrEmpty() -> {
                    bindQqAuth()
                }
                else -> {
                    confirmUnbindQq(userHomeInfo.qq_nickname.orEmpty())
                }
            }
        }
    }


    /**
     * Only starts WeChat login; binding happens when onEventBus later receives a WeChat auth
     * event.
     */
    private fun startWechatAuth() {
        WeChatHelper.loginWithWeChat(this@AccountSecurityActivity)
    }

    /**
     * The nickname appears in red inside the warning, and unbinding runs only from the dialog's
     * confirm button.
     */
    private fun confirmUnbindWechat(nickname: String) {
        val spannableStringBuilder = SpanUtils.with("确认要解除账号与")
                .append("微信昵称（$nickname）").foregroundColor(getColorRes(R.color.red))
                .append("的关联?解除后将无法使用该账号登录")
                .build()
        DialogUtils.showDialog(this,
                content = spannableStringBuilder,
                textGravity = Gravity.START,
                title = "温馨提示",
                confirmText = "解除绑定",
                confirmListener = {
                    unbindWechat()
                }
        )

    }

    private fun confirmUnbindQq(nickname: String) {
        val spannableStringBuilder = SpanUtils.with("确认要解除账号与")
                .append("QQ昵称（$nickname）").foregroundColor(getColorRes(R.color.red))
                .append("的关联?解除后将无法使用该账号登录")
                .build()
        DialogUtils.showDialog(this,
                content = spannableStringBuilder,
                textGravity = Gravity.START,
                title = "温馨提示",
                confirmText = "解除绑定",
                confirmListener = {
                    unbindQq()
                }
        )

    }

    /**
     * Colours the masked number orange, using the same first-three and from-index-7 slices as
     * onResume. Confirming opens UnBindMobileDialog, whose UnbindListener callback in this
     * activity is onUnbindSuccess.
     */
    private fun confirmUnbindMobile() {
        val mobile = UserManager.instance.user.mobile
        val spannableStringBuilder = SpanUtils.with("确定解除账号与")
                .append("“${mobile.substring(0, 3)}").foregroundColor(ContextCompat.getColor(this, R.color.orange))
                .append("****").foregroundColor(ContextCompat.getColor(this, R.color.orange))
                .append("${mobile.substring(7, mobile.length)}”（手机号）").foregroundColor(ContextCompat.getColor(this, R.color.orange))
                .append("的关联?解绑后将无法使用该手机号登录。")
                .build()
        DialogUtils.showDialog(this,
                content = spannableStringBuilder,
                textGravity = Gravity.START,
                title = "解除绑定",
                confirmText = "解除绑定",
                confirmListener = {
                    UnBindMobileDialog().show(supportFragmentManager)
                }
        )
    }


    private fun bindQqAuth() {
        // The loading indicator covers the request from onStart until complete, cancel or error.
        UmengHelper.getUserInfo(this, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(media: SHARE_MEDIA?) {
                showLoading()
            }

            override fun onComplete(media: SHARE_MEDIA?, action: Int, map: MutableMap<String, String>?) {
                hideLoading()
                // Logs only the map's keys, never its values, and only on API 24 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map?.forEach {
                        LogUtils.warning("qq_login", "key=${it.key}")
                    }
                }
                // A null or empty result ends the flow with nothing shown. Otherwise the whole map
                // becomes one JSON object via Gson, for example two entries become one object with
                // both pairs, and that object goes to bindQq.
                if (map != null && map.isNotEmpty()) {
                    val jsonStr: String = Gson().toJson(map)
                    bindQq(jsonStr)

                }

            }

            override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                hideLoading()
            }

            override fun onError(media: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                hideLoading()
                // The error's message is shown as a toast, or nothing is shown when the message is
                // null.
                throwable?.message?.let { showToast(it) }
            }

        })
    }

}
