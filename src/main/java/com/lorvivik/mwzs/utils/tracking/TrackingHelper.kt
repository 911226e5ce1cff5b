package com.lorvivik.mwzs.utils.tracking

import com.lorvivik.mwzs.SLApp
import com.umeng.analytics.MobclickAgent

/**
 * Analytics events about one game: the event id is the number as text, the game id its label.
 */
object TrackingHelper {

    @JvmStatic
    fun track(gameId: String, eventId: Int) {
        MobclickAgent.onEvent(SLApp.context, eventId.toString(), gameId)
    }
}
