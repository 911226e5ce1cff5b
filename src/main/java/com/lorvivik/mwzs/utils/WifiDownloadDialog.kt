/*
 * Fills a shared confirm layout with a mobile-data download warning and wires its buttons. Both
 * buttons dismiss the dialog before passing the clicked view to their listener.
 */
package com.lorvivik.mwzs.utils

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ext.getColorRes

class WifiDownloadDialog(val okClickListener: (View) -> Unit, val cancelClickListener: (View) -> Unit) :
    (DialogInterface, View) -> Unit {
    override fun invoke(dialog: DialogInterface, v: View) {
        val title = v.findViewById<TextView>(com.lorvivik.libumeng.R.id.tv_title)
        val contentText = v.findViewById<TextView>(R.id.tv_content)
        val okText = v.findViewById<TextView>(R.id.tv_ok)
        val cancelText = v.findViewById<TextView>(R.id.tv_cancel)
        title.text = "网络下载提示"
        okText.text = "流量下载"
        okText.setTextColor(getColorRes(R.color.common_blue))
        contentText.text = "当前非WiFi网络环境，下载游戏将消耗手机流量，是否继续下载？"
        okText.setOnClickListener {
            // Only choosing mobile-data download turns off showMobileDataTip in the app cache.
            // Cancelling leaves it unchanged.
            SLApp.cache.showMobileDataTip = false
            dialog.dismiss()
            okClickListener.invoke(it)
        }
        cancelText.setOnClickListener {
            dialog.dismiss()
            cancelClickListener.invoke(it)
        }
    }
}
