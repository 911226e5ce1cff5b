/*
 * A wrap-content popup built from the uninstall layout. Tapping its uninstall text only shows a
 * toast with the text "uninstall"; it starts no uninstall.
 */
package com.lorvivik.mwzs.ui.mine.installed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.utils.ToastUtils

class UnInstallPopup(context: Context) : BasePopup(context, R.layout.popu_uninstall) {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView.findViewById<TextView>(R.id.tv_uninstall)
                .setOnClickListener { ToastUtils.showToast(context,"uninstall") }
    }

}
