/*
 * Returns a new HomeMyMiddleTypeAdapter on every call, so callers never share one.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.ui.mine.adapter.HomeMyMiddleTypeAdapter

object MiddleTypeAdapterFactory : () -> HomeMyMiddleTypeAdapter {
    override fun invoke(): HomeMyMiddleTypeAdapter = HomeMyMiddleTypeAdapter()
}
