/*
 * Lets a user write a reply comment on a topic's dynamic, attach up to nine images, pick a display
 * flag and send it all as one multipart request. launch packs the ids, reply nickname, draft text
 * and preselected media into the intent. initView seeds the image grid from that media and wires
 * the buttons, and initData hands the same media to selectMedia. The grid list selectedImages
 * mixes String file paths with an Int drawable id that acts as an "add" tile placed last.
 * onActivityResult rebuilds that list from the picker's result, and submit drops the tile before
 * uploading the paths.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kyleduo.switchbutton.SwitchButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.createTextBody
import com.lorvivik.mwzs.ext.ActivityExtraWithDefault as extra
import com.lorvivik.mwzs.ext.intentExtra as extraNotNull
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureSelectUtils
import com.lorvivik.mwzs.utils.postEvent
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.io.Serializable

/**
 * desc : 游戏专区-详情-动态-评论-发布评论
 */
class GameTopicPostCmtCreateActivity : BaseActivity() {

    /**
     * launch stores the extras under keys equal to these property names, so renaming a property or
     * a key on only one side loses that value.
     */
    private val mTopicId by extraNotNull<String>()
    private val mDynamicId by extraNotNull<String>()

    private val mReplayNickname by extraNotNull<String>()
    private val mInputCmtStr by extraNotNull<String>()
    private val mIntentSelectMedia by extra<ArrayList<LocalMedia>?>()

    /**
     * Current picker selection, passed back to the picker as its preselection; on delete it is
     * shrunk at the same index as the grid, which holds only while both lists keep the same order.
     */
    private var selectMedia: MutableList<LocalMedia>? = null

    /**
     * Mirrored from the switch and sent as "1" or "0"; it stays true until the switch is toggled.
     */
    private var isDisplay = true
    /**
     * Starts as just the add tile; image entries are compressPath strings, so every reader must
     * tell the Int tile apart from the String paths.
     */
    private val selectedImages = mutableListOf<Any>(R.drawable.ic_feed_back_img_add)

    private val imageAdapter by lazy { ImageAdapter(R.layout.item_feed_back_img_select) }

