/*
 * Lenient read-only delegate that looks up the intent extra keyed by the property name and falls
 * back to defaultValue, which is itself null unless given.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityExtraWithDefault<T>(private val defaultValue: T? = null) : ReadOnlyProperty<Activity, T?> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): T? {
        val bundleValue = thisRef.intent?.extras?.getBundleValue<T>(property.name)
        return bundleValue ?: defaultValue
    }
}
