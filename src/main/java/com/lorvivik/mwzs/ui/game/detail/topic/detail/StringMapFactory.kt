/*
 * Function object that returns a new, empty HashMap of strings on each invoke.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

internal object StringMapFactory : Function0<HashMap<String, String>> {
    override fun invoke(): HashMap<String, String> = HashMap()
}
