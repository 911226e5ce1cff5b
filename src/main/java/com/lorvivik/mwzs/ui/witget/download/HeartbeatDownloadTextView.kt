/*
 * A download button for one game that draws its own background, border and progress text and turns
 * each click into the action for its current state: download, pause, resume, install, unzip,
 * reserve, launch or speed up. setGameDownloadEntity binds a DownloadEntity and initStatus reads
 * the stored downloader status to pick the first state. While the view is attached, three sources
 * move it between states: DownloadManager callbacks through mDownloadListener, package install and
 * remove broadcasts through mInstallRemoveReceive, and EventBus events through onEventBus.
 * HeartbeatDownloadUtils receives this view and performs the state and text updates, and onDraw
 * paints whatever mState, mCurrentText and the progress fields hold.
 */
package com.lorvivik.mwzs.ui.witget.download

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.TintContextWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aefyr.sai.utils.MiuiUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppConstants
import com.lorvivik.mwzs.common.isNetworkAvailable as isNetworkConnected
import com.lorvivik.mwzs.common.isValidContext
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.common.loadImage as loadUrl
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.common.validateDownloadUrl
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.BtChannelEntity
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.ensureLoggedIn as checkLogin
import com.lorvivik.mwzs.ext.dp2px
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isPackageInstalled
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.apks.ApksInstaller
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.h5.H5GameWebViewActivity
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.service.UnzipTask
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.dialog.CustomBottomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CPSGameUtils
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.Navigator
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ZipFileUtil
import com.lorvivik.mwzs.utils.AppInfo
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 心跳更新UI
 */
class HeartbeatDownloadTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr),
  View.OnClickListener {

  /**
   * Lazily built paints and rectangles, reused on every draw so onDraw allocates only the
   * LinearGradient shaders.
   */
  private val mBorderPaint by lazy { Paint().apply { style = Paint.Style.STROKE } }
  private val mBgPaint by lazy { Paint() }
  private val mTextPaint by lazy { Paint().apply { textAlign = Paint.Align.CENTER } }
  private val mBgRectf by lazy { RectF() }
  private val mBorderRectf by lazy { RectF() }

  /**
   * Fraction of the download that is done, derived in calculateProgressScale from mProgress and
   * mMaxProgress and read by the progress and pause drawing branches.
   */
  private var mProgressPercent: Float = 0.0f
  /**
   * Bytes downloaded so far; -1 until the first setProgress call.
   */
  private var mProgress: Long = -1
  /**
   * One of the STATE_ constants in the companion; it selects the background style, text colour,
   * border colour and click action.
   */
  private var mState: Int = STATE_NORMAL
  /**
   * When true, init sets every text colour and the pause border to white, and the progress and
   * pause backgrounds use mLoadingBgColor instead of white.
   */
  private var mWhiteStyle: Boolean = false
  /**
   * Text drawn centred on the button; it is saved and restored with the view state.
   */
  private var mCurrentText: String = "立即下载"

  //是否需要实名认证
  private var mIsNeedRealName: Boolean = false

  /**
   * Colour fields resolved once in init from resources or from XML attributes and then only read
   * while drawing.
   */
  private var mBorderColorPause: Int = 0
  private var mBorderColorNormal: Int = 0
  private var mBgColorNormal: Int = 0
  private var mBgColorSecond: Int = 0
  private var mBgColorReserveSuccess: Int = 0
  private var mBgColorReserve: Int = 0
  private var mBgColorNoCopyright: Int = 0
  private var mTextColorNormal: Int = 0
  private var mTextColorPause: Int = 0
  private var mTextColorYy: Int = 0
  private var mTextColorFinish: Int = 0
  private var mColorBlue: Int = 0
  private var mTextColorLaunch: Int = 0
  private var mTextColorYySuccess: Int = 0
  private var mTextColorCover: Int = 0
  private var mColorWhite: Int = 0
  private var mColorTransparent: Int = 0
  private var mRadius: Float = 0f
  /**
   * Total bytes of the download; while it is 0, calculateProgressScale leaves the old percentage
   * unchanged.
   */
  private var mMaxProgress: Long = 0

  /**
   * 边框宽度
   */
  private var mBorderWidth: Float = 0f

  /**
   * Background colour for progress and pause in white style; it starts transparent and can be
   * replaced through setLoadingBgColor.
   */
  private var mLoadingBgColor : Int = 0


  /**
   * The view is its own click listener; a View holds only one OnClickListener, so setting another
   * from outside would replace onClick.
   */
  init {
    setOnClickListener(this)

    //边框颜色
    mBorderColorPause = R.color.btn_download_pause.getColorRes()

    //背景色
    mBgColorReserveSuccess = R.color.dlt_bg_reserve_success.getColorRes()
    // These are fixed resource colours; the later block may overwrite some of them with white.
    mBgColorReserve = R.color.dlt_reserve.getColorRes()

    //字体颜色
    //正常状态文本颜色
    mTextColorNormal = R.color.common_blue.getColorRes()
    //等待/暂停状态文本颜色
    mTextColorPause = R.color.btn_download_pause.getColorRes()
    //预约状态文本颜色
    mTextColorYy = R.color.btn_download_pause.getColorRes()
    //完成状态文本颜色
    mTextColorFinish = R.color.common_blue.getColorRes()
    //下载中 背景
    mColorBlue = R.color.common_blue.getColorRes()
    //启动游戏 文字
    mTextColorLaunch = R.color.common_blue.getColorRes()
    //预约成功 文字
    mTextColorYySuccess = R.color.text_color_light.getColorRes()
    //遮罩层颜色
    mTextColorCover = R.color.white.getColorRes()
    //白色
    mColorWhite = R.color.white.getColorRes()
    //透明色
    mColorTransparent = R.color.transparent.getColorRes()

    /**
     * 初始化参数
     */
    val array = context.obtainStyledAttributes(attrs, R.styleable.DownloadTextView)
    // The numbers passed to getDimension, getColor and getBoolean are positional indices into the
    // DownloadTextView styleable array, each with a fallback. Here the value at index 7 becomes
    // the text size, with sp_12 as the default.
    mTextPaint.textSize = array.getDimension(
      7,
      context.resources.getDimension(R.dimen.sp_12)
    )
    // Corner radius for every rounded rectangle drawn, defaulting to 25dp.
    mRadius = array.getDimension(
      4,
      dp2px(25f).toFloat()
    )
    // Both fields read here, mBorderColorNormal and mBgColorNormal, default to common_blue. The
    // drawing code shown uses fixed resource colours instead of them.
    mBorderColorNormal = array.getColor(
      2,
      R.color.common_blue.getColorRes()
    )
    mBgColorNormal = array.getColor(
      0,
      R.color.common_blue.getColorRes()
    )
    // Secondary background colour, defaulting to white.
    mBgColorSecond = array.getColor(
      1,
      R.color.white.getColorRes()
    )
    // Border width is both the stroke width and the inset of the background rectangle from each
    // view edge.
    mBorderWidth = array.getDimension(
      3,
      dp2px(.82f).toFloat()
    )
    // The white-style flag must be read before recycle and before the overrides below, which
    // replace the text colours already assigned above.
    mWhiteStyle = array.getBoolean(8, false)
    if (mWhiteStyle) {
      mTextColorNormal = mColorWhite
      mTextColorFinish = mColorWhite
      mTextColorPause = mColorWhite
      mTextColorLaunch = mColorWhite
      mTextColorYy = mColorWhite
      mTextColorYySuccess = mColorWhite
      mTextColorCover = mColorWhite
      // Only the pause border follows the white style here; in white style drawBorder uses white
      // for every state anyway.
      mBorderColorPause = mColorWhite
    }
    // The TypedArray must be recycled after the last read and not used afterwards.
    array.recycle()

    // A software layer draws the view into its own bitmap, so the SRC_IN xfermode used for the
    // progress fill combines with this view's pixels rather than with what lies behind it.
    setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint)
    mBorderPaint.strokeWidth = mBorderWidth
    // Default loading background is transparent, so in white style the unfilled part of the
    // progress bar shows what lies behind the button.
    mLoadingBgColor = mColorTransparent
  }

  /**
   * Keys of one-time actions; once EVENT_REPORT_DOWNLOAD_ERROR is added, later download errors on
   * this view are not reported again, because nothing here removes it.
   */
  private val repeatEventSet by lazy { CopyOnWriteArraySet<Int>() }

  /**
   * 多文件安装器
   */
  private var apksInstaller: ApksInstaller? = null

  //是否是签名错误的游戏
  private var mSignErrorGame = false
  private var mSignErrorClickUninstall = false

  /**
   * 绑定的数据模型
   */
  lateinit var mDownloadEntity: DownloadEntity

  /**
   * 游戏签名
   */
  private var mGameSign: String? = null

  /**
   * 注册系统广播
   */
  private val mInstallRemoveReceive: BroadcastReceiver = object : BroadcastReceiver() {

    // Package broadcasts carry data like "package:com.example.game"; removing the prefix leaves
    // the package name compared with the bound entity.
    override fun onReceive(context: Context?, intent: Intent?) {
      val packageName = intent?.dataString?.replace("package:", "")
        ?: return
      // Broadcasts can arrive before setGameDownloadEntity, and reading an uninitialised lateinit
      // property would throw.
      if (!this@HeartbeatDownloadTextView::mDownloadEntity.isInitialized) {
        return
      }
      // Broadcasts for every other package are ignored.
      if (packageName != mDownloadEntity.package_name) {
        return
      }


      // On install the button shows launch. The download task is removed and the download is
      // reported only when MainActivity is not in ActivityStack.
      if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
        //应用被安装
        HeartbeatDownloadUtils.updateLaunchGame(this@HeartbeatDownloadTextView)
        if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
          DownloadManager.instance.removeTask(
            mDownloadEntity.downloadId,
            mDownloadEntity.path
          )
          StatisticReporter.reportGameDownload(mDownloadEntity.id, mDownloadEntity.game_type.toString())
        }
      } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
        // 应用已经被移除
        if (!mDownloadEntity.isYYGame) {
          // After uninstall a reserved game keeps its reservation state; any other game goes back
          // to the download state.
          HeartbeatDownloadUtils.updateNormal(this@HeartbeatDownloadTextView)
        }
      }
    }
  }

  /**
   * Sends the error message to the server once per call; a null message sends nothing.
   */
  private fun reportDownloadErrorInfo(errorInfo: String?) {
    errorInfo ?: return
    // For BT games the emitter first resolves the host of realDownloadUrl, passed as nodeIp; other
    // games emit an empty nodeIp.
    Observable.create<String> { emitter ->
      if (mDownloadEntity.isBT) {
        emitter.onNext(CommonUtils.resolveDownloadHost(mDownloadEntity.realDownloadUrl))
      } else {
        emitter.onNext("")
      }
      emitter.onComplete()
    }
        .flatMap {
          // flatMap swaps the host value for the report request, so the request starts only after
          // the host is known.
          ApiManager.instance.getUserService().reportDownloadErrorInfo(mDownloadEntity.id, errorInfo, nodeIp = it)
        }
        .compose(RxTransformers.ioTransformer())
        .subscribe(DefaultObserver())
  }


  /**
   * Receives every task update from DownloadManager between attach and detach and keeps only those
   * whose task id equals the bound entity's downloadId.
   */
  private val mDownloadListener = object : DownloadManager.DownloadUpdater {

    override fun update(
      status: Byte,
      task: com.liulishuo.filedownloader.BaseDownloadTask,
      soFarBytes: Int,
      totalBytes: Int,
      e: Throwable?
    ) {
      // Updates can arrive before an entity is bound.
      if (!this@HeartbeatDownloadTextView::mDownloadEntity.isInitialized) {
        return
      }
      if (mDownloadEntity.downloadId != task.id) {
        return
      }
      // Status 3 and 2 both redraw progress; besides the task's byte counts, the server-side
      // fileTotalSize is passed to updateProgress.
      if (status.toInt() == 3 || status.toInt() == 2) {
        HeartbeatDownloadUtils.updateProgress(
          this@HeartbeatDownloadTextView,
          task.getSmallFileSoFarBytes().toLong(),
          task.getSmallFileTotalBytes().toLong(),
          null,
          mDownloadEntity.fileTotalSize
        )
      } else if (status.toInt() == -1) {
        // This status carries the error path: the button first shows paused at the current bytes,
        // and the Throwable then chooses what follows. A null Throwable stops after the pause.
        HeartbeatDownloadUtils.updatePaused(this@HeartbeatDownloadTextView, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong())
        if (e != null) {
          val mContext = context
          // Contains-then-add keeps the error report to one per view, whatever the number of
          // failures.
          if (!repeatEventSet.contains(EVENT_REPORT_DOWNLOAD_ERROR)) {
            repeatEventSet.add(EVENT_REPORT_DOWNLOAD_ERROR)
            reportDownloadErrorInfo(e.message)
          }

          // A full disk shows the no-space dialog and resets to the download state, but only when
          // the context is still usable for a dialog.
          if (e is com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException && mContext.isValidContext()) {
            DialogUtils.showNotSpaceDialog(mContext)
            updateDownload()
          } else if (mContext.isNetworkConnected() && e !is UnknownHostException) {
            //下载链接返回404
            val is404 =
              (e is com.liulishuo.filedownloader.exception.FileDownloadHttpException && e.message?.contains("404") == true) ||
                (e is SocketException && e.message?.contains("404") == true)
            // A 404, detected from the message of an HTTP or socket exception, clears the
            // downloader's local record and removes the task, so the next click starts from zero
            // rather than resuming.
            if (is404) {
              "下载失败，请稍后重试".toast()

              //通知下载器本地及服务器状态不一致
              FileDownloader.getImpl().clear(task.id, task.path)
              // Reset the button before the task is removed so that the listener's later updates
              // for this id find it in the download state.
              updateDownload()

              DownloadManager.instance.removeTask(task.id, task.path)
            } else if (e is MalformedURLException) {
              "下载链接失效，请在游戏详情中反馈给我们喔~".toast()

              // A malformed URL ends like a 404, with the local record cleared and the task
              // removed, then returns.
              FileDownloader.getImpl().clear(task.id, task.path)
              DownloadManager.instance.removeTask(task.id, task.path)

              updateDownload()
              // Return ends handling here, as the remaining code in this branch is for other
              // cases.
              return
            } else {
              //可重试的网络异常
              val canRetry =
                (e is ProtocolException && e.message?.contains("unexpected end of stream") == true) ||
                  e is SocketTimeoutException ||
                  (e is SocketException && e.message?.contains("Software caused connection abort") == true)
              // For a failure that cannot be retried, the button pauses and the error dialog
              // explains it, with no automatic retry.
              if (!canRetry) {
                //其他未知异常 弹出层展示
                "下载失败，请重新尝试或联系客服解决".toast()
                HeartbeatDownloadUtils.updatePaused(this@HeartbeatDownloadTextView)
                DialogUtils.showDownloadErrorDialog(mContext)
                return
              }

              //重新连接下载服务后继续下载
              FileDownloader.getImpl().bindService {
                // A retry rebinds the downloader service and then restarts the same task, passing
                // the real-name flag as isFromGame.
                DownloadManager.instance.startTaskWithDialog(
                  mDownloadEntity.toDBTaskEntity(), isFromGame = mIsNeedRealName
                )
              }
              // Nothing else runs in this branch after scheduling the retry.
              return
            }
          } else {
            "网络状态不佳，请稍候再试!".toast()
            // Reached when the device reports no network or the host cannot be resolved; the task
            // stays paused and nothing retries it.
            HeartbeatDownloadUtils.updatePaused(this@HeartbeatDownloadTextView)
          }
        }
      } else if (status.toInt() == -3) {
        //下载完成
        HeartbeatDownloadUtils.updateCompleted(this@HeartbeatDownloadTextView)
        // For split APK packages, completion goes straight into the install flow through the MIUI
        // check, without waiting for a click.
        if (mDownloadEntity.isApksFile) {
          showCloseMIUIOptimizeDialog()
        }
      } else if (status.toInt() == 1) {
        //等待下载
        HeartbeatDownloadUtils.updatePending(this@HeartbeatDownloadTextView, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong())
      } else if (status.toInt() == -2) {
        //中途暂停
        val total = DownloadManager.instance.getTaskTotalBytes(task.id)
        // A pause with zero known total bytes, as reported by DownloadManager, resets to the
        // download state because no progress can be shown.
        if (total == 0L) {
          updateDownload()
        } else {
          // Otherwise the paused bar keeps the bytes reached so far.
          HeartbeatDownloadUtils.updatePaused(this@HeartbeatDownloadTextView, task.getSmallFileSoFarBytes().toLong(), task.getSmallFileTotalBytes().toLong())
        }
      }
    }
  }

  /**
   * Speed-up needs a login and a bound mobile number before the server is asked about membership.
   */
  private fun speedUp() {
    if (!checkLogin()) {
      return
    }

    // Without a mobile number the user is sent to binding, which starts from the top activity
    // rather than this view's context.
    if (UserManager.getInstance().user.mobile.isNotEmpty()) {
      // ProgressSubscriber runs onSuccess after the main-thread transformer, so the dialogs and
      // activity starts below run on the UI thread.
      ApiManager.instance.getUserService().getMySpeedUpExpireTime()
          .compose(RxTransformers.ioTransformer())
          .compose(RxTransformers.mainTransformer())
          .subscribe(object : ProgressSubscriber<MySpeedUpExpireTimeEntity>() {
            override fun onSuccess(result: MySpeedUpExpireTimeEntity) {
              // Members with more than one server choose in a dialog; otherwise the first entry of
              // game_svr is passed directly.
              if (result.isMember()) {
                if (mDownloadEntity.game_svr.size > 1) {
                  selectSvr()
                } else {
                  //只有一个服务器
                  GameSpeedUpActivity.start(context,
                      mDownloadEntity.id,
                      mDownloadEntity.title,
                      mDownloadEntity.thumb,
                      mDownloadEntity.package_name,
                      mDownloadEntity.game_svr[0])
                }
              } else {
                // A user who is not a member is offered the payment screen.
                showNotMemberDialog()
              }
            }
          })
    } else {
      "需绑定手机号才能使用加速服务哦~".toast()
      val mContext = ActivityStack.getInstance().topActivity
      BindMobileActivity.start(mContext, false)
    }
  }

  /**
   * AppCompat inflation can wrap the view's context in TintContextWrapper, so it is unwrapped to
   * reach the activity.
   */
  private fun selectSvr() {
    var mContext = context
    if (context is TintContextWrapper) {
      mContext = (context as TintContextWrapper).baseContext
    }
    // The bottom dialog needs supportFragmentManager, so outside an AppCompatActivity nothing is
    // shown.
    if (mContext !is AppCompatActivity) {
      return
    }

    CustomBottomDialog.newInstance()
        .setLayoutId(R.layout.dialog_speed_up_select_svr)
        .convertView { view, dialog ->
          view.findViewById<ImageView>(R.id.iv_logo).loadUrl(
              mDownloadEntity.thumb
          )

          // Servers appear in a three-column grid built from the entity's game_svr list.
          view.findViewById<RecyclerView>(R.id.rv_svr)
              .layoutManager = GridLayoutManager(context, 3)
          view.findViewById<RecyclerView>(R.id.rv_svr)
              .addItemDecoration(SpacesItemDecoration(7, 0))

          view.findViewById<RecyclerView>(R.id.rv_svr)
              .adapter = SvrSelectAdapter().apply {
            this.setNewData(mDownloadEntity.game_svr)
            // Item child clicks fire only for tv_svr, which the adapter registers with
            // addOnClickListener; the chosen server is read back from the adapter's data by
            // position.
            this.setOnItemChildClickListener { _, _, position ->
              GameSpeedUpActivity.start(context,
                  mDownloadEntity.id,
                  mDownloadEntity.title,
                  mDownloadEntity.thumb,
                  mDownloadEntity.package_name,
                  this.data[position])

              // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the
              // host activity has saved its state.
              dialog.dismissAllowingStateLoss()
            }
          }

          view.findViewById<ImageView>(R.id.iv_close)
              .setOnClickListener {
                dialog.dismissAllowingStateLoss()
              }

        }
        .show(mContext.supportFragmentManager)

  }

  //加速服务器选择列表
  private inner class SvrSelectAdapter :
      BaseSingleItemAdapter<DownloadEntity.SpeedUpSvr>(R.layout.item_select_speed_up_svr) {
    /**
     * Each item shows the server name, and that text view is the clickable child.
     */
    override fun convert(helper: BaseViewHolder, item: DownloadEntity.SpeedUpSvr) {
      helper.setText(R.id.tv_svr,
          item.name)
          .addOnClickListener(R.id.tv_svr)
    }

  }

  //非会员提示
  private fun showNotMemberDialog() {
    // The context is unwrapped the same way as in selectSvr before checking for an Activity.
    var mContext = context
    if (context is TintContextWrapper) {
      mContext = (context as TintContextWrapper).baseContext
    }

    // With an Activity a confirm dialog opens the payment screen; otherwise a toast appears and
    // the payment screen is started directly.
    if (mContext is Activity) {
      DialogUtils.showConfirmDialog(mContext,
        msg = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！",
        posText = "立即加速",
        title = "温馨提示",
        posClickListener = {
          mContext.startActivity(Intent(mContext, GameSpeedUpPayActivity::class.java))
        })
    } else {
      "已经没有加速时长了哦~\n充值加速，畅享极致游戏！".toast()
      mContext.startActivity(Intent(mContext, GameSpeedUpPayActivity::class.java))
    }
  }

  /**
   * Resumes a paused task once the URL is valid and storage permission is granted.
   */
  private fun continueDownload() {
    val plainUrl = mDownloadEntity.realDownloadUrl
    if (!plainUrl.validateDownloadUrl(context)) {
      return
    }
    // The permission group string is passed as written; the callback decides whether the download
    // resumes.
    PermissionUtils.permission("android.permission-group.STORAGE")
      .callback(object : PermissionUtils.PermissionCallback {
        override fun onGranted(permissionsGranted: List<String>?) {
          // With the wifi-only setting on and no wifi, the user confirms mobile data in a dialog,
          // and confirming goes through startDownload, which repeats the anti-addiction and URL
          // checks, rather than resuming directly.
          if (SLApp.cache.onlyWifiDownload && !context.isWifiConnected()) {
            DialogUtils.showMobileNetworkDialog(context) {
              startDownload()
            }
          } else {
            // With no wifi restriction the existing task entity restarts directly through
            // startTaskWithDialog.
            DownloadManager.instance.startTaskWithDialog(mDownloadEntity.toDBTaskEntity(), true)
          }
        }

        // Only permanent denials show the custom storage dialog; a denial that can still be asked
        // again ends silently.
        override fun onDenied(
          permissionsDeniedForever: List<String>?,
          permissionsDenied: List<String>?
        ) {
          permissionsDeniedForever?.let {
            if (it.isNotEmpty()) {
              //展示自定义提示框
              DialogUtils.showStoragePermissionDialog(context)
            }
          }
        }
      })
      .rationale { shouldRequest -> shouldRequest.again(false) }
      .request()
  }

  /**
   * 在绘制之前调用此方法 来获取进度条的百分比
   */
  private fun calculateProgressScale() {
    // Integer division is avoided by adding 0.0f; for example 512 of 2048 bytes gives 0.25. With a
    // max of 0 the old value stays.
    if (mMaxProgress != 0L) {
      mProgressPercent = (mProgress / (mMaxProgress + 0.0f))
    }
  }

  /**
   * The background rectangle is inset by the border width on every side, using the size saved in
   * onSizeChanged.
   */
  private fun drawBackground(canvas: Canvas) {
    mBgRectf.left = mBorderWidth
    mBgRectf.top = mBorderWidth
    mBgRectf.right = mViewWidth - mBorderWidth
    mBgRectf.bottom = mViewHeight - mBorderWidth


    mBgPaint.style =
      when (mState) {
        STATE_PROGRESS, STATE_PAUSE, STATE_NORMAL, STATE_YY_GAME, STATE_LAUNCH_GAME, STATE_YY_SUCCESS -> Paint.Style.FILL
        else -> Paint.Style.STROKE
      }


    // The shader is cleared first, because only the reservation branch sets one and a stale
    // gradient would tint every later state.
    mBgPaint.setShader(null)
    when (mState) {
      STATE_NORMAL, STATE_COMPLETED, STATE_UNZIP, STATE_SIGN_ERROR, STATE_UPDATE_SIGN_ERROR -> {
        mBgPaint.color = mColorBlue
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
      }
      // The rounded track is drawn first; with SRC_IN the blue rectangle then keeps only the
      // pixels that are already drawn, so the fill follows the rounded corners. Width 200 and
      // border 1 give right 199, so at 0.5 the fill ends at 99.5.
      STATE_PROGRESS -> {
        mBgPaint.color = if (mWhiteStyle) mLoadingBgColor else mColorWhite

        canvas.save()
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
        mBgPaint.xfermode = mPorterDuffXfermode
        mBgPaint.color = mColorBlue
        canvas.drawRect(
          mBgRectf.left, mBgRectf.top,
          mBgRectf.right * mProgressPercent, mBgRectf.bottom,
          mBgPaint
        )
        // The xfermode is cleared after use because the same paint draws every later background.
        canvas.restore()
        mBgPaint.xfermode = null
      }
      // Pause draws the same two layers as progress, with the fill in the pause text colour, or
      // blue in white style.
      STATE_PAUSE -> {
        mBgPaint.color = if (mWhiteStyle) mLoadingBgColor else mColorWhite

        canvas.save()
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
        mBgPaint.xfermode = mPorterDuffXfermode
        mBgPaint.color = if (mWhiteStyle) mColorBlue else mTextColorPause
        canvas.drawRect(
          mBgRectf.left, mBgRectf.top,
          mBgRectf.right * mProgressPercent, mBgRectf.bottom,
          mBgPaint
        )
        canvas.restore()
        mBgPaint.xfermode = null
      }
      // The reservation state fills with a horizontal gradient between two fixed colours spanning
      // the background width.
      STATE_YY_GAME -> {
        mBgPaint.setShader(
          LinearGradient(
            0f, 0f,
            mBgRectf.right, 0f,
            Color.parseColor("#FFEA38"),
            Color.parseColor("#FFAE00"),
            Shader.TileMode.MIRROR
          )
        )
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
      }
      // Reserved and launch states share a fixed light fill.
      STATE_YY_SUCCESS,
      STATE_LAUNCH_GAME -> {
        mBgPaint.color = Color.parseColor("#F4F6F8")
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
      }


      STATE_NO_COPYRIGHT,
      STATE_SPEED_UP -> {
        //白色
        mBgPaint.color = mColorWhite
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
      }
    }
  }

  /**
   * 用于在进度上绘制文本， 需要做相应的渐变处理
   *
   * @param canvas 画布
   */
  private fun drawText(canvas: Canvas) {
    // The text width sets where the colour split starts and ends over the text during progress and
    // pause.
    val textWidth = mTextPaint.measureText(mCurrentText)
    // Font metrics give the top (negative) and bottom (positive) offsets used to centre the text
    // vertically.
    val fontMetrics = mTextPaint.fontMetrics

    //drawText 基线baseline （向上是负，向下是正）  文字高度 + 文字一半高度（文字顶部坐标+文字一半高度） - 文字底部的一半高度 = 文字baseline
    val textY = mBgRectf.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2

    // Each state picks its text colour; states with no branch here, such as installing, draw no
    // text.
    when (mState) {
      STATE_NORMAL -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mColorWhite
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      STATE_UNZIP,
      STATE_SIGN_ERROR -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mTextColorNormal
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      // The text changes colour where the progress fill crosses it. Before the text starts it uses
      // the normal colour, after the text ends the cover colour, and in between a gradient split.
      STATE_PROGRESS -> {
        val endX = mViewWidth * mProgressPercent
        //计算出渐变色的中心位置
        val textMinX = mViewWidth / 2 - textWidth / 2
        val textMaxX = mViewWidth / 2 + textWidth / 2
        // center is the fraction of the text width already covered. With view width 200, text
        // width 40 and progress 0.5: endX 100, textMinX 80, textMaxX 120, center (100-100+20)/40 =
        // 0.5.
        val center = (endX - mViewWidth / 2 + textWidth / 2) / textWidth

        if (endX <= textMinX) {
          mTextPaint.setShader(null)
          mTextPaint.color = mTextColorNormal
        } else if (textMinX < endX && endX <= textMaxX) {
          // The gradient spans exactly the text bounds, 80 to 120 in the example. Stops at center
          // and center+0.001 with CLAMP make a sharp edge: text left of the fill edge takes the
          // cover colour, text to the right the normal colour.
          val x: Float = (mViewWidth - textWidth) / 2
          val sx: Float = (mViewWidth + textWidth) / 2

          //渐变
          mTextPaint.setShader(
            LinearGradient(
              x, 0f,
              sx, 0f,
              //绘制一个渐变，将字体的色值全部变成渐变色
              intArrayOf(
                mTextColorCover,
                mTextColorNormal
              ), //gradient effect for the next 0.001
              floatArrayOf(center, center + 0.001f),
              Shader.TileMode.CLAMP
            )
          )
          mTextPaint.color = mTextColorNormal
        } else {
          mTextPaint.setShader(null)
          mTextPaint.color = mTextColorCover
        }
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      // Same colour split as progress, with the pause colours for the part the fill has not
      // reached.
      STATE_PAUSE -> {
        val endX = mViewWidth * mProgressPercent
        //计算出渐变色的中心位置
        val textMinX = mViewWidth / 2 - textWidth / 2
        val textMaxX = mViewWidth / 2 + textWidth / 2
        val center = (endX - mViewWidth / 2 + textWidth / 2) / textWidth

        if (endX <= textMinX) {
          mTextPaint.setShader(null)
          mTextPaint.color = mTextColorPause
        } else if (textMinX < endX && endX <= textMaxX) {
          val x: Float = (mViewWidth - textWidth) / 2
          val sx: Float = (mViewWidth + textWidth) / 2

          //渐变
          mTextPaint.setShader(
            LinearGradient(
              x, 0f,
              sx, 0f,
              //绘制一个渐变，将字体的色值全部变成渐变色
              intArrayOf(
                mTextColorCover,
                mBorderColorPause
              ), //gradient effect for the next 0.001
              floatArrayOf(center, center + 0.001f),
              Shader.TileMode.CLAMP
            )
          )
          mTextPaint.color = mTextColorPause
        } else {
          mTextPaint.setShader(null)
          mTextPaint.color = mTextColorCover
        }
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      STATE_YY_GAME -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mColorWhite
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      STATE_YY_SUCCESS -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mTextColorYySuccess
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      STATE_LAUNCH_GAME -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mTextColorLaunch
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      STATE_SPEED_UP,
      STATE_NO_COPYRIGHT -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mTextColorNormal
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      // Completed, launch and update sign error each use their own colour; in white style all of
      // these are white.
      STATE_COMPLETED -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mTextColorFinish
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
      STATE_UPDATE_SIGN_ERROR -> {
        mTextPaint.setShader(null)
        mTextPaint.color = mTextColorLaunch
        canvas.drawText(mCurrentText, mBgRectf.centerX(), textY, mTextPaint)
      }
    }
  }

  /**
   * 绘制 内边框
   *
   * @param canvas 画布
   */
  private fun drawBorder(canvas: Canvas) {
    mBorderRectf.left = mBorderWidth
    mBorderRectf.top = mBorderWidth
    mBorderRectf.right = mViewWidth - mBorderWidth / 1
    mBorderRectf.bottom = mViewHeight - mBorderWidth / 1
    // White style draws a white border in every state; otherwise the state picks a fixed resource
    // colour, transparent for both reservation states and common_blue by default.
    if (mWhiteStyle) {
      mBorderPaint.color = mColorWhite
    } else {
      mBorderPaint.color = when (mState) {
        STATE_NORMAL -> R.color.common_blue.getColorRes()
        STATE_PROGRESS -> R.color.common_blue.getColorRes()
        STATE_PAUSE -> mBorderColorPause
        STATE_YY_GAME -> R.color.transparent.getColorRes()
        STATE_YY_SUCCESS -> R.color.transparent.getColorRes()
        STATE_LAUNCH_GAME -> R.color.common_blue.getColorRes()
        STATE_SPEED_UP -> R.color.common_blue.getColorRes()
        STATE_NO_COPYRIGHT -> R.color.common_blue.getColorRes()
        STATE_COMPLETED -> R.color.common_blue.getColorRes()
        STATE_UNZIP -> R.color.common_blue.getColorRes()
        else -> R.color.common_blue.getColorRes()
      }
    }

    canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBorderPaint)
  }

  /**
   * In the layout editor only the button's own drawing runs, because the custom drawing depends on
   * runtime state and resources.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (isInEditMode) {
      return
    }

    drawing(canvas)
  }

  /**
   * SRC_IN keeps the source only where the destination already has pixels, so the progress fill is
   * limited to the drawn track.
   */
  private val mPorterDuffXfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }

  /**
   * Order matters: the percentage must be computed before the fill, and the text must be drawn
   * last to stay above the background and border.
   */
  private fun drawing(canvas: Canvas) {
    calculateProgressScale()
    drawBackground(canvas)
    drawBorder(canvas)
    drawText(canvas)
  }

  //保存状态
  override fun onSaveInstanceState(): Parcelable? {
    // Without a parent state nothing is saved; otherwise the progress bytes, state and text are
    // saved, but the maximum and the percentage are not.
    val parcelable = super.onSaveInstanceState() ?: return null
    return DownloadTextViewSavedState(parcelable, mProgress, mState, mCurrentText)
  }

  //恢复状态
  override fun onRestoreInstanceState(state: Parcelable) {
    // The cast works because onSaveInstanceState always wraps the parent state in
    // DownloadTextViewSavedState.
    val savedState = state as DownloadTextViewSavedState
    super.onRestoreInstanceState(savedState.superState)
    mState = savedState.state
    mProgress = savedState.progress
    mCurrentText = savedState.currentText
  }

  /**
   * View size used by all drawing code; it stays 0 until the first onSizeChanged.
   */
  private var mViewHeight = 0
  private var mViewWidth = 0
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The measured width and height are stored rather than the w and h arguments.
    mViewWidth = measuredWidth
    mViewHeight = measuredHeight
  }

  /**
   * 同时设置当前状态和文字
   *
   * @param state 状态
   * @param text 文字
   */
  fun setCurrentStateAndText(state: Int, text: String) {
    // The view redraws even when state and text are unchanged.
    if (mState != state) {
      mState = state
    }
    mCurrentText = text
    invalidate()
  }

  /**
   * Changes only the text and keeps the current state.
   */
  fun setCurrentText(text: String) {
    mCurrentText = text
    invalidate()
  }

  /**
   * 设置EventBus注册事件总线
   */
  override fun onAttachedToWindow() {
    // All three subscriptions are added here and removed in onDetachedFromWindow, so a view
    // outside the window gets no download, package or EventBus updates and must be refreshed
    // through setGameDownloadEntity.
    super.onAttachedToWindow()
    EventBusUtils.register(this)
    DownloadManager.instance.addUpdater(mDownloadListener)
    PackageReceiverRegistrar.registerPackageReceiver(context, mInstallRemoveReceive)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBusUtils.unregister(this)
    DownloadManager.instance.removeUpdater(mDownloadListener)
    PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallRemoveReceive)
  }


  /**
   * Redraws with the new state and keeps the current text.
   */
  fun setState(state: Int) {
    if (mState != state) {
      mState = state
    }
    invalidate()
  }

  val state: Int
    get() = mState

  /**
   * This setter does not redraw; the new colour appears at the next invalidate.
   */
  fun setLoadingBgColor(color : Int) {
    this.mLoadingBgColor = color
  }

  /**
   * 设置进度最大值
   *
   * @param maxProgress 进度最大值
   */
  fun setMaxProgress(maxProgress: Long) {
    // Only stores the value; progress is converted to a percentage at draw time.
    if (mMaxProgress != maxProgress) {
      mMaxProgress = maxProgress
    }
  }

  /**
   * 设置当前进度
   *
   * @param soFarBytes 已下载大小
   * @param totalBytes 总大小
   */
  fun setProgress(soFarBytes: Long, totalBytes: Long) {
    // Stores bytes and total without redrawing, so callers need a later invalidate, for example
    // through setState or setCurrentText.
    mProgress = soFarBytes
    setMaxProgress(totalBytes)
  }


  override fun onClick(v: View?) {
    // Clicks before an entity is bound do nothing.
    if (!this::mDownloadEntity.isInitialized) {
      return
    }
    val gameDetail = mDownloadEntity
    // Maps each state to its action. The sign error state ignores clicks; update sign error,
    // installing and any other unlisted state start a download.
    when (mState) {
      STATE_NORMAL -> {
        startDownload()
      }
      // Pausing goes directly to FileDownloader; the listener's paused update then changes the
      // button.
      STATE_PROGRESS -> {
        //暂停下载
        FileDownloader.getImpl().pause(gameDetail.downloadId)
      }
      STATE_PAUSE -> {
        //继续下载
        continueDownload()
      }
      STATE_YY_GAME -> {
        showYyGameDialog()
      }
      STATE_YY_SUCCESS -> {
        //取消预约
        cancelYyGame()
      }
      STATE_LAUNCH_GAME -> {
        clickStateLaunchGame()
      }
      STATE_COMPLETED -> {
        //安装
        clickOStateComplete()
      }
      // In the unzip state a click only reopens the progress dialog of the unzip that is already
      // running.
      STATE_UNZIP -> {
        //解压APP
        DialogUtils.showUnzipProgressDialog(context,
            gameDetail.id,
            gameDetail.title)
      }
      STATE_SIGN_ERROR -> {
      }
      STATE_NO_COPYRIGHT -> {
        clickStateNoCopyright()
      }
      STATE_SPEED_UP -> {
        speedUp()
      }
      else -> {
        startDownload()
      }
    }
  }

  /**
   * 更新下载
   */
  private fun updateDownload() {
    // Resets to the download state, labelled for preload when the game supports it.
    HeartbeatDownloadUtils.updateNormal(this,
        if (mDownloadEntity.canPreload) "预下载" else "下载")
  }

  /**
   * 点击开始下载
   */
  private fun startDownload() {
    //检查防沉迷 包含首次实名认证弹框
    if (AntiAddictionManager.checkAntiAddicted(showDialog = mIsNeedRealName)) {
      // The anti-addiction check shows its dialog only when the game needs real-name verification,
      // and a blocked user does not download.
      return
    }

    val plainUrl = mDownloadEntity.realDownloadUrl
    // An invalid URL stops the download here.
    if (!plainUrl.validateDownloadUrl(context)) {
      return
    }

    // GameUtils performs the download, and the listener reports the state changes that follow.
    GameUtils.downloadGame(context, mDownloadEntity)

  }


  /**
   * 点击完成状态直接安装APK
   */
  private fun clickOStateComplete() {
    // Installing is blocked with an explanation when the ROM restricts installs and that
    // restriction is on.
    if (Navigator.isRestrictedRom() &&
        Navigator.isRestrictionEnabled() &&
        Navigator.isInstallRestricted(SLApp.context)
    ) {
      DialogUtils.showRestrictedRomDialog()
      return
    }

    // Zip downloads need extra steps: split APK packages go to the APK installer, and other zips
    // are unpacked first.
    if (mDownloadEntity.isZipFile) {
      //如果zip文件不存在了 则弹框提示重新下载
      if (!File(mDownloadEntity.path).exists()) {
        showApkFileNotExistDialog()
        return
      }

      // When DownloadManager reports the task active, the zip is not unpacked again; the
      // previously extracted APK at zipApkPath is installed, or the user is offered a new download
      // if it is gone.
      val gameDownloadId = mDownloadEntity.downloadId
      if (ZipFileUtil.isApksZip(File(mDownloadEntity.path))) {
        showCloseMIUIOptimizeDialog()
      } else if (DownloadManager.instance.isTaskActive(gameDownloadId)) {
        //并且生成的apk不存在 不安装
        if (File(mDownloadEntity.zipApkPath).exists()) {
          installApk(mDownloadEntity.zipApkPath.orEmpty(), url = mDownloadEntity.realDownloadUrl)
        } else {
          showApkFileNotExistDialog()
        }
      } else if (FileUtils2.hasEnoughSpace(File(mDownloadEntity.path).length())) {
        //解压需要所有文件访问权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
          // On Android 11 and later, without all-files access the user is sent to grant it, first
          // to this app's settings page and otherwise to the general list. Unpacking does not
          // start in this call, so a second click is needed.
          try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.data = Uri.parse(String.format("package:%s", context.packageName))
            context.startActivity(intent)
          } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
          }
        } else {
          // The button shows unzipping before the service starts; UnzipIntentService later reports
          // completion or failure through onEventBus.
          HeartbeatDownloadUtils.updateUnzip(this)

          UnzipIntentService.start(
            context,
            UnzipTask(
              mDownloadEntity.path,
              mDownloadEntity.title,
              gameDownloadId,
              mDownloadEntity.id,
              mDownloadEntity.package_name
            )
          )
        }
      } else {
        DialogUtils.showNotSpaceDialog(context)
      }
    } else if (mDownloadEntity.isApksFile) {
      // Split APK packages go to the APK installer, after the MIUI optimisation check.
      showCloseMIUIOptimizeDialog()
    } else {
      //检测apk文件是否存在 不存在则进行apk文件重新下载
      if (File(mDownloadEntity.path).exists()) {
        //打开已下载成功的apk 可覆盖安装升级
        installApk(mDownloadEntity.path, url = mDownloadEntity.realDownloadUrl)
      } else {
        showApkFileNotExistDialog()
      }
    }
  }

  /**
   * 展示安装包文件不存在弹框
   */
  private fun showApkFileNotExistDialog() {
    // The dialog is shown only when the view's own context is an Activity; otherwise the click
    // does nothing.
    if (context is Activity) {
      ConfirmDialog.newBuilder(context as Activity)
          .withMessage("游戏安装包不存在，是否重新下载？")
          .withOkClickListener {
            // The button resets to the download state before the download starts again.
            updateDownload()
            startDownload()
          }.show()
    }
  }


  /**
   * 开启MIUI优化弹框提示
   */
  private fun showCloseMIUIOptimizeDialog() {
    // On MIUI with optimisation enabled the user sees a dialog first, and installing continues
    // from its callback; the context cast requires an AppCompatActivity.
    if (MiuiUtils.isMiui() && AppInfo.isMiuiOptimizationOn()) {
      DialogUtils.showMiuiCheckDialog(context as AppCompatActivity) {
        installApks()
      }
    } else {
      installApks()
    }
  }


  /**
   * 开始安装APK
   *
   * @param path 路径
   * @param needInstall 是否需要再次安装走安装流程  可覆盖安装升级
   */
  private fun installApk(path: String, needInstall: Boolean = true, url: String?) {
    // An installed package is not installed directly: checkSignConflict compares signatures,
    // showing a preparing state at the start and restoring completed and enabling the button if it
    // fails.
    val gameId = mDownloadEntity.id
    if (AppUtils2.isAppInstalled(context, mDownloadEntity.package_name)) {
      //已安装 检查签名冲突
      mDownloadEntity.checkSignConflict(context, path,
          onStart = {
            //安装前回调
            HeartbeatDownloadUtils.updateGetSignWaitState(this, "准备中")
          },
          onFinish = {
            //安装失败回调
            HeartbeatDownloadUtils.updateCompleted(this)
            this@HeartbeatDownloadTextView.isEnabled = true
          }
      )
    } else {
      // For a package that is not installed, the system installer opens only when needInstall is
      // true, which is the default used by every caller here.
      if (needInstall) {
        AppUtils2.installApk(context, File(path), url, gameId)
      }
    }
  }

  /**
   * 展示多文件安装器
   */
  private fun installApks() {
    // One installer is created the first time and reused for later installs from this view.
    if (apksInstaller == null) {
      apksInstaller = ApksInstaller(context)
    }
    apksInstaller?.install(mDownloadEntity.path,
        mDownloadEntity.id)
  }

  private fun checkSign(
    downloadFileSign: String,
    path: String,
    url: String?
  ) {
  }

  private fun getApkSign(path: String) {
    Observable.create<String> { emitter -> emitter.onNext(FileUtils2.getApkSignature(context, mDownloadEntity.path)) }
        .compose(RxTransformers.ioTransformer())
        .subscribe(object : DefaultObserver<String>() {
          override fun onNext(downloadFileSign: String) {
            HeartbeatDownloadUtils.updateCompleted(this@HeartbeatDownloadTextView)
            isEnabled = true
            checkSign(downloadFileSign, path, mDownloadEntity.realDownloadUrl)
          }
        })
  }


  /**
   * 处理YY游戏以及其他游戏
   */
  private fun handleOther() {
    val gameDetail = mDownloadEntity
    if (gameDetail.isH5Game) {
      HeartbeatDownloadUtils.updateLaunchGame(this, "开始玩")
    } else if (gameDetail.isNotCopyright) {
      HeartbeatDownloadUtils.updateNoCopyright(this)
    } else if (gameDetail.checkInstall) {
      val localAppInfo = AppUtils2.getLocalAppInfo(mDownloadEntity.package_name)
      // A pending update wins over speed-up: an installed speed-up game whose local version needs
      // updating shows the update label.
      if (DownloadUtils.checkGameVersionNameNeedUpdate(localAppInfo, gameDetail)) {
        HeartbeatDownloadUtils.updateNormal(this, "更新")
      } else if (gameDetail.isSpeedUpGame && AppConstants.isSpeedUpEnabled()) {
        HeartbeatDownloadUtils.updateSpeedUpGame(this)
      } else {
        HeartbeatDownloadUtils.updateLaunchGame(this)
      }
    } else {
      // Reserved games that allow preloading show the preload download; otherwise the reservation
      // flag chooses between reserved and reserve.
      if (gameDetail.isYYGame) {
        if (gameDetail.canPreload) {
          HeartbeatDownloadUtils.updateNormal(this, "预下载")
        } else if (gameDetail.isYyGameSuccess) {
          HeartbeatDownloadUtils.updateYySuccess(this)
        } else {
          HeartbeatDownloadUtils.updateYyGame(this)
        }
      } else {
        updateDownload()
      }
    }
  }

  /**
   * 初始化状态
   */
  private fun initStatus(downloadEntity: DownloadEntity) {
    downloadEntity.apply {
      // initStatus turns the stored downloader status into the first button state for a newly
      // bound entity.
      val dId = downloadId
      val status = DownloadManager.instance.getDownloaderStatus(dId, path)
      LogUtils.d("initStatus", "initStatus start:${this.title}:status->${status.toInt()}")
      // Waiting tasks show the pending state with the byte counts already stored.
      if (status.toInt() == 1) {
        val sofar = DownloadManager.instance.getTaskProgress(dId)
        val total = DownloadManager.instance.getTaskTotalBytes(dId)
        HeartbeatDownloadUtils.updatePending(this@HeartbeatDownloadTextView, sofar, total)
      } else if (status.toInt() == 3 || status.toInt() == 2) {
        HeartbeatDownloadUtils.updateProgress(this@HeartbeatDownloadTextView,
            DownloadManager.instance.getTaskProgress(dId),
            DownloadManager.instance.getTaskTotalBytes(dId),
            serviceTotal = mDownloadEntity.fileTotalSize
        )
      } else if (status.toInt() == -3) {
        // A completed download that is still queued for unzipping shows the unzip state first.
        if (UnzipIntentService.isPending(dId)) {
          HeartbeatDownloadUtils.updateUnzip(this@HeartbeatDownloadTextView)
        } else {
          //如果 APP 存在
          if (package_name.isPackageInstalled() && File(path).exists()) {
            DownloadManager.instance.removeTask(dId, path)
            handleOther()
          } else {
            HeartbeatDownloadUtils.updateCompleted(this@HeartbeatDownloadTextView)
          }
        }
      } else if (status.toInt() == -2) {
        val sofar = DownloadManager.instance.getTaskProgress(dId)
        val total = DownloadManager.instance.getTaskTotalBytes(dId)
        HeartbeatDownloadUtils.updatePaused(this@HeartbeatDownloadTextView, sofar, total)
      } else {
        // Any other status, including no task at all, falls back to handleOther.
        handleOther()
      }
    }
  }

  /**
   * 显示YY游戏弹窗
   */
  private fun showYyGameDialog() {
    yyGame(false, "")
  }

  /**
   * 取消预约
   */
  private fun cancelYyGame() {
    // Without a bound mobile number the user is sent to binding instead of calling the server.
    if (UserManager.getInstance().user.mobile.isNotEmpty()) {
      ApiManager.instance.getUserService().prebookGame(mDownloadEntity.id)
          .compose(RxTransformers.ioTransformer())
          .compose(RxTransformers.mainTransformer())
          .subscribe(object : ProgressSubscriber<Any>() {
            override fun onCodeSuccess() {
              "已取消预约".toast()
              // On success the button returns to the reserve state and posts a YYEventData with
              // false so other subscribers can update.
              HeartbeatDownloadUtils.updateYyGame(this@HeartbeatDownloadTextView)

              mDownloadEntity.let { gameDetail ->
                EventBusUtils.postEvent(Event(27, YYEventData(gameDetail.id, false)))
              }
            }
          })
    } else {
      BindMobileActivity.start(context, false)
    }
  }

  /**
   * 预约游戏
   */
  private fun yyGame(isReceiveSms: Boolean, mobile: String) {
    // Reservation is delegated to CPSGameUtils, whose callback leads to yySuccess.
    CPSGameUtils.reserveGame(context, mDownloadEntity) { isSuccess ->
      yySuccess(isSuccess)
    }
  }

  /**
   * 预约成功
   */
  private fun yySuccess(isSuccess: Boolean) {
    // Shows the reserved state and posts a YYEventData with true.
    HeartbeatDownloadUtils.updateYySuccess(this)

    mDownloadEntity.let { gameDetail ->
      EventBusUtils.postEvent(Event(27, YYEventData(gameDetail.id, true)))
    }
  }


  /**
   * 打开游戏
   */
  private fun clickStateLaunchGame() {
    val gameDetail = mDownloadEntity
    if (gameDetail.isH5Game) {
      //H5游戏
      if (checkLogin()) {
        H5GameWebViewActivity.startGame(context,
            gameDetail.h5_url,
            gameDetail.title,
            gameDetail.thumb,
            gameDetail.sdk_game_id,
            gameDetail.sdk_client_key,
            orientation = gameDetail.screenOrientation)
      }
    } else {
      // Native games launch only if still installed; otherwise confirming the dialog resets the
      // button, and the download needs another click.
      if (AppUtils2.isAppInstalled(context, gameDetail.package_name)) {
        GameUtils.launchGame(
            context,
            gameDetail.id,
            gameDetail.package_name,
            gameDetail.game_open_tips)
      } else {
        // This cast requires the view's context to be an Activity.
        ConfirmDialog.newBuilder(context as Activity)
            .withMessage("当前游戏已卸载，是否重新下载？")
            .withOkClickListener { updateDownload() }.show()
      }
    }
  }

  /**
   * 点击 无版权 状态
   */
  private fun clickStateNoCopyright() {
    val gameId = mDownloadEntity.id
    // A game with an external address shows it in a dialog; otherwise the game's detail page
    // opens.
    if (mDownloadEntity.external_address.isNotEmpty()) {
      DialogUtils.showNoCopyrightDialog(context, mDownloadEntity.external_address)
    } else {
      GameDetailActivity.start(context, gameId)
    }
  }

  /**
   * Does the same as the install broadcast branch; it reads the lateinit entity, so it must be
   * called only after setGameDownloadEntity.
   */
  fun handlePackageInstall() {
    val gameDetail = mDownloadEntity
    HeartbeatDownloadUtils.updateLaunchGame(this)
    if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
      DownloadManager.instance.removeTask(
          gameDetail.downloadId, gameDetail.path)
      val gameUp = "${gameDetail.game_type}"
      StatisticReporter.reportGameDownload(gameDetail.id, gameUp)
    }
  }

  /**
   * 监听EventBus事件
   *
   * @param event 消息Event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventBus(event: Event<Any>) {
    // Events can arrive before an entity is bound.
    if (!this::mDownloadEntity.isInitialized) {
      return
    }
    if (event.isSetBtGameChannelEvent) {
      // BT channel events for this game show a waiting state when state is 0 and completed
      // otherwise.
      val bztChannelEntity = event.eventData as BtChannelEntity
      if (bztChannelEntity.gameId == mDownloadEntity.id) {
        if (bztChannelEntity.state == 0) {
          HeartbeatDownloadUtils.updateGetSignWaitState(this)
        } else {
          HeartbeatDownloadUtils.updateCompleted(this)
        }
      }
    } else if (event.isDeleteDownloadEvent) {
      //删除下载任务
      if (event.eventData is ArrayList<*>) {
        // When deleted downloads include this game's id, the state is read again from the
        // downloader.
        if ((event.eventData as ArrayList<*>).contains(mDownloadEntity.id)) {
          initStatus(mDownloadEntity)
        }
      }
    } else if (event.isUnzipEvent) {
      val unzipEventData = event.eventData as UnzipEventData
      when (unzipEventData.unzipState) {
        // START opens the progress dialog without checking the game id, using the names carried by
        // the event.
        UnzipEventData.UnzipState.START -> {
          //解压APP
          DialogUtils.showUnzipProgressDialog(context,
              unzipEventData.gameId,
              unzipEventData.gameName)
        }
        UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
          // Only the matching download returns to completed, but the error dialog appears whenever
          // the event asks for it.
          if (unzipEventData.downloadId == mDownloadEntity.downloadId) {
            HeartbeatDownloadUtils.updateCompleted(this)
          }
          if (unzipEventData.unzipState == UnzipEventData.UnzipState.ERROR
              && unzipEventData.showUnzipErrorDialog) {
            //如果解压失败的话 出现弹框提示
            DialogUtils.showUnzipErrorDialog(context)
          }
        }
        else -> {
        }
      }
    } else {
      if (event.isLogout) {
        // On logout, a reservation is cleared only for a reserved game without an apk_url, which
        // goes back to the reserve state.
        if (mDownloadEntity.isYyGameSuccess
            && mDownloadEntity.isYYGame
            && mDownloadEntity.apk_url.isEmpty()) {
          HeartbeatDownloadUtils.updateYyGame(this)
          mDownloadEntity.setYyGame(false)
        }
      } else {
        if (event.isUnzipEvent) {
          //正在解压中
          DialogUtils.showUnzipProgressDialog(context,
              mDownloadEntity.id,
              mDownloadEntity.title)
        } else {
          if (event.isYyGameEvent) {
            //预约状态变化
            val yyEventData: YYEventData = event.eventData as YYEventData
            val gameId = yyEventData.gameId
            val isYY = yyEventData.isYY
            // Reservation changes apply only to the matching game; both the button and the entity
            // flag follow the new value.
            if (mDownloadEntity.id == gameId) {
              if (isYY) {
                HeartbeatDownloadUtils.updateYySuccess(this)
              } else {
                HeartbeatDownloadUtils.updateYyGame(this)
              }
              mDownloadEntity.setYyGame(isYY)
            }
          }
        }
      }
    }
  }

  /**
   * 绑定下载数据
   *
   * @param downloadEntity 下载数据
   */
  fun setGameDownloadEntity(downloadEntity: DownloadEntity) {
    // The real-name flag and the entity are stored before initStatus, because the state code reads
    // both.
    mIsNeedRealName = downloadEntity.isNeedRealName
    this.mDownloadEntity = downloadEntity
    initStatus(downloadEntity)
  }


  companion object {
    const val STYLE_STROKE = 0
    const val STYLE_FILL = 1

    //正常
    const val STATE_NORMAL = 0

    //进度
    const val STATE_PROGRESS = 1

    //暂停
    const val STATE_PAUSE = 2

    //完成
    const val STATE_COMPLETED = 3

    //启动、开始玩
    const val STATE_LAUNCH_GAME = 4

    //预约
    const val STATE_YY_GAME = 5

    //解压APP
    const val STATE_UNZIP = 6

    //签名错误
    const val STATE_SIGN_ERROR = 7

    //已预约
    const val STATE_YY_SUCCESS = 8

    //无版权
    const val STATE_NO_COPYRIGHT = 9

    //更新签名错误
    const val STATE_UPDATE_SIGN_ERROR = 10

    //多文件安装
    const val STATE_INSTALLING_APKS = 11

    //加速游戏
    const val STATE_SPEED_UP = 12

    /**
     * Key in repeatEventSet that limits download error reports to one per view.
     */
    private const val EVENT_REPORT_DOWNLOAD_ERROR = 1
  }
}
