package com.rousetime.android_startup.key

import com.rousetime.android_startup.Illlll_2

private const val defaultKeyPrefix = "com.rousetime.android_startup.defaultKey"

/**
 * Both overloads add the same prefix, so a class and its name string give the same key,
 * "<prefix>:a.B" for class a.B.
 */
fun String.getUniqueKey(): String = "$defaultKeyPrefix:$this"

fun Class<out Illlll_2<*>>.getUniqueKey(): String = "$defaultKeyPrefix:${this.name}"
