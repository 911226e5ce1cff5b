/*
 * Shows a full-width popup listing two sort choices, popularity first and newest second, and
 * reports the tapped choice to an optional listener. A tap stores the row position, hands the
 * listener a sort code and the row label, rebinds the list so the chosen row is recolored, then
 * closes the popup. Tapping the placeholder area also closes it.
 */
package com.lorvivik.mwzs.ui.game.cate

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup
import kotlinx.android.synthetic.main.popu_game_cate.view.*

/**
 * 描述：分类筛选弹窗
 */
class SortPopup(
    context: Context
) : BasePopup(context, R.layout.popu_game_cate) {

    /**
     * ***************************************************** 弹出窗口 ↓ *************************************************************
     */

    /**
     * 热度/最新
     */
    interface TagClickListener {

        /**
         * sortType is "2" for the popularity row and "1" for the newest row, and sortText is that
         * row's label.
         */
        fun onTagClick(sortType: String, sortText: String)
    }

    private var mTagClickListener: TagClickListener? = null

    /**
     * 点击了弹窗内 item
     */
    fun setOnSortClickListener(l: TagClickListener) {
        mTagClickListener = l
    }
    /**
     * ***************************************************** 弹出窗口 ↑ ************************************************************
     */

    private var mSelectPosition: Int = 0
    private val mAdapter: CateAdapter by lazy {
        CateAdapter()
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT

        contentView.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)

            val list = listOf("人气最高", "最新")
            mAdapter.setNewData(list)

            mAdapter.setOnItemClickListener { _, _, position ->

                mSelectPosition = position

                // Any position other than 0 or 1 falls back to "2", but the two-item list only
                // yields 0 or 1. With no listener set, the selection is still stored.
                mTagClickListener?.onTagClick(if (position == 0) {//人气最高
                    "2"
                } else if (position == 1) {//最新
                    "1"
                } else {
                    "2"
                }, list[position])

                // Rebinding every row moves the blue highlight, since convert compares each row
                // against mSelectPosition.
                mAdapter.notifyDataSetChanged()
                dismiss()
            }

            recyclerView.adapter = mAdapter
        }

        contentView.placeHolder.setOnClickListener {
            dismiss()
        }

    }

    inner class CateAdapter: BaseSingleItemAdapter<String>(R.layout.item_pop_game_cate) {

        override fun convert(helper: BaseViewHolder?, item: String?) {
            val text = helper?.getView<View>(R.id.text) as TextView

            text.text = item

            // mSelectPosition starts at 0, so the popularity row is highlighted until another row
            // is picked.
            if (mSelectPosition == helper?.adapterPosition) {
                text.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue))
            } else {
                text.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_main))
            }
        }
    }
}
