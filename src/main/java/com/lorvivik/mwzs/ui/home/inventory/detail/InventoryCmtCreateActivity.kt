/*
 * Screen for writing a reply to an inventory item, with optional text and up to nine images, which
 * then sends everything as one multipart request. The start helper packs the item id, reply
 * nickname, draft text and chosen media into intent extras. initView builds the image grid from
 * those extras, and initData copies the media into selectedMedia. imageList mixes image path
 * Strings with the add-tile drawable id; the picker result, deletions, preview and submission all
 * read or rebuild it. On success the screen closes and posts an event carrying the item id.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImageSimple
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ActivityExtraWithDefault as activityExtraWithDefault
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import kotlinx.android.synthetic.main.activity_game_topic_dyname_cmt_create.*
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.io.Serializable

class InventoryCmtCreateActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_game_topic_dyname_cmt_create
    }

    /**
     * Runs the exit animation after finishing, as the counterpart of the slide-in that start plays
     * when it opens this screen.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    /**
     * These values are read from intent extras keyed by the property names, which must match the
     * keys that start writes.
     */
    private val mId: String by intentExtra()
    private val mReplayNickname: String by intentExtra()
    private val mInputCmtStr: String by intentExtra()
    /**
     * The picker's current selection; deletions remove the same index from it as from the grid,
     * and it is handed to the picker helper when the picker opens.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null
    private val mIntentSelectMedia: ArrayList<LocalMedia>? by activityExtraWithDefault()
    /**
     * Sent as is_display ("1" or "0") and kept in step with the switch by onSwitchChanged.
     */
    private var isDisplay = true

    /**
     * Entries are either the add-tile drawable id (an Int) or an image path (a String); the list
     * starts with only the add tile.
     */
    private val imageList = mutableListOf<Any>(R.drawable.ic_feed_back_img_add)
    private val imageAdapter by lazy {
        object : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                // loadImageSimple is given either the drawable id or a path, so the add tile and
                // the photos go through the same loader.
                helper.getView<ImageView>(R.id.image).loadImageSimple(item)
                helper.addOnClickListener(R.id.iv_delete_select_img)
                        .addOnClickListener(R.id.image)
                        .setVisible(R.id.iv_delete_select_img, item != R.drawable.ic_feed_back_img_add)
            }
        }
    }

    /**
     * 是否包含添加图片的占位项
     */
    private fun hasAddPlaceholder(): Boolean {
        // Linear scan; the tile is normally the last entry but is matched anywhere.
        imageList.forEach {
            if (it == R.drawable.ic_feed_back_img_add) {
                return true
            }
        }
        return false
    }

    override fun initView() {
        tv_release.setOnClickListener(::onReleaseClick)
        iv_back.setOnClickListener(::onBackClick)
        tv_model.run {
            // The row shows the device model, and tapping it toggles the same switch that sets
            // isDisplay.
            text = Build.MODEL
            setOnClickListener(::toggleSwitchOnClick)
        }

        switch_btn.run {
            setOnCheckedChangeListener(::onSwitchChanged)
        }
        rv_select_img.run {
            addItemDecoration(SpacesItemDecoration(14, 14))
            layoutManager = GridLayoutManager(mActivity, 4)
            adapter = imageAdapter.apply {
                // The default add tile is dropped when media extras exist, so the list can be
                // rebuilt as their compressed paths followed by at most one tile.
                if (mIntentSelectMedia != null) {
                    imageList.clear()
                }
                mIntentSelectMedia?.forEach {
                    imageList += it.compressPath
                }
                // The tile is only added below nine entries: with 8 paths it becomes the ninth
                // cell, and with 9 paths no tile is shown, so no more images can be picked.
                if (imageList.size < 9) {
                    imageList.add(imageList.size, R.drawable.ic_feed_back_img_add)
                }

                setNewData(imageList)
                setOnItemChildClickListener(::onImageChildClick)
            }
        }

        et_content.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            hint = "回复 $mReplayNickname："
            // inputCmtStr defaults to an empty string in start, so a draft is restored only when
            // the caller passed one.
            if (mInputCmtStr.isNotEmpty()) {
                setText(mInputCmtStr)
            }
        }
    }


    override fun initData() {
        selectedMedia = mIntentSelectMedia
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the grid and the selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // The picker returns the full new selection, so the grid is rebuilt from scratch
                // rather than appended to.
                imageList.clear()
                selectedMedia?.apply {
                    clear()
                }
                selectedMedia = PictureSelector.obtainMultipleResult(data)
                selectedMedia?.forEach {
                    imageList += it.compressPath
                }
                if (imageList.size < 9) {
                    imageList.add(imageList.size, R.drawable.ic_feed_back_img_add)
                }
                imageAdapter.setNewData(imageList)
            }
        }
    }


    private fun toggleSwitchOnClick(view: View) {
        switch_btn.run {
            isChecked = !isChecked
        }
    }

    /**
     * The delete branch removes the same index from the adapter and from selectedMedia, which
     * relies on the add tile always sitting after every image.
     */
    private fun onImageChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_delete_select_img -> {
                imageAdapter.remove(position)
                selectedMedia?.removeAt(position)
                // Deleting from a full grid leaves no tile, so one is appended; for example 9
                // images minus 1 gives 8 images plus the tile.
                if (!hasAddPlaceholder()) {
                    imageAdapter.addData(imageAdapter.data.size, R.drawable.ic_feed_back_img_add)
                }
            }
            R.id.image -> {
                if (imageAdapter.data[position] == R.drawable.ic_feed_back_img_add) {
                    openImagePicker()
                } else {
                    // The preview list leaves out the tile; position stays valid only because the
                    // tile comes after all images.
                    ImagePreviewActivity.start(mActivity, position, imageList.filterNot { it == R.drawable.ic_feed_back_img_add }.mapTo(ArrayList()) { ImagePreviewInfo(it as String) }, view)
                }
            }
        }
    }

    /**
     * No check is made on the text, so an empty trimmed content is sent as it is.
     */
    private fun submitComment() {
        val content = et_content.text.toString().trim()
        // A linked map keeps insertion order, so the text fields come before the file parts in the
        // request.
        val paramFileList = linkedMapOf(
                "algame_list_id" to mId.toTextRequestBody(),
                "content" to content.toTextRequestBody(),
                "is_display" to (if (isDisplay) "1" else "0").toTextRequestBody()

        )
        imageList.filterNot {
            it == R.drawable.ic_feed_back_img_add
        }.forEach {
            with(File(it as String)) {
                // The key closes the part name and appends a filename attribute, so every file is
                // sent under the field file[] with its own file name; two files with the same name
                // share one key, and only the last is kept.
                paramFileList["file[]\"; filename=\"" + name] =
                        RequestBody.create(MediaType.parse("image/jpg"), this)
            }
        }


        // The toast, the finish and the event run only on success; a failed request leaves the
        // screen open with its input intact.
        launch<Any> {
            onSuccess {
                showToast("发表成功，审核通过后即可查看")
                finish()
                // The event is posted after finish, and it carries the item id so that receivers
                // can tell which item got the new reply.
                EventBusUtils.postEvent(Event(Event.EVENT_CREATE_INVENTORY_CMT_FINISH, mId))
            }
            request {
                ApiManager.getInstance()
                        .getUserService()
                        .createInventoryCmtWithImages(paramFileList)
            }
        }
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isDisplay = isChecked
    }

    /**
     * Caps the picker at nine images to match the grid's limit.
     */
    private fun openImagePicker() {
        PictureSelectHelper.openLimitedImagePicker(this,
                9, selectedMedia)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onReleaseClick(view: View) {
        submitComment()
    }

    companion object {
        fun start(
                context: Context,
                id: String,
                replayNickname: String,
                inputCmtStr: String = "",
                selectMedia: List<LocalMedia>
        ) {
            val listExtras = listOf(
                    "mId" to id,
                    "mReplayNickname" to replayNickname,
                    "mInputCmtStr" to inputCmtStr,
                    "mIntentSelectMedia" to selectMedia
            )

            with(Intent(context, InventoryCmtCreateActivity::class.java)) {
                listExtras.forEach {
                    // Each extra goes to the putExtra overload for its runtime type, and the
                    // branches are tried in order; the media List matches no earlier branch, so it
                    // is stored through the Serializable branch when its class is serializable, as
                    // ArrayList is, and a value matching no branch is skipped.
                    when (val value = it.second) {
                        is Int -> putExtra(it.first, value)
                        is Byte -> putExtra(it.first, value)
                        is Char -> putExtra(it.first, value)
                        is Long -> putExtra(it.first, value)
                        is Float -> putExtra(it.first, value)
                        is Short -> putExtra(it.first, value)
                        is Double -> putExtra(it.first, value)
                        is Boolean -> putExtra(it.first, value)
                        is Bundle -> putExtra(it.first, value)
                        is String -> putExtra(it.first, value)
                        is IntArray -> putExtra(it.first, value)
                        is ByteArray -> putExtra(it.first, value)
                        is CharArray -> putExtra(it.first, value)
                        is LongArray -> putExtra(it.first, value)
                        is FloatArray -> putExtra(it.first, value)
                        is Parcelable -> putExtra(it.first, value)
                        is ShortArray -> putExtra(it.first, value)
                        is DoubleArray -> putExtra(it.first, value)
                        is BooleanArray -> putExtra(it.first, value)
                        is CharSequence -> putExtra(it.first, value)
                        is Array<*> -> when {
                            // String arrays are tested before CharSequence arrays because a
                            // String[] would also pass the CharSequence test.
                            value.isArrayOf<String>() -> putExtra(it.first, value as Array<String>)
                            value.isArrayOf<Parcelable>() -> putExtra(it.first, value as Array<Parcelable>)
                            value.isArrayOf<CharSequence>() -> putExtra(it.first, value as Array<CharSequence>)
                            else -> putExtra(it.first, value as Serializable)
                        }
                        is Serializable -> putExtra(it.first, value)
                    }
                }

                context.startActivity(this)
                // The entry animation can only be set on an Activity, so other contexts open the
                // screen without it.
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
                }
            }
        }
    }
}
