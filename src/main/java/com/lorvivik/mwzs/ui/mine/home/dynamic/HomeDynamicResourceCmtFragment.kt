/*
 * Lets the user switch a member's resource-comment activity between the comment list and the
 * replies through a radio group, in the same way as the game-comment page but with different child
 * fragments. Both children are shown through FragmentNavigator under their class names, with
 * argument bundles built from the stored member id. onLazyLoad puts up the comment list.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.user.resource.UserResourceCmtListFragment
import com.lorvivik.mwzs.ui.user.resource.UserResourceCmtReplyFragment
import com.lorvivik.mwzs.utils.FragmentNavigator
import kotlinx.android.synthetic.main.common_rg_with_framlayout.*

/**
 * @Package:        com.lorvivik.mwzs.ui.mine.home.dynamic
 * @Description:    资源评论
 */
class HomeDynamicResourceCmtFragment : BaseLazyLoadFragment() {

    companion object {
        fun newInstance(memberId: String) = HomeDynamicResourceCmtFragment().apply {
            mMemberId = memberId
        }
    }

    private var mMemberId: String by argument()

    override fun initView() {
        // Ids other than rb_cmt and rb_reply do nothing, leaving the shown child as it was.
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_cmt -> FragmentNavigator.showChildFragment(this, UserResourceCmtListFragment::class.java.name, bundle = UserResourceCmtListFragment.createArgs(mMemberId))
                // Reply arguments are built by create rather than createArgs, but from the same
                // member id as the list branch.
                R.id.rb_reply -> FragmentNavigator.showChildFragment(this, UserResourceCmtReplyFragment::class.java.name, bundle = UserResourceCmtReplyFragment.create(mMemberId))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.common_rg_with_framlayout

    override fun onLazyLoad() {
        // Uses the same class name and createArgs call as the rb_cmt branch, so both paths show an
        // identical comment list.
        FragmentNavigator.showChildFragment(this, UserResourceCmtListFragment::class.java.name, bundle = UserResourceCmtListFragment.createArgs(mMemberId))
    }

}
