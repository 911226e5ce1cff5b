/*
 * Hosts a two-page pager with a tab indicator. Page 0 is the tag-filtered speed-up list and page 1
 * is the user's own speed-up games. The position extra passed to start picks the page shown first.
 * The right-hand text button opens the pay screen.
 */
package com.lorvivik.mwzs.ui.game.speed_up

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.mine.speed_up.MySpeedUpGameListFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.activity_game_speed_up_tag_filter.*

class GameSpeedUpTagFilterActivity : BaseActivity() {
    // Tab labels are added in the same order as the pager's fragments, so each label matches its
    // page.
    private val titles: MutableList<CharSequence> = ArrayList()
    // Falls back to 0, the tag filter page, when the intent or the extra is missing.
    private val initialPosition by lazy { intent?.getIntExtra(EXTRA_POSITION, 0) ?: 0 }
    override fun initView() {

        iv_left.setOnClickListener(::onBackClick)
        tvRight.setVisible()
        tvRight.setOnClickListener(::onPayClick)

        // A limit of 2 covers both pages, so neither fragment is destroyed when switching tabs.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager, listOf(GameSpeedUpTagFilterFragment(), MySpeedUpGameListFragment())
        )
        indicator.setVisible()
        titles.run {
            add("加速专区")
            add("我的加速")
        }
        TabLayoutUtils.setupCharSeqIndicatorFull(
            activityContext,
            indicator,
            view_pager,
            titles,
            36f,
            resources.getDimension(R.dimen.sp_16)
        )
        // Applied last, after the adapter and indicator are set up; ViewPager clamps an
        // out-of-range index to a valid page.
        view_pager.currentItem = initialPosition
    }

    override fun getLayoutId(): Int = R.layout.activity_game_speed_up_tag_filter

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPayClick(view: View) {
        // When checkLogin returns false, nothing is started here.
        if (checkLogin()) {
            startActivity(Intent(this, GameSpeedUpPayActivity::class.java))
        }
    }

    companion object {
        const val EXTRA_POSITION = "position"
        fun start(context: Context, position: Int = 0) {
            Intent(context, GameSpeedUpTagFilterActivity::class.java).apply {
                putExtra(EXTRA_POSITION, position)
            }.run {
                context.startActivity(this)
            }
        }
    }

}
