/*
 * Builds the tab strip for the detail pager. It makes one scaling title per entry in titles and a
 * line indicator in the activity's selected colour. A gift icon badge goes on index 1 when
 * showGift is set, and the activity's shared commentBadge, showing count, goes on badgeIndex.
 * Tapping a title moves the pager to that index.
 */
package com.lorvivik.mwzs.ui.game.detail

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.witget.indicator.titles.ScaleTransitionPagerTitleView
import com.lorvivik.mwzs.utils.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import net.lucode.hackware.magicindicator.buildins.UIUtil

class TabIndicatorAdapter internal constructor(
    private val titles: List<String>?,
    private val activity: GameDetailActivity,
    private val showGift: Boolean,
    private val badgeIndex: Int,
    private val count: Int,
    private val pager: ViewPager
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // Null titles give an empty strip.
        return titles?.size ?: 0;
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context);
        indicator.setLineWidth(DensityUtils.dp(16f).toFloat())
        indicator.setLineHeight(DensityUtils.dp(2.5f).toFloat())
        indicator.setMode(2)
        indicator.setColors(activity.selectedTabColor);
        indicator.setRoundRadius(UIUtil.dip2px(context, 10.0).toFloat())
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        return indicator;
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context);
        titleView.setNormalColor(activity.normalTabColor);
        titleView.setSelectedColor(activity.selectedTabColor);
        titleView.setTextSize(DensityUtils.sp(context, context.resources.getDimension(R.dimen.sp_16)))
        titleView.text = titles?.get(index);
        // index is captured per title, so each click selects its own page.
        titleView.setOnClickListener(View.OnClickListener {
            pager.currentItem = index;
        });
        // The title is wrapped in a BadgePagerTitleView so either badge can be attached; without a
        // badge it shows only the title.
        val badgePagerTitleView = BadgePagerTitleView(context);
        badgePagerTitleView.setInnerPagerTitleView(titleView)
        // The gift icon is fixed to the second tab. Its right and bottom padding shift it inside
        // the badge, and the rules place it 4dp right of the content and 4dp above its top.
        if (showGift && index == 1) {
            val giftView = ImageView(context)
            giftView.setImageResource(R.drawable.ic_label_game_detail_gift)
            giftView.setPadding(0, 0, UIUtil.dip2px(context, 10.0), UIUtil.dip2px(context, 20.0))
            badgePagerTitleView.setBadgeView(giftView)
            badgePagerTitleView.setXBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(
                        context, 4.0
                    )
                )
            )
            badgePagerTitleView.setYBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 4.0)
                )
            )
        }
        // If badgeIndex is 1 while showGift is set, this block replaces the gift badge, since
        // setBadgeView is called again.
        if (index == badgeIndex) {
            // Counts below 10 get 3dp side and 0.1dp vertical padding with corner radius 20. Other
            // counts get 2dp and 0dp with radius 12, so count 7 gets 3dp side padding and count 25
            // gets 2dp.
            activity.commentBadge.setPadding(
                UIUtil.dip2px(
                    context,
                    if (count < 10) 3.0 else 2.0
                ), UIUtil.dip2px(context, if (count < 10) 0.1 else 0.0), UIUtil.dip2px(
                    context,
                    if (count < 10) 3.0 else 2.0
                ), UIUtil.dip2px(context, if (count < 10) 0.1 else 0.0)
            )
            // commentBadge belongs to the activity, so these settings change that shared view
            // rather than a new one.
            activity.commentBadge.text = count.toString()
            activity.commentBadge.setTextSize(8f)
            activity.commentBadge.helper!!.setBackgroundColorNormal(activity.badgeBackgroundColor)
            activity.commentBadge.helper?.setCornerRadius(if (count < 10) 20f else 12f)
            activity.commentBadge.setTextColor(activity.badgeTextColor)
            // Zero or negative counts hide the badge, while it stays attached to the title.
            if (count <= 0) {
                activity.commentBadge.visibility = View.GONE
            }
            badgePagerTitleView.setBadgeView(activity.commentBadge)
            badgePagerTitleView.setXBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(
                        context, 3.0
                    )
                )
            )
            badgePagerTitleView.setYBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(
                        context, 3.0
                    )
                )
            )
        }
        // Badges stay after their tab is selected instead of being removed on selection.
        badgePagerTitleView.setAutoCancelBadge(false);
        return badgePagerTitleView;
    }
}
