/*
 * Hosts two pages of games, played and collected, under a tab indicator and passes one event id,
 * received as an intent extra, to both pages and to the search screen. start writes the id under
 * EXTRA_EVENT_ID, and the activity reads it back lazily. Tab titles and pager fragments are
 * matched by position.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper

import kotlinx.android.synthetic.main.activity_recommend_game.*

class RecommendGameActivity : BaseActivity() {

    companion object {
        /**
         * The same key is used for the intent extra and for the search fragment's bundle.
         */
        private const val EXTRA_EVENT_ID = "eventId"

        fun start(context: Context, eventId: String = "") {
            context.startActivity(Intent(context, RecommendGameActivity::class.java).apply {
                putExtra(EXTRA_EVENT_ID, eventId)
            })
        }
    }

    // Read on first use in initView; it is null if the intent has no such extra.
    private val eventId by lazy { intent.getStringExtra(EXTRA_EVENT_ID) }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_game
    }

    override fun initView() {
        iv_back.setOnClickListener { onBackClick() }
        et_search.setOnClickListener { openSearchFragment() }
        view_pager.apply {
            // A limit of 2 keeps both pages in memory when switching tabs.
            offscreenPageLimit = 2

            // Fragment order must match the title list below: played first, collected second.
            adapter = CommonPagerAdapter(
                supportFragmentManager,
                listOf(
                    RecommendPlayedGameListFragment.newInstance().apply {
                        // A null id becomes an empty string before it reaches either fragment.
                        sourceName = eventId ?: ""
                    },
                    RecommendFollowGameListFragment.newInstance().apply {
                        setEventId(eventId ?: "")
                    }))
        }

        MagicIndicatorHelper.setupCharSeqWithOffset(
            baseActivity,
            indicator,
            view_pager,
            mutableListOf<CharSequence>("玩过", "收藏"), 14f
        )

        // Opens on the first tab, played.
        view_pager.currentItem = 0
    }

    private fun openSearchFragment() {
        FrgContainerActivity.launcher.startWithActivity(
            baseActivity,
            RecommendGameSearchFragment::class.java.name,
            Bundle().apply {
                // Unlike the fragments, the search screen gets the raw id, which may be null.
                putString(EXTRA_EVENT_ID, eventId)
            })
    }

    override fun initData() {

        // empty
    }

    private fun onBackClick() = finish()

}
