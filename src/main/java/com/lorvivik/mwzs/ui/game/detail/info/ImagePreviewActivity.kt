/*
 * Shows a swipeable full-screen pager of images passed in through the intent, with an optional
 * zoom from a thumbnail's on-screen rectangle, a zoom back to it, and a save-to-gallery action.
 * The static start copies the thumbnail's window bounds into every ImagePreviewInfo and packs the
 * list, the start index and an animation flag into extras; onCreate and initView then set up the
 * pager and the page counter. When the flag is set, onPreDraw and animateBackToOrigin both call
 * computeScaledSize to fill scaledWidth and scaledHeight, then move the adapter's current page
 * between the thumbnail rectangle and full size. The inner adapter tracks that current page, loads
 * each big image, and sends taps to onBackPressed and long presses to the save dialog, which ends
 * in downloadImg.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.luck.picture.lib.photoview.OnViewTapListener
import com.luck.picture.lib.photoview.PhotoView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.BottomDialog
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import kotlinx.android.synthetic.main.activity_image_preview.*
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable

/**
 * Registered as a pre-draw listener in initView so the enter animation starts once the first page
 * has been laid out and has a real width and height.
 */
class ImagePreviewActivity : BaseActivity(), ViewTreeObserver.OnPreDrawListener {

    /**
     * Index of the shown page; taken from the intent in onCreate and updated by the page-change
     * listener, and it picks the image used by both animations and by downloadImg.
     */
    private var currentPosition = 0
    /**
     * Written only by computeScaledSize and read right after it to get the start or end scale of
     * the animations.
     */
    private var scaledHeight = 0
    private var scaledWidth = 0

    /**
     * Unchecked cast of the extra that start puts in; if the extra is missing, the cast of null to
     * a non-null List throws here on first use.
     */
    private val imageInfos by lazy { intent.getSerializableExtra(KEY_IMAGE_INFO) as List<ImagePreviewInfo> }
    /**
     * True only when start was given a thumbnail view, which is when the thumbnail bounds in each
     * ImagePreviewInfo are filled in.
     */
    private val hasAnim by lazy { intent.getBooleanExtra(KEY_HAS_ANIM, false) }

    private val imagePagerAdapter by lazy { ImagePagerAdapter() }

    /**
     * Returns the constant animEnabled, which is always true.
     */
    fun isSwipeBackEnabled(): Boolean {
        return animEnabled
    }

