/*
 * Screen where the user writes a titled rich-text article for one game and publishes it through
 * the presenter. start passes the game id and name as extras, which the title bar and submit read
 * back. The editor's HTML is copied into content on each change, so publishArticle sends the last
 * reported text. Images return from PictureSelector through onActivityResult, and links come from
 * a dialog; both are inserted into the editor. A successful publish closes the screen and posts
 * RELEASE_QU_EVENT on the event bus.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.release

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.qu.release.contract.GameQuReleasePresenter
import com.lorvivik.mwzs.ui.game.detail.qu.release.contract.GameQuReleaseView
import com.lorvivik.mwzs.ui.witget.rich.RichEditor
import com.lorvivik.mwzs.utils.EditorUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.download.UrlUtils
import com.lorvivik.mwzs.utils.image.engine.PictureEngineProvider
import kotlinx.android.synthetic.main.activity_game_qu_release.*

/**
 * 描述：文章发布
 *
 */
class GameQuReleaseActivity : BaseMVPActivity<GameQuReleasePresenter>(), GameQuReleaseView {

    private var content = ""

    // Read from the intent once, on first access through gameId. start writes this extra.
    private val gameIdLazy: Lazy<String> = lazy {
        intent.getStringExtra(KEY_GAME_ID)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_qu_release
    }


    override fun createPresenter(): GameQuReleasePresenterImpl {
        return GameQuReleasePresenterImpl()
    }

    // The body is the HTML cached in content by the editor's text-change listener; it is not read
    // from the editor at this point.
    private fun publishArticle() {
        presenter.submit(
                gameId,
                et_title.text.toString(),
                content
        )
    }

    // Called by the presenter after a successful submit. finish plays the closing animation, then
    // a toast confirms the publish and the release event is posted.
    override fun onPublishSuccess() {
        finish()
        showToast("发表成功！")
        EventBusUtils.post(Event<Any>(Event.RELEASE_QU_EVENT))
    }

    // Reverses start's transition, where the screen slides in from the bottom and the caller fades
    // out. It runs for the back arrow, system back and after publishing.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    private val gameId: String
        get() = gameIdLazy.value

    override fun initView() {
        tv_center_title.text = "发布至-" + intent.getStringExtra(KEY_GAME_NAME)
        iv_back.setOnClickListener { finish() }
        editor.setOnTextChangeListener(object : RichEditor.OnTextChangeListener {
            override fun onTextChange(text: String) {
                content = text
                LogUtils.log(TAG, "text:" + text)
                // Text that is empty, "<br>" or "<br><br>" counts as empty, so the placeholder
                // hint shows for it.
                val empty = TextUtils.isEmpty(text) || text == "<br><br>" || text == "<br>"
                tv_hint.visibility = if (empty) View.VISIBLE else View.INVISIBLE
            }

        })
        iv_back.setOnClickListener { finish() }
        iv_link.setOnClickListener { showAddLinkDialog() }
        iv_select_img.setOnClickListener { openGallery2() }
        editor.focusEditor()
        tv_release.setOnClickListener { publishArticle() }
        et_title.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
        // The counter shows the current length against 30; for example, 12 characters show
        // "12/30". This listener only displays the count.
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_title_limit.text = "${s?.length}/30"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /** 选择图片*/
    private fun openGallery2() {
        // Lets the user pick one image or take a photo. MULTIPLE mode is set, but maxSelectNum(1)
        // caps the selection at one. Images are compressed, files under 200 KB are skipped, and
        // the result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .loadImageEngine(PictureEngineProvider.createArguments())
                .theme(R.style.picture_style)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .maxSelectNum(1)
                .minimumCompressSize(200)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** 添加链接*/
    private fun showAddLinkDialog() {
        // The dialog stays open on invalid input. An empty link title, or a link that
        // UrlUtils.isUrl rejects, shows a toast and returns. Only a valid pair is inserted as a
        // link, and then the dialog is dismissed.
        CommonDialog.Builder(this).setLayout(R.layout.dialog_cmt_add_link)
                .setViewCallback(object : CommonDialog.DialogViewCallback {
                    override fun inflate(dialog: DialogInterface, v: View) {
                        val etLinkTitle = v.findViewById<REditText>(R.id.et_link_title)
                        etLinkTitle.isFocusable = true
                        etLinkTitle.isFocusableInTouchMode = true
                        etLinkTitle.requestFocus()
                        // Posted to the view's message queue, so it runs after this callback
                        // finishes.
                        etLinkTitle.post {
                            EditorUtils.setupEditor(getActivity(), v.findViewById<REditText>(R.id.et_content))
                        }

                        v.findViewById<RTextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
                        v.findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                            val title =v.findViewById<REditText>(R.id.et_link_title).text.toString()
                            val link = v.findViewById<REditText>(R.id.et_link).text.toString()
                            if (title.isEmpty()) {
                                showToast("请输入链接标题！")
                                return@setOnClickListener
                            }
                            if (!UrlUtils.isUrl(link)) {
                                showToast("请输入正确的链接！")
                                return@setOnClickListener
                            }
                            editor.insertLink(link, title)
                            dialog.dismiss()
                        }
                    }
                }).show()
    }


    /**
     * 延迟300ms再弹出键盘
     */
    private fun focusEditorDelayed() {
        editor.postDelayed({ EditorUtils.setupEditor(this, editor) }, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the first selection is used, which matches maxSelectNum(1). Its compressed path
            // is inserted, the editor is refocused and scrolled to the end, and focusEditorDelayed
            // runs last.
            PictureConfig.CHOOSE_REQUEST -> if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                val result = PictureSelector.obtainMultipleResult(data)
                LogUtils.log(TAG, result[0].compressPath)
                editor.insertImage(result[0].compressPath)
                editor.focusEditor()
                editor.scrollToBottom()
                focusEditorDelayed()
            }
        }
    }

    companion object {

        private const val TAG = "GameQuReleaseActivity"
        private const val KEY_GAME_ID = "key_game_id"

        private const val KEY_GAME_NAME = "key_game_name"

        /**
         * Fills both extras the screen reads, then applies the opening transition to the calling
         * activity.
         */
        fun start(activity: Activity, gameId: String, gameName: String) {
            activity.startActivity(
                    Intent(activity, GameQuReleaseActivity::class.java)
                            .putExtra(KEY_GAME_ID, gameId)
                            .putExtra(KEY_GAME_NAME, gameName)
            )
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
        }
    }

}
