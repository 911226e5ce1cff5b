/*
 * Builds and submits a forum post from a title, a rich-text body, either images or one video, up
 * to five votes, an optional chosen topic and a display flag. initView wires the listeners, and
 * initData then either inserts an image passed in the intent or restores a saved draft. Picker,
 * topic and vote results come back through onActivityResult, and game or resource cards arrive
 * through onEventBus. Images stay as local paths in the editor HTML and are sent as multipart
 * files at submit time. A video is uploaded as soon as it is picked, and only its returned URL is
 * sent. The shared flags richText, imageEnable, videoEnable, uploadType and videoUploaded decide
 * which pickers open and whether submitPost may send.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import cn.ucloud.ufile.UfileClient
import cn.ucloud.ufile.api.ApiError
import cn.ucloud.ufile.api.`object`.ObjectApiBuilder
import cn.ucloud.ufile.api.`object`.ObjectConfig
import cn.ucloud.ufile.api.`object`.policy.PutPolicyForCallback
import cn.ucloud.ufile.auth.UfileObjectLocalAuthorization
import cn.ucloud.ufile.bean.PutObjectResultBean
import cn.ucloud.ufile.bean.UfileErrorBean
import cn.ucloud.ufile.http.BaseHttpCallback
import cn.ucloud.ufile.http.UfileCallback
import cn.ucloud.ufile.util.MimeTypeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureParameterStyle
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadCircleCropImage
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PostVoteEntity
import com.lorvivik.mwzs.entity.TopicPostCacheEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.randomString
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setTextAtEnd
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.game.detail.topic.create.relate.game.PostSelectGameActivity
import com.lorvivik.mwzs.ui.game.detail.topic.create.relate.resource.PostSelectResActivity
import com.lorvivik.mwzs.ui.mine.mopan.add.config.ServerConfig
import com.lorvivik.mwzs.ui.video.VideoPlayPreviewActivity
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.CommonUtils as HtmlUtils
import com.lorvivik.mwzs.utils.KeyboardUtils as KeyboardHeightUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.lorvivik.mwzs.utils.image.GlideEngine as GlideImageEngine
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import kotlinx.android.synthetic.main.activity_game_topic_create.*
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.regex.Pattern

class PostCreateActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the picker opened by selectImage. onActivityResult handles any result
         * under this code as a video.
         */
        private const val REQUEST_SELECT_IMAGE = 200
        /**
         * Card bitmaps are written to this name inside cacheDir before upload. insertResImage and
         * onEventBus use the same path, so each new card overwrites the previous file.
         */
        const val POST_CREATE_IMAGE_NAME = "post_create.png"
        /**
         * Group 1 is the quoted value of a src attribute. For src="/a/b.jpg" it yields /a/b.jpg.
         * submitPost applies it to one img tag at a time.
         */
        private const val IMG_SRC_PATTERN = "src\\s*=\\s*[\"|\']([^\"|\']+)[\"|\']"
        /**
         * Matches one whole img tag that has a src attribute. countImages and submitPost both walk
         * its matches and skip any tag containing data-end, so their counts agree.
         */
        private const val IMG_TAG_PATTERN = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        const val BIZ_CODE = "60564"

        private const val UPLOAD_TYPE_NONE = 0
        private const val UPLOAD_TYPE_IMAGE = 1
        private const val UPLOAD_TYPE_VIDEO = 2

        /**
         * Matches text such as [[img_1]]: two opening brackets, one or more characters from the
         * bracketed set, digits, then two closing brackets. submitPost strips these only to test
         * whether any real text remains.
         */
        private const val PLACEHOLDER_PATTERN: String = "\\[\\[[link_|img_]+(\\d)+\\]\\]"
        private const val TAG: String = "PostCreateActivity"

        /**
         * Opens the page with a slide-up animation. The extra keys match the delegated properties
         * below and the imgUrl key read in initData. cacheFrom is never put into the intent and is
         * used only for the tracking event.
         */
        fun start(
            context: Context,
            topicId: String,
            fromMoTanAll: Boolean = false,
            imgUrl: String = "",
            cacheFrom: String? = null,
            resId: String = ""
        ) {
            val intent = Intent(context, PostCreateActivity::class.java).apply {
                putExtra("mTopicId", topicId)
                putExtra("mFromMoTanAll", fromMoTanAll)
                putExtra("imgUrl", imgUrl)
                putExtra("mResId", resId)
            }
            context.startActivity(intent)

            (context as? Activity)?.apply { overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out) }

            /**
             * 帖子发布页的打开来源埋点
             */
            if (!cacheFrom.isNullOrEmpty()) {
                context.trackContextEvent("homepage_community_usage", mapOf("entryOfCreatePost" to cacheFrom))
            }
        }
    }

    /**
     * mTopicId is the default topic. It is restored into topicId whenever the chosen topic is
     * removed.
     */
    private val mTopicId: String by intentExtra()
    private val mFromMoTanAll: Boolean by intentExtra()
    private val mResId: String by intentExtra()

    /**
     * 要上传的类型，默认 不上传 UPLOAD_TYPE_NONE
     * @see  UPLOAD_TYPE_NONE
     * @see  UPLOAD_TYPE_IMAGE
     * @see  UPLOAD_TYPE_VIDEO
     */
    private var uploadType = UPLOAD_TYPE_NONE

    /**
     * Null means the default topic is in use. It is set when a topic is chosen or restored and
     * saved into the draft as its selected topic name.
     */
    private var topicName: String? = null

    // 视频是否上传完成
    private var videoUploaded = false
    // uCloud上传对象
    private val uploadApi by createUploadApiLazy()

    /**
     * The topic the post is sent to. It starts as mTopicId and is replaced by a topic chosen in
     * AllTopicSelectActivity or one restored from a draft.
     */
    private var topicId: String = ""

    /**
     * Latest HTML reported by the editor's change listener. countImages, submitPost,
     * isContentEmpty and saveDraft all read this copy, not the editor itself.
     */
    private var richText: String = ""

    /** 投票数据 */
    private val voteList by lazy { arrayListOf<PostVoteEntity>() }

    /**
     * convert binds no vote data and only registers the delete button for child clicks. Every
     * caller feeds it voteList.subList(0, 1), so it shows at most one row.
     */
    private val voteAdapter = object : BaseQuickAdapter<PostVoteEntity, BaseViewHolder>(R.layout.item_post_vote) {
        override fun convert(helper: BaseViewHolder, item: PostVoteEntity?) {
            helper.addOnClickListener(R.id.iv_vote_delete)
        }
    }

    private val uploader by lazy { TopicVideoUploader() }

    /**
     * videoUrl comes from the upload callback and is sent as video_url. videoPath is the local
     * file, kept for preview and for the draft.
     */
    private var videoUrl: String = ""
    private var videoPath: String = ""
    /**
     * imageEnable is checked by the video button and videoEnable by the image button. Picking
     * images sets imageEnable to false, which blocks the video picker. Picking a video sets
     * videoEnable to false, which blocks the image picker.
     */
    private var imageEnable = true
    private var videoEnable = true
    /**
     * Sent as is_display, "1" when true and "0" when false. model_switch changes it.
     */
    private var isDisplay = true

    override fun getLayoutId() = R.layout.activity_game_topic_create

    override val statusBarTinted = true

    override fun initView() {

        topicId = mTopicId
        // The keyboard height is copied onto both bottom panels so that an open panel takes the
        // keyboard's place. adjustLayoutHeight ignores a height of 0.
        KeyboardHeightUtils.observeKeyboardHeight(this) { height -> adjustLayoutHeight(height) }
        // The settings panel and the game panel use the view tag as their open state, 1 for open
        // and 0 for closed. Opening either one first closes the other.
        iv_setting.setOnClickListener {
            iv_select_game.tag = 0
            iv_select_game.setImageResource(R.drawable.ic_create_dynamic_select_game)
            ll_use_game.setGone()
            // The tag is read through toString().toIntOrNull(), so only a tag equal to 0 opens the
            // panel. Any other tag, including an unset one, takes the closing branch.
            if (iv_setting.tag.toString().toIntOrNull() == 0) {
                // While a panel is shown the window is set not to resize and the keyboard is
                // hidden. ADJUST_RESIZE is set again when the panel closes.
                KeyboardHeightUtils.setSoftInputMode(this , WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                iv_setting.tag = 1
                iv_setting.setImageResource(R.drawable.ic_game_cmt_setting_checked)
                KeyboardUtils.hideKeyboard(mActivity, et_content)
                ll_switch.setVisible()
            } else {
                KeyboardHeightUtils.setSoftInputMode(this , WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                iv_setting.tag = 0
                iv_setting.setImageResource(R.drawable.ic_game_cmt_setting)
                ll_switch.setGone()
            }

        }
        iv_select_game.setOnClickListener {
            iv_setting.tag = 0
            iv_setting.setImageResource(R.drawable.ic_game_cmt_setting)
            ll_switch.setGone()
            if (iv_select_game.tag.toString().toIntOrNull() == 0) {
                KeyboardHeightUtils.setSoftInputMode(this , WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                iv_select_game.tag = 1
                iv_select_game.setImageResource(R.drawable.ic_create_dynamic_selected_game)
                KeyboardUtils.hideKeyboard(mActivity, et_content)
                ll_use_game.setVisible()
            } else {
                KeyboardHeightUtils.setSoftInputMode(this , WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                iv_select_game.tag = 0
                iv_select_game.setImageResource(R.drawable.ic_create_dynamic_select_game)
                ll_use_game.setGone()
            }

        }
        // Pressing the editor closes any open panel by clicking its button again, which restores
        // the resize mode. It returns false so the editor still receives the touch.
        et_content.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                if (iv_setting.tag == 1) {
                    iv_setting.callOnClick()
                }
                if (iv_select_game.tag == 1) {
                    iv_select_game.callOnClick()
                }
            }
            false
        }
        tv_release.setOnClickListener { submitPost() }
        iv_back.setOnClickListener {
            onBackPressed()
        }
        et_title.isFocusable = true
        et_title.isFocusableInTouchMode = true
        et_title.requestFocus()
        et_title.setTextAtEnd(et_title.text.toString())
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The length warning shows only for a non-empty title shorter than 4 characters.
                // For example, "abc" shows it and an empty title hides it.
                tv_title_more_four_length.setVisibleOrGone(!s.isNullOrEmpty() && s.length < 4)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Each change stores the HTML and updates the counter. For example, two counted img tags
        // show "2/9". When no images remain, imageEnable is reset so the video picker opens again.
        et_content.setOnTextChangeListener { text ->
            LogUtils.warning(TAG, "textChange:$text")

            richText = text

            val imgCount = countImages(text)
            if (imgCount > 0) {
                // 图片数量提示
                tv_img_num.visibility = View.VISIBLE
                tv_img_num.text = "$imgCount/9"
            } else {
                imageEnable = true
                iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
                tv_img_num.visibility = View.INVISIBLE
            }

            // The placeholder hint shows while isContentEmpty holds, which also covers a body of
            // only "<br>" or "<br><br>".
            tv_hint.visibility = if (isContentEmpty()) View.VISIBLE else View.INVISIBLE
        }

        // 选择图片
        iv_select_img.setOnClickListener {
            if (videoEnable) {
                openGallery2()
            } else {
                "不支持同时上传视频和图片".showMessage()
            }
        }
        // 发布
        tv_release.setOnClickListener { submitPost() }
        // 选择视频
        iv_select_video.setOnClickListener {
            if (imageEnable) {
                // selectImage opens the video picker; its result comes back under
                // REQUEST_SELECT_IMAGE and is handled as a video in onActivityResult.
                selectImage()
            } else {
                "不支持同时上传视频和图片".showMessage()
            }
        }
        ll_relative_topic.setOnClickListener { AllTopicSelectActivity.start(this) }
        // The topic chooser row is shown only when the page was opened from the MoTan-all page.
        ll_relative_topic.setVisibleOrGone(mFromMoTanAll)
        // Removing the chosen topic returns to the default topic, clears topicName so drafts no
        // longer record one, and resets the chip style.
        iv_delete_topic.setOnClickListener {
            topicId = mTopicId
            topicName = null
            iv_delete_topic.setGone()
            tv_topic_name.setTextColor(getColorRes(R.color.common_blue))
            tv_topic_name.helper.setBackgroundColorNormal(getColorRes(R.color.color_D9EDFF))
            tv_topic_name.text = "# 选择论坛"
        }
        // Resets to the no-media state, as runVideoUploadFailed does, but shows no message. After
        // this, submitPost no longer requires or sends a video.
        iv_video_delete.setOnClickListener {
            imageEnable = true
            videoEnable = true
            iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
            iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
            tv_video_progress.text = "正在上传0MB/0MB   进度0%"
            ll_video.setGone()
            iv_video_delete.setGone()
            videoUrl = ""
            uploadType = UPLOAD_TYPE_NONE
            videoUploaded = false
        }

        // 发布投票
        tv_vote.setOnClickListener {
            // The limit counts every vote in voteList, not only the one shown. With 5 votes, the
            // create page is not opened.
            if (voteList.size >= 5) {
                "最多只能创建5个投票".showMessage()
                return@setOnClickListener
            }
            PostVoteCreateActivity.start(mActivity)
        }

        tvRelateGame.setOnClickListener {
            startActivity(Intent(this, PostSelectGameActivity::class.java))
        }

        tvRelateResource.setOnClickListener {
            startActivity(Intent(this, PostSelectResActivity::class.java))
        }

        // 投票列表
        rv_vote.run {
            // The only row shown is the first vote, so this always opens the first vote for
            // editing.
            voteAdapter.setOnItemClickListener { _, _, position ->
                // 编辑投票
                PostVoteCreateActivity.start(mActivity, voteAdapter.data[position])
            }
            // The delete button always removes voteList[0], since that is the only vote on screen.
            // The next vote then becomes the row shown, or the list hides when none remain.
            voteAdapter.setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.iv_vote_delete) {
                    voteList.removeAt(0)
                    if (voteList.isNotEmpty()) {
                        voteAdapter.setNewData(voteList.subList(0, 1))
                    } else {
                        rv_vote.setGone()
                        tv_more_vote.setGone()
                    }
                }
            }
            adapter = voteAdapter
        }

        // 更多投票
        tv_more_vote.setOnClickListener {
            showMoreVoteDialog()
        }

        // Shows the device model name. Tapping the name flips the switch, and the switch sets
        // isDisplay.
        tv_model.text = android.os.Build.MODEL

        //模拟器模式
        tv_model.setOnClickListener {
            model_switch.isChecked = !model_switch.isChecked
        }

        model_switch.setOnCheckedChangeListener { _, isChecked ->
            isDisplay = isChecked
        }

        // insertResImage runs after all listeners are set, so the inserted card's change event
        // also updates richText.
        insertResImage()
    }

    override fun initData() {
        // With an image URL the page starts in image mode and inserts that image. No draft is
        // restored in that case, so any saved draft stays in the cache.
        val imgUrl = intent.getStringExtra("imgUrl")
        if (!imgUrl.isNullOrEmpty()) {
            videoEnable = true
            imageEnable = false
            iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
            iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video_unenable)
            ll_video.setGone()
            uploadType = UPLOAD_TYPE_IMAGE
            et_content.isFocusable = true
            et_content.isFocusableInTouchMode = true
            et_content.requestFocus()
            et_content.focusEditor()
            et_content.insertImage(imgUrl)
            et_content.scrollToBottom()
            focusEditorDelayed()
        } else {
            restoreDraft()
        }
    }

    private fun selectImage() {
        // Despite its name, selectImage opens the video picker with a limit of 1. Its result comes
        // back under REQUEST_SELECT_IMAGE.
        PictureSelectHelper.openVideoPicker(this, 1, REQUEST_SELECT_IMAGE)
    }


    private fun insertResImage() {
        // This runs only when a resource id was passed in. It uploads the PNG already at the
        // shared cache path and inserts a resource card built from the image host plus the
        // returned key.
        val lastResId = mResId
        if (lastResId.isNotEmpty()) {
            val imgSavePath = cacheDir.path + File.separator +
                    POST_CREATE_IMAGE_NAME
            uploadImage(File(imgSavePath)) { imgName ->
                et_content.focusEditor()
                et_content.insertRes(ServerConfig.getImageHost() + imgName, lastResId)
            }
        }
    }

    private fun adjustLayoutHeight(height: Int) {
        // A height of 0 is ignored, so the panels keep the last keyboard height.
        if (height == 0) {
            return
        }

        (ll_switch.layoutParams as RelativeLayout.LayoutParams).height = height
        (ll_use_game.layoutParams as RelativeLayout.LayoutParams).height = height
    }

    override fun onBackPressed() {
        // 是否保存草稿
        if (hasUnsavedContent()) {
            DialogUtils.showTowBtnMsgDialog(
                this,
                false,
                msg = "是否保存到草稿？下次进来可以\n继续编辑",
                leftMsg = "保存",
                rightMsg = "直接退出",
                onLeftClick = {
                    CacheStore.clearGamePost()
                    finish()
                },
                onRightClick = { saveDraft() })
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Plays the reverse of the opening slide-in on every close, including after posting or
        // saving.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    private fun openGallery2(){
        // Nine images is the cap. The picker's maximum is 9 minus the current count, so with 6
        // images in the body 3 more can be picked.
        if (countImages(richText)==9){
            toast("最多只能选择9张图片")
            return
        }

        et_content.isFocusable = true
        et_content.isFocusableInTouchMode = true
        et_content.requestFocus()
        et_content.focusEditor()

        val selectorStyle = PictureParameterStyle().apply {

            //它默认是[1/9]方式,开发者需要自己定义样式 false 时，底部选择了数字后不会变化，
            isOpenCompletedNumStyle = true

        }

        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageSpanCount(4)// 每行显示几个图片
            .loadImageEngine(GlideImageEngine.getInstance())
            .setPictureStyle(selectorStyle)
            .theme(R.style.picture_style)
            .selectionMode(PictureConfig.MULTIPLE)// 单选or多选
            .compress(true)// 是否压缩 true/false
            .maxVideoSelectNum(0)// 视频最大选择数量
            .maxSelectNum(9-countImages(richText))// 最大图片选择数量 int
            .minimumCompressSize(200)// 小于 200kb的图片不压缩
            .isCamera(true)
            .isGif(true)
            .compress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * 计算图片数量
     * */
    private fun countImages(str: String): Int {
        // The quick contains check skips the regex when no img tag is present. Tags containing
        // data-end are not counted. For example, two plain images and one data-end tag give 2.
        if (!str.contains("<img")) {
            return 0
        }

        var count = 0
        val imgTagMatcher = Pattern.compile(IMG_TAG_PATTERN).matcher(str)

        while (imgTagMatcher.find()) {
            val oneImgTag = imgTagMatcher.group()
            if (oneImgTag.contains("data-end")) {
                continue
            }
            count += 1
            LogUtils.warning(TAG, "新增图片，count = $count")
        }

        return count
    }

    /**
     * The editor is focused first, and the keyboard opens 300 ms later.
     */
    private fun focusEditorDelayed() = et_content.postDelayed({ showKeyboard() }, 300)

    private fun showKeyboard() {
        et_content.focusEditor()

        KeyboardUtils.showSoftInput(this, et_content)
    }

    // 上传后的对象名由回调返回
    private fun createUploadApiLazy(): Lazy<ObjectApiBuilder> = lazy {
        // Built on first use by uploadImage. The object name of each upload is chosen in
        // uploadImage and handed back to its success callback.
        UfileClient.`object`(
            UfileObjectLocalAuthorization("YOUR_PUBLIC_KEY", "YOUR_PRIVATE_KEY"),
            ObjectConfig("YOUR_REGION", "ufileos.com")
        )
    }

    /**
     * 上传图片
     */
    private fun uploadImage(file: File, successOnUI: (imgName: String) -> Unit) {
        // The key is topic_card/, a yyyy/MM/dd path from the current time in seconds, the current
        // milliseconds, a random string and the file extension. Two uploads therefore get
        // different keys even within the same millisecond.
        val keyName = "topic_card/" + DateUtils.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy/MM/dd") + "/" + System.currentTimeMillis() + randomString() + FileUtils2.getFileExtension(file.name)
        val mimeType = MimeTypeUtil.getMimeType(file.name)
        val startMsg = "syncUploadImg start keyName:$keyName-------mimeType:$mimeType"
        LogUtils.warning(PostCreateActivity::class.java.simpleName, startMsg)
        // The upload runs asynchronously, so both outcomes switch to the UI thread before touching
        // views. It uses a put policy with a callback URL and the bucket from ServerConfig.
        uploadApi
                .putObject(file, mimeType)
                .nameAs(keyName)
                .withPutPolicy(
                        PutPolicyForCallback.Builder("https://api.service.example/v1/timing/card-notify").build()
                )
                .toBucket(ServerConfig.getBucketName())
                .executeAsync(object : UfileCallback<PutObjectResultBean>() {
                    // On failure a log line is written and a message is shown. successOnUI never
                    // runs and nothing is inserted.
                    override fun onError(request: Request?, e: ApiError?, bean: UfileErrorBean?) {
                        LogUtils.warning(javaClass.simpleName, "onResponse:$e")
                        runOnUiThread { "插入失败，请重试".showMessage() }
                    }

                    override fun onProgress(uploadSize: Long, totalSize: Long) {}

                    // A null result is dropped silently, with no insert and no message. On success
                    // the caller receives keyName and adds the image host itself.
                    override fun onResponse(bean: PutObjectResultBean?) {
                        if (bean != null) {
                            runOnUiThread { successOnUI(keyName) }
                        }
                    }
                })
    }


    private fun hasUnsavedContent(): Boolean {

        // Content counts as unsaved if the body is not empty, a video has uploaded, any vote
        // exists or the trimmed title is not blank.
        return !isContentEmpty() ||
                videoUploaded ||
                voteList.isNotEmpty() ||
                et_title.text.toString().trim().isNotEmpty()
    }


    /**
     * 直接发布
     */
    private fun submitPost() {
        // Each value becomes one multipart part. The linked map keeps insertion order and replaces
        // the value when a key is written twice.
        val params = linkedMapOf<String, RequestBody>()

        params["topic_id"] = topicId.toTextRequestBody()

        // 抽离，作为参数
        var localRichText = richText
        // 获取本地url
        if (localRichText.contains("<img")) {

            val fileList = arrayListOf<String>()
            // 提取 <img>
            val imgTagMatcher = Pattern.compile(IMG_TAG_PATTERN).matcher(localRichText)
            // 提取src路径
            val imgSrcPattern = Pattern.compile(IMG_SRC_PATTERN)
            // 图片索引
            var imgIndex = 1

            while (imgTagMatcher.find()) {
                val oneImgTag = imgTagMatcher.group()
                LogUtils.warning(TAG, "匹配到的group：$oneImgTag")
                if (oneImgTag.contains("data-end")) {
                    continue
                }

                // Each counted tag becomes [[img_N]], numbered from 1 in document order, and its
                // src is collected. For example, two tags give "[[img_1]]…[[img_2]]" and two
                // paths.
                localRichText = localRichText.replace(oneImgTag, "[[img_$imgIndex]]")
                LogUtils.info(TAG, "替换成[img]:$localRichText")
                imgIndex += 1
                // 抽取 <img> 内部的src路径
                val imgSrcMatcher = imgSrcPattern.matcher(oneImgTag)
                if (imgSrcMatcher.find()) {
                    fileList.add(imgSrcMatcher.group(1))
                }
            }

            // Only paths with a file on disk are attached. Their placeholders stay in the content
            // either way. The key embeds the file name after the field name file[].
            fileList.forEach { oneFilePath ->
                val file = File(oneFilePath)
                if (file.exists()) {
                    LogUtils.info(TAG, "file:${file.name}")
                    val requestFile = RequestBody.create(MediaType.parse("image/jpg"), file)
                    params["file[]\"; filename=\"${file.name}"] = requestFile
                }

            }

        }
        // Placeholders are removed only for the emptiness check. The content sent still contains
        // them. A body holding only "[[img_1]]" reduces to an empty string and is rejected below.
        val p = Pattern.compile(PLACEHOLDER_PATTERN)
        val m = p.matcher(localRichText)
        var replace = localRichText
        while (m.find()) {
            replace = replace.replace(m.group(), "")
        }
        LogUtils.info(TAG, "replace:$replace")
        LogUtils.info(TAG, "localRichText:$localRichText")

        // An empty or blank title stops here. Otherwise the trimmed title must be at least 4
        // characters.
        if (et_title.text.toString().trim().isEmpty()) {
            "请输入标题".showMessage()
            return
        }
        var title: String
        et_title.text.toString().trim().let {
            if (it.isNotEmpty()) {
                if (it.length < 4)
                {
                    "标题字数限制4-40哦~".showMessage()
                    return
                }
                title = it
                params["title"] = title.toTextRequestBody()
            }

        }

        // HTML is stripped from the placeholder-free text, so a body of only images or line breaks
        // counts as empty.
        if (HtmlUtils.stripHtml(replace).isEmpty()) {
            showToast("写点东西再发布吧~")
            return
        }

        // 去除多余的一行换行符
        if (localRichText.endsWith("<br><br>")) {
            // Only one trailing "<br><br>" is removed, and 8 is its length. Any earlier line
            // breaks stay.
            localRichText = localRichText.substring(0, localRichText.length - 8)
        }
        params["content"] = localRichText.toTextRequestBody()

        // A video post waits until the upload has finished. It then sends the URL returned by the
        // upload callback.
        if (uploadType == UPLOAD_TYPE_VIDEO) {
            // 视频上传成功才能提交
            if (!videoUploaded) {
                "请等候视频上传完成".showMessage()
                return
            }

            LogUtils.info("mVideoUCloudPath","mVideoUCloudPath:$videoUrl")
            params["video_url"] = videoUrl.toTextRequestBody()
        }

        // 全量提交投票内容
        if (voteAdapter.data.isNotEmpty()) {
            val json = Gson().toJson(voteList)
            params["vote_info"] = json.toTextRequestBody()
        }

        // "2" marks a video post. Image posts and posts with no media both send "1".
        params["upload_type"] = (if (uploadType == UPLOAD_TYPE_VIDEO) "2" else "1").toTextRequestBody()
        params["upload_type"] = (if (uploadType == UPLOAD_TYPE_VIDEO) "2" else "1").toTextRequestBody()
        params["is_display"] = (if (!isDisplay) "0" else "1").toTextRequestBody()

        for ((key,value) in params){
            LogUtils.warning(TAG, "$key,$value")
        }

        launch<Any> {
            onSuccess {
                finish()
                // The topic page refreshes its posts on this event.
                EventBusUtils.postEvent(Event<Any>(Event.CREATE_GAME_DYNAMIC_EVENT))
            }
            // 请求发布
            onRequest { RetrofitHelper.apiService.createPost(params) }
        }
    }

    /**
     * 是否没有正文内容
     */
    private fun isContentEmpty(): Boolean =
        TextUtils.isEmpty(richText) || richText == "<br><br>" || richText == "<br>"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each picked image is inserted at the cursor by its compressed local path, which
        // submitPost later finds and attaches. The page switches to image mode, which blocks the
        // video picker.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) { //回调
            val selectList = PictureSelector.obtainMultipleResult(data)

            for (media in selectList) {
                videoEnable = true
                imageEnable = false
                iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
                iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video_unenable)
                et_content.insertImage(media.compressPath)
                ll_video.setGone()
                uploadType = UPLOAD_TYPE_IMAGE
                et_content.focusEditor()
                et_content.scrollToBottom()
                focusEditorDelayed()

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AllTopicSelectActivity.REQUEST_CODE) {
            // A chosen topic replaces topicId and is shown as a filled chip with a delete button.
            // A result of another type is ignored.
            val entity = data?.getSerializableExtra("topic_entity_key")
            if (entity is GameTopicEntity) {
                topicId = entity.id
                topicName = entity.name

                ll_relative_topic.setVisible()
                tv_topic_name.text = "#" + entity.name
                tv_topic_name.setTextColor(getColorRes(R.color.white))
                tv_topic_name.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
                iv_delete_topic.setVisible()
                et_content.focusEditor()
                et_content.scrollToBottom()
                focusEditorDelayed()

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_IMAGE) {
            // The video picker allows one item, so the loop normally runs once. It blocks the
            // image picker and starts the upload.
            val selectList = PictureSelector.obtainMultipleResult(data)

            for (media in selectList) {

                videoEnable = false
                imageEnable = true
                iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img_unenable)
                iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
                // On Android Q and later the path from androidQToPath is used instead of path.
                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) media.androidQToPath else media.path
                setVideoFromPath(path)
                et_content.focusEditor()
                et_content.scrollToBottom()
                focusEditorDelayed()

            }

        }else if (resultCode == Activity.RESULT_OK && requestCode == PostVoteCreateActivity.REQUEST_CODE){
            // Every returned vote is appended to voteList. The screen still shows only the first
            // vote, and the "more" button appears once there are at least two.
            val entity = data?.getSerializableExtra("key_vote_entity")
            if (entity is PostVoteEntity) {
                voteList.add(entity)
                voteAdapter.setNewData(voteList.subList(0, 1))
                rv_vote.setVisible()
                tv_more_vote.setVisibleOrGone(voteList.size > 1)
            }
        }
    }

    private fun setVideoFromPath(videoPath: String) {
        // 显示视频封面
        this.videoPath = videoPath
        val file = File(videoPath)
        // The preview and the upload start at once. uploadType switches to video right away, while
        // videoUploaded changes only in the upload callbacks.
        iv_video.loadCircleCropImage(Uri.fromFile(file))
        iv_video.setOnClickListener { VideoPlayPreviewActivity.start(this, videoPath) }
        ll_video.setVisible()
        uploadType = UPLOAD_TYPE_VIDEO

        // The upload is given the current topicId. The callbacks below may run off the UI thread,
        // so view changes go through runOnUiThread.
        uploader.upload(file, topicId, object : BaseHttpCallback<PutObjectResultBean, UfileErrorBean>() {
            override fun onError(request: Request?, error: ApiError, response: UfileErrorBean) {
                // The reset is posted to the UI thread, while the flag below is set directly on
                // the callback thread.
                LogUtils.info("UploadVideoonResponse", "code:${response.responseCode},errMsg:${response.errMsg}")
                runVideoUploadFailed()
                videoUploaded = true
            }

            override fun onProgress(uploadSize: Long, totalSize: Long) {
                mActivity.runOnUiThread {
                    // For example, 5 MB uploaded out of 20 MB gives 25. At 100 or more the text
                    // switches to the finished wording.
                    val progress = (uploadSize * 1.0f / totalSize * 100).toInt()
                    pb_video_progress.progress = progress
                    tv_video_progress.text = if (progress >= 100) {
                        "上传成功" + FileUtils2.formatSize(uploadSize, 1) + "/" + FileUtils2.formatSize(totalSize, 1) + "   进度" + progress + "%"
                    } else {
                        "正在上传" + FileUtils2.formatSize(uploadSize, 1) + "/" + FileUtils2.formatSize(totalSize, 1) + "   进度" + progress + "%"
                    }
                }
            }

            override fun onResponse(response: PutObjectResultBean) {
                // The upload counts as done before its reply is read. videoUrl is set only when
                // the reply's status string is "200". Any other status, or a reply that fails to
                // parse, resets the video. The delete button is shown in every case.
                videoUploaded = true
                val callBackRet = response.callbackRet
                try {
                    val json = JSONObject(callBackRet)
                    if (json.getString("status") == "200") {
                        videoUrl = json.getJSONObject("data").getString("video_url")
                    } else {
                        runVideoUploadFailed()
                    }
                } catch (e: Exception) {
                    runVideoUploadFailed()
                }
                runOnUiThread { iv_video_delete.setVisible() }
            }
        })
    }

    /**
     * 展示更多投票列表
     */
    private fun showMoreVoteDialog() {
        // The dialog is given the same voteList instance. After a deletion the listener reads
        // voteList again, then hides the vote views or shows its first entry.
        MorePostVoteDialog.newInstance(voteList)
                .setOnDeleteListener { _, _ ->
                    if (voteList.isEmpty()) {
                        rv_vote.setGone()
                        tv_more_vote.setGone()
                    } else {
                        // 刷新
                        voteAdapter.setNewData(voteList.subList(0, 1))
                        if (voteList.size > 1) {
                            tv_more_vote.setVisible()
                        }
                    }
                }
                .show(supportFragmentManager)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onEventBus(event: Event<Any>) {
        //拼接文件路径
        val imgSavePath = cacheDir.path + File.separator + POST_CREATE_IMAGE_NAME
        // For game and resource cards, the first value of the pair is passed to insertGame or
        // insertRes and the second is the bitmap. The bitmap is saved as a PNG at the shared path
        // and uploaded. The card is inserted with the image host plus the uploaded key. A failed
        // save shows a message.
        if (event.isCreatePostAddGame){
            val pair = event.eventData as Pair<String, Bitmap>
            if (FileUtils2.saveBitmapToPng(pair.second, imgSavePath)) {
                uploadImage(File(imgSavePath)){ imgName->
                    et_content.focusEditor()
                    et_content.insertGame(ServerConfig.getImageHost() + imgName, pair.first)
                }
            }else{
                "插入失败，请重试".showMessage()
            }
        }else if (event.isCreatePostAddRes){
            val pair = event.eventData as Pair<String, Bitmap>
            if (FileUtils2.saveBitmapToPng(pair.second, imgSavePath)) {
                uploadImage(File(imgSavePath)){ imgName->
                    et_content.focusEditor()
                    et_content.insertRes(ServerConfig.getImageHost() + imgName, pair.first)
                }
            }else{
                "插入失败，请重试".showMessage()
            }
        }

    }

    private fun restoreDraft() {
        val cachePost = CacheStore.getGamePost()
        // A draft is restored for the topic it was saved under, or when it holds a topic selected
        // from the MoTan-all page. It is cleared at the end, so it restores at most once.
        if (cachePost == null || (cachePost.topicId != mTopicId && !(mFromMoTanAll && cachePost.selectTopicName != null))) {
            return
        }
        et_content.isFocusable = true
        et_content.isFocusableInTouchMode = true
        et_content.requestFocus()
        et_content.focusEditor()

        et_content.insertHtml(cachePost.richText)
        focusEditorDelayed()
        videoUrl = cachePost.videoUCloudPath ?: ""
        videoPath = cachePost.videoPath ?: ""
        //判断是否是视频
        val isV = videoUrl.isNotEmpty() && videoPath.isNotEmpty() && File(videoPath).exists()
        videoEnable = !isV
        imageEnable = isV
        iv_select_img.setImageResource(if (isV) R.drawable.ic_create_dynamic_select_img_unenable else R.drawable.ic_create_dynamic_select_img)
        iv_select_video.setImageResource(if (isV) R.drawable.ic_create_dynamic_select_video else R.drawable.ic_create_dynamic_select_video_unenable)
        if (isV){
            val file = File(cachePost.videoPath)
            iv_video.loadCircleCropImage(Uri.fromFile(file))
            iv_video_delete.setVisible()
            iv_video.setOnClickListener { onCachedVideoClick(cachePost) }
            ll_video.setVisible()
            // A restored video is treated as fully uploaded, so submitPost can send its stored URL
            // without uploading again.
            pb_video_progress.progress = 100
            tv_video_progress.text = "上传成功  进度100%"
            videoUploaded = true
            uploadType = UPLOAD_TYPE_VIDEO

        }
        // A stored topic is applied only when the page was opened from the MoTan-all page.
        // Otherwise topicId stays as mTopicId.
        cachePost.selectTopicName?.let {
            if (mFromMoTanAll) {
                topicName = it
                topicId = cachePost.topicId
                ll_relative_topic.setVisible()
                tv_topic_name.text = "#$it"
                iv_delete_topic.setVisible()
                tv_topic_name.setTextColor(getColorRes(R.color.white))
                tv_topic_name.helper.setBackgroundColorNormal(getColorRes(R.color.common_blue))
            }
        }
        // Restored votes are appended to voteList, and only the first is shown. The "more" button
        // appears when more than one was stored.
        if (!cachePost.postVoteList.isNullOrEmpty()){
            rv_vote.setVisible()
            if (cachePost.postVoteList.size > 1 ){
                tv_more_vote.setVisible()
            }
            voteList.addAll(cachePost.postVoteList)
            voteAdapter.setNewData(voteList.subList(0, 1))

        }

        cachePost.title?.let {
            et_title.setText(it)
        }

        // 清除草稿缓存
        CacheStore.clearGamePost()
    }

    private fun onCachedVideoClick(cachePost:TopicPostCacheEntity)=
        VideoPlayPreviewActivity.start(mActivity,cachePost.videoPath)

    private fun saveDraft() {

        LogUtils.info("TopicPostCacheEntity","richText:$richText")
        // The draft stores the current topic, HTML, video URL and path, chosen topic name, trimmed
        // title and the vote list, then closes the page.
        val cachePost = TopicPostCacheEntity(
            topicId, richText, videoUrl, videoPath,topicName,et_title.text.toString().trim(),voteList
        )
        CacheStore.saveGamePost(cachePost)
        finish()
    }



    /**
     * Called from the upload callbacks, so the reset is posted to the UI thread. It shows a
     * message, unblocks both pickers, hides the video views and clears videoUrl, videoUploaded and
     * uploadType.
     */
    private fun runVideoUploadFailed() = runOnUiThread {
        "视频上传失败，请重新上传".showMessage()
        imageEnable = true
        videoEnable = true
        iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
        iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
        tv_video_progress.text = "正在上传0MB/0MB   进度0%"
        ll_video.setGone()
        iv_video_delete.setGone()
        videoUrl = ""
        videoUploaded = false
        uploadType = UPLOAD_TYPE_NONE
    }

}
