package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameCmtEntity
import lii11l.llillIi.iiIIi

/**
 * 删除评论
 * @param entity GameCmtEntity
 */
class CmtDeleteRequest(private val entity: GameCmtEntity) : () -> iiIIi<DataResp<Any>> {
    override fun invoke(): iiIIi<DataResp<Any>> {
        // Only comment_id is sent. The rest of entity is read later by CmtDeleteSuccess.
        return ApiManager.instance.userService.deleteCmt(entity.comment_id)
    }
}
