/*
 * Read-only delegate that looks up the Activity's intent extra keyed by the property name,
 * throwing IllegalStateException if the intent, its extras or the value is null.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityExtraDelegate<T> : ReadOnlyProperty<Activity, T> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        val bundleValue = thisRef.intent?.extras?.getBundleValue<T>(property.name)
        return bundleValue ?: throw IllegalStateException(
            "Property ${property.name} could not be read"
        )
    }
}