    /**
     * Without the zoom, the slide-out transition is used; with it, the exit listener in
     * addExitListener turns the window transition off after calling finish.
     */
    override fun finish() {
        super.finish()
        if (!hasAnim) {
            overridePendingTransition(R.anim.alpha_keep, R.anim.image_preview_out)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_preview
    }

    fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        // The counter is hidden for a single image and again below for an empty list, where it
        // would otherwise read "1/0".
        if (imageInfos.size == 1) {
            tv_pager.visibility = View.GONE
        }

        view_pager.adapter = imagePagerAdapter
        // Opens on the index read in onCreate, for example 2 gives the counter "3/5" for five
        // images.
        view_pager.currentItem = currentPosition
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                tv_pager.text = "${currentPosition + 1}/${imageInfos.size}"
            }
        })

        // onPreDraw then starts the enter animation before the first frame is drawn.
        view_pager.viewTreeObserver.addOnPreDrawListener(this)

        if (imageInfos.isEmpty()) {
            tv_pager.visibility = View.GONE
        }
        tv_pager.text = "${currentPosition + 1}/${imageInfos.size}"

        // The save button first asks for the storage permission group and saves only once it is
        // granted.
        iv_download.setOnClickListener {
            PermissionUtils.requestPermission(
                Manifest.permission_group.STORAGE)
                .callback(object : PermissionUtils.PermissionCallback {
                    override fun onGranted(granted: MutableList<String>?) {

                        downloadImg()
                    }

                    // The tip dialog appears only when the denied list is non-empty; the
                    // permanently denied list is not read.
                    override fun onDenied(denied: MutableList<String>?, never: MutableList<String>?) {
                        when {
                            denied != null && denied.isNotEmpty() -> DialogUtils.instance.showPermissionTip(
                                mActivity, "保存图片")
                        }
                    }
                })
                .request()
        }
    }

    /**
     * With the zoom, back runs the reverse animation and finish is called from its end listener;
     * if the adapter has no current page yet, animateBackToOrigin returns at once and the press
     * does nothing.
     */
    override fun onBackPressed() {
        if (!hasAnim) {
            super.onBackPressed()
            return
        }
        animateBackToOrigin()
    }

    /**
     * currentPosition is read before super.onCreate so it is set before any setup the base class
     * runs there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        currentPosition = intent.getIntExtra(KEY_CURRENT_ITEM, 0)
        super.onCreate(savedInstanceState)
    }

    /**
     * The listener is removed first so the animation is not started again on later frames.
     */
    override fun onPreDraw(): Boolean {
        fl_content.viewTreeObserver.removeOnPreDrawListener(this)
        if (!hasAnim) return true
        // currentView stays null until the adapter's setPrimaryItem has run; until then the frame
        // is drawn with no animation.
        val currentView = imagePagerAdapter.currentView ?: return true
        val photoView = imagePagerAdapter.currentView?.findViewById<PhotoView>(R.id.pv) ?: return true

        computeScaledSize(photoView)
        val imageInfo = imageInfos[currentPosition]
        val viewWidth = imageInfo.imageViewWidth.toFloat()
        val viewHeight = imageInfo.imageViewHeight.toFloat()
        // Start scale from thumbnail to fitted size, for example a 270-pixel-wide thumbnail
        // against a scaledWidth of 1080 gives 0.25.
        val scaleX = viewWidth / scaledWidth
        val scaleY = viewHeight / scaledHeight

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener {
            val duration = it.duration
            var playTime = it.currentPlayTime
            var fraction: Float
            // The fraction is computed linearly from the play time and clamped, so with 300 ms and
            // 150 ms played it is 0.5.
            if (duration <= 0) {
                fraction = 1f
            } else {
                fraction = playTime.toFloat() / duration
            }
            if (fraction > 1f) {
                fraction = 1f
            }
            // The start offset puts the page centre on the thumbnail centre: imageViewX 100, width
            // 200 and a 1080-wide photo view give 100 + 100 - 540 = -340, paired with 0 as the end
            // value.
            currentView.translationX =
                InterpolationUtils.evaluateInteger(fraction,
                    imageInfo.imageViewX + imageInfo.imageViewWidth / 2 - photoView.width / 2, 0).toFloat()
            currentView.translationY =
                InterpolationUtils.evaluateInteger(fraction,
                    imageInfo.imageViewY + imageInfo.imageViewHeight / 2 - photoView.height / 2, 0).toFloat()
            currentView.scaleX = InterpolationUtils.evaluateFloat(fraction, scaleX, 1).toFloat()
            currentView.scaleY = InterpolationUtils.evaluateFloat(fraction, scaleY, 1).toFloat()
            // Fades the page in while the background goes from transparent toward black.
            currentView.alpha = fraction
            fl_content
                .setBackgroundColor(InterpolationUtils.evaluateColor(fraction, Color.TRANSPARENT,
                    Color.BLACK))
        }
        // Clears the background to transparent before the first update, so the black layout
        // background does not flash behind the thumbnail.
        addEnterListener(valueAnimator)
        valueAnimator.duration = 300L
        valueAnimator.start()
        return true
    }

    /**
     * Loads the current page's big image again as a bitmap instead of reading the one shown in the
     * PhotoView.
     */
    private fun downloadImg() {
        Glide.with(this)
            .asBitmap()
            .load(imageInfos[currentPosition].bigImageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    val dir = File(FileUtils2.getImageDownloadDir())
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    // File name is the current time in milliseconds, for example
                    // 1700000000000.jpg, inside the download directory.
                    val imgFile = File(dir, System.currentTimeMillis().toString() + ".jpg")
                    try {
                        val fos = FileOutputStream(imgFile)
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        // The media store is given the JPEG's path, the file name as title and no
                        // description; any exception from writing or inserting shows the failure
                        // toast instead.
                        MediaStore.Images.Media.insertImage(
                            mActivity.contentResolver,
                            imgFile.absolutePath,
                            imgFile.name,
                            null
                        )
                        mActivity.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + imgFile.absolutePath)))
                        showToast("已保存至相册")

                        // The local JPEG is removed once the media store insert and the scan
                        // broadcast have been issued.
                        if (imgFile.exists()) {
                            imgFile.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast("保存失败，请稍后再试~")
                    }
                }
            })
    }

    /**
     * Only sets the starting background; its callbacks are all empty.
     */
    private fun addEnterListener(animator: ValueAnimator) {
        fl_content.setBackgroundColor(Color.TRANSPARENT)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })
    }

    /**
     * Ending the exit animation is what closes the screen when the zoom is on, with window
     * transitions turned off so the page does not animate twice.
     */
    private fun addExitListener(animator: ValueAnimator) {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                fl_content.setBackgroundColor(Color.TRANSPARENT)
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })
    }

    /**
     * Fits the drawable inside the screen using the smaller of the two ratios. dWidth holds the
     * intrinsic width and dHeight the intrinsic height. Without a drawable, the view's own size is
     * used. For example, with dWidth 1000, dHeight 500 and a 1080x1920 screen, scale starts at the
     * width ratio 1.08 and heightScale is 3.84, so scaledWidth is 1080 and scaledHeight is 540.
     */
    private fun computeScaledSize(ivPic: ImageView) {
        val drawable = ivPic.drawable
        val dWidth = drawable?.intrinsicWidth ?: ivPic.width
        val dHeight = drawable?.intrinsicHeight ?: ivPic.height
        var scale = 1f * DensityUtils.screenWidth() / dWidth
        val heightScale = 1f * DensityUtils.screenHeight() / dHeight
        if (scale > heightScale) {
            scale = heightScale
        }
        scaledWidth = (dWidth.toFloat() * scale).toInt()
        scaledHeight = (dHeight.toFloat() * scale).toInt()
    }

    /**
     * Reverse of the enter animation: same offsets and scales, but run from full size back to the
     * thumbnail rectangle in 200 ms.
     */
    private fun animateBackToOrigin() {
        val currentView = imagePagerAdapter.currentView ?: return
        val photoView = imagePagerAdapter.currentView?.findViewById<PhotoView>(R.id.pv) ?: return
        computeScaledSize(photoView)

        val imageInfo = imageInfos[currentPosition]
        val viewWidth = imageInfo.imageViewWidth.toFloat()
        val viewHeight = imageInfo.imageViewHeight.toFloat()
        // End scale, the same ratio as the start scale of the enter animation.
        val scaleX = viewWidth / scaledWidth
        val scaleY = viewHeight / scaledHeight

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener {
            val duration = it.duration
            var playTime = it.currentPlayTime
            var fraction: Float
            if (duration <= 0) {
                fraction = 1f
            } else {
                fraction = playTime.toFloat() / duration.toFloat()
            }
            if (fraction > 1f) {
                fraction = 1f
            }

            // Goes from 0 to the thumbnail-centre offset, the opposite order from onPreDraw.
            currentView.translationX = InterpolationUtils.evaluateInteger(
                fraction,
                0,
                imageInfo.imageViewX + imageInfo.imageViewWidth / 2 - photoView.width / 2).toFloat()
            currentView.translationY =
                InterpolationUtils.evaluateInteger(fraction, 0,
                    imageInfo.imageViewY + imageInfo.imageViewHeight / 2 - photoView.height / 2).toFloat()
            currentView.scaleX = InterpolationUtils.evaluateFloat(fraction, 1, scaleX).toFloat()
            currentView.scaleY = InterpolationUtils.evaluateFloat(fraction, 1, scaleY).toFloat()
            // Fades the page out while the background goes from black back to transparent.
            currentView.alpha = 1f - fraction

            fl_content
                .setBackgroundColor(InterpolationUtils.evaluateColor(fraction, Color.BLACK,
                    Color.TRANSPARENT))
        }

        addExitListener(valueAnimator)
        valueAnimator.duration = 200L
        valueAnimator.start()
    }

    /**
     * Acts as its own tap listener so a single tap on a photo goes back.
     */
    private inner class ImagePagerAdapter : PagerAdapter(), OnViewTapListener {

        /**
         * The page ViewPager last reported as primary; the animations move this view as a whole.
         */
        var currentView: View? = null

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            currentView = obj as View
        }

        /**
         * instantiateItem returns the inflated view itself as the key, so identity of view and key
         * is the match.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return imageInfos.size
        }

        /**
         * Each page is inflated fresh and added to the container, and destroyItem removes it
         * again.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = layoutInflater.inflate(R.layout.item_image_preview, container, false)
            val pv = view.findViewById<PhotoView>(R.id.pv)
            // Taps on the photo or on the page's frame close the preview through the same back
            // path, including its animation.
            pv.setOnClickListener { onBackPressed() }
            val flContent = view.findViewById<FrameLayout>(R.id.fl_content)
            flContent.setOnClickListener { onBackPressed() }
            view.findViewById<PhotoView>(R.id.pv).setOnViewTapListener(this)
            // Returning true consumes the long press so it is not also handled as a click.
            view.findViewById<PhotoView>(R.id.pv).setOnLongClickListener {
                showDownloadDialog()
                true
            }
            //加载大图
            ImageLoader.with(mActivity).asBitmap().load(imageInfos[position].bigImageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The spinner is hidden on both success and failure; only failure shows
                        // the error text.
                        view.findViewById<ProgressBar>(R.id.pb).visibility = View.INVISIBLE
                        view.findViewById<PhotoView>(R.id.pv).setImageBitmap(resource)
                        //识别图片中的二维码
                        val options = HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(
                                HmsScanBase.QRCODE_SCAN_TYPE,
                                HmsScanBase.DATAMATRIX_SCAN_TYPE
                            )
                            .setPhotoMode(true)
                            .create()
                        // The loaded bitmap is scanned for QR and DataMatrix codes in photo mode;
                        // a match is only logged.
                        val hmsScans: Array<HmsScan>? = ScanUtil.decodeWithBitmap(mActivity, resource, options)
                        if (hmsScans != null && hmsScans.isNotEmpty()) {
                            LogUtils.info(LOG_TAG, "发现二维码")

                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view.findViewById<ProgressBar>(R.id.pb).visibility = View.INVISIBLE
                        view.findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            container.addView(view)
            return view
        }

        /**
         * Pairs with the addView in instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Same save path as the toolbar button but without the permission request first; the
         * dialog closes right after downloadImg is called.
         */
        private fun showDownloadDialog() {
            BottomDialog.BottomDialogBuilder(mActivity)
                .withLayoutId(R.layout.dialog_img_download)
                .withOnShowBlock { dialog, view ->
                    view.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                        downloadImg()
                        dialog.dismiss()
                    }
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        dialog.dismiss()
                    }
                }
                .show()
        }

        override fun onViewTap(view: View?, x: Float, y: Float) {
            onBackPressed()
        }
    }

    companion object {
        private const val LOG_TAG = "ImagePreviewActivityTag"
        private const val KEY_CURRENT_ITEM = "key_current_item"
        private const val KEY_IMAGE_INFO = "key_image_info"
        private const val KEY_HAS_ANIM = "key_has_anim"
        private const val KEY_SHOW_DOWNLOAD = "key_show_download"
        private const val animEnabled = true

        /**
         * Called by the screens that open the preview; passing the tapped thumbnail view turns on
         * the zoom animations.
         */
        fun start(
            activity: Activity, currentItem: Int = 0, imageInfoList: List<ImagePreviewInfo>,
            view: View? = null
        ) {
            // Every entry gets the same bounds, those of the single view passed in, so the zoom
            // target stays that thumbnail even after paging.
            if (view != null) {
                for (imageInfo in imageInfoList) {
                    imageInfo.imageViewHeight = view.height
                    imageInfo.imageViewWidth = view.width
                    val locations = IntArray(2)
                    view.getLocationInWindow(locations)
                    imageInfo.imageViewX = locations[0]
                    imageInfo.imageViewY = locations[1]
                }
            }

            val intent = Intent(activity, ImagePreviewActivity::class.java)
            // The list must itself be serializable, for example an ArrayList, or this cast throws.
            intent.putExtra(KEY_IMAGE_INFO, imageInfoList as Serializable)
            intent.putExtra(KEY_CURRENT_ITEM, currentItem)
            intent.putExtra(KEY_HAS_ANIM, view != null)
            activity.startActivity(intent)
            // Starts the slide-in transition together with startActivity, in both the zoom and
            // no-zoom cases.
            activity.overridePendingTransition(R.anim.image_preview_in, R.anim.alpha_keep)
        }
    }
}
