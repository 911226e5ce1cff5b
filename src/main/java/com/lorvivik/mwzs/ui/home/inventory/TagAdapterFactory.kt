/*
 * Creates a new, empty TagListAdapter on each invocation.
 */
package com.lorvivik.mwzs.ui.home.inventory

object TagAdapterFactory : () -> TagListAdapter {
    override fun invoke(): TagListAdapter {
        return TagListAdapter()
    }
}
