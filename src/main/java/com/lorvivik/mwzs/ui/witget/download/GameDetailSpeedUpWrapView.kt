/*
 * Shows, on a game's detail screen, either a speed-up button or a running elapsed-time label for
 * the game held in mDownloadEntity. Which one appears depends on three things: whether the game
 * supports speed-up, whether it is installed, and whether SpeedUpManager is currently accelerating
 * it. setGameDownloadEntity must supply the entity first; until then the callbacks return early.
 * The views are refreshed when the entity is set, on package install or remove broadcasts while
 * attached, and on EventBus start or stop events. While the label shows, a Timer posts a tick each
 * second to mHandler, which advances mSpeedUpTimerSecond and redraws the label.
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
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TintContextWrapper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.dialog.CustomBottomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.PackageReceiverRegistrar
import com.lorvivik.mwzs.utils.SpeedUpManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Inflates a layout that needs fl_speed_up (start button), tv_speed_up_time (elapsed label, which
 * reopens the speed-up screen) and tv_launch (opens the installed game).
 */
class GameDetailSpeedUpWrapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var mRootView: View
    /**
     * Must be set before tv_launch or tv_speed_up_time is tapped, because those listeners read it
     * without an isInitialized check.
     */
    lateinit var mDownloadEntity: DownloadEntity
    /**
     * Seconds elapsed since SpeedUpManager.startTime. It is seeded from the wall clock, advanced
     * by one per tick, and reset to 0 when speed-up stops or when the view detaches while this
     * game is active.
     */
    private var mSpeedUpTimerSecond = 0
    /**
     * Created lazily by startTimer and nulled by stopTimer, so a non-null task means ticks are
     * already running.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    init {
        mRootView = View.inflate(context, R.layout.layout_game_detail_speed_up_wrap, this)
        mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setOnClickListener {
            // A non-zero accelerate status means a session is running, and it is stopped before
            // this game's session is started.
            if (SpeedUpManager.getAccelerateStatus2() != 0) {
                // AppCompat views may receive a TintContextWrapper instead of the Activity, so the
                // base context is unwrapped to find an Activity that can host the dialog.
                var activity = if (context is TintContextWrapper) context.baseContext else context
                if (activity is Activity) {
                    // Stopping and restarting happen only if the user confirms; cancelling leaves
                    // the current session running.
                    DialogUtils.showConfirmDialog(activity, msg = "启动其他游戏有可能会使正在加速的游戏掉线，确认切换其他游戏？", posText = "立即加速", title = "温馨提示", posClickListener = {
                        SpeedUpManager.stopSpeedUp(activity);
                        startSpeedUp()
                    })
                } else {
                    // With no Activity, no dialog can be shown, so the switch happens without
                    // asking.
                    SpeedUpManager.stopSpeedUp(activity);
                    startSpeedUp()
                }
            } else {
                startSpeedUp()
            }
        }


        // Opens the installed game by its package name.
        mRootView.findViewById<RTextView>(R.id.tv_launch).setOnClickListener {
            AppUtils2.launchApp(context, mDownloadEntity.package_name);
        }
        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setOnClickListener {
            startGameSpeedUpActivity()
        }
    }

    // Refreshes the speed-up views when this game's package is installed or removed
    private val mInstallRemoveReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts can arrive after attach but before setGameDownloadEntity has run.
            if (!::mDownloadEntity.isInitialized) return

            // dataString has the form "package:<name>", so stripping the prefix leaves the package
            // name; a missing data string ends handling.
            val packageName = intent?.dataString?.replace("package:", "") ?: return
            if (packageName != mDownloadEntity.package_name) return
            // Mirrors handleViewStatus, with the installed check implied by the ADDED action.
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
                if (mDownloadEntity.isSpeedUpGame) {
                    if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
                        mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
                        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setVisible()
                        // For example, a startTime 10,000 ms ago gives 10 seconds, shown as
                        // "00:00:10".
                        mSpeedUpTimerSecond = ((System.currentTimeMillis() - SpeedUpManager.startTime) / 1000).toInt()
                        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).text = getTime(mSpeedUpTimerSecond)
                        startTimer()
                    } else {
                        mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setVisible()
                        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setGone()

                    }

                } else {
                    mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
                    mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setGone()
                }
            } else if (intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
                // On removal, the button is hidden unless isYYGame is true; the elapsed label is
                // left as it is.
                if (mDownloadEntity.isYYGame);else
                mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what == 1 comes from the timer task. The count is shown before it is
            // incremented, so the first tick shows the current count. Handler()
            // binds to the looper of the thread that built this view, so the text is set there
            // rather than on the Timer thread.
            if (msg.what == 1) {
                val cnt = mSpeedUpTimerSecond++
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).text = getTime(cnt)
            }
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds. For example, 3725 becomes 1 h, 2 min
     * and 5 s, shown as "01:02:05". Hours do not wrap, so 90000 shows as "25:00:00".
     */
    private fun getTime(cnt: Int): String {
        val hour = cnt / 3600
        val minute = cnt % 3600 / 60
        val second = cnt % 60
        // A fixed locale stops the digits from following the device locale.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second)
    }

    /**
     * Chooses one of three states: the elapsed label with a running timer, the start button alone,
     * or both hidden when the game lacks speed-up or is not installed.
     */
    private fun handleViewStatus() {
        if (!::mDownloadEntity.isInitialized) return
        if (mDownloadEntity.isSpeedUpGame && mDownloadEntity.package_name.isAppInstalled()) {
            if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
                mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setVisible()
                mSpeedUpTimerSecond = ((System.currentTimeMillis() - SpeedUpManager.startTime) / 1000).toInt()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).text = getTime(mSpeedUpTimerSecond)
                // startTimer skips scheduling when a task already exists, so a repeat call only
                // reseeds the count.
                startTimer()
            } else {
                mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setVisible()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setGone()
            }
            return
        }
        mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setGone()
    }

    private fun initStatus() {
        if (!::mDownloadEntity.isInitialized) return
        handleViewStatus()
    }

    /**
     * The picker is a fragment dialog and needs an AppCompatActivity's supportFragmentManager;
     * with any other context, nothing is shown.
     */
    private fun selectSvr() {
        val activity = if (context is TintContextWrapper) (context as TintContextWrapper).baseContext else context
        if (activity !is AppCompatActivity) return
        CustomBottomDialog.newInstance()
                .setLayoutId(R.layout.dialog_speed_up_select_svr)
                .convertView { view, dialog ->
                    view.findViewById<ImageView>(R.id.iv_logo).loadImage(mDownloadEntity.thumb)
                    // Servers are laid out three per row.
                    view.findViewById<RecyclerView>(R.id.rv_svr).layoutManager = GridLayoutManager(context, 3)
                    view.findViewById<RecyclerView>(R.id.rv_svr).addItemDecoration(SpacesItemDecoration(7, 0))
                    view.findViewById<RecyclerView>(R.id.rv_svr).adapter = SvrSelectAdapter().apply {
                        setNewData(mDownloadEntity.game_svr)
                        // The click is bound to the tv_svr child in convert; the tapped server,
                        // data[position], is passed to the speed-up screen and the picker is
                        // dismissed.
                        setOnItemChildClickListener { adapter, view, position ->
                            GameSpeedUpActivity.start(context, mDownloadEntity.id, mDownloadEntity.title, mDownloadEntity.thumb, mDownloadEntity.package_name, data[position])
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                    }
                }
                .show(activity.supportFragmentManager)
    }

    /**
     * Offers a way to the payment screen when the expiry check reports that the user is not a
     * member.
     */
    private fun showNotMemberDialog() {
        val thisContext = if (context is TintContextWrapper) (context as TintContextWrapper).baseContext else context
        if (thisContext is Activity) {
            DialogUtils.showConfirmDialog(thisContext, msg = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！", posText = "立即加速", title = "温馨提示", posClickListener = {
                thisContext.startActivity(Intent(thisContext, GameSpeedUpPayActivity::class.java))
            })
        } else {
            "已经没有加速时长了哦~\n充值加速，畅享极致游戏！".showMessage()
            // With no Activity available, a toast replaces the confirm dialog and the payment
            // screen opens directly.
            thisContext.startActivity(Intent(thisContext, GameSpeedUpPayActivity::class.java))
        }
    }

    private fun startGameSpeedUpActivity() {
        // Always uses the first server in game_svr, so the list must hold at least one entry.
        GameSpeedUpActivity.start(context, mDownloadEntity.id, mDownloadEntity.title, mDownloadEntity.thumb, mDownloadEntity.package_name, mDownloadEntity.game_svr[0])
    }

    /**
     * Proceeds only when ensureLoggedIn() returns true and the user has a bound mobile number. It
     * then asks the server for speed-up expiry before opening anything.
     */
    internal fun startSpeedUp() {
        if (!::mDownloadEntity.isInitialized) return
        if (ensureLoggedIn()) {
            if (UserManager.getInstance().user.mobile.isNotEmpty()) {
                // The result decides whether the user is a member. ioTransformer and
                // errorTransformer set threading and error handling, and ProgressSubscriber
                // handles the callback.
                ApiManager.getInstance().userService.getSpeedUpExpireTime()
                        .compose(RxTransformers.ioTransformer())
                        .compose(RxTransformers.errorTransformer())
                        .subscribe(object : ProgressSubscriber<MySpeedUpExpireTimeEntity>() {
                            override fun onSuccess(t: MySpeedUpExpireTimeEntity) {
                                // Checked again because the response arrives asynchronously.
                                if (!::mDownloadEntity.isInitialized) return
                                if (t.isMember()) {
                                    // More than one server opens the picker; otherwise the only
                                    // server is used directly.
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
                // The top activity of ActivityStack hosts the bind screen, since this view's own
                // context may not be an Activity.
                val activity = ActivityStack.getInstance().topActivity;
                BindMobileActivity.start(activity, false)
            }

        }

    }

    private fun startTimer() {
        // The Timer is reused when present, so repeated calls never create a second timer thread.
        if (mTimer == null) mTimer = Timer()
        // A task that is already scheduled is not scheduled again.
        if (mTimerTask == null) {
            // Posts a tick to mHandler once per second
            mTimerTask = object : TimerTask() {
                override fun run() {
                    val msg = Message()
                    msg.what = 1
                    // The count is read and incremented in mHandler, on the view's thread.
                    mHandler.sendMessage(msg)
                }
            }
            // A 0 ms delay and a 1000 ms period make the first tick fire at once and later ticks
            // once per second.
            mTimer?.schedule(mTimerTask, 0, 1000)
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are nulled, which lets the next
     * startTimer build fresh ones.
     */
    private fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mTimerTask != null) {
            mTimerTask!!.cancel()
            mTimerTask = null
        }
    }

    /**
     * Receiver and EventBus registrations are paired with the unregistrations in
     * onDetachedFromWindow, so callbacks happen only while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
        PackageReceiverRegistrar.registerPackageReceiver(context, mInstallRemoveReceive)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallRemoveReceive)
        EventBusUtils.unregister(this)
        // The timer and count are reset only when this game is the one being accelerated;
        // handleViewStatus reseeds the count from startTime when it runs again.
        if (!::mDownloadEntity.isInitialized) return
        if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
            stopTimer()
            mSpeedUpTimerSecond = 0
        }
    }

    /**
     * MAIN thread mode delivers events on the main thread, where the views can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<Any>) {
        if (event.isSpeedUpStartEvent) {
            if (!::mDownloadEntity.isInitialized) return
            // Events carry the game id as a String; events for other games are ignored.
            val gameId = event.eventData as String
            if (mDownloadEntity.id != gameId) {
                return
            }
            mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setVisible()
            mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
            // The count is not reseeded here, so it continues from mSpeedUpTimerSecond, which is 0
            // after a stop or detach reset; the first tick then shows "00:00:00".
            startTimer()
        } else if (event.isSpeedUpStopEvent) {
            if (!::mDownloadEntity.isInitialized) return
            val gameId = event.eventData as String
            if (mDownloadEntity.id != gameId) {
                return
            }
            // After a stop, the button returns only if the game still supports speed-up and is
            // installed.
            if (mDownloadEntity.isSpeedUpGame && mDownloadEntity.package_name.isAppInstalled()) {
                mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setVisible()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setGone()
            } else {
                mRootView.findViewById<FrameLayout>(R.id.fl_speed_up).setGone()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setGone()
            }
            stopTimer()
            mSpeedUpTimerSecond = 0
        }

    }


    /**
     * Stores the entity and applies the matching view state at once.
     */
    fun setGameDownloadEntity(downloadEntity: DownloadEntity) {
        this.mDownloadEntity = downloadEntity
        initStatus()
    }

    /**
     * Binds one row per server with its name, and makes tv_svr clickable so the picker's
     * item-child listener receives the tap.
     */
    private inner class SvrSelectAdapter : BaseSingleItemAdapter<DownloadEntity.SpeedUpSvr>(R.layout.item_select_speed_up_svr) {
        override fun convert(helper: BaseViewHolder, item: DownloadEntity.SpeedUpSvr) {
            helper.setText(R.id.tv_svr, item.name)
                    .addOnClickListener(R.id.tv_svr)
        }
    }
}
