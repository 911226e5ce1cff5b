/*
 * Shows the signed-in user's daily screen: a daily task list and a speed-up task list, each loaded
 * by its own request, under a header with nickname, avatar and a progress line. onRefreshTaskList
 * runs on every resume and is also handed to both click handlers as a callback. It zeroes the four
 * shared counters and starts both requests. Each page handler then recounts its own pair and
 * rewrites the progress text, so the text is complete once both responses arrive, in either order.
 * Login and logout arrive through the event bus, and the rule text is fetched once and then
 * cached.
 */
package com.lorvivik.mwzs.ui.mine.integral

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.GameSdkLauncher
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.IntegralPageEntity
import com.lorvivik.mwzs.entity.IntegralRuleEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskPageEntity
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.integral.adapter.IntegralSpeedUpListAdapter
import com.lorvivik.mwzs.ui.mine.integral.adapter.TaskCommonAdapter
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskClickHandler
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs
import kotlinx.android.synthetic.main.activity_integral_today_task.*

class IntegralTodayTaskActivity : BaseActivity() {

    // The daily pair is set only by handleTaskPage and the speed-up pair only by
    // handleSpeedUpPage; updateProgressText sums all four.
    private var totalTaskCount = 0

    private var completedTaskCount = 0

    private var totalSpeedUpCount = 0

    private var completedSpeedUpCount = 0

    // Empty means not fetched yet, so showRule asks the server again; an empty reply from the
    // server keeps it empty, and the next tap fetches again.
    private var ruleContent: String = ""

    private var swipeBackEnabled = false

    private val lazyLoadEnabled = true

    override fun getLayoutId(): Int = R.layout.activity_integral_today_task


    // Reading this lazy value also assigns taskLauncher as a side effect, so taskLauncher stays
    // null until initView first reads the adapter.
    private val taskAdapter by lazy {
        taskLauncher = TaskClickHandler(this, ::onRefreshTaskList)
        TaskCommonAdapter(taskLauncher, true)
    }

    private var taskLauncher: TaskClickHandler? = null

    // Works the same way as taskAdapter: the first read creates speedUpLauncher with the same
    // refresh callback.
    private val speedUpAdapter by lazy {
        speedUpLauncher = TaskClickHandler(this, ::onRefreshTaskList)
        IntegralSpeedUpListAdapter(speedUpLauncher, true)
    }

    private var speedUpLauncher: TaskClickHandler? = null

    override val eventBusEnabled: Boolean
        get() = true

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun loadData() {
        loadTaskList()
    }

