/*
 * Shows a game's activities in a paged, bottom-anchored dialog, with a nested list of top
 * activities inside the list header. The base list class calls requestPage, which builds a signed
 * request. On page 1 it also loads the response's top entries into the header list and shows or
 * hides the header title and divider. It then hands only the regular entries back. Both lists open
 * the same detail screen with the same id and key choice, but only taps in the main list close the
 * dialog.
 */
package com.lorvivik.mwzs.ui.game.detail

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.entity.ActivityEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.dialog.BaseListDialog
import com.lorvivik.mwzs.ui.game.detail.activity.ActivityAdapter
import com.lorvivik.mwzs.ui.game.detail.activity.ActivityDetailActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.Md5Util
import kotlin.collections.toMutableList
import kotlinx.android.synthetic.main.dialog_game_detail_bt_activity_list.*
import kotlinx.android.synthetic.main.header_activity.view.*
import io.reactivex.Observable

class BtActivityListDialog(private val gameId: String, private val sdkGameId: String, private val sdkClientKey: String) : BaseListDialog<ActivityEntity>() {

    /**
     * 是否启用SDK
     */
    private fun checkSdkEnabled(): Boolean {
        // SDK mode selects sdkGameId, sdkClientKey and source 1 in every request and launch;
        // otherwise gameId, the fixed key string and source 2 are used.
        return sdkGameId != "0"
    }

    /**
     * Inflated once and shared: createAdapter adds it as the list header and setHeaderVisible
     * toggles its parts.
     */
    private val headerView: View by lazy {
        View.inflate(mActivity, R.layout.header_activity, null)
    }

    /**
     * Holds the top activities shown inside the header; tapping one here leaves the dialog open.
     */
    private val adapter2: ActivityAdapter by lazy {
        ActivityAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val key = if (checkSdkEnabled()) sdkClientKey else "YOUR_SDK_CLIENT_KEY"
                val gameId = if (checkSdkEnabled()) sdkGameId else gameId
                // The entity itself is passed only when its level is 0, otherwise null.
                ActivityDetailActivity.start(requireActivity(), data[position].id, gameId, key, checkSdkEnabled(), if (data[position].level == 0) data[position] else null)
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<ActivityEntity, BaseViewHolder> {
        return ActivityAdapter().apply {
            // Attaching adapter2 here forces both lazy values when the base class first creates
            // its adapter.
            headerView.recyclerView.adapter = adapter2
            headerView.recyclerView.layoutManager = LinearLayoutManager(mActivity)
            addHeaderView(this@BtActivityListDialog.headerView)
            setOnItemClickListener { _, _, position ->
                val key = if (checkSdkEnabled()) sdkClientKey else "YOUR_SDK_CLIENT_KEY"
                val gameId = if (checkSdkEnabled()) sdkGameId else gameId
                ActivityDetailActivity.start(requireActivity(), data[position].id, gameId, key, checkSdkEnabled(), if (data[position].level == 0) data[position] else null)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getStateView(): SimpleMultiStateView? {
        return stateView
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<ActivityEntity>>> {
        val key = if (checkSdkEnabled()) sdkClientKey else "YOUR_SDK_CLIENT_KEY"
        val gameId = if (checkSdkEnabled()) sdkGameId else gameId
        // The sign is the MD5 of the alphabetically ordered query pairs with the key appended
        // directly, e.g. page 2 in SDK mode hashes
        // "appid=<sdkGameId>&channel=<channel>&page=2&source=1<sdkClientKey>"; type is not signed.
        val sign = Md5Util.md5("appid=$gameId&channel=${AppInfo.getChannel2()}&page=$page&source=${if (checkSdkEnabled()) 1 else 2}$key")
        return RetrofitClient.getApi()
                .getActivityList(page, gameId, sign, if (checkSdkEnabled()) 1 else 2, type = 0)
                .map {
                    // Only the first page refreshes the header, so loading more pages leaves the
                    // top entries unchanged.
                    if (page == 1) {
                        showTopActivities(it.data.top.orEmpty())
                        val showHeader = !it.data.list.isNullOrEmpty()
                        // View changes are posted to the UI thread because map may run elsewhere;
                        // if the activity is gone they are skipped.
                        activity?.runOnUiThread { setHeaderVisible(showHeader) }
                    }
                    // A null list becomes an empty one, and top entries never enter the main list.
                    DataResp(it.msg, it.status, PageEntity(list = it.data.list?.toMutableList() ?: arrayListOf()))
                }
    }

    private fun showTopActivities(list: List<ActivityEntity>) {
        activity?.runOnUiThread {
            adapter2.setNewData(list)
        }
    }

    private fun setHeaderVisible(show: Boolean) {
        if (show) {
            headerView.div.setVisible()
            headerView.ll_title.setVisible()
        } else {
            headerView.div.setGone()
            headerView.ll_title.setGone()
        }
    }

    override fun getScreenHeight(): Int {
        // Integer division runs first: a 1920 px screen gives 1920 / 5 = 384, times 3 = 1152.
        return DensityUtils.getScreenHeight() / 5 * 3
    }

    override fun initView() {
        super.initView()
        tv_title.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun setDefaultWidth() {
        setDialogWidthByScreen(1f)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_game_detail_bt_activity_list
    }

    override fun getStyleResId(): Int {
        return R.style.dialog_from_in_bottom
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
