/*
 * Thin wrapper over the default EventBus: subscribers register and unregister, and sendEvent or
 * postEvent delivers an Event to them.
 */
package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.entity.event.Event
import org.greenrobot.eventbus.EventBus

object EventUtils {
    fun register(any: Any) {
        EventBus.getDefault().register(any)
    }

    fun unregister(any: Any) {
        EventBus.getDefault().unregister(any)
    }

    fun sendEvent(event: Event<*>) {
        EventBus.getDefault().post(event)
    }

    /** The same as sendEvent(event). */
    fun postEvent(event: Event<*>) = sendEvent(event)
}
