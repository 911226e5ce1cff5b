/*
 * Runs the daily sign-in screen: a RecyclerView whose header shows the avatar, a seven-day streak
 * strip, reward text and a reminder switch, with reward task groups as the list rows. Loading
 * starts in fetchSignInInfo, and bindSignInInfo then stores the result in signInInfo, fills the
 * header and reloads the task list. When the user has not yet signed in today, bindSignInInfo also
 * sends the signTask request through requestDoubleReward, whose success path rebinds the header
 * and opens the follow-up dialogs. Reminder taps go through handleSubscriptionClick, which either
 * flips the switch or sends the user to the system notification settings. The switch's listener
 * calls toggleSubscription, while the subscribing and pendingSubscriptionResume flags carry state
 * across the settings round trip and onResume.
 */
package com.lorvivik.mwzs.ui.mine.signin

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.kyleduo.switchbutton.SwitchButton
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.IntegralPageEntity
import com.lorvivik.mwzs.entity.IntegralRuleEntity
import com.lorvivik.mwzs.entity.IntegralTaskEntity
import com.lorvivik.mwzs.entity.SignInInfoEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.isNotificationEnabled
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackActivityEvent
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralActivity
import com.lorvivik.mwzs.ui.mine.integral.IntegralDialogs as RuleDialogs
import com.lorvivik.mwzs.ui.mine.integral.adapter.IntegralTaskAdapter
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskClickHandler
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.NotificationUtils

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_sign_in.*

/**
 * 签到页面
 */
class SignInActivity : BaseActivity() {

    /** 头部布局 */
    private val headerView by lazy {
        // Built on first access. The adapter holds this one instance as its header, and every
        // findViewById below reaches the views the list actually shows.
        createHeaderView()
    }

