package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.utils.CryptoUtils
import kotlin.jvm.functions.Function0
import lii11l.llillIi.iiIIi

internal class GameInfoLoader(private val activity: GameDetailActivity) :
    Function0<iiIIi<DataResp<GameInfo>>> {

    override fun invoke(): iiIIi<DataResp<GameInfo>> =
        ApiManager.getInstance().userService.getGameInfo(
            CryptoUtils.encode(activity.getGameId())
        )

}
