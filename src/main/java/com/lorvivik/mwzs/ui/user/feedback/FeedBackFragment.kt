/*
 * Collects a feedback category, a description, a contact string and up to three picked images,
 * then posts them as one multipart request. imageItems is the state shared by the grid adapter,
 * the picker result and the submit step. It holds image path strings, followed by the add-button
 * drawable id as a trailing placeholder while fewer than three images are chosen. initView wires
 * the text watcher, radio group and grid. onActivityResult refills the list after a pick, and
 * submitFeedback validates, builds the parts and calls finishActivity on success.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import com.lorvivik.mwzs.utils.sp.AppSettings
import java.io.File
import kotlinx.android.synthetic.main.activity_feed_back.*
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * <pre>
 *     desc   : 反馈界面
 * </pre>
 */
class FeedBackFragment : BaseFragment() {

    /**
     * Type codes are sent as the "type" form field; which one is sent follows the checked radio
     * button.
     */
    companion object Factory {
        private const val TYPE_BUG = "1"
        private const val TYPE_TC = "2"
        private const val TYPE_SUGGEST = "3"
        private const val TYPE_ACCOUNT = "4"
        /**
         * Argument key read once in initView to preselect the suggestion type.
         */
        private const val KEY_IS_CHECKED_SUGGEST = "is_checked_suggest"

        /**
         * 创建反馈界面
         */
        fun newInstance(isCheckedSuggest: Boolean = false) = FeedBackFragment().apply {
            arguments = bundleOf(KEY_IS_CHECKED_SUGGEST to isCheckedSuggest)
        }
    }

    /**
     * Starts as the bug type unless initView sees the suggest argument; the radio listener
     * overwrites it on each change.
     */
    private var feedbackType = TYPE_BUG

    /**
     * Picker result, passed back when the picker is reopened and kept index-aligned with the image
     * paths in the grid; null until the first pick.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null

    private val imageAdapter: ImageSelectAdapter by lazy {
        ImageSelectAdapter(R.layout.item_feed_back_img_select)
    }

    /**
     * Starts with only the add placeholder, an Int drawable id; picked images are String paths
     * placed ahead of it, so the placeholder is always the last item when present.
     */
    private val imageItems = mutableListOf<Any>(R.drawable.ic_feed_back_img_add)

    /**
     * 列表是否有加号条目
     */
    private fun hasAddButtonItem(): Boolean {
        // return@forEach only ends the current lambda call, so the scan runs over every item; the
        // result is true if any item equals the placeholder id.
        var hasItem = false
        imageItems.forEach {
            if (it == R.drawable.ic_feed_back_img_add) {
                hasItem = true
                return@forEach
            }
        }
        return hasItem
    }

    override fun getLayoutId() = R.layout.activity_feed_back

