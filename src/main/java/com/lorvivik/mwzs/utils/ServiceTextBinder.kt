/*
 * Binds a dialog section whose prompt ends in a bold blue clickable phrase that opens customer
 * service through ServiceLinkSpan. It also wires a fix button that only dismisses the dialog.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes

/**
 * @description 封装人工客服点击事件监听
 */
internal class ServiceTextBinder(private val activity: Activity) : Function2<DialogInterface, View, Unit> {

	override fun invoke(dialogInterface: DialogInterface, view: View) = bindServiceText(dialogInterface, view)

	private fun bindServiceText(dialogInterface: DialogInterface, view: View) {
		val tvRengong: TextView = view.findViewById(R.id.tv_rengong)
		val tvFix: TextView = view.findViewById(R.id.tv_fix)
		// Set before the text so the ClickableSpan receives taps; without it, the span is drawn
		// but does nothing.
		tvRengong.movementMethod = LinkMovementMethod.getInstance()
		tvRengong.text = SpanUtils.with("如有其他问题，可联系")
				.append("人工客服").setBold()
				.setForegroundColor(getColorRes(R.color.common_blue))
				.setClickSpan(
						ServiceLinkSpan(activity)
				).create()
		// The fix button does nothing besides dismissing the dialog.
		tvFix.setOnClickListener { onDismissClick(dialogInterface, it) }
	}

	companion object {
		private fun onDismissClick(dialogInterface: DialogInterface, view: View) {
			dialogInterface.dismiss()
		}
	}

}
