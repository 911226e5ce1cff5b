/*
 * Lets the user write a rich-text comment for the resource id passed to `start`, insert up to nine
 * picked images, and submit it as a multipart-style map of request bodies. Each editor change is
 * copied into `richText`. That field drives the image counter, the hint, the discard confirmation
 * on back, and the submission. On submit, `<img>` and `<a>` tags are replaced by numbered
 * placeholders, existing local image files and a JSON link list become extra parts, and the text
 * is checked. The request is then launched; on success an event is posted and the screen closes
 * with a slide-down animation.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.release

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.LinkEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.game.detail.cmt.GameCmtStandardActivity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanBuilder
import com.lorvivik.mwzs.utils.image.GlideEngine as ImageEngineHolder
import java.io.File
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_resource_cmt_release.*
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 评论发布页
 */
class MPCmtReleaseActivity : BaseActivity() {

    companion object {
        private const val LOG_TAG = "GameCmtReleaseActivity"

        /**
         * 匹配使用<a></a>包裹的输入内容
         */
        private const val LINK_TAG_REGEX = "<[Aa]\\s+href\\s*=\\s*(['\"]).+?\\1>.+?</[Aa]>"

        /**
         * 匹配使用标签内容
         */
        private const val LINK_TEXT_REGEX = ">(.*)?</a>"

        /**
         * 匹配使用标签中的url
         */
        private const val HREF_REGEX = "href=\"(.*)\""

        /**
         * 匹配使用[[]]包裹的交插文本（含图片和链接）
         */
        private const val PLACEHOLDER_REGEX = "\\[\\[[link_|img_]+(\\d)+\\]\\]"

        /**
         * 匹配使用<img>标签内容
         */
        private const val IMG_TAG_REGEX = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"

        /**
         * 匹配使用<img>标签里的src属性值
         */
        private const val SRC_ATTR_REGEX = "src\\s*=\\s*[\"|']([^\"|']+)[\"|']"

        /**
         * Passes the resource id as the "rid" extra; the enter animation is only applied when the
         * context is an Activity, because only an Activity can override its pending transition.
         */
        fun start(context: Context, rid: String) {
            val intent = Intent(context, MPCmtReleaseActivity::class.java)
            intent.putExtra("rid", rid)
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
     * 编辑框输入文本内容
     */
    private var richText = ""

    /**
     * 显示设备型号
     */
    private var showDev = true

    override fun getLayoutId(): Int = R.layout.activity_resource_cmt_release

    /**
     * The exit animation is set after `super.finish()` so that closing mirrors the
     * slide-in-from-bottom used by `start`.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    override fun initView() {
        editor.setOnTextChangeListener {
            onTextChanged(it)
        }
        iv_back.setOnClickListener {
            onBackPressed()
        }

        iv_select_img.setOnClickListener { openPicker() }
        editor.focusEditor()
        // The editor is focused right away and again after a delay, and the delayed call also
        // opens the soft keyboard; the Boolean returned by `postDelayed` is ignored.
        focusEditorDelayed()
        tv_release.setOnClickListener { submitComment() }
        tv_model.text = Build.MODEL
        // Tapping the model label flips the switch, and the switch's listener below is the only
        // place `showDev` changes, so both paths update the "is_display" value.
        tv_model.setOnClickListener {
            toggleSwitch()
        }
        switch_btn.setOnCheckedChangeListener { _, isChecked ->
            showDev = isChecked
        }
        view_gradient.text = SpanBuilder.with("请先阅读")
            .append("《魔玩助手评论规范》")
            .setForegroundColor(getColorRes(R.color.common_blue))
            .build()
        view_gradient.setOnClickListener {
            startActivity(Intent(this, GameCmtStandardActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureConfig.CHOOSE_REQUEST must match the forResult code in openPicker.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val result = PictureSelector.obtainMultipleResult(data)
            for (media in result) {
                // `compressPath` is read because `openPicker` enables compression; each selected
                // image is inserted into the editor, which then reports the new HTML through
                // `onTextChanged`.
                editor.insertImage(media.compressPath)
            }
            editor.focusEditor()
            editor.scrollToBottom()
            focusEditorDelayed()
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation only when there is content; the OK action calls the superclass
        // directly, so the emptiness check is not run a second time.
        if (!isContentEmpty()) {
            ConfirmDialog
                .newBuilder(this)
                .withMessage("是否放弃编辑？<br>退出后内容将不再保存")
                .withOkClickListener {
                    super.onBackPressed()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    private fun focusEditorDelayed(): Boolean {
        // The 500 ms delay lets the editor lay out before focus and keyboard are requested.
        return editor.postDelayed({
            editor.focusEditor()
            KeyboardUtils.showKeyboard(this, editor)
        }, 500)
    }

    private fun onTextChanged(text: String) {
        richText = text
        LogUtils.info(LOG_TAG, "text:$text")
        // The counter shows e.g. "3/9" for three `<img>` tags; INVISIBLE rather than GONE keeps
        // its layout space when there are none.
        text.countImageTags().let {
            if (it > 0) {
                tv_img_num.visibility = View.VISIBLE
                tv_img_num.text = "$it/9"
            } else {
                tv_img_num.visibility = View.INVISIBLE
            }
            tv_hint.visibility = if (!isContentEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * 内容是否为空
     */
    private fun isContentEmpty() = richText.isEmpty() || richText == "<br><br>" || richText == "<br>"

    /**
     * Wraps a string as a UTF-8 plain-text part; used for rid, content, link_list and is_display.
     */
    private fun String.toRequestBody(): RequestBody =
        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)

    /**
     * 内容提取并发布
     * 使用键值对将内容拆分，即 key-value 对应服务端接受的参数
     */
    private fun submitComment() {
        val rid = intent.getStringExtra("rid")
        val params = linkedMapOf<String, RequestBody>()
        // `linkedMapOf` keeps insertion order, so parts go out as rid, image files, link_list,
        // content, is_display.
        params["rid"] = rid.toString().toRequestBody()
        var replace = richText
        LogUtils.info(LOG_TAG, "replaceStart:$replace")
        // 提取图片链接
        // 使用正则替换
        if (replace.contains("<img")) {
            var index = 1
            val imgList = mutableListOf<String>()
            // The matcher scans `richText`, while placeholders are written into `replace`, a copy
            // that starts out equal to it. The first tag becomes `[[img_1]]`, the second
            // `[[img_2]]`, and so on; `String.replace` swaps every identical copy of a tag at
            // once.
            val imgMatcher = Pattern.compile(IMG_TAG_REGEX).matcher(richText)
            val srcMatcher = Pattern.compile(SRC_ATTR_REGEX)
            while (imgMatcher.find()) {
                val imgTag = imgMatcher.group()
                replace = replace.replace(imgTag, "[[img_$index]]")
                LogUtils.info(LOG_TAG, "replace:$replace")
                // The src value is taken from the matched tag itself, so `imgList` follows the
                // same order as the placeholder numbers.
                val srcMatcherToUse = srcMatcher.matcher(imgMatcher.group())
                if (srcMatcherToUse.find()) {
                    imgList.add(srcMatcherToUse.group(1))
                }
                index++
            }
            // 本地存在的图片文件会通过键值对的形式放入
            imgList.forEach {
                File(it).let { file ->
                    if (file.exists()) {
                        LogUtils.info(LOG_TAG, "file:${file.name}")
                        // The key holds `file[]`, then a closing quote, then a filename fragment.
                        // When it is placed inside a quoted name attribute, the part header also
                        // carries the file's name. Two images with the same file name give the
                        // same key, so the later one overwrites the earlier.
                        val key = "file[]\"; filename=\"${file.name}"
                        val requestBody = RequestBody.create(
                            MediaType.parse("image/jpg"), file
                        )
                        params[key] = requestBody
                    }
                }
            }
        }

        if (replace.contains("<a")) {
            // 提取链接
            // 待上传的链接集合
            // 使用正则替换
            var index = 1
            // Links are matched in `replace`, after the image tags have already become
            // placeholders.
            val linkTagMatcher = Pattern.compile(LINK_TAG_REGEX).matcher(replace)
            val linkList = mutableListOf<LinkEntity>()
            while (linkTagMatcher.find()) {
                val tag = linkTagMatcher.group()
                // 链接名
                var linkName: String? = null
                // 链接地址
                var linkUrl: String? = null
                val linkNameMatcher = Pattern.compile(LINK_TEXT_REGEX).matcher(tag)
                if (linkNameMatcher.find()) {
                    // `LINK_TEXT_REGEX` is greedy up to the last `</a>` in the tag, and its group
                    // may be null if nothing sits between `>` and `</a>`.
                    linkName = linkNameMatcher.group(1)
                    LogUtils.info(LOG_TAG, "NAME:$linkName")
                }
                // `HREF_REGEX` only matches a double-quoted href. For a single-quoted one
                // `linkUrl` stays null, so that link is not listed, although its tag is still
                // replaced below.
                val linkUrlMatcher = Pattern.compile(HREF_REGEX).matcher(tag)
                if (linkUrlMatcher.find()) {
                    linkUrl = linkUrlMatcher.group(1)
                    LogUtils.info(LOG_TAG, "url:$linkUrl")
                }
                // 满足有链接名和链接地址的匹配，链接会通过键值对的形式放入
                linkName?.let { name ->
                    linkUrl?.let { url ->
                        linkList.add(LinkEntity(name, url))
                    }
                }

                // The index counts every matched tag, so `[[link_N]]` is the Nth anchor in the
                // text, not always the Nth entry of `linkList`.
                replace = replace.replace(tag, "[[link_$index]]")
                index++
            }
            if (linkList.isNotEmpty()) {
                // The collected name/url pairs are sent as a JSON array in the "link_list" part,
                // added only when at least one pair exists.
                val linkListStr = Gson().toJson(linkList)
                LogUtils.info(LOG_TAG, "linklist:$linkListStr")
                val requestBody = linkListStr.toRequestBody()
                params["link_list"] = requestBody
            }
        }

        // 删除替换字符后看有没有正常文本内容
        val subP = Pattern.compile(PLACEHOLDER_REGEX).matcher(replace)
        // Strips every placeholder to see whether real text remains. For example, `[[img_1]]<br>`
        // becomes `<br>`, and that is then passed through `CommonUtils.stripHtml` before the empty
        // check.
        var plainText = replace
        while (subP.find()) {
            val placeholder = subP.group()
            plainText = plainText.replace(placeholder, "")
        }

        LogUtils.info(LOG_TAG, "replace:$plainText")
        LogUtils.info(LOG_TAG, "localRichText:$replace")

        if (CommonUtils.stripHtml(plainText).isEmpty()) {
            showToast("写点东西再发布吧~")
            return
        }

        // 正文中不允许直接带链接
        if (replace.contains("http")) {
            // Runs after the anchors are replaced, so any remaining "http" (such as a URL typed as
            // plain text) stops the submission.
            showToast("含有禁止发布的链接，请修改后发布")
            return
        }

        var localRichText = replace

        // 这里对换行做处理
        if (localRichText.endsWith("<br><br>")) {
            // Removes one trailing `<br><br>` only; `hi<br><br>` becomes `hi`, while
            // `hi<br><br><br><br>` keeps two of them.
            localRichText = localRichText.substring(0, localRichText.length - "<br><br>".length)
        }

        LogUtils.info(LOG_TAG, "localRichText later:$localRichText")
        var requestBody = localRichText.toRequestBody()
        params["content"] = requestBody

        requestBody =
            (if (showDev) "1" else "0").toRequestBody()
        params["is_display"] = requestBody
        launch<Any> {
            showLoading("发布评论中...")
            onSuccess {
                showToast("评价成功，审核通过后即可查看！")
                // Listeners get event code 60 together with the rid the comment was posted for.
                EventBusUtils.postEvent(
                    Event(
                        60,
                        rid
                    )
                )
                // Calls the activity's own overridden `finish`, so the slide-out animation plays.
                this@MPCmtReleaseActivity.finish()
            }

            onRequest {
                ApiManager.getInstance().searchService.postComment(params)
            }
        }
    }

    /**
     * 计算插入的图片数量
     */
    private fun String.countImageTags() = IMG_TAG_REGEX.toRegex().findAll(this).count()

    /**
     * 打开图片选择器
     */
    private fun openPicker() {
        // The limit counts `<img>` tags in the current text. With 4 already inserted, the picker
        // below allows up to 5 more.
        if (richText.countImageTags() == 9) {
            showToast("最多只能选择9张图片")
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageSpanCount(4) // 每行图片显示数量
            .loadImageEngine(ImageEngineHolder.getInstance())
            .theme(R.style.picture_style)
            .selectionMode(2) // 单选 or 多选
            .compress(true) // 是否压缩
            .maxSelectNum(9 - richText.countImageTags())
            .minimumCompressSize(200)
            .isCamera(true)
            .compress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 切换设备显示开关状态
     */
    private fun toggleSwitch() {
        with(switch_btn) {
            // Setting `isChecked` fires the switch's change listener, which keeps `showDev` in
            // step.
            isChecked = !isChecked
        }
    }
}
