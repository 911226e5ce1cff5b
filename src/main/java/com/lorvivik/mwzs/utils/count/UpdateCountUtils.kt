package com.lorvivik.mwzs.utils.count

import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * The number of games with an update, shown as the badge of the game manager.
 */
object UpdateCountUtils {

    @JvmStatic
    var updateCount: Int = 0
        private set

    /**
     * Keeps [count] and tells the game manager's tabs (GAME_MANAGER_TAB_SIZE_EVENT, sticky, so a
     * tab made later still gets it).
     */
    @JvmStatic
    fun setUpdateCount(count: Int) {
        updateCount = count
        EventBusUtils.postEvent(Event(Event.GAME_MANAGER_TAB_SIZE_EVENT, count), true)
    }
}
