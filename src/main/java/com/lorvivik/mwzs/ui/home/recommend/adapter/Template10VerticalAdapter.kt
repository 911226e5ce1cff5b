/*
 * Shows each home list wrapper as a row that holds its own nested vertical RecyclerView of
 * resources. On every bind it builds a new inner adapter, fills it from the wrapper's resources
 * through a diff keyed by rid, gives it a click handler and sets it on the nested list. While
 * isShowRank is true, the inner rows show a rank number computed from both the outer and the inner
 * positions. A click reports the fragment statistic and an analytics event, then opens the
 * resource detail screen.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.entity.HomeListWrapEntity
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

/**
 * 资源列表，可显示榜单序号
 */
class Template10VerticalAdapter(showRank: Boolean, private val frag_type: String, private val frag_id: String) : BaseSingleItemAdapter<HomeListWrapEntity>(R.layout.item_home_bt_temp5_vertical_new) {
    /**
     * Mutable, and the inner adapter reads it at bind time, so changing it affects only rows bound
     * afterwards.
     */
    var isShowRank = showRank
    private val highlightColor by lazy { getColorRes(R.color.color_FF5757) }//高亮颜色
    private val normalColor by lazy { getColorRes(R.color.color_666666) }//普通颜色

    override fun convert(helper: BaseViewHolder, item: HomeListWrapEntity) {
        val recyclerView = helper.getView<RecyclerView>(R.id.mRVList)

        recyclerView.setHasFixedSize(true)
        // Held views are reused, so the spacing decoration is added only once; adding it on every
        // bind would stack the gaps.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    0, 6
                )
            )
        }

        // The inner class captures the outer holder, so rank numbers use the outer row's position.
        val listAdapter = object : BaseSingleItemAdapter<MPEntity>(R.layout.item_resource_template10_single) {
            override fun convert(helper2: BaseViewHolder, entity: MPEntity) {
                helper2.loadRoundedImage(R.id.iv_upload_logo0, entity.thumb)

                    .setText(R.id.tv_name0, entity.title)
                    .setText(R.id.tv_version_name0, "版本：${entity.version}")
                    .setText(R.id.tv_size0, entity.apk_info?.filesize)
                    .setGone(R.id.tv_size0, entity.showFileSize)
                    .setGone(R.id.div0, entity.showFileSize)
                    .setVisible(R.id.ctl_item_0, true)
                    .setText(R.id.tv_up_name0, "UP主：${entity.member.nickname}")
                    .setGone(R.id.tvRank0, isShowRank) // 榜单Rank序号
                if (isShowRank) {
                    // Ranks count three per outer row: outer position 1 and inner position 2 give
                    // 1*3+2+1 = 6.
                    helper2.setText(R.id.tvRank0, (helper.absoluteAdapterPosition * 3 + helper2.absoluteAdapterPosition + 1).toString())
                    helper2.getView<TextView>(R.id.tvRank0).setTextColor(highlightColor)

                } else {
                    if (isShowRank)
                        helper2.getView<TextView>(R.id.tvRank0).setTextColor(normalColor)
                }
                helper2.getView<MPDownloadTextView>(R.id.btn_download0).setGameDownloadEntity(entity)
            }

        }
        // 转换数据
        val fieldList = item.list.map {
            it.resource
        }

        // The diff judges both item identity and contents equal by rid alone.
        listAdapter.setNewDiffData(object : BaseQuickDiffCallback<MPEntity>(fieldList) {
            override fun areItemsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean {
                return oldItem.rid == newItem.rid
            }

            override fun areContentsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean {
                return oldItem.rid == newItem.rid

            }
        })

        listAdapter.setOnItemClickListener { adapter, view, position ->
            StatisticReporter.reportFragment(mContext, frag_type, frag_id)

            // The clicked resource's title is sent as the name field of the event.
            UmengHelper.onEventWithData(mContext, "Recommend_Frag_Game_Detail_Clicks", mapOf("name" to listAdapter.data[position].title))

            MPResourceDetailActivity.launcher.start(mContext, (listAdapter.data[position]).rid)
        }

        // Setting a new adapter replaces whatever the reused nested list showed before.
        recyclerView.adapter = listAdapter
    }

}