    companion object {
        fun launch(context: Context,
                   topicId: String,
                   dynamicId: String,
                   replayNickname: String,
                   inputCmtStr: String = "",
                   selectMedia: List<LocalMedia>) {
            // selectMedia is a List, so it misses every array branch and only reaches the final
            // Serializable branch; a value that matches no branch is never put into the intent.
            val arguments = arrayOf("mTopicId" to topicId,
                    "mDynamicId" to dynamicId,
                    "mReplayNickname" to replayNickname,
                    "mInputCmtStr" to inputCmtStr,
                    "mIntentSelectMedia" to selectMedia)
            // The first matching branch wins, so Bundle is tested before Parcelable and String
            // before CharSequence, keeping the more specific putExtra overload.
            val intent = Intent(context, GameTopicPostCmtCreateActivity::class.java).apply {
                // put each argument into the intent according to its runtime type
                arguments.forEach { (key, value) ->
                    when (value) {
                        is Int -> putExtra(key, value)
                        is Byte -> putExtra(key, value)
                        is Char -> putExtra(key, value)
                        is Long -> putExtra(key, value)
                        is Float -> putExtra(key, value)
                        is Short -> putExtra(key, value)
                        is Double -> putExtra(key, value)
                        is Boolean -> putExtra(key, value)
                        is Bundle -> putExtra(key, value)
                        is String -> putExtra(key, value)
                        is IntArray -> putExtra(key, value)
                        is ByteArray -> putExtra(key, value)
                        is CharArray -> putExtra(key, value)
                        is LongArray -> putExtra(key, value)
                        is FloatArray -> putExtra(key, value)
                        is Parcelable -> putExtra(key, value)
                        is ShortArray -> putExtra(key, value)
                        is DoubleArray -> putExtra(key, value)
                        is BooleanArray -> putExtra(key, value)
                        is CharSequence -> putExtra(key, value)
                        is Array<*> -> when {
                            // isArrayOf checks the runtime element type, so only a String array
                            // takes the String-array overload.
                            value.isArrayOf<String>() -> putExtra(key, value as Array<String?>)
                            value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable?>)
                            value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence?>)
                            else -> putExtra(key, value as Serializable)
                        }
                        is Serializable -> putExtra(key, value)
                    }
                }
            }
            context.startActivity(intent)
            // Only an Activity can override its transition; a non-Activity context still starts
            // the screen but uses the default animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
            }
        }
    }

    private fun submit() {
        // Trimmed, so "  hi  " is sent as "hi".
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        val partMap = mutableMapOf<String, RequestBody>().apply {
            put("topic_id", createTextBody(mTopicId))
            put("content", createTextBody(content))
            put("active_id", createTextBody(mDynamicId))
            put("is_display", createTextBody((if (isDisplay) "1" else "0")))

        }
        // Removing the tile leaves only String paths, which makes the cast below hold.
        selectedImages.filter { it != R.drawable.ic_feed_back_img_add }
                .map { File(it as String) }
                .forEach {
                    // The key closes the quoted part name and adds a filename attribute, so a file
                    // at /a/b/x.jpg yields the key file[]"; filename="x.jpg; two files sharing a
                    // name share a key, and the later one replaces the earlier.
                    partMap.put("file[]\"; filename=\"" + it.name,
                            RequestBody.create(MediaType.parse("image/jpg"), it))
                }

        // On success the screen closes and an event carrying the dynamic id is posted.
        launchRequest<Any> {
            onSuccess {
                showToast("发表成功，审核通过后即可查看")
                finish()
                // notify listeners that a comment was posted on this dynamic
                postEvent(Event(Event.CREATE_GAME_DYNAMIC_CMT_EVENT, mDynamicId))
            }
            onRequest { ApiManager.getInstance().getApi().createTopicDynamicCmt(partMap) }
        }
    }

    /**
     * True while fewer than nine images are shown, because the tile is only present then.
     */
    private fun hasAddItem(): Boolean {
        return selectedImages.contains(R.drawable.ic_feed_back_img_add)
    }

    private fun selectImages() {
        // Nine matches the grid limit used when the tile is added or dropped.
        PictureSelectUtils.openLimitedImagePicker(this, 9, selectMedia)
    }

    private class ImageAdapter(layoutResId: Int)
        : BaseSingleItemAdapter<Any>(layoutResId) {
        /**
         * loadImage receives either the drawable id or a path; the delete icon is hidden only on
         * the tile, so the tile cannot be removed.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {
            helper.getView<ImageView>(R.id.image).run {
                this.loadImage(item)
            }
            helper.addOnClickListener(R.id.delete)
                    .addOnClickListener(R.id.image)
                    .setVisible(R.id.delete, item != R.drawable.ic_feed_back_img_add)
        }
    }

    private class ImageClickListener(
            private val imageAdapter: ImageAdapter,
            private val owner: GameTopicPostCmtCreateActivity
    ) : BaseQuickAdapter.OnItemChildClickListener {
        /**
         * Both clickable views in a grid cell are routed here by position in the adapter's data.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            when (view.id) {
                R.id.image -> {
                    if (imageAdapter.data[position] == R.drawable.ic_feed_back_img_add) {
                        owner.selectImages()
                    } else {
                        owner.mActivity.let {
                            // The preview list leaves the tile out; since the tile is last, a
                            // tapped image's position is the same as its index in that list.
                            ImagePreviewActivity.start(it,
                                    position,
                                    owner.selectedImages.filter { it != R.drawable.ic_feed_back_img_add }
                                            .mapTo(ArrayList()) { ImagePreviewInfo(bigImageUrl = it as String) },
                                    view)
                        }
                    }
                }
                R.id.delete -> {
                    owner.apply {
                        // hasAddItem reads selectedImages, which the adapter received through
                        // setNewData.
                        imageAdapter.remove(position)
                        selectMedia?.removeAt(position)
                        if (!hasAddItem()) {
                            // Restores the tile after the grid was full; with nine images,
                            // deleting index 3 leaves eight, and the tile is appended at index 8.
                            imageAdapter.addData(imageAdapter.data.size, R.drawable.ic_feed_back_img_add)
                        }
                    }
                }
            }
        }
    }

    override fun finish() {
        // Uses the reverse of the animations launch applies, so the screen slides back down.
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    override fun initView() {
        findViewById<RTextView>(R.id.tv_release).setOnClickListener { submit() }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_model).apply {
            text = Build.MODEL
        }
        // Tapping the device-model label flips the switch, and the listener below then updates
        // isDisplay.
        findViewById<TextView>(R.id.tv_model).setOnClickListener {
            findViewById<SwitchButton>(R.id.switch_btn).setChecked(!findViewById<SwitchButton>(R.id.switch_btn).isChecked())
        }
        findViewById<SwitchButton>(R.id.switch_btn).setOnCheckedChangeListener { buttonView, isChecked ->
            isDisplay = isChecked
        }

        findViewById<RecyclerView>(R.id.rv_select_img).addItemDecoration(SpacesItemDecoration(14, 14))
        findViewById<RecyclerView>(R.id.rv_select_img).layoutManager = GridLayoutManager(mActivity, 4)
        findViewById<RecyclerView>(R.id.rv_select_img).adapter = imageAdapter.apply {
            // Preselected media replaces the starting tile; if none was passed, the grid keeps
            // just the tile.
            mIntentSelectMedia?.run {
                selectedImages.clear()
            }
            mIntentSelectMedia?.forEach {
                selectedImages.add(it.compressPath)
            }
            // Three preselected images give three paths plus the tile, four cells in all; nine
            // give no tile, so no more can be added until one is deleted.
            if (selectedImages.size < 9) {
                selectedImages.add(selectedImages.size, R.drawable.ic_feed_back_img_add)
            }
            setNewData(selectedImages)
            setOnItemChildClickListener(ImageClickListener(this, this@GameTopicPostCmtCreateActivity))
        }

        findViewById<EditText>(R.id.et_content).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // The hint names the person being replied to, and a non-empty draft passed to launch
            // is restored.
            hint = "回复 $mReplayNickname："
            if (mInputCmtStr.isNotEmpty()) {
                setText(mInputCmtStr)
            }
        }

    }

    override fun initData() {
        // Without this, the picker would open with no preselection and deletes would not shrink
        // the selection.
        selectMedia = mIntentSelectMedia
    }

    override fun getLayoutId() = R.layout.activity_game_topic_dyname_cmt_create

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed picker result counts; a cancel keeps the current grid.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The whole grid is replaced by the new selection instead of merged with it,
                // because the picker was opened with the old selection already chosen.
                selectedImages.run {
                    clear()
                    selectMedia?.clear()
                    selectMedia = PictureSelector.obtainMultipleResult(data)
                }

                selectMedia?.forEach {
                    selectedImages.add(it.compressPath)
                }
                // Same tile rule as initView, so the tile only appears while fewer than nine
                // images are chosen.
                if (selectedImages.size < 9) {
                    selectedImages.add(selectedImages.size, R.drawable.ic_feed_back_img_add)
                }
                imageAdapter.setNewData(selectedImages)
            }
        }
    }
}
