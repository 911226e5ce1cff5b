/*
 * Runs the logged-in user's own home screen: a two-page ViewPager (home fragment, profile
 * fragment) under a collapsing app bar whose toolbar fades from transparent to white as it
 * scrolls. Each resume fetches the user's home info and binds avatar, background, nickname, frame
 * and gender; only the first result switches the state view to content or error. Picker results
 * come back through onActivityResult by request code: avatar and background are uploaded as
 * multipart, and a multi-image choice opens message creation with the saved text. A bottom reply
 * dialog edits a shared static draft and posts a message with a 1/0 flag taken from its switch.
 */
package com.lorvivik.mwzs.ui.mine.home

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lorvivik.libumeng.ShareHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.common.loadImage as loadPlainImage
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.ModifyUserInfoEntity
import com.lorvivik.mwzs.entity.UserHomeInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.isVisibleOrGone
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.dialog.BottomDialog
import com.lorvivik.mwzs.ui.mine.home.msg.MsgCreateActivity
import com.lorvivik.mwzs.ui.mine.info.MineInfoFragment
import com.lorvivik.mwzs.ui.mine.integral.dress_up.DressUpActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DeviceInfo
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.StatusBarHelper
import com.lorvivik.mwzs.utils.TabLayoutUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import java.io.File
import java.io.Serializable
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_mine_home.*
import kotlinx.android.synthetic.main.dialog_cmt_reply.view.*
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 描述：个人主页
 * => MyHomeFragment 主页
 */
class MyHomeActivity : BaseActivity() {

    companion object {
        /**
         * 启动个人主页页面
         */
        @Suppress("UNCHECKED_CAST")
        fun start(
            context: Context,
            toMoTanPost: Boolean = false,
            toMoTanCmt: Boolean = false,
            defaultIndex: Int = 0,
            msgId: String = "",
            topDefaultIndex: Int = 0,
        ) {
            // Every parameter has a default, so all five extras are always written. Each key is
            // spelled like the intentExtra property below that reads it.
            val params = arrayOf<Pair<String, Any?>>(
                "mToMoTanPost" to toMoTanPost,
                "mToMoTanCmt" to toMoTanCmt,
                "mDefaultIndex" to defaultIndex,
                "mMsgId" to msgId,
                "mTopDefaultIndex" to topDefaultIndex
            )
            val intent = Intent(context, MyHomeActivity::class.java)
            // 按参数类型写入 Intent
            for ((key, value) in params) {
                // Dispatches on the runtime type because Intent.putExtra is overloaded per type.
                // Here only the Int, Boolean and String branches can match. A null value matches
                // no branch and is skipped. String is tested before CharSequence, so plain strings
                // go through the String overload.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Array<*> -> when {
                        // isArrayOf checks the array's runtime element type, so the unchecked
                        // casts match what the array holds. Arrays of any other element type fall
                        // through to the Serializable overload.
                        value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                        value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                        else -> intent.putExtra(key, value as Serializable)
                    }
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            context.startActivity(intent)
        }

        /**
         * 头像修改请求码
         */
        private const val AVATAR_REQUEST_CODE = 100

        /**
         * 背景图修改请求码
         */
        private const val BG_REQUEST_CODE = 101

        /**
         * 回复草稿
         */
        var replyDraft: String = ""
    }

    /** 跳转到墨探动态 */
    private val mToMoTanPost by intentExtra<Boolean>()

    /** 跳转到墨探评论 */
    private val mToMoTanCmt by intentExtra<Boolean>()

    /** 默认页面 */
    private val mDefaultIndex by intentExtra<Int>()

    /**
     * Forwarded unchanged to MyHomeFragment.create.
     */
    private val mMsgId by intentExtra<String>()

    /**
     * Initial page of the top pager: 0 is the home page and 1 is the profile page, in the order
     * the fragments are added in initView.
     */
    private val mTopDefaultIndex by intentExtra<Int>()

    /**
     * 数据是否加载过
     */
    private var dataLoaded = false

    /**
     * 头像审核中
     */
    private var avatarChecking: Boolean = false

    /**
     * Returned as-is by isImmersive.
     */
    private var isLoading: Boolean = false

    /**
     * Fragments
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * 回复弹框中开关的选中状态
     */
    private var replyDialogOpen = true

    private val paramsMap: HashMap<String, String> by lazy {
        hashMapOf()
    }


