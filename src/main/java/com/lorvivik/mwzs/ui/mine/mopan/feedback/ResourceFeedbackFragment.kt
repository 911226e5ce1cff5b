/*
 * Lets a user report problems with one resource. A two-column grid of checkbox options fills
 * selectedTypes, and a four-column grid holds up to four picked images plus an add tile. tv_ok
 * joins the chosen type ids and the note into a multipart upload that also carries each image
 * file. When isEverFeedback is true, the button and the tip link only open
 * QuestionFeedbackActivity for this resource and nothing is submitted. Picked images arrive in
 * onActivityResult, which rebuilds imageList and selectedMedia together, so the delete handler can
 * remove the same index from both.
 */
package com.lorvivik.mwzs.ui.mine.mopan.feedback

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.os.bundleOf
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
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import java.io.File
import kotlinx.android.synthetic.main.fragment_game_feedback.*
import okhttp3.MediaType
import okhttp3.RequestBody

class ResourceFeedbackFragment : BaseFragment() {
    /**
     * Items are either image path strings or the add drawable id, which marks the placeholder
     * tile. The placeholder gets no image load, no delete button and no count badge. The badge
     * counts the non-placeholder items out of four, so three images show 3/4.
     */
    private val mImageAdapter by lazy {
        object : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                if (item != R.drawable.ic_feed_back_img_add) {
                    helper.getView<ImageView>(R.id.image).loadImageSimple(item)
                }
                helper
                        .addOnClickListener(R.id.iv_delete)
                        .addOnClickListener(R.id.image)
                        .setVisible(R.id.iv_delete, item != R.drawable.ic_feed_back_img_add)
                        .setGone(R.id.fl_count, item == R.drawable.ic_feed_back_img_add)
                        .setText(R.id.tv_count, "${data.count { it != R.drawable.ic_feed_back_img_add }}/4")
            }
        }
    }

    /**
     * Latest picker result, in the same order as the image entries of imageList, so a delete can
     * drop the same index from both. It is passed back to the picker as the current selection.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null

    /**
     * Argument-backed fields read from the bundle that newInstance builds, whose keys match these
     * property names.
     */
    private val isEverFeedback: Boolean by argument()

    private val resourceId: String by argument()

    private val resourceName: String by argument()

    /**
     * When set before initView, its type id is placed in selectedTypes at startup.
     */
    private var initialType: Int? = null

    /**
     * Backing data for the image grid: path strings followed by one placeholder id whenever there
     * are fewer than four paths.
     */
    private val imageList = ArrayList<Any>()

    /**
     * Ids of the checked options; being a HashSet, it has no set order and holds no duplicates.
     */
    private val selectedTypes: MutableSet<Int> by lazy {
        HashSet<Int>()
    }

    override fun getLayoutId(): Int = R.layout.fragment_game_feedback




    private fun setupImageList() {
        rv_select_img.addItemDecoration(SpacesItemDecoration(10, 0))
        rv_select_img.layoutManager = GridLayoutManager(context, 4)
        rv_select_img.adapter = mImageAdapter.apply {

            // the "add" placeholder stays at the end while fewer than 4 images are picked
            if (imageList.size < 4) {
                imageList.add(imageList.size, R.drawable.ic_feed_back_img_add)
            }
            setNewData(imageList)
            setOnItemChildClickListener { _, v, position ->
                when (v.id) {

                    R.id.image -> {
                        // Tapping the placeholder opens the picker; tapping a real image opens the
                        // preview.
                        if (data[position] == R.drawable.ic_feed_back_img_add) {
                            openImagePicker()

                        } else {
                            // The preview list skips the placeholder. Because the placeholder only
                            // ever sits at the end, the tapped position is also that image's index
                            // in the preview list.
                            ImagePreviewActivity.start(context as Activity,
                                position,
                                ArrayList<ImagePreviewInfo>().apply {
                                    imageList.forEach {
                                        if (it != R.drawable.ic_feed_back_img_add) {
                                            add(ImagePreviewInfo(it as String))
                                        }
                                    }
                                },
                                v)
                        }
                    }
                    R.id.iv_delete -> {

                        // Removes the same index from the adapter and from the picker result,
                        // which keeps the two in step for the next picker call.
                        remove(position)
                        selectedMedia?.removeAt(position)


                        // Only a full grid of four has no placeholder, so a delete from a full
                        // grid appends the tile at the end. Otherwise the existing tile stays
                        // where it is.
                        if (!hasAddPlaceholder()) {
                            addData(mImageAdapter.data.size, R.drawable.ic_feed_back_img_add)
                        }
                    }

                }
            }
        }

    }


    /**
     * Caps the selection at four and starts from the current selection. The chosen files come back
     * through onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private fun openImagePicker() {
        PictureSelectHelper.openLimitedImagePicker(
                context as Activity,
                maxSelectNum = 4,
                selectList = selectedMedia)
    }


    override fun initView() {

        tv_sub_title.text = "请选择该资源出现的问题属于以下哪些情况。一旦核实，我们将第一时候进行处理，感谢您的反馈！"

        // Without this movement method, the ClickableSpan in the tip text would not receive taps.
        tv_tip.movementMethod = LinkMovementMethod.getInstance()

        // Both branches link to the feedback centre with this resource's name and id and type 2.
        // Only the colours and the extra first line differ.
        tv_tip.text = if (isEverFeedback) {
            SpanUtils.with("已经收到反馈啦，不需要重复提交哦~\n")
                    .setForegroundColor(getColorRes(R.color.red))
                    .append("若仍有问题，可前往")
                    .append("反馈投诉中心")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .setUnderline()
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            QuestionFeedbackActivity.start(requireContext(), true, input = "$resourceName", type = 2, id = resourceId)
                        }
                    })
                    .append(">")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .build()
        } else {
            SpanUtils.with("没有找到问题类型？前往")
                    .append("反馈投诉中心")
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            QuestionFeedbackActivity.start(requireContext(), true, input = "$resourceName", type = 2, id = resourceId)
                        }
                    })
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .setUnderline()
                    .append(">")
                    .setForegroundColor(getColorRes(R.color.common_blue))
                    .build()
        }

        tv_ok.text = if (isEverFeedback) {
            "反馈投诉中心"
        } else {
            ""
        }





        tv_ok.setOnClickListener {

            // Tracked before branching, so every tap is recorded in either mode.
            trackFragmentEventData("resource_detail_feature_usage", hashMapOf("function" to ""))

            if (isEverFeedback) {
                QuestionFeedbackActivity.start(requireContext(), true, input = "$resourceName", type = 2, id = resourceId)
            } else {
                // A submission needs at least one checked option; with none, only a toast is
                // shown.
                if (selectedTypes.size <= 0) {
                    showToast("")
                } else {
                    val content = et_content.text.toString().trim()

                    // Turns the set's toString into a bare comma list, so [2, 5] becomes 2,5.
                    val types = selectedTypes.toString().replace("[", "").replace("]", "").replace(" ", "")

                    submitFeedback(types, content)
                }

            }


        }

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)

        recyclerView.adapter = FeedbackOptionAdapter()


        // Only the set is updated here, because convert does not read selectedTypes when it binds
        // the checkboxes.
        initialType?.let { selectedTypes.add(it) }

        setupImageList();
    }

    /**
     * Reads imageList, so it reports whether the add tile is still among the grid data.
     */
    private fun hasAddPlaceholder() = imageList.any { it == R.drawable.ic_feed_back_img_add }

    private data class ReportEntity(val type: Int, val content: String)

    /**
     * Wraps a string as a plain-text UTF-8 request body for a multipart field.
     */
    private fun toTextBody(str: String) = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), str)

    companion object {
        /**
         * Returns only the argument Bundle, not a fragment, so the caller must attach it to an
         * instance.
         */
        fun newInstance(resourceName: String, resourceId: String, isEverFeedback: Boolean) = bundleOf(
                "resourceName" to resourceName,
                "resourceId" to resourceId,
                "isEverFeedback" to isEverFeedback
        )
    }


    /**
     * The numeric ids here are the values that end up in type_list; the content strings are the
     * checkbox labels.
     */
    private fun buildTypeOptions(): List<ReportEntity> {
        return listOf(
                ReportEntity(1, ""),
                ReportEntity(2, "资源无法下载"),
                ReportEntity(3, "资源无法安装"),
                ReportEntity(4, "资源安装后无法打开"),
                ReportEntity(5, "含有色情/暴力内容"),
                ReportEntity(6, ""),
                ReportEntity(7, "存在恶意扣费"),
                ReportEntity(8, ""),
                ReportEntity(9, "")
        )
    }


    private inner class FeedbackOptionAdapter : BaseSingleItemAdapter<ReportEntity>(R.layout.item_game_dialog_feedback) {

        init {
            setNewData(buildTypeOptions())
        }

        override fun convert(helper: BaseViewHolder, item: ReportEntity) {

            helper.getView<CheckBox>(R.id.checkbox).apply {

                text = item.content

                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_dialog_report_cb.getDrawableRes(), null, null, null)


                // Each branch adds its own id when checked and removes it when unchecked. All nine
                // behave alike, so a new option needs both a list entry here and a branch.
                setOnCheckedChangeListener { _, isChecked ->
                    when (item.type) {
                        1 -> {

                            if (isChecked) selectedTypes.add(1) else selectedTypes.remove(1)


                        }
                        2 -> {
                            if (isChecked) selectedTypes.add(2) else selectedTypes.remove(2)
                        }
                        3 -> {
                            if (isChecked) selectedTypes.add(3) else selectedTypes.remove(3)
                        }
                        4 -> {
                            if (isChecked) selectedTypes.add(4) else selectedTypes.remove(4)
                        }
                        5 -> {
                            if (isChecked) selectedTypes.add(5) else selectedTypes.remove(5)
                        }
                        6 -> {
                            if (isChecked) selectedTypes.add(6) else selectedTypes.remove(6)
                        }
                        7 -> {
                            if (isChecked) selectedTypes.add(7) else selectedTypes.remove(7)
                        }
                        8 -> {
                            if (isChecked) selectedTypes.add(8) else selectedTypes.remove(8)
                        }
                        9 -> {
                            if (isChecked) selectedTypes.add(9) else selectedTypes.remove(9)
                        }
                    }

                }
            }

        }
    }

    private fun submitFeedback(type: String, content: String) {

        val map = linkedMapOf(
                "" to toTextBody(resourceId),
                "type_list" to toTextBody(type),
                "note" to toTextBody(content)
        )
        // Collects the image paths, leaving out the placeholder drawable id.
        val otherList = mutableListOf<Any>()


        imageList.forEach {
            if (it != R.drawable.ic_feed_back_img_add) {
                otherList.add(it)
            }
        }


        otherList.forEach {

            // The key closes the part name and adds a filename attribute, so for a.jpg it reads
            // file[]"; filename="a.jpg. Since the map is keyed this way, two images with the same
            // file name share one entry, and the later one replaces the earlier.
            File(it as String).let { f ->
                map["file[]\"; filename=\"${f.name}"] =
                        RequestBody.create(MediaType.parse("image/jpg"), f)
            }
        }

        // Logs the request bodies at warning level before sending.
        LogUtils.warning("params", map.toString())

        // On success, shows a toast and finishes the hosting activity.
        launch<Any> {
            onSuccess {
                "反馈提交成功".toast()
                finishActivity()
            }

            request { ApiManager.instance.generalService.uploadFeedback(map) }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only confirmed results from the image picker are handled; anything else leaves the grid
        // as it was.
        if (Activity.RESULT_OK == resultCode) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                // The whole selection is replaced by the returned list rather than merged with the
                // earlier one.
                imageList.clear()
                selectedMedia?.clear()
                selectedMedia = PictureSelector.obtainMultipleResult(data)
                selectedMedia?.forEach {
                    // The compressed path is stored, so these files are the ones that get
                    // previewed and uploaded.
                    imageList.add(it.compressPath)
                }


                // Restores the add tile unless four images were picked, matching the rule kept in
                // setupImageList.
                if (imageList.size < 4) {
                    imageList.add(imageList.size, R.drawable.ic_feed_back_img_add)
                }
                mImageAdapter.setNewData(imageList)
            }
        }
    }

}
