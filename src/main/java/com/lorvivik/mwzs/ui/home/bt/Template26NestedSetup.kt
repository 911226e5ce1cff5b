/*
 * Fills a nested game list for one home section. Each call builds a new Template26Adapter from the
 * download field of every entry in entity.list, and item taps go to the parent adapter's
 * GameItemClickListener, built for this adapter and section.
 */
package com.lorvivik.mwzs.ui.home.bt

import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback

/**
 * Setup helper for Template26 nested RecyclerView.
 */
internal class Template26NestedSetup(
    private val entity: FragEntity,
    private val adapter: MainHomeBTAdapter
) : (RecyclerView) -> Unit {

    override fun invoke(recyclerView: RecyclerView) {
        setupNestedRecycler(recyclerView)
    }

    fun setupNestedRecycler(recyclerView: RecyclerView) {
        val nestedAdapter = Template26Adapter()
        nestedAdapter.setNewDiffData(GameEntityDiffCallback(entity.list?.map { it.download }))
        nestedAdapter.setOnItemClickListener(adapter.GameItemClickListener(nestedAdapter, entity))
        recyclerView.adapter = nestedAdapter
    }
}
