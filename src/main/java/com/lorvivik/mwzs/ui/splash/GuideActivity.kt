/*
 * Shows a swipeable series of full-screen guide images and lets the user move on to the main
 * screen from the last one. initListeners wires the go button and then calls initViewPager.
 * initViewPager builds one ImageView per drawable into pageViews, and the adapter adds and removes
 * those views by position. A page-change listener shows the button only while the last page is
 * selected.
 */
package com.lorvivik.mwzs.ui.splash

import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity() {

    //存储引导页的数组
    private val pageViews = ArrayList<View>()
    // The image set is chosen once, when the activity is constructed: three drawables when
    // SLApp.isYybChannel() is true, otherwise four. Its size drives both the page count and the
    // last-page check.
    private val guideImages = if (SLApp.isYybChannel()) {
        arrayOf(R.drawable.guide_yyb1, R.drawable.guide_yyb2, R.drawable.guide_yyb3)
    } else {
        arrayOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4)
    }

    override fun getLayoutId() = R.layout.activity_guide

    override fun initListeners() {
        // Finishing after starting the main screen means that going back from the main screen does
        // not return here.
        btn_go.setOnClickListener {
            MainActivity.start(this)
            finish()
        }
        initViewPager()
    }

    /**
     *  加载ViewPager 生成引导页
     */
    private fun initViewPager() {
        // Views are added in array order, so each pageViews index matches a pager position.
        for (i in guideImages) {
            val imageView = ImageView(getActivityContext())
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(i)
            pageViews += imageView
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageSelected(position: Int) {
                // For example, with four images only position 3 shows the button. INVISIBLE hides
                // the button but keeps its layout space.
                btn_go.visibility = if (position == guideImages.size - 1) View.VISIBLE else View.INVISIBLE
            }
        })

        // 设置数据
        view_pager.adapter = object : PagerAdapter() {
            override fun getCount() = guideImages.size

            // instantiateItem returns the view itself as the page key, so the key and the view can
            // be compared directly.
            override fun isViewFromObject(arg0: View, arg1: Any) = arg0 == arg1

            // Only detaches the cached view. The same instance is added again when its page comes
            // back.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
                container.removeView(pageViews[position])

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pageViews[position])
                return pageViews[position]
            }
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
