/*
 * Lets the user write a game review in a rich HTML editor, rate it, attach up to nine images and
 * pick an optional campaign, then uploads it all as one multipart request. The editor's
 * text-change callback keeps richText current, and every later check (image counter, hint, back
 * confirmation, picker limit, submission) reads that copy rather than asking the editor. A
 * settings icon switches between the soft keyboard and a function panel sized to the last keyboard
 * height, and the icon's tag holds the 0/1 state. On release, submitComment swaps images and links
 * for numbered placeholders, checks the score and text, adds the switch values, and closes the
 * screen once the request succeeds.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.release

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadThumbImage
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.LinkEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.detail.cmt.GameCmtStandardActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.rich.RichEditor
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils as KeyboardHeightUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.usage.UsageUtil
import com.lorvivik.mwzs.utils.image.GlideEngine
import com.willy.ratingbar.BaseRatingBar
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import kotlinx.android.synthetic.main.activity_game_cmt_release.*
import com.google.gson.Gson
import kotlinx.coroutines.delay
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.util.regex.Pattern

/**
 * 游戏评论发布页面
 */
class GameCmtReleaseActivity : BaseActivity() {
    /**
     * Latest HTML reported by the editor; empty until the first text-change callback fires.
     */
    private var richText: String = ""
    /**
     * Mirrors switch_btn and is sent as is_display; it stays true until the user turns the switch
     * off.
     */
    private var isDisplay = true
    private val mFrom: String by intentExtraOrDefault("")
    /**
     * Score sent with the comment; 0 blocks submission in submitComment, and the rating bar
     * callback truncates fractional stars to an Int.
     */
    private var mRating = 5
    /**
     * Id of the campaign radio the user has chosen, or 0 for none; onActivityRadioClick compares
     * against it so that a second tap on the same radio unchecks it.
     */
    private var checkedRadioId = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Each picked image is inserted by its compressed file path, so the editor's img src
            // values are local file paths that submitComment later opens as files.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                for (bean in selectList) {
                    editor.insertImage(bean.compressPath)
                }
                editor.focusEditor()
                editor.scrollToBottom()
                // Focus is requested at once and again after 500 ms with the keyboard, because the
                // picker screen may still be closing when this callback runs.
                focusEditorDelayed()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        //观察键盘高度变化，调整功能面板
        KeyboardHeightUtils.observeKeyboardHeight(this) {
            // Heights of 0 are ignored inside applyFunctionMoreHeight, so the panel keeps the last
            // non-zero keyboard height after the keyboard closes.
            applyFunctionMoreHeight(it)
        }
        //配置点击事件
        iv_setting.setOnClickListener { onSettingClick() }
        //设置触摸，当更多面板已显示则收起
        editor.setOnTouchListener { v, event -> onSettingTouch(v, event) }
        with(iv_upload_logo) {
            loadThumbImage(intent.getStringExtra("thumb"))
        }
        editor.setOnTextChangeListener { onEditorTextChanged(it) }
        iv_back.setOnClickListener { onBackPressed() }
        iv_select_img.setOnClickListener { onSelectImageClick() }
        editor.focusEditor()
        focusEditorDelayed()

        tv_release.setOnClickListener { onReleaseClick() }
        tv_model.text = Build.MODEL
        tv_model.setOnClickListener { onModelClick() }
        switch_btn.setOnCheckedChangeListener { buttonView, isChecked ->
            onDisplaySwitchChanged(buttonView, isChecked)
        }
        // The same "rating" extra seeds both mRating and the bar, so the submitted score matches
        // the shown stars even if the user never touches the bar.
        mRating = intent.getIntExtra("rating", 5)
        //设置评分
        with(ratingBar) {
            rating = intent.getIntExtra("rating", 5).toFloat()
            setOnRatingChangeListener { bar, rating, fromUser ->
                onRatingChanged(bar, rating, fromUser)
            }
        }


        view_gradient.text = SpanUtils.with("请先阅读").append("《示例助手评价规范》")
            .setForegroundColor(getColorRes(R.color.common_blue)).create()

        view_gradient.setOnClickListener { openCommentStandard() }
        updatePlayTimeStatsVisibility()

        // Only a tap that would turn the switch on is intercepted; see onPlayTimeStatsTouch for
        // when the event is consumed.
        switch_play_time_stats.setOnTouchListener(::onPlayTimeStatsTouch)

        // Must run before the delayed preset check below, so the preset radio already has its
        // toggle click listener.
        bindActivityRadios()
        tv_activity_content.movementMethod = LinkMovementMethod.getInstance()
        // This listener only swaps the campaign title and rules text; which radio counts as chosen
        // is tracked separately in checkedRadioId.
        rg_activity.setOnCheckedChangeListener(::onActivityGroupChanged)
        // The preset radio is checked after a 500 ms delay. checkedRadioId is set with it, so a
        // first tap on that radio clears it.
        launchBlock {
            delay(500)
            val id = intent.getIntExtra("checkedId", 0)
            if (id != 0) {
                ll_activity.setVisible()
                rg_activity.check(id)
                checkedRadioId = id
            }
        }
    }

    private fun openCommentStandard() {
        startActivity(Intent(this, GameCmtStandardActivity::class.java))
    }

    // 键盘高度变化时，让更多功能面板与键盘等高
    private fun applyFunctionMoreHeight(height: Int) {
        // A zero height means the keyboard was hidden; skipping it stops the panel from collapsing
        // to nothing when the keyboard goes away.
        if (height == 0) return
        (ll_function_more.layoutParams as LinearLayout.LayoutParams).height = height
    }

    private fun onPlayTimeStatsTouch(view: View, event: MotionEvent): Boolean {
        // Acts on finger-up only; returning false for other actions lets the switch handle its
        // normal press feedback.
        if (event.action != MotionEvent.ACTION_UP) return false
        // isChecked is read before the switch toggles, so false here means this tap is about to
        // turn it on.
        val isOn = switch_play_time_stats.isChecked
        // 从开到关不用检查
        if (!isOn && !UsageUtil.hasRecentUsage(this)) {
            DialogUtils.showConfirmDialog(
                activity = this,
                msg = "开启后记录你每款游戏的游戏时长，显示在个人主页、游戏评价页面。你只需在系统设置【有权查看使用情况的应用】中开启即可。",
                posText = "去开启",
                negText = "取消",
                msgGravity = Gravity.START,
                title = "显示游戏时长",
                isShowNeg = false,
                isShowIcon = true,
                iconRes = R.drawable.ic_app_usage_tip,
                negClickListener = {},
                posClickListener = {
                    AppUtils2.requestUsageAccess(this)
                }
            )
            // Returning true consumes the tap, so the switch stays off until usage access exists;
            // the dialog's positive button sends the user to grant it.
            return true
        }
        return false
    }

    private fun onActivityRadioClick(radioButton: RadioButton, v: View) {
        // Clearing the group first fires onActivityGroupChanged with -1, which matches neither
        // branch and leaves the current texts alone; the radio is then set by hand so that tapping
        // it again can uncheck it, which a plain RadioGroup does not allow.
        rg_activity.clearCheck()
        if (checkedRadioId == radioButton.id) {
            radioButton.isChecked = false
            checkedRadioId = 0
            ll_activity.setGone()
        } else {
            radioButton.isChecked = true
            checkedRadioId = radioButton.id
            ll_activity.setVisible()
        }
    }

    private fun bindActivityRadios() {
        // Assumes every child of rg_activity is a RadioButton; any other view type would fail the
        // cast.
        repeat(rg_activity.childCount) {

            (rg_activity.getChildAt(it) as RadioButton).let { radioButton ->
                radioButton.setOnClickListener { v ->
                    onActivityRadioClick(radioButton, v)
                }

            }
        }
    }

    private fun onActivityGroupChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_anli) {
            tv_activity_title.text = "安利你喜欢的游戏"
            tv_activity_content.text =
                SpanUtils.with("发表客观、准确、有深度的评价内容（150字以上）有机会上安利墙，赢取魔豆奖励")
                    .append("《活动规则》").setForegroundColor(getColorRes(R.color.common_blue))
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebViewActivity.LAUNCHER.start(
                                this@GameCmtReleaseActivity,
                                "活动规则", "https://docs.app.example/xieyi/game_comment_al_xieyi.html"
                            )
                        }

                    })
                    .create()
        } else if (checkedId == R.id.rb_jiajing) {
            tv_activity_title.text = "申请评论内容加精"
            tv_activity_content.text = SpanUtils.with(
                "申请评论内容加精发表客观、准确、有深度的评价内容（150字以上）被设为精选评论后，有精选评论标识，获取魔豆奖励"
            )
                .append("《活动规则》").setForegroundColor(getColorRes(R.color.common_blue))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.LAUNCHER.start(
                            this@GameCmtReleaseActivity,
                            "活动规则", "https://docs.app.example/xieyi/game_comment_jing_xieyi.html"
                        )
                    }

                })
                .create()
        }
    }

    private fun isEditorEmpty(): Boolean {
        // The editor can report a lone "<br>" or "<br><br>" after everything is deleted, so those
        // count as empty for the hint and the back confirmation.
        return TextUtils.isEmpty(richText) || richText == "<br><br>" || richText == "<br>"
    }

    /**
     * 发布评价
     */
    private fun onReleaseClick() {
        submitComment()
    }

    /**
     * 更多功能面板
     */
    private fun onSettingClick() {
        // The tag is read as text, so a missing or non-numeric tag yields null and falls to the
        // else branch, which returns to typing mode.
        when (iv_setting.tag.toString().toIntOrNull()) {
            0 -> {
                KeyboardHeightUtils.setSoftInputMode(this, 48)
                iv_setting.tag = 1
                iv_setting.setImageResource(R.drawable.ic_game_cmt_setting_checked)
                // 收起软键盘
                KeyboardUtils.hideOnTouch(mActivity, editor)
                ll_function_more.setVisible()

            }
            else -> {
                KeyboardHeightUtils.setSoftInputMode(this, 16)
                iv_setting.tag = 0
                iv_setting.setImageResource(R.drawable.ic_game_cmt_setting)
                ll_function_more.setGone()

            }
        }

    }

    private fun onSettingTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
            // 更多面板显示中时，切换回输入状态
            if (iv_setting.tag == 1) {
                iv_setting.callOnClick()
            }
        }
        // False lets the editor still receive the touch, so the caret moves and typing resumes.
        return false
    }

    private fun onModelClick() {
        switch_btn.isChecked = !switch_btn.isChecked
    }

    private fun onEditorTextChanged(newText: String) {
        richText = newText
        LogUtils.info(TAG, "text:" + newText)
        // Example: two img tags give count 2 and the label "2/9"; with none the label is INVISIBLE
        // rather than GONE, so the layout does not shift.
        val count = countImages(newText)
        if (count > 0) {
            tv_img_num.visibility = View.VISIBLE
            tv_img_num.text = "$count/9"
        } else {
            tv_img_num.visibility = View.INVISIBLE
        }

        if (!isEditorEmpty()) {
            tv_hint.visibility = View.INVISIBLE
        } else {
            tv_hint.visibility = View.VISIBLE
        }
    }

    private fun countImages(text: String): Int {
        // A cheap substring test skips compiling the regex for plain-text comments.
        if (!text.contains("<img")) {
            return 0
        }
        // Counts whole img tags that carry a quoted src, so an img without src is not counted
        // toward the nine.
        val matcher = Pattern.compile(IMG_TAG_PATTERN).matcher(text)
        var count = 0
        while (matcher.find()) {
            count++
        }
        return count
    }

    private fun focusEditorDelayed() = editor.postDelayed({ focusEditorAndShowKeyboard() }, 500)

    private fun focusEditorAndShowKeyboard() {
        editor.focusEditor()
        KeyboardUtils.showKeyboard(this, editor)
    }

    private fun onSelectImageClick() {
        openImagePicker()
    }

    override fun getLayoutId() = R.layout.activity_game_cmt_release

    private fun updatePlayTimeStatsVisibility() {
        // 设置是否显示 “显示游戏时长”，只在≥23上显示
        if (Build.VERSION.SDK_INT < 23) {
            tv_play_time_stats.setVisibleOrGone(false)
            switch_play_time_stats.setVisibleOrGone(false)
        } else {
            tv_play_time_stats.setVisibleOrGone(true)
            switch_play_time_stats.setVisibleOrGone(true)
        }
    }

    private fun openImagePicker() {
        // Example: with 3 images already in the text, the picker below allows 9 − 3 = 6 more; at 9
        // it does not open at all.
        if (countImages(richText) == 9) {
            showToast("最多只能选择9张图片")
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageSpanCount(4)
            .loadImageEngine(GlideEngine.getInstance())
            .theme(R.style.picture_style)
            .selectionMode(PictureConfig.MULTIPLE)
            .compress(true)
            .maxSelectNum(9 - countImages(richText))
            .minimumCompressSize(200)
            .isCamera(true)
            .compress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun finish() {
        super.finish()
        // Pairs with the enter animation in start, so the screen slides back down when it closes.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    override fun onBackPressed() {
        if (!isEditorEmpty()) {
            ConfirmDialog.create(this)
                .setContent("是否放弃编辑？<br>退出后内容将不再保存")
                .onOk {
                    // Calls super directly through onLeaveConfirmed, since calling onBackPressed
                    // again would find the text still non-empty and show the dialog once more.
                    onLeaveConfirmed()
                }
                .show()
            return
        }

        super.onBackPressed()
    }

    private fun onDisplaySwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isDisplay = isChecked
    }

    private fun onLeaveConfirmed() {
        super.onBackPressed()
    }

    private fun onRatingChanged(bar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        // Sets the floor to one star after any change, so from then on the user cannot drag the
        // score down to 0.
        ratingBar.setMinimumStars(1f)
        mRating = rating.toInt()
        LogUtils.info(TAG, "mRating:" + mRating)
    }

    private fun paramsToRequestBody(param: String): RequestBody {
        LogUtils.warning("paramsToRequestBody", param)
        // Each plain field becomes its own text/plain UTF-8 part in the multipart map.
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), param)
    }

    private fun submitComment() {
        // A linked map keeps the order in which parts are added, which becomes the order of fields
        // in the request.
        val param = linkedMapOf(
            "game_id" to paramsToRequestBody(intent.getStringExtra("game_id").toString()),
            "action_type" to paramsToRequestBody("13")
        )
        var localRichText = richText
        LogUtils.info(TAG, "replaceStart:" + localRichText)
        if (localRichText.contains("<img")) {
            val urlImages = mutableListOf<String>()
            // Tags are found in richText while replacements go into localRichText; both start
            // equal, so each match still exists in the copy being rewritten.
            val matcher = Pattern.compile(IMG_TAG_PATTERN).matcher(richText)
            val srcMatcher = Pattern.compile(IMG_SRC_PATTERN)
            var iIndex = 1
            while (matcher.find()) {
                val srcText = matcher.group()
                // Example: "<p>hi<img src=\"/a.jpg\"><img src=\"/b.jpg\"></p>" becomes
                // "<p>hi[[img_1]][[img_2]]</p>", and urlImages holds "/a.jpg" and "/b.jpg" in the
                // same order.
                localRichText = localRichText.replace(srcText, "[[img_$iIndex]]")
                LogUtils.info(TAG, "replace:" + localRichText)
                val urlMatcher = srcMatcher.matcher(matcher.group())
                if (urlMatcher.find()) {
                    urlImages.add(urlMatcher.group(1))
                }
                iIndex++
            }
            for (item in urlImages) {
                val file = File(item)
                if (file.exists()) {
                    LogUtils.info(TAG, "file:" + file.name)
                    // The key ends the part name and adds a filename attribute, so each image part
                    // carries its own file name; paths missing on disk are skipped, and their
                    // placeholder stays in the content with no upload.
                    param["file[]\"; filename=\"" + file.name] =
                        RequestBody.create(MediaType.parse("image/jpg"), file)
                }
            }
        }
        // Runs on the text after image replacement, so img tags can no longer be matched here.
        if (localRichText.contains("<a")) {
            val matcher = Pattern.compile(ANCHOR_PATTERN).matcher(localRichText)
            val linkList = mutableListOf<LinkEntity>()
            var iWebIndex = 1
            while (matcher.find()) {
                val text = matcher.group()
                var name: String? = null
                var url: String? = null
                val nameMatcher = Pattern.compile(LINK_TEXT_PATTERN).matcher(text)
                if (nameMatcher.find()) {
                    name = nameMatcher.group(1)
                    LogUtils.info(TAG, "NAME:" + name)
                }
                val urlMatcher = Pattern.compile(HREF_PATTERN).matcher(text)
                if (urlMatcher.find()) {
                    url = urlMatcher.group(1)
                    LogUtils.info(TAG, "url:" + url)
                }
                // The anchor is replaced even when its name or URL could not be read, so numbering
                // follows anchor order in the text while linkList holds only the complete ones.
                if (name != null && url != null) {
                    linkList.add(LinkEntity(name, url))
                }
                localRichText = localRichText.replace(text, "[[link_$iWebIndex]]")
                iWebIndex++
            }
            if (linkList.isNotEmpty()) {
                val linkText = Gson().toJson(linkList)
                LogUtils.info(TAG, "linklist:" + linkText)
                param["link_list"] = paramsToRequestBody(linkText)
            }
        }

        // Placeholders are removed only from newText, which feeds the emptiness check; the content
        // actually sent keeps them. Example: "[[img_1]]<br>" becomes "<br>", which strips to empty
        // and is rejected.
        val matcher1 = Pattern.compile(PLACEHOLDER_PATTERN).matcher(localRichText)
        var newText = localRichText
        while (matcher1.find()) {
            val placeholderText = matcher1.group()
            newText = newText.replace(placeholderText, "")
        }
        LogUtils.info(TAG, "replace:" + newText)
        LogUtils.info(TAG, "localRichText:" + localRichText)
        // The rating is checked before the text, so a missing score is reported even when the text
        // is also empty.
        if (mRating == 0) {
            "请打个分吧".showMessage()
            return
        } else {
            param["score"] = paramsToRequestBody(mRating.toString())
        }
        // 去除HTML标签后没有内容则不允许发布
        if (CommonUtils.stripHtml(newText).isEmpty()) {
            showToast("写点东西再发布吧~")
            return
        }
        // Anchors are already replaced at this point, so any remaining "http" comes from text the
        // user typed.
        if (localRichText.contains("http")) {
            showToast("含有禁止发布的链接，请修改后发布")
            return
        }
        if (localRichText.endsWith("<br><br>")) {
            // Only one trailing "<br><br>" pair is removed; earlier line breaks are kept.
            localRichText = localRichText.substring(0, localRichText.length - ("<br><br>").length)
        }
        LogUtils.info(TAG, "localRichText later:" + localRichText)
        param["content"] = paramsToRequestBody(localRichText)
        param["is_display"] = paramsToRequestBody(if (isDisplay) "1" else "0")
        // Sends 1 for the recommendation campaign, 2 for the featured request and 0 when neither
        // radio is checked.
        param["type"] = paramsToRequestBody(
            if (rb_anli.isChecked) "1"
            else if (rb_jiajing.isChecked) "2" else {
                "0"
            }
        )

        val usageTime = if (switch_play_time_stats.isChecked) UsageUtil.getForegroundTime(
            this, intent.getStringExtra("gamePackageName").toString()
        ) else null
        // Divides by 1000 and then 60 to get whole minutes, e.g. 5,400,000 becomes "90"; with the
        // switch off, or a null result, it sends "0".
        val playTimeStr = ((usageTime ?: 0L) / 1000 / 60).toString()
        param["play_game_time"] = paramsToRequestBody(playTimeStr)

        LogUtils.warning("params", param.toString())
        // Validation failures above return before this point, so a request is only sent once score
        // and text have passed.
        launch<SensitiveEntity> {
            setMessage("正在发表评价中...")
            onSuccess {
                "评价成功，审核通过后即可查看！".showMessage()
                val eventId = intent.getStringExtra("eventId")
                this@GameCmtReleaseActivity.trackActivityEventData(eventId ?:"",mapOf("publishNomination" to "成功安利"))
                if(mFrom =="quick_cmt"){
                    this@GameCmtReleaseActivity.trackActivityEventData("game_detail_feature_usage", mapOf("tab_evaluation" to "快速评价_成功发布"))

                }
                // Sends the game id with the event so that other screens can react to the new
                // comment before this one closes.
                EventBusUtils.postEvent(Event(43, intent.getStringExtra("game_id")))
                finish()
            }
            request {
                ApiClient.apiManager.getUserService().submitSensitive(param)
            }
        }

    }


    fun openUsageAccessSettings() {
        // Opens the system screen where the user grants usage access, which the play-time switch
        // needs.
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        //启动Activity并监听返回结果
        startActivityForResult(intent, 1024)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object Launcher {
        // 匹配<a>标签中的文本
        private const val LINK_TEXT_PATTERN = ">(.*)?</a>"

        // 匹配<a href="url">text</a>
        private const val ANCHOR_PATTERN = "<[Aa]\\s+href\\s*=\\s*(['\"]).+?\\1>.+?</[Aa]>"
        // 匹配<img>标签
        private const val IMG_TAG_PATTERN = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        // 匹配 href="xxx"
        private const val HREF_PATTERN = "href=\"(.*)\""
        // 匹配 占位字符
        private const val PLACEHOLDER_PATTERN = "\\[\\[[link_|img_]+(\\d)+\\]\\]"
        // 匹配 src="xxx"
        private const val IMG_SRC_PATTERN = "src\\s*=\\s*[\"|']([^\"|']+)[\"|']"

        private const val TAG = "GameCmtReleaseActivity"

        /**
         * 打开评价发布页
         */
        fun start(
            context: Context, gameId: String,
            thumb: String,
            gamePackageName: String,
            rating: Int = 5,
            checkedId: Int = 0,
            mFrom: String? = null,
            eventId: String = ""
        ) {

            // Each argument is stored under the key that the activity reads back: "game_id" for
            // the request and event, "thumb" for the header image, "rating" and "checkedId" for
            // the presets, "gamePackageName" for play time, "eventId" for tracking.
            val intent = Intent(context, GameCmtReleaseActivity::class.java)
            intent.putExtra("game_id", gameId)
            intent.putExtra("thumb", thumb)
            intent.putExtra("rating", rating)
            intent.putExtra("checkedId", checkedId)
            intent.putExtra("gamePackageName", gamePackageName)
            intent.putExtra("mFrom", mFrom)
            intent.putExtra("eventId", eventId)


            context.startActivity(intent)
            // The transition override needs an Activity; other contexts still start the screen,
            // just without the slide-in.
            if (context is Activity) {
                // 进场动画
                context.overridePendingTransition(
                    R.anim.slide_in_from_bottom,
                    R.anim.alpha_out
                )
            }
        }
    }
}
