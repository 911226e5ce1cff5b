/*
 * Wraps the AcceleratorManager singleton and keeps shared state for the marked game: gameId and
 * startTime. markGameStart sets both fields, and reset clears both. stopSpeedUp stops
 * acceleration, posts a stop event carrying the current gameId, then clears gameId. The lifecycle
 * and activity-result methods forward their arguments to the SDK unchanged.
 */
package com.lorvivik.mwzs.utils

import android.app.Activity
import android.content.Context
import com.rensania.acceleratorsdk.AcceleratorManager
import com.rensania.acceleratorsdk.OnAccelerateListener
import com.rensania.jni.IUserLeftTime
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.event.Event

/**
 * @Description: 加速管理
 */
object SpeedUpManager {

    const val STATE_IDLE = 0

    const val STATE_ACCELERATING = 1

    const val STATE_PAUSED = 2

    /**
     * An empty string means no game is marked. In that state isSameGame("") returns true.
     */
    var gameId: String = ""

    /**
     * Holds epoch milliseconds from System.currentTimeMillis, and 0 after reset.
     */
    var startTime: Long = 0

    /**
     * 是否是同一个游戏
     */
    fun isSameGame(gameId: String): Boolean {
        return this.gameId == gameId
    }

    /**
     * 开始加速
     * @param areaId 需要加速的游戏区服id
     * @param gameId 游戏id
     * @param time 监听用户剩余时长
     */
    fun startSpeedUp(activity: Activity, areaId: Int, gameId: Long, onAccelerateListener: OnAccelerateListener, time: IUserLeftTime? = null) {
        LogUtils.i("startSpeedUp", "areaId:${areaId}---gameId:${gameId}")
        // The logged-in user's mobile number is passed as the account. This throws if the user
        // manager has no user.
        AcceleratorManager.getInstance().startAccelerate(activity, UserManager.getInstance().user.mobile, areaId, gameId, false, onAccelerateListener)
        // Passing null for time is allowed by the signature and is forwarded to the SDK as is.
        AcceleratorManager.getInstance().setUserLeftTimeHandle(time, 2)
    }

    /**
     * 获取加速状态
     */
    fun getAccelerateStatus2(): Int{
        return AcceleratorManager.getInstance().accelerateStatus
    }

    /** The accelerator's state now: STATE_IDLE, STATE_ACCELERATING or STATE_PAUSED. */
    val accelerateStatus: Int
        get() = getAccelerateStatus2()

    /** The same as startTime: when the marked game started (ms), 0 when none. */
    @JvmName("startTimeValue")
    fun getStartTime(): Long = startTime
    /**
     * 初始化
     */
    fun init2(context: Context){
        AcceleratorManager.getInstance().init(context)
    }

    fun onPageDestroy(context: Context){
        AcceleratorManager.getInstance().onAccePageDestroy(context)
    }

    fun onPageCreate(context: Context){
        AcceleratorManager.getInstance().onAccePageCreate(context)
    }


    /**
     * 停止加速
     */
    fun stopSpeedUp(context: Context){
        // The event is posted before gameId is cleared so that it carries the id. startTime
        // survives here and is cleared only by reset.
        AcceleratorManager.getInstance().stopAccelerate(context)
        // 发送携带当前游戏id的事件（事件码76）
        postEvent(Event(Event.STOP_SPEED_UP_GAME_EVENT, gameId))
        gameId = ""
    }

    /**
     * 标记游戏开始
     */
    fun markGameStart(gameId: String) {
        this.gameId = gameId
        this.startTime = System.currentTimeMillis()
    }

    fun reset() {
        this.gameId = ""
        this.startTime = 0
    }

    /**
     * 加速处理
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int){
        // Forwards activity results so the SDK can handle requests it started from this activity.
        AcceleratorManager.getInstance().onResult(activity, requestCode, resultCode);
    }
}
