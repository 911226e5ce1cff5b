/*
 * Wraps the default EventBus instance to post events, either normally or as sticky events, and to
 * register and unregister subscribers. Each register call should be paired with an unregister over
 * the object's lifetime.
 */
package com.lorvivik.mwzs.utils

import com.lorvivik.mwzs.entity.event.Event
import org.greenrobot.eventbus.EventBus

/**
 *创建isSticky参数，是否使用粘性事件
 */
object EventBusUtils {

    @JvmStatic
    fun postEvent(event: Event<*>, isSticky: Boolean = false) {
        // The bus keeps a sticky event and delivers it again to subscribers that register later.
        if (isSticky) {
            EventBus.getDefault().postSticky(event)
        } else {
            EventBus.getDefault().post(event)
        }
    }

    /** The same as postEvent(event): a plain (not sticky) post. */
    @JvmStatic
    fun post(event: Event<*>) = postEvent(event)

    fun register(any: Any) {
        EventBus.getDefault().register(any)
    }

    fun unregister(any: Any) {
        EventBus.getDefault().unregister(any)
    }
}
