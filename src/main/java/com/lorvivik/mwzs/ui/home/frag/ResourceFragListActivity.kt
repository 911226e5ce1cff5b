/*
 * Shows a paged list of resources for one category, whose name and id come from Intent extras
 * written by start. The base list activity calls requestPage per page and passes results to
 * setData for the first page and appendData for later ones. Both tag items with tracking data when
 * a position id exists, and the first page also starts native ad loading, whose callback inserts
 * ads into the list. The tracked flag is shared by the adapter callback and hideRefresh. Upload
 * events from the event bus drive a progress view.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ResourceMaxSizeEntity
import com.lorvivik.mwzs.entity.UmEmitEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UploadStatus
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.mine.mopan.list.MPResourceAdapter
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.LogUtils
import kotlinx.android.synthetic.main.activity_resource_frag_list.*
import io.reactivex.Observable

/**
 * @ describe： 资源分类列表
 */
class ResourceFragListActivity : BaseListActivity<MPEntity>() {
    companion object {

        const val KEY_FRAG_NAME = "key_frag_name"
        const val KEY_FRAG_ID = "key_frag_id"

        const val KEY_POSITION_ID = "key_position_id"

        /**
         * positionId defaults to empty, which turns off all tracking in this screen.
         */
        fun start(context: Context, name: String, id: String, positionId: String = "") {
            val intent = Intent(context, ResourceFragListActivity::class.java)
            intent.putExtra(KEY_FRAG_NAME, name)
            intent.putExtra(KEY_FRAG_ID, id)
            intent.putExtra(KEY_POSITION_ID, positionId)
            context.startActivity(intent)
        }
    }

    private val fragId by lazy { intent.getStringExtra(KEY_FRAG_ID) }
    private val fragName by lazy { intent.getStringExtra(KEY_FRAG_NAME) }

    /**
     * A missing extra becomes empty so that the isNotEmpty checks below stay valid.
     */
    private val rawPositionId by lazy { intent.getStringExtra(KEY_POSITION_ID) ?: "" }
    private val positionId by lazy { AppUtils2.getUmPageName(rawPositionId) }

    private var tracked = false

    /**
     * The page number comes from the base list class; the category id comes from the Intent.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MPEntity>>> =
        ApiManager.getInstance().userService.getFragResourceList(page, fragId.toString())

    override fun isRefreshEnabled(): Boolean = true
    override fun isEmptyEnabled(): Boolean = true
    override fun isLoadMoreEnabled(): Boolean = true

    private val adManager by lazy {
        GMNativeAdManager(mActivity) { ads ->
            if (adapter.data.size >= 5 && ads.isNotEmpty()) {
                adapter.addData(5, MPEntity(adData = ads[0]))
            }
            if (adapter.data.size >= 10 && ads.size > 1) {
                adapter.addData(10, MPEntity(adData = ads[1]))
            }
            if (adapter.data.size >= 15 && ads.size > 2) {
                adapter.addData(15, MPEntity(adData = ads[2]))
            }
        }.also {
            // The manager is created and bound to the lifecycle on first access, which happens in
            // setData.
            lifecycle.addObserver(it)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<MPEntity, BaseViewHolder> = MPResourceAdapter {
        // The adapter runs this callback, and the flag ensures the event is sent once until
        // hideRefresh clears it.
        if (!tracked && positionId.isNotEmpty()) {
            tracked = true
            trackActivityEventData(positionId, mapOf(AppUtils2.getFragmentListName(rawPositionId, false) to "${fragId}_${fragName}"))
        }
    }

    override fun initView() {
        super.initView()
        div_title.visibility = View.GONE
        setTitleText(fragName.toString())
        fab.setOnClickListener {
            // If the check returns true, the add flow is stopped before any request is made.
            if (AntiAddictionManager.checkAntiAddicted(3)) {
                return@setOnClickListener
            }
            requestMaxSize()
        }
    }

    private fun requestMaxSize() {
        launch<ResourceMaxSizeEntity> {
            onSuccess {
                // The limit is stored globally before the add screen opens, and the screen opens
                // only on success.
                GameConstants.setMaxCacheSize(it.max_size)
                startActivity(Intent(this@ResourceFragListActivity, MPResourceAddActivity::class.java))
            }
            request {
                ApiManager.getInstance().searchService.getResourceMaxSize(1)
            }
        }
    }

    override fun hideRefresh() {
        super.hideRefresh()
        // Clearing the flag after a refresh lets the adapter callback send the tracking event
        // again.
        tracked = false
    }

    override fun setData(firstPageData: List<MPEntity>) {
        if (positionId.isNotEmpty()) {
            firstPageData.forEach {
                it.umEmitEntity = UmEmitEntity(positionId, AppUtils2.getFragmentListName(rawPositionId, true), "${fragId}_${fragName}")
            }
        }
        // Tags are set before calling super so that the adapter receives items that are already
        // tagged.
        super.setData(firstPageData)
        // Ads load only after the first page, so the insert indices are checked against that
        // page's size.
        adManager.loadAd()
    }

    override fun appendData(moreListData: List<MPEntity>) {
        if (positionId.isNotEmpty()) {
            moreListData.forEach {
                it.umEmitEntity = UmEmitEntity(positionId, AppUtils2.getFragmentListName(rawPositionId, true), "${fragId}_${fragName}")
            }
        }
        super.appendData(moreListData)
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isUploadFileEvent) {
            // When the upload flag is set, the event data is expected to be an UploadStatus.
            handleUploadStatus(event.eventData as UploadStatus)
        } else if (event.isCancelUpload) {
            cpv_upload.gone()
        }
    }

    /**
     * 处理上传状态
     */
    private fun handleUploadStatus(status: UploadStatus) {
        LogUtils.info("handleUpload", status.toString())
        when (status) {
            is UploadStatus.Start -> {
                cpv_upload.visible()
            }
            is UploadStatus.Progress -> {
                // A Progress update can arrive while the view is hidden, so it is shown here if
                // needed.
                if (cpv_upload.visibility != View.VISIBLE) {
                    cpv_upload.visible()
                }
                cpv_upload.setProgress(status.progress, 200)
            }
            is UploadStatus.Success -> {
                cpv_upload.gone()
            }
            is UploadStatus.Failed -> {
                cpv_upload.gone()
            }
        }
    }


    override fun getLayoutId() = R.layout.activity_resource_frag_list
}
