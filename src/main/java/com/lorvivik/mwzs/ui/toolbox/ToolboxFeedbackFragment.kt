/*
 * Lets the user write a note about a tool, attach up to four picked images, and send both as one
 * multipart upload. initView hides the reason grid, sets up the character counter, the link to the
 * complaint center and the submit button, then calls setupImageList to build the image grid.
 * imagePaths is shared state: it holds the picked file paths and, while fewer than four are
 * picked, one trailing add-tile drawable id. The adapter, the delete handler, onActivityResult and
 * submitFeedback all read or rewrite imagePaths. Picking leaves through openImagePicker and comes
 * back in onActivityResult, which replaces the list with the compressed paths.
 */
package com.lorvivik.mwzs.ui.toolbox

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImageSimple
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes as getDrawableResWithDefaults
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureUtils

import java.io.File

import kotlinx.android.synthetic.main.fragment_game_feedback.*

import okhttp3.MediaType
import okhttp3.RequestBody

class ToolboxFeedbackFragment : BaseFragment() {

    companion object {
        /**
         * Reason codes that the checkboxes in ReasonAdapter add to or remove from selectedReasons
         * as they toggle.
         */
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 2
        private const val TYPE_THREE = 3
        private const val TYPE_FOUR = 4
    }

    /**
     * Tool id read from the fragment arguments and sent as the target_id part.
     */
    var mToolId by argument<String>()
    private var selectedType: Int? = null
    /**
     * Codes of the checked reasons; initView also seeds it with selectedType when that is
     * non-null.
     */
    private val selectedReasons by lazy { hashSetOf<Int>() }
    /**
     * Mixed list of String image paths and the Int id of the add tile. Every method tells the tile
     * from an image by comparing an entry with R.drawable.ic_feed_back_img_add.
     */
    private val imagePaths = mutableListOf<Any>()
    /**
     * Media from the last picker result, handed back to the picker on the next pick; null until
     * the first result arrives.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null
    private val mImageAdapter by lazy {
        object : BaseSingleItemAdapter<Any>(
            R.layout.item_feed_back_img_select
        ) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                // The add tile keeps the layout's own image, so only path entries are loaded.
                if (item != R.drawable.ic_feed_back_img_add) {
                    helper.getView<ImageView>(R.id.image).loadImageSimple(item)
                }
                helper.addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.image)
                    .setVisible(R.id.tv_delete, item != R.drawable.ic_feed_back_img_add)
                    .setGone(R.id.fl_count, item == R.drawable.ic_feed_back_img_add)
                    .setText(R.id.tv_count, "${data.count { it != R.drawable.ic_feed_back_img_add }}/4")
            }
        }
    }


    override fun initView() {
        tv_sub_title.setGone()
        recyclerView.setGone()
        et_content.hint = "请写下您的建议/问题,感谢您的反馈"
        tv_back.setOnClickListener { finishActivity() }
        // Without LinkMovementMethod the ClickableSpan below would not receive taps.
        tv_tip.movementMethod = LinkMovementMethod.getInstance()
        tv_tip.text = SpanUtils
            .with("没有找到问题类型？前往")
            .append("反馈投诉中心")
            .setForegroundColor(R.color.common_blue.getColorRes()).setUnderline()
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    QuestionFeedbackActivity.start(requireContext(), true)
                }
            })
            .append(">")
            .setForegroundColor(R.color.common_blue.getColorRes())
            .build()
        tv_ok.setOnClickListener {
            // Submits the trimmed text with no origin type.
            submitFeedback(null, et_content.text.toString().trim())
        }

        recyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = ReasonAdapter()
        }

        //默认选中
        selectedType?.let { selectedReasons += it }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so 35 typed characters show 35/200.
                tv_content_num.text = "${s?.length}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        setupImageList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_feedback
    }

    private fun setupImageList() {
        rv_select_img.addItemDecoration(SpacesItemDecoration(10, 0))
        rv_select_img.layoutManager = GridLayoutManager(context, 4)
        rv_select_img.adapter = mImageAdapter.apply {
            // The tile is appended only while there are fewer than four entries; on first show the
            // list is empty and becomes [tile].
            if (imagePaths.size < 4) {
                imagePaths.add(imagePaths.size, R.drawable.ic_feed_back_img_add)
            }
            setNewData(imagePaths)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.image -> {
                        // Tapping the tile opens the picker, and tapping an image opens the
                        // preview.
                        if (data[position] == R.drawable.ic_feed_back_img_add) {
                            openImagePicker()
                        } else {
                            val context = context as Activity
                            // The preview list holds only paths. Because the tile is always last,
                            // the adapter position equals the index in this filtered list.
                            val previewInfoList = imagePaths
                                .filter { (it != R.drawable.ic_feed_back_img_add) }
                                .mapTo(ArrayList()) { ImagePreviewInfo(it as String) }

                            ImagePreviewActivity.start(context, position, previewInfoList, view)
                        }
                    }
                    R.id.tv_delete -> {
                        // If four images were shown with no tile, removing one frees a slot, and
                        // the check below appends the tile again.
                        remove(position)
                        selectedMedia?.removeAt(position)
                        if (!hasAddPlaceholder()) {
                            addData(data.size, R.drawable.ic_feed_back_img_add)
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans imagePaths, the same list that was passed to setNewData, for the tile id.
     */
    private fun hasAddPlaceholder(): Boolean {
        imagePaths.forEach {
            if (it == R.drawable.ic_feed_back_img_add) {
                return true
            }
        }
        return false
    }

