/*
 * Shows a ranking screen built from a RankTabEntity passed in through newInstance: a horizontal
 * list of foreign categories from foreign_top, and a tabbed ViewPager with one child fragment per
 * mw_top entry. initData builds the pages, selects the tab whose type matches the shared
 * selectedType, and sets the tip text. Event-bus events then jump to a tab by type or record a
 * per-position update date in dateArray. Page changes read dateArray for the date label, swap the
 * tip text and report an analytics event. The popup opened from the date label shows whatever
 * updateDate and updateTips hold at the moment it is clicked.
 */
package com.lorvivik.mwzs.ui.rank

import android.util.SparseArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.RankTabEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.RankUpdateDateEntity
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.CommonStateAdapter
import com.lorvivik.mwzs.ui.rank.foreign.ForeignGameRankActivity
import com.lorvivik.mwzs.ui.rank.game.GameRankListFragment
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.TabIndicatorHelper
import kotlinx.android.synthetic.main.fragment_mowan_rank.*

class MoWanRankFragment : BaseFragment() {

    // Read lazily on first use, so the arguments must already hold the entity; a missing argument
    // fails the non-null cast.
    private val tabEntity by lazy { arguments?.getSerializable(ARG_KEY_ENTITY) as RankTabEntity }
    // Latest formatted date from any update event, whatever its position; page changes do not
    // alter it, so the popup can show another tab's date.
    private var updateDate: String = ""
    // Formatted update dates keyed by pager position, filled by update events and read when a page
    // is selected.
    private val dateArray: SparseArray<String> = SparseArray()
    private val mRankCateAdapter by lazy { ForeignRankAdapter(R.layout.item_main_rank_foreign) }
    private var updateTips = "根据游戏下载热度进行排榜，不定时更新。"

