package com.lorvivik.mwzs.ui.game.detail.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.entity.ActivityDataEntity
import com.lorvivik.mwzs.entity.ActivityEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkListActivity
import com.lorvivik.mwzs.utils.Md5Util

import kotlinx.android.synthetic.main.header_activity.view.*

import io.reactivex.Observable

/**
 * Paged list of activity announcements whose page-one top entries are shown in a nested list
 * inside a header view, with the rest paged below it.
 */
class ActivityListActivity : BaseSdkListActivity<ActivityEntity>() {

    companion object {

        /**
         * Only the three extras written here are read back by the lazy properties, so callers must
         * pass all three for SDK mode to be detected.
         */
        fun start(context: Context, gameId: String, sdkGameId: String, sdkClientKey: String) {

            val intent = Intent(context, ActivityListActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("sdkGameId", sdkGameId)
            intent.putExtra("sdkClientKey", sdkClientKey)
            context.startActivity(intent)
        }
    }

    private val gameId by lazy { intent.getStringExtra("gameId") ?: "" }

    private val sdkGameId by lazy { intent.getStringExtra("sdkGameId") ?: "" }

    private val sdkClientKey by lazy { intent.getStringExtra("sdkClientKey") ?: "" }

    /**
     * Adapter for the top entries inside the header; it is filled only from page 1 responses.
     */
    private val listAdapter by lazy {
        ActivityAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val currentAgentId = if (isSdkMode()) sdkClientKey else "YOUR_CLIENT_KEY"
                val currentGameId = if (isSdkMode()) sdkGameId else gameId
                // Only entries with level 0 pass their entity on to the detail screen; every other
                // entry passes null, so the detail screen gets only the id.
                ActivityDetailActivity.start(mContext, data[position].id, currentGameId, currentAgentId, isSdkMode(), if (data[position].level == 0) data[position] else null)
            }
        }
    }

    private val headerView by lazy { View.inflate(mContext, R.layout.header_activity, null) }

    /**
     * The nested list gets its adapter and layout manager before the header is attached, so the
     * top entries render as soon as data arrives.
     */
    override fun createAdapter(): BaseQuickAdapter<ActivityEntity, BaseViewHolder> {
        return ActivityAdapter().apply {

            headerView.findViewById<RecyclerView>(R.id.recyclerView).run {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(mContext)
            }
            addHeaderView(headerView)
            setOnItemClickListener { _, _, position ->
                val currentAgentId = if (isSdkMode()) sdkClientKey else "YOUR_CLIENT_KEY"
                val currentGameId = if (isSdkMode()) sdkGameId else gameId
                ActivityDetailActivity.start(mContext, data[position].id, currentGameId, currentAgentId, isSdkMode(), if (data[position].level == 0) data[position] else null)
            }
        }
    }


    override fun initView() {
        super.initView()
        setTitle("活动公告")
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<ActivityEntity>>> {
        // SDK mode swaps in the SDK client key and SDK game id; source is 1 in SDK mode, else 2.
        val agentId = if (isSdkMode()) sdkClientKey else "YOUR_CLIENT_KEY"
        val gameId = if (isSdkMode()) sdkGameId else this.gameId
        // Signature over the query parameters with the client key appended
        val sign = Md5Util.md5("appid=$gameId&channel=${AppInfo.channel2}&page=$page&source=${if (isSdkMode()) 1 else 2}$agentId")
        // For page 2 in SDK mode the signed text is
        // appid=<sdkGameId>&channel=<channel>&page=2&source=1 followed directly by the client key,
        // with no separator, so it must keep the same parameter order and values sent here.
        return RetrofitClient.api.getActivityList(page, gameId, sign, if (isSdkMode()) 1 else 2, type = 0)
            .map {
                // Top entries and header visibility come only with page 1, so later pages leave
                // them as they are.
                if (page == 1) {
                    showTopItems(it.data.top.orEmpty())
                    updateHeaderVisibility(!it.data.list.isNullOrEmpty())
                }
                // The reply is rebuilt with only the list; a null list becomes empty, so the base
                // paging sees no items.
                DataResp(it.msg,it.status,PageEntity(list = it.data.list?.toMutableList()?: arrayListOf()))
            }
    }

    /**
     * SDK mode is any sdkGameId other than "0".
     */
    private fun isSdkMode(): Boolean {
        return sdkGameId != "0"
    }
    /**
     * The divider and title above the paged list show only when page 1 has list entries.
     */
    private fun updateHeaderVisibility(visible: Boolean) {
        if (visible) {
            headerView.div.setVisible()
            headerView.ll_title.setVisible()
        } else {
            headerView.div.setGone()
            headerView.ll_title.setGone()
        }
    }

    private fun showTopItems(list: List<ActivityEntity>) {
            // The map step may run off the main thread, so the adapter update is posted to the UI
            // thread.
            runOnUiThread {
                listAdapter.setNewData(list)
            }
    }


}
