/*
 * Runs the wrapped listener first, when one is set, then calls AppUtils2.uninstallApp with the
 * stored context and text.
 */
package com.lorvivik.mwzs.utils

import android.content.Context
import android.view.View

internal class CopyClickListener(
    private val listener: View.OnClickListener?,
    private val context: Context,
    private val text: String
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        listener?.onClick(view)
        AppUtils2.uninstallApp(context, text)
    }

}
