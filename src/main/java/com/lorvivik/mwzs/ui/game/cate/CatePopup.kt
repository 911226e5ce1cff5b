/*
 * Shows a full-width dropdown that lists game type entries. Tapping an entry records its position
 * as the selection, passes the entry to the registered listener, redraws the list so the chosen
 * row turns blue, and then closes. Tapping the placeholder area closes the popup without a choice.
 * setData replaces the list but keeps the selected index.
 */
package com.lorvivik.mwzs.ui.game.cate

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameTypeEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.popu.BasePopup

class CatePopup(context: Context) : BasePopup(context, R.layout.popu_game_cate) {

    private var mTypeClickListener: TypeClickListener? = null
    /**
     * Index of the highlighted row. It starts at 0, so the first entry shows as selected before
     * any tap, and setData does not reset it.
     */
    private var mSelectPosition: Int = 0

    private val mAdapter by lazy { CateAdapter() }

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT

        contentView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The listener runs before the redraw and dismiss. A full notifyDataSetChanged is used
            // because both the old and the new selected rows change colour.
            mAdapter.setOnItemClickListener { _, _, position ->
                mSelectPosition = position
                mTypeClickListener?.onTagClick(mAdapter.data[position])
                mAdapter.notifyDataSetChanged()
                dismiss()
            }

            adapter = mAdapter
        }

        contentView.findViewById<View>(R.id.placeHolder).setOnClickListener { dismiss() }

    }

    fun setOnTagClickListener(l: TypeClickListener) {
        this.mTypeClickListener = l
    }


    fun setData(tagList: List<GameTypeEntity.TypeEntity>?) {
        mAdapter.setNewData(tagList)
    }


    interface TypeClickListener {
        fun onTagClick(typeEntity: GameTypeEntity.TypeEntity)
    }


    private inner class CateAdapter : BaseSingleItemAdapter<GameTypeEntity.TypeEntity>(R.layout.item_pop_game_cate) {
        override fun convert(helper: BaseViewHolder, item: GameTypeEntity.TypeEntity) {
            val text = helper.getView<TextView>(R.id.text)
            text.text = item.name
            // Uses the row's adapter position, so the highlight follows the index and not the
            // entry: after setData with a new list, the same position stays blue.
            if (mSelectPosition == helper.adapterPosition) {
                text.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue))
            } else {
                text.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_main))
            }
        }
    }
}
