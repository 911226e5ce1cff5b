/*
 * Shows a Tencent game zone screen built from one TencentGameEntity fetched from the API. A lazily
 * inflated header holds a top image, a horizontal "today" list and an editor-suggest banner, and
 * is attached to the hot-list adapter as its header view. initData and pull-to-refresh both call
 * loadData, and a successful response feeds every list through bindEntity. Binds, page changes and
 * clicks send reports through StatisticsReporter. Each click also stores a TencentReportEntity in
 * the companion's reportMap, keyed by package name, before opening the game detail screen.
 */
package com.lorvivik.mwzs.ui.home.tencent

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.StatisticReporter as StatisticsReporter
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.TencentGameEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel as bindLabel
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone as setVisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

import java.util.HashMap

class TencentGameActivity : BaseActivity() {

    /**
     * Holds the latest response and is set only in bindEntity; onPageSelected checks isInitialized
     * because banner callbacks can fire before the first load finishes.
     */
    private lateinit var mTencentGameEntity: TencentGameEntity

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override val contentLayoutEnabled: Boolean = true

    override fun getStateView(): SimpleMultiStateView? {
        return findViewById(R.id.stateView)
    }

    private val mAdapter: TencentGameAdapter by lazy {
        TencentGameAdapter()
    }

    private val mBannerAdapter: TopBannerAdapter by lazy {
        TopBannerAdapter()
    }

