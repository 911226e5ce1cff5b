/*
 * Hosts one member's profile activity in tabs: a radio group picks which child list (posts, topic
 * comments or comment replies) fills the frame, and each child is built with the same member id.
 * The posts tab is shown and checked when the view is created, and the construction flags can move
 * the first selection to the comments tab. Changing tabs swaps the child through
 * FragmentNavigator, and the first lazy load shows the starting child.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.mine.home.dynamic.topic.UserPostListFragment
import com.lorvivik.mwzs.ui.mine.home.dynamic.topic.UserTopicCmtFragment
import com.lorvivik.mwzs.ui.mine.home.dynamic.topic.UserTopicCmtReplyFragment
import com.lorvivik.mwzs.utils.FragmentNavigator

class HomeDynamicTopicCmtFragment : BaseLazyLoadFragment() {

    /**
     * Member whose content each child list is asked to load.
     */
    private var mMemberId by argument<String>()

    private var mToMoTanPost by argument<Boolean>()
    private var mToMoTanCmt by argument<Boolean>()

    companion object {
        // The defaults leave the posts tab selected, and passing toTalkCmt = true opens the
        // comments tab instead.
        fun newInstance(memberId: String, toTalkPost: Boolean = false, toTalkCmt: Boolean = false): HomeDynamicTopicCmtFragment {
            val fragment = HomeDynamicTopicCmtFragment()
            fragment.mMemberId = memberId
            fragment.mToMoTanPost = toTalkPost
            fragment.mToMoTanCmt = toTalkCmt
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.common_rg_with_framlayout

    override fun initView() {
        requireView().findViewById<RadioButton>(R.id.rb_post).setVisible()
        requireView().findViewById<RadioButton>(R.id.rb_post).isChecked = true
        requireView().findViewById<View>(R.id.view_place).setGone()
        requireView().findViewById<View>(R.id.view_div_post).setVisible()
        // The listener is attached after rb_post is checked, so that first check does not swap a
        // child in by itself.
        requireView().findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener(::onTabChecked)
        if (mToMoTanPost) {
            requireView().findViewById<RadioGroup>(R.id.rg).check(R.id.rb_post)
        }
        if (mToMoTanCmt) {
            requireView().findViewById<RadioGroup>(R.id.rg).check(R.id.rb_cmt)
        }
    }

    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        // The post list auto-plays video, so leaving that tab releases every player before the new
        // child appears.
        if (checkedId != R.id.rb_post) {
            Jzvd.releaseAllVideos()
        }
        when (checkedId) {
            R.id.rb_post -> FragmentNavigator.showChildFragment(this, UserPostListFragment::class.java.name, bundle = UserPostListFragment.createArgs(mMemberId))
            R.id.rb_cmt -> FragmentNavigator.showChildFragment(this, UserTopicCmtFragment::class.java.name, bundle = UserTopicCmtFragment.createArguments(mMemberId))
            R.id.rb_reply -> FragmentNavigator.showChildFragment(this, UserTopicCmtReplyFragment::class.java.name, bundle = UserTopicCmtReplyFragment.createArguments(mMemberId))
        }
    }

    override fun onLazyLoad() {
        // Runs on the first lazy load and picks the starting child from the same flag that
        // initView uses.
        if (mToMoTanCmt) {
            FragmentNavigator.showChildFragment(this, UserTopicCmtFragment::class.java.name, bundle = UserTopicCmtFragment.createArguments(mMemberId))
        } else {
            FragmentNavigator.showChildFragment(this, UserPostListFragment::class.java.name, bundle = UserTopicCmtFragment.createArguments(mMemberId))
        }
    }
}