    override fun initView() {
        window?.setBackgroundDrawableResource(R.color.color_F7F7F7)
        statusBarView.setBackgroundColor(getColorRes(R.color.common_blue))
        rl_title.setBackgroundColor(getColorRes(R.color.common_blue))
        iv_left.setImageResource(R.drawable.ic_back_white)
        setCenterTitle("每日任务")
        tv_center_title.setTextColor(getColorRes(R.color.white))
        tv_right.setGone()
        tv_right.text = "魔豆规则"
        tv_right.setTextColor(getColorRes(R.color.white))
        tv_right.setOnClickListener {
            showRule()
        }
        tv_detail.setOnClickListener {
            startActivity(Intent(this, MineIntegralActivity::class.java))
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = taskAdapter
        // Header is filled from the cached user once here and filled again on a login event.
        tv_nickname.text = UserManager.getInstance().user.nickname
        tv_tips.text =
            SpanUtils.with("注意：").setForegroundColor(getColorRes(R.color.color_FA6400))
                .append("请及时领取魔豆奖励，过期未领取将自动消失").create()
        val ivAvatar = iv_avatar
        ImageLoader.loadDefaultAvatar(ivAvatar, UserManager.getInstance().user.head_portrait)
        rv_time.layoutManager = LinearLayoutManager(this)
        rv_time.addItemDecoration(SpacesItemDecoration(
            0, 0
        ))
        rv_time.adapter = speedUpAdapter
    }

    override fun initData() {
        super.initData()
        GameSdkLauncher.handleGameIntent(this@IntegralTodayTaskActivity)
    }

    override fun onEventBus(event: Event<Any>) {
        // Logout closes the screen; login reloads only the daily list, not the speed-up list, and
        // redraws the header for the new user.
        if (event.isLogout) { finish(); } else if (event.isLoginSuccess) { hideProgress()
            loadTaskList()
            tv_nickname.text = UserManager.getInstance().user.nickname
            ImageLoader.loadDefaultAvatar(iv_avatar, UserManager.getInstance().user.head_portrait)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result on to the share helper after the base class has handled it.
        UmengHelper.onActivityResult2(this@IntegralTodayTaskActivity, requestCode, resultCode, data)
    }

    fun isLazyLoadEnabled() = lazyLoadEnabled

    fun isSwipeBackEnabled(): Boolean {
        return swipeBackEnabled
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, so both lists and all counts are refetched after
        // the user comes back.
        onRefreshTaskList()
    }

    // Zeroes all four counters before reloading. Each page handler also counts its own page from
    // zero, since loadData (at start) and a login reload the daily list on their own as well.
    private fun onRefreshTaskList() {
        totalTaskCount = 0
        completedTaskCount = 0
        totalSpeedUpCount = 0
        completedSpeedUpCount = 0
        loadTaskList()
        loadSpeedUpTasks()
    }

    private fun loadTaskList() {
        launch<IntegralPageEntity<TaskEntity>> {
            // The full-screen loading view is skipped when the intent carries game SDK extras; a
            // failure swaps the screen to the error view.
            showLoadingView = !GameSdkLauncher.hasSdkIntentExtras(mActivity)
            showProgressDialog = false
            onSuccess {
                showContent()
                handleTaskPage(it)
            }
            onError {
                showErrorView()
            }
            request { ApiManager.instance.integralApi.getTaskList() }
        }
    }

    private fun loadSpeedUpTasks() {
        launch<SpeedUpTaskPageEntity<SpeedUpTaskEntity>> {
            // There is no error handler here, so a failed request leaves the speed-up counters as
            // zeroed by onRefreshTaskList and the progress shows daily tasks only.
            showProgressDialog = false
            onSuccess { handleSpeedUpPage(it) }
            request { ApiManager.instance.taskApi.speedUpTaskPage() }
        }
    }


    private fun showRule() {
        // A cached rule opens the dialog at once; otherwise the first tap fetches the "integral"
        // rules, stores them and then shows them.
        if (ruleContent.isNotEmpty()) {
            IntegralDialogs.showRuleDialog(mActivity, "魔豆规则", ruleContent)
        } else {
            launch<IntegralRuleEntity> {
                onSuccess {
                    ruleContent = it.rule_content
                    IntegralDialogs.showRuleDialog(mActivity, "魔豆规则", it.rule_content)
                }
                request { ApiManager.instance.integralApi.getRules("integral") }
            }
        }
    }

    private fun handleTaskPage(page: IntegralPageEntity<TaskEntity>) {
        taskAdapter.setNewData(page.list)
        // A watch-video task counts once completion_nums is above zero; any other case counts when
        // either completion flag is set, and each task counts at most once. Example: five tasks,
        // one video with completion_nums 1, one video with 0 and no flag, one flagged task, gives
        // 2 completed of 5.
        completedTaskCount = 0
        page.list.forEach {
            if (it.isWatchVideoTask && it.completion_nums > 0) {
                LogUtils.warning("today", it.task_name)
                completedTaskCount += 1
            } else if (it.isCompleteTaskGetIntegral || it.isCompleteTaskUnGetIntegral) {
                LogUtils.warning("today", it.task_name)
                completedTaskCount += 1
            }
        }
        totalTaskCount = page.list.size
        updateProgressText()
    }

    private fun handleSpeedUpPage(page: SpeedUpTaskPageEntity<SpeedUpTaskEntity>) {
        completedSpeedUpCount = 0
        // Only the first entry of page.list is used. A null or empty list gives total 0, hands the
        // adapter null and hides rl_2.
        page.list?.firstOrNull()?.task?.forEach {
            if (it.isWatchVideoTask && it.completion_nums > 0) {
                LogUtils.warning("today", it.task_name)
                completedSpeedUpCount += 1
            } else if (it.isCompleteTaskGetIntegral || it.isCompleteTaskUnGetIntegral) {
                LogUtils.warning("today", it.task_name)
                completedSpeedUpCount += 1
            }
        }
        totalSpeedUpCount = page.list?.firstOrNull()?.task?.size ?: 0
        speedUpAdapter.setNewData(page.list?.firstOrNull()?.task)
        rl_2.setVisibleOrGone((page.list?.firstOrNull()?.task?.size ?: 0) > 0)
        updateProgressText()
    }

    // Progress covers both the daily task list and the speed-up task list.
    private fun updateProgressText() {
        // Example: daily 3 of 5 and speed-up 1 of 2 gives 4/7; before the second response arrives,
        // only one list's counts are included.
        val completed = completedTaskCount + completedSpeedUpCount
        val total = totalTaskCount + totalSpeedUpCount
        tv_progress.text = "今日已完成任务$completed/$total"
    }
}
