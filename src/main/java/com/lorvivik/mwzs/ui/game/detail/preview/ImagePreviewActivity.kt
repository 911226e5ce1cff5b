/*
 * Shows a full-screen, swipeable preview of a list of images. launch puts a serializable list of
 * ImagePreviewInfo and a start index into the intent, then plays the enter animation. onCreate
 * reads the index, and initView sets up the ViewPager with PreviewAdapter and a "current/total"
 * counter that follows mCurrentPosition. Each page loads its bigImageUrl into a PhotoView and
 * hides its progress bar once loading ends. Tapping the photo or the area around it calls finish,
 * which plays the exit animation.
 */
package com.lorvivik.mwzs.ui.game.detail.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.image.load.ImageLoadListener
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_image_preview.*
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * @ Description:            图片预览界面
 */
class ImagePreviewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_image_preview

    /**
     * Read lazily on first use, under the same "key_image_info" key that launch writes.
     */
    private val mImageInfoList by lazy { intent.getSerializableExtra("key_image_info") as List<ImagePreviewInfo>  }

    /**
     * 当前显示的位置
     */
    private var mCurrentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // 隐藏状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Defaults to 0 when the extra is absent and must use the same key that launch writes.
        mCurrentPosition = intent.getIntExtra("key_current_item", 0)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        view_pager.apply {
            adapter = PreviewAdapter()
            // The current item is set after the adapter is attached, so the pager can jump to the
            // requested page.
            currentItem = mCurrentPosition
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mCurrentPosition = position
                    // Converts the 0-based position to the 1-based counter, so page 2 of 5 shows
                    // "3/5".
                    tv_pager.text = "${mCurrentPosition + 1}/${mImageInfoList.size}"
                }
            })
        }

        tv_pager.apply {
            // An empty list hides the counter, but its text is still set, to "1/0".
            if (mImageInfoList.isEmpty()) {
                visibility = View.GONE
            }
            text = "${mCurrentPosition + 1}/${mImageInfoList.size}"
        }
    }

    /**
     * 图片加载适配器
     */
    private inner class PreviewAdapter : PagerAdapter(), PhotoViewAttacher.OnPhotoTapListener {

        /**
         * Tapping the zoomable photo closes the preview, the same as tapping the empty area.
         */
        override fun onPhotoTap(view: View?, x: Float, y: Float) {
            finish()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val contentView = layoutInflater.inflate(R.layout.item_image_preview, container, false)

            // 点击"大图"退出预览模式
            contentView.findViewById<PhotoView>(R.id.pv).apply {
                setOnPhotoTapListener(this@PreviewAdapter)
            }

            // 点击"空白区域"退出预览模式
            contentView.findViewById<FrameLayout>(R.id.fl_content).setOnClickListener { finish() }

            // 加载图片
            ImageLoader.instance.load(contentView.findViewById<PhotoView>(R.id.pv), mImageInfoList[position].bigImageUrl,
                    object :ImageLoadListener{
                        override fun onSuccess() {
                            contentView.findViewById<ProgressBar>(R.id.pb).visibility = View.INVISIBLE
                        }

                        override fun onFailure() {
                            // Success and failure both hide the spinner, and failure also shows a
                            // toast.
                            contentView.findViewById<ProgressBar>(R.id.pb).visibility = View.INVISIBLE
                            showToast("加载失败!")
                        }
                    })


            // The inflated view serves as the page's key object, which isViewFromObject compares
            // by equality and destroyItem removes from the container.
            container.addView(contentView)
            return contentView
        }

        override fun getCount(): Int = mImageInfoList.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    override fun finish() {
        super.finish()
        // The exit transition is set right after finish, so every way of leaving the preview plays
        // it.
        overridePendingTransition(R.anim.alpha_keep, R.anim.image_preview_out)
    }

    companion object {
        fun launch(activity: Activity,position: Int = 0, imageInfoList: List<ImagePreviewInfo>) {
            val intent = Intent(activity, ImagePreviewActivity::class.java)
            // The cast throws ClassCastException if the given list's runtime class does not
            // implement Serializable.
            intent.putExtra("key_image_info", imageInfoList as Serializable)
            intent.putExtra("key_current_item", position)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.image_preview_in, R.anim.alpha_keep)
        }
    }
}
