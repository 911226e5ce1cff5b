/*
 * Collects a player's complaint about one game: which listed problems apply, an optional note, and
 * up to four screenshots, then posts them as one multipart request. Tapping a reason checkbox adds
 * or removes its number code in selectedReasons. The picker result fills imageList, which both
 * grids read. On submit the codes are joined into a comma list and sent with the note and image
 * files. If the game was already reported, the submit button and the tip link send the user to the
 * general complaint screen instead of posting again.
 */
package com.lorvivik.mwzs.ui.game.detail.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.loadImageSimple
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import kotlinx.android.synthetic.main.fragment_game_feedback.*
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class GameFeedbackFragment : BaseFragment() {
    /**
     * These three values come from the bundle built by createArgs.
     */
    private var gameId by argument<String>()
    private var gameName by argument<String>()
    private var isEverFeedback by argument<Boolean>()
    private var mFrom by argumentNullable<Int?>()

    /**
     * Reason codes 1 to 8 follow the order of ReasonAdapter's default titles. They are the values
     * joined into the "content" field on submit.
     */
    companion object {
        private const val REASON_SCREENSHOT_ERROR = 1
        private const val REASON_CANNOT_DOWNLOAD = 2
        private const val REASON_CANNOT_INSTALL = 3
        private const val REASON_DATA_PACKAGE_FAIL = 4
        private const val REASON_VIOLENCE = 5
        const val REASON_OLD_VERSION = 6
        private const val REASON_MALWARE = 7
        private const val REASON_VIRUS = 8

        // The bundle keys are spelled the same as the delegated properties at the top of the
        // class.
        fun createArgs(
            gameName: String, gameId: String,
            isEverFeedback: Boolean
        ): Bundle {
            return bundleOf("gameName" to gameName,
                    "gameId" to gameId,
                    "isEverFeedback" to isEverFeedback
            )
        }
    }

    /**
     * A set, so a reason checked twice is stored once and unchecking removes it whatever order it
     * was added in.
     */
    private val selectedReasons by lazy {
        HashSet<Int>()
    }
    /**
     * Holds compressed image paths as Strings, plus the Int drawable id ic_feed_back_img_add as a
     * sentinel for the "add" tile. The sentinel is only present while fewer than four images are
     * chosen, and it always sits last.
     */
    private val imageList = arrayListOf<Any>()
    /**
     * Kept in step with imageList by index so the picker can be reopened with the current choice.
     * It is null until the picker first returns.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null
    private var from: Int? = null
    private val imageAdapter by lazy {
        object : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {
            /**
             * The sentinel tile shows no delete icon and no counter. Every real image shows how
             * many real images exist, for example three paths plus the sentinel gives "3/4".
             */
            override fun convert(helper: BaseViewHolder, item: Any) {
                if (item != R.drawable.ic_feed_back_img_add) {
                    helper.getView<ImageView>(R.id.image).loadImageSimple(item)
                }

                helper.addOnClickListener(R.id.iv_delete)
                    .addOnClickListener(R.id.image)
                    .setVisible(R.id.iv_delete, item != R.drawable.ic_feed_back_img_add)
                    .setGone(R.id.fl_count, item == R.drawable.ic_feed_back_img_add)
                    .setText(R.id.tv_count, "${data.count { it != R.drawable.ic_feed_back_img_add }}/4")
            }
        }
    }

    private fun hasAddButton(): Boolean {
        return imageList.contains(R.drawable.ic_feed_back_img_add)
    }

    /**
     * The default titles are in code order 1 to 8, so position n holds the label for code n+1.
     */
    private inner class ReasonAdapter(titles: Array<String> = arrayOf("截图描述错误", "游戏无法下载", "游戏无法安装", "数据包安装失败", "色情暴力内容", "版本太旧", "存在恶意扣费", "游戏内报毒")) : BaseSingleItemAdapter<String>(R.layout.item_game_dialog_feedback, titles) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val checkBox = helper.getView<CheckBox>(R.id.checkbox).apply {
                text = item
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_dialog_report_cb.getDrawableRes(), null, null, null)
            }

            //来源为版本太旧时，默认勾选该项
            if (from == REASON_OLD_VERSION && item == "版本太旧") {
                checkBox.isChecked = true
            }

            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onReasonChecked(item, this@GameFeedbackFragment, buttonView, isChecked)
            }
        }

        /**
         * Maps a label back to its code by exact string match. A label not listed here changes
         * nothing in the set.
         */
        private fun onReasonChecked(item: String, fragment: GameFeedbackFragment, buttonView: CompoundButton, isChecked: Boolean) {
            when (item) {
                "游戏无法下载" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_CANNOT_DOWNLOAD)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_CANNOT_DOWNLOAD)
                    }
                }
                "游戏无法安装" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_CANNOT_INSTALL)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_CANNOT_INSTALL)
                    }
                }
                "存在恶意扣费" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_MALWARE)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_MALWARE)
                    }
                }
                "色情暴力内容" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_VIOLENCE)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_VIOLENCE)
                    }
                }
                "版本太旧" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_OLD_VERSION)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_OLD_VERSION)
                    }
                }
                "游戏内报毒" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_VIRUS)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_VIRUS)
                    }
                }
                "数据包安装失败" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_DATA_PACKAGE_FAIL)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_DATA_PACKAGE_FAIL)
                    }
                }
                "截图描述错误" -> {
                    val items = fragment.selectedReasons
                    if (isChecked) {
                        items.add(GameFeedbackFragment.REASON_SCREENSHOT_ERROR)
                    } else {
                        items.remove(GameFeedbackFragment.REASON_SCREENSHOT_ERROR)
                    }
                }
            }
        }

    }

    override fun initView() {
        tv_back.setOnClickListener(this::onBackClick)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tv_tip.movementMethod = LinkMovementMethod.getInstance()
        // 设置提示文本
        tv_tip.text = if (isEverFeedback) {
            SpanUtils.with("已经收到反馈啦，不需要重复提交哦~\n\n")
                    .setForegroundColor(getColorRes(R.color.red))
                    .append("若仍有问题，可前往")
                    .append("反馈投诉中心")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .setBold()
                    .setClickSpan(object : ClickableSpan() {
                        // Opens the complaint screen with this game's name and id, then closes the
                        // hosting activity so the user does not return to this form.
                        override fun onClick(widget: View) {
                            QuestionFeedbackActivity.start(requireContext(), true, input = "${gameName}", type = 1, id = gameId)
                            activity2.finish()
                        }
                    })
                    .append(">")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .create()
        } else {
            SpanUtils.with("没有找到问题类型？前往")
                    .append("反馈投诉中心")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .setBold()
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            QuestionFeedbackActivity.start(requireContext(), true, input = "${gameName}", type = 1, id = gameId)
                            activity2.finish()
                        }
                    })
                    .append(">")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .create()
        }

        // An earlier report turns the main button into a link to the complaint screen.
        // onSubmitClick branches on the same flag.
        tv_ok.text = if (isEverFeedback) {
            "反馈投诉中心"
        } else {
            "提交"
        }
        tv_ok.setOnClickListener(this::onSubmitClick)

        recyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = ReasonAdapter()
        }
        from?.let {
            selectedReasons.add(it)
        }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against a 200 limit, for example 15 characters gives
                // "15/200".
                tv_content_num.text = "${s?.length}/200"
            }

        })

        setupImageList()
    }

    private fun onSubmitClick(v: View) {
        if (isEverFeedback) {
            // This branch opens the complaint screen but, unlike the tip link, leaves the hosting
            // activity open.
            QuestionFeedbackActivity.start(requireContext(), true, input = "${gameName}", type = 1, id = gameId)
        } else {
            // 若选中的理由为0
            if (selectedReasons.size <= 0) {
                showToast2("请选择投诉反馈的原因")
                return
            }
            // The note is trimmed, so whitespace-only input is sent as an empty note.
            val content = et_content.text.toString().trim()
            //提交反馈
            submitFeedback(selectedReasons.toString().replace("[", "").replace("]", "").replace(" ", ""), content)
        }
    }

    /**
     * Builds one text part per field and one image part per chosen file. It then runs the request
     * in launch and only closes the activity from onSuccess.
     */
    private fun submitFeedback(selectReason: String, content: String) {
        val params = mutableMapOf<String, RequestBody>(
                "target_id" to gameId.toTextBody(),
                "content" to selectReason.toTextBody(),
                "note" to content.toTextBody())

        // Skips the sentinel. Every remaining entry is a compressPath String added in
        // onActivityResult, which is why the cast holds.
        imageList.filter { it != R.drawable.ic_feed_back_img_add }.forEach {
            val file = File(it as String)
            // The key puts a quoted filename fragment after "file[]", so each part is named by its
            // file. Two images with the same file name share a key, and only the last one stays in
            // the map.
            params["file[]\"; filename=\"${file.name}"] = RequestBody.create(MediaType.parse("image/jpg"), file)
        }

        launch<Any> {
            onSuccess {
                showToast("反馈提交成功")
                // Records a usage event for the game detail screen once the request has succeeded,
                // before closing.
                this@GameFeedbackFragment.trackFragmentEventData("game_detail_feature_usage", mapOf("basicFunction" to ""))
                finishActivity()
            }

            request { ApiClient.instance.userService.gameFeedback(params) }
        }
    }

    /**
     * Wraps a plain string as a UTF-8 text/plain body for the multipart map.
     */
    private fun String.toTextBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)
    }

    private fun onBackClick(v: View) {
        finishActivity()
    }

    /**
     * Sets up the four-column thumbnail grid and its tap handling. The sentinel is appended here
     * so an empty list still shows the add tile.
     */
    private fun setupImageList() {
        rv_select_img.addItemDecoration(SpacesItemDecoration(10, 0))
        rv_select_img.layoutManager = GridLayoutManager(context, 4)
        //选择图片
        rv_select_img.adapter = imageAdapter.apply {
            // Inserting at imageList.size appends, so the add tile always comes after the real
            // images.
            if (imageList.size < 4) imageList.add(imageList.size, R.drawable.ic_feed_back_img_add)
            setNewData(imageList)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.image -> {
                        // A tap on the sentinel opens the picker. A tap on a real image opens the
                        // preview at that position. The sentinel is last, so the position matches
                        // the index in the filtered path list.
                        if (data[position] == R.drawable.ic_feed_back_img_add) {
                            //选择图片
                            openImagePicker()
                        } else {
                            val images = arrayListOf<ImagePreviewInfo>()
                            imageList.filter { it != R.drawable.ic_feed_back_img_add }.forEach {
                                images.add(ImagePreviewInfo(it as String))
                            }
                            ImagePreviewActivity.start(this@GameFeedbackFragment.context as Activity, position, images, view)
                        }
                    }
                    R.id.iv_delete -> {
                        // The adapter entry and selectedMedia are removed at the same index to
                        // keep the two lists aligned.
                        remove(position)
                        selectedMedia?.removeAt(position)
                        // Deleting from a full grid of four leaves no add tile, so one is
                        // appended. With fewer images the tile is already there.
                        if (!hasAddButton()) {
                            addData(data.size, R.drawable.ic_feed_back_img_add)
                        }
                    }
                }
            }
        }
    }

    private fun openImagePicker() {
        // Limits the picker to four images and passes the current selection along.
        PictureSelectHelper.openLimitedImagePicker(context as Activity, 4, selectedMedia)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks leave imageList and selectedMedia as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Rebuilds the grid from the picker result alone instead of merging. For
                    // example, picking two images gives [path1, path2, add tile], and picking four
                    // gives four paths with no add tile.
                    imageList.clear()
                    selectedMedia?.clear()
                    selectedMedia = PictureSelector.obtainMultipleResult(data)
                    selectedMedia?.forEach {
                        imageList.add(it.compressPath)
                    }
                    if (imageList.size < 4) imageList.add(imageList.size, R.drawable.ic_feed_back_img_add)
                    imageAdapter.setNewData(imageList)
                }
            }
        }
    }

    /**
     * Inflates fragment_game_feedback, whose views the synthetic import binds to names like tv_ok
     * and rv_select_img.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_game_feedback
    }


    /**
     * Only defers to the base class; the fragment releases nothing of its own here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
