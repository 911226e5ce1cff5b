/*
 * Lets the user compose a forum post and submit it. A post has a title, a rich-text body, either
 * inline images or one uploaded video, up to five votes, an optional related topic and a flag to
 * show the device model. initView wires the panels and click handlers, and initData either inserts
 * an image passed in the intent or restores a saved draft. Picker and editor screens report back
 * through onActivityResult, keyed by request code. Images and video exclude each other;
 * canSelectImage, canSelectVideo and mType track this and are updated by the pickers, the upload
 * callbacks and the delete button. A chosen video uploads at once, while submitPost turns image
 * tags into numbered placeholders, attaches the local files and posts a multipart map.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import cn.ucloud.ufile.api.ApiError
import cn.ucloud.ufile.bean.PutObjectResultBean
import cn.ucloud.ufile.bean.UfileErrorBean
import cn.ucloud.ufile.http.BaseHttpCallback
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureParameterStyle
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PostVoteEntity
import com.lorvivik.mwzs.entity.TopicPostCacheEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setGone as hide
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.setVisibleOrGone as setVisible
import com.lorvivik.mwzs.ext.setVisible as show
import com.lorvivik.mwzs.ext.showKeyboardOnFocus
import com.lorvivik.mwzs.ext.addTextWatcher as watchText
import com.lorvivik.mwzs.ext.toTextRequestBody as convertRequestBody
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.colorOf
import com.lorvivik.mwzs.api.ApiManager as BaseService
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.video.VideoPlayPreviewActivity
import com.lorvivik.mwzs.ui.witget.rich.RichEditor
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils as EventBus
import com.lorvivik.mwzs.utils.FileUtils2 as FileSizeUtils
import com.lorvivik.mwzs.utils.CommonUtils as HtmlUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.DraftCacheHolder
import com.lorvivik.mwzs.utils.image.GlideEngine
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import kotlinx.android.synthetic.main.activity_game_topic_create.*
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Pattern
import okhttp3.Request
import org.json.JSONObject

/**
 * Opened through start, which slides it in from the bottom; the finish override plays the reverse
 * animation.
 */
class GameTopicPostCreateActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TOPIC_ID = "60564"
        /**
         * Matches a whole img tag, with the quoted src value as group 1; countImages and
         * submitPost both scan the body with it.
         */
        private const val IMG_TAG_REGEX = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        /**
         * Applied to a single tag found by IMG_TAG_REGEX to pull out its src value.
         */
        private const val SRC_REGEX = "src\\s*=\\s*[\"|']([^\"|']+)[\"|']"
        private const val LINK_REGEX = "<[Aa]\\s+href\\s*=\\s*(['\"]).+?\\1>.+?</[Aa]>"
        private const val LINK_TEXT_REGEX = ">(.*)?</a>"
        private const val HREF_REGEX = "href=\"(.*)\""
        /**
         * Used by submitPost to strip numbered placeholders such as [[img_2]] from a copy of the
         * body before checking that some text remains.
         */
        private const val PLACEHOLDER_REGEX = "\\[\\[[link_|img_]+(\\d)+\\]\\]"
        private const val LOG_TAG = "GameTopicDynamicCreateActivityTag"
        /**
         * Passed to the picker's minimumCompressSize when images are selected.
         */
        private const val MIN_COMPRESS_SIZE = 200
        /**
         * The post's media mode; TYPE_VIDEO makes submitPost require a finished upload, send
         * video_url and set upload_type to 2.
         */
        private const val TYPE_NONE = 0
        private const val TYPE_IMAGE = 1
        private const val TYPE_VIDEO = 2

        /**
         * The extra keys mTopicId and mFromMoTanAll are the same as the delegated property names
         * below, and initData reads imgUrl back by that key. The transition is applied only when
         * the context is an Activity, because overridePendingTransition exists only there.
         */
        fun start(
            context: Context,
            topicId: String,
            isFromMoTanAll: Boolean = false,
            imgUrl: String = ""
        ) {
            val intent = Intent(context, GameTopicPostCreateActivity::class.java)
            intent.putExtra("mTopicId", topicId)
            intent.putExtra("mFromMoTanAll", isFromMoTanAll)
            intent.putExtra("imgUrl", imgUrl)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.slide_in_from_bottom,
                    R.anim.alpha_out
                )
            }
        }
    }

    /**
     * 数据相关
     */

    /**
     * 进入页面时传入的圈子id
     */
    private val mTopicId: String by intentExtra()

    /**
     * 是从魔坛全部页面进入
     */
    private val mFromMoTanAll: Boolean by intentExtra()

    /**
     * 上传内容类型：无，图片，视频
     */
    private var mType = TYPE_NONE

    /**
     * 当前选择的圈子id
     */
    private var topicId = ""

    /**
     * 排版
     */
    private var richText = ""

    /**
     * 是否可以添加图片（上传类型为图片和视频共用，不能同时存在）
     */
    private var canSelectImage = true

    /**
     * 是否可以添加视频（上传类型为图片和视频共用，不能同时存在）
     */
    private var canSelectVideo = true

    /**
     * 是否显示机型
     */
    private var mShowDev = true

    /**
     * 投票
     */
    private val voteList: ArrayList<PostVoteEntity> by lazy { arrayListOf<PostVoteEntity>() }

    /**
     * Each row shows the vote title, its option count and whether it is single choice; the delete
     * icon is registered as a child click handled in initView.
     */
    private val voteAdapter =
        object : BaseSingleItemAdapter<PostVoteEntity>(R.layout.item_post_create_vote) {
            override fun convert(helper: BaseViewHolder, item: PostVoteEntity) {
                helper.setText(R.id.tv_vote_title, item.title)
                    .setText(R.id.tv_vote_options_num, item.option.size.toString() + "个选项")
                    .setText(R.id.tv_vote_type, if (item.isSingle) "单选" else "最多选两项")
                    .addOnClickListener(R.id.iv_vote_delete)
            }

        }

    /**
     * Created on first use, which is the first video upload.
     */
    private val uploadService by lazy { TopicVideoUploader() }

    /**
     * 视频的本地路径
     */
    private var mVideoPath = ""
    /**
     * The remote video URL taken from the upload callback body. It is empty when no upload has
     * succeeded and is sent as video_url.
     */
    private var mVideoUCloudPath = ""
    private var mSelectedTopicName: String? = null
    /**
     * Gates submitPost for video posts and counts as content in shouldSaveDraft. It is set true
     * only after the upload reports success or a draft with a video is restored.
     */
    private var mVideoUploaded = false

    override fun getLayoutId(): Int = R.layout.activity_game_topic_create

    override fun initView() {

        topicId = mTopicId

        // 软键盘 高度监听 ==== start
        KeyboardUtils.addKeyboardHeightListener(this) {
            if (it == 0) return@addKeyboardHeightListener
            (ll_switch.layoutParams as RelativeLayout.LayoutParams).height = it
            (ll_use_game.layoutParams as RelativeLayout.LayoutParams).height = it
        }
        // 软键盘 高度监听 ==== end

        // 设置面板
        iv_setting.setOnClickListener {
            // The setting panel and the game panel exclude each other: opening either one first
            // resets the other's tag, icon and visibility.
            iv_select_game.tag = 0
            iv_select_game.setImageResource(R.drawable.ic_create_dynamic_select_game)
            ll_use_game.hide()

            // Reading the tag through toString().toIntOrNull() treats the String "0" and the Int 0
            // alike. A missing tag becomes "null", which gives null and takes the closing branch.
            if (iv_setting.tag.toString().toIntOrNull() == 0) {
                // The opening branch changes the window's soft input mode before hiding the
                // keyboard so the panel can take its place; the closing branch restores the other
                // mode.
                KeyboardUtils.setSoftInputMode(this, 48)
                iv_setting.tag = 1
                iv_setting.setImageResource(R.drawable.ic_game_cmt_setting_checked)
                KeyboardUtils.hideKeyboard(currentActivity(), et_content)
                ll_switch.show()
            } else {
                KeyboardUtils.setSoftInputMode(this, 16)
                iv_setting.tag = 0
                iv_setting.setImageResource(R.drawable.ic_game_cmt_setting)
                ll_switch.hide()
            }
        }

        iv_select_game.setOnClickListener {
            iv_setting.tag = 0
            iv_setting.setImageResource(R.drawable.ic_game_cmt_setting)
            ll_switch.hide()

            if (iv_select_game.tag.toString().toIntOrNull() == 0) {
                KeyboardUtils.setSoftInputMode(this, 48)
                iv_select_game.tag = 1
                iv_select_game.setImageResource(R.drawable.ic_create_dynamic_selected_game)
                KeyboardUtils.hideKeyboard(currentActivity(), et_content)
                ll_use_game.show()
            } else {
                KeyboardUtils.setSoftInputMode(this, 16)
                iv_select_game.tag = 0
                iv_select_game.setImageResource(R.drawable.ic_create_dynamic_select_game)
                ll_use_game.hide()
            }
        }

        // Touching the editor closes any open panel by replaying its button click. Returning false
        // lets the editor still handle the touch and move the cursor.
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
        iv_back.setOnClickListener { onBackPressed() }

        et_title.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            showKeyboardOnFocus()
        }

        et_title.watchText {
            // The hint shows only for 1 to 3 characters; an empty title hides it, and submitPost
            // reports the empty case separately.
            afterTextChanged { tv_title_more_four_length.setVisible(!it.isNullOrEmpty() && it.length < 4) }
        }


        // Every edit refreshes richText. When no images remain, video selection is enabled again,
        // but canSelectImage is left as it is.
        et_content.setOnTextChangeListener(object : RichEditor.OnTextChangeListener {
            override fun onTextChange(text: String) {
                richText = text
                val count = countImages(text)
                if (count > 0) {
                    tv_img_num.visibility = View.VISIBLE
                    // For example, a body with three img tags shows 3/9, matching the nine-image
                    // limit in selectImages.
                    tv_img_num.text = "$count/9"
                } else {
                    canSelectVideo = true
                    iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
                    tv_img_num.visibility = View.INVISIBLE
                }
                tv_hint.visibility = if (isRichTextEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })

        /**
         * 选择图片
         */
        iv_select_img.setOnClickListener {
            if (canSelectImage) {
                selectImages()
            } else {
                showToast("不支持同时上传视频和图片")
            }
        }

        /**
         * 发布
         */
        tv_release.setOnClickListener { submitPost() }

        /**
         * 选择视频
         */
        iv_select_video.setOnClickListener {
            if (canSelectVideo) {
                selectVideo()
            } else {
                showToast("不支持同时上传视频和图片")
            }
        }

        /**
         * 点击选择关联话题
         */
        ll_relative_topic.setOnClickListener {
            AllTopicSelectActivity.start(this)
        }

        // The related-topic row starts visible only when the screen was opened from the MoTan-all
        // page. restoreDraft and the topic result can show it later.
        ll_relative_topic.setVisible(mFromMoTanAll)

        /**
         * 关联话题 删除
         */
        iv_delete_topic.setOnClickListener {
            topicId = mTopicId //重置成进入帖子时topicId的默认值
            // A null name keeps the topic out of the next draft, because restoreDraft only
            // restores a topic when selectTopicName is present.
            mSelectedTopicName = null
            iv_delete_topic.hide()
            tv_topic_name.setTextColor(colorOf(R.color.common_blue))
            tv_topic_name.helper.setBackgroundColorNormal(colorOf(R.color.color_D9EDFF))
            tv_topic_name.text = "# 选择论坛"
        }

        /**
         * 删除的视频
         */
        iv_video_delete.setOnClickListener {
            // Clears the remote path and the uploaded flag, but mVideoPath is kept. restoreDraft
            // needs both paths, so the cleared remote path alone stops the video from being
            // restored.
            canSelectVideo = true
            canSelectImage = true
            iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
            iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
            tv_video_progress.text = "正在上传0MB/0MB   进度0%"
            //进度条隐藏
            ll_video.hide()
            iv_video_delete.hide()
            mVideoUCloudPath = ""
            mType = TYPE_NONE
            mVideoUploaded = false
        }

        /**
         * 创建投票
         */
        tv_vote.setOnClickListener {
            // The five-vote limit is checked only before the vote editor opens; the result branch
            // in onActivityResult appends without checking again.
            if (voteList.size >= 5) {
                showToast("最多只能创建5个投票")
                return@setOnClickListener
            }
            PostVoteCreateActivity.start(currentActivity())
        }

        /**
         * 投票列表
         */
        rv_vote.adapter = voteAdapter
            .apply {
                // data here is the adapter's one-item list, so tapping the row reopens the editor
                // with voteList[0].
                setOnItemClickListener { _, _, position ->
                    PostVoteCreateActivity.start(
                        currentActivity(),
                        data[position]
                    )
                }
                setOnItemChildClickListener { _, view, _ ->
                    when (view.id) {
                        R.id.iv_vote_delete -> {
                            // The only row shown is voteList[0], so delete removes index 0 and
                            // then shows the next vote, if one exists, as the new first row.
                            voteList.removeAt(0)
                            if (voteList.isNotEmpty()) {
                                voteAdapter.setNewData(voteList.subList(0, 1))
                            } else {
                                rv_vote.hide()
                                tv_more_vote.hide()
                            }
                        }
                    }

                }
            }

        /**
         * 更多投票
         */
        tv_more_vote.setOnClickListener { showMoreVote() }

        /**
         * 显示机型
         */
        tv_model.text = Build.MODEL
        // Tapping the model label flips the switch, and the switch's listener then updates
        // mShowDev, which is sent as is_display.
        tv_model.setOnClickListener {
            model_switch.isChecked = !model_switch.isChecked
        }

        model_switch.setOnCheckedChangeListener { _, isChecked ->
            mShowDev = isChecked
        }
    }

    override fun initData() {
        // An imgUrl extra starts the screen in image mode with that image inserted, and the draft
        // is not restored at all in that case.
        val imgUrl = intent.getStringExtra("imgUrl")
        if (!imgUrl.isNullOrEmpty()) {
            canSelectImage = true
            canSelectVideo = false
            iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
            iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video_unenable)
            ll_video.hide()
            mType = TYPE_IMAGE

            et_content.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                focusEditor()
                insertImage(imgUrl)
                scrollToBottom()
            }
            focusEditorDelayed()
        } else {
            restoreDraft()
        }
    }

    /**
     * 还原草稿
     */
    private fun restoreDraft() {
        // Restores the draft only once: DraftCacheHolder.clear at the end removes it, so it
        // returns only if the user saves again.
        val cache = DraftCacheHolder.load()
        // A draft is restored when it was saved under the topic id this screen was opened with,
        // or when it holds a topic selected from the MoTan-all page. The saved id is the
        // currently selected topicId.
        if (cache != null && (cache.topicId == mTopicId || (mFromMoTanAll && cache.selectTopicName != null))) {
            et_content.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                focusEditor()
                insertHtml(cache.richText)
            }
            focusEditorDelayed()

            mVideoUCloudPath = cache.videoUCloudPath ?: ""
            mVideoPath = cache.videoPath ?: ""
            // All three conditions must hold. For example, if the local file was deleted since
            // saving, the video is not restored and the image icon stays enabled.
            val hasVideo = mVideoUCloudPath.isNotEmpty()
                    && mVideoPath.isNotEmpty()
                    && File(mVideoPath).exists()
            canSelectImage = !hasVideo
            canSelectVideo = hasVideo

            iv_select_img.setImageResource(
                if (hasVideo) R.drawable.ic_create_dynamic_select_img_unenable
                else R.drawable.ic_create_dynamic_select_img
            )
            iv_select_video.setImageResource(
                if (hasVideo) R.drawable.ic_create_dynamic_select_video
                else R.drawable.ic_create_dynamic_select_video_unenable
            )

            // The draft was saved after a finished upload, so the progress is set to 100 and
            // mVideoUploaded to true, which lets submitPost send video_url without uploading
            // again.
            if (hasVideo) {
                val videoFile = File(cache.videoPath!!)
                ImageLoader.loadUri(iv_video, Uri.fromFile(videoFile))
                iv_video_delete.show()
                iv_video.setOnClickListener {
                    VideoPlayPreviewActivity.start(currentActivity(), cache.videoPath)
                }
                ll_video.show()
                pb_video_progress.progress = 100
                tv_video_progress.text = "上传成功  进度100%"
                mVideoUploaded = true
                mType = TYPE_VIDEO
            }

            cache.selectTopicName?.let {
                if (mFromMoTanAll) {
                    mSelectedTopicName = it
                    // Falls back to mTopicId when the draft has no topic id.
                    topicId = cache.topicId ?: mTopicId
                    ll_relative_topic.show()
                    tv_topic_name.text = "#$it"
                    iv_delete_topic.show()
                    tv_topic_name.setTextColor(colorOf(R.color.white))
                    tv_topic_name.helper.setBackgroundColorNormal(colorOf(R.color.common_blue))
                }
            }

            if (!cache.postVoteList.isNullOrEmpty()) {
                rv_vote.show()
                // The more-votes button appears only when there is a second vote to reach.
                if (cache.postVoteList.size > 1) {
                    tv_more_vote.show()
                }
                voteList.addAll(cache.postVoteList)
                // subList returns a view of voteList, so the row always shows the current first
                // vote.
                voteAdapter.setNewData(voteList.subList(0, 1))
            }

            cache.title?.let {
                et_title.setText(it)
            }

            DraftCacheHolder.clear()
        }
    }

    override fun onBackPressed() {
        // The save button calls saveDraft, which finishes the screen; the exit button discards any
        // stored draft before finishing. With no content, the screen closes normally.
        if (shouldSaveDraft()) {
            DialogUtils.showConfirm(this, false, content = "是否保存到草稿？下次进来可以\n继续编辑", leftTip = "保存",
                rightTip = "直接退出",
                leftAction = {
                    saveDraft()
                },
                rightAction = {
                    DraftCacheHolder.clear()
                    finish()
                })
        } else {
            super.onBackPressed()
        }
    }

    // 是否需要缓存草稿
    private fun shouldSaveDraft(): Boolean {
        // 内容和视频均为空时，不需要缓存
        if (isRichTextEmpty() && !mVideoUploaded && voteList.isEmpty() && et_title.text.toString().trim().isEmpty()) {
            return false
        }
        return true
    }

    // 保存草稿
    private fun saveDraft() {
        LogUtils.log("TopicPostCacheEntity", "richText:$richText")
        // Stores the current selections, including a picked topic's id, and passes voteList itself
        // as postVoteList.
        val cache = TopicPostCacheEntity(
            topicId = topicId,
            richText = richText,
            videoUCloudPath = mVideoUCloudPath,
            videoPath = mVideoPath,
            selectTopicName = mSelectedTopicName,
            title = et_title.text.toString().trim(),
            postVoteList = voteList
        )
        DraftCacheHolder.save(cache)
        finish()
    }

    /**
     * Called from upload callbacks that may not run on the UI thread, so the reset is posted with
     * runOnUiThread. It clears the same state as the video delete button.
     */
    private fun onVideoUploadFailed() {
        runOnUiThread {
            showToast("视频上传失败，请重新上传")
            canSelectVideo = true
            canSelectImage = true
            iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
            iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
            tv_video_progress.text = "正在上传0MB/0MB   进度0%"
            ll_video.hide()
            iv_video_delete.hide()
            mVideoUCloudPath = ""
            mVideoUploaded = false
            mType = TYPE_NONE
        }
    }

    /**
     * 选择图片
     */
    private fun selectImages() {
        // For example, with 3 images already in the body the picker allows 6 more; at 9 it does
        // not open. Results return under request code 188.
        if (countImages(richText) == 9) {
            ImageLoader.showTip(this, "最多只能选择9张图片")
            return
        }
        et_content.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            focusEditor()
        }

        val selectorStyle = PictureParameterStyle()
        selectorStyle.isOpenCompletedNumStyle = true

        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageSpanCount(4)
            .loadImageEngine(GlideEngine.createEngine())
            .setPictureStyle(selectorStyle)
            .theme(R.style.picture_style)
            .selectionMode(PictureConfig.MULTIPLE)
            .compress(true)
            .maxVideoSelectNum(0)
            .maxSelectNum(9 - countImages(richText))
            .minimumCompressSize(MIN_COMPRESS_SIZE)
            .isCamera(true)
            .isGif(true)
            .compress(true)
            .forResult(188)
    }

    /**
     * 选择视频
     */
    private fun selectVideo() {
        // The selected video comes back to onActivityResult under request code 200.
        PictureSelectHelper.openVideoPicker(this, 1, 200)
    }

    /**
     * 延时焦点
     */
    private fun focusEditorDelayed(): Boolean {
        // Waits 300 ms before focusing the editor and showing the keyboard, so the keyboard opens
        // after the insert or result handling that triggered it.
        return et_content.postDelayed({
            et_content.focusEditor()
            KeyboardUtils.showKeyboard(this, et_content)
        }, 300)
    }

    /**
     * 更多投票
     */
    private fun showMoreVote() {
        // The dialog gets the same voteList instance. Its delete listener only re-reads that list,
        // so it reflects whatever the dialog removed and hides the vote views once the list is
        // empty.
        MorePostVoteDialog.newInstance(voteList)
            .setOnDeleteListener { _, _ ->
                if (voteList.isEmpty()) {
                    rv_vote.hide()
                    tv_more_vote.hide()
                } else {
                    voteAdapter.setNewData(voteList.subList(0, 1))
                    if (voteList.size > 1) {
                        tv_more_vote.show()
                    }
                }
            }
            .show(supportFragmentManager)
    }

    // 发布帖子
    private fun submitPost() {
        // Collects the multipart fields in insertion order. Each value is a RequestBody, and each
        // file is keyed under its own name.
        val data = LinkedHashMap<String, okhttp3.RequestBody>()
        data["topic_id"] = topicId.convertRequestBody()
        var localRichText = richText
        // Each img tag becomes a placeholder numbered from 1 in document order, and its src is
        // collected. For example, a<img src="/x.jpg">b<img src='/y.jpg'> becomes
        // a[[img_1]]b[[img_2]] with the list [/x.jpg, /y.jpg].
        if (localRichText.contains("<img")) {
            val imgList = ArrayList<String>()
            val mImgTagPattern = Pattern.compile(IMG_TAG_REGEX) // 标签
            val mImgSrcPattern = Pattern.compile(SRC_REGEX) // SRC链接
            val mImageTagMatcher = mImgTagPattern.matcher(richText)
            var position = 1
            while (mImageTagMatcher.find()) {
                // 替换
                val imgTag = mImageTagMatcher.group()
                localRichText = localRichText.replace(imgTag, "[[img_$position]]")
                LogUtils.log(LOG_TAG, "replace:$localRichText")
                position++
                val imageSrcMatcher = mImgSrcPattern.matcher(mImageTagMatcher.group())
                if (imageSrcMatcher.find()) {
                    imgList.add(imageSrcMatcher.group(1))
                }
            }
            for (imgPath in imgList) {
                // Only a src that is an existing local file is attached, and its placeholder stays
                // in the content either way.
                val file = File(imgPath)
                if (file.exists()) {
                    LogUtils.log(LOG_TAG, "file:${file.name}")
                    // The key folds the file name into the part name so each image gets its own
                    // entry.
                    data["file[]\"; filename=\"${file.name}"] =
                        okhttp3.RequestBody.create(
                            okhttp3.MediaType.parse(
                                "image/jpg"
                            ), file
                        )
                }
            }
        }

        // The placeholders are removed only in the copy named replace, which is used solely for
        // the emptiness check; the submitted content keeps them.
        val mLinkPlaceholderPattern = Pattern.compile(PLACEHOLDER_REGEX)
        var mLinkTagMatcher = mLinkPlaceholderPattern.matcher(localRichText)
        var replace = localRichText
        while (mLinkTagMatcher.find()) {
            // 替换
            replace = replace.replace(mLinkTagMatcher.group(), "")
        }
        LogUtils.log(LOG_TAG, "replace:$replace")
        LogUtils.log(LOG_TAG, "localRichText:$localRichText")

        // The title is checked after trimming. For example, "  ab " trims to "ab" and is rejected
        // as shorter than 4 characters.
        if (et_title.text.isEmpty()) {
            showToast("请输入标题")
            return
        }
        val title = et_title.text.trim()
        if (title.isNotEmpty()) {
            if (title.length < 4) {
                showToast("标题字数限制4-40哦~")
                return
            }
            data["title"] = title.toString().convertRequestBody()
        }

        // After tags and placeholders are removed, no text may be empty. A body made only of
        // images is rejected.
        if (HtmlUtils.stripHtml(replace).isEmpty()) {
            showToast("写点东西再发布吧~")
            return
        }

        // A single trailing "<br><br>" (8 characters) is cut from the content.
        if (localRichText.endsWith("<br><br>")) {
            localRichText = localRichText.substring(0, localRichText.length - 8)
        }

        data["content"] = localRichText.convertRequestBody()

        // mType becomes TYPE_VIDEO as soon as an upload starts, so this check blocks posting until
        // the callback sets mVideoUploaded.
        if (mType == TYPE_VIDEO) {
            // 视频上传未完成
            if (!mVideoUploaded) {
                showToast("请等候视频上传完成")
                return
            }
            LogUtils.log("mVideoUCloudPath", "mVideoUCloudPath:$mVideoUCloudPath")
            data["video_url"] = mVideoUCloudPath.convertRequestBody()
        }
        if (voteList.isNotEmpty()) {
            data["vote_info"] = Gson().toJson(voteList).convertRequestBody()
        }

        // upload_type is 2 for a video post and 1 otherwise; the next line writes the same value
        // again.
        data["upload_type"] = (if (mType == TYPE_VIDEO) "2" else "1").convertRequestBody()
        data["upload_type"] = (if (mType != TYPE_VIDEO) "1" else "2").convertRequestBody()
        data["is_display"] = (if (mShowDev) "1" else "0").convertRequestBody()

        // On success the screen finishes and then posts event 73 through EventBus.
        request<Any> {
            onSuccess {
                showToast("发表成功，审核通过后即可查看")
                finish()
                EventBus.post(Event<Any>(73))//发论坛帖子成功
            }

            onRequest {
                BaseService.getInstance()
                    .getApi().createTopicPost(data)
            }
        }

    }

    /**
     * Branches by request code: 188 is the image picker, 1 is the related-topic screen, 200 is the
     * video picker and 2 is the vote editor. Results that are not RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 188) { //选择了图片
            //图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                canSelectImage = true
                canSelectVideo = false
                iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img)
                iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video_unenable)

                // Inserts compressPath because the image picker was opened with compress(true).
                et_content.insertImage(media.compressPath)
                ll_video.hide()
                mType = TYPE_IMAGE

                et_content.focusEditor()
                et_content.scrollToBottom()
                focusEditorDelayed()
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val enity =
                data?.getSerializableExtra("topic_entity_key")
                        // A result without a GameTopicEntity leaves the current topic unchanged.
                        as? GameTopicEntity ?: return
            topicId = enity.id
            mSelectedTopicName = enity.name

            ll_relative_topic.show()
            tv_topic_name.text = "#${enity.name}"
            tv_topic_name.setTextColor(colorOf(R.color.white))
            tv_topic_name.helper.setBackgroundColorNormal(colorOf(R.color.common_blue))
            iv_delete_topic.show()

            et_content.focusEditor()
            et_content.scrollToBottom()
            focusEditorDelayed()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Each returned item locks the screen to video mode and starts an upload. On Android Q
            // and above, the path comes from androidQToPath.
            for (media in selectList) {
                canSelectVideo = true
                canSelectImage = false
                iv_select_img.setImageResource(R.drawable.ic_create_dynamic_select_img_unenable)
                iv_select_video.setImageResource(R.drawable.ic_create_dynamic_select_video)
                var mPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    media.androidQToPath
                } else {
                    media.path
                }
                uploadVideo(mPath)

                et_content.focusEditor()
                et_content.scrollToBottom()
                focusEditorDelayed()
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val postVoteEntity =
                data?.getSerializableExtra("key_vote_entity") as? PostVoteEntity
            if (postVoteEntity == null) return

            // A new vote is appended, but the row keeps showing voteList[0]; the more-votes button
            // appears once there are two or more votes.
            voteList.add(postVoteEntity)
            voteAdapter.setNewData(voteList.subList(0, 1))
            rv_vote.show()
            tv_more_vote.setVisible(voteList.size > 1)
        }
    }

    /**
     * 上传视频
     */
    private fun uploadVideo(path: String) {
        // mType is set before the upload finishes, and submitPost relies on mVideoUploaded for the
        // real completion.
        mVideoPath = path
        val file = File(path)
        ImageLoader.loadUri(iv_video, Uri.fromFile(file))
        iv_video.setOnClickListener {
            VideoPlayPreviewActivity.start(this, path)
        }
        ll_video.show()
        mType = TYPE_VIDEO

        uploadService.upload(file, topicId, object :
            BaseHttpCallback<PutObjectResultBean, UfileErrorBean>() {
            override fun onProgress(bytesWritten: Long, contentLength: Long) {
                currentActivity().runOnUiThread {
                    // For example, 5242880 of 10485760 bytes gives 50, and the label switches to
                    // the success text at 100. If contentLength is 0, the float division gives NaN
                    // or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
                    val progress = (bytesWritten * 1f / contentLength * 100).toInt()
                    pb_video_progress.progress = progress
                    tv_video_progress.text =
                        if (progress < 100)
                            "正在上传${FileSizeUtils.formatSize(bytesWritten, 1)}/${FileSizeUtils.formatSize(
                                contentLength,
                                1
                            )}   进度$progress%"
                        else
                            "上传成功${FileSizeUtils.formatSize(bytesWritten, 1)}/${FileSizeUtils.formatSize(
                                contentLength,
                                1
                            )}   进度$progress%"
                }
            }

            override fun onResponse(response: PutObjectResultBean) {
                // The flag is set only after the callback body reports success. On a bad status
                // or a parse error, onVideoUploadFailed posts its reset to the UI thread.
                try {
                    // callbackRet must be JSON with a string status. When it is "200", the URL is
                    // read from data.video_url; any missing field throws and is handled as a
                    // failure.
                    val jsonObject = JSONObject(response.callbackRet)
                    if (jsonObject.getString("status") == "200") {
                        mVideoUCloudPath =
                            jsonObject.getJSONObject("data").getString("video_url")
                        mVideoUploaded = true
                    } else {
                        onVideoUploadFailed()
                    }
                } catch (ex: Exception) {
                    onVideoUploadFailed()
                }

                // Posted after any reset that onVideoUploadFailed queued, so this runs after it on
                // the UI thread.
                runOnUiThread {
                    iv_video_delete.show()
                }
            }

            override fun onError(
                request: Request?,
                error: ApiError,
                response: UfileErrorBean
            ) {
                LogUtils.log(
                    "UploadVideoonResponse",
                    "code:${response.responseCode},errMsg:${response.errMsg}"
                )

                // Resets the UI through onVideoUploadFailed and clears the uploaded flag directly
                // on the callback's thread.
                onVideoUploadFailed()
                mVideoUploaded = false
            }

        })
    }

    /**
     * 判断富文本结果是否为空
     */
    private fun isRichTextEmpty(): Boolean {
        // Only an empty string, "<br>" or "<br><br>" counts as empty; any other HTML, even
        // whitespace, counts as content.
        return TextUtils.isEmpty(richText)
                || richText == "<br><br>"
                || richText == "<br>"
    }

    /**
     * 统计富文本中的图片数量
     */
    private fun countImages(richText: String): Int {
        // Skips the regex when no img tag can be present. Otherwise it counts full tag matches, so
        // a body with three img tags returns 3.
        if (!richText.contains("<img")) return 0
        val mImgTagPattern = Pattern.compile(IMG_TAG_REGEX)
        val mImageTagMatcher = mImgTagPattern.matcher(richText)
        var count = 0
        while (mImageTagMatcher.find()) {
            count++
        }
        return count
    }

    override fun finish() {
        super.finish()
        // Applies the reverse slide on every finish path, including a successful post, saving a
        // draft and discarding one.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

}
