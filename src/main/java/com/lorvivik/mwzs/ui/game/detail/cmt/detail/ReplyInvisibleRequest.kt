/*
 * Builds the call that hides a reply. It passes the given id and the string "2" to
 * setCmtInvisible.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

/**
 * 评论详情中的回复，点击设为不可见
 *
 */
class ReplyInvisibleRequest(private val commentId: String) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.setCmtInvisible(commentId, "2")
    }
}
