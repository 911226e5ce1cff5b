/*
 * Returns a new, empty String-to-String HashMap each time it is invoked.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

object CacheMapProvider : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = hashMapOf()
}
