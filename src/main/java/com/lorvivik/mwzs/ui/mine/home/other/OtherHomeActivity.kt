/*
 * Shows another member's profile page. loadUserHome fetches the profile, and setUserInfo stores it
 * in mUserHomeData and fills the header. The follow, report, ban, write-message and picked-image
 * paths all read that stored profile, so each is guarded or only wired up after the first
 * successful load. A ViewPager hosts five member-keyed tab fragments. An AppBarLayout offset
 * listener restyles the toolbar, back icon and buttons as the header collapses. The profile is
 * refetched on every resume and after a login event, and mIsFirstLoad decides whether a result
 * switches the state view or only refreshes the header.
 */
package com.lorvivik.mwzs.ui.mine.home.other

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.kyleduo.switchbutton.SwitchButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.http.exception.ApiException
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.entity.UserHomeInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.FollowUserData
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.ActivityExtraWithDefault as extraWithDefault
import com.lorvivik.mwzs.common.getColorCompat as getResColor
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.libumeng.onUmengEvent as umengEvent
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.mine.home.FansListActivity
import com.lorvivik.mwzs.ui.mine.home.FollowUserListActivity
import com.lorvivik.mwzs.ui.mine.home.MyInventoryListFragment
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.mine.home.dynamic.HomeDynamicFragment
import com.lorvivik.mwzs.ui.mine.home.msg.MsgCreateActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.lorvivik.mwzs.utils.TabLayoutUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import com.lorvivik.mwzs.utils.postEvent
import de.hdodenhof.circleimageview.CircleImageView
import net.lucode.hackware.magicindicator.MagicIndicator
import kotlin.math.abs

/**
 * Activity for viewing someone else's home page; it is opened through start, which supplies the
 * member id and the starting tab.
 */
class OtherHomeActivity : BaseActivity() {

    /**
     * Assigned only in setUserInfo after a successful fetch. Code that can run earlier checks
     * isInitialized first; followOrCancel relies on its click listener being installed by
     * setUserInfo.
     */
    private lateinit var mUserHomeData: UserHomeInfo

    companion object {
        // extra keys match the names of the delegated properties below
        fun start(context: Context, memberId: String, defaultIndex: Int = 0) {
            // defaultIndex picks the starting ViewPager page: 0 opens the first tab, and 4 opens
            // the message board, which also shows the write-message card.
            Intent(context, OtherHomeActivity::class.java).run {
                putExtra("mMemberId", memberId)
                putExtra("mDefaultIndex", defaultIndex)
                context.startActivity(this)
            }
        }
    }

    /**
     * Returned by the statusBarTinted override; nothing in this class assigns it, so it keeps its
     * initial false.
     */
    private var mDarkStatusBar = false

    // 默认打开的 tab
    private val mDefaultIndex: Int? by extraWithDefault(0)

    /**
     * 用户编号
     */
    private val mMemberId: String? by extraWithDefault("")

    /**
     * Decides whether sendMessage passes 1 or 0 as its last argument. showReplyDialog sets it back
     * to true each time the dialog opens, and the dialog's switch listener overwrites it.
     */
    private var mShowModel = true

    /**
     * Trimmed reply text captured when the user leaves the dialog to pick images; onActivityResult
     * forwards it to MsgCreateActivity together with the chosen pictures.
     */
    private var replyContent = ""

    /**
     * Stays true until the first successful fetch, so failed loads keep retrying as first loads
     * and keep using the full-page error state.
     */
    private var mIsFirstLoad = true

