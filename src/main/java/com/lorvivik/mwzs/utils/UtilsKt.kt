package com.lorvivik.mwzs.utils

import android.content.Context
import com.lorvivik.mwzs.entity.event.Event

/*
 * Top-level forms of the utils that callers use without an object: events, logs, sizes and
 * styled text.
 */

/** Posts [event] on the app's event bus. */
fun postEvent(event: Event<*>) = EventBusUtils.postEvent(event)

/** Posts an event with the action [id] and [data]. */
fun <T> postEvent(id: Int, data: T? = null) = EventBusUtils.postEvent(Event(id, data))

fun logInfo(tag: String, msg: String?) = LogUtils.i(tag, msg)

fun logw(tag: String, msg: String?) = LogUtils.w(tag, msg)

/** dp to pixels with this context's display density. */
fun Context.dip2px(dp: Float): Int = DensityUtils.dp2px(this, dp)

fun dp2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)

fun getScreenWidth(): Int = DensityUtils.getScreenWidth()

/** Styled text that starts with [text] (SpanUtils). */
fun builder(text: CharSequence): SpanUtils.SpanBuilder = SpanUtils.with(text)

fun CharSequence.with(): SpanUtils.SpanBuilder = SpanUtils.with(this)

fun CharSequence.toSpan(): SpanUtils.SpanBuilder = SpanUtils.with(this)
