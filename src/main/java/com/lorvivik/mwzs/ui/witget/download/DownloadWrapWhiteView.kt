/*
 * Shows one game's action area as exactly one of three controls: the download button, a speed-up
 * entry, or a running speed-up timer. setGameDownloadEntity stores the entity and picks the
 * visible control. A package broadcast receiver and an EventBus subscriber, both registered only
 * while attached to a window, switch the control when that game is installed, removed, or its
 * speed-up starts or stops. Speed-up clicks check login, the bound mobile number and membership
 * through the API before opening a server picker or the speed-up screen. A background Timer
 * increments the shared elapsed-second counter and hands each value to a main-thread Handler that
 * redraws the timer text.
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
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.common.loadRoundedThumbnail as loadImageWithRadius
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.packageExists
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showMessage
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
import kotlinx.android.synthetic.main.layout_download_white_wrap.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * 下载View
 */
class DownloadWrapWhiteView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * View.inflate with this view as root attaches the layout and returns the root, so mRootView
     * is this view itself and all synthetic lookups go through it.
     */
    private var mRootView: View = View.inflate(context, R.layout.layout_download_white_wrap, this)

    /**
     * Registered on attach and unregistered on detach, so it can fire before setGameDownloadEntity
     * has run; hence the isInitialized guard.
     */
    private val mInstallRemoveReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!this@DownloadWrapWhiteView::mDownloadEntity.isInitialized) return

            // The broadcast data string carries a "package:" prefix; stripping it leaves the bare
            // package name to compare with the entity's package_name. Broadcasts without data are
            // ignored.
            val packageName = intent?.dataString?.replace("package:", "") ?: return

            if (packageName != this@DownloadWrapWhiteView.mDownloadEntity.package_name) return

            if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
                // Same three-way choice as handleViewStatus, except the installed check is skipped
                // because this broadcast reports the install.
                if (mDownloadEntity.isSpeedUpGame && GameConstants.isFeatureEnabled()) {
                    if (SpeedUpManager.isSameGame(mDownloadEntity.id)) { // 是否和当前游戏匹配
                        mRootView.fl_speed_up.setGone()
                        mRootView.btn_download.setGone()
                        mRootView.tv_speed_up_time.setVisible()
                        synchronized(this@DownloadWrapWhiteView) {
                            // Elapsed seconds come from the shared speed-up start time, e.g. a
                            // start 3725000 ms ago gives 3725, shown as 01:02:05. The lock is
                            // needed because the timer thread also writes this field.
                            mSpeedUpTimerSecond = ((System.currentTimeMillis() - SpeedUpManager.startTime) / 1000).toInt()
                        }
                        mRootView.tv_speed_up_time.text = getTime(mSpeedUpTimerSecond)
                        startTimer()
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
                // The button is told about the install even when it has just been hidden, so its
                // own state stays current.
                mRootView.btn_download.handlePackageInstall()
            } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                // Removal is handled only for entities whose isYYGame is false; otherwise the
                // current controls are left as they are.
                if (!mDownloadEntity.isYYGame) {
                    mRootView.tv_speed_up_time.setGone()
                    mRootView.fl_speed_up.setGone()
                    mRootView.btn_download.setVisible()
                    mRootView.btn_download.handlePackageRemove(packageName)
                }
            }
        }
    }

    /**
     * mTimer and mTimerTask are both non-null only while ticking. stopTimer clears both so
     * startTimer can build fresh ones.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * Written from the main thread and from the Timer thread, so every access is inside
     * synchronized on this view.
     */
    private var mSpeedUpTimerSecond = 0  // 游戏加速显示的时间

    /**
     * With no Looper argument, the Handler binds to the thread that constructs the view, normally
     * the UI thread. This lets timer ticks update the TextView safely.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // msg.obj holds the second count that the timer task read before incrementing.
                    mRootView.tv_speed_up_time.text = getTime(msg.obj as Int)
                }
            }
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds. Hours are not wrapped, so 90000 gives
     * 25:00:00.
     */
    private fun getTime(cnt: Int): String {
        val hour = cnt / 3600
        val minutes = (cnt % 3600) / 60
        val second = cnt % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minutes, second)
    }

    init {
        // A nonzero getAccelerateStatus2 is treated as another speed-up already running. The
        // current one is stopped before startSpeedUp, after confirmation when an Activity is
        // available.
        mRootView.fl_speed_up.setOnClickListener {
            if (SpeedUpManager.getAccelerateStatus2() != 0) {
                // Views inflated by AppCompat may get a TintContextWrapper instead of the
                // Activity, so it is unwrapped before the Activity check.
                val act = if (context is TintContextWrapper) {
                    context.baseContext
                } else {
                    context
                }
                if (act is Activity) {
                    DialogUtils.showConfirmDialog(
                        act,
                        msg = "启动其他游戏有可能会使正在加速的游戏掉线，确认切换其他游戏？",
                        posText = "立即加速",
                        title = "温馨提示",
                        posClickListener = {
                            SpeedUpManager.stopSpeedUp(act)
                            startSpeedUp()
                        }
                    )
                } else {
                    SpeedUpManager.stopSpeedUp(act)
                    startSpeedUp()
                }
            } else {
                startSpeedUp()
            }
        }
        // Tapping the running timer reopens the speed-up screen with the first server in the list.
        mRootView.tv_speed_up_time.setOnClickListener {
            startGameSpeedUpActivity()
        }
    }

    private fun handleViewStatus() {
        if (!::mDownloadEntity.isInitialized) return

        // The speed-up controls appear only for a speed-up game that is installed and only when
        // the feature flag is on. In every other case the download button shows.
        if (mDownloadEntity.isSpeedUpGame &&
            packageExists(mDownloadEntity.package_name) &&
            GameConstants.isFeatureEnabled()
        ) {
            // Only the game already being sped up gets the timer. Any other eligible game gets the
            // speed-up entry.
            if (SpeedUpManager.isSameGame(mDownloadEntity.id)) { // 是否和当前游戏匹配
                mRootView.fl_speed_up.setGone()
                mRootView.btn_download.setGone()
                mRootView.tv_speed_up_time.setVisible()
                synchronized(this) {
                    mSpeedUpTimerSecond = ((System.currentTimeMillis() - SpeedUpManager.startTime) / 1000).toInt()
                }
                mRootView.tv_speed_up_time.text = getTime(mSpeedUpTimerSecond)
                // startTimer does nothing while a task exists, so repeated calls do not add
                // tickers.
                startTimer()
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

    /**
     * Also guards against a missing entity, but currently only forwards to handleViewStatus.
     */
    private fun initStatus() {
        if (!::mDownloadEntity.isInitialized) return
        handleViewStatus()
    }

    private fun selectSvr() {
        val act = if (context is TintContextWrapper) {
            (context as TintContextWrapper).baseContext
        } else {
            context
        }
        // The bottom dialog needs a FragmentManager, so without an AppCompatActivity no picker is
        // shown.
        if (act !is AppCompatActivity) {
            return
        }

        val dialog = CustomBottomDialog
            .newInstance()
            .setLayoutId(R.layout.dialog_speed_up_select_svr)
            .convertView { view, dialog ->
                view.iv_logo.loadImageWithRadius(mDownloadEntity.thumb)
                // @formatter:off
                view.rv_svr.apply {
                    // Servers are laid out in three columns.
                    layoutManager = GridLayoutManager(this@DownloadWrapWhiteView.context, 3)
                    addItemDecoration(SpacesItemDecoration(7, 0))
                }
                // @formatter:on
                view.rv_svr.adapter = SvrSelectAdapter().apply {
                    setNewData(mDownloadEntity.game_svr)
                    // Fires for the tv_svr child registered in SvrSelectAdapter.convert. The
                    // tapped server is passed to the speed-up screen, then the dialog closes.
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
                view.iv_close.setOnClickListener {
                    dialog.dismissAllowingStateLoss()
                }
            }
        dialog.show(act.supportFragmentManager)
    }

    private fun showNotMemberDialog() {
        val act = if (context is TintContextWrapper) {
            (context as TintContextWrapper).baseContext
        } else {
            context
        }
        // With an Activity, the user confirms before going to the pay screen. Otherwise a toast is
        // shown and the pay screen opens directly from the context.
        if (act is Activity) {
            DialogUtils.showConfirmDialog(
                act,
                msg = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！",
                posText = "立即加速",
                title = "温馨提示",
                posClickListener = {
                    act.startActivity(
                        Intent(
                            act,
                            GameSpeedUpPayActivity::class.java
                        )
                    )
                }
            )
        } else {
            "已经没有加速时长了哦~\n充值加速，畅享极致游戏！".showMessage()
            act.startActivity(
                Intent(
                    act,
                    GameSpeedUpPayActivity::class.java
                )
            )
        }
    }

    /**
     * Uses the entity's first server, the path taken when the list does not hold more than one
     * entry.
     */
    private fun startGameSpeedUpActivity() {
        GameSpeedUpActivity.start(
            context,
            mDownloadEntity.id,
            mDownloadEntity.title,
            mDownloadEntity.thumb,
            mDownloadEntity.package_name,
            mDownloadEntity.game_svr[0]
        )
    }

    /**
     * Order of checks: login, then a bound mobile number, then the expire-time request. Only
     * members reach the server picker or the speed-up screen.
     */
    private fun startSpeedUp() {
        if (!ensureLoggedIn()) {
            return
        }
        if (UserManager.getInstance().user.mobile.isNotEmpty()) {
            ApiManager
                .getInstance()
                .userService
                .getSpeedUpExpireTime()
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(object : ProgressSubscriber<MySpeedUpExpireTimeEntity>() {
                    override fun onSuccess(t: MySpeedUpExpireTimeEntity) {
                        if (t.isMember()) {
                            // With several servers the user picks one. Otherwise the first is used
                            // directly.
                            if (mDownloadEntity.game_svr.size > 1) {
                                selectSvr()
                            } else {
                                startGameSpeedUpActivity()
                            }
                        } else {
                            showNotMemberDialog()
                        }
                    }
                })
        } else {
            "需绑定手机号才能使用加速服务哦~".showMessage()
            // The binding screen is started from the top Activity on the stack, not from this
            // view's context.
            var act = ActivityStack.getInstance().topActivity
            BindMobileActivity.start(act, false)
            return
        }
    }

    /**
     * Keeps one ticker at a time: while mTimerTask is non-null, further calls return without
     * scheduling.
     */
    private fun startTimer() {
        if (mTimer == null) {
            mTimer = Timer()
        }
        if (mTimerTask == null) {
            mTimerTask = object : TimerTask() {
                override fun run() {
                    var msg = Message()
                    msg.what = 1
                    // The postfix increment sends the old value and stores value + 1, so the first
                    // tick shows the current count.
                    msg.obj = synchronized(this@DownloadWrapWhiteView) { mSpeedUpTimerSecond++ }
                    mHandler.sendMessage(msg)
                }
            }
            // Zero delay and a 1000 ms period: the first tick runs immediately, then one per
            // second.
            mTimer?.schedule(mTimerTask, 0, 1000)
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so both references are dropped and
     * startTimer makes new ones.
     */
    private fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
        mTimerTask?.cancel()
        mTimerTask = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
        PackageReceiverRegistrar.registerPackageReceiver(context, mInstallRemoveReceive)
    }

    /**
     * Unregisters first, so no broadcast or event reaches the view after this point. The counter
     * is reset only if this view showed the active game.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallRemoveReceive)
        EventBusUtils.unregister(this)

        if (!::mDownloadEntity.isInitialized) return

        stopTimer()
        if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
            synchronized(this) { mSpeedUpTimerSecond = 0 }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<Any>) {
        if (event.isSpeedUpStartEvent) {
            if (!::mDownloadEntity.isInitialized) return

            // The event payload is taken as the game id string, and events for other games are
            // ignored.
            if (mDownloadEntity.id != event.eventData as String) return

            mRootView.tv_speed_up_time.setVisible()
            mRootView.fl_speed_up.setGone()
            mRootView.btn_download.setGone()
            // The counter is not reset here; ticking resumes from mSpeedUpTimerSecond, which
            // earlier stop or detach paths leave at 0.
            startTimer()
        } else if (event.isSpeedUpStopEvent) {
            if (!::mDownloadEntity.isInitialized) return

            if (mDownloadEntity.id != event.eventData as String) return

            // After a stop, the view falls back to the same entry-or-download choice as
            // handleViewStatus, minus the timer branch.
            if (mDownloadEntity.isSpeedUpGame &&
                packageExists(mDownloadEntity.package_name) &&
                GameConstants.isFeatureEnabled()
            ) {
                mRootView.fl_speed_up.setVisible()
                mRootView.btn_download.setGone()
                mRootView.tv_speed_up_time.setGone()
            } else {
                mRootView.fl_speed_up.setGone()
                mRootView.tv_speed_up_time.setGone()
                mRootView.btn_download.setVisible()
            }

            stopTimer()
            // Zeroed so a later start event counts from 0.
            synchronized(this) { mSpeedUpTimerSecond = 0 }
        }
    }

    /**
     * 下载实体
     */
    lateinit var mDownloadEntity: DownloadEntity

    /**
     * Must be called before any speed-up click handler runs, since those read mDownloadEntity
     * without a guard. isNeedRealName is only forwarded to the download button.
     */
    fun setGameDownloadEntity(downloadEntity: DownloadEntity, isNeedRealName: Boolean = false) {
        mDownloadEntity = downloadEntity
        mRootView.btn_download.setGameDownloadEntity(downloadEntity, isNeedRealName)

        initStatus()
    }

    /**
     * Inner class so it shares the view's context. Each cell shows a server name and registers
     * tv_svr for the child-click listener set in selectSvr.
     */
    private inner class SvrSelectAdapter : BaseSingleItemAdapter<DownloadEntity.SpeedUpSvr>(R.layout.item_select_speed_up_svr) {
        override fun convert(helper: BaseViewHolder, item: DownloadEntity.SpeedUpSvr) {
            helper.run {
                setText(R.id.tv_svr, item.name)
                addOnClickListener(R.id.tv_svr)
            }
        }
    }
}
