/*
 * Sets the fragment's game-update red dot to the flag z each time it is invoked.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.utils.cache.CacheStore

class DataSetUpdater(private val fragment: MainMyFragment) : (List<CacheStore.GameUpdateReadEntity>, Boolean) -> Unit {
    override fun invoke(dataSet: List<CacheStore.GameUpdateReadEntity>, z: Boolean) = updateRedDot(dataSet, z)

    private fun updateRedDot(dataSet: List<CacheStore.GameUpdateReadEntity>, z: Boolean) {
        // If gameUpdateRedDot is null, the call does nothing and no dot state changes.
        fragment.gameUpdateRedDot?.let { fragment.setRedDotVisible(it, z)
}
    }
}
