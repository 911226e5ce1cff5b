/*
 * Creates a fresh UpdateAdapter each time it is invoked, serving as the fragment's lazy adapter
 * initializer.
 */
package com.lorvivik.mwzs.ui.mine.update

class AdapterFactory(val fragment: MineGameUpdateFragment) : () -> UpdateAdapter {
    override fun invoke(): UpdateAdapter {
       return UpdateAdapter()
    }
}
