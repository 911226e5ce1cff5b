/*
 * Callback contract that supplies scroll positions to home sub-pages.
 */
package com.lorvivik.mwzs.ui.home.base

interface PositionListener {

    fun onPositionChanged(position: Int)
}
