/*
 * Screen for writing a reply comment, with up to nine images, on a dynamic inside a topic.
 * Launcher.start packs the arguments into intent extras, and the delegated properties read them
 * back by property name. initView fills the image grid from those extras and adds a trailing "add"
 * tile. Picker results and deletions keep the grid and selectedMedia in the same order.
 * submitComment then builds a multipart map from the text, the ids, the display flag and every
 * non-tile grid entry, posts it, and on success closes the screen and broadcasts an event.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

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
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper as PictureUtils
import kotlinx.android.synthetic.main.activity_game_topic_dyname_cmt_create.*
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.io.Serializable

class PostCmtCreateActivity : BaseActivity() {

    // 属性名即启动时传入的 extra 键
    private val mTopicId by intentExtra<String>()        // 话题id
    /**
     * Id of the dynamic being replied to; it is sent as active_id and carried in the success
     * event.
     */
    private val mDynamicId by intentExtra<String>()      // 动态id
    /**
     * Only used to build the input hint.
     */
    private val mReplayNickname by intentExtra<String>()

    /**
     * Draft text put into the input when it is non-empty.
     */
    private val mInputCmtStr by intentExtra<String>()
    /**
     * Images chosen before launch; their compressPath values seed the grid.
     */
    private val mIntentSelectMedia: ArrayList<LocalMedia>? by intentExtraOrDefault()
    /**
     * Current picker selection, passed back to the picker as preselection and replaced on each
     * successful pick.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null

    /**
     * Sent as is_display "1" or "0"; it starts true and follows the switch.
     */
    private var isDisplay = true

    companion object Launcher {

        /**
         * The pair keys must match the delegated property names exactly, or the extras read back
         * empty.
         */
        fun start(context: Context, topicId: String, dynamicId: String, replayNickname: String, inputCmtStr: String = "",
                  selectMedia: List<LocalMedia>) {
            val params = arrayOf(
                "mTopicId" to topicId,
                "mDynamicId" to dynamicId,
                "mReplayNickname" to replayNickname,
                "mInputCmtStr" to inputCmtStr,
                "mIntentSelectMedia" to selectMedia
            )
            val intent = Intent(context, PostCmtCreateActivity::class.java)
            // Branch order matters: String is caught before CharSequence, and Parcelable before
            // Serializable. A List matches only the final Serializable branch if its runtime class
            // implements it, as java.util.ArrayList does. A value matching no branch is skipped
            // without error.
            for ((key, value) in params) {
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
                    is Array<*> -> {
                        // The element type is checked at runtime so that typed arrays use their
                        // own putExtra overloads; other arrays go as one Serializable.
                        @Suppress("UNCHECKED_CAST")
                        when {
                            value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                            value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                            value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                            else -> intent.putExtra(key, value as Serializable)
                        }
                    }
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            context.startActivity(intent)
            // A transition can only be overridden from an Activity context; a plain Context just
            // starts the screen.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
            }
        }
    }


    override fun finish() {
        super.finish()
        // The exit animation mirrors the slide-in used by start.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    override fun initView() {

        tv_release.setOnClickListener { onReleaseClick(it) }

        iv_back.setOnClickListener { onBackClick(it) }

        tv_model.text = Build.MODEL
        // Tapping the model label toggles the switch, which in turn updates isDisplay through its
        // listener.
        tv_model.setOnClickListener { onModelClick(it) }
        switch_btn.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }

        rv_select_img.addItemDecoration(SpacesItemDecoration(14, 14))
        // Grid of four columns with 14 spacing.
        rv_select_img.layoutManager = GridLayoutManager(mContext, 4)

        rv_select_img.apply {
            // Drops the initial add tile so that launch images come first.
            if (mIntentSelectMedia != null) {
                imageItems.clear()
            }
            mIntentSelectMedia?.forEach {
                imageItems.add(it.compressPath)
            }

            // The tile is appended only below the limit: three images give four items, nine images
            // give nine and no tile.
            if (imageItems.size < 9) {
                imageItems.add(imageItems.size, R.drawable.ic_feed_back_img_add)

            }
            imageAdapter.setNewData(imageItems)

            // Child clicks are routed by view id in onImageChildClick.
            imageAdapter.setOnItemChildClickListener { adapter, view, position ->
                onImageChildClick(
                    adapter,
                    view,
                    position
                )
            }
            adapter = imageAdapter
        }

        et_content.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            hint = "回复 $mReplayNickname："
            if (mInputCmtStr.isNotEmpty()) {
                setText(mInputCmtStr)
            }
        }
    }

    override fun initData() {
        selectedMedia = mIntentSelectMedia
    }

    override fun getLayoutId() = R.layout.activity_game_topic_dyname_cmt_create

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onModelClick(view: View) {
        switch_btn.isChecked = !switch_btn.isChecked
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        isDisplay = isChecked
    }

    private fun onReleaseClick(view: View) {
        submitComment()
    }

    /**
     * Mixed list: String paths for images and the drawable resource Int that marks the add tile.
     */
    private val imageItems = mutableListOf<Any>(R.drawable.ic_feed_back_img_add)

    private val imageAdapter by lazy {
        object : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                val ivImage = helper.getView<ImageView>(R.id.image)

                ivImage.loadImageSimple(item)
                // Both the image and the delete icon report child clicks, but the delete icon is
                // hidden on the add tile.
                helper.addOnClickListener(R.id.iv_del_icon)
                    .addOnClickListener(R.id.image)
                    .setVisible(R.id.iv_del_icon, item != R.drawable.ic_feed_back_img_add)

            }

        }
    }

    private fun onImageChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.image -> {
                // The tile is identified by value, not by position.
                if (imageAdapter.data[position] == R.drawable.ic_feed_back_img_add) {
                    openImageSelector()
                } else {
                    // The tile is always last, so an image's adapter position equals its index in
                    // the filtered path list given to the preview.
                    ImagePreviewActivity.start(
                        mActivity,
                        position,
                        imageItems.filterNot {
                            it == R.drawable.ic_feed_back_img_add
                        }.mapTo(ArrayList()) {
                            ImagePreviewInfo(it as String)
                        },
                        view
                    )
                }
            }

            R.id.iv_del_icon -> {
                imageAdapter.remove(position)
                // Removing the same index keeps selectedMedia aligned with the grid, since both
                // were filled in the same order.
                selectedMedia?.removeAt(position)
                // Deleting from a full nine-image grid leaves no tile, so one is put back at the
                // end.
                if (!containsAddButton()) {
                    imageAdapter.addData(imageAdapter.data.size, R.drawable.ic_feed_back_img_add)
                }

            }
        }
    }

    private fun containsAddButton(): Boolean {
        for (item in imageItems) {
            if (item == R.drawable.ic_feed_back_img_add) return true
        }
        return false
    }

    private fun openImageSelector() {
        // The picker is capped at 9 and starts from the current selection.
        PictureUtils.openLimitedImagePicker(this, 9, selectedMedia)
    }

    private fun submitComment() {
        val content = et_content.text.toString().trim()
        // A LinkedHashMap keeps the form fields in insertion order, ahead of the images.
        val map: LinkedHashMap<String, RequestBody> = linkedMapOf(
            "topic_id" to mTopicId.toTextRequestBody(),
            "content" to content.toTextRequestBody(),
            "active_id" to mDynamicId.toTextRequestBody(),
            "is_display" to if (isDisplay) "1".toTextRequestBody() else "0".toTextRequestBody()
        )

        imageItems.filter {
            it != R.drawable.ic_feed_back_img_add
        }.forEach {
            val file = File(it as String)
            // The key embeds a filename attribute after file[], so each part carries its image's
            // name. Images sharing a file name share a key, so the later one replaces the earlier.
            map["file[]\"; filename=\"" + file.name] =
                RequestBody.create(MediaType.parse("image/jpg"), file)
        }
        // On success it shows a pending-review message, closes the screen, and then posts the
        // dynamic id so listeners can react.
        launch<Any> {
            onSuccess {
                "发表成功，审核通过后即可查看".showMessage()
                finish()
                EventBusUtils.postEvent(Event(Event.CREATE_GAME_DYNAMIC_CMT_EVENT, mDynamicId))
            }
            request {
                ApiManager.instance.userService.postDynamicComment(
                    map
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful pick rebuilds the grid from scratch instead of merging with
                    // earlier items.
                    imageItems.clear()
                    selectedMedia?.clear()

                    // The returned list becomes the new selection and preselection.
                    selectedMedia = PictureSelector.obtainMultipleResult(data)
                    selectedMedia?.forEach {
                        imageItems.add(it.compressPath)
                    }

                    if (imageItems.size < 9) {
                        imageItems.add(imageItems.size, R.drawable.ic_feed_back_img_add)
                    }

                    imageAdapter.setNewData(imageItems)
                }
            }
        }
    }
}
