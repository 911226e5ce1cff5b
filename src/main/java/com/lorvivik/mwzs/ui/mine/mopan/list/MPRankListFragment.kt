/*
 * Shows a paged, ranked list of resources under two tabs: a popularity ranking and a reward
 * ranking. Each tab keeps its own time range, chosen in a drop-down popup of radio buttons.
 * Tapping the tab that is not active switches `sortType` and reloads. Tapping the tab that is
 * already active opens its range popup instead. Picking a range stores it, logs an analytics
 * event, reloads and dismisses the popup. `requestPage` reads `sortType` together with the active
 * tab's range, so those fields must be set before `refresh()` is called.
 */
package com.lorvivik.mwzs.ui.mine.mopan.list

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_mp_rank_list.*
import io.reactivex.Observable

/**
 * 描    述: 魔盘资源排行榜页
 */
class MPRankListFragment : BaseLazyLoadListFragment<MPEntity>() {

    /**
     * Which tab is active. `requestPage` uses it to choose between `popularRange` and
     * `rewardRange`, and the tab click handlers use it to decide between switching tabs and
     * opening the popup.
     */
    private var popularTabSelected = true

    /**
     * Sort code sent to the server; the tab handlers always change it together with
     * `popularTabSelected`.
     */
    private var sortType = SORT_POPULAR
    /**
     * Each tab keeps its own range, so switching away and back restores the earlier choice; both
     * start at three days.
     */
    private var popularRange = RANGE_3DAYS
    private var rewardRange = RANGE_3DAYS

    /**
     * Tapping the placeholder area outside the options dismisses the popup. The "all" option is
     * hidden here, so the popularity ranking only offers three days, week or month.
     */
    private fun bindPopularPopup(self: MPRankListFragment, popup: CommonPopup, view: View) {
        view.findViewById<View>(R.id.placeHolder).setOnClickListener {
            closePopularPopup(popup, it)
        }
        //隐藏全部按钮
        view.findViewById<RadioButton>(R.id.rb_all).setInvisible()

        view.findViewById<RadioGroup>(R.id.rg).let { rg ->
            val checkedId = when (self.popularRange) {
                // A range with no matching button falls back to the three-day button.
                RANGE_3DAYS -> R.id.rb_3days
                RANGE_WEEK -> R.id.rb_week
                RANGE_MONTH -> R.id.rb_month
                else -> R.id.rb_3days
            }
            rg.check(checkedId)
        }
        // The listener is attached only after the preset `check` above, so restoring the current
        // selection does not fire `onPopularRangeChecked` and trigger a reload.
        view.findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { group, checkedId ->
            onPopularRangeChecked(self, popup, group, checkedId)
        }
    }

    /**
     * Uses the same layout as the popularity popup but leaves "all" visible, so the all-time range
     * can only be chosen for the reward ranking.
     */
    private fun bindRewardPopup(self: MPRankListFragment, popup: CommonPopup, view: View) {
        view.findViewById<View>(R.id.placeHolder).setOnClickListener {
            closeRewardPopup(popup, it)
        }

        view.findViewById<RadioGroup>(R.id.rg).let { rg ->
            val checkedId = when (self.rewardRange) {
                RANGE_3DAYS -> R.id.rb_3days
                RANGE_WEEK -> R.id.rb_week
                RANGE_MONTH -> R.id.rb_month
                RANGE_ALL -> R.id.rb_all
                else -> R.id.rb_3days
            }
            rg.check(checkedId)
        }
        view.findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { group, checkedId ->
            onRewardRangeChecked(self, popup, group, checkedId)
        }
    }

    /**
     * Maps the checked button to a range code, with unknown ids giving three days. The range
     * number is appended to the analytics page label, e.g. a week gives the suffix 2. Dismissing
     * the popup afterwards fires the dismiss listener that restores the down arrow.
     */
    private fun onPopularRangeChecked(self: MPRankListFragment, popup: CommonPopup, group: RadioGroup, checkedId: Int) {
        self.popularRange = when (checkedId) {
            R.id.rb_3days -> RANGE_3DAYS
            R.id.rb_week -> RANGE_WEEK
            R.id.rb_month -> RANGE_MONTH
            else -> RANGE_3DAYS
        }
        UmengHelper.onEventWithData(requireContext(), "mp_list_tag_click", mapOf("page" to "魔盘资源排行榜页_人气榜_" + self.popularRange))
        self.hideProgress()
        // The reload only picks up the new range because `popularRange` was assigned above.
        self.refresh()
        popup.dismiss()
    }

    /**
     * Same flow as the popularity handler but with four possible ranges; `R.id.rb_all` maps to 4.
     */
    private fun onRewardRangeChecked(self: MPRankListFragment, popup: CommonPopup, group: RadioGroup, checkedId: Int) {
        self.rewardRange = when (checkedId) {
            R.id.rb_3days -> RANGE_3DAYS
            R.id.rb_week -> RANGE_WEEK
            R.id.rb_month -> RANGE_MONTH
            R.id.rb_all -> RANGE_ALL
            else -> RANGE_3DAYS
        }
        UmengHelper.onEventWithData(requireContext(), "mp_list_tag_click", mapOf("page" to "魔盘资源排行榜页_打赏榜_" + self.rewardRange))
        self.hideProgress()
        self.refresh()
        popup.dismiss()
    }

    private fun closePopularPopup(popup: CommonPopup, view: View) {
        popup.dismiss()
    }

    private fun closeRewardPopup(popup: CommonPopup, view: View) {
        popup.dismiss()
    }

