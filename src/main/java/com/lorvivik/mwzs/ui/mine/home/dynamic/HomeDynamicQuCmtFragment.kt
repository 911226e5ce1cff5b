/*
 * Shows one user's MyQuCmtFragment list or MyQuCmtReplyFragment list in a single child container,
 * and a radio group switches between them. The member id is stored in the fragment arguments by
 * newInstance. The first lazy load shows the comment list, and each later radio check replaces the
 * child with the selected list, built with the same id.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argument as bundleArgument
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.user.reply.MyQuCmtFragment
import com.lorvivik.mwzs.ui.user.reply.MyQuCmtReplyFragment
import com.lorvivik.mwzs.utils.FragmentNavigator as FragmentHelper
import kotlinx.android.synthetic.main.common_rg_with_framlayout.*

class HomeDynamicQuCmtFragment : BaseLazyLoadFragment() {

    /**
     * 用户唯一标识
     */
    private var mMemberId: String by bundleArgument()

    // The comment list is shown by default, the same way the rb_cmt branch below shows it.
    override fun onLazyLoad() {
        FragmentHelper.showChildFragment(this, MyQuCmtFragment::class.java.name, bundle = MyQuCmtFragment.createArguments(mMemberId))
    }

    override fun getLayoutId() = R.layout.common_rg_with_framlayout

    companion object {
        fun newInstance(memberId: String) = HomeDynamicQuCmtFragment().apply {
            this.mMemberId = memberId
        }
    }

    override fun initView() {
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_cmt -> FragmentHelper.showChildFragment(this, MyQuCmtFragment::class.java.name, bundle = MyQuCmtFragment.createArguments(mMemberId))
                R.id.rb_reply -> FragmentHelper.showChildFragment(this, MyQuCmtReplyFragment::class.java.name, bundle = MyQuCmtReplyFragment.createArgs(mMemberId))
            }
        }
    }
}
