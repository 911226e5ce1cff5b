/*
 * Builds the share request for the current game, encoding activity.mGameId with AesUtils before
 * passing it to the user service. The response type is the ShareEntity that ShareResultHandler
 * accepts.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.ShareEntity
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import io.reactivex.Observable

internal class GameDetailShareRequest(private val activity: GameDetailActivity) : Function0<Observable<DataResp<ShareEntity>>> {
    override fun invoke(): Observable<DataResp<ShareEntity>> {
        return ApiManager.getInstance().userService.getShare(CryptoUtils.encode(activity.mGameId))
    }
}
