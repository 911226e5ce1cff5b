/*
 * Runs one game's network acceleration screen: it starts the speed-up through SpeedUpManager,
 * reacts to the listener's start, stop, progress and failure callbacks, and keeps the buttons and
 * texts in step with them. After a successful start, a one-second Timer counts the elapsed time
 * shown on screen and, on some ticks, reads the proxy echo time to refresh the delay, rate and
 * loss figures. The timer, the tick count and the last delay and rate readings are state shared
 * between the listener callbacks, the timer task and the lifecycle methods. The companion start
 * method packs the launch arguments into extras, which the intentExtra properties then read.
 */
package com.lorvivik.mwzs.ui.game.speed_up

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.google.gson.Gson
import com.rensania.acceleratorsdk.MyVpnService
import com.rensania.acceleratorsdk.OnAccelerateListener
import com.rensania.acceleratorsdk.bean.AccCallbackData
import com.rensania.jni.ProxyCreator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.entity.AccInfoData
import com.lorvivik.mwzs.entity.DownloadEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.intentExtra
import com.lorvivik.mwzs.ext.launchApp
import com.lorvivik.mwzs.ext.launchBlock as launchMain
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.SpeedUpManager
import com.lorvivik.mwzs.utils.logInfo
import com.lorvivik.mwzs.utils.postEvent

import kotlinx.android.synthetic.main.activity_game_speed_up.*

import java.io.Serializable
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.math.max
import kotlin.math.min

class GameSpeedUpActivity : BaseActivity() {

    private val mGameId: String by intentExtra()
    private val mGameName: String by intentExtra()
    private val mGameLogo: String by intentExtra()
    private val mPackageName: String by intentExtra()
    private val mSvrEntity: DownloadEntity.SpeedUpSvr by intentExtra()

