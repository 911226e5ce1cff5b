/*
 * Builds the request that posts a reply with the given id and content.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

class ReplyRequest(private val id: String, private val content: String, private val type: String?) : () -> Observable<DataResp<Any>> {
    override fun invoke(): Observable<DataResp<Any>> {
        val gameApi = ApiManager.getInstance().userService
        // A null type is sent as "0".
        return gameApi.createInventoryCmtReply(id, content, type ?: "0")
    }
}
