/*
 * Function object that builds the report request each time it is invoked. It passes the content
 * and comment ids and report type it was given, plus the activity's report source and the text
 * typed into the et_content field. The returned Observable is only built here; the caller
 * subscribes to it.
 */
package com.lorvivik.mwzs.ui.game.detail.qu

import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class SubmitReportCall(private val contentId: String, private val cmtId: String, private val reportType: String, private val activity: GameQuOrCmtReportActivity) : () -> Observable<DataResp<Any>> {

    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.reportQuOrCmt(
                contentId,
                cmtId,
                reportType,
                activity.reportSource,
                this.activity.findViewById<REditText>(R.id.et_content).text.toString().trim()
        )
    }
}
