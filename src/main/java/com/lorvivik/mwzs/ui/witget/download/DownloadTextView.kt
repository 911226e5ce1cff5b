/*
 * Shows one game's download lifecycle as a rounded button. It paints a background, border and
 * label chosen by the current state and progress, and turns each tap into the action that state
 * calls for. setGameDownloadEntity binds a DownloadEntity, and initStatus reads the downloader's
 * stored status to pick the opening state through DownloadUtils. While the view is attached, a
 * DownloadManager updater, EventBus events and package add/remove broadcasts keep moving that
 * state, and onDraw repaints from mState, mProgress and mCurrentText. Until an entity is bound,
 * isInitialized guards make clicks, downloader updates, broadcasts and bus events do nothing.
 */
package com.lorvivik.mwzs.ui.witget.download

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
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
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.RealNameUtils
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.common.isMobileNetwork
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isWifiConnected
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.ext.showToast as showErrorToast
import com.lorvivik.mwzs.common.validateDownloadUrl
import com.lorvivik.mwzs.db.AppDatabase
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.BtChannelEntity
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.LocalAppInfo
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.ensureLoggedIn as checkLogin
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.isPackageInstalled
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.subscribeOnIo
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.apks.ApksInstaller
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.game.h5.H5GameWebViewActivity
import com.lorvivik.mwzs.ui.game.service.UnzipIntentService
import com.lorvivik.mwzs.ui.game.service.UnzipTask
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.dialog.CustomBottomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CalendarReminderHelper
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.Navigator
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ZipFileUtil
import com.lorvivik.mwzs.utils.miui.MiuiOptimizeUtils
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
 * 游戏下载按钮，根据下载状态绘制背景、进度和文字
 */
