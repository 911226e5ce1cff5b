/*
 * Shows a full-height filter popup for a game category list. It has radio groups for network,
 * state, language and version, and a three-column grid of five size ranges. The constructor values
 * preselect the matching controls, and each listener writes the user's choice back into the same
 * mutable fields. Those fields are the only state: the reset button zeroes them, and the confirm
 * button passes all five to the registered callback before dismissing. Sections hidden by the show
 * flags still keep and report their values.
 */
package com.lorvivik.mwzs.ui.home.mod

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.utils.ViewUtils
import kotlinx.android.synthetic.main.popu_game_cate_filter.view.*

/**
 * 带筛选条件的 popu
 *
 * 各项筛选条件按需显示，[showStateType] 默认不显示状态
 */
class CateFilterPopup(
    context: Context,
    private var netType: Int = 0,
    private var languageType: Int = 0,
    private var sizeType: Int = 0,
    private var versionType: Int = 0,
    private var stateType: Int = 0,
    private val showVersionType: Boolean = true,
    private val showNetType: Boolean = true,
    private val showSizeType: Boolean = true,
    private val showStateType: Boolean = false,
    layoutWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
) :
    BasePopup(context, R.layout.popu_game_cate_filter) {

    // Zero-based position of the highlighted size item, or -1 when none is; sizeType is kept one
    // greater, so a sizeType of 0 means no size filter.
    private var selectedSizeIndex = -1

    init {
        width = layoutWidth
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.apply {
            // Taps on placeHolder close the popup without calling the filter callback.
            placeHolder.setOnClickListener { dismiss() }
            // clearCheck reports an id of -1 to the group listeners, which match no branch, so
            // each field is zeroed here by hand; the size grid is redrawn so its highlight
            // disappears.
            tv_reset.setOnClickListener {
                rg_net.clearCheck()
                rgState.clearCheck()
                rg_language_type.clearCheck()
                rg_version_type.clearCheck()
                netType = 0
                selectedSizeIndex = -1
                languageType = 0
                versionType = 0
                stateType = 0
                sizeType = 0
                rv_size.adapter?.notifyDataSetChanged()
            }
            if (!showVersionType) {
                tv_1.setGone()
                rg_version_type.setGone()
            }
            if (!showNetType) {
                tv_net_title.setGone()
                rg_net.setGone()
            }
            if (!showStateType) {
                tvState.setGone()
                rgState.setGone()
            }
            ViewUtils.disableRecyclerChangeAnimations(rv_size)
            if (!showSizeType) {
                tv_size_title.setGone()
                rv_size.setGone()
            }

            // Five sizes in three columns give one row of three and one row of two.
            rv_size.layoutManager = GridLayoutManager(context, 3)
            rv_size.addItemDecoration(CommonItemDecoration(36, 14, 14))

            val sizes = arrayOf("20M以下", "20-50M", "50-100M", "100-500M", "500M以上")
            val sizeAdapter = object : BaseSingleItemAdapter<String>(R.layout.item_pop_game_cate_filter, sizes) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.getView<TextView>(R.id.text).run {
                        text = item
                        // An item is highlighted when its adapter position equals
                        // selectedSizeIndex, so one repaint of all items is enough to move the
                        // highlight.
                        setBackgroundResource(if (selectedSizeIndex == helper.adapterPosition) R.drawable.shape_solid_blue_light_r2 else R.drawable.shape_solid_gray_r2)
                        setTextColor(ContextCompat.getColor(context, if (selectedSizeIndex == helper.adapterPosition) R.color.common_blue else R.color.text_color_main))
                    }
                }
            }
            // Tapping the third item, position 2, sets selectedSizeIndex to 2 and sizeType to 3;
            // tapping a selected item again keeps it selected, since only reset clears the size.
            sizeAdapter.setOnItemClickListener { _, _, position ->
                selectedSizeIndex = position
                sizeType = selectedSizeIndex + 1
                sizeAdapter.notifyDataSetChanged()
            }
            rv_size.adapter = sizeAdapter
            // Restores a size passed to the constructor: a sizeType of 3 highlights position 2,
            // the 50-100M item, and a value above 5 highlights nothing.
            if (sizeType != 0) {
                selectedSizeIndex = sizeType - 1
                sizeAdapter.notifyDataSetChanged()
            }
            // Preselection runs before the listeners below are attached, and a value with no
            // matching branch leaves its group unchecked.
            when (netType) {
                1 -> {
                    rg_net.check(R.id.rb_online)
                }
                2 -> {
                    rg_net.check(R.id.rb_offline)
                }
            }
            when (stateType) {
                1 -> rgState.check(R.id.rbSubscribe)
                2 -> rgState.check(R.id.rbDownload)
            }
            // Language codes are 1, 2 and 4, so a languageType of 3 checks no button.
            when (languageType) {
                1 -> rg_language_type.check(R.id.rb_chinese)
                2 -> rg_language_type.check(R.id.rb_english)
                4 -> rg_language_type.check(R.id.rb_other)
            }
            when (versionType) {
                1 -> rg_version_type.check(R.id.rb_mod)
                2 -> rg_version_type.check(R.id.rb_bt)
                3 -> rg_version_type.check(R.id.rb_original)
            }
            // Each group listener maps the checked button id back to the code used for
            // preselection; ids not listed, such as the -1 from clearCheck, leave the field
            // unchanged.
            rg_version_type.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_mod -> {
                        versionType = 1
                    }
                    R.id.rb_bt -> {
                        versionType = 2
                    }
                    R.id.rb_original -> {
                        versionType = 3
                    }
                }
            }
            rg_net.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_online -> {
                        netType = 1
                    }
                    R.id.rb_offline -> {
                        netType = 2
                    }
                }
            }
            rgState.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rbSubscribe -> {
                        stateType = 1
                    }
                    R.id.rbDownload -> {
                        stateType = 2
                    }
                }
            }
            rg_language_type.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.rb_chinese -> {
                        languageType = 1
                    }
                    R.id.rb_english -> {
                        languageType = 2
                    }
                    R.id.rb_other -> {
                        languageType = 4
                    }
                }
            }
            // Values are passed in the order net, version, language, size, state, which differs
            // from the constructor order; with no listener set, the popup only closes.
            tv_ok.setOnClickListener {
                onFilterChanged?.invoke(netType, versionType, languageType, sizeType, stateType)
                dismiss()
            }
        }
    }

    // Can be assigned after construction because the confirm handler reads it only when tapped.
    private var onFilterChanged: ((Int, Int, Int, Int, Int) -> Unit)? = null


    /**
     * 设置筛选条件变化监听
     */
    fun setOnFilterChangedListener(l: (Int, Int, Int, Int, Int) -> Unit): CateFilterPopup {
        // A later call replaces the previous callback, and returning this allows chaining right
        // after construction.
        this.onFilterChanged = l
        return this
    }

}