    /**
     * 将文本转换为 [RequestBody]
     */
    private fun String.toTextBody(): RequestBody =
        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)

    /**
     * 打开照片列表
     */
    private fun openImagePicker() {
        // The 3 agrees with onActivityResult, which adds the placeholder only while fewer than
        // three items are shown.
        PictureSelectHelper.selectImages(this, 3, selectedMedia)
    }

    private fun submitFeedback() {
        val contentTrim = et_content.text.toString().trim()
        // Blank or whitespace-only content is rejected before the rate check.
        if (contentTrim.isEmpty()) {
            showToast("请输入反馈内容!")
            return
        }
        // Cooldown of 60 * 1000 = 60000 ms since the last successful submission; e.g. a submit 59
        // s after the previous success is refused.
        if (System.currentTimeMillis() - AppSettings.lastFeedbackTimestamp < 60 * 1000) {
            toast("操作过于频繁，请稍后再试~")
            return
        }
        val contentTrimStr = et_content.text.toString()
        val trimStr = contentTrimStr.trim()
        val contact = et_mobile_or_email.text.toString().trim()
        // Contact is required only for the bug and account types; the other two types may be sent
        // without it.
        if (feedbackType == TYPE_BUG || feedbackType == TYPE_ACCOUNT) {
            if (contact.isEmpty()) {
                toast("请留下您的联系方式，方便我们快速帮助您")
                return
            }
        }
        // Every text field goes as a plain-text UTF-8 part; content and contact are the trimmed
        // strings.
        val params = mutableMapOf(
            "type" to feedbackType.toTextBody(),
            "ym_token" to AppSettings.umDeviceToken.toTextBody(),
            "belong_type" to "0".toTextBody(),
            "content" to trimStr.toTextBody(),
            "contact" to contact.toTextBody()
        )
        //添加照片
        val images = imageItems.filter { it != R.drawable.ic_feed_back_img_add }
        // Only String paths remain after the filter, so the cast holds for everything
        // onActivityResult adds.
        images.forEach {
            val file = File(it as String)
            val name = file.name
            // The key closes the quoted part name and appends a filename attribute, so each image
            // part names its file; two files with the same name give the same key, and the later
            // one replaces the earlier in the map.
            val key = "file[]\"; filename=\"$name"
            val requestFile = RequestBody.create(MediaType.parse("image/jpg"), file)
            params[key] = requestFile
        }
        // The response passes through RxTransformers' scheduler and result handling; only the
        // success callback is overridden here.
        val subscribe = ApiClient.getInstance().getApiService().submitFeedback(params)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.handleResult())
            .subscribeWith(object : CodeObserver<Any>() {
                override fun onCodeSuccess() {
                    toast("反馈成功！")
                    // The cooldown timestamp is set only on success, so a failed request does not
                    // block an immediate retry.
                    AppSettings.lastFeedbackTimestamp = System.currentTimeMillis()
                    finishActivity()
                }
            })
        // Held with the fragment's other subscriptions in its composite disposable.
        getCompositeDisposable().add(subscribe)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Submit stays disabled while the content is empty or whitespace, e.g. three
                // spaces trim to zero characters.
                tv_submit.isEnabled = s.trim().count() > 0
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        et_content.addTextChangedListener(textWatcher)
        // Lets the multi-line input scroll its own text inside a scrolling parent.
        et_content.setOnTouchListener(InterceptTouchListener)
        tv_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submitFeedback()
            }
        })
        val suggest = arguments?.getBoolean(KEY_IS_CHECKED_SUGGEST)
        // rg.check runs before the listener below is attached, so feedbackType has to be set by
        // hand here.
        if (suggest == true) {
            rg.check(R.id.rb_suggest)
            feedbackType = TYPE_SUGGEST
        }
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_bug -> feedbackType = TYPE_BUG
                R.id.rb_tc -> feedbackType = TYPE_TC
                R.id.rb_suggest -> feedbackType = TYPE_SUGGEST
                R.id.rb_account -> feedbackType = TYPE_ACCOUNT
            }
        }
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.image -> {
                    // The placeholder opens the picker and any image opens the preview. Because
                    // the placeholder is always last, filtering it out leaves each image at its
                    // adapter position, so position indexes the preview list correctly.
                    if (imageAdapter.data[position] == R.drawable.ic_feed_back_img_add) {
                        //打开选择框
                        openImagePicker()
                    } else {
                        ImagePreviewActivity.start(
                            getHostActivity(),
                            position,
                            imageItems.filter { it != R.drawable.ic_feed_back_img_add }
                                .mapTo(ArrayList()) { ImagePreviewInfo(bigImageUrl = it as String) },
                            view
                        )
                    }
                }
                R.id.iv_delete -> {
                    // Removing at the same index from selectedMedia keeps it aligned, since both
                    // lists come from the same pick in the same order.
                    imageAdapter.remove(position)
                    selectedMedia?.removeAt(position)
                    // When three images filled the grid there was no placeholder, so deleting one
                    // re-adds it at the end to allow further picks.
                    if (!hasAddButtonItem()) {
                        imageAdapter.addData(
                            imageAdapter.data.size,
                            R.drawable.ic_feed_back_img_add
                        )
                    }

                }
            }

        }
        imageAdapter.setNewData(imageItems)
        recyclerView.adapter = imageAdapter
        recyclerView.addItemDecoration(
            SpacesItemDecoration(
                14,
                0
            )
        )
        // Four columns hold the at most three items on a single row.
        recyclerView.layoutManager = GridLayoutManager(getHostActivity(), 4)
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return for the picker's request is handled; a cancelled pick leaves
        // the grid unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The list is rebuilt from the new pick rather than appended to, using each media
            // item's compressed path for display and upload.
            imageItems.clear()
            selectedMedia?.clear()
            selectedMedia = PictureSelector.obtainMultipleResult(data)
            selectedMedia?.forEach {
                imageItems.add(it.compressPath)
            }
            // E.g. picking two images gives [path1, path2, placeholder]; picking three gives three
            // paths and no placeholder.
            if(imageItems.size < 3) {
                imageItems.add(imageItems.size, R.drawable.ic_feed_back_img_add)
            }
            imageAdapter.setNewData(imageItems)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
