/*
 * Builds the call that hides a comment. It passes the comment_id and the string "1" to
 * setCmtInvisible, while ReplyInvisibleRequest calls the same endpoint with "2".
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtEntity
import io.reactivex.Observable

/**
 * 评论详情页点击【设为不可见】按钮
 *
 * @param entity GameCmtEntity
 */
class CmtInvisibleRequest(private val entity: GameCmtEntity) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        return ApiManager.instance.userService.setCmtInvisible(entity.comment_id, "1")
    }

}
