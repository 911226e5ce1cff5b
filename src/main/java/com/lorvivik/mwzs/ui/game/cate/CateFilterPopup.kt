/*
 * Full-screen popup for picking network, version and size filters, seeded from the constructor
 * codes. It reports back to OnFilterSelectListener only when OK is tapped. The three codes live in
 * mutable fields that the radio-group and grid-click listeners update. The size grid highlights
 * the cell whose adapter position equals selectedSizeIndex, which is kept at sizeType - 1. Reset
 * returns every code to 0 and the index to -1 without calling the listener. setListener returns
 * the popup so it can be chained before showing.
 */
package com.lorvivik.mwzs.ui.game.cate

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.utils.RecyclerViewUtils
import kotlinx.android.synthetic.main.popu_game_cate_filter.view.*

/**
 * @Description: 分类筛选弹窗
 */
class CateFilterPopup(context: Context,
                      private var netType: Int = 0, // 0全部 1联网 2单机
                      private var versionType: Int = 0, // 0全部 1MOD 2BT 3原版
                      private var sizeType: Int = 0 // 0全部 1=20M以下 2=20-50M 3=50-100M 4=100-500M 5=500M以上
) : BasePopup(context, R.layout.popu_game_cate_filter) {

    // -1 means no size cell is highlighted; otherwise it equals sizeType - 1.
    private var selectedSizeIndex = -1
    private var listener: OnFilterSelectListener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        animationStyle = R.style.popup_from_top_anim

        val cView = contentView

        // Tapping outside the panel closes the popup without reporting anything.
        cView.placeHolder.setOnClickListener { dismiss() }

        cView.tv_reset.setOnClickListener {
            // clearCheck reports id -1, which matches no branch in the listeners below, so the
            // codes are zeroed explicitly after it.
            cView.rg_net.clearCheck()
            cView.rg_version_type.clearCheck()
            netType = 0
            versionType = 0
            sizeType = 0
            selectedSizeIndex = -1

            // Rebinding with index -1 removes the highlight from every size cell.
            cView.rv_size.adapter?.notifyDataSetChanged()
        }

        val sizeAdapter = object : BaseSingleItemAdapter<String>(R.layout.item_pop_game_cate_filter, arrayOf("20M以下", "20-50M", "50-100M", "100-500M", "500M以上")) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val tvSize = helper.getView<TextView>(R.id.text)
                tvSize.text = item

                // Example: selectedSizeIndex 1 highlights only the "20-50M" cell at position 1.
                tvSize.setBackgroundResource(if (selectedSizeIndex == helper.adapterPosition) R.drawable.shape_solid_blue_light_r2 else R.drawable.shape_solid_gray_r2)
                tvSize.setTextColor(ContextCompat.getColor(context, if (selectedSizeIndex == helper.adapterPosition) R.color.common_blue else R.color.text_color_main))
            }
        }
        with(cView.rv_size) {
            RecyclerViewUtils.setup(this)
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(CommonItemDecoration(36, 14, 14))
            adapter = sizeAdapter
        }
        sizeAdapter.setOnItemClickListener { _, _, position ->
            selectedSizeIndex = position
            // Positions are zero-based and the codes are one-based, so position 0 ("20M以下")
            // becomes sizeType 1.
            sizeType = position + 1
            sizeAdapter.notifyDataSetChanged()
        }
        // Seeding from the constructor: sizeType 3 gives index 2, highlighting "50-100M". A code
        // above 5 matches no cell, so nothing is highlighted.
        if(sizeType != 0){
            selectedSizeIndex = sizeType - 1
            sizeAdapter.notifyDataSetChanged()
        }

        // Code 0 or any unlisted value leaves the group unchecked.
        when (netType) {
            1 -> cView.rg_net.check(R.id.rb_online)
            2 -> cView.rg_net.check(R.id.rb_offline)
        }
        when (versionType) {
            1 -> cView.rg_version_type.check(R.id.rb_mod)
            2 -> cView.rg_version_type.check(R.id.rb_bt)
            3 -> cView.rg_version_type.check(R.id.rb_original)
        }

        // Ids not listed here, including -1 from clearCheck, leave netType unchanged.
        cView.rg_net.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_offline -> netType = 2
                R.id.rb_online -> netType = 1
            }
        }

        cView.rg_version_type.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_bt -> versionType = 2
                R.id.rb_mod -> versionType = 1
                R.id.rb_original -> versionType = 3
            }
        }

        cView.tv_ok.setOnClickListener {
            // Passes the current codes, which stay 0 for any filter the user never touched.
            listener?.onFilterSelected(netType, versionType, sizeType)
            dismiss()
        }
    }

    fun setListener(l: OnFilterSelectListener): CateFilterPopup {
        this.listener = l
        return this
    }

    interface OnFilterSelectListener {
        /**
         * @param sizeType 0=全部 1=20M以下 2=20-50M 3=50-100M 4=100-500M 5=500M以上
         */
        fun onFilterSelected(netType: Int, versionType: Int, sizeType: Int)
    }
}
