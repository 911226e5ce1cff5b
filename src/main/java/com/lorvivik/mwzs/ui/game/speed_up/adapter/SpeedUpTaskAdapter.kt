/*
 * Each row shows one category of speed-up tasks. When showTitle is true the row has a header with
 * a divider and the category name. It also has a "more" link that opens IntegralActivity, and a
 * vertical list of the category's tasks shown through SpeedUpTaskListAdapter. actionListener
 * should be set before rows are bound, because each bind hands its current value to a new inner
 * adapter.
 */
package com.lorvivik.mwzs.ui.game.speed_up.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.SpeedUpTaskEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskActionListener
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity

class SpeedUpTaskAdapter @JvmOverloads constructor(private val showTitle: Boolean = true) : BaseSingleItemAdapter<SpeedUpTaskEntity>(R.layout.item_speed_up_task) {

    /**
     * This is read only in convert, so a later change reaches a row only when that row is bound
     * again.
     */
    var actionListener: TaskActionListener? = null

    init {
        // This fires only for child views registered in convert through addOnClickListener, and
        // tv_more is the only one.
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_more -> {
                    mContext.startActivity(Intent(mContext, IntegralActivity::class.java))
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SpeedUpTaskEntity) {
        helper.addOnClickListener(R.id.tv_more)
                .setGone(R.id.line, showTitle)
                .setGone(R.id.tv_classify_name, showTitle)
                .setText(R.id.tv_classify_name, item.classify_name)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // A new layout manager and inner adapter on every bind stop a recycled row from keeping
        // the previous category's tasks.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val speedUpTaskListAdapter = SpeedUpTaskListAdapter(actionListener)
        speedUpTaskListAdapter.setNewData(item.task)
        recyclerView.adapter = speedUpTaskListAdapter
    }
}
