/*
 * Shows two tabs, comments and replies, with a view pager of two list fragments and a tab
 * indicator built from the shared titles list. updateTabCount later replaces one title with a
 * counted label, so the list must keep exactly two entries in pager order.
 */
package com.lorvivik.mwzs.ui.user.cmt

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.activity_common_tab.*

/**
 * @description 我的评价和回复
 */
class MineGameCmtActivity : BaseActivity() {

  companion object {
    fun launch(context: Context) {
      val intent = Intent(context, MineGameCmtActivity::class.java)
      context.startActivity(intent)
    }
  }

  override val contentLayoutEnabled = true

  override fun getLayoutId() = R.layout.activity_common_tab

  private val titles = mutableListOf<CharSequence>("评价", "回复")


  override fun initView() {
    setTitleText("我的评价")

    view_pager.adapter = CommonPagerAdapter(supportFragmentManager, listOf(MyGameCmtFragment(), MyGameCmtReplyFragment()))

    TabLayoutUtils.setupCharSeqWithOffset(mContext, indicator, view_pager, titles, 14f)
  }

  // Removing and re-inserting at the same index keeps two entries in order. A count of 0 restores
  // the plain label. A count of 5 at position 0 gives the label, a space, then "5" at 0.8 of the
  // text size. Other positions change nothing but still refresh the indicator.
  fun updateTabCount(position: Int, count: Int) {
    when (position) {
      0 -> {
        titles.removeAt(0)
        val charSequence: CharSequence = if (count == 0) {
          "评价"
        } else {
          SpanUtils.with("评价 ").append("$count").setProportion(0.8f).create()
        }

        titles.add(0, charSequence)
      }
      1 -> {
        titles.removeAt(1)
        val charSequence: CharSequence = if (count == 0) {
          "回复"
        } else {
          SpanUtils.with("回复 ").append("$count").setProportion(0.8f).create()
        }

        titles.add(1, charSequence)
      }
    }
    indicator.navigator.notifyDataSetChanged()
  }
}
