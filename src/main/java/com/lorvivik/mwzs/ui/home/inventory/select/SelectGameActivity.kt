/*
 * Screen for choosing games: two tabs of played and followed game lists plus a search launcher,
 * all seeded with a comma-separated id list from the intent. Selection changes arrive as event-bus
 * events carrying a SelectedGameEntity. Each event updates both the running id list handed to
 * search and the set of games picked on this visit, then refreshes the count badge.
 */
package com.lorvivik.mwzs.ui.home.inventory.select

import android.os.Bundle
import android.view.View
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.home.inventory.search.InventorySearchFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_inventory_select_game.*

class SelectGameActivity : BaseActivity() {

    // Parsed once from the "ids" extra and null when that extra is absent, so every later use goes
    // through ?. and a missing list stays missing.
    private val ids by lazy { intent.getStringExtra("ids")?.`let` { str -> str.split(",").toMutableList() } }

    // Holds only games toggled on during this visit; the set ignores repeat adds and keeps
    // insertion order.
    private val gameIds: MutableSet<String> by lazy { LinkedHashSet<String>() }

    override fun isImmersive() = true

    override fun getLayoutId() = R.layout.activity_inventory_select_game

    override val eventBusEnabled = true

    private fun updateGameCount() {
        tv_game_count.setVisibleOrGone(gameIds.isNotEmpty())
        // For example, 120 selections show "99+" while 5 show "5".
        tv_game_count.text = if (gameIds.size > 99) "99+" else "${gameIds.size}"
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun openSearch() {
        ActionTracker.trackCreateInventoryAction(this, "进入搜索页选择游戏")
        FrgContainerActivity.launcher.startWithActivity(this, InventorySearchFragment::class.java.name, Bundle().apply {
            // Sends the current list, including games added through events, so search sees the
            // latest selection.
            putString("ids", ids?.joinToString(","))
            putInt("thisTimeCount", gameIds.size)
        })
    }

    private fun onSearchClicked(view: View) {
        openSearch()
    }

    override fun initView() {
        iv_back.setOnClickListener(this::onBackClicked)
        et_search.setOnClickListener(this::onSearchClicked)
        // A limit of 2 keeps both tab fragments alive while switching.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager, listOf(
                InventoryPlayedGameListFragment.newInstance(ids?.joinToString(",").toString()),
                InventoryFollowGameListFragment.newInstance(ids?.joinToString(",").toString())
            )
        )
        MagicIndicatorHelper.setupCharSeqWithOffset(this, indicator, view_pager, listOf("玩过", "收藏"), 14f)
        view_pager.currentItem = 0
    }

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isInventoryAddGame -> {
                val game = event.eventData as SelectedGameEntity
                if (game.selected) {
                    gameIds.add(game.id)
                    // The contains check keeps the list free of duplicates; with a null list
                    // nothing is added.
                    if (ids?.contains(game.id) == false) {
                        ids?.add(game.id)
                    }
                } else {
                    gameIds.remove(game.id)
                    ids?.remove(game.id)
                }
                updateGameCount()
            }
        }
    }
}
