/*
 * Function object run after a report goes through: it shows a success message, then closes the
 * report activity.
 */
package com.lorvivik.mwzs.ui.game.detail.qu

import com.lorvivik.mwzs.ext.showMessage

class ReportSuccessAction(private val activity: GameQuOrCmtReportActivity) : () -> Unit {

    override fun invoke() {

        "举报成功！".showMessage()

        activity.finish()
    }
}
