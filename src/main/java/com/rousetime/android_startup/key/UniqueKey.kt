/*
 * Builds keys by prefixing a fixed namespace, so a class and its name match.
 */
package com.rousetime.android_startup.key

import com.rousetime.android_startup.Startup

private const val defaultKeyPrefix = "com.rousetime.android_startup.defaultKey"

fun String.getUniqueKey(): String = "$defaultKeyPrefix:$this"

/**
 * Uses the fully qualified class name, so "a.B".getUniqueKey() equals B's key.
 */
fun Class<out Startup<*>>.getUniqueKey(): String = "$defaultKeyPrefix:${this.name}"
