/*
 * Full-screen activity that plays one video whose URL arrives as an intent extra. Callers go
 * through start(), which packs the extras and plays an enter animation that finish() mirrors on
 * exit. initView hands the URL to the Jzvd player and starts playback at once. Back presses go to
 * the player first, and then fall back to rotating or closing. onDestroy releases every player.
 */
package com.lorvivik.mwzs.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video_preview.*

class VideoPlayPreviewActivity : BaseActivity() {
  // Read once on first access; null if the extra was never put.
  private val videoUrl by lazy { intent.getStringExtra(EXTRA_URL) }
  private val coverPic by lazy { intent.getStringExtra(EXTRA_COV_PIC) }

  override var fullScreen = false

  // Reads the current configuration on each access, so it tracks rotations made after creation.
  private val isLandscape
    get() = resources.configuration.orientation ==
      Configuration.ORIENTATION_LANDSCAPE

  private val isPortrait
    get() = resources.configuration.orientation ==
      Configuration.ORIENTATION_PORTRAIT

  override fun finish() {
    super.finish()
    // Runs after super.finish() so the exit pairs with the enter animation set in start().
    overridePendingTransition(
      R.anim.alpha_keep, R.anim.image_preview_out
    )
  }

  override fun initView() {
    iv_back.setOnClickListener {
      // Back icon: in landscape it only rotates to portrait, and only in portrait does it close;
      // any other orientation value does nothing.
      when {
        isLandscape -> requestedOrientation =
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isPortrait -> finish()
        else -> {
        }
      }
    }
    jzvd.setUp(videoUrl, "")
    // The offline check only warns; startVideo still runs below either way.
    if (!isNetworkAvailable()) {
      showToast("网络错误，请稍后再试")
    }
    jzvd.startVideo()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    window.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops and frees all Jzvd players so none keeps playing after this screen is gone.
    Jzvd.releaseAllVideos()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // backPress returning true means the player consumed the key, so the activity stays open.
    if (keyCode == KeyEvent.KEYCODE_BACK && Jzvd.backPress()) {
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  companion object {
    private const val TAG = "VideoPlayActivity"

    private const val EXTRA_URL = "key_url"
    private const val EXTRA_COV_PIC = "key_cover_pic"

    /**
     * coverPic defaults to null. The custom transition is applied only when context is an
     * Activity; other contexts get the default animation.
     */
    @JvmStatic
    fun start(
      context: Context, url: String?,
      coverPic: String? = null
    ) {
      val intent = Intent(
        context,
        VideoPlayPreviewActivity::class.java
      )
      intent.putExtra(EXTRA_URL, url)
      intent.putExtra(EXTRA_COV_PIC, coverPic)
      context.startActivity(intent)
      // 下面是跳转动画
      if (context is Activity) {
        context.overridePendingTransition(
          R.anim.image_preview_in,
          R.anim.alpha_keep
        )
      }
    }

  }

  override fun getLayoutId() =
    R.layout.activity_video_preview


}
