/*
 * Creates a new empty mutable map from key to text on every call.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

object DraftMapFactory : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = hashMapOf()
}
