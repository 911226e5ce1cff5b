/*
 * Wires up the customer-service dialog once CustomDialog inflates its layout: four views are
 * looked up and each gets a click handler that dismisses the dialog. The tutorial entry opens
 * QuestionDetailActivity, the service entry opens WeChat customer service with details from the
 * cached init config, the okay button only closes, and the not-tips button also calls
 * SLApp.cache.disableUnzipErrorDialog(). The tutorial entry and okay button are also restyled here
 * in common_blue, the tutorial one with a right-arrow drawable at its end.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper

/**
 * 客服弹窗内容加载器
 */
class ServiceDialogInflater(
    private val context: Context
) : CustomDialog.OnInflateListener {
    
    override fun inflate(dialog: DialogInterface, view: View) {
        val tvNotTips = view.findViewById<TextView>(R.id.tv_not_tips)
        val tvTutorial = view.findViewById<TextView>(R.id.tv_tutorial)
        val tvOkay = view.findViewById<RTextView>(R.id.tv_okay)
        val tvKf = view.findViewById<TextView>(R.id.tv_kf)
        
        tvNotTips.setOnClickListener { dismissAndDisableTips(dialog, it) }
        tvTutorial.setTextColor(getColorRes(R.color.common_blue))
        tvTutorial.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDrawableRes(R.drawable.ic_arrow_right_blue), null)
        tvOkay.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
        tvOkay.setOnClickListener { dismissDialog(dialog, it) }
        tvTutorial.setOnClickListener { openQuestionDetail(context, dialog, it) }
        tvKf.setOnClickListener { openWechatService(context, dialog, it) }
    }
    
    private fun dismissDialog(dialog: DialogInterface, view: View) {
        dialog.dismiss()
    }
    
    private fun openWechatService(context: Context, dialog: DialogInterface, view: View) {
        // A missing cachedInitConfig, weixin block, code or url becomes an empty string through
        // orEmpty() instead of a null argument; the dialog is dismissed only after the call
        // returns.
        WeChatHelper.openCustomerService(
            context,
            AppConfig.cachedInitConfig?.weixin?.code.orEmpty(),
            AppConfig.cachedInitConfig?.weixin?.url.orEmpty()
        )
        dialog.dismiss()
    }
    
    private fun openQuestionDetail(context: Context, dialog: DialogInterface, view: View) {
        QuestionDetailActivity.start(context, "")
        dialog.dismiss()
    }
    
    /**
     * Dismisses first and then records the opt-out, unlike the other handlers that launch before
     * dismissing.
     */
    private fun dismissAndDisableTips(dialog: DialogInterface, view: View) {
        dialog.dismiss()
        SLApp.cache.disableUnzipErrorDialog()
    }
}
