/*
 * A circular download button for a game that draws the game's current download state and turns
 * taps into the matching action. The states are not downloaded, reservable, downloading with a
 * percent label, paused, ready to install, and installed. setGameEntity stores the entity and
 * picks a starting status from the installed check, the reservation flag and the DownloadManager
 * task. After that, the DownloadManager updater and the package-added receiver take over; both are
 * registered only while the view is attached, and they rewrite mCurrentStatus, max, progress and
 * mPercentText and then post a redraw. onLayout computes the ring geometry that every draw routine
 * uses, while onDraw and onClick both branch on the same mCurrentStatus byte.
 */
package com.lorvivik.mwzs.ui.witget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.validateDownloadUrl
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.VideoEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.addTextWatcher
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast as showToastMessage
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity
import com.lorvivik.mwzs.ui.witget.download.yygame.YyGameDownloadTextView
import com.lorvivik.mwzs.utils.AppInitializer
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.PackageUtils

import java.io.File
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.NumberFormat

/**
 * A custom View that is its own click listener, so a tap anywhere on it goes to onClick.
 */
class DownloadProgressBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnClickListener {

  /**
   * 当前进度
   */
  var progress: Long = 0
    set(value) {
      // A negative value throws; a value above max is clamped to max. For example, with max = 100,
      // setting 150 stores 100 and the second check is skipped.
      if (value < 0) {
        throw IllegalArgumentException("progress not less than 0")
      }
      // Because the value is clamped to the current max, callers must set max before progress, or
      // a larger new progress would be cut to the old max.
      if (value > max) {
        field = max
      }
      if (value <= max) {
        field = value
      }
    }

  /**
   * 圆环画笔
   */
  private val circlePaint: Paint by lazy {

    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  /**
   * 设置划线进度条最大数值
   */
  var max: Long = -1
    set(value) {
      // Only negative values are rejected; the initial -1 is the backing default and never passes
      // through this setter.
      if (value < 0) {
        throw IllegalArgumentException("max not less than 0")
      }

      field = value
    }
  /**
   * 文字画笔
   */
  private val mTextPaint: Paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }
  /**
   * 文字内容
   */
  private var mPercentText = "0.0%"
  /**
   * 圆环的外接矩形
   */
  private val mRectF: RectF by lazy {
    RectF()
  }

  /**
   * The center and ring radius are recomputed in onLayout and are zero until the first layout
   * pass.
   */
  private var mViewCenterX: Int = 0
  private var mViewCenterY: Int = 0
  private var mRingRadius: Int = 0
  /**
   * 圆环的背景色
   */
  private var roundColor: Int = 0
  /**
   * 圆环的宽度
   */
  private var ringWidth: Float = 0.toFloat()
  /**
   * 进度条的颜色
   */
  private var progressColor: Int = 0
  /**
   * 进度条的宽度
   */
  private var progressWidth: Float = 0.toFloat()
  /**
   * 圆环的起始角度
   */
  private var startAngle: Int = 0
  /**
   * 字体的颜色
   */
  private var mTextColor: Int = 0
  /**
   * 字体大小
   */
  private var mTextSize: Float = 0.toFloat()
  /**
   * 当前下载状态 的中转变量
   */
  private var mCurrentStatus: Byte = 0

  /**
   * Stays null until setGameEntity is called; the updater, the receiver and onClick all do nothing
   * while it is null.
   */
  private var mVideoEntity: VideoEntity? = null
  /**
   * Added to DownloadManager in onAttachedToWindow and removed in onDetachedFromWindow.
   */
  private val mDownloadListener: DownloadManager.DownloadUpdater
  private val mInstallReceive: BroadcastReceiver


  /**
   * Each bitmap is decoded from resources the first time its state is drawn, not at construction.
   */
  private val pauseBitmap: Bitmap by lazy {
    BitmapFactory.decodeResource(context.resources, R.drawable.ic_download_pb_paused)
  }

  private val invalidBitmap: Bitmap by lazy {
    BitmapFactory.decodeResource(context.resources, R.drawable.ic_download_pb_nor)
  }

  private val yyBitmap: Bitmap by lazy {
    BitmapFactory.decodeResource(context.resources, R.drawable.ic_download_pb_yy)
  }


