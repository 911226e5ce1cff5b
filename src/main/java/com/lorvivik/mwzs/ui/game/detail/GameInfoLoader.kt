/*
 * Supplies the game-info request for the activity's game; the id goes through CryptoUtils.encode
 * first, unlike the report-status request, which sends it unchanged.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import io.reactivex.Observable

internal class GameInfoLoader(private val activity: GameDetailActivity) :
    Function0<Observable<DataResp<GameInfo>>> {

    override fun invoke(): Observable<DataResp<GameInfo>> =
        ApiManager.getInstance().userService.getGameInfo(
            CryptoUtils.encode(activity.getGameId())
        )

}
