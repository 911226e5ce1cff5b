/*
 * Hosts the resource screen: a four-tab pager of list fragments, a header with shortcuts, and a
 * floating add button. Every resume refetches the resource activity, which decides whether the
 * gift icon shows and is later forwarded to the add screen. The add button passes an
 * anti-addiction check, then fetches the max size, stores it, and only then opens the add screen.
 * Upload events from the event bus drive the upload progress view.
 */
package com.lorvivik.mwzs.ui.mine.mopan

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.ResourceActivityEntity
import com.lorvivik.mwzs.entity.ResourceMaxSizeEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UploadStatus
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.mine.mopan.list.MPCateListFragment
import com.lorvivik.mwzs.ui.mine.mopan.list.MPRankListFragment
import com.lorvivik.mwzs.ui.mine.mopan.list.MPRecommendListFragment
import com.lorvivik.mwzs.ui.mine.mopan.mine.MyMPResourceActivity
import com.lorvivik.mwzs.ui.mine.mopan.search.MPResourceSearchActivity
import com.lorvivik.mwzs.ui.mine.mopan.user.MPUserRankListFragment
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import kotlinx.android.synthetic.main.activity_mp_resource.*

class MPResourceActivity : BaseActivity() {

    companion object {

        /**
         * The position extra is read back by mPosition and selects the initial pager tab.
         */
        fun start(context: Context,position: Int) {
            val intent = Intent(context, MPResourceActivity::class.java)
            intent.putExtra("mPosition",position)
            context.startActivity(intent)
        }

        /**
         * These indexes match the positions of the rank and user-rank fragments in the pager list,
         * so reordering that list breaks callers passing them to start.
         */
        const val RANK_TAB_INDEX = 2
        const val USER_RANK_TAB_INDEX = RANK_TAB_INDEX + 1
    }

    // Falls back to 0, the first tab, when the caller supplied no position extra.
    private val mPosition by intentExtraOrDefault<Int>(0)

    override fun getLayoutId(): Int {
        return R.layout.activity_mp_resource
    }

    // Stays null until the first successful load; if it is still null, the add screen opens
    // without the activity extra.
    private var activityEntity: ResourceActivityEntity? = null

    // Runs silently, with no loading or error toast, so a failed load keeps the previous entity
    // and gift icon state.
    private fun loadResourceActivity() {
        launch<ResourceActivityEntity> {
            showLoading = false
            showErrorToast = false
            onSuccess {
                activityEntity = it
                iv_gift.setVisibleOrGone(it.activity != null)
            }
            api { ApiManager.instance.apiService.getResourceActivity() }
        }
    }

    private fun checkMaxSizeAndAdd() {

        // The add screen opens only after the max size is stored, so it sees the fresh value; a
        // failed request opens nothing.
        launch<ResourceMaxSizeEntity> {
            onSuccess {
                GameConstants.setMaxCacheSize(it.max_size)
                val intent = Intent(this@MPResourceActivity, MPResourceAddActivity::class.java)
                activityEntity?.activity?.let { entity -> intent.putExtra("activity", entity) }
                startActivity(intent)
            }

            api { ApiManager.instance.apiService.getResourceMaxSize(type = 1) }
        }
    }

    override fun initView() {
        iv_left.setOnClickListener { finish() }
        tv_right.setOnClickListener {
            // Unlogged users are stopped here, and no click event is recorded.
            if (checkLogin()) {
                UmengHelper.onEventWithData(this, "mp_tools_click", mapOf("name" to "我的资源"))
                startActivity(Intent(this, MyMPResourceActivity::class.java))
            }
        }

        tv_community.setOnClickListener {
            // Without a cached topic id the click does nothing.
            val topicId = AppConfig.getCachedInitConfig()?.resource_topic_id
            topicId?.let {
                UmengHelper.onEventWithData(this, "mp_tools_click", mapOf("name" to "社区"))
                GameTopicActivity.start(this, it)
            }
        }

        fab.setOnClickListener {

            //防沉迷校验
            if (AntiAddictionManager.checkAntiAddicted(3)) {
                return@setOnClickListener
            }
            checkMaxSizeAndAdd()
        }

        // Fragment order must stay aligned with the four titles below and the tab index constants.
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager, listOf(
                MPRecommendListFragment(),
                MPCateListFragment(),
                MPRankListFragment(),
                MPUserRankListFragment()
            )
        )

        MagicIndicatorHelper.setupCharSeqWithOffset(
            mActivity,
            indicator,
            view_pager,
            listOf("推荐", "全部", "排行榜", "达人榜"),
            0f
        )

        view_pager.currentItem = mPosition?: 0

        tv_search.setOnClickListener {
            MPResourceSearchActivity.launch(this, "搜索")
        }

    }

    override val eventBusEnabled = true

    // Upload events carry an UploadStatus payload, and a cancel event simply hides the progress
    // view.
    override fun onEventBus(event: Event<Any>) {
        if (event.isUploadFileEvent)
            handleUpload(event.eventData as UploadStatus)
        else if (event.isCancelUpload) {
            cpv_upload.setGone()
        }
    }

    override fun onResume() {
        super.onResume()
        loadResourceActivity()
    }

    // Start and Progress show the view and Success or Failed hide it. For example, Progress with
    // 50 makes the view visible if needed and calls setProgress(50, 200).
    private fun handleUpload(uploadStatus: UploadStatus) {
        LogUtils.info("handleUpload", uploadStatus.toString())


        if (uploadStatus is UploadStatus.Success || uploadStatus is UploadStatus.Failed){
            cpv_upload.setGone()
        }else if (uploadStatus is UploadStatus.Progress ){
            if (cpv_upload.visibility != View.VISIBLE)
                cpv_upload.setVisible()
            // The cast always succeeds inside this branch, so the 0 fallback applies only when
            // progress itself is null.
            val progress = (uploadStatus as? UploadStatus.Progress)?.progress?:0
            cpv_upload.setProgress(progress, 200)
        }else if (uploadStatus is UploadStatus.Start){
            cpv_upload.setVisible()
        }
    }

}