    /**
     * Example: while the reward tab is active, tapping this tab sets `sortType` to 1 and reloads
     * using the stored `popularRange`; a second tap then opens the range popup.
     */
    private fun onPopularTabClick(self: MPRankListFragment, view: View) {
        if (self.popularTabSelected) {
            self.showPopularPopup()
        } else {
            self.sortType = SORT_POPULAR
            self.popularTabSelected = true
            // Both views are updated so that exactly one tab shows as selected.
            self.tv_popular_rank.isSelected = true
            self.tv_reward_rank.isSelected = false
            self.hideProgress()
            self.refresh()
        }
    }

    /**
     * Mirror of the popularity tab handler: from the popularity tab it switches and reloads with
     * `rewardRange`, otherwise it opens the reward popup.
     */
    private fun onRewardTabClick(self: MPRankListFragment, view: View) {
        if (self.popularTabSelected) {
            self.sortType = SORT_REWARD
            self.popularTabSelected = false
            self.tv_popular_rank.isSelected = false
            self.tv_reward_rank.isSelected = true
            self.hideProgress()
            self.refresh()
        } else {
            self.showRewardPopup()
        }
    }

    /**
     * Called from the popup's dismiss listener to flip the arrow back down once the range list
     * closes.
     */
    private fun resetPopularArrow(self: MPRankListFragment) {
        val arrowDrawable = R.drawable.ic_mp_rank_arrow_down.getDrawableResWithDefaults()
        self.tv_popular_rank.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
    }

    private fun resetRewardArrow(self: MPRankListFragment) {
        val arrowDrawable = R.drawable.ic_mp_rank_arrow_down.getDrawableResWithDefaults()
        self.tv_reward_rank.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
    }

    /**
     * Builds a screen-wide popup under the popularity tab. The tab's arrow points up while the
     * popup is open, and the dismiss listener turns it back down.
     */
    private fun showPopularPopup() {
        val self = this
        CommonPopup.builder(activity2)
                .setView(R.layout.popu_mp_rank_popular)
                .setWidthAndHeight(DensityUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewInflateListener { popup, view ->
                    bindPopularPopup(self, popup, view)
                }
                .create()
                .apply {
                    showAsDropDown(tv_popular_rank)
                    setOnDismissListener {
                        resetPopularArrow(self)
                    }
                    showAsDropDown(tv_popular_rank)
                    val arrowDrawable = R.drawable.ic_mp_rank_arrow_up.getDrawableResWithDefaults()
                    tv_popular_rank.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
                }
    }

    /**
     * Reuses the popularity layout but binds it through `bindRewardPopup`, which keeps the "all"
     * option and writes to `rewardRange`.
     */
    private fun showRewardPopup() {
        val self = this
        CommonPopup.builder(activity2)
                .setView(R.layout.popu_mp_rank_popular)
                .setWidthAndHeight(DensityUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewInflateListener { popup, view ->
                    bindRewardPopup(self, popup, view)
                }
                .create()
                .apply {
                    setOnDismissListener {
                        resetRewardArrow(self)
                    }
                    showAsDropDown(tv_popular_rank)
                    val arrowDrawable = R.drawable.ic_mp_rank_arrow_up.getDrawableResWithDefaults()
                    tv_reward_rank.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
                }
    }

    /**
     * A row's rank is its adapter position minus the header count, so headers do not shift the
     * numbering. Example: with one header, adapter position 1 gives index 0, shown as "1" with the
     * first medal and white text. Rows from index 3 hide the medal and use the main text colour;
     * the fallback drawable set for them stays hidden.
     */
    override fun createAdapter(): MPResourceAdapter {
        return object : MPResourceAdapter(R.layout.item_mp_resource_rank, "魔盘资源排行榜页", sortType.toString()) {
            override fun convert(helper: BaseViewHolder, item: MPEntity) {
                super.convert(helper, item)
                helper
                        .setVisible(R.id.iv_rank, helper.adapterPosition - headerLayoutCount < 3)
                        .setImageResource(R.id.iv_rank, when (helper.adapterPosition - headerLayoutCount) {
                            0 -> R.drawable.bg_up_rank1
                            1 -> R.drawable.bg_up_rank2
                            2 -> R.drawable.bg_up_rank3
                            else -> R.drawable.bg_up_rank1
                        })
                        .setText(R.id.tv_rank, (helper.adapterPosition - headerLayoutCount + 1).toString())
                        .setTextColor(R.id.tv_rank, getColorRes(if (helper.adapterPosition - headerLayoutCount < 3) R.color.white else R.color.text_color_main))
            }
        }
    }

    override fun initView() {
        super.initView()
        // Starts with the popularity tab highlighted, matching the default `popularTabSelected =
        // true`.
        tv_popular_rank.isSelected = true
        val self = this
        tv_popular_rank.setOnClickListener { onPopularTabClick(self, it) }
        tv_reward_rank.setOnClickListener { onRewardTabClick(self, it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mp_rank_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Example: on the reward tab with the week range selected, page 3 is requested as
     * `getRankList(3, 2, 2)`.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> {
        return ApiManager.instance.mpApi()
                .getRankList(
                        page, sortType, if (popularTabSelected) {
                    popularRange
                } else {
                    rewardRange
                }
                )
    }


    /**
     * Numeric codes passed to the ranking API for sort type and time range.
     */
    companion object {

        //人气排序
        private const val SORT_POPULAR = 1
        //打赏排序
        private const val SORT_REWARD = 2

        //近三天
        private const val RANGE_3DAYS = 1

        //周榜
        private const val RANGE_WEEK = 2

        //月榜
        private const val RANGE_MONTH = 3

        //总榜
        private const val RANGE_ALL = 4

    }
}
