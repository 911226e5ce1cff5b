/*
 * Shows a ranked list of up-master entries. createAdapter builds an adapter that binds each entry
 * and prepends mHeader, and requestPage gets each page of entries from the user service. initView
 * adds a scroll listener that shows a gradient overlay once the header has scrolled out of view.
 * Tapping a row opens UpTopicDetailActivity for that entry's special_id and background_color.
 * newInstance builds the fragment and packs the tab position and optional tab entity into its
 * arguments.
 */
package com.lorvivik.mwzs.ui.rank.up

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.UpMasterRankEntity
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.rank.base.BaseRankListFragment

class UpRankListFragment : BaseRankListFragment<UpMasterRankEntity>() {

    override fun createAdapter(): BaseQuickAdapter<UpMasterRankEntity, BaseViewHolder> =
        object : BaseSingleItemAdapter<UpMasterRankEntity>(R.layout.item_up_master_rank) {
            override fun convert(helper: BaseViewHolder, item: UpMasterRankEntity) {
                // The rank index is adapterPosition minus headerLayoutCount, so with one header
                // the row at adapter position 1 is index 0 and shows "1". Indices 0 to 2 get a
                // medal image and white text. Later rows hide the image and use the main text
                // colour, and the else branch only puts bg_up_rank1 on that hidden view.
                helper
                    .setVisible(R.id.iv_rank, helper.adapterPosition - headerLayoutCount <= 2)
                    .setImageResource(R.id.iv_rank,
                        when (helper.adapterPosition - headerLayoutCount) {
                            0 -> R.drawable.bg_up_rank1
                            1 -> R.drawable.bg_up_rank2
                            2 -> R.drawable.bg_up_rank3
                            else -> R.drawable.bg_up_rank1
                        })
                    .setText(R.id.tv_rank, (helper.adapterPosition - headerLayoutCount + 1).toString())
                    .setTextColor(
                        R.id.tv_rank,
                        ContextCompat.getColor(
                            mActivity,
                            if (helper.adapterPosition - headerLayoutCount <= 2) R.color.white
                            else R.color.text_color_main
                        )
                    )
                    .setText(R.id.tv_name, item.anchor_title)
                    .setText(R.id.tv_update_tips, item.update_str)
                    .setText(R.id.tv_info, item.anchor_attribute)
                    .setText(R.id.tv_num, "${item.game_total}款")
                    .setImageUrl(R.id.iv_avatar, item.anchor_icon)
            }
        }.apply {
            // The header is added when the adapter is created, so every row position the adapter
            // reports includes it, which is why convert subtracts headerLayoutCount.
            addHeaderView(mHeader)
            setOnItemClickListener { adapter, view, position ->
                openTopicDetail(this@apply, adapter, view, position)
            }
        }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Hide the gradient overlay while the list is scrolled to the top
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        // Position 0 is the header, so the overlay appears only once the header
                        // has fully left the screen. The current visibility is checked first, so
                        // repeated scroll events do not reset a view that is already in the wanted
                        // state.
                        if (requireView().findViewById<View>(R.id.view_gradient).visibility != View.INVISIBLE) {
                            requireView().findViewById<View>(R.id.view_gradient).setInvisible()
                        }
                    } else {
                        if (requireView().findViewById<View>(R.id.view_gradient).visibility != View.VISIBLE) {
                            requireView().findViewById<View>(R.id.view_gradient).setVisible()
                        }
                    }
                }
            }
        })
    }


    /**
     * position is used directly as an index into adapter.data, so it must be a data index that
     * excludes the header row.
     */
    private fun openTopicDetail(adapter: BaseSingleItemAdapter<UpMasterRankEntity>, baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        UpTopicDetailActivity.start(mActivity, adapter.data[position].special_id, adapter.data[position].background_color)
    }

    override fun shouldShowEmptyState() = true

    override fun requestPage(page: Int) = ApiManager.getInstance().getUserService().getUpRankList(page)



    companion object {
        // entity defaults to null and is stored under key_entity even when it is null, next to
        // position under key_position.
        fun newInstance(position: Int, entity: MainRankTabEntity? = null) =
            UpRankListFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_position", position)
                    putSerializable("key_entity", entity)
                }
            }
    }

}