    private val todayAdapter: TodayNewGameAdapter by lazy {
        TodayNewGameAdapter()
    }
    /**
     * Passing the list as parent with attachToRoot false gives the header proper layout params
     * without adding it to the list; mAdapter.addHeaderView attaches it later in initView. The
     * today list and banner are wired once, here, on first access.
     */
    private val mHeaderView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.header_tencent_game, findViewById<RecyclerView>(R.id.recyclerView), false).apply {
            findViewById<RecyclerView>(R.id.rv_select)
                .apply {
                    layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
                    adapter = todayAdapter
                    // Keeps at most one spacing decoration on the horizontal list, so items are
                    // never spaced twice.
                    if (itemDecorationCount <= 0) {
                        addItemDecoration(SpacesItemDecoration(17, 0))
                    }
                }
            findViewById<Banner<GameItemEntity, TopBannerAdapter>>(R.id.banner)
                .setAdapter(mBannerAdapter)
                .setIndicator(CircleIndicator(this@TencentGameActivity))
        }
    }
    /**
     * banner视图
     */
    private val banner: Banner<GameItemEntity, TopBannerAdapter> by lazy {
        mHeaderView.findViewById<Banner<GameItemEntity, TopBannerAdapter>>(R.id.banner)
    }

    /**
     * Builds a new view on each call, so it should be called only once; initView adds it once as
     * the list footer.
     */
    private fun createFooterView(): TextView {
        return TextView(getActivity()).apply {
            text = "没有更多内容咯 _(:з」∠)_"
            textSize = 13f
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_light))
            val padding = DensityUtils.dp2px(getActivity(), 14f)
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun initData() {
        loadData()
    }

    /**
     * Both outcomes stop the refresh spinner, otherwise a pull-to-refresh would spin forever. On
     * success the response goes to bindEntity, and on error the state view switches to error.
     */
    override fun loadData() {
        launch<TencentGameEntity> {
            isShowLoading = false
            success {
                findViewById<SLRefreshLayout>(R.id.refreshView).isRefreshing = false
                hideLoadingDialog()
                bindEntity(it)
            }
            onError {
                findViewById<SLRefreshLayout>(R.id.refreshView).isRefreshing = false
                showError()
            }
            request { ApiClient.getInstance().getApiService().getTencentGame() }
        }
    }

    /**
     * Stores the entity before banner.setDatas, so onPageSelected can index editor_suggest.list
     * once pages exist. On refresh, each list is fully replaced with the new response.
     */
    private fun bindEntity(entity: TencentGameEntity) {
        mTencentGameEntity = entity
        reportExposure(entity)

        // Hides the whole top-image group when the response has no image; the block below only
        // fills it when one exists.
        mHeaderView.findViewById<Group>(R.id.group_top_banner).setVisible(entity.image != null)
        if (entity.image != null) {
            mHeaderView.findViewById<ShapeableImageView>(R.id.iv_top).apply {
                loadImageWithFade(entity.image.picture_url, true)
            }
            mHeaderView.findViewById<ImageView>(R.id.iv_top_logo).apply {
                loadRoundedImageWithPlaceholder(entity.image.thumb)
            }
            mHeaderView.findViewById<TextView>(R.id.tv_top_name).apply {
                text = entity.image.title
            }
            mHeaderView.findViewById<TextView>(R.id.tv_top_desc).apply {
                text = entity.image.onedesc
            }

            // Builds a new listener on each bind, so a click always uses the entity from the most
            // recent response that had an image.
            mHeaderView.findViewById<ShapeableImageView>(R.id.iv_top).setOnClickListener(TopImageClickListener(entity, this))
        }
        mHeaderView.findViewById<TextView>(R.id.tv_title_select).apply {
            text = entity.today_select.show_name
            // A section title is shown only when its list has items; for example, an empty
            // today_select.list hides tv_title_select.
            setVisible(entity.today_select.list.isNotEmpty())
        }
        todayAdapter.setNewData(entity.today_select.list)
        mHeaderView.findViewById<TextView>(R.id.tv_title_recommend).apply {
            text = entity.editor_suggest.show_name
            setVisible(entity.editor_suggest.list.isNotEmpty())
        }
        // The banner pages come from editor_suggest.list, the same list that onPageSelected
        // indexes by position.
        banner.setDatas(entity.editor_suggest.list)
        mHeaderView.findViewById<TextView>(R.id.tv_title_hot).apply {
            text = entity.hot_list.show_name
            setVisible(entity.hot_list.list.isNotEmpty())
        }
        mAdapter.setNewData(entity.hot_list.list)
    }

    /**
     * Only the top image is reported when data arrives; list and banner items are reported as they
     * are bound or selected.
     */
    private fun reportExposure(entity: TencentGameEntity) {
        entity.image?.apply {
            StatisticsReporter.report(sence_id, "1", sence, "2")
        }
    }

    override fun initView() {
        setTitleText("腾讯专区")
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@TencentGameActivity)
        }
        mHeaderView.apply {
            // Registers the banner with the activity lifecycle through the Banner library.
            findViewById<Banner<GameItemEntity, TopBannerAdapter>>(R.id.banner).addBannerLifecycleObserver(getActivity())

            banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Fires for every page change, including automatic carousel turns, so one banner
                // item can be reported many times.
                override fun onPageSelected(position: Int) {
                    // data not loaded yet
                    if (!::mTencentGameEntity.isInitialized) return
                    val item = mTencentGameEntity.editor_suggest.list[position]
                    StatisticsReporter.report(item.sence_id, "1", item.sence, "2")
                }

            })
        }.also { mAdapter.addHeaderView(it) }
        // The listener gets the adapter so a click can look up the tapped game in its data by
        // position.
        mAdapter.apply {
            onItemClickListener = OnGameItemClickListener(this, this@TencentGameActivity)

            addFooterView(createFooterView())
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<SLRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            loadData()
        }
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(ScrollListener())

    }


    /**
     * Starts with null data; pages arrive later through banner.setDatas in bindEntity.
     */
    private inner class TopBannerAdapter : BannerAdapter<GameItemEntity, TopBannerAdapter.BannerViewHolder>(null) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
            // Assumes the Banner always supplies a parent, since parent!! throws on null.
            val imageView = ImageView(parent!!.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return BannerViewHolder(imageView)
        }

        override fun onBindView(
            holder: BannerViewHolder,
            entity: GameItemEntity?,
            position: Int,
            size: Int
        ) {
            // Skips null entries, leaving that holder's image and click listener unchanged.
            entity ?: return
            holder.imageView.loadImageWithFade(entity.picture_url, true)
            holder.imageView.apply {
                // Replaces the click listener on each bind, so a recycled holder opens the game it
                // currently shows.
                setOnClickListener(
                    BannerItemClickListener(entity = entity, this@TopBannerAdapter, holder, entity)
                )
            }
        }

        inner class BannerItemClickListener(
            private val entity: GameItemEntity,
            private val adapter: TopBannerAdapter,
            private val holder: BannerViewHolder,
            entity1: GameItemEntity
        ) : View.OnClickListener {
            override fun onClick(v: View) {

                StatisticsReporter.report(entity.sence_id, "2", entity.sence, "2")
                GameDetailActivity.launch(getActivity(), entity.id)
                // Keyed by package name, so clicking the same game again overwrites the earlier
                // entry.
                reportMap[entity.package_name] = TencentReportEntity(entity.sence_id, "3", entity.sence)
            }

        }

        inner class BannerViewHolder(var imageView: ImageView) :
            RecyclerView.ViewHolder(imageView)
    }

    /**
     * 热门游戏列表；每次绑定上报一次曝光
     */
    private inner class TencentGameAdapter : GameVerNewAdapter() {

        /**
         * Lets the base adapter draw the row first, then reports on every convert call; rows
         * rebound while scrolling are reported again.
         */
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            super.convert(helper, item)
            StatisticsReporter.report(item.sence_id, "1", item.sence, "2")
        }
    }

    /**
     * 顶部大图点击：上报点击，打开游戏详情并记下下载时要上报的场景
     */
    private inner class TopImageClickListener(
        private val entity: TencentGameEntity,
        private val activity: TencentGameActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Does nothing when the bound response had no top image.
            val game = entity.image ?: return
            StatisticsReporter.report(game.sence_id, "2", game.sence, "2")
            GameDetailActivity.launch(activity, game.id)
            // Uses the same stored entry as the banner and list clicks, so a game reached from any
            // of these places is recorded the same way.
            reportMap[game.package_name] = TencentReportEntity(game.sence_id, "3", game.sence)
        }
    }

    /**
     * 热门游戏点击：同顶部大图
     */
    private inner class OnGameItemClickListener(
        private val adapter: TencentGameAdapter,
        private val activity: TencentGameActivity
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Reads the game from the adapter's own data, matching the list that bindEntity last
            // set.
            val game = adapter.data[position]
            StatisticsReporter.report(game.sence_id, "2", game.sence, "2")
            GameDetailActivity.launch(activity, game.id)
            reportMap[game.package_name] = TencentReportEntity(game.sence_id, "3", game.sence)
        }
    }

    /**
     * 头部（含轮播）滑出屏幕时停止轮播，滑回时继续
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The header sits at adapter position 0, so any first visible position above 0 means
            // the header, and its banner, has scrolled off. For example, first = 0 starts the
            // carousel and first = 3 stops it. This runs on every scroll event.
            val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (first > 0) banner.stop() else banner.start()
        }
    }

    /**
     * Backs the horizontal "today" row in the header; bindEntity feeds it today_select.list.
     */
    private inner class TodayNewGameAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_main_today_new_game) {

        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            helper.apply {
                setText(R.id.tv_title, item.title)
                getView<ImageView>(R.id.tv_game_service).apply {
                    // Lets the item set its own download label on this ImageView through the
                    // applyDownloadLabel extension.
                    item.bindLabel(this)
                }
                // Ties the visibility of tv_draw to the item's showEndBottomLabel flag.
                setGone(R.id.tv_draw, item.showEndBottomLabel)
                getView<ImageView>(R.id.iv_upload_logo).apply {
                    loadRoundedImageWithPlaceholder(item.thumb, R.drawable.placeholder_game_icon)
                }
            }
            // Reports on every bind, so horizontal scrolling can report the same game several
            // times.
            StatisticsReporter.report(item.sence_id, "1", item.sence, "2")
        }
    }

    companion object {

        const val TAG = "TencentGameActivityTag"

        /**
         * A single map in the companion object, shared by all instances of this activity for the
         * life of the process. Each click handler writes to it, and nothing in this class removes
         * entries.
         */
        val reportMap: HashMap<String, TencentReportEntity> = HashMap()
    }

    /**
     * The values a click stores: the item's sence_id and sence, the literal "3", and sourceSence,
     * which no caller here overrides, so it stays "303".
     */
    data class TencentReportEntity(
        val id_list: String,
        val location_id: String,
        val sence: String,
        val sourceSence: String = "303"
    )
}