    /** 回复内容 */
    private var msgContent = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_home
    }

    override val contentLayoutEnabled: Boolean get() {
        return true
    }

    /**
     * Base-class load hook. It runs the same fetch that onResume repeats.
     */
    override fun loadData() {
        loadUserHome()
    }

    override fun isImmersive(): Boolean {
        return isLoading
    }

    /**
     * 打开头像选择器
     */
    fun openAvatarPicker() {
        // The cropped result returns to onActivityResult under AVATAR_REQUEST_CODE, which then
        // uploads it.
        PictureSelectHelper.openAvatarCropPicker(getActivity2(), requestCode = AVATAR_REQUEST_CODE)
    }

    /**
     * 底部显示写点什么
     */
    fun updateWriteMsgVisibility() {
        // The write-message card is visible only when the outer pager shows the home page and the
        // home fragment's currentIndex is 4. Otherwise it is gone. If getHomeFragment returns
        // null, the comparison is false and the card is gone.
        findViewById<CardView>(R.id.ll_write_msg).isVisibleOrGone = findViewById<ViewPager>(R.id.view_pager).currentItem == 0 && getHomeFragment()?.currentIndex == 4
    }

    override fun initView() {
        // Order matters. getHomeFragment casts index 0, getInfoFragment casts index 1, and the
        // titles list follows the same order.
        fragments.add(MyHomeFragment.create(mToMoTanPost, mToMoTanCmt, mDefaultIndex, mMsgId))
        fragments.add(MineInfoFragment())
        view_pager.adapter = CommonPagerAdapter(supportFragmentManager, fragments)
        val titles = listOf("主页", "个人资料")
        TabLayoutUtils.setupMainRankLineIndicator(getActivity2(), topIndicator, view_pager, titles)
        // The initial page is set before the change listener is attached, so this first selection
        // does not call updateWriteMsgVisibility.
        view_pager.setCurrentItem(mTopDefaultIndex)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateWriteMsgVisibility()
            }
        })

        // avatarChecking is set by uploadAvatar and refreshAvatar. While a new avatar is under
        // review, the picker is blocked.
        iv_avatar.setOnClickListener {
            if (avatarChecking) {
                showToast("头像审核中，不能修改喔 ")
                return@setOnClickListener
            }
            openAvatarPicker()
        }

        // Opens the reply dialog with the current user's nickname in the hint and the image button
        // enabled.
        ll_write_msg.setOnClickListener {
            showReplyDialog(
                "给 ${UserManager.getInstance().getUser().nickname}留言：",
                true
            )
        }

        tv_edit.setOnClickListener {
            startActivity(Intent(this, DressUpActivity::class.java))
        }

        iv_back.setOnClickListener {
            finish()
        }

        // Captured by the offset listener below. It records whether the title fade-in has already
        // run, so the animation plays once per crossing of the threshold instead of on every
        // scroll step.
        var showTitleNicknameAndAvatar = false
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val percentage = appBar.totalScrollRange * 3 / 4
            when {
                // Fully expanded: the title is hidden, icons are white over the cover image, the
                // status bar is not in light mode and the toolbar is transparent.
                verticalOffset == 0 -> {
                    tv_title.invisible()
                    iv_title_topic_avatar.invisible()
                    view_title_bg.visible()

                    iv_back.setImageResource(R.drawable.ic_back_white)
                    tv_edit.setTextColor(R.color.white.getColorRes())
                    StatusBarHelper.setLightMode(getActivity2(), false)
                    toolbar.setBackgroundColor(R.color.transparent.getColorRes())
                    return@OnOffsetChangedListener
                }
                // Partially collapsed. Past the threshold, the dark back icon and the faded-in
                // title are shown. Scrolling back below it restores the white look, but only if
                // the title was showing.
                abs(verticalOffset) < appBar.totalScrollRange -> {
                    // 渐显标题名称
                    if (abs(verticalOffset) >= percentage) {
                        iv_back.setImageResource(R.drawable.ic_back)
                        tv_edit.setTextColor(R.color.text_color_main.getColorRes())
                        if (!showTitleNicknameAndAvatar) {
                            tv_title.visible()
                            iv_title_topic_avatar.visible()
                            ViewAnimator.animate(tv_title).fadeIn().duration(300).start()
                            ViewAnimator.animate(iv_title_topic_avatar).fadeIn().duration(300).start()
                            showTitleNicknameAndAvatar = true
                        }
                    } else {
                        if (showTitleNicknameAndAvatar) {
                            tv_title.invisible()
                            iv_title_topic_avatar.invisible()
                            iv_back.setImageResource(R.drawable.ic_back_white)
                            tv_edit.setTextColor(R.color.white.getColorRes())
                            showTitleNicknameAndAvatar = false
                        }
                    }
                    view_title_bg.invisible()
                    // Alpha grows with the scrolled share of the range. An offset of -200 with a
                    // range of 400 gives 0.5 × 255 = 127, a half-opaque white. Status bar mode is
                    // left unchanged in this branch.
                    toolbar.setBackgroundColor(Color.argb(((abs(verticalOffset.toFloat()) / abs(appBar.totalScrollRange)) * 255).toInt(), 255, 255, 255))
                }
                // Fully collapsed: the title and avatar are shown, the toolbar is solid white and
                // the status bar switches to light mode.
                abs(verticalOffset) == appBar.totalScrollRange -> {
                    tv_title.visible()
                    iv_title_topic_avatar.visible()
                    view_title_bg.invisible()

                    iv_back.setImageResource(R.drawable.ic_back)
                    tv_edit.setTextColor(R.color.text_color_main.getColorRes())
                    StatusBarHelper.setLightMode(getActivity2(), true)
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity2(), R.color.white))
                }
            }

        })
    }

    /**
     * 状态视图控件
     */
    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share helper and the profile fragment get every result first, including this
        // activity's own request codes.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data)
        getInfoFragment()?.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // The multi-image result, the user's id and nickname, the literal "0" and the
            // msgContent saved when the dialog's image button was tapped are passed to
            // MsgCreateActivity.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                MsgCreateActivity.start(getActivity2(), UserManager.getInstance().getUser().id, "0", UserManager.getInstance().getUser().nickname, msgContent, selectList)
            }
            if (requestCode == BG_REQUEST_CODE) {
                // Only the first selected item's compressed path is used. The background picker is
                // opened with a count of 1.
                val compressPath = PictureSelector.obtainMultipleResult(data)[0].compressPath
                uploadBackground(compressPath)
            }
            if (requestCode == AVATAR_REQUEST_CODE) {
                val compressPath = PictureSelector.obtainMultipleResult(data)[0].compressPath
                uploadAvatar(compressPath)
            }
        }
    }

    override fun onBackPressed() {
        // Jzvd.backPress returning true means the video player consumed the back press, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareHelper.releaseShare(this)
    }


    /**
     * Logout closes the screen. A profile change refreshes only the gender icon, read from the
     * cached user rather than from a new fetch.
     */
    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLogout() -> {
                finish()
            }
            event.isModifyUserInfo() -> {
                val user = UserManager.getInstance().getUser()
                iv_sex.setImageResource(
                    when {
                        user.isMan() -> {
                            R.drawable.ic_home_man
                        }
                        user.isWoMan() -> {
                            R.drawable.ic_home_women
                        }
                        else -> {
                            R.drawable.ic_home_gender_secret
                        }
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 释放所有视频播放
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so home info is fetched again each time the screen returns.
        // dataLoaded keeps these later fetches from touching the state view.
        loadUserHome()
    }

    /**
     * 获取主页
     */
    private fun getHomeFragment(): MyHomeFragment? {
        // Empty only before initView runs. The cast relies on the home fragment being added first.
        return if (fragments.isNotEmpty()) {
            fragments[0] as MyHomeFragment
        } else {
            null
        }
    }

    /**
     * 获取个人资料
     */
    private fun getInfoFragment(): MineInfoFragment? {
        return if (fragments.isNotEmpty()) {
            fragments[1] as MineInfoFragment
        } else {
            null
        }
    }

    /**
     * 加载个人主页信息
     */
    private fun loadUserHome() {
        // No loading overlay is shown. The request is cancelable only until the first success.
        launch<UserHomeInfo> {
            showLoading = false
            isCancelableLaunch = !dataLoaded
            // The first success switches to content. Every success rebinds the views.
            onSuccess = { info ->
                if (!dataLoaded) {
                    showContent()
                }
                dataLoaded = true
                bindUserHome(info)
            }
            // The error view appears only if nothing has loaded yet. Later failures keep the data
            // already shown.
            onError = {
                if (!dataLoaded) {
                    showError()
                }
            }
            fetch = { ApiManager.getInstance().getUserApi().getUserHomeInfo(UserManager.getInstance().getUser().id) }
        }
    }

    /**
     * 提交回复
     */
    private fun postReply(content: String) {
        // Success posts EVENT_WRITE_MSG_SUCCESS so other event-bus subscribers can react. The last
        // argument is 1 when the dialog switch is on and 0 otherwise.
        launch<Any> {
            onSuccessNoData = {
                "留言成功".showMessage()
                EventBusUtils.post(Event<Any>(Event.EVENT_WRITE_MSG_SUCCESS, null))
            }
            fetch = {
                ApiManager.getInstance().getMsgApi()
                    .addMsg(UserManager.getInstance().getUser().id, content, "0", if (replyDialogOpen) 1 else 0)
            }
        }
    }

    /**
     * 调用上传背景图
     */
    private fun uploadBackground(path: String) {
        // The part key carries the filename after the part name, in the quoted form a multipart
        // Content-Disposition header uses. A linked map keeps "type" ahead of the file part.
        val file = File(path)
        val params = linkedMapOf<String, RequestBody>(
            "type" to "2".toTextRequestBody(),
            "file[]\"; filename=\"${file.name}" to RequestBody.create(MediaType.parse("image/jpg"), file)
        )
        launch<Any> {
            onSuccessNoData = {
                "提交审核中，审核通过后将自动装扮".showMessage()
            }
            fetch = { ApiManager.getInstance().getUserApi().modifyBackground(params) }
        }
    }

    /**
     * 调用上传头像接口
     */
    private fun uploadAvatar(path: String) {
        val file = File(path)
        val params = linkedMapOf<String, RequestBody>(
            "file[]\"; filename=\"${file.name}" to RequestBody.create(MediaType.parse("image/jpg"), file)
        )
        // Success only means the new avatar was submitted. The screen marks it as under review,
        // shows the pending label, displays the local file at once and passes the path to the
        // profile fragment.
        launch<ModifyUserInfoEntity> {
            onSuccess = {
                "头像将在审核通过后展示".showMessage()
                avatarChecking = true
                tv_avatar_check.visible()
                iv_avatar.loadImageWithFade(path)
                getInfoFragment()?.updateAvatarPath(path)
            }
            // Failures are not handled here.
            onError = {}
            fetch = { ApiManager.getInstance().getUserApi().modifyAvatar(params) }
        }
    }

    /**
     * 刷新头像相关UI
     */
    private fun refreshAvatar(info: UserHomeInfo) {
        // Reset first, so a finished review lifts the avatar-click block. Success is checked
        // before the under-review state, so a result with both flags set counts as approved.
        avatarChecking = false
        when {
            info.avatarCheckSuccess -> {
                // 审核通过，更新缓存中的用户头像
                val user = UserManager.getInstance().getUser()
                // Writes the approved avatar into the cached user so other screens reading
                // UserManager get the new image.
                user.head_portrait = info.head_portrait
                UserManager.getInstance().setUser(user)

                tv_avatar_check.gone()
                iv_avatar.loadImageWithFade(info.head_portrait)
            }
            info.avatarChecking -> {
                avatarChecking = true
                tv_avatar_check.visible()
                // While under review, the pending new_head_portrait is shown instead of the
                // current one.
                iv_avatar.loadImageWithFade(info.new_head_portrait)
            }
            else -> {
                iv_avatar.loadImageWithFade(info.head_portrait)
            }
        }
    }

    /**
     * 绑定用户主页信息
     */
    private fun bindUserHome(info: UserHomeInfo) {
        // Rebound on every bind so the click uses the latest bgStatusChecking. A pending
        // background blocks the picker; otherwise a single-image picker opens under
        // BG_REQUEST_CODE.
        tvChangeBg.setOnClickListener {
            when {
                info.bgStatusChecking -> "您提交的空间背景正在抓紧审核中，请耐心等待~".showMessage()
                else -> PictureSelectHelper.openImagePicker(getActivity2(), 1, true, 1, requestCode = BG_REQUEST_CODE)
            }
        }

        tv_join_days.text = "加入魔玩${info.join_days}天"

        // 刷新头像相关UI
        refreshAvatar(info)

        iv_cover.loadPlainImage(info.background_url, placeholder = R.drawable.bg_default_home)
        tv_title.text = info.nickname
        iv_title_topic_avatar.loadDefaultAvatar(info.head_portrait)

        tv_nickname.text = info.nickname

        // When there is no frame, the view is made invisible rather than gone, so the avatar
        // layout keeps its space.
        if (info.head_portrait_frame.isNullOrEmpty()) {
            iv_avatar_frame.invisible()
        } else {
            iv_avatar_frame.visible()
            iv_avatar_frame.loadImage(info.head_portrait_frame)
        }

        iv_sex.setImageResource(
            when {
                info.isMan() -> {
                    R.drawable.ic_home_man
                }
                info.isWoMan() -> {
                    R.drawable.ic_home_women
                }
                else -> {
                    R.drawable.ic_home_gender_secret
                }
            }
        )

    }

    /**
     * 数字加说明文字的样式文本
     */
    private fun setCountText(view: TextView, label: String, count: Int) {
        // The count is drawn in a medium font, followed by a space and the label at 90% size in
        // grey. For example, 12 and "fans" gives "12 fans".
        view.text = SpanUtils.with(count.toString())
            .setFontFamily("sans-serif-medium")
            .append(" $label")
            .setProportion(0.9f)
            .setForegroundColor(R.color.color_7E7E7E.getColorRes())
            .create()
    }

    /**
     * 显示回复弹框
     */
    private fun showReplyDialog(hint: String, showImage: Boolean = false) {
        // Returns early when the anti-addiction check for 3 reports a block. The switch flag is
        // reset to true for each new dialog.
        if (AntiAddictionManager.checkAntiAddicted(3)) return

        replyDialogOpen = true
        BottomDialog.Builder(this)
            .setLayoutId(R.layout.dialog_cmt_reply)
            .withWidthRatio(1f)
            .withTheme(R.style.dialog_cmt_reply)
            .withInflateListener(ReplyDialogBinder(hint, showImage, this))
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    /**
     * 回复弹框
     */
    internal class ReplyDialogBinder(private val hint: String, private val showImage: Boolean, private val activity: MyHomeActivity) :
        BottomDialog.OnInflateListener {

        /**
         * replyDraft lives in the companion object, so unsent text survives dismissing the dialog
         * and is shared by every instance of this activity. Every edit is written back to it.
         */
        override fun inflate(dialog: DialogInterface, view: View) {
            view.et_content.apply {
                setHint(this@ReplyDialogBinder.hint)
                isFocusable = true
                isFocusableInTouchMode = true
                setText(replyDraft)
                addTextChangedListenerDsl {
                    afterTextChanged {
                        replyDraft = it.toString()
                    }
                }
            }
            // Tapping the device-model label toggles the switch. The listener below then copies
            // the new state into replyDialogOpen.
            view.tv_reply_model.text = DeviceInfo.getModel()
            view.tv_reply_model.setOnClickListener {
                view.switch_btn.isChecked = !view.switch_btn.isChecked
            }
            view.iv_select_img.isVisibleOrGone = showImage

            // Dismisses the dialog, opens a picker for up to 9 images and saves the trimmed text
            // in msgContent. onActivityResult forwards that text with the chosen images.
            view.iv_select_img.setOnClickListener {
                dialog.dismiss()
                PictureSelectHelper.openMultiImagePicker(activity.getActivity2(), 9)
                activity.msgContent = view.et_content.text.toString().trim()
            }
            view.et_content.requestFocus()

            // The keyboard request is posted 100 ms after focus is requested above, rather than at
            // the same moment.
            view.et_content.postDelayed({
                //接着启动键盘事件
                KeyboardUtils.showSoftInput(activity.getActivity2(), view.et_content)
            }, 100)
            view.switch_btn.setOnCheckedChangeListener { _, isChecked ->
                activity.replyDialogOpen = isChecked
            }

            // Text that is empty after trimming is rejected with a toast. Otherwise the draft is
            // cleared before posting, so it is not kept if the post fails.
            view.tv_reply.setOnClickListener {
                val content = view.et_content.text.toString().trim()
                if (content.isEmpty()) {
                    showToast("请输入留言内容")
                    return@setOnClickListener
                }
                dialog.dismiss()
                replyDraft = ""
                activity.postReply(content)
            }
        }
    }
}
