/*
 * Shows one trade notice. The title comes from an intent extra, and the notice type is sent to
 * getNotice. The "notice" entry of the reply is rendered as HTML into tv_content. The companion
 * offers two entry points. start opens this screen. open loads a web page in WebViewActivity
 * instead and records a tracking event.
 */
package com.lorvivik.mwzs.ui.trade

import android.content.Context
import android.content.Intent
import android.text.Html
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import kotlinx.android.synthetic.main.activity_trade_protocol.*

class TradeProtocolActivity : BaseActivity() {

  private val mTitle by intentExtra<String>()
  // This holds the notice type, one of the *_TYPE values, and is passed unchanged to getNotice.
  private val mContent by intentExtra<String>()

  override fun initView() {
    iv_left.setOnClickListener { finish() }
    tv_center_title.text = mTitle
    loadNotice()
  }

  override fun getLayoutId(): Int = R.layout.activity_trade_protocol

  private fun loadNotice() {
    launch<Map<String, String>> {
      onSuccess {
        try {
          // Only the "notice" key of the response map is shown. Any other keys are ignored.
          tv_content.text = Html.fromHtml(it["notice"])
        } catch (e: Exception) {
          // Rendering failures are ignored
        }
      }
      request { ApiManager.getInstance().generalService.getNotice(mContent) }
    }
  }

  companion object {

    /**
     * These values are the content strings that start and open accept.
     */
    const val ATTENTION_TYPE = "needing_attention"
    const val SELLER_NOTICE_TYPE = "seller_notice"
    const val BUYER_NOTICE_TYPE = "buyer_notice"
    const val TRANSACTION_NOTICE_TYPE = "transaction_notice"
    const val RECOVERY_RULE_TYPE = "recovery_rule"

    /**
     * Shows the notice named content (one of the *_TYPE names) under the given title. The extra
     * keys are the names of the properties that read them.
     */
    fun start(context: Context, title: String, content: String) {
      context.startActivity(Intent(context, TradeProtocolActivity::class.java)
          .putExtra("mTitle", title)
          .putExtra("mContent", content))
    }

    /**
     * This does not use TradeProtocolActivity. The content string is placed as-is into the type
     * query parameter. The tracking call always runs after the launch, whatever the content.
     */
    fun open(context: Context, title: String, content: String) {
      WebViewActivity.LAUNCHER.start(context, title = title,
          url = "https://api.service.example/account_trans/xieyi/?type=$content")
      context.trackContextEvent("account_trade_and_recycle",
          hashMapOf("basicFunction " to "交易_交易须知"))
    }
  }

}
