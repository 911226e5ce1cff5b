/*
 * An initializer that leaves the nested RecyclerView untouched. Being an object, it uses one
 * shared instance.
 */
package com.lorvivik.mwzs.ui.home.recommend

import androidx.recyclerview.widget.RecyclerView

internal object NoopNestedInit : (RecyclerView) -> Unit {

    override fun invoke(v: RecyclerView) {
        configureNestedRecycler(v)
    }

    private fun configureNestedRecycler(v: RecyclerView) {
        // no-op
    }
}
