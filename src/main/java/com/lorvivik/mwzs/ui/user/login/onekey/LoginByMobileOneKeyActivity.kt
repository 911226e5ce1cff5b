package com.lorvivik.mwzs.ui.user.login.onekey

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity

/**
 * 本机号码一键登录. One-key sign-in asks the carrier, over mobile data, for a token standing for
 * the SIM's number. This build carries no carrier sign-in, so the token request answers "not
 * signed in": the screen says so and goes on to the mobile + SMS code sign-in, as the callers do
 * when one-key sign-in is not available.
 */
class LoginByMobileOneKeyActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, LoginByMobileOneKeyActivity::class.java))
        }

        /**
         * Whether one-key sign-in can be tried: it needs a ready SIM card and mobile data switched
         * on (the callers otherwise ask the user to check both).
         */
        fun checkAvailable(context: Context, callback: (Boolean) -> Unit) {
            callback(isSimReady(context) && isMobileDataOn(context))
        }

        fun checkOneKeyLoginAvailable(context: Context, callback: (Boolean) -> Unit) = checkAvailable(context, callback)

        private fun isSimReady(context: Context): Boolean {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
            return telephony.simState == TelephonyManager.SIM_STATE_READY
        }

        @Suppress("DEPRECATION")
        private fun isMobileDataOn(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
                return try {
                    telephony.isDataEnabled
                } catch (e: SecurityException) {
                    false
                }
            }
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            return connectivity.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    override fun getLayoutId(): Int = R.layout.common_framlayout

    override fun initView() {
    }

    override fun loadData() {
        requestCarrierToken()
    }

    /**
     * The carrier token request; without a carrier sign-in in this build it answers "not signed
     * in", and the user signs in with the mobile number and an SMS code instead.
     */
    private fun requestCarrierToken() {
        "一键登录失败，请使用其他方式登录".showMessage()
        LoginByMobileActivity.launchWithOptions(this, forceLoginByMobileAndCode = true)
        finish()
    }
}
