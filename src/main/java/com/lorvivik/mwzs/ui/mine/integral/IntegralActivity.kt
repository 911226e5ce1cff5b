/*
 * Shows the user's points screen: a points total, a list of task groups, and a row of tabs that
 * mirrors those groups. loadData zips the task page and the speed-up task page; on success it
 * writes the total, fills the adapter with groups that have tasks, appends the first speed-up
 * group as one more entry, then rebuilds the tabs from the adapter data. Tabs and list stay in
 * sync both ways: tapping a tab smooth-scrolls to that adapter position, and scrolling highlights
 * the tab at the first visible position, or the last tab once the list end is fully visible.
 * loadData runs on every resume, on retry and after a task click callback, so each run rebuilds
 * the tabs from scratch.
 */
package com.lorvivik.mwzs.ui.mine.integral

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.IntegralPageEntity
import com.lorvivik.mwzs.entity.IntegralRuleEntity
import com.lorvivik.mwzs.entity.IntegralTaskEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskPageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.integral.callback.TaskClickHandler
import com.lorvivik.mwzs.ui.mine.integral.adapter.IntegralTaskNewAdapter
import com.lorvivik.mwzs.ui.mine.signin.SignInDialogs
import com.lorvivik.mwzs.ui.witget.TopLinearSmoothScroller as TopSmoothScroller
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView

import kotlinx.android.synthetic.main.activity_integral.*
import kotlinx.android.synthetic.main.item_task_tag.view.*

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

/**
 * 我的积分页面
 */
class IntegralActivity : BaseActivity() {

