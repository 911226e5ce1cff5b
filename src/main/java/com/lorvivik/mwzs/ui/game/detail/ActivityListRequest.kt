package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.entity.ActivityDataEntity
import com.lorvivik.mwzs.entity.DataResp
import io.reactivex.Observable

/**
 * gameId and sign come from the caller; the activity only decides the platform.
 */
internal class ActivityListRequest(private val gameId: String, private val sign: String, private val activity: GameDetailActivity) : Function0<Observable<DataResp<ActivityDataEntity>>> {
    override fun invoke(): Observable<DataResp<ActivityDataEntity>> {
        // Platform code is 1 for an SDK game, otherwise 2.
        val actPlatform = if (activity.mGameInfo.isSDKGame) 1 else 2
        // the fifth parameter keeps its default value
        return RetrofitClient.api.getActivityList(1, gameId, sign, actPlatform, status = 0)
    }
}
