/*
 * Lets the user write a rich-text comment with up to nine images and approved links, then hands it
 * to the presenter to submit. The editor's text-change callback keeps `comment` current. That one
 * string drives the image counter, the hint, the discard prompt on back, the picker's limit and
 * the submitted payload. Picked images come back through onActivityResult and are inserted into
 * the editor. When the presenter reports success, the screen closes with its slide-out animation
 * and an event announces the new comment.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.release

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.KeyboardUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.GlideEngine as GlideImageEngine
import kotlinx.android.synthetic.main.activity_qu_cmt_release.*

/**
 *  评论发布页
 */
class QuCmtReleaseActivity : BaseMVPActivity<QuCmtReleaseContract.Presenter>(), QuCmtReleaseContract.View2 {

    // Read lazily from the extra that start() puts on the intent; it is null if the activity was
    // launched without that extra.
    private val quId by lazy { intent.getStringExtra(QU_ID_EXTRA) }

    private var comment: String = "" // 内容

    // Starts true and follows switch_btn through its checked listener. Tapping the device-model
    // label toggles the switch, so both paths update this flag before submit() reads it.
    private var isSync: Boolean = true // 开关状态，随评论一起提交

    override fun createPresenter(): QuCmtReleasePresenter = QuCmtReleasePresenter()

    override fun getLayoutId(): Int = R.layout.activity_qu_cmt_release

    override fun finish() {
        super.finish()
        // This exit animation is the reverse of the pair used in start(). It runs on every finish,
        // including the one after a successful comment.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //设置输入框文字改变的回调
        editor.setOnTextChangeListener {
            // Each edit replaces the cached markup, so every later check works on the current
            // content.
            comment = it
            LogUtils.info(TAG, "text:$comment")
            // For example, three images show "3/9". With zero images the counter is hidden with
            // INVISIBLE, so it keeps its layout space.
            val imgCount = presenter.getImageCount(comment)
            if (imgCount > 0) {
                tv_img_num.visibility = View.VISIBLE
                tv_img_num.text = "$imgCount/9"
            } else {
                tv_img_num.visibility = View.INVISIBLE
            }

            // The hint is visible only while isContentEmpty() holds, so it stays up when the
            // editor holds nothing but line breaks.
            tv_hint.visibility = if (!isContentEmpty()) View.INVISIBLE else View.VISIBLE
        }

        iv_back.setOnClickListener {
            onBackPressed()
        }

        iv_link.setOnClickListener {
            showLinkDialog()
        }

        iv_select_img.setOnClickListener {
            pickImages()
        }

        editor.focusEditor()
        showKeyboardDelayed()

        tv_release.setOnClickListener {
            submit()
        }

        tv_model.text = Build.MODEL
        tv_model.setOnClickListener {
            switch_btn.isChecked = !switch_btn.isChecked
        }
        switch_btn.setOnCheckedChangeListener { _, isChecked ->
            isSync = isChecked
        }
    }

    // QU_CMT_RELEASE is posted after finish() so that listeners can refresh once the comment is
    // stored.
    override fun onCommentSuccess() {
        finish()
        showToast("评论成功！")
        EventBusUtils.postEvent(Event<Any>(Event.QU_CMT_RELEASE))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 图片
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            LogUtils.info(TAG, selectList[0].compressPath)
            // Each selected image is inserted by its compressed path, in the order returned,
            // because pickImages() turns compression on.
            selectList.forEach {
                editor.insertImage(it.compressPath)
            }
            // Refocusing and scrolling to the bottom keeps the caret after the newly appended
            // images.
            editor.focusEditor()
            editor.scrollToBottom()
            showKeyboardDelayed()
        }

    }

    override fun onBackPressed() {
        // Non-empty content brings up a confirmation first. Only its confirm button calls the
        // default back handling, so closing the dialog any other way keeps the screen open.
        if (!isContentEmpty()) {
            ConfirmDialog.factory.getBuilder(this)
                    .setContent("是否放弃编辑？<br>退出后内容将不再保存")
                    .setOnConfirmClickListener { super.onBackPressed() }
                    .show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 判断評论内容是否为空
     */
    private fun isContentEmpty(): Boolean {
        // Markup made up only of one or two line breaks also counts as empty. An editor left with
        // just "<br>" therefore shows the hint and skips the discard prompt.
        return TextUtils.isEmpty(comment) || comment == "<br><br>" ||
                comment == "<br>"
    }

    // <editor-fold defaultstate="collapsed" desc="Helper">

    /**
     * 延迟300ms显示键盘
     */
    private fun showKeyboardDelayed() {
        // Posted on the editor with a 300 ms delay, so the keyboard request runs after the
        // focusEditor() call that comes just before it.
        editor.postDelayed({
            KeyboardUtils.showSoftInput(this, editor)
        }, 300)
    }

    /**
     * 选取图片
     */
    private fun pickImages() {
        // Only a count of exactly nine is blocked here. Below that, maxSelectNum allows the
        // remainder, so four images in the content allow five more.
        if (presenter.getImageCount(comment) == 9) {
            showToast("最多只能选择9张图片")
            return
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .loadImageEngine(GlideImageEngine.getInstance())
                .theme(R.style.picture_style)// 主题样式
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .compress(true)// 是否压缩
                .maxSelectNum(9 - presenter.getImageCount(comment))
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * 提交評论
     */
    private fun submit() {
        // The sync flag travels with the comment. Success comes back through onCommentSuccess().
        presenter.submitComment(quId.toString(), comment, isSync)
    }

    /**
     * 检查链接是否为允许发布的网盘链接
     */
    private fun isLinkAllowed(link: String): Boolean {
        // A link passes when its text contains any one of the four fragments; otherwise the result
        // is false.
        return when {
            link.contains("lanzous") -> true
            link.contains("pan.baidu.com") -> true
            link.contains("share.weiyun.com") -> true
            link.contains("c-t.work") -> true
            else -> false
        }
    }

    /**
     * 显示超链接添加对话框
     */
    private fun showLinkDialog() {
        // The OK button checks three things in order: a non-empty title, a valid URL, and an
        // allowed link. Each failure shows a toast and leaves the dialog open for correction; only
        // a link that passes all three is inserted, and then the dialog is dismissed.
        CustomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_cmt_add_link)
                .withInflateListener(object : CustomDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, v: View) {
                        v.findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
                            dialog.dismiss()
                        }

                        v.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                            val title = v.findViewById<REditText>(R.id.et_link_title).text.toString()
                            val link = v.findViewById<REditText>(R.id.et_link).text.toString()

                            if (title.isEmpty()) {
                                showToast("请输入链接标题！")
                                return@setOnClickListener
                            }

                            if (!CommonUtils.isValidUrl(link)) {
                                showToast("请输入正确的链接！")
                                return@setOnClickListener
                            }

                            if (isLinkAllowed(link)) {
                                editor.insertLink(link, title)
                                dialog.dismiss()
                            } else {
                                showToast("含有禁止发布链接，请修改后发布！")
                            }

                        }
                    }
                })
                .show()
    }

    // </editor-fold>

    companion object {

        private const val TAG = "QuCmtReleaseActivity"

        private const val QU_ID_EXTRA = "qu_id"

        /**
         * 启动评论发布页
         */
        fun start(activity: Activity, quId: String) {
            Intent(activity, QuCmtReleaseActivity::class.java)
                    .apply { putExtra(QU_ID_EXTRA, quId) }
                    .let {
                        activity.startActivity(it)
                        // The enter animation is set on the calling activity right after
                        // startActivity(), as the counterpart to the exit pair in finish().
                        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
                    }
        }
    }
}
