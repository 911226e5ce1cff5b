/*
 * Builds and submits a message reply with up to nine attached images. imagePaths backs the image
 * grid: String file paths come first, then the add-placeholder drawable id when fewer than nine
 * are shown, and the adapter and click handlers test for that id by value. selectedMedia follows
 * the picked LocalMedia, so deletions and the next picker launch stay in step with the grid.
 * Submission turns the text, the visibility switch and every non-placeholder path into a multipart
 * map, and start() packs the extras that the delegated properties read back.
 */
package com.lorvivik.mwzs.ui.mine.home.msg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ActivityExtraWithDefault
import com.lorvivik.mwzs.ext.ActivityExtraDelegate as RouterExtraDelegate
import com.lorvivik.mwzs.common.showToast as showMessage
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureUtils
import kotlinx.android.synthetic.main.activity_msg_create.*
import java.io.File
import java.io.Serializable
import okhttp3.MediaType
import okhttp3.RequestBody

class MsgCreateActivity : BaseActivity() {
    /**
     * Kept in the same order as the image paths, so removing by grid position removes the matching
     * media entry.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null

    // Property names double as the intent extra keys used in start()
    private val mMemberId: String by RouterExtraDelegate()
    private val mTargetId: String by RouterExtraDelegate()
    private val mReplayNickname: String by RouterExtraDelegate()
    private val mInputCmtStr: String by RouterExtraDelegate()

    /**
     * Media passed in through start(); when present, it replaces the lone placeholder as the first
     * grid content.
     */
    private val mIntentSelectMedia: ArrayList<LocalMedia>? by ActivityExtraWithDefault()

    /**
     * Sent as is_display, "1" when true and "0" otherwise; only the switch listener changes it.
     */
    private var isDisplay = true

    /**
     * Starts with just the add placeholder, so an empty selection still shows one tappable cell.
     */
    private val imagePaths = arrayListOf<Any>().apply {
        add(R.drawable.ic_feed_back_img_add)
    }

    /**
     * Reads the activity's list rather than the adapter's data before the placeholder is re-added
     * after a delete.
     */
    private fun hasAddPlaceholder(): Boolean = imagePaths.any { it == R.drawable.ic_feed_back_img_add }

    private val imageAdapter: ImageSelectAdapter by lazy { ImageSelectAdapter() }


    override fun getLayoutId(): Int = R.layout.activity_msg_create

