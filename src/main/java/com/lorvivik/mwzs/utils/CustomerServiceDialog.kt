/*
 * Binds the customer-service dialog layout when CustomDialog inflates it: it wires three clicks,
 * colors the space label and dismiss button, and shows usable storage space. Every click handler
 * dismisses the dialog. The contact handler also opens WeChat customer service from the cached
 * init config, and the tips handler also calls SLApp.cache.disableDownloadErrorDialog.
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
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.user.login.WeChatHelper

class CustomerServiceDialog(private val context: Context) : CustomDialog.OnInflateListener {

  override fun inflate(dialog: DialogInterface, view: View) {
    val tvNotTips = view.findViewById<TextView>(R.id.tv_not_tips)
    val rtvDismiss = view.findViewById<RTextView>(R.id.rtv_dismiss)
    val tvKf = view.findViewById<TextView>(R.id.tv_kf)
    val tvUsableSpace = view.findViewById<TextView>(R.id.tv_usable_space)

    tvNotTips.setOnClickListener { onTipsClick(dialog, it) }
    rtvDismiss.setOnClickListener { dismissDialog(dialog, it) }
    tvKf.setOnClickListener { onContactClick(context, dialog, it) }

    // Both the label and the dismiss button background take common_blue, resolved from its
    // resource id by getColorRes.
    tvUsableSpace.setTextColor(getColorRes(R.color.common_blue))
    rtvDismiss.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
    // The usable-space text is read from FileUtils2 once, at inflate time, so it does not update
    // while the dialog stays open.
    tvUsableSpace.text = "可用空间(" + FileUtils2.getUsableSpaceText() + ")"
  }

  companion object {

    private fun dismissDialog(dialog: DialogInterface, view: View) {
      dialog.dismiss()
    }

    private fun onContactClick(context: Context, dialog: DialogInterface, view: View) {
      // If the cached config or its weixin entry is missing, empty code and url are passed.
      WeChatHelper
          .openCustomerService(context, AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(), AppConfig.getCachedInitConfig()?.weixin?.url.orEmpty())
      dialog.dismiss()
    }

    /**
     * Dismisses before touching the cache, so the dialog is already closed by the time
     * disableDownloadErrorDialog runs.
     */
    private fun onTipsClick(dialog: DialogInterface, view: View) {
      dialog.dismiss()
      SLApp.cache.disableDownloadErrorDialog()
    }

  }
}
