/*
 * Shows the current user's home page as a five-tab pager of child fragments above four stat
 * counters: follows, fans, visitors and integral. The factory arguments pick the tab that opens
 * first and are passed on to the dynamic and message-board tabs. Each onResume fetches the user's
 * home info again and rewrites the counters. Whenever the selected tab changes, currentIndex is
 * updated and the host, cast to MyHomeActivity, is asked to refresh its write-message control, so
 * this fragment only works inside that activity.
 */
package com.lorvivik.mwzs.ui.mine.home

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.UserHomeInfo
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.colorRes
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.mine.home.dynamic.HomeDynamicFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.fragment_my_home.*

class MyHomeFragment : BaseFragment() {
    private var mToMoTanPost by argument<Boolean>()
    private var mToMoTanCmt by argument<Boolean>()
    private var mDefaultIndex by argument<Int>()
    private var mMsgId by argument<String>()

    // Public mirror of the pager's selected page, always assigned before updateWriteMsgVisibility
    // is called.
    var currentIndex = 0

    companion object Factory {
        /**
         * With the defaults, the fragment opens the first tab and passes an empty message id to
         * the message-board tab.
         */
        fun create(
            toMoTanPost: Boolean = false,
            toMoTanCmt: Boolean = false,
            defaultIndex: Int = 0,
            msgId: String = ""
        ): MyHomeFragment {
            return MyHomeFragment().apply {
                this.mToMoTanPost = toMoTanPost
                this.mToMoTanCmt = toMoTanCmt
                this.mDefaultIndex = defaultIndex
                this.mMsgId = msgId
            }
        }

        const val FIRST_TAB = 0
    }

    override fun getLayoutId() = R.layout.fragment_my_home

    override fun initView() {
        view_pager.adapter = CommonPagerAdapter(
            childFragmentManager, listOf<BaseFragment>(
                HomeDynamicFragment.newInstance(UserManager.instance.user.id, mToMoTanPost, mToMoTanCmt),
                MyHomePlayedGameListFragment.newInstance(UserManager.instance.user.id),
                MyHomeResourceListFragment.newInstance(FIRST_TAB),
                MyInventoryListFragment.newInstance(UserManager.instance.user.id),
                MyHomeMsgBoardFragment.newInstance(UserManager.instance.user.id, mMsgId)
            )
        )
        // The order must match the fragment list above, because onPageSelected looks up the
        // tracking label with titles[position].
        val titles = listOf("动态", "游戏", "资源", "游戏单", "留言板")
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                trackFragmentEventData(
                    "Home_My_And_Homepage",
                    mapOf("userHome_tab_click" to titles[position])
                )
                currentIndex = position
                (mActivity as MyHomeActivity).updateWriteMsgVisibility()
            }

        })

        TabLayoutUtils.setupScaleIndicatorSized(
            mActivity,
            indicator,
            view_pager,
            titles,
            14
        )

        // The current index and the host refresh are set here directly instead of relying on the
        // page listener to fire for the initial item.
        view_pager.setCurrentItem(mDefaultIndex)
        currentIndex = mDefaultIndex
        (mActivity as MyHomeActivity).updateWriteMsgVisibility()

        tv_follow_num.setOnClickListener { openFollowList(it) }
        tv_fans_num.setOnClickListener { openFansList(it) }
        // Zero placeholders stay visible until the first loadUserHome succeeds.
        setStatText(tv_follow_num, "关注", 0)
        setStatText(tv_fans_num, "粉丝", 0)
        setStatText(tv_visitor_num, "访问量", 0)
        setStatText(tv_integral_num, "魔豆", 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the counts catch up after the user comes back from the follow
        // or fans lists.
        loadUserHome()
    }

    private var hasLoaded = false

    private fun loadUserHome() {
        launch<UserHomeInfo> {
            useCodeObserver = false
            // Error toasts appear only until the first success; later background refreshes fail
            // silently and keep the old counts.
            showErrorToast = !hasLoaded
            onSuccess {
                // Only the first success switches the state view to content; hasLoaded is set
                // afterwards, so later reloads skip this step.
                if (!hasLoaded) {
                    showContentView()
                }
                hasLoaded = true
                bindUserInfo(it)
            }
            onError {
                // An error after a successful load leaves the content view in place.
                if (!hasLoaded) {
                    showEmptyView()
                }
            }
            request {
                ApiClient.instance.authService.getUserHomeInfo(UserManager.instance.user.id)
            }
        }
    }

    private fun bindUserInfo(it: UserHomeInfo) {
        setStatText(tv_follow_num, "关注", it.follow_nums)
        setStatText(tv_fans_num, "粉丝", it.fans_nums)
        setStatText(tv_visitor_num, "访问量", it.visitor_nums)
        setStatText(tv_integral_num, "魔豆", it.current_integral)
    }

    private fun openFansList(view: View) {
        FansListActivity.start(mActivity, UserManager.instance.user.id)
    }

    private fun openFollowList(view: View) {
        FrgContainerTitleActivity.launcher.startWithBundle(
            mActivity, FollowUserListActivity::class.java.name,
            "我的关注", FollowUserListActivity.buildArgs(UserManager.instance.user.id)
        )
    }

    // Builds a two-line label from a medium-weight number and a gray label at 0.8 scale; for
    // example, value 12 with "粉丝" gives "12\n粉丝".
    private fun setStatText(view: TextView, str: String, value: Int) {
        val span = SpanUtils.with(value.toString())
            .setFontFamily("sans-serif-medium")
            .append("\n" + str)
            .setProportion(0.8f)
            .setForegroundColor(R.color.color_7E7E7E.colorRes)
            .create()
        view.text = span
    }

    override fun createStateView(): SimpleMultiStateView? {
        return stateView
    }

    // The state view's retry runs the same load, and hasLoaded still controls how errors are
    // shown.
    override fun onRetry() {
        loadUserHome()
    }
}