  /**
   * Reads the styled attributes, falling back to white, the pause color, 1.5dp strokes, a start
   * angle of -90 and 10dp text.
   */
  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar)

    //获取自定义属性和默认值
    roundColor = array.getColor(R.styleable.DownloadProgressBar_rpb_ring_bg_color,
        ContextCompat.getColor(context, R.color.white))
    ringWidth = array.getDimension(R.styleable.DownloadProgressBar_rpb_ring_width, dp2pxWithoutContext(1.5f).toFloat())
    progressColor = array.getColor(R.styleable.DownloadProgressBar_rpb_progress_color,
        ContextCompat.getColor(context, R.color.btn_download_pause
        ))
    progressWidth = array.getDimension(R.styleable.DownloadProgressBar_rpb_progress_width,
        dp2pxWithoutContext(1.5f).toFloat())
    // Canvas angles run clockwise from the 3 o'clock position, so the default -90 starts the arc
    // at the top of the ring.
    startAngle = array.getInt(R.styleable.DownloadProgressBar_rpb_start_angle, -90)

    mTextColor = array.getColor(R.styleable.DownloadProgressBar_rpb_text_color,
        ContextCompat.getColor(context, R.color.white))
    mTextSize = array.getDimension(R.styleable.DownloadProgressBar_rpb_text_size,
        dp2pxWithoutContext(10f).toFloat())

    // Both paints are configured after the array is recycled, because initTextPaint reads
    // mTextColor and mTextSize, which were copied out above.
    array.recycle()

    initTextPaint()
    initCirclePaint()

    setOnClickListener(this)


    // Receives every status change that DownloadManager reports; the task id check keeps only
    // events for this entity's download.
    mDownloadListener = object : DownloadManager.DownloadUpdater {
      override fun update(status: Byte, task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int, e: Throwable?) {

        LogUtils.info(TAG, "downloadListener:$status")

        mVideoEntity?.let {

          // A null downloadId never matches, so a view without an id ignores all updates.
          if (!checkTask(task, it.downloadId)) {
            return
          }

          //出错时显示为暂停状态
          mCurrentStatus = when (status) {
            // Errors are shown as paused so a tap resumes the download. updateError below runs
            // after this line and may still reset the status to INVALID_STATUS.
            FileDownloadStatus.error -> FileDownloadStatus.paused
            else -> status
          }

          // Other statuses, such as completed, change only mCurrentStatus; max and progress keep
          // their last values.
          when (status) {
            FileDownloadStatus.progress, FileDownloadStatus.pending, FileDownloadStatus.started, FileDownloadStatus.connected -> updateProgress(task)
            FileDownloadStatus.error -> updateError(task, e)
          }

          // postInvalidate is used because it may be called from any thread, unlike invalidate.
          postInvalidate()
        }

      }

      // A total of -1 means the size is unknown, so the entity's fileTotalSize is used instead.
      // For example, cur = 50 and total = 200 gives max = 200, a label of "25.0%" and progress =
      // 50.
      private fun updateProgress(task: BaseDownloadTask) {
        var cur = task.largeFileSoFarBytes
        var total = task.largeFileTotalBytes
        if (total == -1L) {
          total = mVideoEntity?.fileTotalSize ?: 0
        }

        // When cur is larger than total (for example, total falls back to 0 while cur = 10), max
        // and progress are both set to 1. drawProgress treats max == 1 as the signal to show the
        // waiting-to-install label.
        if (cur > total) {
          max = 1L
          progress = 1L
        } else {
          max = total
          setPercentText(cur, total)
          progress = cur
        }
      }

      private fun checkTask(task: BaseDownloadTask?, integer: Int?): Boolean {
        return integer != null && task?.id == integer
      }

      // Handles errors in this order: out of space, then (when the network is usable) 404, a
      // malformed URL, socket timeout or abort, and anything else; otherwise it pauses with a
      // network toast.
      private fun updateError(task: BaseDownloadTask, e: Throwable?) {
        // An FileDownloadOutOfSpaceException error with this view's activity on top shows the out-of-space dialog and resets
        // the view to not downloaded.
        if (e is FileDownloadOutOfSpaceException && CommonUtils.instance.isTopActivity(context)) {
          DialogUtils.showOutOfSpaceDialog(context)
          updateNormal()
        } else if (context.isNetworkAvailable() && e !is UnknownHostException) {

          // A 404 is detected only by the text of the exception message. The task and its partial
          // file are cleared so the next tap starts fresh.
          if (e is FileDownloadHttpException && e.message?.contains("404") == true) {
            "下载失败，请稍后重试".showToastMessage()
            FileDownloader.getImpl().clear(task.id, task.path)
            DownloadManager.instance.removeTask(task.id, task.path)
            updateNormal()
          } else if (e is MalformedURLException) {
            "下载链接失效，请在游戏详情中反馈给我们喔~".showToastMessage()
            FileDownloader.getImpl().clear(task.id, task.path)
            DownloadManager.instance.removeTask(task.id, task.path)
            updateNormal()
          } else if (e is SocketTimeoutException || e is SocketException && e.message?.contains("Software caused connection abort") == true) {
            mVideoEntity?.let {
              startDownload(it)
            }
          } else {
            // Any other error while online shows the error dialog and keeps the paused state set
            // in update.
            DialogUtils.showDownloadErrorDialog(context)
            updatePaused(task)
          }
        } else {
          // Reached when there is no network or the host cannot be resolved.
          updatePaused(task)
          "网络状态不佳，请稍候重试".showToastMessage()
        }

      }

      // Uses the same max/progress computation as updateProgress so the paused ring shows how far
      // the download got; it does not change the status itself.
      private fun updatePaused(task: BaseDownloadTask) {
        var cur = task.largeFileSoFarBytes
        var total = task.largeFileTotalBytes
        if (total == -1L) {
          total = mVideoEntity?.fileTotalSize ?: 0
        }

        if (cur > total) {
          max = 1L
          progress = 1L
        } else {
          max = total
          setPercentText(cur, total)
          progress = cur
        }
      }

      /**
       * 重置到未下载状态
       */
      private fun updateNormal() {
        // Draws the not-downloaded icon on the next redraw, so a tap calls startDownload again.
        mCurrentStatus = FileDownloadStatus.INVALID_STATUS
      }

      private fun updateCompleted(task: BaseDownloadTask) {
      }

    }

    // Watches package installs so the button switches to launch as soon as this game's package is
    // added.
    mInstallReceive = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
          val installDataString = intent.dataString

          mVideoEntity?.let {
            // The intent data has the form "package:<name>", so the prefix is removed before
            // comparing with package_name; null data compares as an empty string.
            if ((installDataString?.replace("package:", "") ?: "") == mVideoEntity?.package_name) {

              // Reporting the download and removing the task happen here only when no MainActivity
              // is on the activity stack.
              if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
                //游戏安装成功之后进行统计
                StatisticReporter.reportGameDownload(it.id, it.game_type.toString())
                //清除游戏下载信息
                DownloadManager.instance.removeTask(it.downloadId, it.path)
              }

              mCurrentStatus = STATUS_LAUNCH
              postInvalidate()

            }
          }


        }

      }
    }
  }

  /**
   * The priority is: installed means launch; a reservable game with no apk_url means the
   * reservation icon; otherwise the status comes from the DownloadManager task.
   */
  private fun initStatus(gameEntity: VideoEntity) {

    mCurrentStatus = when {
      //判断app是否已经安装
      PackageUtils.isAppInstalled(context, gameEntity.package_name) -> STATUS_LAUNCH
      gameEntity.isYYGame && gameEntity.apk_url.isEmpty() -> STATUS_YY
      else -> DownloadManager.instance.getTaskStatus(gameEntity.downloadId)
    }

    // Only these four statuses restore saved progress; connected and completed are left with the
    // current max and progress.
    if (mCurrentStatus == FileDownloadStatus.progress || mCurrentStatus == FileDownloadStatus.pending
        || mCurrentStatus == FileDownloadStatus.started || mCurrentStatus == FileDownloadStatus.paused) {
      val cur = DownloadManager.instance.getTaskProgress(gameEntity.downloadId) //这样才能动态获得当前的下载的进度。
      val total = DownloadManager.instance.getTaskTotalBytes(gameEntity.downloadId)
      // mVideoEntity has already been set to gameEntity by setGameEntity, so this uses that
      // entity's fileTotalSize.
      if (total == -1L) {
        max = mVideoEntity?.fileTotalSize ?: 0
      } else {
        max = total
      }
      // Receives max rather than total, so the label uses the same fallback size as the ring.
      setPercentText(cur, max)
      progress = cur
    }
    postInvalidate()
  }

  /**
   * 初始化文字画笔的一些设置
   */
  private fun initTextPaint() {
    mTextPaint.isAntiAlias = true //防止边缘的锯齿
    mTextPaint.style = Paint.Style.FILL //设置样式（这里是实心）
    mTextPaint.textAlign = Paint.Align.CENTER
    // Paint.Align.LEFT 表示字体坐标点在左侧
    // Paint.Align.CENTER 表示字体坐标点在字体区域水平中间
    // Paint.Align.RIGHT 表示字体坐标点在字体区域右侧
    mTextPaint.color = mTextColor //字体颜色

    mTextPaint.textSize = mTextSize //字体大小
  }

  /**
   * 初始化画圆画笔的一些设置
   */
  private fun initCirclePaint() {
    circlePaint.isAntiAlias = true //防止边缘的锯齿
    circlePaint.style = Paint.Style.STROKE //设置样式（这里是空心）
  }

  /**
   * Registration here is paired with removal in onDetachedFromWindow, so each attach registers the
   * listener and receiver once and each detach undoes it.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    DownloadManager.instance.addUpdater(mDownloadListener)
    PackageReceiverRegistrar.registerPackageReceiver(context, mInstallReceive)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    DownloadManager.instance.removeUpdater(mDownloadListener)
    PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallReceive)
  }


  /**
   * 根据分子和分母获取百分比(0%-100%)
   *
   * @param num 分子
   * @param total 分母
   *
   * @return percent
   */
  private fun getPercent(num: Long, total: Long): String {
    // A locale percent format multiplies the ratio by 100. Raising the minimum fraction digits to
    // 1 also raises the maximum to 1, so 1/3 gives "33.3%". Callers guarantee that total is not 0.
    val percentInstance = NumberFormat.getPercentInstance()
    percentInstance.minimumFractionDigits = 1
    val format = percentInstance.format(num.toFloat() / total.toFloat().toDouble())
    return format
  }

  /**
   * The radius comes from the width only and is inset by half the ring stroke so the stroke stays
   * inside the view. With a width of 100 and a ringWidth of 4, the center is 50, the radius is 48
   * and the rect spans 2 to 98.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    mViewCenterX = measuredWidth / 2 // 获取圆心的x坐标
    mViewCenterY = measuredHeight / 2
    mRingRadius = (mViewCenterX - ringWidth / 2).toInt() // 圆环的半径


    mRectF.set(mViewCenterX - mRingRadius.toFloat(), mViewCenterY - mRingRadius.toFloat(), mViewCenterX + mRingRadius.toFloat(), mViewCenterY + mRingRadius.toFloat()) // 圆环的外接矩形
  }

  /**
   * A status with no branch here, such as error or warn, draws nothing.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    when (mCurrentStatus) {
      FileDownloadStatus.INVALID_STATUS -> drawInvalidStatus(canvas)
      STATUS_YY -> drawYyStatus(canvas)
      FileDownloadStatus.completed -> drawCompleted(canvas, "安装")
      STATUS_LAUNCH -> drawCompleted(canvas, "启动")
      FileDownloadStatus.paused -> drawPaused(canvas)

      FileDownloadStatus.pending, FileDownloadStatus.connected, FileDownloadStatus.progress, FileDownloadStatus.started -> drawProgress(canvas)
    }

  }

  /**
   * Centers the bitmap on the ring rect; the half-size uses integer division, so an odd size
   * shifts it by half a pixel.
   */
  private fun drawYyStatus(canvas: Canvas) {
    canvas.drawBitmap(yyBitmap, mRectF.centerX() - yyBitmap.width / 2,
        mRectF.centerY() - yyBitmap.height / 2, null)
  }

  private fun drawInvalidStatus(canvas: Canvas) {
    canvas.drawBitmap(invalidBitmap, mRectF.centerX() - invalidBitmap.width / 2,
        mRectF.centerY() - invalidBitmap.height / 2, null)
  }

  /**
   * The ring background is drawn first, then the progress arc over it. The sweep is computed in
   * Long integer math: progress 50 of max 200 gives 90 degrees.
   */
  private fun drawPaused(canvas: Canvas) {
    circlePaint.strokeWidth = ringWidth
    circlePaint.color = roundColor
    canvas.drawCircle(mViewCenterX.toFloat(), mViewCenterY.toFloat(), mRingRadius.toFloat(), circlePaint)


    //画次圆弧，主要用于当有加载进度时，将白色的圆覆盖

    if (max != 0L) {
      canvas.save()
      circlePaint.strokeWidth = progressWidth //设置圆环的宽度
      circlePaint.color = progressColor  //设置进度条颜色
      val currentProgress = 360 * progress / max //当前进度
      canvas.drawArc(mRectF, startAngle.toFloat(), currentProgress.toFloat(), false, circlePaint)
    }

    canvas.drawBitmap(pauseBitmap, mRectF.centerX() - pauseBitmap.width / 2,
        mRectF.centerY() - pauseBitmap.height / 2, null)
  }

  /**
   * Same ring as the paused state, with a centered percent label instead of the pause icon; no arc
   * is drawn at 0 progress.
   */
  private fun drawProgress(canvas: Canvas) {
    circlePaint.strokeWidth = ringWidth
    circlePaint.color = roundColor
    canvas.drawCircle(mViewCenterX.toFloat(), mViewCenterY.toFloat(), mRingRadius.toFloat(), circlePaint)


    //画次圆弧，主要用于当有加载进度时，将白色的圆覆盖

    if (max != 0L && progress != 0L) {
      canvas.save()
      circlePaint.strokeWidth = progressWidth //设置圆环的宽度
      circlePaint.color = progressColor  //设置进度条颜色
      val currentProgress = 360 * progress / max //当前进度
      canvas.drawArc(mRectF, startAngle.toFloat(), currentProgress.toFloat(), false, circlePaint)
    }


    // 字体的绘制
    val fontMetrics = mTextPaint.fontMetrics
    val top = fontMetrics.top//为基线到字体上边框的距离,即上图中的top
    val bottom = fontMetrics.bottom//为基线到字体下边框的距离,即上图中的bottom

    // top is negative and bottom is positive, so subtracting their half-sum centers the text box
    // vertically. For example, top = -12 and bottom = 3 gives a baseline at centerY + 4.5.
    val baseLineY = (mRectF.centerY() - top / 2 - bottom / 2).toInt()//基线中间点的y轴计算公式

    // The max == 1 marker from the updater replaces the stored label and colors it like the
    // progress arc; a later setPercentText call restores a percentage.
    if (max == 1L) {
      mPercentText = "待安装"
      mTextPaint.color = progressColor //字体颜色
    } else {
      mTextPaint.color = mTextColor //字体颜色
    }
    canvas.drawText(mPercentText, mRectF.centerX(), baseLineY.toFloat(), mTextPaint)//绘制文字
  }

  /**
   * Draws a full ring and the label in the progress color; it is used for both the install and
   * launch states.
   */
  private fun drawCompleted(canvas: Canvas, text: String) {
    circlePaint.strokeWidth = ringWidth
    circlePaint.color = progressColor
    mTextPaint.color = progressColor

    canvas.drawCircle(mViewCenterX.toFloat(), mViewCenterY.toFloat(), mRingRadius.toFloat(), circlePaint)

    // 字体的绘制
    val fontMetrics = mTextPaint.fontMetrics
    val top = fontMetrics.top//为基线到字体上边框的距离,即上图中的top
    val bottom = fontMetrics.bottom//为基线到字体下边框的距离,即上图中的bottom

    val baseLineY = (mRectF.centerY() - top / 2 - bottom / 2).toInt()//基线中间点的y轴计算公式

    canvas.drawText(text, mRectF.centerX(), baseLineY.toFloat(), mTextPaint)//绘制文字

  }

  /**
   * 设置百分比值
   */
  private fun setPercentText(cur: Long, total: Long) {
    // A zero numerator or denominator yields "0.0%" directly, which also keeps getPercent from
    // dividing by zero.
    mPercentText = if (cur != 0L && total != 0L) {
      getPercent(cur, total)
    } else {
      "0.0%"
    }
  }

  /**
   * The public entry point: the view does nothing on taps or updates until this has been called.
   */
  fun setGameEntity(gameItemEntity: VideoEntity) {
    mVideoEntity = gameItemEntity
    initStatus(gameItemEntity)
  }

  /**
   * Dispatches on the same status that onDraw uses, so the action always matches what is drawn.
   */
  override fun onClick(v: View?) {

    LogUtils.info(TAG, "onClick:$mCurrentStatus")
    mVideoEntity?.let { mVideoEntity ->

      when (mCurrentStatus) {

        //启动
        STATUS_LAUNCH -> {
          GameUtils.launchGame(context, mVideoEntity.game_id, mVideoEntity.package_name, mVideoEntity.game_open_tips)
        }
        //开始下载
        FileDownloadStatus.INVALID_STATUS -> {
          startDownload(mVideoEntity)
        }
        //正在下载
        FileDownloadStatus.progress, FileDownloadStatus.started, FileDownloadStatus.pending, FileDownloadStatus.connected -> {
          // Tapping during a download calls pauseDownload. The new state arrives later through
          // the updater, not here.
          AppInitializer.pauseDownload(mVideoEntity.downloadId)
        }
        //暂停了，继续下载
        FileDownloadStatus.paused -> {
          continueDownload(mVideoEntity)
        }
        //安装
        FileDownloadStatus.completed -> {
          installApk(mVideoEntity)
        }
        //预约
        STATUS_YY -> {
          if (mVideoEntity.isYYGameSuccess()) {
            cancelYyGame()
          } else {
            showYYDialog()
          }

        }

      }
    }
  }

  /**
   * 取消预约
   */
  private fun cancelYyGame() {
    // On success it posts a YY_GAME_EVENT with false, shows a toast and clears the entity's
    // reservation flag.
    ApiManager.instance.gameApi
        .cancelAppointment(mVideoEntity!!.game_id)
        .compose(RxTransformers.io_main())
        .compose(RxTransformers.applyErrorTransformerTwo())
        .subscribe(object : ProgressSubscriber<Any>() {
          override fun onCodeSuccess() {
            EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(mVideoEntity!!.game_id, false)))
            "已取消预约".showToastMessage()
            mVideoEntity!!.setYyGame(false)
          }
        })
  }

  /**
   * A user who is not logged in goes to login; a user without a mobile number goes to mobile
   * binding. The dialog needs the view's context to be an Activity because of the cast.
   */
  private fun showYYDialog() {
    if (UserManager.instance.isLogin) {
      if (UserManager.instance.user.mobile.isNotEmpty()) {
        CustomDialog.Builder(context as Activity)
            .withLayoutId(R.layout.dialog_game_yy)
            .withThemeResId(R.style.dialog_bg_transparent)
            .withWidthRatio(0.8f)
            .withInflateListener(object : CustomDialog.OnInflateListener {
              override fun inflate(dialog: DialogInterface, view: View) {
                // The spacer and the download button appear only when the game already has an
                // apk_url.
                view.findViewById<View>(R.id.view_place).setVisibleOrGone(mVideoEntity!!.apk_url.isNotEmpty())
                view.findViewById<YyGameDownloadTextView>(R.id.btn_download).setVisibleOrGone(mVideoEntity!!.apk_url.isNotEmpty())
                if (mVideoEntity!!.apk_url.isNotEmpty()) {
                  view.findViewById<YyGameDownloadTextView>(R.id.btn_download).setGameDownloadEntity(mVideoEntity!!)
                }

                view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
                  dialog.dismiss()
                }

                view.findViewById<TextView>(R.id.tv_mobile).text = "预约手机号："
                view.findViewById<REditText>(R.id.et_mobile).setText(UserManager.instance.user.mobile)
                view.findViewById<REditText>(R.id.et_mobile).setFocusable(true)// 设置输入框可聚集
                view.findViewById<REditText>(R.id.et_mobile).setFocusableInTouchMode(true)// 设置触摸聚焦
                view.findViewById<REditText>(R.id.et_mobile).requestFocus() //请求焦点
                // Places the cursor after the prefilled mobile number.
                view.findViewById<REditText>(R.id.et_mobile).setSelection(view.findViewById<REditText>(R.id.et_mobile).length())
                // With SMS checked, OK is enabled only at exactly 11 characters. Unchecked, it is
                // always enabled.
                view.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
                  if (!isChecked) {
                    view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                  } else {
                    view.findViewById<RTextView>(R.id.tv_ok).isEnabled = view.findViewById<REditText>(R.id.et_mobile).length() == 11
                  }
                }

                view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                  val isChecked = view.findViewById<CheckBox>(R.id.checkbox).isChecked
                  dialog.dismiss()
                  // The mobile number is sent only when the SMS checkbox is checked; otherwise an
                  // empty string is sent.
                  val mobile = if (isChecked) view.findViewById<REditText>(R.id.et_mobile).text.toString().trim() else ""
                  yyGame(isChecked, mobile)
                }

                // Applies the same 11-character rule as the checkbox listener whenever the text
                // changes.
                view.findViewById<REditText>(R.id.et_mobile).addTextWatcher {
                  afterTextChanged {
                    val isChecked = view.findViewById<CheckBox>(R.id.checkbox).isChecked
                    if (isChecked) {
                      view.findViewById<RTextView>(R.id.tv_ok).isEnabled = it?.length == 11
                    } else {
                      view.findViewById<RTextView>(R.id.tv_ok).isEnabled = true
                    }
                  }
                }
              }
            })
            .show()
      } else {
        BindMobileActivity.start(context, false)
      }

    } else {
      LoginByMobileActivity.launchWithOptions(context)
    }


  }

  /**
   * Installs only if the downloaded file is still at gameEntity.path; otherwise it offers to
   * download again.
   */
  private fun installApk(gameEntity: GameItemEntity) {
    if (File(gameEntity.path).exists()) {
      PackageUtils.installGameApk(context, File(gameEntity.path), gameEntity.realDownloadUrl, gameEntity.id)
    } else {
      showApkFileNotExistsDialog(gameEntity)
    }
  }

  private fun continueDownload(gameEntity: GameItemEntity) {
    if (!gameEntity.apk_url.validateDownloadUrl(context)) {
      return
    }
    GameUtils.startGameDownload(context, gameEntity)

  }

  private fun showApkFileNotExistsDialog(item: GameItemEntity) {
    ConfirmDialog.newBuilder(context as Activity)
        .withMessage("安装包不存在，是否重新下载？")
        .withOkText("重新下载")
        .withOkClickListener {
          // Resets the view to not downloaded and redraws before starting the new download.
          mCurrentStatus = FileDownloadStatus.INVALID_STATUS
          postInvalidate()
          startDownload(item)
        }
        .show()
  }

  /**
   * 预约游戏
   */
  private fun yyGame(isReceiveSms: Boolean, mobile: String) {
    // The SMS flag is sent as "1" or "0". On success it posts a YY_GAME_EVENT with true and sets
    // the reservation flag on the entity.
    ApiManager.instance.gameApi
        .reserveGame(mVideoEntity!!.game_id, if (isReceiveSms) "1" else "0", mobile)
        .compose(RxTransformers.io_main())
        .compose(RxTransformers.applyErrorTransformerTwo())
        .subscribe(object : ProgressSubscriber<Any>() {
          override fun onCodeSuccess() {
            EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(mVideoEntity!!.game_id, true)))
            context.getString(R.string.toast_yy_success).showToastMessage()
            mVideoEntity!!.setYyGame(true)
          }
        })
  }

  /**
   * 开始下载
   */
  private fun startDownload(gameEntity: GameItemEntity) {
    //防沉迷（实名认证）检查未通过时不下载
    if (AntiAddictionManager.checkAntiAddicted(showDialog = gameEntity.isNeedRealName)) {
      // Stops here when the anti-addiction check reports a block; the dialog is shown only for
      // games that need a real name.
      return
    }

    // Also stops when the download URL fails validation.
    if (!gameEntity.apk_url.validateDownloadUrl(context)) {
      return
    }

    GameUtils.startGameDownload(context, null, gameEntity)
  }

  companion object {

    private const val TAG = "DownloadProgressBar"

    /**
     * 已安装，可启动
     */
    private const val STATUS_LAUNCH: Byte = 10


    /**
     * Custom codes stored in the same byte as the FileDownloadStatus values. If one equaled a
     * FileDownloadStatus constant, the earlier branch in onDraw and onClick would catch it
     * instead.
     */
    private const val STATUS_YY: Byte = 11
    private const val STATUS_YY_SUCCESS: Byte = 12
  }
}