    /**
     * Built on first access, when initView sets it on the recycler view.
     */
    private val adapter: IntegralTaskNewAdapter by lazy {
        IntegralTaskNewAdapter().apply {
            // A blank 14dp footer view gives space after the last group.
            addFooterView(
                View(mActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        height = dp2pxWithoutContext(14f)
                    }
                }
            )
            // The first callback reloads the whole page; the second asks to open the subscription
            // only when the clicked entity's isOpenSubscriptionTask is true.
            taskClickHandler = TaskClickHandler(this@IntegralActivity.mActivity, { refresh() }, { if (it.isOpenSubscriptionTask) requestOpenSubscription() })
            setTaskActionListener(taskClickHandler)
        }
    }

    private val enabled: Boolean = true
    private var refreshEnabled: Boolean = false
    /**
     * Last first-visible position seen while scrolling; a negative position (none visible) is
     * ignored, so the previous index is kept.
     */
    private var currentIndex: Int = 0
    private var taskClickHandler: TaskClickHandler? = null

    override fun initView() {
        window?.setBackgroundDrawableResource(R.color.color_F7F7F7)
        tv_rule.setOnClickListener { showRule() }
        iv_back.setOnClickListener { finish() }

        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Read once when the listener is created, so initView must set the layout manager
            // before adding this listener.
            private val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                if (currentIndex != firstVisiblePosition && firstVisiblePosition >= 0) {
                    currentIndex = firstVisiblePosition
                }
                selectTab(currentIndex)
                // Example: with 4 groups the size is 4, so a last fully visible position of 3, or
                // 4 for the footer, passes the check below and tab 3 is selected. With no data,
                // size minus one is -1, and the check passes for any position, so tab 0 is
                // selected.
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                // Scrolled to the end: highlight the last tab
                if (last >= adapter.data.size - 1) {
                    selectTab(if (adapter.data.size - 1 < 0) 0 else adapter.data.size - 1)
                }
            }
        })
        // User fields are read only here, not on each loadData.
        tv_nickname.text = UserManager.instance.user.nickname
        iv_avatar.loadDefaultAvatar(UserManager.instance.user.head_portrait)
        tv_detail.setOnClickListener { startActivity(Intent(this, MineIntegralActivity::class.java)) }
    }

    override fun loadData() {

        // zip emits one Pair only after both requests succeed; an error in either goes to onError
        // and the error state.
        compositeDisposable.add(
            Observable.zip(
                ApiManager.getInstance().videoService.getTaskPage(2),
                ApiManager.getInstance().userService.speedUpTaskPage(),
                { integralPageEntity: DataResp<IntegralPageEntity<IntegralTaskEntity>>, speedUpTaskPageEntity: DataResp<SpeedUpTaskPageEntity<SpeedUpTaskEntity>> ->
                    Pair(
                        integralPageEntity,
                        speedUpTaskPageEntity,
                    )
                })
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DisposableObserver<Pair<DataResp<IntegralPageEntity<IntegralTaskEntity>>, DataResp<SpeedUpTaskPageEntity<SpeedUpTaskEntity>>>>() {
                    override fun onNext(t: Pair<DataResp<IntegralPageEntity<IntegralTaskEntity>>, DataResp<SpeedUpTaskPageEntity<SpeedUpTaskEntity>>>) {
                        showContent()
                        tv_integral_num.text = t.first.data.integral.toString()
                        // Groups with an empty task list are dropped, so they get no section and
                        // no tab.
                        adapter.setNewData(t.first.data.list.filter { it.task.isNotEmpty() })
                        // Only the first speed-up group is used; a null or empty list adds
                        // nothing.
                        val firstData =
                            if (t.second.data.list == null || t.second.data.list!!.isEmpty()) null else t.second.data.list!![0]
                        firstData?.let {
                            // Appended after the filtered groups, so it becomes the last tab. Its
                            // id fills both of the first two parameters, and the other slots take
                            // fixed values.
                            adapter.addData(
                                IntegralTaskEntity(
                                    it.id,
                                    it.id,
                                    it.classify_name,
                                    0L,
                                    0L,
                                    it.is_welfare,
                                    1,
                                    0,
                                    it.classify_type,
                                    0,
                                    it.task
                                )
                            )
                        }
                        // Must run after the adapter data is set, because the tabs are built from
                        // adapter.data.
                        initTabs()
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        showError()
                    }
                })
        )
    }

    private fun requestOpenSubscription() {
        // With no network, a toast is shown and no request is made.
        if (!isNetworkAvailable()) {
            "当前网络不可用，请稍后再试~".toast()
            return
        }
        launch<Any> {
            // On success the open-notify dialog is shown.
            onSuccess {
                SignInDialogs.showOpenNotifyDialog(mActivity, true)
            }
            request {
                ApiManager.getInstance().videoService
                    .openSubscription(1)
            }
        }
    }

    private fun refresh() {
        loadData()
    }

    private var ruleContent = ""

    /**
     * Rule text is fetched once and cached in ruleContent. An empty rule_content leaves the cache
     * empty, so the next tap fetches again.
     */
    private fun showRule() {
        if (ruleContent.isNotEmpty()) {
            IntegralDialogs.showRuleDialog(mActivity, "魔豆规则", ruleContent)
        } else {
            launch<IntegralRuleEntity> {
                onSuccess {
                    ruleContent = it.rule_content
                    IntegralDialogs.showRuleDialog(mActivity, "魔豆规则", it.rule_content)
                }
                request {
                    ApiManager.getInstance().videoService
                        .getRule("integral")
                }
            }
        }
    }

    /**
     * A logout event closes this screen.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout) {
            finish()
        }
    }

    /**
     * Reloads on every resume, so the total and tasks are fresh after returning from a task or the
     * detail screen.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral
    }

    override fun initData() {
        super.initData()
    }

    override fun onRetry() {
        loadData()
    }

    /**
     * Returns enabled, which is fixed at true.
     */
    override val eventBusEnabled: Boolean get() = enabled

    fun isRefreshEnabled(): Boolean = refreshEnabled

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    /**
     * Holds one view per entry in adapter.data, in the same order, so tab index equals adapter
     * position.
     */
    private var tabViews = mutableListOf<View>()

    private fun initTabs() {
        // Cleared first because each load calls initTabs again; otherwise tabs would pile up.
        ll_tab.removeAllViews()
        tabViews.clear()
        adapter.data.forEachIndexed { index, taskGroupEntity ->
            val root = View.inflate(mActivity, R.layout.item_task_tag, null)
            root.tvTagName.text = taskGroupEntity.classify_name
            // The tab is highlighted at once; the scroll listener then keeps updating it while the
            // list moves.
            root.clTag.setOnClickListener {
                selectTab(index)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val smoothScroller: RecyclerView.SmoothScroller = TopSmoothScroller(mActivity)
                    smoothScroller.targetPosition = index
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }
            tabViews.add(root)
            // Width and height of -1 mean MATCH_PARENT, and weight 1 makes all tabs share the row
            // equally.
            ll_tab.addView(root, LinearLayout.LayoutParams(-1, -1, 1f))
        }
        selectTab(0)
    }

    private fun selectTab(position: Int) {
        // Only the tab at position shows its indicator; a position with no tab hides every
        // indicator.
        tabViews.forEachIndexed { index, view ->
            val indicator = view.findViewById<View>(R.id.indicator)
            indicator.setVisibleOrGone(position == index)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to UmengHelper after super has handled them.
        UmengHelper.onActivityResult(this, requestCode, resultCode, data)
    }
}
