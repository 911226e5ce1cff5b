/*
 * Declares callbacks signalling that search input or collect state changed.
 */
package com.lorvivik.mwzs.ui.game.detail.topic

interface TopicCallback {
    fun onSearchChanged()
    fun onCollectChanged()
}
