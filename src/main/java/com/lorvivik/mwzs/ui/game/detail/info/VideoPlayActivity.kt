/*
 * Full-screen video page opened through start(), which puts the video URL, a cover picture and an
 * optional GameInfo into the intent. Lazy properties read these back. initView sets up the player
 * with the URL, auto-plays when allowed, and fills a game panel when GameInfo is present. The
 * panel is visible in portrait and hidden in landscape. Back presses go to the player or rotate to
 * portrait before the page closes, and all players are released on destroy.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.common.loadRoundedThumbnail as loadImageWithRadius
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.video.JZMediaIjk
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.ui.witget.video.SLJzvdStd

/**
 *  视频播放页
 */
class VideoPlayActivity : BaseActivity() {

  private val url: String? by lazy { intent.getStringExtra(KEY_URL) }

  private val coverPic: String? by lazy { intent.getStringExtra(KEY_COVER_PIC) }
  /**
   * as? yields null if the extra is absent or not a GameInfo, and then every game-panel step is
   * skipped.
   */
  private val gameInfo: GameInfo? by lazy { intent.getSerializableExtra("gameInfo") as? GameInfo }

  private val isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

  private val isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

  val isSwipeEnabled: Boolean
    get() = false

  override fun finish() {
    super.finish()
    // Mirrors start(): the page underneath uses alpha_keep while this one leaves with
    // image_preview_out.
    overridePendingTransition(R.anim.alpha_keep, R.anim.image_preview_out)
  }

  override val fullScreen: Boolean get() {
    return true
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_video
  }

  override fun initView() {

    findViewById<ImageView>(R.id.iv_back).setOnClickListener {
      // In landscape the back icon only rotates to portrait, and a second tap in portrait closes
      // the page. If the orientation is neither, no branch runs and the tap does nothing.
      when {
        isLandscape -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isPortrait -> finish()
      }

    }
    findViewById<SLJzvdStd>(R.id.jzvd).apply {
      setUp(HdVideoPlayer(url), 0, JZMediaIjk::class.java)
      // This warning does not stop setup or auto-play.
      if (!this@VideoPlayActivity.isNetworkAvailable) {
        showToast("网络错误，请稍后再试")
      }
      if (BaseJzvdStd.isAllowAutoPlay) {
        // Shown only when a network exists that is not Wi-Fi, such as mobile data.
        if (!this@VideoPlayActivity.isWifiConnected && this@VideoPlayActivity.isNetworkAvailable) {
          showToast("使用流量播放中~")
        }
        startVideo()
      }
    }
    gameInfo?.let {
      // Only portrait shows the panel here. In landscape it keeps its layout visibility until a
      // configuration change.
      if (isPortrait) {
        findViewById<LinearLayout>(R.id.ll_game_info).visible()
      }
      findViewById<ImageView>(R.id.iv_upload_logo)
        .loadImageWithRadius(it.thumb)
      findViewById<TextView>(R.id.tv_name).text = it.title
    }

  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    gameInfo?.let {
      if (isLandscape) {
        findViewById<LinearLayout>(R.id.ll_game_info).gone()
      } else {
        findViewById<LinearLayout>(R.id.ll_game_info).visible()
      }

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The full-screen flag is set before super.onCreate, so it is already on the window when the
    // base class runs its creation steps.
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    Jzvd.releaseAllVideos()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // If the player consumes the back press, the activity stays open.
      if (Jzvd.backPress()) {
        return true
      }
    }
    return super.onKeyDown(keyCode, event)
  }

  companion object {
    private const val TAG = "VideoPlayActivity"
    private const val KEY_URL = "key_url"
    private const val KEY_COVER_PIC = "key_cover_pic"

    @JvmStatic
    fun start(context: Context, url: String?, coverPic: String?, info: GameInfo? = null) {
      val intent = Intent(context, VideoPlayActivity::class.java)
      intent.putExtra(KEY_URL, url)
      intent.putExtra(KEY_COVER_PIC, coverPic)
      intent.putExtra("gameInfo", info)
      context.startActivity(intent)
      // Only an Activity context can override its transition; other contexts get the default
      // animation.
      if (context is Activity) {
        context.overridePendingTransition(R.anim.image_preview_in, R.anim.alpha_keep)
      }
    }
  }
}
