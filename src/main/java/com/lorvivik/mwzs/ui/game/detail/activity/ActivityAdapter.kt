/*
 * Binds each activity entity to a list row. The entity's level picks the time line and the
 * category tag text. It also picks the color of the tag's rounded background.
 */
package com.lorvivik.mwzs.ui.game.detail.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.ActivityEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils

class ActivityAdapter : BaseSingleItemAdapter<ActivityEntity>(R.layout.item_activity) {

    /**
     * Keys are levels 1 to 5, and these colors carry an alpha byte in #AARRGGBB form. Any other
     * level finds no entry, so createBackground falls back to its default color.
     */
    private val colorMap = mapOf(
        1 to "#cdFF7A00",
        2 to "#cd00DABF",
        3 to "#cdA870FF",
        4 to "#cd0092FF",
        5 to "#cdF7B500"
    )
    private fun createBackground(color: String?): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor(color ?: "#cd2D9E98"))
            // A 2dp corner radius, converted to pixels for the screen density.
            cornerRadius = DensityUtils.dp2px(mContext,2f).toFloat()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ActivityEntity) {
        helper.setText(R.id.mw_tv_title,item.title)
            .setText(R.id.mw_tv_time, when(item.level) {
                0-> "发布时间：${item.add_time}"
                // Levels 6 and 9 read add_time as a numeric timestamp, so a non-numeric value
                // makes toLong throw.
                6,9->"发布时间：${DateUtils.formatTimestamp(item.add_time.toLong(),
                    "yyyy-MM-dd HH:mm:ss")}"
                else -> "活动时间：${item.start_time} 至 ${item.end_time}"
            })
            .setText(R.id.mw_tv_tag, when(item.level){
                1->"节日活动"
                2->"开服活动"
                3->"其它活动"
                4->"转游活动"
                5->"充值活动"
                6-> "游戏攻略"
                9-> "游戏攻略"
                else-> "公告"
            })
        helper.getView<TextView>(R.id.mw_tv_tag).setBackground(createBackground(colorMap[item.level]))
    }
}
