/*
 * Shows the logged-in user's gifts as a paged list with pull-to-refresh. BaseSdkListActivity asks
 * createPageRequest for each page and passes the rows to the adapter from createAdapter. Each
 * request is signed with an MD5 digest of the username, app id and page plus a fixed suffix. A
 * logout event closes the screen, and a new intent reaching this running instance reloads the
 * list. Tapping a row's arrow or body expands or collapses it, and the use button starts the game
 * or opens its detail page.
 */
package com.lorvivik.mwzs.ui.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineGiftEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.isAppInstalled
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.ui.base.mvp.list.sdk.BaseSdkListActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.download.GameUtils
import com.lorvivik.mwzs.ui.user.adapter.MineGiftListAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.Md5Util
import com.lorvivik.mwzs.utils.ViewUtils
import io.reactivex.Observable

/**
 * 我的礼包列表页
 */
class MineGiftListActivity : BaseSdkListActivity<MineGiftEntity>() {
    override fun getEmptyText(): CharSequence = "暂无礼包"
    override val eventBusEnabled: Boolean = true
    override val contentLayoutEnabled = true
    override fun isRefreshEnabled(): Boolean = true

    /**
     * Only logout events act here; any other event on the bus is ignored.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isLogout) {
            finish()
        }
    }

    /**
     * The list reloads whenever the running instance receives a new intent, so coming back here
     * shows the current gifts.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshData()
    }

    override fun createPageRequest(page: Int): Observable<DataResp<PageEntity<MineGiftEntity>>> {
        // The digest covers these exact fields in this order. For example, page 2 hashes
        // "username=<name>&appid=1000&page=2" followed by the suffix, so the string must change
        // whenever the request parameters do.
        val sign = Md5Util.md5(
            "username=${UserManager.getInstance().getUser().username}&appid=1000&page=$page" + "YOUR_SIGN_KEY"
        )
        return RetrofitClient.getApi().getMineGiftList(page, sign)
    }

    override fun initView() {
        super.initView()
        setTitleText("我的礼包")
        findViewById<TextView>(R.id.tv_right).text = "更多礼包"
        findViewById<SimpleMultiStateView>(R.id.stateView).setBackgroundColor(resources.getColor(R.color.color_FAFAFA))
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this::openMoreGift)
        // Both calls remove item animations, so the notifyItemChanged from a toggle redraws the
        // row in place instead of cross-fading it.
        ViewUtils.disableRecyclerChangeAnimations(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
    }

    override fun createAdapter(): BaseQuickAdapter<MineGiftEntity, BaseViewHolder> =
        MineGiftListAdapter().apply {
            setOnItemChildClickListener(this@MineGiftListActivity::onItemChildClick)
        }

    private fun openMoreGift(view: View) {
        startActivity(Intent(this, MoreGiftActivity::class.java))
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = adapter.data[i] as MineGiftEntity
        when (view.id) {
            R.id.ivShowDetail, R.id.llGift -> {
                // The arrow and the gift body flip the same flag, and only row i is rebound to
                // show or hide its details.
                item.isShowTag = !item.isShowTag
                adapter.notifyItemChanged(i)
            }
            R.id.tvToUse -> {
                // Launches the game when isAppInstalled() on the package name returns true, and
                // otherwise opens its detail page.
                if (item.package_name.isAppInstalled()) {
                    GameUtils.launchGame(activity, item.game_id, item.package_name, "")
                } else {
                    GameDetailActivity.start2(activity, item.gameId)
                }
            }
        }
    }
}
