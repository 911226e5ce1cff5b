/*
 * Property delegate that stores a value under a fixed key through SharedPrefs, so the default's
 * runtime type decides which preference type is read.
 */
package com.lorvivik.mwzs.utils.sp

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PrefDelegate<T>(private val key: String, private val defaultValue: T) :
        ReadWriteProperty<Any?, T> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        SharedPrefs.put(key, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return SharedPrefs.get(key, defaultValue)
    }
}
