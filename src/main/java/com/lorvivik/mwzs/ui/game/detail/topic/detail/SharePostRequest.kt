package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import lii11l.llillIi.iiIIi

class SharePostRequest(private val activity: PostDetailActivity) : Function0<iiIIi<DataResp<Any>>> {
    /**
     * Reports a share of mPostEntity.id; the local count is raised only on success.
     */
    override fun invoke(): iiIIi<DataResp<Any>> = ApiManager.instance.gameApi.sharePost(activity.mPostEntity.id)
}
