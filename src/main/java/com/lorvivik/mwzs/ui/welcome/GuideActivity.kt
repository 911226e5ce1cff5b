/*
 * Shows a first-run guide as a swipeable pager of full-screen images, with a button that opens the
 * main screen and closes the guide. initView wires the button and then calls initViewPager.
 * initViewPager builds one ImageView per drawable into viewList, and the adapter attaches and
 * detaches those views by position. A page listener shows the button only on the last page.
 */
package com.lorvivik.mwzs.ui.welcome

import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.utils.CommonUtils
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity() {
    private val viewList = ArrayList<View>()
    // The channel check selects either three or four images; the page count and the last-page test
    // both come from this array's size.
    private val guideImgs = if (CommonUtils.chanelIsYYB())
        arrayOf(R.drawable.guide_yyb1, R.drawable.guide_yyb2, R.drawable.guide_yyb3)
    else
        arrayOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4)

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initView() {
        findViewById<RTextView>(R.id.btn_go).setOnClickListener {
            MainActivity.launch(this)
            finish()
        }
        initViewPager()
    }

    private fun initViewPager() {

        // Each view is built once and reused, so the adapter only adds and removes the same
        // instance for a given position.
        for (guideImg in guideImgs) {
            val iv = ImageView(mActivity)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setImageResource(guideImg)
            viewList.add(iv)
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // With four images, selecting page 3 (size - 1) shows the button, and pages 0 to 2
                // hide it; INVISIBLE keeps its layout space, so the layout does not shift.
                if (p0 == guideImgs.size - 1) {
                    findViewById<RTextView>(R.id.btn_go).visibility = View.VISIBLE
                } else {
                    findViewById<RTextView>(R.id.btn_go).visibility = View.INVISIBLE
                }
            }
        })

        view_pager.adapter = object : PagerAdapter() {

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the page view itself as its key, so an equality check
                // identifies the page.
                return view == `object`
            }

            override fun getCount(): Int {
                return guideImgs.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(viewList[position])
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, GuideActivity::class.java))
        }
    }
}