    override fun initView() {

        fun submitComment() {
            val content = et_content.text.toString().trim()
            // The content is trimmed first, so whitespace-only input gets the toast and no request
            // is made.
            if (content.isEmpty()) {
                showMessage("\u8bf4\u70b9\u513f\u4ec0\u4e48\u518d\u53d1\u8868\u5427~")
                return
            }

            // The linked map keeps the insertion order of the parts: text fields first, then
            // images.
            val body = linkedMapOf<String, RequestBody>().apply {
                put("reply_member_id", mMemberId.toTextRequestBody())
                put("content", content.toTextRequestBody())
                put("target_id", mTargetId.toTextRequestBody())
                put("is_display", if (isDisplay) "1".toTextRequestBody() else "0".toTextRequestBody())
            }
            // Drops the placeholder Int so only String paths remain, which the cast below relies
            // on.
            imagePaths.filterTo(arrayListOf()) {
                it != R.drawable.ic_feed_back_img_add
            }.forEach {
                val file = File(it as String)
                // The key holds the field name file[] followed by a filename segment taken from
                // file.name. Two images with the same file name produce the same key, and the
                // later one replaces the earlier in the map.
                body["file[]\"; filename=\"" + file.name] = RequestBody.create(MediaType.parse("image/jpg"), file)
            }
            // On success the screen closes first, and then both write-message events are posted.
            launch<Any> {
                onSuccess {
                    showMessage("\u7559\u8a00\u6210\u529f")
                    finish()
                    EventBusUtils.postEvent(Event<Any>(Event.EVENT_WRITE_MSG_SUCCESS, null))
                    EventBusUtils.postEvent(Event<Any>(Event.EVENT_WRITE_MSG_SUCCESS_TO_OTHER, null))
                }
                request {
                    ApiManager.getInstance().userService.createMessage(body)
                }
            }
        }

        tv_release.setOnClickListener { submitComment() }
        iv_back.setOnClickListener { finish() }
        tv_model.text = Build.MODEL
        // Tapping the model text flips the switch, and the switch listener below then updates
        // isDisplay.
        tv_model.setOnClickListener { switch_btn.isChecked = !switch_btn.isChecked }
        switch_btn.setOnCheckedChangeListener { _, isChecked ->
            isDisplay = isChecked
        }

        rv_select_img.addItemDecoration(SpacesItemDecoration(14, 14))
        // Four columns, so the nine cells at most (eight images plus the placeholder, or nine
        // images) take three rows.
        rv_select_img.layoutManager = GridLayoutManager(mActivity, 4)
        rv_select_img.adapter = imageAdapter.apply {
            // Clears only when extras were passed, so the default placeholder is dropped and then
            // re-added at the end if there is room.
            if (null != mIntentSelectMedia) {
                imagePaths.clear()
            }
            mIntentSelectMedia?.forEach {
                imagePaths.add(it.compressPath)
            }

            // The placeholder goes last and only below nine items: three passed media give [p1,
            // p2, p3, add], while nine give nine paths and no add cell.
            if (imagePaths.size < 9) {
                imagePaths.add(imagePaths.size, R.drawable.ic_feed_back_img_add)
            }
            setNewData(imagePaths)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_delete -> {     // 删除
                        remove(position)
                        // Uses the same index as the grid; image positions match media positions
                        // because the placeholder is always appended after them.
                        selectedMedia?.removeAt(position)
                        // Deleting from a full grid of nine images leaves no placeholder, so one
                        // is appended: deleting index 2 leaves eight images, and the add cell
                        // lands at index 8.
                        if (!hasAddPlaceholder()) {
                            addData(data.size, R.drawable.ic_feed_back_img_add)
                        }
                    }
                    R.id.image -> {     // 图片点击
                        when (data[position]) {
                            R.drawable.ic_feed_back_img_add -> {
                                // Opens the picker with a limit of nine and passes the current
                                // selection along.
                                PictureUtils.openLimitedImagePicker(this@MsgCreateActivity, 9, selectedMedia)
                            }
                            else -> {
                                // The preview list holds only real paths; because the placeholder
                                // is last, the tapped position points to the same image in this
                                // list.
                                ArrayList<ImagePreviewInfo>().apply {
                                    imagePaths.forEach {
                                        if (it != R.drawable.ic_feed_back_img_add) {
                                            add(ImagePreviewInfo(it as String))
                                        }
                                    }
                                }.also {
                                    ImagePreviewActivity.start(mActivity, position, it, view)

                                }
                            }
                        }
                    }
                }
            }
        }

        et_content.apply {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
            // The hint addresses the reply target by nickname, and any text handed in through
            // start() is restored as the starting content.
            this.hint = "\u7ed9 ${mReplayNickname}\u7559\u8a00\uff1a"
            if (mInputCmtStr.isNotEmpty()) {
                this.setText(mInputCmtStr)
            }
        }
    }

    override fun initData() {
        // Seeds the picker selection from the intent extras, so deletions and re-picking start
        // from the passed media.
        selectedMedia = mIntentSelectMedia
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the choose request rebuilds the grid; any other result
        // leaves the current images unchanged.
        if (Activity.RESULT_OK == resultCode && PictureConfig.CHOOSE_REQUEST == requestCode) {
            // The grid is rebuilt entirely from the returned list rather than appended to.
            imagePaths.clear()
            selectedMedia?.clear()
            selectedMedia = PictureSelector.obtainMultipleResult(data)
            selectedMedia?.forEach {
                imagePaths.add(it.compressPath)
            }
            // Same rule as in initView: the placeholder is appended only while fewer than nine
            // images are shown.
            if (imagePaths.size < 9) {
                imagePaths.add(imagePaths.size, R.drawable.ic_feed_back_img_add)
            }
            imageAdapter.setNewData(imagePaths)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation pairs with the slide-in that start() plays.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }


    companion object {
        @Suppress("UNCHECKED_CAST")
        fun start(context: Context,reply_member_id:String,target_id:String="0",replayNickname:String,inputCmtStr:String="",selectMedia:List<LocalMedia>) {
            // target_id defaults to "0" and inputCmtStr to an empty string, so the delegates
            // always find a value for these keys.
            val params = arrayOf<Pair<String, Any>>(
                "mMemberId" to  reply_member_id ,
                "mTargetId" to  target_id ,
                "mReplayNickname" to  replayNickname ,
                "mInputCmtStr" to  inputCmtStr ,
                "mIntentSelectMedia" to  selectMedia
            )
            val intent = Intent(context, MsgCreateActivity::class.java)
            for ((key, value) in params) {
                // Branch order matters: Bundle is checked before Parcelable, String before
                // CharSequence, and arrays before Serializable, so each value reaches the most
                // specific putExtra overload. A List such as ArrayList falls through to the
                // Serializable branch, and a value that matches no branch is not added.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Array<*> -> when {
                        // isArrayOf checks the array's element type, so an Array<String> is put as
                        // a string array while other element types fall through to the later
                        // checks.
                        value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                        value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                        else -> intent.putExtra(key, value as Serializable)
                    }
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            context.startActivity(intent)
            // The enter animation applies only when the caller is an Activity; other contexts
            // start the screen with the default transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
            }
        }
    }
}
