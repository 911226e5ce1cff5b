/*
 * Returns a new HomeMyTopTypeAdapter on every call, so callers never share one.
 */
package com.lorvivik.mwzs.ui.mine

import com.lorvivik.mwzs.ui.mine.adapter.HomeMyTopTypeAdapter

object TopTypeAdapterCreator : () -> HomeMyTopTypeAdapter {
    override fun invoke(): HomeMyTopTypeAdapter = HomeMyTopTypeAdapter()
}
