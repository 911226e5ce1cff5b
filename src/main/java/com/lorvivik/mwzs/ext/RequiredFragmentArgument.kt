/*
 * Non-null Fragment argument delegate that reads the arguments entry named after the property and
 * throws when it is missing; writes create the Bundle first if needed.
 */
package com.lorvivik.mwzs.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RequiredFragmentArgument<T : Any> : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Casting to nullable T lets a missing key reach the elvis throw; the cast itself is
        // unchecked.
        return thisRef.arguments?.get(property.name) as T? ?: throw IllegalStateException(
            "Property ${property.name} could not be read"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        arguments.putValue(property.name, value)
    }
}