    override fun initView() {
        // Opens the reply dialog with image picking enabled; the click is ignored until the
        // profile has loaded, because the hint needs the nickname.
        findViewById<CardView>(R.id.ll_write_msg).setOnClickListener {
            if (!::mUserHomeData.isInitialized) return@setOnClickListener
            showReplyDialog("给 ${mUserHomeData.nickname}留言：", true)
        }

        // Every page is keyed by the same member id. The order must match mTabTitleList and the
        // index-4 check in onPageSelected.
        val mFragmentList =
            listOf<BaseFragment>(
                HomeDynamicFragment.newInstance(mMemberId.toString()),
                OtherPlayedGameListFragment.newInstance(mMemberId.toString()),
                OtherHomeResourceListFragment.newInstance(mMemberId.toString()),
                MyInventoryListFragment.newInstance(mMemberId.toString()),
                OtherHomeMsgBoardFragment.newInstance(mMemberId.toString())
            )

        // Adapter that pages through mFragmentList, using supportFragmentManager.
        findViewById<ViewPager>(R.id.view_pager).adapter =
            CommonPagerAdapter(supportFragmentManager, mFragmentList)

        // Index-aligned with mFragmentList. Titles are shown in the indicator and also logged as
        // the analytics value for tab clicks.
        val mTabTitleList =
            listOf("动态", "游戏", "资源", "游戏单", "留言板")

        // Only onPageSelected does any work; the scroll callbacks are left empty.
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // 只有留言板页显示写留言入口
                findViewById<CardView>(R.id.ll_write_msg).setVisibleOrGone(position == 4)
                // Logs the selected tab's title; position indexes mTabTitleList directly, so that
                // list needs an entry for every page.
                umengEvent(this@OtherHomeActivity, "Home_My_And_Homepage",
                        mapOf("userHome_tab_click" to mTabTitleList[position]))
            }
        })

        // Links the indicator and the pager so that tab taps and swipes stay in sync, using the
        // same title list.
        TabLayoutUtils.bindSimpleIndicator(mActivity,
                findViewById<MagicIndicator>(R.id.indicator)
                , findViewById<ViewPager>(R.id.view_pager), mTabTitleList)

        // Applied after the page listener and indicator are bound; a null extra falls back to the
        // first tab.
        findViewById<ViewPager>(R.id.view_pager).currentItem = mDefaultIndex ?: 0

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Captured by the offset lambda below. It records whether the title nickname and avatar
        // are currently shown in the partly collapsed band, so the zoom animation and restyling
        // run once per threshold crossing instead of on every offset callback.
        var showTitleNicknameAndAvatar = false
        // verticalOffset is 0 when fully expanded and goes down to -totalScrollRange when fully
        // collapsed. The three branches handle fully expanded, partly collapsed and fully
        // collapsed.
        findViewById<AppBarLayout>(R.id.appBarLayout)
                .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    // 折叠超过 3/4 时在标题栏显示昵称和头像
                    val showTitleOffset = appBarLayout.totalScrollRange * 3 / 4
                    // Fully expanded: white back icon and button borders on a transparent toolbar,
                    // and light status-bar text. The title nickname and avatar are hidden.
                    if (verticalOffset == 0) {
                        findViewById<View>(R.id.view_title_bg).visible()
                        findViewById<TextView>(R.id.tv_title).gone()
                        findViewById<CircleImageView>(R.id.iv_title_topic_avatar).gone()
                        findViewById<View>(R.id.view_title_bg).visible()
                        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back_white)
                        StatusBarHelper.setStatusBarDarkFont(mActivity, false)
                        findViewById<RTextView>(R.id.tv_follow).setTextColor(getResColor(R.color.white))
                        findViewById<RTextView>(R.id.tv_follow).helper.setBorderColorNormal(getResColor(R.color.white))
                        findViewById<RTextView>(R.id.tv_report).setTextColor(getResColor(R.color.white))
                        findViewById<RTextView>(R.id.tv_report).helper.setBorderColorNormal(getResColor(R.color.white))
                        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(getResColor(R.color.transparent))
                    } else if (abs(verticalOffset) < appBarLayout.totalScrollRange) {
                        // With a range of 400, offsets from -300 down to -399 land here and switch
                        // the toolbar to dark icons and text colours.
                        if (abs(verticalOffset) >= showTitleOffset) {
                            if (!showTitleNicknameAndAvatar) {
                                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
                                findViewById<RTextView>(R.id.tv_follow).setTextColor(getResColor(R.color.text_color_main))
                                findViewById<RTextView>(R.id.tv_follow).helper.setBorderColorNormal(getResColor(R.color.text_color_main))
                                findViewById<RTextView>(R.id.tv_report).setTextColor(getResColor(R.color.text_color_main))
                                findViewById<RTextView>(R.id.tv_report).helper.setBorderColorNormal(getResColor(R.color.text_color_main))
                                findViewById<RTextView>(R.id.tv_ban).helper.setBorderColorNormal(getResColor(R.color.text_color_main))
                                findViewById<TextView>(R.id.tv_title).visible()
                                findViewById<CircleImageView>(R.id.iv_title_topic_avatar).visible()
                                ViewAnimator.animate(findViewById<TextView>(R.id.tv_title)).zoomIn()
                                        .duration(300L).start()
                                ViewAnimator.animate(findViewById<CircleImageView>(R.id.iv_title_topic_avatar))
                                        .zoomIn().duration(300L).start()
                                showTitleNicknameAndAvatar = true
                            }
                        } else if (showTitleNicknameAndAvatar) {
                            findViewById<TextView>(R.id.tv_title).gone()
                            findViewById<CircleImageView>(R.id.iv_title_topic_avatar).gone()
                            findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back_white)
                            findViewById<RTextView>(R.id.tv_follow).setTextColor(getResColor(R.color.white))
                            findViewById<RTextView>(R.id.tv_follow).helper.setBorderColorNormal(getResColor(R.color.white))
                            findViewById<RTextView>(R.id.tv_report).setTextColor(getResColor(R.color.white))
                            findViewById<RTextView>(R.id.tv_report).helper.setBorderColorNormal(getResColor(R.color.white))
                            findViewById<RTextView>(R.id.tv_ban).helper.setBorderColorNormal(getResColor(R.color.white))
                            showTitleNicknameAndAvatar = false
                        }
                        // The header background view stays gone throughout the partial band; the
                        // toolbar colour below takes its place.
                        findViewById<View>(R.id.view_title_bg).gone()
                        // 标题栏背景随折叠进度逐渐变为不透明白色
                        val fraction = abs(verticalOffset.toFloat()) / abs(appBarLayout.totalScrollRange)
                        findViewById<Toolbar>(R.id.toolbar)
                                .setBackgroundColor(Color.argb((255 * fraction).toInt(), 255, 255, 255))
                    } else if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                        findViewById<TextView>(R.id.tv_title).visible()
                        findViewById<CircleImageView>(R.id.iv_title_topic_avatar).visible()
                        findViewById<View>(R.id.view_title_bg).invisible()
                        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
                        findViewById<RTextView>(R.id.tv_follow).setTextColor(getResColor(R.color.text_color_main))
                        findViewById<RTextView>(R.id.tv_follow).helper.setBorderColorNormal(getResColor(R.color.text_color_main))
                        findViewById<RTextView>(R.id.tv_report).setTextColor(getResColor(R.color.text_color_main))
                        findViewById<RTextView>(R.id.tv_report).helper.setBorderColorNormal(getResColor(R.color.text_color_main))
                        StatusBarHelper.setStatusBarDarkFont(mActivity, true)
                        findViewById<Toolbar>(R.id.toolbar)
                                .setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
                    }
                })

        // Opens the fans list for the profile being viewed.
        findViewById<TextView>(R.id.tv_fans_num).setOnClickListener {
            FansListActivity.start(this@OtherHomeActivity, mMemberId.toString())
        }

        // When no init config is available, tv_ban keeps the visibility given in the layout.
        AppConfig.getInitConfig()?.let {
            findViewById<RTextView>(R.id.tv_ban).setVisibleOrGone(it.canOperatorBan)
        }
        // The listener is always attached; showBanDialog itself does nothing until the profile has
        // loaded.
        findViewById<RTextView>(R.id.tv_ban).setOnClickListener {
            showBanDialog()
        }
    }

    /**
     * After confirmation, sends the ban request with the dialog's text as its last argument. On
     * success it toasts and closes this page, since the profile is no longer shown.
     */
    private fun showBanDialog() {
        if (!::mUserHomeData.isInitialized) {
            return
        }
        BanUserDialog(mActivity).setOnConfirmListener { content ->
            launch<Any> {
                onSuccess {
                    "封禁用户成功".showToast()
                    finish()
                }
                request {
                    ApiManager.getInstance().userApi().banUser(mUserHomeData.member_id, "", content)
                }
            }
        }.show()
    }

    /**
     * Sends the chosen report option id and the free text for this member. Only a success toast
     * follows; the page stays open.
     */
    private fun showReportDialog() {
        if (!::mUserHomeData.isInitialized) {
            return
        }
        ReportDialog(mActivity).setSubmitListener { selectId, content ->
            launch<Any> {
                onSuccess {
                    "举报成功".showToast()
                }
                request {
                    ApiManager.getInstance().userApi().reportUser(mUserHomeData.member_id, selectId, content)
                }
            }
        }.show()
    }

    /**
     * type is read from isFollow before the request starts, and onSuccess reads the same flag
     * again to decide which way to flip. Example: isFollow true with 10 fans sends type 2; on
     * success isFollow becomes false, fans drop to 9, the button reads "+关注", and event 70 is
     * posted with the member id and false.
     */
    private fun followOrCancel() {
        // 2：取消关注，1：关注
        val type = if (mUserHomeData.isFollow) 2 else 1
        launch<Any> {
            onSuccess {
                if (mUserHomeData.isFollow) {
                    "已取消关注".showToast()
                    mUserHomeData.isFollow = false
                    mUserHomeData.fans_nums = mUserHomeData.fans_nums - 1
                    findViewById<RTextView>(R.id.tv_follow).text = "+关注"
                } else {
                    "关注成功".showToast()
                    mUserHomeData.isFollow = true
                    mUserHomeData.fans_nums = mUserHomeData.fans_nums + 1
                    findViewById<RTextView>(R.id.tv_follow).text = "已关注"
                }
                setCountText(findViewById(R.id.tv_fans_num), "粉丝", mUserHomeData.fans_nums)
                postEvent(Event(70, FollowUserData(mUserHomeData.member_id, mUserHomeData.isFollow)))
            }
            request {
                ApiManager.getInstance().userApi().follow(type, mUserHomeData.member_id)
            }
        }
    }

    /**
     * Starts the first profile fetch. onResume also calls loadUserHome, so the page refetches
     * every time it comes back to the foreground.
     */
    override fun initData() {
        loadUserHome()
    }

    /**
     * Reports mDarkStatusBar to BaseActivity.
     */
    override val statusBarTinted get() = mDarkStatusBar

    /**
     * Passes !mIsFirstLoad to showErrorToast, so the first load and later reloads configure error
     * reporting differently.
     */
    private fun loadUserHome() {
        launch<UserHomeInfo> {
            showLoading(false)
            showErrorToast(!mIsFirstLoad)
            // Only the first success switches the state view to its content; later successes just
            // refresh the header via setUserInfo.
            onSuccessResult {
                if (mIsFirstLoad) {
                    showContent()
                }
                mIsFirstLoad = false
                setUserInfo(it)
            }
            // An ApiException's message is always toasted. For code "510", an inflate listener is
            // registered before showError is called below, and it copies that message into
            // tv_retry when state 10004 is inflated. Other exceptions skip straight to the
            // first-load check.
            onFailure {
                if (it is ApiException) {
                    it.msg.showToast()
                    if (it.code == "510") {
                        findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewState, view ->
                            if (viewState == 10004) {
                                view.findViewById<TextView>(R.id.tv_retry).text = it.msg
                            }
                        }
                    }
                }
                if (mIsFirstLoad) {
                    showError()
                }
            }
            request {
                ApiManager.getInstance().userApi().getUserHomeInfo(mMemberId.toString())
            }
        }
    }

    /**
     * Example: count 12 with label "粉丝" gives "12 粉丝". The number uses sans-serif-medium, and the
     * styling calls after append apply to the label: scaled to 0.9 and grey.
     */
    private fun setCountText(view: TextView, label: String, count: Int) {
        view.text = SpanUtils.from(count.toString()).setFontFamily("sans-serif-medium").append(" $label")
                .setProportion(0.9f).setForegroundColor(getResColor(R.color.color_7E7E7E)).create()
    }

    /**
     * Stores the profile first, which lets the guarded dialogs and actions run. It then fills the
     * counts, join days, both avatars, the cover (with a placeholder) and both nickname views. It
     * runs again on every reload, replacing the report and follow listeners.
     */
    private fun setUserInfo(info: UserHomeInfo) {
        mUserHomeData = info
        setCountText(findViewById(R.id.tv_follow_num), "关注", info.follow_nums)
        setCountText(findViewById(R.id.tv_fans_num), "粉丝", info.fans_nums)
        setCountText(findViewById(R.id.tv_visitor_num), "访客量", info.visitor_nums)
        findViewById<RTextView>(R.id.tv_join_days).text = "加入魔玩" + info.join_days + "天"
        findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(info.head_portrait)
        findViewById<CircleImageView>(R.id.iv_title_topic_avatar).loadAvatar(info.head_portrait)
        findViewById<ImageView>(R.id.iv_cover).loadImage(info.background_url,
                placeholder = R.drawable.bg_default_home)
        findViewById<TextView>(R.id.tv_title).text = info.nickname
        findViewById<TextView>(R.id.tv_nickname).text = info.nickname
        // The avatar frame is loaded with full disk caching and ARGB_8888 decoding. A null or
        // empty frame URL hides the frame view.
        if (!info.head_portrait_frame.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_avatar_frame).visible()
            Glide.with(mActivity).load(info.head_portrait_frame)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .format(DecodeFormat.PREFER_ARGB_8888))
                    .into(findViewById<ImageView>(R.id.iv_avatar_frame))
        } else {
            findViewById<ImageView>(R.id.iv_avatar_frame).gone()
        }
        findViewById<RTextView>(R.id.tv_report).setOnClickListener {
            showReportDialog()
        }
        findViewById<RTextView>(R.id.tv_follow).text = if (info.isFollow) "已关注" else "+关注"
        findViewById<RTextView>(R.id.tv_follow).setOnClickListener {
            // Following requires login; checkLogin decides, and after a successful login the event
            // handler reloads the profile.
            if (checkLogin()) {
                followOrCancel()
            }
        }
        // Falls back to the secret-gender icon when neither isMan nor isWoMan holds.
        findViewById<ImageView>(R.id.iv_sex).setImageResource(
                if (info.isMan()) R.drawable.ic_home_man
                else if (info.isWoMan()) R.drawable.ic_home_women
                else R.drawable.ic_home_gender_secret)
        // Opens the follow list inside the generic fragment container with the title "TA的关注",
        // keyed by this member id.
        findViewById<TextView>(R.id.tv_follow_num).setOnClickListener {
            FrgContainerTitleActivity.start(mActivity, FollowUserListActivity::class.java.name, "TA的关注",
                    FollowUserListActivity.buildArgs(mMemberId.toString()))
        }
    }

    /**
     * Returns without showing anything when the anti-addiction check with 3 reports a block. The
     * draft lives in MyHomeActivity.replyDraft: it is restored into the field, rewritten on every
     * edit, and cleared only when a non-empty reply is submitted.
     */
    private fun showReplyDialog(text: String, isShowSelectImg: Boolean = false) {
        if (AntiAddictionManager.checkAntiAddicted(3)) return
        mShowModel = true

        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_cmt_reply)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_cmt_reply)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    val mReplyContent = view.findViewById<REditText>(R.id.et_content)
                    mReplyContent.hint = text
                    mReplyContent.isFocusable = true
                    mReplyContent.isFocusableInTouchMode = true
                    mReplyContent.setText(MyHomeActivity.replyDraft)
                    // 保存未发送的留言草稿
                    mReplyContent.addTextChangedListenerDsl {
                        afterTextChanged {
                            MyHomeActivity.replyDraft = it.toString()
                        }
                    }
                    // The device model is shown as the label, and tapping it toggles the switch;
                    // the switch's listener then updates mShowModel.
                    view.findViewById<TextView>(R.id.tv_reply_model).text =
                        DeviceInfo.getModel()
                    view.findViewById<TextView>(R.id.tv_reply_model).setOnClickListener {
                        view.findViewById<SwitchButton>(R.id.switch_btn).isChecked =
                            !view.findViewById<SwitchButton>(R.id.switch_btn)
                                .isChecked
                    }
                    view.findViewById<ImageView>(R.id.iv_select_img).setVisibleOrGone(isShowSelectImg)

                    // Closes the dialog and opens the image picker, then stores the trimmed text
                    // in replyContent. The picked result arrives in onActivityResult under
                    // PictureConfig.CHOOSE_REQUEST.
                    view.findViewById<ImageView>(R.id.iv_select_img).setOnClickListener {
                        dialog.dismiss()
                        PictureSelectHelper.openImagePicker(
                                mActivity,
                                9
                        )
                        replyContent = mReplyContent.text.toString().trim()
                    }

                    // The keyboard is shown 100 ms later through the field's handler, so the call
                    // runs after this inflate callback has returned.
                    mReplyContent.requestFocus()
                    mReplyContent.postDelayed(
                            { KeyboardUtils.showSoftInput(mActivity, view.findViewById<REditText>(R.id.et_content)) },
                            100
                    )
                    view.findViewById<SwitchButton>(R.id.switch_btn).apply {
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            mShowModel = isChecked
                        }
                    }

                    // Blank or whitespace-only input only toasts and keeps the dialog open.
                    // Otherwise the dialog closes, the draft is cleared, and the message is sent;
                    // the draft is cleared before the request's result is known.
                    view.findViewById<RTextView>(R.id.tv_reply).setOnClickListener {
                        val content =
                            view.findViewById<REditText>(R.id.et_content).text.toString().trim()
                        if (content.isEmpty()) {
                            toast("请输入留言内容")
                            return@setOnClickListener
                        }
                        dialog.dismiss()
                        MyHomeActivity.replyDraft = ""
                        sendMessage(content)
                    }
                }
            })
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    /**
     * Posts to the viewed member with "0" as the third argument and 1 or 0 from mShowModel. On
     * success, event 89 is posted with no payload.
     */
    private fun sendMessage(content: String) {
        launch<Any> {
            onSuccess {
                "留言成功".showToast()
                postEvent(Event(89, null))
            }
            request {
                ApiManager.getInstance().messageApi()
                        .sendMessage(mMemberId.toString(), content, "0", if (mShowModel) 1 else 0)
            }
        }
    }

    /**
     * ShareHelper sees every result first. A successful image pick then opens MsgCreateActivity
     * with the nickname, the text captured before picking, and the chosen media. This path is only
     * reachable from the reply dialog, which requires the profile to be loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareHelper.onActivityResult2(this, requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val mPicture = PictureSelector.obtainMultipleResult(data)
                    MsgCreateActivity.start(mActivity, mMemberId.toString(), "0", mUserHomeData.nickname, replyContent, mPicture)
                }
            }
        }
    }

    /**
     * Releases ShareHelper's hold on this activity when the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ShareHelper.releaseShare(this)
    }

    /**
     * Opts in so that BaseActivity delivers bus events to onEventBus.
     */
    override val eventBusEnabled = true

    /**
     * Refetches the profile after a login succeeds; all other events are ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) {
            loadUserHome()
        }
    }

    /**
     * Refetches the profile every time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        loadUserHome()
    }

    /**
     * Layout inflated by BaseActivity for this page.
     */
    override fun getLayoutId() = R.layout.activity_other_home

    /**
     * State view that showContent, showError and showLoading in loadUserHome act on.
     */
    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)
}
