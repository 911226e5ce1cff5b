/*
 * Builds the request for a game's other version URLs. It sends the fragment's game id, encoded
 * with AesUtils.encode, through the general API service. mGameInfo is read each time invoke runs,
 * so it must be set first.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.utils.crypto.AesUtils
import io.reactivex.Observable

internal class TitleUrlRequest(
    private val fragment: GameInfoFragment
) : () -> Observable<DataResp<List<GameInfo.TitleUrlEntity>>> {

    override fun invoke(): Observable<DataResp<List<GameInfo.TitleUrlEntity>>> {
        val api = ApiClient.getInstance().getGeneralService()
        return api.getTitleUrlList(AesUtils.encode(fragment.mGameInfo.id))
    }
}
