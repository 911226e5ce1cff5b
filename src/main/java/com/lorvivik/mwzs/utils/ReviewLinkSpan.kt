package com.lorvivik.mwzs.utils

import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper

class ReviewLinkSpan(private val activity: BaseActivity) : ClickableSpan() {

    /**
     * The host view must be a TextView or the cast throws. The highlight is cleared so the tap
     * leaves no tint. Missing config passes empty code and url.
     */
    override fun onClick(widget: View) {
        (widget as TextView).highlightColor = Color.TRANSPARENT
        WeChatHelper
            .openCustomerService(
                activity,
                AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(),
                AppConfig.getCachedInitConfig()?.weixin?.url.orEmpty()
            )
    }

}
