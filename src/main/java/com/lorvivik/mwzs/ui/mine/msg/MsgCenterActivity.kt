package com.lorvivik.mwzs.ui.mine.msg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.libumeng.UmengEventSender
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.databinding.ActivityMsgCenterBinding
import com.lorvivik.mwzs.databinding.BadgeMsgCenterTabBinding
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.MsgCenterRedPointVisibleData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.RefreshDataPagerAdapter
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * 消息中心: notices, replies, likes and message-board messages, one tab each. A tab's position is
 * the message type its list posts in [MsgCenterRedPointVisibleData] (0 notices, 1 replies, 2 likes,
 * 3 message board), so the unread count it reports lands on its own tab. "全部已读" asks the shown
 * tab's list to mark everything read; while the notice list is choosing messages to delete, the
 * same place offers "取消".
 */
class MsgCenterActivity : BaseActivity() {

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val KEY_FROM_PUSH = "key_from_push"

        private const val TAB_NOTICE = 0

        private val TAB_TITLES = listOf("通知", "回复", "赞", "留言")

        /**
         * The push handler reaches the page as MsgCenterActivity.launcher.
         */
        val launcher: Companion get() = this

        /**
         * @param position tab to open at (a message type, see the class comment)
         * @param fromPush opened from a push: back leads to the main screen when nothing is under
         * this page
         * @param source the screen the page is opened from, reported with the click; from means
         * the same
         */
        fun start(context: Context, position: Int = TAB_NOTICE, fromPush: Boolean = false, source: String = "", from: String = "") {
            val origin = source.ifEmpty { from }
            if (origin.isNotEmpty()) {
                UmengEventSender.sendEvent(context, ActionTracker.mainMsgCenterClick, mapOf("source" to origin))
            }
            val intent = Intent(context, MsgCenterActivity::class.java)
                .putExtra(KEY_POSITION, position)
                .putExtra(KEY_FROM_PUSH, fromPush)
            if (fromPush || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override val eventBusEnabled = true

    private val binding by lazy {
        ActivityMsgCenterBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private val fragments by lazy {
        listOf(
            NoticeListFragment(),
            ReceiveReplyListFragment(),
            ReceiveLikeListFragment.newInstance(),
            ReceiveMsgBoardFragment.newInstance()
        )
    }

    private val badges by lazy {
        TAB_TITLES.map { BadgeMsgCenterTabBinding.inflate(layoutInflater).badge }
    }

    /**
     * True while the notice list is choosing messages to delete.
     */
    private var isEditMode = false

    override fun getLayoutId() = R.layout.activity_msg_center

    override fun initView() {
        binding.imageView.setOnClickListener { handleBackPress() }
        binding.rTextView.text = "取消"
        binding.rTextView.setOnClickListener {
            (fragments[TAB_NOTICE] as NoticeListFragment).exitMultiChoose()
            exitEditMode()
        }
        binding.rLinearLayout.setOnClickListener {
            // The shown tab's list marks its own messages read when the posted type is its own.
            EventBusUtils.postEvent(Event(Event.MSG_CENTER_CLICK_MSG_ALL_READ, binding.viewPager.currentItem))
        }
        badges.forEach { it.visibility = View.GONE }

        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.viewPager.adapter = RefreshDataPagerAdapter(supportFragmentManager, fragments, TAB_TITLES)
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = TabAdapter()
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Choosing is a notice-list mode; leaving the tab ends it.
                if (isEditMode && position != TAB_NOTICE) {
                    (fragments[TAB_NOTICE] as NoticeListFragment).exitMultiChoose()
                    exitEditMode()
                }
            }
        })
        binding.viewPager.currentItem = intent.getIntExtra(KEY_POSITION, TAB_NOTICE).coerceIn(0, fragments.size - 1)
        exitEditMode()
    }

    /**
     * The notice list started choosing messages: "全部已读" gives way to "取消" and the pager stays on
     * the notices.
     */
    fun enterEditMode() {
        isEditMode = true
        binding.rLinearLayout.visibility = View.GONE
        binding.rTextView.visibility = View.VISIBLE
    }

    fun exitEditMode() {
        isEditMode = false
        binding.rLinearLayout.visibility = View.VISIBLE
        binding.rTextView.visibility = View.GONE
    }

    override fun handleBackPress() {
        if (isEditMode) {
            (fragments[TAB_NOTICE] as NoticeListFragment).exitMultiChoose()
            exitEditMode()
            return
        }
        if (intent.getBooleanExtra(KEY_FROM_PUSH, false) && isTaskRoot) {
            MainActivity.start(this)
        }
        finish()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isMsgCenterRedPointVisibleEvent) {
            val data = event.eventData as? MsgCenterRedPointVisibleData ?: return
            val badge = badges.getOrNull(data.position) ?: return
            badge.text = if (data.count > 99) "99+" else data.count.toString()
            badge.visibility = if (data.showRedPoint && data.count > 0) View.VISIBLE else View.GONE
        }
    }

    private inner class TabAdapter : CommonNavigatorAdapter() {

        override fun getCount() = TAB_TITLES.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ColorTransitionPagerTitleView(context).apply {
                normalColor = ContextCompat.getColor(context, R.color.text_color_tab_nor)
                selectedColor = ContextCompat.getColor(context, R.color.common_blue)
                textSize = 15f
                text = TAB_TITLES[index]
                setOnClickListener { binding.viewPager.currentItem = index }
            }
            return BadgePagerTitleView(context).apply {
                innerPagerTitleView = titleView
                badgeView = badges[index]
                xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2.0))
                yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 6.0))
                // The count stays until the list reports it read.
                isAutoCancelBadge = false
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_WRAP_CONTENT
                roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                setColors(ContextCompat.getColor(context, R.color.common_blue))
            }
        }
    }
}
