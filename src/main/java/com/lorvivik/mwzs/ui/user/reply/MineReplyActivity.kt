/*
 * Shows the user's Q&A in a three-page pager with a tab indicator, where page i pairs with
 * titles[i]. start() passes an optional initial page as the "position" extra, which initView reads
 * to pick the opening page. updateTabCount swaps one title for a version with a count and then
 * tells the indicator's navigator to redraw.
 */
package com.lorvivik.mwzs.ui.user.reply

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.user.qu.MineFollowQuFragment
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.activity_common_tab.*

/**
 * ================================================
 * 功    能：我的回复
 * ================================================
 */
class MineReplyActivity : BaseActivity() {

    // Mutable so that updateTabCount can replace a single entry; the index order matches the
    // fragment order passed to the adapter.
    private val titles: MutableList<CharSequence> = mutableListOf("回答", "评论", "关注")

    override fun getLayoutId(): Int = R.layout.activity_common_tab

    override fun initView() {
        setTitle("我的问答")
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager,
            listOf(
                MyQuCmtFragment.newInstance(),
                MyQuCmtReplyFragment.newInstance(),
                MineFollowQuFragment()
            )
        )
        MagicIndicatorHelper.setupCharSeqWithOffset(mActivity, indicator,view_pager, titles, 14f)
        // With only three pages, a limit of 3 keeps every fragment alive while switching tabs.
        view_pager.offscreenPageLimit = 3
        view_pager.currentItem = intent.getIntExtra("position", 0)
    }


    companion object {
        /**
         * position defaults to 0, which opens the first tab.
         */
        fun start(context: Context, position: Int = 0) {
            context.startActivity(Intent(context, MineReplyActivity::class.java).putExtra("position", position))
        }
    }

    /**
     * Replaces the title of the given tab with one showing the count, then refreshes the indicator.
     */
    fun updateTabCount(tabIndex: Int, count: Int) {
        // An index other than 0–2 matches no branch, so the titles stay unchanged, but the
        // navigator below is still refreshed.
        when (tabIndex) {
            0 -> {
                titles.removeAt(0)
                // With count 5 the title becomes "回答 5" with the number drawn at 0.8 proportion;
                // count 0 restores the plain title.
                titles.add(0, if (count == 0) "回答" else SpanUtils.with("回答 ").append(count.toString()).setProportion(0.8f).create())
            }

            1 -> {
                titles.removeAt(1)
                titles.add(1, if (count == 0) "评论" else SpanUtils.with("评论 ").append(count.toString()).setProportion(0.8f).create())
            }

            2 -> {
                titles.removeAt(2)
                titles.add(2, if (count == 0) "关注" else SpanUtils.with("关注 ").append(count.toString()).setProportion(0.8f).create())
            }
        }

        indicator.navigator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
        indicator.navigator.notifyDataSetChanged()
    }

}
