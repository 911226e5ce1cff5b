/*
 * Sends the collected multipart fields to the sensitive-content check endpoint and returns its
 * response stream. CreateRequestLauncher uses it as the create request.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.SensitiveEntity
import io.reactivex.Observable
import okhttp3.RequestBody

internal class SensitiveCheckRequest(
    private val params: LinkedHashMap<String, RequestBody>,
) : () -> Observable<DataResp<SensitiveEntity>> {

    override fun invoke(): Observable<DataResp<SensitiveEntity>> =
        ApiManager.getInstance().getUserService().checkSensitive(params)
}
