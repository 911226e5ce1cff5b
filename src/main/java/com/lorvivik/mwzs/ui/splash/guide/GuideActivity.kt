/*
 * Shows a three-page swipeable walkthrough of full-screen images with a page indicator, and leaves
 * for the main screen through either the skip text or the button on the last page. initView wires
 * both exits first. It then calls initPages, which builds one ImageView per drawable into
 * viewList, registers the page listener and sets the adapter. Finally initIndicator binds the
 * indicator to the same pager. The adapter only hands out the prebuilt views in viewList by
 * position, so viewList has to be filled before the pager asks for pages.
 */
package com.lorvivik.mwzs.ui.splash.guide

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.GameNavigator
import kotlinx.android.synthetic.main.activity_guide.*

/**
 * @Description:    引导页面
 */
class GuideActivity : BaseActivity(){
    // Page views built once and indexed like guideImages; the adapter attaches and detaches these
    // same instances instead of creating new ones.
    private val viewList = ArrayList<View>()
    private val guideImages = arrayOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3)

    companion object {
        // Uses alpha_keep for both the enter and exit transition in place of the default
        // animation.
        fun start(context: Activity) {
            context.startActivity(Intent(context, GuideActivity::class.java))
            context.overridePendingTransition(R.anim.alpha_keep, R.anim.alpha_keep)
        }
    }

    private fun initPages() {
        guideImages.forEach {
            val view = ImageView(activityContext)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.setImageResource(it)
            viewList.add(view)
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // With three images the last index is 2, so only page 2 fades the button in; pages
                // 0 and 1 fade it out and hide it.
                if (position == guideImages.size - 1) {
                    btn_go.visible()
                    ViewAnimator.animate(btn_go).alpha(0f,1f).duration(100).start()
                } else {
                    // Fade the button out, then hide it once the animation has finished
                    ViewAnimator.animate(btn_go).alpha(1f,0f).duration(100).start()
                        .onStop { btn_go.invisible()}
                }

                // Skip is hidden exactly when the go button is shown, so each page has one way
                // out.
                tv_skip.visibility = if (position == guideImages.size - 1) View.INVISIBLE else View.VISIBLE
            }

        })

        view_pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return guideImages.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // instantiateItem returns the view itself as the page key, so comparing the view
                // with the key is enough.
                return view == obj
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Only detaches the view; it stays in viewList, so swiping back re-adds the same
                // instance.
                container.removeView(viewList[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }

        }
    }

    private fun initIndicator() {
        indicator_view.setSliderColor(Color.parseColor("#D7D7D8"), R.color.common_blue.getColorRes())
            .setSliderWidth(dp2pxWithoutContext(8f).toFloat(), dp2pxWithoutContext(16f).toFloat())
            .setSliderHeight(dp2pxWithoutContext(8f).toFloat())
            .setSlideMode(4)
            .setIndicatorStyle(4)
            .setupWithViewPager(view_pager)
    }

    override fun initView() {
        tv_skip.setOnClickListener {
            GameNavigator.openMainActivity(this)
            finish()
        }

        btn_go.setOnClickListener {
            GameNavigator.openMainActivity(this)
            finish()
        }

        initPages()
        // Runs after initPages, so the pager that setupWithViewPager binds to already has its
        // adapter.
        initIndicator()
    }

    override fun getLayoutId(): Int = R.layout.activity_guide
}
