/*
 * Shows a tabbed list of game fragments for one position and passes sort and filter changes on to
 * those fragments. launch stores the extras that the lazy properties read. initView wires the sort
 * switch, the filter popup and the page listener. initData then runs one of two tag requests,
 * chosen by fromWhere, and fills titleList and baseFragments in the same index order before
 * attaching an adapter. refreshFragments does nothing until that request has succeeded.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.entity.GameFilterTagEntity
import com.lorvivik.mwzs.entity.FrgGameFilterTagEntity
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ext.restoreCurrentItem
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.game.FilterRefreshListener
import com.lorvivik.mwzs.ui.home.mod.CateFilterPopup
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_game_frag_filter_list.*

class GameFragFilterListActivity : BaseActivity() {

    // The five filter ids start at 0 and are overwritten together by the popup callback. They are
    // also passed back into the popup, so it opens on the current selection.
    var cateId = 0
    var genreId = 0
    var yearId = 0
    var sortId = 0
    var priceId = 0

    // Holds SORT_DEFAULT or SORT_CHECKED, depending on the checked state of svSort.
    var sortOrder = SORT_DEFAULT

    // contentLayoutEnabled returns this constant, so it is always true.
    private val enabled: Boolean = true

    private val positionId: String? by lazy {
        intent.getStringExtra(KEY_POSITION_ID)
    }

    private val fragName: String? by lazy {
        intent.getStringExtra(KEY_FRAG_NAME)
    }

    private val fragTemplate: Int by lazy {
        intent.getIntExtra(KEY_FRAG_TEMPLATE, 0)
    }

    private val fragId: String? by lazy {
        intent.getStringExtra(KEY_FRAG_ID)
    }

    private val fromWhere: Int by lazy {
        // An absent extra falls back to FROM_WHERE_DEFAULT.
        intent.getIntExtra(KEY_FROM_WHERE, FROM_WHERE_DEFAULT)
    }

    // Filled only in onSuccess, in step with titleList, so index i of both lists describes the
    // same tab.
    private lateinit var baseFragments: ArrayList<Fragment>

    private lateinit var titleList: ArrayList<String>

    override val contentLayoutEnabled: Boolean
        get() = enabled

    override fun getLayoutId(): Int {
        return R.layout.activity_game_frag_filter_list
    }

    override fun initView() {
        findViewById<View>(R.id.div_title).visibility = View.GONE
        setTitleText(fragName.toString())
        // Sets sortOrder from the switch's new state and then asks every loaded fragment to
        // refresh, so the new order reaches lists already on screen.
        svSort.setOnClickCheckedListener {
            sortOrder = if (svSort.isChecked) {
                SORT_CHECKED
            } else {
                SORT_DEFAULT
            }
            refreshFragments()
        }
        tv_filter.setOnClickListener {
            showFilterPopup()
        }
        viewPager.offscreenPageLimit
        viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only in the default mode does the title follow the selected tab; selecting page 2
            // shows titleList[2].
            override fun onPageSelected(position: Int) {
                if (FROM_WHERE_DEFAULT == fromWhere && titleList.isNotEmpty()) {
                    setTitleText(titleList[position])
                }
            }

        })
    }

    override fun initData() {


        // Without a positionId no request runs and baseFragments is never assigned.
        // refreshFragments then does nothing.
        if (positionId.isNullOrEmpty()) {
            return
        }

        // In non-default mode all tabs share fragId and differ only by tag id. In default mode
        // each returned entry becomes its own fragment id with tag "0".
        if (FROM_WHERE_DEFAULT != fromWhere) {
            launchRequest<List<GameFilterTagEntity>> {
                showLoading(false)
                request {
                    ApiManager.instance.getUserService().getGameFilterTags(positionId.toString(), fragId.toString())
                }

                onSuccess {
                    titleList = arrayListOf()
                    baseFragments = arrayListOf()

                    // A leading tab with tag id "0" and an empty label is always added first. A
                    // response with 3 tags therefore yields 4 tabs, where tabs 1 to 3 map to it[0]
                    // to it[2].
                    titleList.add("全部")
                    baseFragments.add(createGameFragment(fragId.toString(), "0", ""))

                    it.forEach {
                        titleList.add(it.tag_name)
                        baseFragments.add(createGameFragment(fragId.toString(), it.tag_id, it.tag_name))
                    }

                    viewPager.adapter = CommonPagerAdapter(supportFragmentManager, baseFragments, titleList)
                    MagicIndicatorHelper.setupBoldIndicatorDefault(activityContext, tabLayout, viewPager, titleList)
                }
            }
        } else {
            launchRequest<List<FrgGameFilterTagEntity>> {
                showLoading(false)
                request {
                    ApiManager.instance.getUserService().getFrgGameFilterTags(positionId.toString())
                }

                onSuccess {
                    titleList = arrayListOf()
                    baseFragments = arrayListOf()
                    // Stays 0 when no entry id equals fragId, so the first tab opens. For ids [a,
                    // b, c] with fragId b it becomes 1.
                    var currentIndex = 0
                    it.forEachIndexed { index, it ->
                        titleList.add(it.name)
                        baseFragments.add(createGameFragment(it.id, "0", it.name))
                        if (fragId == it.id) {
                            currentIndex = index
                        }
                    }

                    viewPager.restoreCurrentItem(currentIndex)
                    MagicIndicatorHelper.setupBoldIndicator(activityContext, tabLayout, viewPager, titleList, 6)
                    viewPager.adapter = CommonStateAdapter(supportFragmentManager, baseFragments, titleList)
                }
            }
        }
    }

    private fun showFilterPopup() {
        // Turns the label and icon blue while the popup is open; resetFilterTextColor reverts both
        // on dismiss.
        tv_filter.setTextColor(ContextCompat.getColor(activityContext, R.color.common_blue))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activityContext, R.drawable.ic_cate_filter_blue), null)
        val popup = CateFilterPopup(activityContext, genreId, cateId, yearId, priceId, sortId, false, true, true, true, -1)
        // The callback order is genre, price, cate, year, sort, which differs from the constructor
        // order. Each value is copied to its matching field before the refresh.
        popup.setOnFilterChangedListener { genreId, price, cateId, yearId, sortId ->
            this.genreId = genreId
            this.priceId = price
            this.cateId = cateId
            this.yearId = yearId
            this.sortId = sortId
            refreshFragments()
        }
        popup.setOnDismissListener {
            resetFilterTextColor()
        }
        popup.showAsDropDown(ll_filter)
    }

    private fun resetFilterTextColor() {
        tv_filter.setTextColor(ContextCompat.getColor(activityContext, R.color.text_color_option_light))
        tv_filter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activityContext, R.drawable.ic_cate_filter_gray), null)
    }

    // Does nothing until baseFragments is assigned, which happens only in a successful onSuccess.
    private fun refreshFragments() {
        if (!::baseFragments.isInitialized) {
            return
        }
        // Only fragments implementing FilterRefreshListener are told to refresh; others are
        // skipped.
        baseFragments.forEach {
            if (it is FilterRefreshListener) {
                it.refreshFilterResult()
            }
        }
    }

    // Each fragment gets its arguments from newBundle along with fragTemplate from the intent. A
    // null label becomes an empty string, and a null positionId becomes "".
    private fun createGameFragment(fragId: String, filterTag: String, gameLabel: String?): BaseFragment {
        val frg = GameFrgFilterListFragment()
        LogUtils.warning("活动", GameFrgFilterListFragment::class.java.name)
        frg.arguments = GameFrgFilterListFragment.newBundle(fragId, filterTag, fragTemplate, gameLabel.orEmpty(), positionId ?: "")
        return frg
    }

    companion object {
        const val KEY_FRAG_NAME = "key_frag_name"
        const val KEY_FRAG_ID = "key_frag_id"
        const val KEY_FRAG_TEMPLATE = "key_frag_template"
        const val KEY_POSITION_ID = "key_position_id"
        const val KEY_FROM_WHERE = "key_from_where"

        /**
         * Writes every extra that the lazy properties read. template and fromWhere default to 0
         * and FROM_WHERE_DEFAULT, which selects the getFrgGameFilterTags branch in initData.
         */
        fun launch(context: Context, name: String, frag_id: String, positionId: String, template: Int = 0, fromWhere: Int = FROM_WHERE_DEFAULT) {
            val intent = Intent(context, GameFragFilterListActivity::class.java)
            intent.putExtra(KEY_FRAG_NAME, name)
            intent.putExtra(KEY_FRAG_TEMPLATE, template)
            intent.putExtra(KEY_FRAG_ID, frag_id)
            intent.putExtra(KEY_POSITION_ID, positionId)
            intent.putExtra(KEY_FROM_WHERE, fromWhere)
            context.startActivity(intent)
        }

        /**
         * Sort values are strings, not ints; svSort switches between these two.
         */
        const val SORT_DEFAULT = "1"
        const val SORT_CHECKED = "2"

        const val FILTER_DEFAULT = "1"

        const val TAG_TYPE_ALL = "8"
        const val TAG_TYPE_TAG = "7"
        const val TAG_TYPE_GAME = "7"

        /**
         * fromWhere picks which tag request initData runs and whether page changes update the
         * title.
         */
        const val FROM_WHERE_DEFAULT = 1
        const val FROM_WHERE_POSITION = 2
    }
}