    // Builds a screen-wide popup anchored below tv_update_time, filling the date and tip at
    // inflate time.
    private fun showRankTipsPopup() {
        CommonPopup.builder(mActivity)
                .setView(R.layout.popu_rank_tips)
                .setWidthAndHeight(ScreenUtils.getScreenWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setViewInflateListener(object : CommonPopup.ViewInterface {
                    override fun getChildView(popup: CommonPopup, view: View) {
                        val tvUpdateTime: TextView = view.findViewById(R.id.tv_update_time)
                        tvUpdateTime.text = "最近更新 $updateDate"
                        val tvTips: RTextView = view.findViewById(R.id.tv_tips)
                        tvTips.text = updateTips
                    }
                })
                .create().showAsDropDown(tv_update_time)
    }

    override val eventBusEnabled = true

    override fun getLayoutId(): Int = R.layout.fragment_mowan_rank

    override fun initData() {
        val titleList = mutableListOf<String>()
        val fragmentList = mutableListOf<Fragment>()
        // Titles and fragments are appended in lockstep, so index i of each list refers to the
        // same tab.
        tabEntity.mw_top.forEachIndexed { index, moWanTabEntity ->
            titleList.add(moWanTabEntity.name)
            if (moWanTabEntity.type == TYPE_FOREIGN) {
                fragmentList.add(MoWanForeignRankListFragment.newInstance(moWanTabEntity.type, index))
            } else {
                // Maps each non-foreign type to a list key; any type not listed gets an empty key.
                fragmentList.add(GameRankListFragment.createArguments(moWanTabEntity.type, index,
                        when (moWanTabEntity.type) {
                            TYPE_DOWNLOAD -> "download_list"
                            TYPE_BT -> "bt_list"
                            "4" -> "online_list"
                            TYPE_RESERVE -> "game_list6"
                            "5" -> "game_list5"
                            else -> ""
                        })
                )
            }
        }
        var selectedIndex = 0
        // If several tabs share selectedType the last one wins; if none match, the first tab stays
        // selected.
        tabEntity.mw_top.forEachIndexed { index, tabEntity ->
            if (selectedType == tabEntity.type) {
                selectedIndex = index
            }
        }
        view_pager.adapter = CommonStateAdapter(childFragmentManager, fragmentList, titleList)
        tab_layout.setupWithViewPager(view_pager)
        // The listener is added only after this assignment, so the initial selection does not
        // reach onPageSelected; that is why the tip is set separately below.
        view_pager.currentItem = selectedIndex
        // Keeps up to five pages on each side of the current one alive rather than destroying
        // them.
        view_pager.offscreenPageLimit = 5
        TabIndicatorHelper.setupIndicator(mActivity, tab_layout, titleList)
        mRankCateAdapter.setNewData(tabEntity.foreign_top)
        // Example: a selected tab of type "6" gets the reservation tip, and types other than "3"
        // and "6" get the daily-update download tip.
        updateTips = when (tabEntity.mw_top[selectedIndex].type) {
            TYPE_DOWNLOAD -> "根据游戏下载热度进行排榜，不定时更新。"
            TYPE_RESERVE -> "根据游戏预约热度进行排榜，每日更新。"
            else -> "根据游戏下载热度进行排榜，每日更新。"
        }
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // SparseArray returns null for positions that have had no update event; the
                // null-or-empty check then leaves the previous label in place.
                dateArray[position].let {
                    LogUtils.log("updateDate", "$it")
                    if (it.isNullOrEmpty().not()) {
                        tv_update_time.text = "最近更新 $it"
                    }
                }
                updateTips = when (tabEntity.mw_top[position].type) {
                    TYPE_DOWNLOAD -> "根据游戏下载热度进行排榜，不定时更新。"
                    TYPE_RESERVE -> "根据游戏预约热度进行排榜，每日更新。"
                    else -> "根据游戏下载热度进行排榜，每日更新。"
                }
                //埋点
                UmengStats.onEvent(mActivity, when (tabEntity.mw_top[position].type) {
                    TYPE_DOWNLOAD -> "download_list"
                    TYPE_BT -> "bt_list"
                    "4" -> "online_list"
                    "5" -> "game_list5"
                    TYPE_RESERVE -> "game_list6"
                    TYPE_FOREIGN -> "SFSC_list"
                    else -> ""
                })
            }
        })
    }

    override fun initView() {

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Offset 0 means fully expanded, so the gradient is hidden; e.g. with
                // totalScrollRange 300, an offset of -120 gives 120 ≤ 300 and shows it.
                when (verticalOffset) {
                    0 -> {
                        ViewUtils.hide(view_gradient)
                    }
                    else -> {
                        val offset = Math.abs(verticalOffset)
                        // The listener parameter is nullable, hence the non-null assertion.
                        if (offset <= appBarLayout!!.totalScrollRange) {
                            ViewUtils.show(view_gradient)
                        } else {
                            ViewUtils.hide(view_gradient)
                        }
                    }
                }
            }

        })
        //查看排行榜的游戏分类
        rv_foreign.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        rv_foreign.adapter = mRankCateAdapter
        rv_foreign.addItemDecoration(SpacesItemDecoration(10, 8))
        // Opens the foreign rank screen with the entity's type, name and sort_type, then logs a
        // per-country event; entities that are not US, Japan or Korea send an empty name.
        mRankCateAdapter.setOnItemClickListener { adapter, view, position ->
            // 查看排行榜的游戏分类
            mRankCateAdapter.data[position].let {
                ForeignGameRankActivity.start(mActivity, it.type, it.name, it.sort_type)
                UmengStats.onEvent(mActivity, when {
                    it.isUS() -> "list_US"
                    it.isJapan() -> "list_Japan"
                    it.isKorea() -> "list_Korea"
                    else -> ""
                })
            }
        }
        tv_update_time.setOnClickListener {
            showRankTipsPopup()
        }
    }

    override fun onEventBus(event: Event<Any>) {
        event.run {
            when {
                isToMainRankEvent -> {
                    // The payload must be a tab type string; selecting the matching index triggers
                    // onPageSelected when it differs from the current page.
                    val type = eventData as String
                    tabEntity.mw_top.forEachIndexed { index, mowanTabEntity ->
                        if (mowanTabEntity.type == type) {
                            view_pager.currentItem = index
                        }
                    }
                }
                isRankUpdateDateEvent -> {
                    //最近更新时间
                    val data = eventData as RankUpdateDateEntity
                    val date = DateUtils.formatDate(data.updateDate, "MM月dd日")
                    // The date is stored under the sender's position but also shown right away,
                    // whichever page is current.
                    dateArray.put(data.position, date)
                    updateDate = date
                    tv_update_time.text = "最近更新 $date"
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Type codes compared with mw_top entries; "4" and "5" appear only as literals in the
         * mappings above.
         */
        const val TYPE_DOWNLOAD = "3"
        const val TYPE_BT = "2"
        const val TYPE_RESERVE = "6"
        const val TYPE_FOREIGN = "10"
        private const val ARG_KEY_ENTITY = "key_entity"
        /**
         * Shared by every instance and read once in initData, so it must be set before the
         * fragment initializes to take effect.
         */
        var selectedType = "0"

        /**
         * The entity is read back with getSerializable, so RankTabEntity must be Serializable.
         */
        fun newInstance(tabEntity: RankTabEntity): MoWanRankFragment {
            return MoWanRankFragment().apply {
                arguments = bundleOf(
                        Pair(ARG_KEY_ENTITY, tabEntity)
                )
            }
        }
    }
}
