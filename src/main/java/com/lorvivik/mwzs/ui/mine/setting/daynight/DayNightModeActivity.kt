/*
 * Lets the user switch night mode with a single switch, whose initial state is read from
 * AppSettings.dayNightMode. Flipping the switch runs applyNightMode, which saves the choice, sets
 * the process-wide AppCompat night mode, and recreates this Activity. The recreated screen then
 * reads the saved value again in initView, so the saved value and the switch stay in step.
 */
package com.lorvivik.mwzs.ui.mine.setting.daynight

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.sp.AppSettings
import kotlinx.android.synthetic.main.activity_day_night_mode.*

/**
 * 夜间模式设置界面。
 *
 * 切换夜间模式后通过 [AppCompatDelegate.setDefaultNightMode] 通知系统，
 * 并调用 [recreate] 让当前 Activity 重新走一遍 onCreate 重新绑定资源，
 * 从而立即生效（无需等待下一次冷启动）。
 */
class DayNightModeActivity : BaseActivity() {

    companion object Launcher {
        /**
         * 启动本界面。
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DayNightModeActivity::class.java))
        }

        /**
         * 更新夜间模式设置并通知系统。
         *
         * - 同步调用 [AppCompatDelegate.setDefaultNightMode]，对本进程所有 Activity 生效
         */
        private fun DayNightModeActivity.applyNightMode(isNightMode: Boolean) {
            // The choice is saved before recreate() so that the rebuilt screen's initView reads
            // the new value. For example, turning the switch on saves true, applies
            // MODE_NIGHT_YES, and the recreated switch comes back checked.
            AppSettings.dayNightMode = isNightMode
            AppCompatDelegate.setDefaultNightMode(
                if (isNightMode) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
            // 让当前界面重建以应用新的资源配置
            recreate()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_day_night_mode

    override val statusBarTinted: Boolean = true

    override fun initView() {
        setTitleText("夜间模式")
        // 初始化开关状态
        switch_day_night.isChecked = AppSettings.dayNightMode
        // The listener is attached only after isChecked is restored. Restoring the state therefore
        // does not call applyNightMode; in the reverse order, the restore would trigger another
        // recreate.
        switch_day_night.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener,
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                applyNightMode(isChecked)
            }

            // This body is needed only because the object also implements the RadioGroup
            // interface; a switch delivers only the CompoundButton callback.
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {}
        })
    }

    private fun noopAction() = Unit

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