    // The picked images come back through onActivityResult
    private fun openImagePicker() {
        // Caps the pick at four and passes the current selection so the picker can preselect it.
        PictureUtils.openLimitedImagePicker(context as Activity, 4, selectedMedia)
    }

    private fun submitFeedback(originType: String?, content: String) {
        val params = linkedMapOf<String, RequestBody>(
            "note" to createTextBody(content),
            "belong_type" to createTextBody("100"),
            "target_id" to createTextBody(mToolId)
        )
        // Each non-tile entry is cast to a String path and sent as one file part.
        imagePaths.filter { it != R.drawable.ic_feed_back_img_add }.forEach {
            val file = File(it as String)
            // The key carries the multipart file name of the part
            val key = "file[]\"; filename=\"${file.name}"
            val value = RequestBody.create(MediaType.parse("image/jpg"), file)
            // Keys are built from file names, so two files with the same name share a key, and
            // only the last one stays in the map.
            params[key] = value
        }

        // Only success is handled here: a toast, a tracking event, then closing the host activity.
        // The request sends the text parts and every file part in one call.
        launch<Any> {
            onSuccess {
                showToast("反馈提交成功")
                trackFragmentEventData(
                    "game_detail_feature_usage",
                    hashMapOf("basicFunction" to "反馈页_提交")
                )
                finishActivity()
            }
            request { ApiManager.instance.service.uploadFeedback(params) }
        }
    }

    /**
     * Wraps a string as a UTF-8 plain-text part.
     */
    private fun createTextBody(value: String): RequestBody =
        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), value)

    /**
     * Four fixed titles, each mapped by exact string match to one of TYPE_ONE to TYPE_FOUR.
     */
    private inner class ReasonAdapter(titles: Array<String> = arrayOf("不够实用", "内容较少", "数据老旧", "工具太少")) :
            BaseSingleItemAdapter<String>(R.layout.item_game_dialog_feedback, titles) {

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<CheckBox>(R.id.checkbox).run {
                text = item
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_dialog_report_cb.getDrawableResWithDefaults(), null, null, null)

                // Only the first title is pre-checked, and only when selectedType is 6.
                if (selectedType == 6 && item == "不够实用") {
                    isChecked = true
                }
                // Checking adds the title's code and unchecking removes it. Because
                // selectedReasons is a set, a repeated add leaves a single entry.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    when (item) {
                        "不够实用" -> {
                            if (isChecked) {
                                selectedReasons += TYPE_ONE
                            } else {
                                selectedReasons -= TYPE_ONE
                            }
                        }
                        "内容较少" -> {
                            if (isChecked) {
                                selectedReasons += TYPE_TWO
                            } else {
                                selectedReasons -= TYPE_TWO
                            }
                        }
                        "数据老旧" -> {
                            if (isChecked) {
                                selectedReasons += TYPE_THREE
                            } else {
                                selectedReasons -= TYPE_THREE
                            }
                        }
                        "工具太少" -> {
                            if (isChecked) {
                                selectedReasons += TYPE_FOUR
                            } else {
                                selectedReasons -= TYPE_FOUR
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only an OK picker result, so a cancelled pick leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Rebuilds from scratch because the picker returns the whole selection, not just new
            // additions. Picking three gives [p1, p2, p3, tile]; picking four gives four paths and
            // no tile.
            imagePaths.clear()
            selectedMedia?.clear()
            selectedMedia = PictureSelector.obtainMultipleResult(data)

            selectedMedia?.forEach {
                // Uses each item's compressPath, so the upload sends compressed files.
                imagePaths.add(it.compressPath)
            }

            if (imagePaths.size < 4) {
                imagePaths.add(imagePaths.size, R.drawable.ic_feed_back_img_add)
            }
            mImageAdapter.setNewData(imagePaths)
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