    /**
     * Previous delay and rate shown, so that the next rate can move relative to them; a lastDelay
     * of 0 means no reading has been taken yet.
     */
    private var lastDelay = 0
    private var lastUpRate = 0
    private val random by lazy { Random() }
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Seconds shown on the clock; the timer task increments it, stopSuccess sets it to 0, and
     * initData can restore it for a session that is already running.
     */
    private var elapsedSeconds = 0
    /**
     * Hours are not wrapped at 24, so 3725 gives "01:02:05" and 90000 gives "25:00:00".
     */
    private fun formatTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs)
    }

    /**
     * While connecting, the percent text replaces the logo and the button is disabled; each
     * listener callback turns the button back on.
     */
    private fun startSpeedUp() {
        tv_percent.setVisible()
        tv_speed_up.isEnabled = false
        iv_logo.setGone()
        SpeedUpManager.startSpeedUp(this, mSvrEntity.id, mSvrEntity.rensania_id, object : OnAccelerateListener {
            override fun startFailure(errMsg: String) {
                    logInfo(TAG, "startFailure:$errMsg")
                    // The failure report is sent without an error toast or a loading view, so the
                    // retry dialog below is the only thing the user sees.
                    launch<Any> {
                        isErrorToastEnabled = false
                        isShowLoading = false
                        request3 { ApiClient.instance.userService.reportSpeedUpFailure(mGameId, errMsg) }
                    }
                tv_percent.text = "0%"
                tv_speed_up.text = "立即加速"
                tv_speed_up.isEnabled = true
                // Confirm calls startSpeedUp again with a new listener, and cancel closes the
                // screen.
                DialogUtils.showDialog(mActivity, content = "加速失败，请重新连接继续加速。", confirmText = "继续加速", cancelText = "取消加速", title = "温馨提示", canCancel = false, cancelListener = {
                    finish()
                }, confirmListener = {
                    startSpeedUp()
                })
            }

            override fun startSuccess() {
                logInfo(TAG, "startSuccess")
                // The game id and start time are recorded here, which lets initData work out the
                // elapsed time when this screen is opened again for the same game.
                SpeedUpManager.markGameStart(gameId = mGameId)
                postEvent(Event(Event.START_SPEED_UP_GAME_EVENT, mGameId))
                tv_percent.text = "0%"
                tv_percent.setGone()
                iv_logo.setVisible()
                tv_speed_up.text = "停止加速"
                tv_launch.isEnabled = true
                startTimer()
                tv_speed_up.isEnabled = true
            }

            override fun stopSuccess(canceled: Boolean) {
                logInfo(TAG, "stopSuccess:$canceled")
                postEvent(Event(Event.STOP_SPEED_UP_GAME_EVENT, mGameId))
                tv_speed_up.text = "立即加速"
                tv_time.text = "00:00:00"
                tv_launch.isEnabled = false
                // elapsedSeconds is zeroed and the timer is stopped, so the next startSuccess
                // counts from 00:00:00 with a new Timer.
                SpeedUpManager.reset()
                elapsedSeconds = 0
                stopTimer()
                tv_speed_up.isEnabled = true
                showNetworkStats("0", "0", "0")
            }

            override fun tunnelProgress(percentage: Int) {
                tv_percent.text = "$percentage%"
            }

            override fun updateTitle(data: AccCallbackData) {
                logInfo(TAG, "updateTitle:$data")
            }
        }) { leftTime ->
            launchMain {
                if (leftTime <= 0) {
                    DialogUtils.showDialog(this@GameSpeedUpActivity, content = "已经没有加速时长了哦~\n充值加速，畅享极致游戏！", confirmText = "立即加速", title = "温馨提示", confirmListener = {
                        startActivity(Intent(this@GameSpeedUpActivity, GameSpeedUpPayActivity::class.java))
                    })
                    SpeedUpManager.stopSpeedUp(this@GameSpeedUpActivity)
                }
            }
        }
    }

    private fun showStopDialog() {
        DialogUtils.showDialog(this, content = "确认停止后，加速服务将暂停，游戏无法获得加速服务！", confirmText = "确认", confirmListener = {
            SpeedUpManager.stopSpeedUp(this)
        })
    }

    /**
     * An existing timer and task are reused, and new ones are only created after stopTimer has set
     * both to null. The task runs immediately and then every 1000 ms.
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
        }

        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask.run is called on the Timer's own thread, so the view updates are
                    // posted to the UI thread.
                    runOnUiThread {
                        // This runs before the increment, so the stats refresh on the ticks where
                        // elapsedSeconds is still 1, 4, 7 and so on.
                        refreshNetworkStats()
                        elapsedSeconds++
                        tv_time.text = formatTime(elapsedSeconds)
                    }
                }
            }
        }
        timer?.schedule(timerTask, 0, 1000)
    }

    // Every third tick, shows the proxy delay and a speed-up rate kept between 80 and 120
    private fun refreshNetworkStats() {
        if ((elapsedSeconds + 2) % 3 == 0) {
            // The echo time is read and parsed on every third tick, even when the network check
            // below then shows zeros.
            val jsonAccInfo = Gson().fromJson(ProxyCreator.getProxyInterface().accGetProxyEchoTime(), AccInfoData::class.java)
            if (isNetworkAvailable()) {
                val delay = jsonAccInfo.delay
                // The base value is 80 to 109. For example, if the last rate was 100 and the delay
                // fell, a base of 95 becomes max(95, 100) plus up to 9, so 100 to 109. If the
                // delay rose, the result is min(base, 100) minus up to 9, but never below 80.
                var rate = 80 + random.nextInt(30)
                if (delay > lastDelay && lastDelay != 0) {
                    rate = min(rate, lastUpRate) - random.nextInt(10)
                    if (rate < 80) {
                        rate = 80
                    }
                } else if (delay == lastDelay) {
                    // An unchanged delay keeps the last rate, and this includes the first reading
                    // when both delays are 0.
                    rate = lastUpRate
                } else {
                    rate = max(rate, lastUpRate) + random.nextInt(10)
                    if (rate > 120) {
                        rate = 120
                    }
                }
                showNetworkStats(delay.toString(), rate.toString(), jsonAccInfo.p_lost)
                lastDelay = delay
                lastUpRate = rate
            } else {
                showNetworkStats("0", "0", "0")
            }
        }
    }

    private fun showNetworkStats(delay: String, rate: String, loss: String) {
        // Each value is drawn at twice the text size, bold and white, and is followed by its unit:
        // " ms" for delay and " %" for rate and loss.
        tv_delay.text = SpanUtils.with(delay).setProportion(2f).setForegroundColor(getColorRes(R.color.white)).setBold().append(" ms").create()
        tv_up.text = SpanUtils.with(rate).setProportion(2f).setForegroundColor(getColorRes(R.color.white)).setBold().append(" %").create()
        tv_loss.text = SpanUtils.with(loss).setProportion(2f).setBold().setForegroundColor(getColorRes(R.color.white)).append(" %").create()
    }

    private fun stopTimer() {
        // A Java Timer cannot schedule again after it has been cancelled, so both references are
        // cleared to make startTimer build new ones.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    companion object {
        private const val TAG = "GameSpeedUpActivityTag"

        /**
         * Each key matches the name of one of the intentExtra properties above.
         */
        fun start(context: Context, gameId: String, gameName: String, gameLogo: String, packageName: String, svr: DownloadEntity.SpeedUpSvr) {
            val params = arrayOf<Pair<String, Any?>>(
                    "mGameId" to gameId,
                    "mGameName" to gameName,
                    "mGameLogo" to gameLogo,
                    "mPackageName" to packageName,
                    "mSvrEntity" to svr
            )
            val intent = Intent(context, GameSpeedUpActivity::class.java)
            for ((key, value) in params) {
                // The branches are checked in order, so a String goes to the String overload
                // before the CharSequence one, and a Parcelable is placed before the Serializable
                // fallback. A null value matches no branch and is left out.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is IntArray -> intent.putExtra(key, value)
                    is ByteArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is Array<*> -> when {
                        // Arrays are typed by their element class; arrays of any other element
                        // type are stored as Serializable.
                        value.isArrayOf<String>() -> intent.putExtra(key, value as Array<String>)
                        value.isArrayOf<Parcelable>() -> intent.putExtra(key, value as Array<Parcelable>)
                        value.isArrayOf<CharSequence>() -> intent.putExtra(key, value as Array<CharSequence>)
                        else -> intent.putExtra(key, value as Serializable)
                    }
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_game_speed_up

    override val statusBarTinted = true

    override val transparentStatusBar: Boolean
        get() = speedUpActive

    private var speedUpActive = false
    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_name.text = mGameName
        tv_server_name.text = mSvrEntity.name
        iv_logo.loadImageWithColorPlaceholder(mGameLogo)
        tv_speed_up.setOnClickListener {
            // Status 0 starts acceleration and 2 asks to confirm a stop; any other status is
            // ignored by a tap.
            when (SpeedUpManager.accelerateStatus) {
                0 -> startSpeedUp()
                2 -> showStopDialog()
            }
        }
        tv_launch.setOnClickListener {
            launchApp(mPackageName)
        }
        showNetworkStats("0", "0", "0")
    }

    override fun initData() {
        // startSpeedUp is called on every opening. If the same game is already being accelerated,
        // the running state is restored straight away instead of waiting for the callbacks.
        startSpeedUp()
        if (SpeedUpManager.isSameGame(mGameId)) {
            // For example, a start time 125000 ms ago gives 125 seconds, so the clock resumes at
            // 00:02:05.
            elapsedSeconds = (((System.currentTimeMillis() - SpeedUpManager.getStartTime()) / 1000)).toInt()
            tv_percent.setGone()
            iv_logo.setVisible()
            tv_speed_up.text = "停止加速"
            tv_speed_up.isEnabled = true
            tv_launch.isEnabled = true
            startTimer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The manager is passed every result before the check below.
        SpeedUpManager.onActivityResult(this, requestCode, resultCode)
        // Only request code 22 with RESULT_OK starts MyVpnService. Any other code or result shows
        // the authorization dialog, whose confirm button tries startSpeedUp again.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, MyVpnService::class.java)
            startService(intent)
        } else {
            DialogUtils.showDialog(mActivity, content = "加速需要您的授权，在点击授权后，在【网络请求】弹窗里，点击确定。", confirmText = "授权", cancelText = "取消", title = "授权失败，无法加速", canCancel = false, cancelListener = {
                this.finish()
            }, confirmListener = {
                startSpeedUp()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SpeedUpManager.onPageCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SpeedUpManager.onPageDestroy(this)
        // The timer is stopped so that no further ticks post updates to the views of this
        // destroyed screen.
        stopTimer()
    }
}
