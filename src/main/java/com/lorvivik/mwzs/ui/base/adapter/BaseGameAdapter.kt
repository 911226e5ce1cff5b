package com.lorvivik.mwzs.ui.base.adapter

/**
 * The single-layout list adapter under the name some screens use.
 */
typealias BaseGameAdapter<T> = BaseSingleItemAdapter<T>
