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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.llillIi.Illlll_2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.llillIi.l11IIiI_2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.llillIi
import net.lucode.hackware.magicindicator.llI1i11ll.Ill11

class TabIndicatorAdapter internal constructor(
    private val titles: List<String>?,
    private val activity: GameDetailActivity,
    private val showGift: Boolean,
    private val badgeIndex: Int,
    private val count: Int,
    private val pager: ViewPager
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.llillIi.llillIi() {

    override fun llillIi(): Int {
        return titles?.size ?: 0;
    }

    override fun Ill11(context: Context): Illlll_2 {
        val indicator = LinePagerIndicator(context);
        indicator.setLineWidth(DensityUtils.dp(16f).toFloat())
        indicator.setLineHeight(DensityUtils.dp(2.5f).toFloat())
        indicator.setMode(2)
        indicator.setColors(activity.getSpeedUpStatus());
        indicator.setRoundRadius(Ill11.llillIi(context, 10.0).toFloat())
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
        return indicator;
    }

    override fun Illlll(context: Context, index: Int): l11IIiI_2 {
        val titleView = ScaleTransitionPagerTitleView(context);
        titleView.setNormalColor(activity.getGameStatus());
        titleView.setSelectedColor(activity.getSpeedUpStatus());
        titleView.setTextSize(DensityUtils.sp(context, context.resources.getDimension(R.dimen.sp_16)))
        titleView.text = titles?.get(index);
        titleView.setOnClickListener(View.OnClickListener {
            pager.currentItem = index;
        });
        val badgePagerTitleView = BadgePagerTitleView(context);
        badgePagerTitleView.setInnerPagerTitleView(titleView)
        if (showGift && index == 1) {
            val giftView = ImageView(context)
            giftView.setImageResource(R.drawable.ic_label_game_detail_gift)
            giftView.setPadding(0, 0, Ill11.llillIi(context, 10.0), Ill11.llillIi(context, 20.0))
            badgePagerTitleView.setBadgeView(giftView)
            badgePagerTitleView.setXBadgeRule(
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.Ill11(
                    llillIi.CONTENT_RIGHT, Ill11.llillIi(
                        context, 4.0
                    )
                )
            )
            badgePagerTitleView.setYBadgeRule(
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.Ill11(
                    llillIi.CONTENT_TOP, -Ill11.llillIi(context, 4.0)
                )
            )
        }
        if (index == badgeIndex) {
            activity.getTvYyView().setPadding(
                Ill11.llillIi(
                    context,
                    if (count < 10) 3.0 else 2.0
                ), Ill11.llillIi(context, if (count < 10) 0.1 else 0.0), Ill11.llillIi(
                    context,
                    if (count < 10) 3.0 else 2.0
                ), Ill11.llillIi(context, if (count < 10) 0.1 else 0.0)
            )
            activity.getTvYyView().text = count.toString()
            activity.getTvYyView().setTextSize(8f)
            activity.getTvYyView().helper!!.I11I1lil(activity.getCommentNum())
            activity.getTvYyView().helper?.ilIIll(if (count < 10) 20f else 12f)
            activity.getTvYyView().setTextColor(activity.getCommentCount())
            if (count <= 0) {
                activity.getTvYyView().visibility = View.GONE
            }
            badgePagerTitleView.setBadgeView(activity.getTvYyView())
            badgePagerTitleView.setXBadgeRule(
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.Ill11(
                    llillIi.CONTENT_RIGHT, Ill11.llillIi(
                        context, 3.0
                    )
                )
            )
            badgePagerTitleView.setYBadgeRule(
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.Ill11(
                    llillIi.CONTENT_TOP, -Ill11.llillIi(
                        context, 3.0
                    )
                )
            )
        }
        badgePagerTitleView.setAutoCancelBadge(false);
        return badgePagerTitleView;
    }
}
