/*
 * Wraps the real-name verification call so it can run later. Each call reads name.element at that
 * moment, so a name changed through the shared Ref after construction is the one that gets sent.
 */
package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.IdCardAddictionEntity
import kotlin.jvm.internal.Ref
import io.reactivex.Observable

class IdCardVerifyRequest(
    val name: Ref.ObjectRef<String>,
    val idNumber: String,
    val signSource: String,
    val deep: String
) :
    () -> Observable<DataResp<IdCardAddictionEntity>> {
    override fun invoke(): Observable<DataResp<IdCardAddictionEntity>> {
        return ApiManager.instance.authService.realName(
            real_name = name.element,
            id_card = idNumber,
            sign = Md5Util.MD5(signSource)
        )
    }
}
