/*
 * Shows a ranked game list in which the first three entries of the first page go into a fixed
 * header and the rest go into the adapter's list. fetchPage loads each page of the rank list for
 * the fragment's type. onFirstPageData splits the first page into top3Data and the adapter rows,
 * then bindTop3Views fills the header and calls updateTop3Buttons. Because the header takes the
 * first three entries, the position and rank offsets of 3 keep numbering continuous below it.
 * onUpdateDate sends the rank date, tagged with this fragment's position argument, to the outer
 * screen.
 */
package com.lorvivik.mwzs.ui.rank

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.RankUpdateDateEntity
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisibleOrGone as shown
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.game.GameListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.header_rank.view.*

class GameRankListFragment : GameListFragment() {

    companion object Factory {

        /**
         * Position of this page in its container; it is sent back with the update date.
         */
        private const val ARG_POSITION = "key_position"

        // 游戏类型
        const val ARG_TYPE = "key_type"

        fun newInstance(
                type: String = "0",
                position: Int,
                umEventId: String = ""
        ): GameRankListFragment {
            return GameRankListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, type)
                    putInt(ARG_POSITION, position)
                    // The event id is stored under a literal key rather than a constant from this
                    // companion.
                    putString("key_um_event_id", umEventId)
                }
            }
        }
    }

    // Falls back to "0" when the arguments or the key are missing; fetchPage and isSpecialType
    // read it.
    val type by lazy {
        arguments?.getString(ARG_TYPE) ?: "0"
    }

    // Inflated only once, so every first-page load reuses the same header instance.
    private val headerView by lazy {
        View.inflate(getMContext(), R.layout.header_rank, null)
    }

    // Holds at most three entries, which fill header slots 1 to 3 in order; it is cleared on every
    // first-page load.
    private val top3Data = arrayListOf<GameItemEntity>()

    override fun fetchPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return ApiClient.getInstance().getGameApi().getRankList(page, type)
    }

    override fun hasRankHeader(): Boolean = true

    // Example: 10 items puts items 0 to 2 in the header and 7 rows in the adapter; 2 items puts
    // both in the header and leaves the adapter empty; 0 items removes the header.
    override fun onFirstPageData(firstPageData: MutableList<GameItemEntity>) {
        top3Data.clear()
        if (firstPageData.size >= 3) {
            // The header is added only when the adapter has none, so reloading the first page
            // never stacks duplicate headers.
            if (getAdapter().headerLayoutCount <= 0) {
                getAdapter().addHeaderView(headerView)
            }
            this.top3Data.addAll(firstPageData.subList(0, 3))

            bindTop3Views(firstPageData)

            getAdapter().setNewData(firstPageData.subList(3, firstPageData.size))

        } else {
            top3Data.clear()
            // With fewer than three items, the list body is empty and every item is shown in the
            // header.
            getAdapter().setNewData(arrayListOf())
            // 无数据时移除头部视图
            if (firstPageData.isNullOrEmpty()) {
                getAdapter().removeHeaderView(headerView)
            } else {
                if (getAdapter().headerLayoutCount <= 0) {
                    getAdapter().addHeaderView(headerView)
                }

                this.top3Data.addAll(firstPageData)

                bindTop3Views(firstPageData)

                updateTop3Buttons()
            }
        }
    }

    override fun onUpdateDate(date: Long) {
        // 通知外层更新日期
        EventBusUtils.post(
                Event(
                        41,
                        RankUpdateDateEntity(arguments?.getInt(ARG_POSITION, 0) ?: 0, date)
                )
        )
    }

    // Adds 3 because the first three entries sit in the header rather than the adapter; base
    // position 0 becomes 3.
    override fun getPositionOffset(position: Int): Int {
        return super.getPositionOffset(position) + 3
    }

    override fun createAdapter(): GameRankVerAdapter {
        return object : GameRankVerAdapter(getUmEventId()) {

            /**
             * Computed once, when the adapter is created; when type is "6", rank numbers are
             * hidden.
             */
            private val showRank = !isSpecialType()

            override fun isShowRank(): Boolean = showRank

            /**
             * Rank numbering continues after the three header entries, so each row's value is 3
             * more than the base adapter's.
             */
            override fun getRankPosition(position: Int): Int {
                return super.getRankPosition(position) + 3
            }
        }
    }

    override fun initView() {
        super.initView()

        // view!! requires that initView runs only after the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    /**
     * 绑定TOP3视图
     */
    private fun bindTop3Views(data: List<GameItemEntity>) {
        // Slot visibility follows the size of top3Data; the labels are reset to invisible first,
        // so a slot that is not filled keeps no stale label.
        headerView.iv_top1.shown(top3Data.isNotEmpty())
        headerView.iv_top2.shown(top3Data.size >= 2)
        headerView.iv_top3.shown(top3Data.size >= 3)
        headerView.iv_label1.invisible()
        headerView.iv_label2.invisible()
        headerView.iv_label3.invisible()
        headerView.tv_top1_name.shown(top3Data.isNotEmpty())
        headerView.tv_top2_name.shown(top3Data.size >= 2)
        headerView.tv_top3_name.shown(top3Data.size >= 3)

        if (top3Data.size >= 1) {
            headerView.iv_top1.loadImage(top3Data[0].thumb)
            headerView.iv_top1.setOnClickListener(RankClickListener(top3Data[0], 0))

            // data is the first-page list, so data[i] is the same entry as top3Data[i]; the label
            // shows when the entry is mod or BT, and mod wins when both are true.
            headerView.iv_label1.visibility = if (!data[0].isMod && !data[0].isBT) View.INVISIBLE else View.VISIBLE
            if (data[0].isMod) {
                headerView.iv_label1.setImageResource(R.drawable.ic_label_mod)
            } else if (data[0].isBT) {
                headerView.iv_label1.setImageResource(R.drawable.ic_label_bt)
            }


            headerView.tv_top1_name.text = top3Data[0].title
        }

        if (top3Data.size >= 2) {
            headerView.iv_top2.loadImage(top3Data[1].thumb)
            headerView.iv_top2.setOnClickListener(RankClickListener(top3Data[1], 1))

            headerView.iv_label2.visibility = if (!data[1].isMod && !data[1].isBT) View.INVISIBLE else View.VISIBLE
            if (data[1].isMod) {
                headerView.iv_label2.setImageResource(R.drawable.ic_label_mod)
            } else if (data[1].isBT) {
                headerView.iv_label2.setImageResource(R.drawable.ic_label_bt)
            }

            headerView.tv_top2_name.text = top3Data[1].title
        }

        if (top3Data.size >= 3) {
            headerView.iv_top3.loadImage(top3Data[2].thumb)
            headerView.iv_top3.setOnClickListener(RankClickListener(top3Data[2], 2))

            headerView.iv_label3.visibility = if (!data[2].isMod && !data[2].isBT) View.INVISIBLE else View.VISIBLE
            if (data[2].isMod) {
                headerView.iv_label3.setImageResource(R.drawable.ic_label_mod)
            } else if (data[2].isBT) {
                headerView.iv_label3.setImageResource(R.drawable.ic_label_bt)
            }


            headerView.tv_top3_name.text = top3Data[2].title
        }

        updateTop3Buttons()
    }

    /**
     * 更新按钮状态
     */
    private fun updateTop3Buttons() {
        // Does nothing when no header is attached, for example after an empty first page removed
        // it.
        if (getAdapter().headerLayoutCount <= 0) return
        // 其实是和显示卡片中数量一致
        headerView.btn_download1.shown(top3Data.isNotEmpty())
        headerView.btn_download2.shown(top3Data.size >= 2)
        headerView.btn_download3.shown(top3Data.size >= 3)

        if (top3Data.isNotEmpty()) {
            // The suffix uses the 1-based slot number, matching the ids used by RankClickListener.
            headerView.btn_download1.setGameDownloadEntity(top3Data[0], "${getUmEventId()}_1_d")
        }
        if (top3Data.size >= 2) {
            headerView.btn_download2.setGameDownloadEntity(top3Data[1], "${getUmEventId()}_2_d")
        }
        if (top3Data.size >= 3) {
            headerView.btn_download3.setGameDownloadEntity(top3Data[2], "${getUmEventId()}_3_d")
        }
    }

    /**
     * 排行榜Header被点击
     */
    private inner class RankClickListener(val entity: GameItemEntity, val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            GameDetailActivity.start(getMContext(), entity.id, entity.catid, "${getUmEventId()}_${position + 1}_d")
            if (getUmEventId().isNotEmpty()) {
                UmengStats.onEvent(getMContext(), "${getUmEventId()}_${position + 1}")
            }
        }
    }

    // 特定类型的逻辑
    private fun isSpecialType(): Boolean {
        return type == "6"
    }

}
