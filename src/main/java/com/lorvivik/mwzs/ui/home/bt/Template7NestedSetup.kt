/*
 * Fills a nested horizontal list of downloadable resources for one home section. Each call ensures
 * the spacing decoration and builds a new adapter from the resource field of every entry in
 * entity.list. Item taps report the section, record the visit and open the resource detail screen.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.game.adapter.MPResourceHorDownloadAdapter
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

/**
 * Setup helper for Template7 nested RecyclerView.
 */
internal class Template7NestedSetup(
    private val entity: FragEntity,
    private val adapter: MainHomeBTAdapter
) : (RecyclerView) -> Unit {

    override fun invoke(recyclerView: RecyclerView) {
        setupNestedRecycler(recyclerView)
    }

    private fun onDownloadResourceClick(
        adapter: MainHomeBTAdapter,
        entity: FragEntity,
        mpAdapter: MPResourceHorDownloadAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        StatisticReporter.reportFragment(adapter.context, entity.frag_type, entity.id)
        adapter.recordVisit(entity.id, entity.show_name)
        // The rid comes from the adapter's own data at the tapped position, not from entity.list.
        MPResourceDetailActivity.launcher.start(adapter.context, mpAdapter.data[position].rid)
    }

    fun setupNestedRecycler(recyclerView: RecyclerView) {
        // A decoration is added only when none is present yet, so rebinding the same RecyclerView
        // does not stack spacing.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(16, 0))
        }
        val mpAdapter = MPResourceHorDownloadAdapter()
        mpAdapter.setNewDiffData(Template7MPDiffCallback(entity.list?.map { it.resource }))
        mpAdapter.setOnItemClickListener { baseAdapter, view, position ->
            onDownloadResourceClick(adapter, entity, mpAdapter, baseAdapter, view, position)
        }
        recyclerView.adapter = mpAdapter
    }
}
