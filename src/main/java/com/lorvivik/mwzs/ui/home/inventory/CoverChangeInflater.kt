/*
 * Fills in the cover-building dialog with four circle-cropped logos picked at random from the
 * activity's selected games, and builds the cover background from the first picked logo. Tapping
 * the change row spins the change icon once. When the spin ends, the icon's rotation is reset and
 * a fresh random pick is drawn. Tapping the use button dismisses the dialog and hands a bitmap
 * captured from the cover layout to the activity as cover type 2. The companion functions take the
 * views and this inflater as arguments, so they only work after inflate has looked the views up.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.github.florent37.viewanimator.ViewAnimator
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadCircleCropImage
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.utils.bitmap.BitmapUtil
import com.lorvivik.mwzs.utils.image.load.ImageLoader

class CoverChangeInflater(private val activity: CreateInventoryActivity) : CustomDialog.OnInflateListener {
    /**
     * Looks each view up once and passes it into the click handlers, then binds logos right away
     * so the dialog opens with a cover already drawn.
     */
    override fun inflate(dialog: DialogInterface, view: View) {
        val iv_change = view.findViewById<ImageView>(R.id.iv_change)
        val ll_change = view.findViewById<LinearLayout>(R.id.ll_change)
        val cl_cover = view.findViewById<RConstraintLayout>(R.id.cl_cover)
        val iv_1 = view.findViewById<ImageView>(R.id.iv_1)
        val iv_2 = view.findViewById<ImageView>(R.id.iv_2)
        val iv_3 = view.findViewById<ImageView>(R.id.iv_3)
        val iv_4 = view.findViewById<ImageView>(R.id.iv_4)
        // This inflater is passed as context so the companion's animation callback can call back
        // into the private bindCoverLogos.
        ll_change.setOnClickListener { triggerFlipAnimation(iv_change, this, cl_cover, iv_1, iv_2, iv_3, iv_4, it) }
        val tv_use = view.findViewById<RTextView>(R.id.tv_use)

        tv_use.setOnClickListener { onChangeCoverClicked(dialog, cl_cover, activity, it) }
        bindCoverLogos(cl_cover, iv_1, iv_2, iv_3, iv_4)
    }

    /**
     * 绑定顶部四个封面的游戏logo
     */
    private fun bindCoverLogos(cl_cover: RConstraintLayout, vararg iv: ImageView) {
        // Shuffling then taking 4 gives up to four distinct entries in random order. Each image
        // view needs one game, so fewer selected games than views makes games[index] throw, and an
        // empty list makes first() throw.
        val games = activity.getSelectedGames().shuffled().take(4)
        iv.forEachIndexed { index, imageView ->
            imageView.loadCircleCropImage(games[index].logo)
        }
        // The background uses the same game as the first image view, because index 0 and first()
        // refer to the same entry.
        loadCoverImage(
            cl_cover,
            games.first().logo
        )
    }

    /**
     * Loads the logo as a Bitmap and delivers it to CoverColorTarget, which is built around the
     * cover layout.
     */
    private fun loadCoverImage(cl_cover: RConstraintLayout, logo: String?) {
        ImageLoader.with(activity)
            .asBitmap()
            .load(logo)
            .into(CoverColorTarget(cl_cover))
    }

    companion object {
        private fun resetRotationAndRefresh(
            iv_change: ImageView,
            context: CoverChangeInflater,
            cl_cover: RConstraintLayout,
            iv_1: ImageView,
            iv_2: ImageView,
            iv_3: ImageView,
            iv_4: ImageView
        ) {
            // Puts the icon back to 0° after the 360° spin; otherwise the next tap would animate
            // from 360 to 360 and not visibly turn.
            iv_change.rotation = 0f
            context.bindCoverLogos(cl_cover, iv_1, iv_2, iv_3, iv_4)
        }

        private fun startFlipAnimation(
            iv_change: ImageView,
            context: CoverChangeInflater,
            cl_cover: RConstraintLayout,
            iv_1: ImageView,
            iv_2: ImageView,
            iv_3: ImageView,
            iv_4: ImageView,
            view: View
        ) {
            ViewAnimator.animate(iv_change)
                .rotation(360f)
                .duration(500)
                .onStart {
                }
                .onStop {
                    // Runs only after the 500 ms spin stops, so new logos replace the old ones
                    // once the animation is over.
                    resetRotationAndRefresh(iv_change, context, cl_cover, iv_1, iv_2, iv_3, iv_4)
                }
                .start()
        }

        fun triggerFlipAnimation(
            iv_change: ImageView,
            context: CoverChangeInflater,
            cl_cover: RConstraintLayout,
            iv_1: ImageView,
            iv_2: ImageView,
            iv_3: ImageView,
            iv_4: ImageView,
            view: View
        ) {
            startFlipAnimation(iv_change, context, cl_cover, iv_1, iv_2, iv_3, iv_4, view)
        }

        private fun onChangeCoverClicked(
            dialog: DialogInterface,
            cl_cover: RConstraintLayout,
            activity: CreateInventoryActivity,
            v: View
        ) {
            dialog.dismiss()
            // Type 2 is the captured-view cover, while PlatformCoverDialogInflater uses type 1
            // with a URL.
            activity.setCover(2, captureView = BitmapUtil.captureView(cl_cover))
        }
    }
}
