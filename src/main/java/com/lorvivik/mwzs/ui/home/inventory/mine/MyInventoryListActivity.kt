/*
 * Shows two fragment pages in a swipeable pager with a tab indicator, and a toolbar icon that
 * opens the inventory square screen; initView wires the icon, the pager adapter and the indicator
 * in that order.
 */
package com.lorvivik.mwzs.ui.home.inventory.mine

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.home.inventory.square.InventorySquareActivity
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper

/**
 * 我的仓库列表activity
 */
class MyInventoryListActivity : BaseActivity(){
    /**
     * The layout must provide iv_right, view_pager and indicator, which initView looks up by id.
     */
    override fun getLayoutId() = R.layout.activity_my_inventory_list

    /**
     * v is unused; the parameter lets this method serve as the icon's click listener.
     */
    private fun openInventorySquare(v: View) {
        // Only the title argument is given; the others keep their defaults
        InventorySquareActivity.start(this, title = "")
    }

    override fun initView() {
        setTitle("")

        val ivRight = findViewById<ImageView>(R.id.iv_right)
        ivRight.setVisible()
        ivRight.setImageResource(R.drawable.ic_inventory_square_black)
        ivRight.setOnClickListener(this::openInventorySquare)

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        // Page 0 lists the user's inventories and page 1 lists collected topics.
        viewPager.adapter = CommonPagerAdapter(supportFragmentManager, listOf<BaseFragment>(
            MyInventoryListFragment(),
            MyCollectInventoryTopicFragment()
        ))

        // The two labels pair with the two pages by index, so adding a page needs a matching label
        // here.
        MagicIndicatorHelper.setupCharSeqWithOffset(activityContext, findViewById(R.id.indicator), findViewById(R.id.view_pager), listOf("", ""), 36f)
    }


}