open class DownloadTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Keys of one-shot events this view has already fired. Only EVENT_REPORT_DOWNLOAD_ERROR is
     * ever added and nothing removes it. A download error is therefore reported to the server at
     * most once per view instance, however many error callbacks arrive.
     */
    private val repeatEventSet: CopyOnWriteArraySet<Int> by lazy {
        CopyOnWriteArraySet<Int>()
    }

    /**
     * Created on the first apks install and reused after that. installApks casts the view's
     * context to AppCompatActivity when it creates this.
     */
    private var apksInstaller: ApksInstaller? = null

    /**
     * The bound game. It is lateinit, so onClick, the downloader updater, the package receiver and
     * onEventBus each check isInitialized and return early until setGameDownloadEntity has run.
     */
    lateinit var mEntity: DownloadEntity

    /**
     * Bytes downloaded so far. setProgress feeds it and instance-state restore brings it back. It
     * stays at -1 until the first progress report.
     */
    private var mProgress: Long = -1L
    /**
     * 下载进度背景色
     */
    private var mLoadingBgColor: Int = 0

    /**
     * Button states. The values run from 0 to 10 and then 12. onClick, drawBackground, drawBorder
     * and drawText all branch on them, so a new state needs a case in each.
     */
    companion object {

        /**
         * Key stored in repeatEventSet to mark that a download error has already been reported.
         */
        private const val EVENT_REPORT_DOWNLOAD_ERROR = 1

        /**
         * 正常状态，等待下载
         */
        const val STATE_NORMAL = 0
        /**
         * 下载中
         */
        const val STATE_PROGRESS = 1
        /**
         * 暂停中
         */
        const val STATE_PAUSE = 2
        /**
         * 下载完成
         */
        const val STATE_COMPLETED = 3
        /**
         * 打开/安装等，启动游戏，安装游戏
         */
        const val STATE_LAUNCH_GAME = 4
        /**
         * 预约
         */
        const val STATE_YY_GAME = 5
        /**
         * 解压中
         */
        const val STATE_UNZIP = 6
        /**
         * 签名错误
         */
        @Deprecated(message = "不再校验MOD签名")
        const val STATE_SIGN_ERROR = 7
        /**
         * 已预约，点击取消预约
         */
        const val STATE_YY_SUCCESS = 8
        /**
         * 暂无版权
         */
        const val STATE_NO_COPYRIGHT = 9
        /**
         * 等待转换签名
         */
        const val STATE_UPDATE_SIGN_ERROR = 10
        /**
         * 加速
         */
        const val STATE_SPEED_UP = 12
    }

    /**
     * 下载任务状态
     */
    private var mState = STATE_NORMAL

    /**
     * 获取当前下载状态
     * @return Int
     */
    fun getState(): Int = mState

    /**
     * 总进度
     */
    private var mMaxProgress: Long = 0
    /**
     * 当前进度百分比
     */
    private var mProgressPercent: Float = 0.toFloat()

    /**
     * 边框画笔
     */
    private val mBorderPaint: Paint by lazy {
        // Stroke-only paint. Its width is set from mBorderWidth at the end of init, after the
        // styled attributes have been read.
        Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    }

    /**
     * 背景画笔
     */
    private val mBgPaint: Paint by lazy {
        // Shared by both background passes. drawBackground switches its style between FILL and
        // STROKE and sets and clears its xfermode on every draw.
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * 文字画笔
     */
    private val mTextPaint: Paint by lazy {
        // Its text size comes from the android:textSize styleable in init, with the sp_12
        // dimension as the default. drawText resets its color and shader for each state.
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * 背景矩形
     */
    private val mBgRectf: RectF by lazy {
        // Reused on every frame so drawing allocates nothing. drawBackground insets it by
        // mBorderWidth on each side.
        RectF()
    }

    /**
     * 边框矩形
     */
    private val mBorderRectf: RectF by lazy {
        // drawBorder fills it with the same insets as mBgRectf.
        RectF()
    }
    /**
     * 暂停状态边框颜色
     */
    private var mBorderColorPause: Int = 0

    /**
     * 普通状态文字颜色
     */
    private var mTextColorNormal: Int = 0

    /**
     * 暂停状态文字颜色
     */
    private var mTextColorPause: Int = 0

    /**
     * 预约状态文字颜色
     */
    private var mTextColorYy: Int = 0

    /**
     * 完成状态文字颜色
     */
    private var mTextColorFinish: Int = 0

    /**
     * 完成状态背景色和文字背景色
     */
    private var mColorBlue: Int = 0

    /**
     * 启动游戏状态文字颜色
     */
    private var mTextColorLaunch: Int = 0

    /**
     * 预约成功状态文字颜色
     */
    private var mTextColorYySuccess: Int = 0

    /**
     * 进度覆盖文字颜色
     */
    private var mTextColorCover: Int = 0

    /**
     * 白色
     */
    private var mColorWhite: Int = 0
    /**
     * 透明
     */
    private var mColorTransparent: Int = 0
    /**
     * 圆角矩形的圆角
     */
    private var mRadius: Float = 0.toFloat()
    /**
     * 边框颜色
     */
    private var mBorderColorNormal: Int = 0
    /**
     * 背景色
     */
    private var mBgColorNormal: Int = 0
    /**
     * 进度覆盖背景色
     */
    private var mBgColorSecond: Int = 0
    /**
     * 边框宽度
     */
    private var mBorderWidth: Float = 0.toFloat()
    /**
     * 当前视图宽度
     */
    private var mViewWidth: Int = 0
    /**
     * 当前视图高度
     */
    private var mViewHeight: Int = 0

    /**
     * 是否为白色样式
     */
    private var mWhiteStyle: Boolean = false

    /**
     * These colors are resolved once at construction. drawBorder uses this one as the border for
     * most states when white style is off.
     */
    private val mBlue = R.color.common_blue.getColorRes()

    /**
     * Border color for the launch and speed-up states.
     */
    private val mColorLaunchBorder = R.color.text_color_launch_border.getColorRes()

    private val mColorDltReserve = R.color.dlt_reserve.getColorRes()

    private val mColorLight = R.color.text_color_light.getColorRes()

    // 是否需要实名，默认不需要实名
    private var mIsNeedRealName = false

    /**
     * 模拟器游戏按钮文字
     */
    private val emulatorBtnText: String
        get() = if (mEntity.isEmulatorInstalled && mEntity.isEmulatorLastVersion) "打开"
        else if (mEntity.isEmulatorInstalled) "更新" else "安装"

    /**
     * Turns mProgress over mMaxProgress into a fraction from 0 to 1 for drawing. When no total is
     * known yet (0), it returns and keeps the previous fraction, which also avoids dividing by
     * zero. Example: 30 of 120 bytes gives 0.25.
     */
    private fun calculateProgressScale() {
        if (mMaxProgress == 0L) return
        mProgressPercent = mProgress / (mMaxProgress + 0.0f)
    }

    /**
     * 取消预约
     */
    private fun cancelYyGame() {
        // Asks the server to cancel the reservation. The button changes only in onCodeSuccess, so
        // a failed call leaves it showing reserved.
        ApiManager.getInstance().getUserService()
                .cancelAppointment(mEntity.id)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        "已取消预约".showToast()
                        // Posts YY_GAME_EVENT so that every other button for the same game also
                        // leaves the reserved state.
                        DownloadUtils.updateYyGame(this@DownloadTextView)
                        EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(mEntity.id, false)))
                    }
                })
    }

    /**
     * 完成状态点击
     */
    private fun clickOStateComplete() {
        // When all three install-restriction checks hold, only the restriction dialog is shown and
        // no install is attempted.
        if (Navigator.isInstallRestrictedRom() && Navigator.isInstallRestrictionEnabled()
                && Navigator.isInstallRestricted(SLApp.context)) {
            DialogUtils.showInstallRestrictedDialog()
            return
        }
        mEntity.apply {
            // A completed package goes one of three ways. Zip archives go to
            // onDownloadZipFileSuccess, and apks bundles go to the split installer behind the MIUI
            // check. Plain APKs are installed only if the file is still on disk.
            if (isZipFile) {
                onDownloadZipFileSuccess(this)
            } else if (isApksFile) {
                showCloseMIUIOptimizeDialog()
            } else {
                // 不是 zip 包
                if (File(path).exists()) {
                    installApk(path, url = realDownloadUrl, gameId = id)
                } else {
                    showApkFileNotExistDialog()
                }
            }
        }
    }

    /**
     * 启动游戏状态点击
     */
    private fun clickStateLaunchGame() {
        // Emulator games need the matching emulator to be installed and current, and the game file
        // to be present. H5 games open in the web view after login. Other games launch by package
        // name, or offer a re-download when they are no longer installed.
        mEntity.apply {
            when {
                isEmulatorGame -> when {
                    isEmulatorInstalled && isEmulatorLastVersion -> {
                        if (File(path).exists()) {
                            AppUtils2.launchEmulatorGame(context, this)
                        } else {
                            "游戏包不存在，请重新下载".showToast()
                            // The game file is gone, so the button drops back to the plain
                            // download state.
                            DownloadUtils.updateNormal(this@DownloadTextView)
                        }
                    }
                    isEmulatorInstalled -> {
                        DialogUtils.showConfirmDialog(context as Activity,
                                msg = "更新对应的模拟器后才可以运行模拟器游戏",
                                posText = "更新",
                                title = "更新模拟器", posClickListener = { GameUtils.downloadEmulator(context, emuDownUrl) })
                    }
                    else -> DialogUtils.showConfirmDialog(context as Activity,
                            msg = "模拟器游戏需要先安装对应的模拟器，才可以运行哦",
                            posText = "安装",
                            title = "安装模拟器", posClickListener = { GameUtils.downloadEmulator(context, emuDownUrl) })
                }

                // 调用 H5 游戏页面
                isH5Game -> if (checkLogin()) {
                    // The H5 URL, SDK ids, thumbnail and screen orientation all come from the
                    // entity. If checkLogin returns false, the button stays as it is.
                    H5GameWebViewActivity.start(context, h5_url, title, thumb, sdk_game_id, sdk_client_key, screenOrientation = screenOrientation)
                }
                else -> {
                    // 打开游戏
                    val flag = AppUtils2.isAppInstalled(context, package_name)
                    if (flag) {
                        GameUtils.launchGame(context, id, package_name, game_open_tips)
                    } else {
                        (context as Activity)
                                .let {
                                    ConfirmDialog.newBuilder(it).withMessage("当前游戏已卸载，是否重新下载？")
                                            .withOkClickListener {
                                                // This only resets the label to download or
                                                // pre-download. The user must tap again to start
                                                // downloading.
                                                updateDownload()
                                            }
                                            .show()
                                }
                    }
                }
            }
        }
    }

    /**
     * 暂无版权点击
     */
    private fun clickStateNoCopyright() {
        mEntity.apply {
            if (external_address.isNotEmpty()) {
                DialogUtils.showNoCopyrightDialog(context, external_address)
            } else {
                GameDetailActivity.start2(context, id)
            }
        }
    }

    /**
     * 继续下载(暂停状态点击)
     */
    private fun continueDownload() {
        // Resuming runs the same URL validation as a fresh download, before any permission prompt.
        val url = mEntity.realDownloadUrl
        if (!url.validateDownloadUrl(context)) return

        PermissionUtils
                .permission("android.permission-group.STORAGE")
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>?) {
                        // If the Wi-Fi-only setting is on and Wi-Fi is not connected, the
                        // mobile-network dialog gates a full startDownload, which repeats the
                        // real-name and URL checks. Otherwise the existing task resumes directly
                        // through DownloadManager, with true as the second argument.
                        if (SLApp.cache.onlyWifiDownload && !context.isWifiConnected()) {

                            DialogUtils.showMobileNetworkDialog(context) {
                                startDownload()
                            }
                        } else {
                            DownloadManager.instance.startTaskWithDialog(mEntity.toDBTaskEntity(), true)
                        }
                    }

                    override fun onDenied(permissionsDeniedForever: MutableList<String>?, permissionsDenied: MutableList<String>?) {
                        // Only a permanent denial opens the storage permission dialog. An ordinary
                        // denial leaves the button paused with no message.
                        if (!permissionsDeniedForever.isNullOrEmpty()) {
                            DialogUtils.showStoragePermissionDialog(context)
                        }
                    }
                })
                .rationale { shouldRequest -> shouldRequest.again(false) }
                .request()
    }

    /**
     * 绘制背景
     * @param canvas Canvas
     */
    private fun drawBackground(canvas: Canvas) {
        // The rect is inset by the border width on every side. For example, a 200x60 view with a
        // 1px border gives the rect 1,1 to 199,59.
        mBgRectf.left = mBorderWidth
        mBgRectf.top = mBorderWidth
        mBgRectf.right = mViewWidth - mBorderWidth
        mBgRectf.bottom = mViewHeight - mBorderWidth
        // Progress, pause, launch and speed-up fill the shape. Every other state strokes it with
        // the paint's unset stroke width (a hairline), so completed, unzip and sign states draw a
        // blue outline rather than a solid block.
        if (mState == STATE_PROGRESS || mState == STATE_PAUSE || mState == STATE_LAUNCH_GAME || mState == STATE_SPEED_UP) {
            mBgPaint.style = Paint.Style.FILL
        } else {
            mBgPaint.style = Paint.Style.STROKE
        }
        when (mState) {
            STATE_NORMAL, STATE_YY_GAME, STATE_YY_SUCCESS, STATE_NO_COPYRIGHT -> {
                mBgPaint.color = mColorWhite
                canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
            }
            STATE_PROGRESS -> {
                mBgPaint.color = if (mWhiteStyle) mLoadingBgColor else mColorWhite
                // The base rounded rect is drawn first. SRC_IN then lets the blue fill show only
                // where the base already has pixels, so the bar keeps the rounded corners. The
                // bar's right edge is right times the fraction, for example 199 * 0.5 = 99.5.
                canvas.save()
                canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
                mBgPaint.xfermode = mPorterDuffXfermode
                mBgPaint.color = mColorBlue
                canvas.drawRect(mBgRectf.left, mBgRectf.top, mBgRectf.right * mProgressPercent, mBgRectf.bottom, mBgPaint)
                canvas.restore()
                // The xfermode is cleared so the next frame's base pass draws normally.
                mBgPaint.xfermode = null
            }
            STATE_PAUSE -> {
                mBgPaint.color = if (mWhiteStyle) mLoadingBgColor else mColorWhite
                canvas.save()
                canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
                mBgPaint.xfermode = mPorterDuffXfermode
                // The paused bar uses the pause color in the default style and blue in white
                // style.
                mBgPaint.color = if (mWhiteStyle) mColorBlue else mTextColorPause
                canvas.drawRect(mBgRectf.left, mBgRectf.top, mBgRectf.right * mProgressPercent, mBgRectf.bottom, mBgPaint)
                canvas.restore()
                mBgPaint.xfermode = null
            }
            STATE_COMPLETED, STATE_LAUNCH_GAME, STATE_UNZIP, STATE_SIGN_ERROR, STATE_UPDATE_SIGN_ERROR, STATE_SPEED_UP -> {
                mBgPaint.color = mColorBlue
                canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint)
            }
        }
    }

    /**
     * 绘制边框
     * @param canvas Canvas
     */
    private fun drawBorder(canvas: Canvas) {
        mBorderRectf.left = mBorderWidth
        mBorderRectf.top = mBorderWidth
        mBorderRectf.right = mViewWidth - mBorderWidth
        mBorderRectf.bottom = mViewHeight - mBorderWidth
        // White style draws a white border in every state. Otherwise the color follows the state,
        // and any unlisted state falls back to blue.
        if (mWhiteStyle) {
            mBorderPaint.color = mColorWhite
        } else {
            mBorderPaint.color = when (mState) {
                STATE_NORMAL -> mBlue
                STATE_PROGRESS -> mBlue
                STATE_PAUSE -> mBorderColorPause
                STATE_COMPLETED -> mBlue
                STATE_LAUNCH_GAME, STATE_SPEED_UP -> mColorLaunchBorder
                STATE_YY_GAME -> mColorDltReserve
                STATE_UNZIP -> mBlue
                STATE_YY_SUCCESS -> mColorLight
                STATE_NO_COPYRIGHT -> mBlue
                STATE_UPDATE_SIGN_ERROR -> mBlue
                else -> mBlue
            }
        }
        // Draws on mBgRectf, whose bounds equal the ones just written to mBorderRectf.
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBorderPaint)
    }

    /**
     * 绘制文本,这里居中计算好坐标,注意文字对于baseLine
     * @param canvas Canvas
     */
    private fun drawText(canvas: Canvas) {
        // The measured width is needed to place the text span for the color split in the progress
        // and pause states.
        val tWidth = mTextPaint.measureText(mCurrentText)
        val fm = mTextPaint.fontMetrics
        // Centers the glyphs vertically. top is negative and bottom is positive, so subtracting
        // their average moves the baseline down from the center. Example: centerY 30, top -20 and
        // bottom 6 give 30 + 10 - 3 = 37.
        val baseline = (mBgRectf.centerY() - fm.top / 2 - fm.bottom / 2)
        when (mState) {
            STATE_NORMAL, STATE_SIGN_ERROR, STATE_NO_COPYRIGHT, STATE_UPDATE_SIGN_ERROR -> {
                mTextPaint.shader = null
                mTextPaint.color = mTextColorNormal
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_PROGRESS -> {
                // There are three cases, based on where the progress edge falls against the text
                // span. Before the span, the text keeps its normal color. Past the span, it takes
                // the cover color. Inside the span, a two-stop gradient splits the text at the
                // edge.
                val progressX = mViewWidth * mProgressPercent
                val textLeft = mViewWidth / 2 - tWidth / 2
                val textRight = mViewWidth / 2 + tWidth / 2
                if (progressX <= textLeft) {

                    mTextPaint.shader = null
                    mTextPaint.color = mTextColorNormal
                } else if (progressX > textLeft && progressX <= textRight) {
                    // The gradient runs from textLeft to textRight. The first stop is the progress
                    // edge as a fraction of that span, and the second sits 0.001 later, which
                    // gives a hard color change. Example: width 200, text 40 wide and progress at
                    // 100 give stops 0.5 and 0.501, so the color switches at x = 100, where the
                    // bar ends.
                    val linearGradient = LinearGradient((mViewWidth - tWidth) / 2, 0f, (mViewWidth + tWidth) / 2, 0f, intArrayOf(mTextColorCover, mTextColorNormal), floatArrayOf(((tWidth / 2 - mViewWidth / 2 + progressX) / tWidth), (tWidth / 2 - mViewWidth / 2 + progressX) / tWidth + 0.001f), Shader.TileMode.CLAMP)
                    mTextPaint.color = mTextColorNormal
                    mTextPaint.shader = linearGradient
                } else {
                    mTextPaint.shader = null
                    mTextPaint.color = mTextColorCover
                }
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_PAUSE -> {
                val progressX = mViewWidth * mProgressPercent
                val textLeft = mViewWidth / 2 - tWidth / 2
                val textRight = mViewWidth / 2 + tWidth / 2
                if (progressX <= textLeft) {
                    mTextPaint.shader = null
                    mTextPaint.color = mTextColorPause
                } else if (progressX > textLeft && progressX <= textRight) {
                    // Same split as in the progress state, but the uncovered part of the text uses
                    // the pause border color.
                    val linearGradient = LinearGradient((mViewWidth - tWidth) / 2, 0f, (mViewWidth + tWidth) / 2, 0f, intArrayOf(mTextColorCover, mBorderColorPause), floatArrayOf(((tWidth / 2 - mViewWidth / 2 + progressX) / tWidth), (tWidth / 2 - mViewWidth / 2 + progressX) / tWidth + 0.001f), Shader.TileMode.CLAMP)
                    mTextPaint.color = mTextColorPause
                    mTextPaint.shader = linearGradient
                } else {
                    mTextPaint.shader = null
                    mTextPaint.color = mTextColorCover
                }
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_COMPLETED -> {

                mTextPaint.shader = null
                mTextPaint.color = mTextColorFinish
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_LAUNCH_GAME, STATE_SPEED_UP -> {
                mTextPaint.shader = null
                mTextPaint.color = mTextColorLaunch
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_YY_GAME -> {
                // 预约游戏字体颜色
                mTextPaint.shader = null
                mTextPaint.color = mTextColorYy
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_UNZIP -> {
                mTextPaint.shader = null
                mTextPaint.color = mTextColorNormal
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
            STATE_YY_SUCCESS -> {
                // 预约成功字体颜色
                mTextPaint.shader = null
                mTextPaint.color = mTextColorYySuccess
                canvas.drawText(mCurrentText, mBgRectf.centerX(), baseline, mTextPaint)
            }
        }
    }

    /**
     * 绘制图形
     * @param canvas Canvas
     */
    private fun drawing(canvas: Canvas) {
        // The fraction is refreshed before painting. Background, border and text are then layered
        // in that order, so the label sits on top.
        calculateProgressScale()
        drawBackground(canvas)
        drawBorder(canvas)
        drawText(canvas)
    }

    /**
     * SRC_IN keeps source pixels only where the destination already has content. It depends on the
     * software layer type set at the end of init.
     */
    private val mPorterDuffXfermode: PorterDuffXfermode by lazy {
        PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * Stores both values without invalidating. The redraw comes from the state or text setter that
     * DownloadUtils calls with it, or from a later invalidate.
     */
    fun setProgress(soFarBytes: Long, totalBytes: Long) {
        mProgress = soFarBytes
        setMaxProgress(totalBytes)
    }

    /**
     * 进度文本
     */
    private var mCurrentText = "下载"

    fun setCurrentText(text: String) {
        mCurrentText = text
        invalidate()
    }

    /**
     * 进度文本和进度状态
     * @param state Int
     * @param text String
     */
    fun setCurrentStateAndText(state: Int, text: String) {
        // Both the state and the label are replaced, and the view is redrawn even when the state
        // is unchanged.
        if (mState != state) {
            mState = state
        }
        mCurrentText = text
        invalidate()
    }

    /**
     * 改变状态
     */
    fun setState(state: Int) {
        if (mState != state) {
            mState = state
        }
        invalidate()
    }

    /**
     * 设置进度最大值
     * @param maxProgress Int
     */
    fun setMaxProgress(maxProgress: Long) {
        // A total of 0 is stored as well. calculateProgressScale then keeps the previous fraction.
        if (mMaxProgress != maxProgress) {
            mMaxProgress = maxProgress
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The superclass draws first, so the custom layers paint over it. The custom layers are
        // skipped in the layout editor preview.
        if (!isInEditMode) drawing(canvas)
    }

    /**
     * Each registration made here is undone in onDetachedFromWindow. A button in a scrolling list
     * therefore only reacts to downloads, bus events and package changes while it is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
        DownloadManager.instance.addUpdater(mDownloadListener)
        context.let {
            PackageReceiverRegistrar.registerPackageReceiver(it, mInstallRemoveReceive)
        }
    }

    /**
     * Mirrors onAttachedToWindow. Without it, the manager, EventBus and the package receiver would
     * keep a detached view alive.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregister(this)
        DownloadManager.instance.removeUpdater(mDownloadListener)
        PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallRemoveReceive)
    }

    /**
     * 监听安装和卸载，刷新按钮状态
     */
    private val mInstallRemoveReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // The data string has the form package:<name>, and stripping the prefix leaves the
            // bare name. For example, package:com.example.game gives com.example.game.
            val packageName = intent.dataString?.replace("package:", "") ?: return
            if (!::mEntity.isInitialized) return
            // An emulator install or removal only matters once the game file is downloaded. The
            // label then follows the emulator's installed and up-to-date flags, with the same
            // mapping as emulatorBtnText.
            if (mEntity.isEmulatorGame && mEntity.emulatorPackage.isNotEmpty()
                    && packageName == mEntity.emulatorPackage && File(mEntity.path).exists()) {
                DownloadUtils.updateLaunchGame(this@DownloadTextView, when {
                    mEntity.isEmulatorInstalled && mEntity.isEmulatorLastVersion -> "打开"
                    !mEntity.isEmulatorInstalled -> "安装"
                    else -> "更新"
                })
                return
            }
            // Broadcasts for any other package are ignored.
            if (packageName != mEntity.package_name) return
            if (intent.action == "android.intent.action.PACKAGE_ADDED") {
                if (mEntity.isSpeedUpGame && GameConstants.isSpeedUpEnabled()) {
                    DownloadUtils.updateSpeedUpGame(this@DownloadTextView)
                } else {
                    DownloadUtils.updateLaunchGame(this@DownloadTextView)
                }
                // When MainActivity is not in the activity stack, the finished task and its file
                // are removed and the download is reported. When MainActivity is present, this
                // step is not taken.
                if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
                    DownloadManager.instance.removeTask(mEntity.downloadId, mEntity.path)
                    StatisticReporter.reportGameDownload(mEntity.id, mEntity.game_type.toString())
                }
            } else if (intent.action == "android.intent.action.PACKAGE_REMOVED" && !mEntity.isYYGame) {
                DownloadUtils.updateNormal(this@DownloadTextView)
            }
        }
    }

    /**
     * Assigned in init rather than at its declaration. It is the callback added to DownloadManager
     * while the view is attached.
     */
    private val mDownloadListener: DownloadManager.DownloadUpdater

    init {
        setOnClickListener(this)

        mDownloadListener = object : DownloadManager.DownloadUpdater {

            // Called for every task the manager tracks. Only the task whose id matches the bound
            // entity's downloadId is handled.
            override fun update(status: Byte, task: BaseDownloadTask, soFarSize: Int, totalSize: Int, e: Throwable?) {
                if (!::mEntity.isInitialized) return
                if (mEntity.downloadId != task.id) return

                if (status == FileDownloadStatus.error) {
                    // Every error first shows the paused state at the task's byte counts. The
                    // branches below may then replace that.
                    DownloadUtils.updatePaused(this@DownloadTextView, task.largeFileSoFarBytes, task.largeFileTotalBytes)
                    e?.let {

                        // The one-shot key is set before the report is sent, so a burst of error
                        // callbacks sends only one report.
                        if (!repeatEventSet.contains(EVENT_REPORT_DOWNLOAD_ERROR)) {

                            repeatEventSet.add(EVENT_REPORT_DOWNLOAD_ERROR)
                            reportDownloadErrorInfo(e.message)
                        }
                        // Errors are classified in this order: network policy on mobile data, then
                        // no network or unknown host, then missing resource (404), then bad URL,
                        // then an interrupted connection, and finally anything else. The 404 and
                        // interrupted-stream checks match on text in the exception message.
                        if (e is FileDownloadNetworkPolicyException && context.isMobileNetwork()) {
                            DialogUtils.showWifiOnlyDialog(context)
                            updateDownload()
                        } else if (!context.isNetworkAvailable() || e is UnknownHostException) {
                            "网络状态不佳，请稍候再试!".showErrorToast()
                            DownloadUtils.updatePaused(this@DownloadTextView)
                        } else {
                            if ((e is FileDownloadHttpException && e.message?.contains("404") == true)
                                    || (e is SocketException && e.message?.contains("404") == true)) {
                                // 资源不存在，清除任务和文件
                                "下载失败，请稍后重试".showErrorToast()
                                // The 404 and bad-URL branches both clear the downloader's stored
                                // data and the manager's task, so the next tap starts the download
                                // from scratch.
                                FileDownloader.getImpl().clear(task.id, task.path)
                                updateDownload()
                                DownloadManager.instance.removeTask(task.id, task.path)
                            } else if (e is MalformedURLException) {
                                "下载链接失效，请在游戏详情中反馈给我们喔~".showErrorToast()
                                FileDownloader.getImpl().clear(task.id, task.path) // 清除数据库
                                DownloadManager.instance.removeTask(task.id, task.path)
                                updateDownload()
                            } else if ((e is ProtocolException && e.message?.contains("unexpected end of stream") == true)
                                    || e is SocketTimeoutException
                                    || (e is SocketException && e.message?.contains("Software caused connection abort") == true)) {
                                // 连接中断，重新绑定服务后继续下载
                                FileDownloader.getImpl().bindService {
                                    // Retries only after the download service has been bound
                                    // again. The restarted task passes mIsNeedRealName as its
                                    // isFromGame flag.
                                    DownloadManager.instance.startTaskWithDialog(mEntity.toDBTaskEntity(), isFromGame = mIsNeedRealName)
                                }
                            } else {
                                "下载失败，请重新尝试或联系客服解决".showErrorToast()
                                DownloadUtils.updatePaused(this@DownloadTextView)
                                DialogUtils.showDownloadErrorDialog(context)
                            }
                        }
                        return
                    }
                } else {
                    when (status) {
                        FileDownloadStatus.paused -> {
                            // A pause with no known total bytes resets the button to download
                            // rather than showing an empty paused bar.
                            if (DownloadManager.instance.getTaskTotalBytes(task.id) == 0L) {
                                updateDownload()
                            } else {
                                DownloadUtils.updatePaused(this@DownloadTextView, task.largeFileSoFarBytes, task.largeFileTotalBytes)
                            }
                        }
                        FileDownloadStatus.progress, FileDownloadStatus.connected -> {
                            // The entity's fileTotalSize is passed along as the server-side total
                            // next to the task's own byte counts.
                            DownloadUtils.updateProgress(this@DownloadTextView, task.largeFileSoFarBytes, task.largeFileTotalBytes, null, mEntity.fileTotalSize)
                        }
                        FileDownloadStatus.completed -> {

                            // Emulator games are recorded in the local database on an IO thread
                            // and go straight to the launch state, with a label that depends on
                            // the emulator. Other games show install, and apks bundles also start
                            // installing right away.
                            if (mEntity.isEmulatorGame) {
                                LogUtils.d("emu", "completed")
                                AppDatabase.getDataBase().emulatorGameDao()
                                        .insert(mEntity.fetchEmulatorGameEntity())
                                        .subscribeOnIo()
                                DownloadUtils.updateLaunchGame(this@DownloadTextView, when {
                                    mEntity.isEmulatorInstalled && mEntity.isEmulatorLastVersion -> "打开"
                                    mEntity.isEmulatorInstalled -> "更新"
                                    else -> "安装"
                                })
                            } else {
                                DownloadUtils.updateCompleted(this@DownloadTextView, "安装")

                                if (mEntity.isApksFile) {
                                    showCloseMIUIOptimizeDialog()
                                }
                            }
                        }
                        // Pending shows the task's current byte counts, which may still be zero.
                        FileDownloadStatus.pending -> DownloadUtils.updatePending(this@DownloadTextView, task.largeFileSoFarBytes, task.largeFileTotalBytes)
                    }
                }
            }
        }

        // Default palette from resources. The white-style block further down overrides the text
        // colors and the pause border.
        mBorderColorPause = R.color.btn_download_pause.getColorRes()
        mTextColorNormal = R.color.common_blue.getColorRes()
        mTextColorPause = R.color.btn_download_pause.getColorRes()
        mTextColorYy = R.color.btn_download_pause.getColorRes()
        mTextColorFinish = R.color.common_blue.getColorRes()
        mColorBlue = R.color.common_blue.getColorRes()
        mTextColorLaunch = R.color.text_color_launch.getColorRes()
        mTextColorYySuccess = R.color.text_color_light.getColorRes()
        mTextColorCover = R.color.white.getColorRes()
        mColorWhite = R.color.white.getColorRes()
        mColorTransparent = R.color.transparent.getColorRes()
        // The loading background starts out transparent. setLoadingBgColor can replace it, and
        // drawBackground reads it only in white style.
        mLoadingBgColor = mColorTransparent

        // Styled attributes override the defaults: a 25dp radius, a 0.82dp border width and the
        // sp_12 text size. The typed array is recycled once everything has been read.
        context.obtainStyledAttributes(attrs, R.styleable.DownloadTextView).apply {
            this@DownloadTextView.mTextPaint.textSize = getDimension(R.styleable.DownloadTextView_android_textSize,
                    context.resources.getDimension(R.dimen.sp_12))
            mRadius = getDimension(R.styleable.DownloadTextView_radius, dp2pxWithoutContext(25f).toFloat())
            mBorderColorNormal = getColor(R.styleable.DownloadTextView_borderColorNormal, R.color.common_blue.getColorRes())
            mBgColorNormal = getColor(R.styleable.DownloadTextView_bgColorNormal, R.color.common_blue.getColorRes())
            mBgColorSecond = getColor(R.styleable.DownloadTextView_bgColorSecond, R.color.white.getColorRes())
            mBorderWidth = getDimension(R.styleable.DownloadTextView_borderWidth, dp2pxWithoutContext(
                    0.82f).toFloat())
            mWhiteStyle = getBoolean(R.styleable.DownloadTextView_whiteStyle, false)

            // White style forces every text color and the pause border to white, so all labels
            // draw white whatever the state.
            if (this@DownloadTextView.mWhiteStyle) {
                this@DownloadTextView.mTextColorCover = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mTextColorFinish = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mTextColorLaunch = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mTextColorNormal = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mTextColorYy = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mTextColorPause = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mTextColorYySuccess = this@DownloadTextView.mColorWhite
                this@DownloadTextView.mBorderColorPause = this@DownloadTextView.mColorWhite
            }

            recycle()
        }

        // 使用软件绘制，保证 PorterDuffXfermode 生效
        this.setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint)
        // This must come after the attribute read, because mBorderWidth is only known from that
        // point.
        mBorderPaint.strokeWidth = this.mBorderWidth
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the state built by onSaveInstanceState here. mMaxProgress and the fraction are
        // not part of it, so the bar shows no fill until a new total arrives.
        val downloadTextViewSavedState = state as DownloadTextViewSavedState
        super.onRestoreInstanceState(downloadTextViewSavedState.superState)
        this.mState = downloadTextViewSavedState.state
        this.mProgress = downloadTextViewSavedState.progress
        this.mCurrentText = downloadTextViewSavedState.currentText
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        // When the superclass has nothing to save, nothing is saved here either. Progress, state
        // and label then come from the next initStatus.
        return if (parcelable == null) {
            null
        } else {
            DownloadTextViewSavedState(parcelable, this.mProgress, this.mState, this.mCurrentText)
        }
    }

    /**
     * Caches the measured size. The rects, the progress edge and the text span are all computed
     * from these two values on every frame.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //宽度
        mViewWidth = measuredWidth
        //高度
        mViewHeight = measuredHeight
    }

    /**
     * Does not invalidate. The color takes effect on the next draw, and only in white style.
     */
    fun setLoadingBgColor(color: Int) {
        mLoadingBgColor = color
    }

    /**
     * 设置下载实体并刷新状态
     */
    fun setGameDownloadEntity(downloadEntity: DownloadEntity, isNeedRealName: Boolean = false) {
        // The real-name flag is kept for startDownload's check and for retries after a dropped
        // connection.
        mIsNeedRealName = isNeedRealName
        mEntity = downloadEntity
        initStatus(downloadEntity)
    }

    /**
     * Binds the game; a non-null umEventId is the statistics event the download tap reports,
     * with the game's title.
     */
    fun setGameDownloadEntity(downloadEntity: DownloadEntity, umEventId: String?, isNeedRealName: Boolean = false) {
        // Without an event id, the entity keeps whatever umEmitEntity it already had.
        if (umEventId != null) {
            downloadEntity.umEmitEntity = UmEmitEntity(umEventId, "download", downloadEntity.title)
        }
        setGameDownloadEntity(downloadEntity, isNeedRealName)
    }

    /**
     * 游戏安装完成
     */
    fun handlePackageInstall() {
        // Same result as the package-added broadcast, for callers that detect installs on their
        // own.
        if (mEntity.isSpeedUpGame && GameConstants.isSpeedUpEnabled()) {
            DownloadUtils.updateSpeedUpGame(this)
        } else {
            DownloadUtils.updateLaunchGame(this)
        }
        if (!ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
            DownloadManager.instance.removeTask(mEntity.downloadId, mEntity.path)
            StatisticReporter.reportGameDownload(mEntity.id, mEntity.game_type.toString())
        }
    }

    /**
     * 游戏被卸载
     */
    fun handlePackageRemove(installPackageName: String) {
        // The package name is not read. The button simply returns to download or pre-download.
        updateDownload()
    }

    /**
     * 点击事件
     * @param v View?
     */
    override fun onClick(v: View?) {
        // Each state maps to one action. The sign-error states fall to else and start a new
        // download.
        if (!::mEntity.isInitialized) return
        mEntity.apply {
            when (mState) {

                STATE_NORMAL -> {
                    // The statistics event fires before startDownload, even when startDownload
                    // then stops at its real-name or URL checks.
                    umEmitEntity?.let {
                        UmengHelper.onEventWithData(context, it.eventID, mapOf(it.paramKey to it.paramValue))
                    }

                    startDownload()
                }
                // Pausing goes straight to the downloader. The paused callback in
                // mDownloadListener then moves the button to the paused state.
                STATE_PROGRESS -> FileDownloader.getImpl().pause(mEntity.downloadId)
                STATE_PAUSE -> continueDownload()
                STATE_COMPLETED -> clickOStateComplete()
                STATE_LAUNCH_GAME -> clickStateLaunchGame()
                STATE_YY_GAME -> showYyGameDialog()

                // 解压中，展示解压进度
                STATE_UNZIP -> DialogUtils.showUnzipProgressDialog(context, id, title)

                STATE_YY_SUCCESS -> cancelYyGame()
                STATE_NO_COPYRIGHT -> clickStateNoCopyright()
                STATE_SPEED_UP -> speedUp()

                else -> {
                    startDownload()
                }
            }
        }
    }


    /**
     * 下载完成后安装，已安装时先检查签名冲突
     *
     * @param path String
     * @param needInstall Boolean
     * @param url String?
     * @param gameId String?
     */
    private fun installApk(path: String, needInstall: Boolean = true, url: String?, gameId: String? = null) {
        // A game that is not installed is installed directly from the given path. An installed one
        // is checked for a signature conflict on the given path. The first callback
        // switches to the signature-wait state, and the second restores the completed state and
        // re-enables the button.
        val install = AppUtils2.isAppInstalled(context, mEntity.package_name)
        // A game that is not installed, called with needInstall false, results in no action at
        // all.
        if (!install) {
            if (needInstall) AppUtils2.installApk(context, File(path), url, gameId)
            return
        }

        mEntity.checkSignConflict(context, path, null, {
            DownloadUtils.updateGetSignWaitState(this@DownloadTextView)
        }, {
            DownloadUtils.updateCompleted(this)
            isEnabled = true
        })
    }

    /**
     * 安装apks文件
     */
    private fun installApks() {
        // The installer is created lazily and kept, so later installs reuse the same instance.
        if (apksInstaller == null) {
            apksInstaller = ApksInstaller(context as AppCompatActivity)
        }
        apksInstaller?.install(mEntity.path, mEntity.title)
    }

    /**
     * zip 包下载完成后的处理
     * @param downloadEntity DownloadEntity
     */
    private fun onDownloadZipFileSuccess(downloadEntity: DownloadEntity) {
        // A finished zip is handled in this order: missing file, apks bundle, an active task with
        // an extracted APK, and finally extraction.
        val file = File(downloadEntity.path)

        if (!file.exists()) {
            showApkFileNotExistDialog()
            return
        }
        val downloadId = downloadEntity.downloadId
        if (ZipFileUtil.isApksZip(file)) {
            showCloseMIUIOptimizeDialog()
        } else if (DownloadManager.instance.isTaskActive(downloadId)) {
            if (File(downloadEntity.zipApkPath).exists()) {
                installApk(downloadEntity.zipApkPath.orEmpty(), url = downloadEntity.realDownloadUrl, gameId = downloadEntity.id)
            } else {
                showApkFileNotExistDialog()
            }
        } else {
            // 存储空间足够时解压
            if (FileUtils2.hasEnoughSpace(file.length())) {
                context.let {


                    // On Android 11 and later, extraction needs all-files access. Without it, the
                    // settings page opens and extraction does not start, so the user taps again
                    // after granting. If the app-specific settings page cannot be opened, the
                    // general all-files page opens instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        try {
                            // Android 11 及以上需要先获取所有文件访问权限
                            val uri = Uri.parse(String.format("package:%s", it.packageName))
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.data = uri
                            it.startActivity(intent)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(intent)
                        }
                    } else {
                        // 显示解压中 开始解压
                        DownloadUtils.updateUnzip(this)

                        // The unzip service receives the path, title, download id, game id and
                        // package name. It reports back through unzip events, and onEventBus then
                        // restores the completed state.
                        UnzipIntentService.start(it, UnzipTask(downloadEntity.path, downloadEntity.title, downloadId,
                                downloadEntity.id,
                                downloadEntity.package_name))
                    }
                }
            } else {
                DialogUtils.showStorageNotEnoughDialog(ActivityStack.getInstance().topActivity)
            }
        }
    }

    /**
     * 下载失败，上报到服务器
     *
     * @param errorInfo 错误信息
     */
    private fun reportDownloadErrorInfo(errorInfo: String?) {
        // Non-BT entries emit an empty node, so every game is reported.
        errorInfo ?: return
        // Resolving the host inside Observable.create delays it until subscription, so it runs
        // with the request under the same transformer.
        Observable.create<String> {
            if (mEntity.isBT) {
                it.onNext(CommonUtils.resolveDownloadHost(mEntity.realDownloadUrl))
            } else {
                it.onNext("")
            }
            it.onComplete()
        }.flatMap { btId ->
            ApiManager.getInstance().getUserService().reportDownloadErrorInfo(mEntity.id, errorInfo, nodeIp = btId)
        }
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(DefaultObserver<Any>())
    }

    /**
     * 选择区服
     */
    private fun selectSvr() {
        // AppCompat may wrap the context in a TintContextWrapper. Unwrapping it reaches the
        // activity whose fragment manager shows the dialog, and contexts that are not AppCompat
        // get no dialog.
        var ctx = context
        if (context is TintContextWrapper) {
            ctx = (context as TintContextWrapper).baseContext
        }
        if (ctx !is AppCompatActivity) return
        CustomBottomDialog.newInstance()
                .setLayoutId(R.layout.dialog_speed_up_select_svr)
                .convertView { view, dialog ->
                    view.findViewById<ImageView>(R.id.iv_logo).loadImage(mEntity.thumb)
                    // 设置RecyclerView
                    view.findViewById<RecyclerView>(R.id.rv_svr)
                            .layoutManager = GridLayoutManager(context, 3)
                    view.findViewById<RecyclerView>(R.id.rv_svr)
                            .addItemDecoration(SpacesItemDecoration(7, 0))
                    view.findViewById<RecyclerView>(R.id.rv_svr).apply {
                        adapter = SvrSelectAdapter().apply {
                            setNewData(mEntity.game_svr)
                            setOnItemChildClickListener { _, _, position ->
                                GameSpeedUpActivity.start(this@DownloadTextView.context, mEntity.id,
                                        mEntity.title,
                                        mEntity.thumb,
                                        mEntity.package_name,
                                        data[position] as DownloadEntity.SpeedUpSvr
                                )
                                dialog.dismissAllowingStateLoss()
                            }
                        }
                    }

                    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                    }
                }
                .show(ctx.supportFragmentManager)
    }

    /**
     * 文件不存在,展示确认框
     */
    private fun showApkFileNotExistDialog() {
        // Contexts that are not an Activity get no dialog. Confirming resets the label and then
        // runs startDownload with all its checks.
        if (context !is Activity) return
        (context as Activity)
                .let {
                    ConfirmDialog.newBuilder(it).withMessage("游戏安装包不存在，是否重新下载？")
                            .withOkClickListener {
                                updateDownload()
                                startDownload()
                            }
                            .show()
                }
    }

    private fun showCloseMIUIOptimizeDialog() {
        // 如果是MIUI系统
        if (MiuiUtils.isMiui() && MiuiOptimizeUtils.isOptimizeOpen()) {
            DialogUtils.showMiuiCheckDialog(context as AppCompatActivity) {
                installApks()
            }
        } else installApks()
    }

    private fun showNotMemberDialog() {
        // With an activity, the user confirms before the pay screen opens. Otherwise a toast is
        // shown and the pay screen opens at once.
        var ctx: Context = context
        if (context is TintContextWrapper) {
            ctx = (context as TintContextWrapper).baseContext
        }
        if (ctx is Activity) {
            DialogUtils.showConfirmDialog(ctx, msg = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！",
                    posText = "立即加速",
                    title = "温馨提示",
                    posClickListener = {
                        ctx.startActivity(Intent(ctx, GameSpeedUpPayActivity::class.java))
                    })
        } else {
            "已经没有加速时长了哦~\n充值加速，畅享极致游戏！".showToast()
            ctx.startActivity(Intent(ctx, GameSpeedUpPayActivity::class.java))
        }
    }

    private fun showYyGameDialog() {
        yyGame()
    }

    private fun speedUp() {
        // The checks run in order: login, then a bound mobile number, then a server call for
        // membership. Each failed check stops the flow with its own prompt.
        if (checkLogin()) {
            if (UserManager.getInstance().getUserInfo().mobile.isNotEmpty()) {
                ApiManager.getInstance().getUserService().getSpeedUpExpireTime()
                        .compose(RxTransformers.ioTransformer())
                        .compose(RxTransformers.errorTransformer())
                        .subscribeWith(object : ProgressSubscriber<MySpeedUpExpireTimeEntity>() {
                            override fun onSuccess(t: MySpeedUpExpireTimeEntity) {
                                if (t.isMember()) {
                                    // 选择区服
                                    if (mEntity.game_svr.size > 1) selectSvr()
                                    else GameSpeedUpActivity.start(context, mEntity.id,
                                            mEntity.title,
                                            mEntity.thumb,
                                            mEntity.package_name,
                                            mEntity.game_svr[0])
                                } else showNotMemberDialog()
                            }
                        })
            } else {
                "需绑定手机号才能使用加速服务哦~".showToast()
                BindMobileActivity.start(ActivityStack.getInstance().topActivity, false)
            }
        }
    }

    /**
     * 开始下载
     */
    private fun startDownload() {
        // Real-name verification runs first, then URL validation, then, for emulator games, the
        // Android 11 all-files access check. Only after these does GameUtils start the download.
        if (RealNameUtils.checkRealName(isNeedRealName = mIsNeedRealName)) return
        val url = mEntity.realDownloadUrl
        if (!url.validateDownloadUrl(context)) return

        if (mEntity.isEmulatorGame) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                try {
                    // Android 11 及以上需要先获取所有文件访问权限
                    val uri = Uri.parse(String.format("package:%s", context.packageName))
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = uri
                    context.startActivity(intent)

                } catch (e: Exception) {
                    e.printStackTrace()
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            } else {
                GameUtils.download(context, mEntity)
            }
        } else GameUtils.download(context, mEntity)
    }

    /**
     * 更新下载状态
     */
    private fun updateDownload() {
        // Resets to the download state. Games that allow preloading show pre-download instead.
        DownloadUtils.updateNormal(this, if (mEntity.canPreload) "预下载" else "下载")
    }

    private fun yyGame() {
        // The appointment goes through the calendar reminder helper. Its callback marks this
        // button reserved and tells the other buttons through the bus.
        CalendarReminderHelper.appointGame(context, mEntity) {
            yySuccess(it)
        }
    }

    private fun yySuccess(b: Boolean) {
        DownloadUtils.updateYySuccess(this)
        // Same YY_GAME_EVENT as cancelYyGame, with true, so other buttons for the game show
        // reserved.
        EventBusUtils.postEvent(Event(Event.YY_GAME_EVENT, YYEventData(mEntity.id, true)))
    }


    /**
     * Delivered on the main thread, so the button can be updated directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<Any>) {
        if (!::mEntity.isInitialized) return
        if (event.isSetBtGameChannelEvent) {
            val bcEntity = event.eventData as BtChannelEntity
            if (bcEntity.gameId == mEntity.id) {
                // A channel state of 0 means the button waits for the signature. Any other value
                // restores the completed state.
                if (bcEntity.state == 0) DownloadUtils.updateGetSignWaitState(this)
                else DownloadUtils.updateCompleted(this)
            }
        } else if (event.isDeleteDownloadEvent) {
            if (event.eventData is ArrayList<*>) {
                // When this game's download is deleted, the state is worked out again from the
                // downloader, the same way as on binding.
                if ((event.eventData as ArrayList<*>).contains(mEntity.id)) initStatus(mEntity)
            }
        } else if (event.isUnzipEvent) {
            val unzipEvent = event.eventData as UnzipEventData
            when (unzipEvent.unzipState) {
                UnzipEventData.UnzipState.ERROR,
                UnzipEventData.UnzipState.COMPLETE -> {
                    // Only the matching download returns to completed. The error dialog depends on
                    // the event's flag alone.
                    if (unzipEvent.downloadId == mEntity.downloadId) DownloadUtils.updateCompleted(this)
                    if (unzipEvent.unzipState == UnzipEventData.UnzipState.ERROR && unzipEvent.showUnzipErrorDialog)
                        DialogUtils.showUnzipErrorDialog(context)
                }
                // The start event shows the progress dialog for the game named in the event, not
                // for the bound entity.
                UnzipEventData.UnzipState.START -> DialogUtils.showUnzipProgressDialog(context, unzipEvent.gameId, unzipEvent.gameName)

                else -> {
                }
            }
        } else if (event.isLogout) {
            // 退出登录后取消预约状态
            if (mEntity.isYyGameSuccess && mEntity.isYYGame && mEntity.apk_url.isEmpty()) {
                // On logout, a reservation is turned back into the reserve state and the entity
                // flag is cleared. This applies only to games with no apk_url yet.
                DownloadUtils.updateYyGame(this)
                mEntity.setYyGame(false)
            }
        } else if (event.isUnzipEvent) {
            DialogUtils.showUnzipProgressDialog(context, mEntity.id, mEntity.title)
        } else if (event.isYyGameEvent) {
            val data = event.eventData as YYEventData
            val gameId = data.gameId
            val isYY = data.isYY
            // Handles YY_GAME_EVENT from any button. Both the button and the entity flag follow it.
            if (mEntity.id == gameId) {
                if (isYY) DownloadUtils.updateYySuccess(this)
                else DownloadUtils.updateYyGame(this)
                mEntity.setYyGame(isYY)
            }
        }
    }

    private fun initStatus(entity: DownloadEntity) {
        // Picks the state from the downloader's stored status for this download id and path. Any
        // status other than pending, progress, connected, completed or paused goes to handleOther.
        val downloadId = entity.downloadId
        when (DownloadManager.instance.getDownloaderStatus(downloadId, entity.path)) {
            FileDownloadStatus.pending -> {
                val soFarBytes = DownloadManager.instance.getTaskProgress(downloadId)
                val totalBytes = DownloadManager.instance.getTaskTotalBytes(downloadId)
                DownloadUtils.updatePending(this, soFarBytes, totalBytes)
            }
            FileDownloadStatus.progress, FileDownloadStatus.connected -> DownloadUtils.updateProgress(this,
                    DownloadManager.instance.getTaskProgress(downloadId),
                    DownloadManager.instance.getTaskTotalBytes(downloadId),
                    serviceTotal = mEntity.fileTotalSize)
            FileDownloadStatus.completed -> {
                if (entity.isEmulatorGame) {
                    if (File(entity.path).exists()) DownloadUtils.updateLaunchGame(this, emulatorBtnText)
                    else DownloadUtils.updateNormal(this)
                } else {
                    // A finished non-emulator download is checked in this order: queued
                    // extraction, then already installed (the task is removed and the
                    // install-based state applies), and otherwise waiting to install.
                    if (UnzipIntentService.isPending(downloadId)) DownloadUtils.updateUnzip(this)
                    else if (File(entity.path).exists() && entity.package_name.isPackageInstalled()) {
                        DownloadManager.instance.removeTask(downloadId, entity.path)
                        handleOther()
                    } else DownloadUtils.updateCompleted(this)
                }
            }
            FileDownloadStatus.paused -> {
                val soFarBytes = DownloadManager.instance.getTaskProgress(downloadId)
                val totalBytes = DownloadManager.instance.getTaskTotalBytes(downloadId)
                DownloadUtils.updatePaused(this, soFarBytes, totalBytes)
            }
            else -> handleOther()
        }
    }

    private fun handleOther() {
        mEntity.apply {

            if (isEmulatorGame) {
                if (!File(path).exists()) DownloadUtils.updateNormal(this@DownloadTextView)
                else DownloadUtils.updateLaunchGame(this@DownloadTextView, emulatorBtnText)
            } else DownloadUtils.let {
                when {
                    isH5Game -> DownloadUtils.updateLaunchGame(
                            this@DownloadTextView, "开始玩"
                    )
                    isNotCopyright -> DownloadUtils.updateNoCopyright(this@DownloadTextView)
                    checkInstall -> {
                        val installGameInfo: LocalAppInfo? = AppUtils2.getLocalAppInfo(package_name)
                        // When checkGameVersionNameNeedUpdate reports that the local install needs
                        // updating, the button offers update in the download state.
                        if (DownloadUtils.checkGameVersionNameNeedUpdate(installGameInfo, this)) {
                            DownloadUtils.updateNormal(
                                    this@DownloadTextView, "更新"
                            )
                        } else if (isSpeedUpGame && GameConstants.isSpeedUpEnabled())
                            DownloadUtils.updateSpeedUpGame(this@DownloadTextView)
                        else
                            DownloadUtils.updateLaunchGame(
                                    this@DownloadTextView
                            )
                    }
                    isYYGame -> when {
                        canPreload -> DownloadUtils.updateNormal(
                                this@DownloadTextView, "预下载"
                        )
                        isYyGameSuccess -> DownloadUtils.updateYySuccess(
                                this@DownloadTextView
                        )
                        else -> DownloadUtils.updateYyGame(
                                this@DownloadTextView
                        )
                    }
                    else -> updateDownload()
                }
            }
        }
    }

    /**
     * 加速区服选择列表
     */
    private inner class SvrSelectAdapter : BaseSingleItemAdapter<DownloadEntity.SpeedUpSvr>(R.layout.item_select_speed_up_svr) {
        /**
         * Registering the child click on tv_svr is what makes the setOnItemChildClickListener in
         * selectSvr fire.
         */
        override fun convert(helper: BaseViewHolder, item: DownloadEntity.SpeedUpSvr) {
            helper.setText(R.id.tv_svr, item.name)
                    .addOnClickListener(R.id.tv_svr)
        }
    }
}
