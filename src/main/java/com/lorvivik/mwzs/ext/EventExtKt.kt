/*
 * Wraps an id and an optional payload in an Event and posts it through EventBusUtils, while
 * postEvents posts each id-payload pair in argument order.
 */
package com.lorvivik.mwzs.ext

import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.EventBusUtils

fun <T> postEvents(vararg events: Pair<Int,T>) {
    events.forEach { event ->
        postEvent(event.first, event.second)
    }
}

fun <T> postEvent(id: Int, data: T? = null) {
    EventBusUtils.postEventTo(id, data)
}

fun <T> EventBusUtils.postEventTo(id: Int, data: T? = null) {
    postEvent(Event(id, data))
}
