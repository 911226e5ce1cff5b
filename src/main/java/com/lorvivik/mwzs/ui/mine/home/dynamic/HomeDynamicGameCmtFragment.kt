/*
 * Splits a member's game-comment activity into two views chosen by a radio group: the member's
 * comments or the replies, each shown as a child fragment built from the member id. onLazyLoad
 * puts up the comments view. Later checks in the radio group swap between the two children by
 * class name.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.user.cmt.MyGameCmtFragment
import com.lorvivik.mwzs.ui.user.cmt.MyGameCmtReplyFragment
import com.lorvivik.mwzs.utils.FragmentNavigator
import kotlinx.android.synthetic.main.common_rg_with_framlayout.*

/**
 * @Package:        com.lorvivik.mwzs.ui.mine.home.dynamic
 * @Description:    游戏评论
 */
class HomeDynamicGameCmtFragment : BaseLazyLoadFragment() {

    companion object {
        fun newInstance(memberId: String) = HomeDynamicGameCmtFragment().apply {
            mMemberId = memberId
        }
    }

    private var mMemberId: String by argument()

    override fun initView() {
        // Checked ids other than rb_cmt and rb_reply match no branch, so the current child stays
        // in place.
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_cmt -> FragmentNavigator.showChildFragment(this@HomeDynamicGameCmtFragment, MyGameCmtFragment::class.java.name, bundle = MyGameCmtFragment.newInstance(mMemberId))
                // Both branches pass the same stored member id, so the comments view and the
                // replies view always describe the same member.
                R.id.rb_reply -> FragmentNavigator.showChildFragment(this@HomeDynamicGameCmtFragment, MyGameCmtReplyFragment::class.java.name, bundle = MyGameCmtReplyFragment.createArguments(mMemberId))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.common_rg_with_framlayout

    override fun onLazyLoad() {
        // Shows the same child, with the same arguments, as the rb_cmt branch in initView.
        FragmentNavigator.showChildFragment(this@HomeDynamicGameCmtFragment, MyGameCmtFragment::class.java.name, bundle = MyGameCmtFragment.newInstance(mMemberId))
    }

}
