package com.lorvivik.game2333.ui.mine.update

import android.view.View
import android.widget.TextView

import com.leto.game.ad.toutiao.R
import com.lorvivik.mwzs.ui.witget.state.MultiStateView

object EmptyInflateListener : MultiStateView.OnInflateListener {
    override fun onInflate(layoutRes: Int, inflate: View?) {
       // Only layout STATE_EMPTY with a non-null view gets this text; other layouts keep their own.
       if (layoutRes == MultiStateView.STATE_EMPTY && inflate != null ){

            inflate.findViewById<TextView>(R.id.tv_empty)?.let { tvCollectEmpty ->
                tvCollectEmpty.text = "太棒了，您的游戏都是最新版的"

            }
       }
    }

}
