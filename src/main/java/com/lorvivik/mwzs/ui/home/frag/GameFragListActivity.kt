/*
 * Shows one category's games as a paged list screen whose rows switch between two layouts. The
 * screen is opened through start with the category name and id as extras. The base list class asks
 * requestPage for each page and passes the first page to setData and later pages to appendData;
 * both stamp every item with the current layout before handing it on. After the first page is set,
 * the ad manager is told to load, and its callback splices ad rows into the adapter.
 */
package com.lorvivik.mwzs.ui.home.frag

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.adapter.GameMultiAdapter
import kotlinx.android.synthetic.main.activity_game_frag_list.*
import io.reactivex.Observable

/**
 * 游戏标签页
 */
class GameFragListActivity : BaseListActivity<GameMultiItemEntity>() {

    /**
     * Read once from the launching intent on first use; the keys are the ones start writes.
     */
    private val fragId by lazy { intent.getStringExtra(KEY_FRAG_ID) }
    private val fragName by lazy { intent.getStringExtra(KEY_FRAG_NAME) }

    /**
     * Adapter index captured just before a layout switch, so the list can be returned to it after
     * the full rebind.
     */
    private var firstVisiblePosition = 0

    // 列表排列模式，默认为2
    var layoutMode = 2

    /**
     * Created lazily on the first setData and registered as a lifecycle observer of this activity.
     * The callback inserts up to three ads, and each insert shifts later rows, so each size check
     * sees the grown list: with 12 games the first ad goes to index 5 (13 rows), the second to
     * index 10 (14 rows), and the third is skipped since 14 < 15.
     */
    private val adManager by lazy {
        GMNativeAdManager(hostActivity) { nativeAds ->
            // 数据足够时，在第5、10、15位插入广告
            if (mAdapter.data.size >= 5 && nativeAds.isNotEmpty()) {
                mAdapter.addData(5, GameMultiItemEntity(adData = nativeAds[0]))
            }
            if (mAdapter.data.size >= 10 && nativeAds.size > 1) {
                mAdapter.addData(10, GameMultiItemEntity(adData = nativeAds[1]))
            }
            if (mAdapter.data.size >= 15 && nativeAds.size > 2) {
                mAdapter.addData(15, GameMultiItemEntity(adData = nativeAds[2]))
            }
        }.also { lifecycle.addObserver(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_game_frag_list
    override fun isRefreshEnabled(): Boolean = true
    override fun isLoadMoreEnabled(): Boolean = true
    override fun createAdapter(): BaseQuickAdapter<GameMultiItemEntity, BaseViewHolder> = GameMultiAdapter()

    /**
     * The id is sent as text; a missing extra leaves fragId null, which toString turns into the
     * text "null".
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> =
        ApiManager.instance.gameApi.getFragGameList(
            page, fragId.toString()
        )

    override fun appendData(moreListData: List<GameMultiItemEntity>) {
        // 1、根据排列模式设置条目样式
        moreListData.forEach { it.isList = (layoutMode == 2) }
        super.appendData(moreListData)
    }

    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        // 1、根据排列模式设置条目样式
        firstPageData.forEach { it.isList = (layoutMode == 2) }
        // Ads load only after the first page is in the adapter, because the callback picks insert
        // positions from the adapter's current size; appended pages do not start another load.
        super.setData(firstPageData)
        // 1、将列表中所有数据拉取广告，并在合适的位置插入广告。
        adManager.loadAd()
    }

    override fun initView() {
        super.initView()
        div_title.visibility = View.GONE
        setTitleText(fragName.toString())
        // The toggle icon is shown only when the cached init config enables big-image mode; when
        // no config is cached it stays invisible.
        iv_right.setVisibleOrInvisible(AppConfig.cachedInitConfig?.isShowGameListBigImageMode == true)
        // 0、设置排列模式图标
        iv_right.setImageResource(if (layoutMode == 2) R.drawable.ic_list_card else R.drawable.ic_list_list)
        // toggleLayoutMode records the first visible position before notifyDataSetChanged, flips
        // between modes 1 and 2 and restyles every loaded row, ads included. It then scrolls back
        // to that position so the rebind keeps the user's place, and sets a white background in
        // list mode.
        iv_right.setOnClickListener { toggleLayoutMode() }
    }

    /**
     * 模式转换
     */
    private fun toggleLayoutMode() {
        // 0、转换模式记录当前位置
        firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // 1、转换模式标签
        layoutMode = if (layoutMode == 1) 2 else 1
        // 2、更新条目样式
        mAdapter.data.forEach { data ->
            data.isList = (layoutMode == 2)
        }
        // 3、转换图标
        iv_right.setImageResource(if (layoutMode == 2) R.drawable.ic_list_card else R.drawable.ic_list_list)
        // 4、数据刷新
        mAdapter.notifyDataSetChanged()
        // 5、加载刷新位置
        recyclerView.scrollToPosition(firstVisiblePosition)
        // 6、转换背景色
        recyclerView.setBackgroundColor(ContextCompat.getColor(hostActivity, if (layoutMode == 2) R.color.white else R.color.common_bg))
    }

    companion object {
        const val KEY_FRAG_ID = "key_frag_id"
        const val KEY_FRAG_NAME = "key_frag_name"

        /**
         * Launches the screen with name as its title and id as the category sent with each page
         * request.
         */
        fun start(context: Context, name: String, id: String) {
            val starter = Intent(context, GameFragListActivity::class.java).apply {
                putExtra(KEY_FRAG_NAME, name)
                putExtra(KEY_FRAG_ID, id)
            }
            context.startActivity(starter)
        }
    }
}
