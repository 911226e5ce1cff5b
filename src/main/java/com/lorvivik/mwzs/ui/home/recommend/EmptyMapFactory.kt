/*
 * Supplies a new empty mutable HashMap from String to Int on each call.
 */
package com.lorvivik.mwzs.ui.home.recommend

internal val EmptyMapFactory = { hashMapOf<String, Int>() }
