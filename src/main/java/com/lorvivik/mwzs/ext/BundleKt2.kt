/*
 * Creates fragment argument holders and writes a supported value into a Bundle by its runtime
 * type.
 */
package com.lorvivik.mwzs.ext

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun <T>argumentNullable() = FragmentArgument<T>()

fun <T : Any>argument() = RequiredFragmentArgument<T>()

@Suppress("UNCHECKED_CAST")
fun <T> Bundle.putValue(key: String, o: T) {
    // Branch order matters: String is tested before CharSequence and Serializable, ByteArray
    // before Serializable, and Bundle before Parcelable, so each value reaches its most specific
    // put; null or any other type throws IllegalStateException.
    when (o) {
        is Boolean -> putBoolean(key, o)
        is String -> putString(key, o as String)
        is Int -> putInt(key, o as Int)
        is Short -> putShort(key, o as Short)
        is Long -> putLong(key, o as Long)
        is Byte -> putByte(key, o as Byte)
        is ByteArray -> putByteArray(key, o as ByteArray)
        is Char -> putChar(key, o as Char)
        is CharArray -> putCharArray(key, o as CharArray)
        is CharSequence -> putCharSequence(key, o as CharSequence)
        is Float -> putFloat(key, o as Float)
        is Bundle -> putBundle(key, o as Bundle)
        is Parcelable -> putParcelable(key, o)
        is Serializable -> putSerializable(key, o)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}
