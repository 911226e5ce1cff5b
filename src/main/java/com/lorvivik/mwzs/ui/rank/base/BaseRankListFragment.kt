/*
 * Base class for rank list pages that reads a tab entity and a child position from its arguments
 * and uses the child entry at that position to fill a header with its description, image and
 * background. It also stamps the header with the update time passed to onElapsed.
 */
package com.lorvivik.mwzs.ui.rank.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ruffian.library.widget.RLinearLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.EventBusUtils

/**
 * ================================================
 * 描    述：排行榜列表基类
 * ================================================
 */
abstract class BaseRankListFragment<T> : BaseLazyLoadListFragment<T>() {
    /**
     * Inflated with no parent on first access, so every later findViewById call edits the same
     * header instance.
     */
    val mHeader: View by lazy { View.inflate(mActivity, R.layout.header_rank_new, null) }
    /**
     * Falls back to "1" when the entity, its son list or the entry at this position is null.
     */
    val type by lazy { entity?.son?.get(position)?.type ?: "1" }

    override fun initView() {
        super.initView()
        // 游戏排行榜封面
        mHeader.findViewById<TextView>(R.id.tv_content).text = entity?.son?.get(position)?.desc
        mHeader.findViewById<ImageView>(R.id.iv_logo).loadImageWithColorPlaceholder(entity?.son?.get(position)?.img)
        mHeader.findViewById<RLinearLayout>(R.id.rl).helper.setBackgroundDrawableNormal(R.drawable.bg_rank_header_up.getDrawableRes(requireContext()))
    }

    /**
     * Defaults to 0 when there are no arguments, so the first son entry is used.
     */
    val position by lazy { arguments?.getInt("key_position") ?: 0 }

    /**
     * The safe cast yields null if the key is missing or holds another type, which leaves the
     * header text and image null.
     */
    val entity by lazy { arguments?.getSerializable("key_entity") as? MainRankTabEntity }

    override fun onElapsed(elapsed: Long) {
        super.onElapsed(elapsed)
        // The elapsed value is formatted as a timestamp in month and day form, for example 03月05日.
        mHeader.findViewById<TextView>(R.id.tv_update_time).text = "最近更新 ${DateUtils.FORMATTER.formatTimestamp(elapsed, "MM月dd日")}"
    }

    override fun refresh() {
        super.refresh()
        // Every refresh also posts EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH after the base refresh.
        EventBusUtils.postEvent(Event<Any>(Event.EVENT_UPDATE_SEARCH_CONTENT_WHEN_REFRESH))
    }
}
