/*
 * Collects user feedback made of a type picked with radio buttons, required text, an optional
 * contact and up to three images, and posts it all as one multipart request. The imageItems list
 * is the shared state: it holds compressed image paths as Strings plus, while fewer than three
 * images are picked, the Int add-image drawable as a last tile. The adapter shows this list,
 * onActivityResult rebuilds it from the picker result, and submitFeedback strips the tile before
 * uploading each path.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseGameAdapter
import com.lorvivik.mwzs.ui.game.detail.preview.ImagePreviewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_feed_back.*
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class FeedBackActivity : BaseActivity() {

    companion object Launcher {
        /**
         * These codes are sent as the plain-text "type" part, chosen through the radio group's
         * checked-change listener.
         */
        private const val TYPE_BUG = "1"
        private const val TYPE_TC = "2"
        private const val TYPE_SUGGEST = "3"

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    /**
     * Picker result, passed back to the picker as preselection so a new pick returns the full set;
     * its order matches the String entries in imageItems.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null
    /**
     * 默认是上传bug
     */
    private var type = TYPE_BUG
    override val statusBarTinted: Boolean = true
    private val mDisposables by lazy { CompositeDisposable() }
    private val mImageAdapter by lazy { ImageAdapter(R.layout.item_feed_back_img_select) }
    /**
     * Starts with only the add tile, so an empty form shows a single tappable slot.
     */
    private val imageItems = mutableListOf<Any>().apply { add(R.drawable.ic_feed_back_img_add) }

    override fun getLayoutId(): Int = R.layout.activity_feed_back

    override fun initView() {
        setToolbarTitle("意见反馈")

        // Enables submit once any character is typed; whitespace-only text still enables it and is
        // rejected later in submitFeedback.
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                tv_submit.isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        et_content.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        // Stops the parent from intercepting the gesture so the text box can scroll its own
        // content, then releases on ACTION_UP; masking drops the pointer-index bits, and returning
        // false lets the EditText still handle the touch.
        et_content.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }

        tv_submit.setOnClickListener { submitFeedback() }
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_bug -> type = TYPE_BUG
                R.id.rb_tc -> type = TYPE_TC
                R.id.rb_suggest -> type = TYPE_SUGGEST
            }
        }
        recyclerView.apply {
            mImageAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // The tile hides its delete button, so position always refers to a picked
                    // image. Example: with three images and no tile, deleting index 1 leaves two
                    // images and re-adds the tile at index 2.
                    R.id.iv_delete -> {
                        mImageAdapter.remove(position)
                        selectedMedia?.removeAt(position)
                        if (!containsAddPlaceholder()) {
                            mImageAdapter.addData(mImageAdapter.data.size, R.drawable.ic_feed_back_img_add)
                        }
                    }
                    R.id.image -> {
                        // The tile is always last, so an image's adapter position equals its index
                        // in the filtered list passed to the preview.
                        if (mImageAdapter.data[position] == R.drawable.ic_feed_back_img_add) {
                            launchImagePicker()
                        } else {
                            ImagePreviewActivity
                                .launch(getActivity(), position, imageItems.filter { it != R.drawable.ic_feed_back_img_add }.map {
                                    ImagePreviewInfo(bigImageUrl = it as String)
                                })
                        }
                    }
                }
            }
            mImageAdapter.setNewData(imageItems)
            adapter = mImageAdapter
        }

        recyclerView.addItemDecoration(SpacesItemDecoration(14, 0))
        recyclerView.layoutManager = GridLayoutManager(getActivity(), 4)
    }

    private fun launchImagePicker() {
        // The result returns through onActivityResult under CHOOSE_REQUEST; maxSelectNum(3)
        // matches the three-image limit used when rebuilding imageItems.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageSpanCount(4)
            .selectionMode(2)
            .compress(true)
            .maxSelectNum(3)
            .minimumCompressSize(100)
            .isCamera(true)
            .selectionMedia(selectedMedia)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * return@forEach only skips to the next element rather than ending the loop, so the whole list
     * is scanned, but the result is the same.
     */
    private fun containsAddPlaceholder(): Boolean {
        var contains = false
        imageItems.forEach {
            if (it == R.drawable.ic_feed_back_img_add) {
                contains = true
                return@forEach
            }
        }
        return contains
    }

    private fun submitFeedback() {

        val content = et_content.text.toString()
        // Trimming rejects whitespace-only content that the enabled button let through.
        if (content.trim().isEmpty()) {
            "请输入反馈内容!".showToast()
            return
        }
        val params = hashMapOf<String, RequestBody>()
        params["type"] = type.toTextRequestBody()
        params["content"] = et_content.text.toString().trim().toTextRequestBody()
        params["contact"] = et_mobile_or_email.text.toString().trim().toTextRequestBody()
        // Removes the Int tile, leaving only String paths, so the cast below holds.
        val paths = imageItems.filter { it != R.drawable.ic_feed_back_img_add }
        paths.forEach {
            val file: File = File(it as String)
            // The key embeds a quoted filename so that, if the keys become part names in the
            // Content-Disposition header, each image is sent as file[] with its own filename; two
            // files with the same name share a key and only the last one stays in the map.
            params["file[]\"; filename=\"" + file.name] = RequestBody.create(MediaType.parse("image/jpg"), file)
        }
        // The request runs on the io scheduler and the callbacks on the main thread; the response
        // body is ignored, and only completion shows the success toast and closes the screen.
        val disposable = ApiClient.Companion.getInstance().getApiService().feedBack(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<DataResp<Any>>() {
                override fun onNext(t: DataResp<Any>) = Unit

                override fun onComplete() {
                    "反馈成功！".showToast()
                    finish()
                }
            })
        mDisposables.add(disposable)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureConfig.CHOOSE_REQUEST must match the request code passed when launching the
        // picker.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces rather than appends, because the picker was given the previous selection
            // and returns the complete new one.
            imageItems.clear()
            selectedMedia?.clear()
            selectedMedia = PictureSelector.obtainMultipleResult(data)
            selectedMedia?.forEach {
                imageItems.add(it.compressPath)
            }
            // 如果选中的图片小于三张，就在后面插入一个添加图片的item
            if (imageItems.size < 3) {
                // Example: picking two images gives [path1, path2, tile]; picking three leaves no
                // tile, so nothing more can be added until one is deleted.
                imageItems.add(imageItems.size, R.drawable.ic_feed_back_img_add)
            }
            mImageAdapter.setNewData(imageItems)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes a pending submission so its callbacks, toast and finish, never run
        // after the activity is gone.
        mDisposables.clear()
    }

    private fun String.toTextRequestBody(): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)
    }

    /**
     * Items are either the Int drawable or a String path, and loadImage receives either kind; the
     * delete button shows only for paths.
     */
    class ImageAdapter(@LayoutRes layoutResId: Int) : BaseGameAdapter<Any>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: Any) {
            val imageView = helper.getView<ImageView>(R.id.image)
            imageView.loadImage(item)
            helper.addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.image)
                .setVisible(R.id.iv_delete, item != R.drawable.ic_feed_back_img_add)
        }
    }
}
