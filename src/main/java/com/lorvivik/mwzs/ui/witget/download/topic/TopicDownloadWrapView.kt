/*
 * A FrameLayout that shows one of three views for a single game: the download button, a speed-up
 * entry, or a label with the running speed-up's elapsed time. setGameDownloadEntity stores the
 * entity, hands it to the DownloadTextView and picks the visible view. While the view is attached,
 * package install/remove broadcasts and EventBus speed-up start/stop events pick the view again.
 * Tapping the speed-up entry leads through a launch-type dialog, an optional confirmation to stop
 * another speed-up, login and bound-mobile checks, a membership query and an optional server
 * choice before GameSpeedUpActivity opens. The elapsed time is counted from
 * SpeedUpManager.startTime by a Timer whose ticks are handed to a Handler; the timer stops on
 * detach and resumes on reattach.
 */
package com.lorvivik.mwzs.ui.witget.download.topic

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
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.common.ActivityStack
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadRoundedThumbnail
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.dialog.CustomBottomDialog
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView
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

class TopicDownloadWrapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflating with this view as the parent adds the layout's children to this view, so every
     * findViewById through mRootView searches this view's own tree.
     */
    private var mRootView: View = View.inflate(context, R.layout.layout_topic_download_wrap, this)

    /**
     * Reacts only to install and removal of this entity's package, and returns early before an
     * entity is set because everything below reads mDownloadEntity. The broadcast data string has
     * the form "package:<name>", so removing the prefix leaves the bare package name for
     * comparison.
     */
    private val mInstallRemoveReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!::mDownloadEntity.isInitialized) return
            val packageName = intent?.dataString?.replace("package:", "")
            packageName ?: return
            if (packageName != mDownloadEntity.package_name) return
            // Same three-way choice as handleViewStatus, except that installation is not
            // re-checked because this broadcast already reports it. The button is told about the
            // install in every branch, even while it is hidden.
            if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
                if (mDownloadEntity.isSpeedUpGame) {
                    if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
                        mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
                        mRootView.findViewById<DownloadTextView>(R.id.btn_download).gone()
                        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).visible()
                        resumeSpeedUpTime()
                    } else {
                        mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).visible()
                        mRootView.findViewById<DownloadTextView>(R.id.btn_download).gone()
                        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
                    }
                } else {
                    mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
                    mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
                    mRootView.findViewById<DownloadTextView>(R.id.btn_download).visible()
                }
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).handlePackageInstall()
            } else if (intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
                // For isYYGame entities a removal is ignored entirely, so the views and the button
                // keep their current state.
                if (mDownloadEntity.isYYGame) return
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
                mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).visible()
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).handlePackageRemove(packageName)
            }
        }
    }

    /**
     * Splits a total in seconds into zero-padded hours, minutes and seconds; hours do not wrap at
     * 24, so 90061 gives "25:01:01". The fixed locale keeps the digits ASCII whatever the device
     * locale is.
     */
    private fun getTime(cnt: Int): String {
        val hours = cnt / 3600
        val minutes = cnt % 3600 / 60
        val seconds = cnt % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Picks one of three states: an installed speed-up game that SpeedUpManager is accelerating
     * now shows the elapsed-time label and restarts its count; an installed speed-up game that is
     * not being accelerated shows the speed-up entry; anything else shows the download button.
     */
    private fun handleViewStatus() {
        if (!::mDownloadEntity.isInitialized) return
        if (mDownloadEntity.isSpeedUpGame && mDownloadEntity.package_name.isAppInstalled()) {
            if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
                mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).gone()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).visible()
                resumeSpeedUpTime()
            } else {
                mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).visible()
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).gone()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
            }
        } else {
            mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
            mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
            mRootView.findViewById<DownloadTextView>(R.id.btn_download).visible()
        }
    }

    /**
     * Only delegates to handleViewStatus; setGameDownloadEntity calls it after storing the entity.
     */
    private fun initStatus() {
        handleViewStatus()
    }

    /**
     * Each server row shows its name and registers tv_svr as a child click target, which is what
     * makes the dialog's item-child click listener fire when the name is tapped.
     */
    private inner class SvrSelectAdapter :
        BaseSingleItemAdapter<DownloadEntity.SpeedUpSvr>(R.layout.item_select_speed_up_svr) {
        override fun convert(helper: BaseViewHolder, item: DownloadEntity.SpeedUpSvr) {
            helper.setText(R.id.tv_svr, item.name)
                .addOnClickListener(R.id.tv_svr)
        }
    }

    private fun selectSvr() {
        // Views inflated inside AppCompat layouts can receive a TintContextWrapper, so it is
        // unwrapped to reach the activity and its fragment manager; with any other context no
        // dialog is shown.
        val baseContext = if (context is TintContextWrapper) {
            (context as TintContextWrapper).baseContext
        } else {
            context
        }
        if (baseContext is AppCompatActivity) {
            CustomBottomDialog
                .newInstance()
                .setLayoutId(R.layout.dialog_speed_up_select_svr)
                .convertView { view, dialog ->
                    view.findViewById<ImageView>(R.id.iv_logo).loadRoundedThumbnail(mDownloadEntity.thumb)
                    view.findViewById<RecyclerView>(R.id.rv_svr).apply {
                        // 设置布局管理器
                        layoutManager = GridLayoutManager(this@TopicDownloadWrapView.context, 3)
                        addItemDecoration(SpacesItemDecoration(7, 0))
                        adapter = SvrSelectAdapter().apply {
                            setNewData(mDownloadEntity.game_svr)
                            // i is the adapter position, so data[i] is the tapped server; it is
                            // passed to GameSpeedUpActivity, and the dialog is dismissed after the
                            // launch.
                            setOnItemChildClickListener { _, _, i ->
                                GameSpeedUpActivity.start(
                                    this@TopicDownloadWrapView.context,
                                    mDownloadEntity.id,
                                    mDownloadEntity.title,
                                    mDownloadEntity.thumb,
                                    mDownloadEntity.package_name,
                                    data[i]
                                )
                                dialog.dismissAllowingStateLoss()
                            }
                        }
                    }
                    view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                        dialog.dismissAllowingStateLoss()
                    }
                }
                .show(baseContext.supportFragmentManager)
        }
    }

    /**
     * The negative button launches the installed game directly; the positive button goes through
     * speedUp. Without an Activity to host a dialog, speed-up is chosen without asking.
     */
    private fun showLaunchTypeDialog() {
        val baseContext = if (context is TintContextWrapper) {
            (context as TintContextWrapper).baseContext
        } else {
            context
        }
        if (baseContext is Activity) {
            DialogUtils.showConfirmDialog(
                baseContext,
                false,
                msg = "请选择游戏打开方式：",
                posText = "加速打开",
                negText = "打开",
                negClickListener = { AppUtils2.launchApp(context, mDownloadEntity.package_name) },
                posClickListener = { speedUp() }
            )
        } else {
            speedUp()
        }
    }

    /**
     * Offers the top-up screen when the query in startSpeedUp reports no membership; without an
     * Activity it shows the message as a toast and opens the pay screen directly.
     */
    private fun showNotMemberDialog() {
        val thisContext = if (context is TintContextWrapper) {
            (context as TintContextWrapper).baseContext
        } else {
            context
        }
        if (thisContext is Activity) {
            DialogUtils.showConfirmDialog(
                thisContext,
                msg = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！",
                posText = "立即加速",
                title = "温馨提示",
                posClickListener = {
                    thisContext.startActivity(
                        Intent(
                            thisContext,
                            GameSpeedUpPayActivity::class.java
                        )
                    )
                }
            )
        } else {
            "已经没有加速时长了哦~\n充值加速，畅享极致游戏！".showToast()
            thisContext.startActivity(Intent(thisContext, GameSpeedUpPayActivity::class.java))
        }
    }

    private fun speedUp() {
        // A non-zero status is treated as another speed-up already running; confirming stops that
        // one before starting this game's speed-up, and without an Activity it is stopped without
        // asking.
        if (SpeedUpManager.getAccelerateStatus2() != 0) {
            val thisContext = if (context is TintContextWrapper) {
                (context as TintContextWrapper).baseContext
            } else {
                context
            }
            // 运行第二个游戏，提示是否关闭第一个游戏
            if (thisContext is Activity) {
                DialogUtils.showConfirmDialog(
                    thisContext,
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
     * Always uses the first server, so game_svr must hold at least one entry or indexing throws.
     * Also reached from a tap on the elapsed-time label.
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
     * Requires a logged-in user with a bound mobile number; without one it shows a toast and opens
     * BindMobileActivity on the top activity. The expiry query runs asynchronously, and its
     * success callback decides the next step.
     */
    internal fun startSpeedUp() {
        if (ensureLoggedIn()) {
            if (UserManager.getInstance().getUser().mobile.isNotEmpty()) {
                ApiManager.getInstance().userService
                    .getSpeedUpExpireTime()
                    .compose(RxTransformers.ioTransformer())
                    .compose(RxTransformers.errorTransformer())
                    .subscribe(object : ProgressSubscriber<MySpeedUpExpireTimeEntity>() {
                        override fun onSuccess(t: MySpeedUpExpireTimeEntity) {
                            if (t.isMember()) {
                                // With three servers the picker dialog opens; with exactly one,
                                // startGameSpeedUpActivity uses it directly.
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
                "需绑定手机号才能使用加速服务哦~".showToast()
                val activity = ActivityStack.getInstance().topActivity
                BindMobileActivity.start(activity, false)
            }
        }
    }

    /**
     * Elapsed seconds that the next tick will show; set from startTime on resume, reset to 0 on a
     * stop event and on detach for the accelerated game. The two timer fields are null whenever no
     * timer is running.
     */
    private var mSpeedUpTimerSecond: Int = 0
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    /**
     * Shows the seconds since the running speed-up started and keeps them ticking. For example,
     * 3,725,000 ms becomes 3725 s, shown as "01:02:05".
     */
    private fun resumeSpeedUpTime() {
        mSpeedUpTimerSecond = ((System.currentTimeMillis() - SpeedUpManager.startTime) / 1000).toInt()
        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).text = getTime(mSpeedUpTimerSecond)
        startTimer()
    }

    /**
     * Reuses an existing Timer and schedules a task only when none exists, so repeated calls never
     * add a second tick source; the first tick fires at once, then every 1000 ms.
     */
    private fun startTimer() {
        if (mTimer == null) {
            mTimer = Timer()
        }
        // A scheduled task must not be scheduled again
        if (mTimerTask == null) {
            mTimerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread, so the tick is handed to mHandler, which reads and
                    // advances the count and touches the text view on the handler's looper.
                    val message = Message()
                    message.what = 1
                    mHandler.sendMessage(message)
                }
            }
            mTimer?.schedule(mTimerTask, 0, 1000)
        }
    }

    /**
     * Both fields are cleared as well as cancelled, because a cancelled java.util.Timer cannot
     * schedule again; nulling them lets the next startTimer build a fresh one.
     */
    private fun stopTimer() {
        mTimer?.cancel()
        mTimer = null

        mTimerTask?.cancel()
        mTimerTask = null
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, so ticks
     * are applied there; only what == 1 is handled.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Post-increment shows the current count and then advances it. The first tick
                    // at delay 0 shows the value derived from startTime.
                    mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).text = getTime(mSpeedUpTimerSecond++)
                }
            }
        }

    }

    /**
     * Runs on the main thread and ignores events for other games, identified by the String id in
     * eventData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: Event<Any?>) {
        if (event.isSpeedUpStartEvent) {
            if (!::mDownloadEntity.isInitialized) return
            val id = event.eventData as String
            if (mDownloadEntity.id != id) return
            mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).visible()
            mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
            mRootView.findViewById<DownloadTextView>(R.id.btn_download).gone()
            // Unlike resumeSpeedUpTime, the count is not recomputed from startTime; it continues
            // from the current mSpeedUpTimerSecond, which is 0 after a stop event or a detach.
            startTimer()
        } else if (event.isSpeedUpStopEvent) {
            if (!::mDownloadEntity.isInitialized) return
            val id = event.eventData as String
            if (mDownloadEntity.id != id) return
            // Same choice as handleViewStatus minus the running-timer case, since this game has
            // just stopped; the count is then reset so a later start begins at zero.
            if (mDownloadEntity.isSpeedUpGame && mDownloadEntity.package_name.isAppInstalled()) {
                mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).visible()
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).gone()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
            } else {
                mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).gone()
                mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).gone()
                mRootView.findViewById<DownloadTextView>(R.id.btn_download).visible()
            }
            stopTimer()
            mSpeedUpTimerSecond = 0
        }
    }

    /**
     * The receiver, the event handler and detach check isInitialized first; the click paths read
     * it without that check, so they rely on setGameDownloadEntity having run.
     */
    lateinit var mDownloadEntity: DownloadEntity

    fun setGameDownloadEntity(downloadEntity: DownloadEntity, isNeedRealName: Boolean = false) {
        // The entity is stored before initStatus, because handleViewStatus returns early when it
        // is not yet initialized.
        mDownloadEntity = downloadEntity
        mRootView.findViewById<DownloadTextView>(R.id.btn_download)
            .setGameDownloadEntity(downloadEntity, isNeedRealName)
        initStatus()
    }

    fun setLoadingBgColor(color: Int) {
        mRootView.findViewById<DownloadTextView>(R.id.btn_download).setLoadingBgColor(color)
    }

    /**
     * Registration here is paired with unregistration in onDetachedFromWindow, so broadcasts and
     * events reach only attached views.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
        PackageReceiverRegistrar.registerPackageReceiver(context, mInstallRemoveReceive)
        // Resumes the ticking stopped on detach when the running timer is shown.
        if (::mDownloadEntity.isInitialized && SpeedUpManager.isSameGame(mDownloadEntity.id) &&
            mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).visibility == View.VISIBLE
        ) {
            // The count is recomputed from startTime rather than continued, so the time the view
            // spent detached is included.
            resumeSpeedUpTime()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PackageReceiverRegistrar.unregisterPackageReceiver(context, mInstallRemoveReceive)
        EventBusUtils.unregister(this)
        // The timer is stopped first, so nothing ticks while detached. The count is reset only for
        // the accelerated game, whose value onAttachedToWindow recomputes from startTime.
        stopTimer()
        if (!::mDownloadEntity.isInitialized) return
        if (SpeedUpManager.isSameGame(mDownloadEntity.id)) {
            mSpeedUpTimerSecond = 0
        }
    }

    /**
     * A tap on the speed-up entry starts the launch-type choice; a tap on the elapsed-time label
     * reopens the speed-up screen with the first server.
     */
    init {
        mRootView.findViewById<RFrameLayout>(R.id.fl_speed_up).setOnClickListener {
            showLaunchTypeDialog()
        }
        mRootView.findViewById<RTextView>(R.id.tv_speed_up_time).setOnClickListener {
            startGameSpeedUpActivity()
        }
    }
}
