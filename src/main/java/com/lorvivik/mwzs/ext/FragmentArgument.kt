/*
 * Stores the delegated value in the Fragment's arguments Bundle under the property name, and
 * returns null on reads when the key is absent.
 */
package com.lorvivik.mwzs.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment 参数委托，值可为 null
 */
class FragmentArgument<TK> : ReadWriteProperty<Fragment, TK?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): TK? {
        val bundleValue = thisRef.arguments?.get(property.name)
        // The cast is unchecked because TK is erased, so a value of another type fails only where
        // the caller uses it.
        return bundleValue as TK?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: TK?) {
        val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        val key = property.name
        // A null value removes the key instead of storing null, so the next read gets null because
        // the key is absent.
        if (value == null) arguments.remove(key) else arguments.putValue(key, value)
    }
}
