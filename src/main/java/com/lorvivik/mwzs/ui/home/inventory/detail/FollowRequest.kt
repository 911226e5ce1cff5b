/*
 * Builds the follow-status request from the given status and the member_id in activity.detail.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class FollowRequest(
    private val status: Int,
    private val activity: InventoryDetailActivity
) : Lambda<Observable<DataResp<Any>>>(0), () -> Observable<DataResp<Any>> {

    override fun invoke(): Observable<DataResp<Any>> {
        // Kotlin's toString on a null value gives the text "null", so a missing detail or
        // member_id is sent as that text.
        return ApiManager.instance.authService.setFollowStatus(status, activity.detail?.member_id.toString())
    }
}
