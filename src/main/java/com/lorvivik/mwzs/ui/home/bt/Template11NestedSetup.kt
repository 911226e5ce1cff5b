package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.game.adapter.MPResourceHorAdapter
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

/**
 * Setup helper for Template11 nested RecyclerView.
 */
internal class Template11NestedSetup(
    private val entity: FragEntity,
    private val adapter: MainHomeBTAdapter
) : (RecyclerView) -> Unit {

    override fun invoke(recyclerView: RecyclerView) {
        setupNestedRecycler(recyclerView)
    }

    private fun onMpResourceClick(
        adapter: MainHomeBTAdapter,
        entity: FragEntity,
        mpAdapter: MPResourceHorAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reports entity.target_type as the fragment type.
        StatisticReporter.reportFragment(adapter.context, entity.target_type, entity.id)
        adapter.recordVisit(entity.id, entity.show_name)
        // position indexes the nested adapter's data, which holds each list item's resource in
        // order.
        MPResourceDetailActivity.launcher.start(adapter.context, mpAdapter.data[position].rid)
    }

    /**
     * Runs on every bind. The decoration count marks first setup, so the decoration is added once
     * per RecyclerView; adapter and data are set on every call, for the entity of this bind.
     */
    fun setupNestedRecycler(recyclerView: RecyclerView) {
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(16, 0))
        }
        val mpAdapter = MPResourceHorAdapter()
        mpAdapter.setNewDiffData(Template11MPDiffCallback(entity.list?.map { it.resource }))
        mpAdapter.setOnItemClickListener { baseAdapter, view, position ->
            onMpResourceClick(adapter, entity, mpAdapter, baseAdapter, view, position)
        }
        recyclerView.adapter = mpAdapter
    }
}
