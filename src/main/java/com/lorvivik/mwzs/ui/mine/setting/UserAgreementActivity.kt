/*
 * Shows a titled screen whose WebView loads agreement.html from the app's bundled assets; the
 * companion launch method opens it from any Context.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity

/**
 * 版权申明页面
 */
class UserAgreementActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_user_agreement

    override val contentLayoutEnabled: Boolean = true

    override fun initView() {
        setCenterTitle("版权申明")
        (findViewById(R.id.webView) as WebView).loadUrl("file:///android_asset/agreement.html")
    }

    companion object {
        /**
         * Starts the activity with an explicit Intent that carries no extras or flags.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, UserAgreementActivity::class.java))
        }
    }

}
