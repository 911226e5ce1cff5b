package com.lorvivik.mwzs.ext

import android.app.Activity
import android.os.Bundle
import kotlin.properties.ReadOnlyProperty

/** An intent extra of the activity, named like the property; [value] when the intent has none. */
@Suppress("UNCHECKED_CAST")
fun <T> intentExtraOrDefault(value: T? = null): ReadOnlyProperty<Activity, T> =
    ReadOnlyProperty { thisRef, property -> (thisRef.intent?.extras?.getBundleValue<T>(property.name) ?: value) as T }

/**
 * The cast is unchecked, so a wrong T is not caught here but only where the value is used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getBundleValue(key: String): T? = this[key] as T?

fun <T> intentExtra(): ActivityExtraDelegate<T> = ActivityExtraDelegate()

/** An intent extra of the activity, named like the property; [default] when the intent has none. */
fun <T> intentExtra(default: T): ActivityExtraWithDefault<T> = ActivityExtraWithDefault(default)
