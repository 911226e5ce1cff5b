/*
 * Clickable span that opens WeChat customer service with the cached init config's code and url.
 * Its host must be a TextView because of the cast, and the highlight is cleared so taps leave no
 * tint.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ui.user.login.WeChatHelper

class ServiceLinkSpan(private val activity: Activity) : ClickableSpan() {

  override fun onClick(widget: View) {
    (widget as TextView).highlightColor = Color.TRANSPARENT
    // Missing config passes empty code and url.
    WeChatHelper.openCustomerService(activity, AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(), AppConfig.getCachedInitConfig()?.weixin?.url.orEmpty())
  }

}
