/*
 * Click handler that shows a toast when info.isYyGameSuccess is set. Otherwise, if canBookYy
 * allows it, it casts the host to GameDetailActivity and opens its Yy book dialog, and if not, it
 * does nothing.
 */
package com.lorvivik.game2333.ui.game.detail.info

import android.view.View
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameInfo

class YyStatusClickListener(private val info: GameInfo, private val fragment: GameInfoFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (info.isYyGameSuccess) {
            fragment.showToast(fragment.getString(R.string.toast_yy_success_click))
        } else if (fragment.canBookYy()) {
            (fragment.baseActivity() as GameDetailActivity2).showYyBookDialog()
        }
    }
}
