/*
 * Shows one game's action area as a download button, a speed-up button or a ticking elapsed-time
 * counter, and switches between them when its package is installed or removed or when speed-up
 * start and stop events arrive. setGameDownloadEntity supplies the game and must run before the
 * click paths, while the receiver, the event handler and onAttachedToWindow check that the entity
 * is set before using it. A java.util.Timer ticks once a second on its own thread and posts to
 * mHandler, which updates the counter text from the shared mSpeedUpTimerSecond. Attaching
 * registers the receiver and EventBus; detaching unregisters both and stops the timer. Tapping
 * speed-up checks login, phone binding and membership before opening the server picker or the
 * speed-up page.
 */
package com.lorvivik.mwzs.ui.witget.download

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TintContextWrapper
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadRoundedThumbnail as loadImageWithRadius
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.DownloadEntity.SpeedUpSvr
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.dialog.CustomBottomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.SpeedUpManager
import kotlinx.android.synthetic.main.dialog_speed_up_select_svr.view.*
import kotlinx.android.synthetic.main.layout_download_wrap.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class DownloadWrapView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {

  private var mIsNeedRealName: Boolean = false

  /**
   * View.inflate with a non-null root attaches the layout to this view and returns that root, so
   * mRootView is this view and the synthetic child lookups search its inflated children.
   */
  private var mRootView: View = View.inflate(context, R.layout.layout_download_wrap, this)

  /**
   * The click handlers and startSpeedUp read this without a check, so it must be set through
   * setGameDownloadEntity before the user can tap.
   */
  lateinit var mDownloadEntity: DownloadEntity

  private var mTimer: Timer? = null
  private var mTimerTask: TimerTask? = null
  /**
   * Elapsed seconds shared by resumeSpeedUpTime, which sets it from SpeedUpManager.startTime, by
   * mHandler, which advances it, and by the stop paths, which reset it to 0.
   */
  private var mSpeedUpTimerSecond = 0

  private val mInstallRemoveReceive = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (!::mDownloadEntity.isInitialized) return
      // Package broadcasts carry data such as "package:<name>", and stripping the prefix leaves
      // the bare name; a missing intent or data string ends handling here.
      val packageName = intent?.dataString?.replace("package:", "") ?: return
      if (packageName != mDownloadEntity.package_name) return
      when {
        // An install applies the same three-way choice as handleViewStatus, but the package is
        // known to be installed, so no isAppInstalled check is made.
        intent?.action == Intent.ACTION_PACKAGE_ADDED -> {
          if (mDownloadEntity.isSpeedUpGame) {
            // 加速游戏
            if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
              // 同款游戏, 需要恢复一下状态
              mRootView.fl_speed_up.setGone()
              mRootView.btn_download.setGone()
              mRootView.tv_speed_up_time.setVisible()
              resumeSpeedUpTime()
            } else {
              mRootView.fl_speed_up.setVisible()
              mRootView.btn_download.setGone()
              mRootView.tv_speed_up_time.setGone()
            }
          } else {
            mRootView.fl_speed_up.setGone()
            mRootView.tv_speed_up_time.setGone()
            mRootView.btn_download.setVisible()
          }
          // The download button is told about the install in every branch, even when it has just
          // been hidden.
          mRootView.btn_download.handlePackageInstall()
        }
        intent?.action == Intent.ACTION_PACKAGE_REMOVED -> {
          // For isYYGame entries a removal changes nothing; any other game falls back to the
          // download button.
          if (!mDownloadEntity.isYYGame) {
            mRootView.tv_speed_up_time.setGone()
            mRootView.fl_speed_up.setGone()
            mRootView.btn_download.setVisible()
            mRootView.btn_download.handlePackageRemove(packageName)
          }
        }
        else -> {
          // 无需处理
        }
      }
    }
  }


  init {
    mRootView.fl_speed_up.setOnClickListener { speedUp() }
    mRootView.tv_speed_up_time.setOnClickListener { startGameSpeedUpActivity() }
  }

  /**
   * 将加速秒数格式化为 时:分:秒
   */
  private fun getTime(cnt: Int): String {
    // Hours are not wrapped at 24, so 90061 seconds gives 25, 1 and 1 and formats as "25:01:01".
    val hours = cnt / 3600
    val minutes = (cnt % 3600) / 60
    val seconds = cnt % 60
    // A fixed locale keeps the %02d fields in ASCII digits regardless of the device language.
    return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
  }

  /**
   * 处理加速视图的显示隐藏和内容
   */
  private fun handleViewStatus() {
    // An installed speed-up game shows the counter if it is the game SpeedUpManager is running and
    // the speed-up button otherwise; any other game shows the download button.
    if (mDownloadEntity.isSpeedUpGame && mDownloadEntity.package_name.isAppInstalled()) {
      if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
        // 同款游戏, 需要恢复一下状态
        mRootView.fl_speed_up.setGone()
        mRootView.btn_download.setGone()
        mRootView.tv_speed_up_time.setVisible()
        resumeSpeedUpTime()
      } else {
        mRootView.fl_speed_up.setVisible()
        mRootView.btn_download.setGone()
        mRootView.tv_speed_up_time.setGone()
      }
    } else {
      mRootView.fl_speed_up.setGone()
      mRootView.tv_speed_up_time.setGone()
      mRootView.btn_download.setVisible()
    }
  }

  private fun initStatus() {
    handleViewStatus()
  }

  private fun selectSvr() {
    // Views inflated inside AppCompat layouts can receive a TintContextWrapper, so one wrapper
    // level is peeled off to reach the Activity.
    var thisContext: Context = context
    thisContext.let {
      if (it is TintContextWrapper) {
        thisContext = it.baseContext
      }
    }
    // The dialog needs a supportFragmentManager, so without an AppCompatActivity no picker is
    // shown.
    if (thisContext !is AppCompatActivity) return

    CustomBottomDialog.newInstance().setLayoutId(R.layout.dialog_speed_up_select_svr)
      .convertView { view, dialog ->
        view.iv_logo.loadImageWithRadius(mDownloadEntity.thumb)
        // Servers are laid out three per row.
        view.rv_svr.layoutManager = GridLayoutManager(context, 3)
        view.rv_svr.addItemDecoration(SpacesItemDecoration(7, 0))
        view.rv_svr.adapter = SvrSelectAdapter().apply {
          setNewData(mDownloadEntity.game_svr)
          // Child clicks come from the tv_svr listener registered in SvrSelectAdapter.convert; the
          // chosen server starts the speed-up page, then the dialog closes.
          setOnItemChildClickListener { _, _, position ->
            GameSpeedUpActivity.start(
              context,
              mDownloadEntity.id,
              mDownloadEntity.title,
              mDownloadEntity.thumb,
              mDownloadEntity.package_name,
              data[position]
            )
            dialog.dismissAllowingStateLoss()
          }
        }
        view.iv_close.setOnClickListener { dialog.dismissAllowingStateLoss() }
      }.show((thisContext as AppCompatActivity).supportFragmentManager)
  }

  private fun showNotMemberDialog() {
    var thisContext: Context = context
    thisContext.let {
      if (it is TintContextWrapper) {
        thisContext = it.baseContext
      }
    }
    // With an Activity the user confirms before the pay screen opens; otherwise a toast is shown
    // and the pay screen opens at once.
    if (thisContext is Activity) {
      DialogUtils.showConfirmDialog(
        thisContext as Activity,
        msg = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！",
        posText = "立即加速",
        title = "温馨提示",
        posClickListener = {
          thisContext.startActivity(Intent(thisContext, GameSpeedUpPayActivity::class.java))
        }
      )
    } else {
      "已经没有加速时长了哦~\n充值加速，畅享极致游戏！".showToast()
      thisContext.startActivity(Intent(thisContext, GameSpeedUpPayActivity::class.java))
    }
  }

  private fun speedUp() {
    // Any nonzero status is treated as a running speed-up, which is stopped before this game's
    // flow starts, after confirmation when an Activity is available.
    if (SpeedUpManager.getAccelerateStatus2() != 0) {
      var thisContext: Context = context
      thisContext.let {
        if (it is TintContextWrapper) {
          thisContext = it.baseContext
        }
      }
      if (thisContext is Activity) {
        DialogUtils.showConfirmDialog(
          thisContext as Activity,
          msg = "启动其他游戏有可能会使正在加速的游戏掉线，确认切换其他游戏？",
          posText = "立即加速",
          title = "温馨提示",
          posClickListener = {
            SpeedUpManager.stopSpeedUp(thisContext)
            startSpeedUp()
          }
        )
      } else {
        SpeedUpManager.stopSpeedUp(thisContext)
        startSpeedUp()
      }
    } else {
      startSpeedUp()
    }
  }

  /**
   * 启动游戏加速页
   */
  private fun startGameSpeedUpActivity() {
    context.let {
      // With an empty server list a default SpeedUpSvr is passed instead of indexing into the
      // list.
      GameSpeedUpActivity.start(
        it,
        mDownloadEntity.id,
        mDownloadEntity.title,
        mDownloadEntity.thumb,
        mDownloadEntity.package_name,
        if (mDownloadEntity.game_svr.isNotEmpty()) mDownloadEntity.game_svr[0] else SpeedUpSvr()
      )
    }
  }

  /**
   * Nothing happens unless ensureLoggedIn returns true; a user without a mobile number is sent to
   * binding on the top activity; otherwise the expiry lookup decides between the member and
   * non-member paths.
   */
  internal fun startSpeedUp() {
    if (ensureLoggedIn()) {
      if (UserManager.getInstance().user.mobile.isNotEmpty()) {
        ApiClient.instance
          .apiService
          .getMySpeedUpExpireTime()
          .compose(RxTransformers.ioTransformer())
          .compose(RxTransformers.errorTransformer())
          .subscribe(object : ProgressSubscriber<MySpeedUpExpireTimeEntity>() {
              override fun onSuccess(t: MySpeedUpExpireTimeEntity) {
                if (t.isMember()) {
                  // Only more than one server needs a choice; with one or none the page opens
                  // directly using the first server or a default.
                  if (mDownloadEntity.game_svr.size > 1) {
                    selectSvr()
                  } else {
                    startGameSpeedUpActivity()
                  }
                } else {
                  showNotMemberDialog()
                }
              }
            }
          )
      } else {
        "需绑定手机号才能使用加速服务哦~".showToast()
        BindMobileActivity.start(ActivityStack.getInstance().topActivity, false)
      }
    }
  }

  /**
   * Shows the seconds since the running speed-up started and keeps them ticking. For example,
   * 3,725,000 ms becomes 3725 s, shown as "01:02:05".
   */
  private fun resumeSpeedUpTime() {
    // The counter is derived from the shared start time rather than kept locally, so it stays
    // correct after the view was detached or recreated.
    mSpeedUpTimerSecond = ((System.currentTimeMillis() - SpeedUpManager.startTime) / 1000).toInt()
    mRootView.tv_speed_up_time.text = getTime(mSpeedUpTimerSecond)
    startTimer()
  }

  private fun startTimer() {
    // The Timer is created lazily and kept; stopTimer cancels and clears it, because a cancelled
    // Timer refuses new schedules, so the next start gets a fresh one.
    if (mTimer == null) {
      mTimer = Timer()
    }

    // A task that is already scheduled keeps running rather than being scheduled again.
    if (mTimerTask == null) {
      mTimerTask = object : TimerTask() {
        override fun run() {
          // TimerTask.run executes on the Timer thread, which must not touch views, so each tick
          // is passed as what = 1, the only code mHandler handles.
          val message = Message().apply {
            what = 1
          }
          mHandler.sendMessage(message)
        }
      }
      // No initial delay, then a period of 1000 ms.
      mTimer?.schedule(mTimerTask, 0, 1000)
    }
  }

  private fun stopTimer() {
    if (mTimer !== null) {
      mTimer?.cancel()
      mTimer = null
    }
    if (mTimerTask != null) {
      mTimerTask?.cancel()
      mTimerTask = null
    }
  }

  @SuppressLint("HandlerLeak")
  private val mHandler = object : Handler() {
    override fun handleMessage(msg: Message) {
      if (msg.what == 1) {
        // Post-increment shows the current value and then advances the counter, on the view's
        // thread. With a delay of 0, the first tick shows the restored value immediately.
        val second = mSpeedUpTimerSecond++
        val timeFormat = getTime(second)
        mRootView.tv_speed_up_time.text = timeFormat
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // EventBus and the package receiver are registered only while the view is attached, matching
    // the unregistration in onDetachedFromWindow.
    EventBusUtils.register(this)
    PackageReceiverRegistrar.registerPackageReceiver(context, mInstallRemoveReceive)
    // Resumes the ticking stopped on detach when the running timer is shown.
    if (::mDownloadEntity.isInitialized && SpeedUpManager.isSameGame(mDownloadEntity.id) &&
      mRootView.tv_speed_up_time.visibility == View.VISIBLE
    ) {
      resumeSpeedUpTime()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallRemoveReceive)
    EventBusUtils.unregister(this)
    // Stopping here keeps the Timer thread from posting updates to a detached view.
    stopTimer()
    if (!::mDownloadEntity.isInitialized) {
      return
    }
    if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
      // The counter can be reset safely because resumeSpeedUpTime recomputes it from
      // SpeedUpManager.startTime on the next attach.
      mSpeedUpTimerSecond = 0
    }
  }

  /**
   * MAIN delivery lets the handler change view visibility directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventBus(event: Event<Any?>) {
    when {
      event.isSpeedUpStartEvent -> {
        if (!::mDownloadEntity.isInitialized) return
        // The event data carries the game id as a String, and events for other games are ignored.
        if (mDownloadEntity.id != event.eventData as String) return
        // 已经在加速中
        mRootView.tv_speed_up_time.setVisible()
        mRootView.fl_speed_up.setGone()
        mRootView.btn_download.setGone()
        // The counter continues from mSpeedUpTimerSecond, which the stop event and detach leave at
        // 0.
        startTimer()
      }
      event.isSpeedUpStopEvent     -> {
        if (!::mDownloadEntity.isInitialized) return
        if (mDownloadEntity.id != event.eventData as String) return
        // 显示加速按钮
        if (mDownloadEntity.isSpeedUpGame && mDownloadEntity.package_name.isAppInstalled()) {
          mRootView.fl_speed_up.setVisible()
          mRootView.btn_download.setGone()
          mRootView.tv_speed_up_time.setGone()
        } else {
          mRootView.fl_speed_up.setGone()
          mRootView.tv_speed_up_time.setGone()
          mRootView.btn_download.setVisible()
        }
        stopTimer()
        // The reset follows stopTimer, so no pending tick shows a stale value once the counter
        // restarts.
        mSpeedUpTimerSecond = 0
      }
      else                         -> {
        // 其他啥也不干
      }
    }
  }

  fun setGameDownloadEntity(downloadEntity: DownloadEntity, isNeedRealName: Boolean = false) {
    this.mIsNeedRealName = isNeedRealName
    // The entity is stored before initStatus, because handleViewStatus reads it.
    this.mDownloadEntity = downloadEntity
    mRootView.btn_download.setGameDownloadEntity(downloadEntity, isNeedRealName)
    initStatus()

  }

  private inner class SvrSelectAdapter :
    BaseSingleItemAdapter<SpeedUpSvr>(R.layout.item_select_speed_up_svr) {

    override fun convert(helper: BaseViewHolder, item: SpeedUpSvr) {
      // Registering tv_svr as a child click target routes taps to the listener set in selectSvr.
      helper.setText(R.id.tv_svr, item.name).addOnClickListener(R.id.tv_svr)
    }

  }
}