    /** 任务适配器 */
    private val taskAdapter by lazy {
        // Built when initView assigns it. The header goes above the task rows and a 14dp blank
        // view goes below them. The trailing lambda handles task types that need this screen's
        // state, and onRefreshTaskList is passed in as the reload callback.
        IntegralTaskAdapter().apply {
            addHeaderView(headerView)
            addFooterView(View(baseActivity).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // dp2pxWithoutContext turns the 14dp spacing into pixels before it is used as
                    // the footer height.
                    height = dp2pxWithoutContext(14f)
                }
            })
            val taskClickHandler = TaskClickHandler(baseActivity, this@SignInActivity::onRefreshTaskList) {
                if (it.isOpenSubscriptionTask) {
                    // Marks the toggle as coming from the task, so the dialog after
                    // toggleSubscription can tell.
                    // 点击领取出现开启签到提醒
                    if (!headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked) {
                        subscribing = true
                        // If notifications are allowed, this flips the switch on, and its listener
                        // then calls toggleSubscription, which reads subscribing.
                        handleSubscriptionClick()
                    } else {
                        showToast("当前已经开启签到提醒,请勿重复操作")
                    }
                } else if (it.isSignVideoTask) {
                    trackActivityEventData("Home_My_And_Homepage", mapOf("Mine_basicFunction_clicks" to "签到翻倍领取"))
                } else if (it.isSignIn14DayTask || it.isSignIn21DayTask) {
                    // This sends the same signTask request as the page sign-in, built from
                    // signInInfo.task's ids and not from the tapped task.
                    requestDoubleReward()
                }
            }
            taskController = taskClickHandler
            setOnTaskActionListener(taskClickHandler)
        }
    }

    /** 任务控制器 */
    private var taskController: TaskClickHandler? = null
    /** 签到信息 */
    private lateinit var signInInfo: SignInInfoEntity
    /** 是否是首次进入 */
    private var firstResume = true
    /** 加载完成标志 */
    private var loaded = false
    /** 是否正在从设置返回提示开启签到通知 */
    private var pendingSubscriptionResume = false
    /**
     * 是否正在开启通知
     */
    private var subscribing = false


    override fun getLayoutId() = R.layout.activity_sign_in

    override val statusBarTinted get() = statusBarEnabled

    override val contentLayoutEnabled = true

    override fun initView() {
        // Sets the window background colour before the list is attached.
        window?.setBackgroundDrawableResource(R.color.color_F7F7F7)
        iv_back.setOnClickListener { finish() }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // Assigning the adapter forces the lazy adapter and header to be created here.
        recyclerView.adapter = taskAdapter
    }

    override fun loadData() {
        // Repeats the same fetch as initData, so any reload goes through bindSignInInfo again.
        fetchSignInInfo()
    }

    override fun initData() {
        // 拉取签到信息
        fetchSignInInfo()
        trackActivityEvent("daily_sign")
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun onEventBus(event: Event<Any>) {
        when {
            event.isLogout -> finish()
            event.isAdVideoCompleteEvent -> {
                // The guard is needed because signInInfo is lateinit. An ad event that arrives
                // before the first fetch succeeds would otherwise throw.
                if (::signInInfo.isInitialized) {
                    signInInfo.is_double_status = 1
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because the initial fetchSignInInfo already loads the tasks
        // through bindSignInInfo. Each later resume, for example after coming back from a task
        // page, reloads the list.
        if (!firstResume) {
            fetchIntegralTasks()
        }
        firstResume = false
        // 正在等待从设置返回后更新提醒状态
        if (pendingSubscriptionResume && isNotificationEnabled()) {
            // Returning from settings with notifications now on turns the switch on, and the
            // listener from bindSignInInfo then calls toggleSubscription(true).
            pendingSubscriptionResume = false
            headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isEnabled = true
            headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked = true
        } else if (pendingSubscriptionResume) {
            // The pending flag stays set here, so a later resume after notifications are turned on
            // still checks the switch.
            subscribing = false
        }
    }

    /**
     * 设置签到信息
     */
    private fun bindSignInInfo(info: SignInInfoEntity) {
        this.signInInfo = info
        // The task list is reloaded on every bind, including the rebind after a successful
        // sign-in.
        fetchIntegralTasks()
        // Once signed in, the text shows tomorrow_amount; before that, it shows today_amount.
        headerView.findViewById<TextView>(R.id.tv_sign_in_integral).text = if (info.isSign) "明日签到可获得${info.tomorrow_amount}魔豆" else "今日签到可获得${info.today_amount}魔豆"
        headerView.findViewById<MediumBoldTextView>(R.id.tv_sign_in_days).text = "已连续签到${info.sign_counts}天"
        // The switch shows on only when both the system allows notifications and the server
        // reports a subscription. On the first bind no listener is attached yet, but on later
        // binds the listener set below is already in place when this assignment runs.
        headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked = isNotificationEnabled() && info.isSubscription
        //监听点击
        headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).setOnCheckedChangeListener { _, isChecked -> toggleSubscription(isChecked) }

        // The array runs from day_view_1 to day_view_7, so the indexes 0 to 6 match the days of
        // the weekly cycle.
        val signDayViews = arrayOf(headerView.findViewById<SignInDayView>(R.id.day_view_1),
                headerView.findViewById(R.id.day_view_2),
                headerView.findViewById(R.id.day_view_3),
                headerView.findViewById(R.id.day_view_4),
                headerView.findViewById(R.id.day_view_5),
                headerView.findViewById(R.id.day_view_6),
                headerView.findViewById(R.id.day_view_7))

        // Empty pieces are dropped, so "5,5,10,,20" yields four entries. Each entry indexes
        // signDayViews, so the list must hold at most seven.
        val integers = info.task.amounts.split(",").filter { it.isNotEmpty() }.toTypedArray()
        bindSignInDays(signDayViews, integers, info.sign_counts)

        // Signing in happens on its own when the page loads unsigned. On success, the rebind sends
        // this again unless the updated info reports isSign.
        if( !info.isSign ) requestDoubleReward()
    }

    /**
     * 标记完成双倍奖励的任务
     */
    private fun markDoubleRewardTasks(list: List<IntegralTaskEntity>) {
        // Any group holding a completed sign video task sets is_double_status to 1. Nothing here
        // ever resets it to 0.
        list.forEach { task ->
            val signInTask = task.task.firstOrNull {
                it.isSignVideoTask && it.isCompleteTaskGetIntegral
            }
            if (signInTask != null && ::signInInfo.isInitialized) {
                signInInfo.is_double_status = 1
            }
        }
    }

    // todayNum is the position within the seven-day cycle. For example, signCounts 9 gives 2:
    // signed, days 0 and 1 are lit, view 1 is today and view 2 is next. Unsigned, views 0 and 1
    // are lit, view 2 is today and view 3 is next. The today and next calls run once per amount
    // entry, not just once.
    private fun bindSignInDays(signDayViews: Array<SignInDayView>, integers: Array<String>, signCounts: Int) {
        // 当前周期内已签到天数
        val todayNum = signCounts % 7
        integers.forEachIndexed { index, day ->
            signDayViews[index].setContent(day, "+ $day")
            // isSign is read from the signInInfo field, which bindSignInInfo set just before this
            // call.
            with(signInInfo) {
                // A remainder of 0 means either a full cycle such as 7 or 14 days or no days at
                // all. isSign decides between lighting all seven or starting over at day 1.
                if (todayNum == 0) {
                    // 已签到且已满一个周期
                    if (isSign && signCounts > 0) {
                        signDayViews[index].setSignIn(true)
                        if (index == 6) {
                            // 点亮当前签到日
                            signDayViews[index].updateState(isSign) {
                                requestDoubleReward()
                            }
                        }
                    } else {
                        signDayViews[index].setSignIn(false)
                        // 点亮当前签到日第一天
                        signDayViews[0].updateState(isSign) {
                            requestDoubleReward()
                        }
                        // 设置点亮第二天
                        signDayViews[1].setNextDay(isSign)
                        // 设置第一天文案
                        signDayViews[0].selectToday()
                    }
                } else {
                    // Days before todayNum are lit. With todayNum 3, for example, indexes 0 to 2
                    // are lit.
                    signDayViews[index].setSignIn(index < todayNum)
                    // 点亮当日
                    if (isSign) {
                        if (todayNum > 0) {
                            signDayViews[todayNum - 1].updateState(isSign) {
                                requestDoubleReward()
                            }
                            // 设置点亮下一日
                            signDayViews[todayNum].setNextDay(isSign)
                        }
                    } else {
                        signDayViews[todayNum].updateState(isSign) {
                            requestDoubleReward()
                        }
                        // 设置当日文案
                        signDayViews[todayNum].selectToday()
                        // 设置下一天文案
                        if (todayNum < 6) {
                            signDayViews[todayNum + 1].setNextDay(isSign)
                        }
                    }
                }

            }

        }
    }


    /**
     * 拉取签到信息
     */
    private fun fetchSignInInfo() {
        launch<SignInInfoEntity> {
            // showLoading is set before the request, and a failure replaces the content with the
            // error state.
            showLoading(false)
            request {
                ApiManager.getInstance().integralApi.getSignInfo(1)
            }
            onSuccess {
                bindSignInInfo(it)
            }
            onError {
                showError()
            }
        }
    }

    /**
     * 请求签到
     */
    private fun requestDoubleReward() {
        // This reads signInInfo, so it may only run after a successful fetchSignInInfo. On success
        // it rebinds and shows the success dialog. Streaks of 14 and 21 claim awardType 2 and 3,
        // and the second action either turns on the reminder switch or opens IntegralActivity.
        launch<Any> {
            request {
                ApiManager.getInstance().integralApi.signTask(signInInfo.task.task_id, signInInfo.task.classify_id)
            }
            onSuccess {
                signInInfo.signInSuccess()
                bindSignInInfo(signInInfo)
                // 显示签到成功弹窗
                SignInDialogs.showSignInSuccessDialog(baseActivity, signInInfo, {
                    // 处理连续14天或21天的奖励领取
                    if (signInInfo.sign_counts == 14) {
                        SignInDialogs.showContinueSuccessDialog(baseActivity, true) {
                            requestReward(2)
                        }
                    }
                    if (signInInfo.sign_counts == 21) {
                        SignInDialogs.showContinueSuccessDialog(baseActivity, false) {
                            requestReward(3)
                        }
                    }
                }) {
                    if (!signInInfo.isSubscription) {
                        // Checking the switch triggers its listener, which sends the subscription
                        // request.
                        headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked = true
                    } else {
                        startActivity(Intent(this@SignInActivity, IntegralActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * 拉取积分任务
     */
    private fun fetchIntegralTasks() {
        launch<IntegralPageEntity<IntegralTaskEntity>> {
            showLoading(false)
            request {
                ApiManager.getInstance().integralApi.getTaskPage(1)
            }
            onSuccess {
                // Once one load has succeeded, later failures keep the current list instead of
                // showing the error view.
                loaded = true
                markDoubleRewardTasks(it.list)
                showContent()
                // Double-reward state is marked from the full list before groups with no tasks are
                // filtered out of the adapter.
                taskAdapter.setNewData(it.list.filter { entity -> entity.task.isNotEmpty() })
            }
            onError {
                if (!loaded) {
                    showError()
                }
            }
        }
    }

    /**
     * 拉取积分规则
     */
    private fun fetchSignInRule() {
        // The first rule text fetched is cached in ruleContent, so later taps show it without a
        // request. A failed request leaves nothing cached, and the next tap tries again.
        if (ruleContent.isNotEmpty()) {
            RuleDialogs.showRuleDialog(baseActivity, "签到规则", ruleContent)
        } else {
            launch<IntegralRuleEntity> {
                request {
                    ApiManager.getInstance().integralApi.getRules("sign")
                }
                onSuccess {
                    ruleContent = it.rule_content
                    RuleDialogs.showRuleDialog(baseActivity, "签到规则", it.rule_content)
                }
            }
        }
    }

    /** 规则内容 */
    private var ruleContent = ""

    // statusBarTinted reads this through a getter, so the value is taken at access time rather
    // than at construction.
    private val statusBarEnabled = false

    /**
     * 开启或者关闭推送
     */
    private fun toggleSubscription(isChecked: Boolean) {
        // Returning here leaves the switch in its new position even though no request was sent.
        if (!isNetworkAvailable()) {
            showToast("当前网络不可用，请稍后再试~")
            return
        }
        launch<Any>{
            request {
                // On means 1 and off means 2.
                ApiManager.getInstance().integralApi.setSubscriptionStatus(if (isChecked) 1 else 2)
            }
            onError { subscribing = false  }
            onSuccess {
                signInInfo.setSubscription(isChecked)
                if (isChecked) {
                    // subscribing tells the dialog whether the toggle came from the subscription
                    // task. It is cleared after success, and after failure too.
                    SignInDialogs.showOpenNotifyDialog(baseActivity, subscribing)
                } else {
                    showToast("已关闭签到提醒")
                }
                // The task list is refreshed so the subscription task's status follows the new
                // setting.
                onRefreshTaskList()
                subscribing = false
            }
        }
    }

    /**
     * 创建头部布局
     */
    private fun createHeaderView(): View {
        // Inflated with no parent, because the adapter attaches it as a header.
        val headerView = View.inflate(this, R.layout.header_sign_in, null)
        headerView.findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(UserManager.getInstance().getUser().head_portrait)
        headerView.findViewById<MediumBoldTextView>(R.id.tv_sign_in_rule).setOnClickListener {
            fetchSignInRule()
        }
        // 未开启通知时禁用开关
        if (!headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked && !isNotificationEnabled()) {
            headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isEnabled=false
        }
        headerView.findViewById<LinearLayout>(R.id.ll_sign_in_notify).setOnClickListener {
            handleSubscriptionClick()
        }

        return headerView
    }

    /**
     * 重新拉取积分任务
     */
    private fun onRefreshTaskList() {
        // Passed to TaskClickHandler as a method reference and also called after subscription and
        // reward changes.
        fetchIntegralTasks()
    }

    /**
     * 处理通知点击
     */
    private fun handleSubscriptionClick() {
        if (!headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked && !isNotificationEnabled()) {
            // 通知未开启时提示前往系统设置开启
            val fromTask = subscribing
            subscribing = false
            DialogUtils.showDialog(this,
                    content = "立即前往【设置】开启消息通知提醒",
                    confirmText = "开启通知",
                    title = "提示",
                    confirmListener = {
                        // 从设置返回后在 onResume 中开启提醒
                        pendingSubscriptionResume = true
                        subscribing = fromTask
                        NotificationUtils.openNotificationSettings(this)
                    })
        } else {
            // 切换提醒开关
            headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isEnabled = true
            // Re-enabling comes first so the inverted state takes effect, and the listener then
            // calls toggleSubscription with the new value.
            headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked = !headerView.findViewById<SwitchButton>(R.id.sb_sign_in_subscription).isChecked
        }
    }

    /**
     * 领取签到奖励
     */
    private fun requestReward(awardType: Int) {
        launch<Any> {
            request {
                ApiManager.getInstance().integralApi.receiveIntegral(awardType)
            }
            // The reward request's success handler toasts and reloads the task list so the claimed
            // task's state updates.
            onSuccessEmpty {
                showToast("领取成功")
                onRefreshTaskList()
            }
        }
    }

    companion object {

        /**
         * 启动签到页面
         */
        fun start(context: Context) {
            val intent = Intent(context, SignInActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
