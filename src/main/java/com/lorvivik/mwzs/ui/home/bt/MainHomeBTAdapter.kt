/*
 * Binds the BT home recommendation feed. Each FragEntity row is a module. Its view type picks a
 * layout in init and a binder in convert. convert sets the title and then fills a nested list,
 * grid, pager, banner or the wind-vane block with the row's games, posters, tags or topics. Nested
 * adapters and click handlers report the module through StatisticReporter, pass the row to
 * recordVisit and open game detail, topic or list screens. The title click and recordVisit share
 * visitRecords, a map set from outside. Its "visitmore" and "visit" id lists make a
 * Fragment_Operation event fire for a listed id, after which that id is removed.
 * frgGameFilterPosType is fixed at construction. It chooses between the plain and the filtered
 * module list screen, and it is passed to AppUtils2.getFragmentName for those events.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.loadImageWithFade
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.HomeListWrapEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.openSpecialTopic
import com.lorvivik.mwzs.ext.setRecyclerNestedScrollingEnabled
import com.lorvivik.mwzs.ext.setDrawableRight as setRightDrawable
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.setupLinearLayout as setupLinearLayoutWithDefaults
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.announce.GameAnnounceFragment
import com.lorvivik.mwzs.ui.home.frag.GameFragFilterListActivity
import com.lorvivik.mwzs.ui.home.frag.GameFragListActivity
import com.lorvivik.mwzs.ui.home.frag.RecommendWallActivity
import com.lorvivik.mwzs.ui.home.frag.ResourceFragListActivity
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.home.recommend.HomeRecommendBanner
import com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.home.recommend.adapter.MainHomeFrgTagAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template10VerticalAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template5VerticalAdapter
import com.lorvivik.mwzs.ui.video.HdVideoPlayer
import com.lorvivik.mwzs.ui.witget.Template24Transformer
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.video.BaseJzvdStd
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd
import com.lorvivik.mwzs.utils.AppUtils2
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.base.BaseIndicatorView

/**
 * 首页-推荐
 */
class MainHomeBTAdapter constructor(val frgGameFilterPosType: String? = null) :
    BaseMultiItemAdapter<FragEntity>() {

    /**
     * Arrow drawn to the right of module titles that lead to a full list. It is lazy, so the
     * drawable is resolved the first time convert needs it rather than when the adapter is
     * constructed.
     */
    private val arrowDrawable: Drawable? by lazy {
        getDrawableRes(R.drawable.ic_right_arrow, mContext)
    }
    /**
     * Slide color for the pages that are not current in every pager indicator; it is paired with
     * checkedColor in each setSliderColor call.
     */
    private val normalColor: Int by lazy {
        Color.parseColor("#BBC1D0")
    }
    /**
     * Slide color for the current page in the pager indicators.
     */
    private val checkedColor: Int by lazy {
        Color.parseColor("#FF3137")
    }

    /**
     * 接收在fragment中传过来的map，在点击fragment时进行判断和上传友盟
     */

    var visitRecords: HashMap<String, MutableList<String>>? = null

    /**
     * Exposes the base adapter's mContext, so code holding the adapter can use the context the
     * rows are bound with.
     */
    val context: Context get() = mContext

    /**
     * Maps view types to layouts, and the numbers must agree with the branches in convert. Several
     * types share item_main_home_recommend_common or one of the pager layouts. For those, convert,
     * not the layout, decides how the shared recyclerView or view_pager is filled.
     */
    init {
        addItemType(1, R.layout.item_main_home_recommend_common)
        addItemType(2, R.layout.layout_title_banner)
        addItemType(3, R.layout.item_main_home_recommend_common)
        addItemType(4, R.layout.layout_title_viewpager)
        addItemType(5, R.layout.layout_title_viewpager2)
        addItemType(6, R.layout.item_main_home_recommend_common)
        addItemType(7, R.layout.item_main_home_recommend_common)
        addItemType(9, R.layout.item_main_home_recommend_common)
        addItemType(10, R.layout.layout_title_viewpager2)
        addItemType(11, R.layout.item_main_home_recommend_common)
        addItemType(12, R.layout.item_wind_vane_new_game)
        addItemType(13, R.layout.item_main_home_recommend_common)
        addItemType(14, R.layout.layout_title_viewpager2)
        addItemType(20, R.layout.item_main_home_recommend_common)
        addItemType(23, R.layout.layout_title_viewpager)
        addItemType(24, R.layout.item_main_home_recommend_template24)
        addItemType(25, R.layout.item_main_home_recommend_common)
        addItemType(26, R.layout.item_main_home_recommend_common)
        addItemType(27, R.layout.item_main_home_recommend_common)

        // Child clicks arrive only for view ids that a binder registered with addOnClickListener:
        // tv_title in convert, and the slot views in bindWindVaneGames. The position indexes the
        // outer feed, so item is the whole module row rather than one game.
        setOnItemChildClickListener { _, view, position ->
            val item = data[position]
            when (view.id) {
                R.id.iv_arrow, R.id.tv_title -> {
                    StatisticReporter.reportFragment(
                        mContext,
                        item.frag_type,
                        item.id
                    )
                    // Example: visitRecords["visitmore"] holds "42" and the title of row 42, named
                    // "Hot", is clicked. The id is removed, and Fragment_Operation is sent with
                    // getFragmentName(type, 0) mapped to "42_Hot". A second click finds no id and
                    // sends nothing until the id is put back. A null map skips the whole block.
                    visitRecords?.let{map->
                        val list=  map["visitmore"]
                        if(list  != null && list.contains(item.id)){
                            map["visitmore"]?.remove(item.id)
                            mContext.trackContextEvent("Fragment_Operation",
                                hashMapOf(AppUtils2.getFragmentName( frgGameFilterPosType ?: "",0) to "${item.id}_${item.show_name}"))
                        }
                    }
                    mContext.trackContextEvent("bt_frag_more_click", hashMapOf("name" to item.show_name))
                    // Flags are tested in order, so a row matching several flags goes to the first
                    // matching branch. A row matching none opens a game list screen.
                    when {
                        item.isMPResourceType -> {
                            ResourceFragListActivity.start(mContext, item.show_name, item.id,frgGameFilterPosType?:"")
                        }
                        item.isTopicType -> {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    SpecialTopicListActivity::class.java
                                )
                            )
                        }
                        item.isRecommendWall -> { //推荐墙相关
                            RecommendWallActivity.start(mContext)
                        }
                        item.isYYTemplate -> {//运营活动模块
                            FrgContainerTitleActivity.startWithRightText(
                                mContext,
                                GameAnnounceFragment::class.java.name,
                                "",
                                "",
                                bundleOf("" to true)
                            )
                        }
                        else -> {
                            // With no filter position type, the plain module list opens. With one,
                            // the filtered list also gets that type and the row's template.
                            if(frgGameFilterPosType.isNullOrEmpty())  {
                                GameFragListActivity.start(mContext, item.show_name, item.id)
                            }else{//游戏筛选列表

                                GameFragFilterListActivity.launch(mContext,
                                    item.show_name,item.id,frgGameFilterPosType,item.template)

                            }
                        }
                    }
                }
                // First wind-vane slot: the cover and the body both open the detail page of the
                // row's first game.
                R.id.iv_cover0,R.id.ll_0 -> {
                    StatisticReporter.reportFragment(mContext, item.frag_type, item.id)
                    recordVisit(item.id, item.show_name)
                    GameDetailActivity.start2(mContext, data[position].list?.get(0)?.download?.id.toString())
                }
                R.id.view_1 -> {
                    // This guard ignores taps on the second slot when the row has fewer than two
                    // games, so get(1) is only reached on a long enough list.
                    if((data[position].list?.size?:0) >= 2) {
                        StatisticReporter.reportFragment(mContext, item.frag_type, item.id)
                        recordVisit(item.id, item.show_name)
                        GameDetailActivity.start2(mContext, data[position].list?.get(1)?.download?.id.toString())
                    }
                }
                R.id.view_2 -> {
                    // Same guard for the third slot, which needs at least three games before
                    // get(2) is read.
                    if((data[position].list?.size?:0) >= 3) {
                        recordVisit(item.id, item.show_name)
                        GameDetailActivity.start2(mContext, data[position].list?.get(2)?.download?.id.toString())
                        StatisticReporter.reportFragment(mContext, item.frag_type, item.id)
                    }
                }
            }

        }
    }

    /**
     * Uses the same once-per-id scheme as the title click, but on the "visit" list and with index
     * 1 for getFragmentName. The binders below call it when an entry inside a module is opened.
     * Example: with "visit" holding "7", recordVisit("7", "New") removes "7" and sends "7_New".
     * Calling it again, or with an id not in the list, sends nothing.
     */
    fun recordVisit(id:String,name:String){
        visitRecords?.let{ map ->
            val list = map["visit"]
            if(list != null && list.contains(id)){
                map["visit"]?.remove(id)
                mContext.trackContextEvent("Fragment_Operation",
                    hashMapOf(AppUtils2.getFragmentName( frgGameFilterPosType ?: "",1) to "${id}_$name"))
            }
        }
    }


    /**
     * Every row sets its title first. The arrow and the tv_title click are added only for rows
     * flagged to show the arrow. Otherwise the drawable is set to null, so a recycled holder does
     * not keep the arrow from an earlier row. The view type then picks one binder, and a type
     * without a branch shows just the title.
     */
    override fun convert(helper: BaseViewHolder, item: FragEntity) {

        helper.getView<TextView>(R.id.tv_title).apply {
            text = item.show_name
            if (item.isShowArrowFragType) {
                helper.addOnClickListener(R.id.tv_title)
                setRightDrawable(arrowDrawable)
            } else {
                setRightDrawable(null)
            }
        }
        when (helper.itemViewType) {
            1 -> bindRecyclerTemplate2(helper, item)
            2 -> bindBanner(helper, item)
            3 -> bindNestedDownloadList(helper, item)
            4 -> bindPagerOf4(helper, item)
            5 -> bindTemplate5Pager(helper, item)
            6 -> convertTemplate6(helper, item)
            // Types 7 and 9 share this choice: rows flagged as MP resources use the resource
            // setup, and the others use the horizontal download list.
            7, 9 -> {
                if (item.isMPResourceType)
                    convertTemplate7_MPResource(helper, item)
                else
                    bindRecyclerTemplate7(helper, item)
            }
            10 -> bindTemplate10PagerPadded(helper, item)
            11 -> convertTemplate11_MPResource(helper, item)
            12 -> bindWindVaneGames(helper, item)
            13 -> convertTemplate13(helper, item)
            14 -> bindTemplate10Pager(helper, item)
            20 -> bindRecyclerTemplate20(helper, item)
            23 -> bindTemplate23Pager(helper, item)
            24 -> bindTemplate24Banner(helper, item)
            25 -> convertTemplate25(helper, item)
            26 -> convertTemplate26(helper, item)
            27 -> bindRecyclerTemplate27(helper, item)
        }
    }

    /**
     * Horizontal list whose configuration is handed to GameHorSetup, along with the row and this
     * adapter.
     */
    private fun bindRecyclerTemplate2(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = GameHorSetup(item, this, item))
    }

    /**
     * Click handler for nested game lists. It looks up the tapped game in the single-item adapter
     * it was given, not in the outer feed. It then reports the module, records the visit, opens
     * the game detail page and sends a detail-click event with the module name and the game title.
     */
    inner class GameItemClickListener(
        private val adapter: BaseSingleItemAdapter<GameItemEntity>,
        private val item: FragEntity
    ) :
        BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val data = adapter.data[position]
            StatisticReporter.reportFragment(mContext, item.frag_type, item.id)
            recordVisit(item.id, item.show_name)
            GameDetailActivity.start2(mContext, data.id)
            // trackGameDetailClick is reached as an extension on Context provided by
            // ActionTracker, hence the with block.
            with(ActionTracker) { mContext.trackGameDetailClick(
                item.show_name,
                data.title, "", getItemViewType(position)
            ) }
        }

    }


    /**
     * Poster carousel. Nested scrolling is switched off on the banner's ViewPager2, and its
     * internal RecyclerView (child 0, checked by type) is marked fixed-size.
     */
    private fun bindBanner(helper: BaseViewHolder, item: FragEntity) {
        val banner: Banner<HomeBannerEntity, HomeBTBannerAdapter> = helper.getView(R.id.banner)
        //设置禁止滑动
        banner.viewPager2.apply {
            setRecyclerNestedScrollingEnabled(false)

            val childView: View? = banner.viewPager2.getChildAt(0)
            if (childView != null && childView is RecyclerView) {
                childView.setHasFixedSize(true)
            }
        }


        // mContext must be an Activity here, because the cast throws otherwise. The indicator
        // widths are the normal and the selected dot width, both converted from dp.
        banner.setAdapter(
            HomeBTBannerAdapter(
                mContext as Activity,
                item.frag_type,
                item.id
            )
        )
            .setIndicator(RectangleIndicator(mContext))
            .setIndicatorWidth(
                dp2pxWithoutContext(4f),
                dp2pxWithoutContext(10f)
            )
            .setIndicatorHeight(dp2pxWithoutContext(4f))


        (mContext as? LifecycleOwner)?.let {
            // The lifecycle observer is attached only when the context is a LifecycleOwner;
            // otherwise the banner runs without one.
            banner.addBannerLifecycleObserver(it)
        }
        // Each game contributes its poster; a null list passes null to the banner.
        banner.setDatas(item.list?.map { it.poster })
    }

    /**
     * Horizontal new-game strip. Its items are the download entities of the row, diffed by
     * GameEntityDiffCallback. A tap reports the module, records the visit and opens the tapped
     * game's detail page.
     */
    private fun bindNestedDownloadList(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block ={
            setAdapter(GameNewGameAdapter().apply {
                setNewDiffData(GameEntityDiffCallback(item.list?.map { it.download }))
                setOnItemClickListener { _, _, position ->
                    StatisticReporter.reportFragment(mContext, item.frag_type, item.id)
                    recordVisit(item.id, item.show_name)
                    // data resolves to GameNewGameAdapter's own list, because the lambda runs
                    // inside that adapter's apply block.
                    GameDetailActivity.start2(mContext, data[position].id)
                }
            })
        })

    }

    /**
     * Grid pager: the games are split into pages of four, and FragGameGridAdapter shows each page
     * as a two-column grid. Example: ten games give pages of 4, 4 and 2, so there are three pages
     * and the indicator shows. Four or fewer games give one page, and the indicator is hidden.
     */
    private fun bindPagerOf4(helper: BaseViewHolder, item: FragEntity) {
        val viewpager = helper.getView<ViewPager2>(R.id.view_pager)
        val indicator: BaseIndicatorView = helper.getView<IndicatorView>(R.id.pager_indicator)

        val itemList = mutableListOf<HomeListWrapEntity>()
        item.list?.chunked(4)?.forEach {
            itemList += HomeListWrapEntity(it)
        }
        viewpager.apply {
            setRecyclerNestedScrollingEnabled(false)
            adapter = FragGameGridAdapter(
                item.frag_type, item.id, item.show_name, item.frag_type, item.target_type).apply {
                setNewData(itemList)
            }
        }
        // Indicator slides use the shared colors and a 4dp height. The current page is 10dp wide
        // and the others 4dp.
        indicator.setSliderColor(normalColor, checkedColor)
            .setSliderHeight(dp2pxWithoutContext(4f).toFloat())
            .setSlideMode(3)
            .setIndicatorStyle(4)
            .setupWithViewPager(viewpager)
        indicator.setCheckedSlideWidth(dp2pxWithoutContext(10f).toFloat())
        indicator.setNormalSlideWidth(dp2pxWithoutContext(4f).toFloat())
        indicator.setVisibleOrGone(itemList.size > 1)
    }

    /**
     * 横排的新游
     */
    private
    /**
     * Card adapter for the new-game strip. Each card shows a screenshot when any exist, otherwise
     * the cover, plus the icon, title, start time and first tag.
     */
    inner class GameNewGameAdapter :
        BaseSingleItemAdapter<GameItemEntity>(R.layout.item_main_home_bt_new_game) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            // Example: five screenshots pick the third, two pick the first, and an empty or null
            // list falls back to cover_pic.
            val image = if (item.jietu_list.isNullOrEmpty()) {
                item.cover_pic
            } else {
                if (item.jietu_list.size >= 3) {
                    item.jietu_list[2].url
                } else if (item.jietu_list.isNotEmpty()) {
                    item.jietu_list[0].url
                } else {
                    item.cover_pic
                }
            }
            helper
                .setRoundedImage(R.id.iv_game, image)
                .setRoundedImage(R.id.iv_icon, item.thumb)
                .setText(R.id.txt_title, item.title_one)
                .setText(R.id.txt_time, item.starting_time_str + "")
                .setText(R.id.txt_game_tag, item.firstTagName)
                .setGone(R.id.placeHolder_left, helper.absoluteAdapterPosition == 0)
                .setGone(
                    R.id.placeHolder_right,
                    helper.absoluteAdapterPosition == data.size - 1
                )
        }
    }

    /**
     * 四宫格的子模块
     */
    private
    /**
     * One page of the grid pager: a two-column grid of up to four game covers. A tap records the
     * visit under frgId and showName, opens the game detail page and reports with frgType.
     */
    inner class FragGameGridAdapter(
        var frgType: String,
        var frgId: String,
        var showName: String,
        var fragType: String,
        var targetType: String
    ) : BaseSingleItemAdapter<HomeListWrapEntity>(R.layout.common_match_recyclerview) {
        override fun convert(helper: BaseViewHolder, item: HomeListWrapEntity) {
            (helper.getView(R.id.recyclerView) as RecyclerView).apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(
                    mContext,
                    2
                )
                // Page holders are recycled, so the spacing decoration is added only when the
                // RecyclerView has none. Adding one on every bind would stack the spacing.
                if (itemDecorationCount <= 0) {
                    SpacesItemDecoration(12, 8).apply { addItemDecoration(this) }
                }

                adapter = NewGameGridAdapter().apply {
                    setNewDiffData(GameEntityDiffCallback(item.list.map {
                        it.download
                    }))
                    setOnItemClickListener { _, _, position ->
                        val gameEntity = data[position]
                        recordVisit(frgId, showName)
                        GameDetailActivity.start2(mContext, gameEntity?.id.toString())
                        StatisticReporter.reportFragment(mContext, frgType, frgId)
                    }
                }
            }
        }
    }

    /**
     *  四宫格子模块对应的item 的adapter
     */
    private
    /**
     * Each grid cell binds only the rounded cover image.
     */
    inner class NewGameGridAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_home_bt_grid) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            helper.setRoundedImage(R.id.iv_game, item.cover_pic)
        }
    }

    /**
     * Type 5: pages of three games, laid out by Template5VerticalAdapter, with rank display
     * following the row flag. Example: seven games give pages of 3, 3 and 1.
     */
    private fun bindTemplate5Pager(helper: BaseViewHolder, item: FragEntity) {
        val viewPager = helper.getView<ViewPager2>(R.id.view_pager)
        val indicator: BaseIndicatorView = helper.getView<IndicatorView>(R.id.pager_indicator)
        val list = mutableListOf<HomeListWrapEntity>()
        item.list?.chunked(3)?.forEach {
            list.add(HomeListWrapEntity(it))
        }
        viewPager.apply {
            setRecyclerNestedScrollingEnabled(false)

            val pagerWrapAdapter = Template5VerticalAdapter(item.isShowRank).apply {
                setNewData(list)
            }
            adapter = pagerWrapAdapter

        }

        // The pager's internal RecyclerView gets 40dp of right padding with clipToPadding off,
        // which leaves part of the next page showing at the edge.
        val innerRecyclerView: View? = viewPager.getChildAt(0)
        if (innerRecyclerView != null && innerRecyclerView is RecyclerView) {
            innerRecyclerView.apply {
                setPadding(0, 0, dp2pxWithoutContext(40f), 0)
                clipToPadding = false
            }
        }


        indicator.setSliderColor(normalColor, checkedColor)
            .setSliderHeight(dp2pxWithoutContext(4f).toFloat())
            .setSlideMode(3)
            .setIndicatorStyle(4)
            .setupWithViewPager(viewPager)
        indicator.setCheckedSlideWidth(dp2pxWithoutContext(10f).toFloat())
        indicator.setNormalSlideWidth(dp2pxWithoutContext(4f).toFloat())
        indicator.setVisibleOrGone(list.size > 1)
    }

    /**
     * Type 14 uses the same three-per-page split and Template10VerticalAdapter as type 10. Unlike
     * type 10, it keeps two offscreen pages and does not switch off nested scrolling. Its 60dp
     * right padding shows part of the next page.
     */
    private fun bindTemplate10Pager(helper: BaseViewHolder, item: FragEntity) {
        val viewPager = helper.getView<ViewPager2>(R.id.view_pager)
        val indicator: BaseIndicatorView = helper.getView<IndicatorView>(R.id.pager_indicator)
        val list = mutableListOf<HomeListWrapEntity>()
        item.list?.chunked(3)?.forEach {
            list.add(HomeListWrapEntity(it))
        }
        viewPager.apply {
            offscreenPageLimit = 2
            val pagerAdapter = Template10VerticalAdapter(
                item.isShowRank,
                item.frag_type,
                item.id
            ).apply {
                setNewData(list)
            }
            adapter = pagerAdapter
        }
        val innerRecyclerView: View? = viewPager.getChildAt(0)
        if (innerRecyclerView != null && innerRecyclerView is RecyclerView) {
            innerRecyclerView.apply {
                setPadding(0, 0, dp2pxWithoutContext(60f), 0)
                clipToPadding = false
            }
        }
        indicator.setSliderColor(normalColor, checkedColor)
            .setSliderHeight(dp2pxWithoutContext(4f).toFloat())
            .setSlideMode(3)
            .setIndicatorStyle(4)
            .setupWithViewPager(viewPager)
        indicator.setCheckedSlideWidth(dp2pxWithoutContext(10f).toFloat())
        indicator.setNormalSlideWidth(dp2pxWithoutContext(4f).toFloat())
        indicator.setVisibleOrGone(list.size > 1)
    }

    /**
     * Type 10: three games per page through Template10VerticalAdapter, with nested scrolling
     * switched off and the same 60dp peek padding. The indicator appears only when there is more
     * than one page.
     */
    private fun bindTemplate10PagerPadded(helper: BaseViewHolder, item: FragEntity) {
        val viewPager = helper.getView<ViewPager2>(R.id.view_pager)
        val indicator: BaseIndicatorView = helper.getView<IndicatorView>(R.id.pager_indicator)
        val list = mutableListOf<HomeListWrapEntity>()
        item.list?.chunked(3)?.forEach {
            list.add(HomeListWrapEntity(it))
        }

        viewPager.apply {
            setRecyclerNestedScrollingEnabled(false)

            val pagerWrapAdapter = Template10VerticalAdapter(item.isShowRank,
                item.frag_type,
                item.id
            ).apply {
                setNewData(list)
            }
            adapter = pagerWrapAdapter

        }

        val innerRecyclerView: View? = viewPager.getChildAt(0)
        if (innerRecyclerView != null && innerRecyclerView is RecyclerView) {
            innerRecyclerView.apply {
                setPadding(0, 0, dp2pxWithoutContext(60f), 0)
                clipToPadding = false
            }
        }


        indicator.setSliderColor(normalColor, checkedColor)
            .setSliderHeight(dp2pxWithoutContext(4f).toFloat())
            .setSlideMode(3)
            .setIndicatorStyle(4)
            .setupWithViewPager(viewPager)
        indicator.setCheckedSlideWidth(dp2pxWithoutContext(10f).toFloat())
        indicator.setNormalSlideWidth(dp2pxWithoutContext(4f).toFloat())
        indicator.setVisibleOrGone(list.size > 1)

    }

    /**
     * Horizontal topic strip built from the special field of each game entry. The diff treats
     * equal topics as both the same item and the same content. A tap reports the module, records
     * the visit and opens the topic.
     */
    private fun convertTemplate13(helper: BaseViewHolder, item: FragEntity) {
        val recycler = helper.getView<RecyclerView>(R.id.recyclerView)
        recycler.apply {
            layoutManager = LinearLayoutManager(
                mContext,
                RecyclerView.HORIZONTAL,
                false
            )
            setHasFixedSize(true)
            adapter = MainHomeRecommendAdapter.Template13Adapter().apply {
                setNewDiffData(object : BaseQuickDiffCallback<SpecialTopicEntity>(item.list?.map { it.special }) {
                    override fun areItemsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean =
                        oldItem == newItem

                    override fun areContentsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean =
                        oldItem == newItem
                })
                setOnItemClickListener { _, _, position ->
                    StatisticReporter.reportFragment(
                        mContext,
                        item.frag_type,
                        item.id
                    )
                    recordVisit(item.id, item.show_name)
                    // data here is Template13Adapter's own list; a null entry at the tapped
                    // position opens nothing.
                    data[position]?.let {
                        it.openSpecialTopic(mContext, "")
                    }
                }
            }
        }
    }

    /**
     * Four-column tag grid fed the first eight tags, so it has at most two rows. A tap sends a
     * tag-click event with the tag name, reports the module and records the visit. It then opens
     * the BT game filter list, titled with the tag name and given a bundle built from the tag id.
     */
    private fun convertTemplate6(helper: BaseViewHolder, item: FragEntity) {
        val recycler = helper.getView<RecyclerView>(R.id.recyclerView)
        recycler.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            // The decoration is added once per recycled RecyclerView, for the same reason as in
            // the grid pager.
            if (itemDecorationCount <= 0) {
                SpacesItemDecoration(14, 0).apply { addItemDecoration(this) }
            }
            adapter = MainHomeFrgTagAdapter().apply {
                setNewDiffData(object : BaseQuickDiffCallback<TagEntity>(item.list?.map { it.tag }?.take(8)) {
                    override fun areItemsTheSame(oldItem: TagEntity, newItem: TagEntity): Boolean =
                        oldItem == newItem

                    override fun areContentsTheSame(oldItem: TagEntity, newItem: TagEntity): Boolean =
                        oldItem == newItem
                })
                setOnItemClickListener { _, _, position ->
                    mContext.trackContextEvent("bt_frag_6_tag_click", hashMapOf("name" to data[position].tag_name))

                    StatisticReporter.reportFragment(
                        mContext,
                        item.frag_type,
                        item.id
                    )
                    recordVisit(item.id, item.show_name)
                    FrgContainerTitleActivity.startWithBundle(
                        mContext,
                        BTGameFilterListFragment::class.java.name,
                        data[position].tag_name,
                        BTGameFilterListFragment.newBundle("", data[position].tag_id)
                    )
                }
            }
        }
    }

    /**
     * Horizontal list configured by GameHorDownloadSetup.
     */
    private fun bindRecyclerTemplate7(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = GameHorDownloadSetup(item, this))
    }

    private fun convertTemplate26(helper: BaseViewHolder, item: FragEntity) {
        // Unlike the other setup calls, this one leaves the first argument of
        // setupLinearLayoutWithDefaults at its default.
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(block = Template26NestedSetup(item, this))
    }

    private fun bindRecyclerTemplate27(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = Template27Setup(item, this, item))
    }

    private fun convertTemplate25(helper: BaseViewHolder, item:FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = Template25NestedSetup(item, this))
    }

    private fun convertTemplate7_MPResource(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = Template7NestedSetup(item, this))
    }

    private fun convertTemplate11_MPResource(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = Template11NestedSetup(item, this))
    }


    /**
     * 首个游戏带视频或封面，其余最多两个游戏
     */
    private fun bindWindVaneGames(helper: BaseViewHolder, item: FragEntity) {
        // Video URL of the first game, if any. It decides whether slot 0 uses the video frame or
        // the static cover.
        val videoUrl=item.list?.getOrNull(0)?.download?.recommend_video?.video_url

        // Slot visibility follows the list size: slot 0 needs one game, group_1 two and group_2
        // three. The click registrations here feed the child click listener in init, which maps
        // each view to its game.
        helper.setGone(R.id.iv_cover0,!item.list.isNullOrEmpty() && videoUrl.isNullOrEmpty())
            .setGone(R.id.fl_video,!videoUrl.isNullOrEmpty())
            .setVisible(R.id.ll_0, (item.list?.size ?: 0) > 0)
            .setVisible(R.id.group_1, (item.list?.size ?: 0) > 1)
            .setVisible(R.id.group_2, (item.list?.size ?: 0) > 2)
            .addOnClickListener(R.id.iv_cover0)
            .addOnClickListener(R.id.ll_0)
            .addOnClickListener(R.id.view_1)
            .addOnClickListener(R.id.view_2)
            .addOnClickListener(R.id.tv_title)

        // Binding stops here when the list is empty or the first entry has no download. The
        // non-null assertions below depend on this check.
        if (item.list.isNullOrEmpty() || item.list[0].download == null) return
        // The download button receives the first game's download entity, with the real-name flag
        // defaulting to false when it is missing.
        helper.getView<DownloadWrapView>(R.id.btn_download0).setGameDownloadEntity(
            item.list?.get(0)?.download!!,
            item.list[0].download?.isNeedRealName ?: false)

        if (item.list.size >= 1) {
            val download=item.list[0].download!!
            helper.setRoundedImage(R.id.iv_cover0,
                item.list[0].download?.cover_pic,R.drawable.placeholder_common_big_image)
                .loadRoundedImage(R.id.iv_logo0, download.thumb)
                .setTitleAndSubtitle(
                    R.id.tv_game_name0,
                    download.title_one.toString(),
                    download.title_two.toString()
                )
                .setText(R.id.tv_desc0, download.onedesc)
            download.setupGameTags(helper, helper.getView<SingleLineTagFlowLayout>(R.id.tag_layout0))

            val label = helper.getView<ImageView>(R.id.iv_download_manager)
            download.applyDownloadLabel(label)

            // The player is set up only when the video URL is non-empty. It starts by itself only
            // while BaseJzvdStd.isAllowAutoPlay is set, and its poster view is loaded with the
            // game's cover.
            if (download.recommend_video?.video_url?.isNotEmpty() == true) {
                val btJzvdStd: BtJzvdStd = helper.getView(R.id.video_player)

                val jzDataSource = HdVideoPlayer(download.recommend_video.video_url)

                btJzvdStd.setUp(jzDataSource, 0)

                //视频自动开播
                if (BaseJzvdStd.isAllowAutoPlay) {
                    btJzvdStd.startVideo()
                }
                val imageView = btJzvdStd.posterImageView
                imageView.loadImageWithFade(download.cover_pic)
                val containter:FrameLayout = btJzvdStd.findViewById(R.id.surface_container)
                // Taps on the video surface record the visit and open the game detail page
                // directly, without going through the child click listener.
                containter.setOnClickListener { view->
                    recordVisit(item.id, item.show_name)
                    GameDetailActivity.start2(mContext, download.id)
                }
            }


        }
        // The second and third slots bind a cover, a title pair and tags. Tags are set only when
        // that entry has a download.
        if (item.list.size >= 2) {
            val download=item.list[1].download
            helper.setRoundedImage(R.id.iv_cover1,
                download?.cover_pic,R.drawable.placeholder_common_big_image)
                .setTitleAndSubtitle(
                    R.id.tv_game_name1,
                    item.list[1].download?.title_one.toString(),
                    item.list[1].download?.title_two.toString()
                )

            item.list[1].download?.let {
                it.setupGameTags(helper, helper.getView<SingleLineTagFlowLayout>(R.id.tag_layout1))
            }
        }
        if (item.list.size >= 3) {
            val download=item.list[2].download
            helper.setRoundedImage(R.id.iv_cover2,
                download?.cover_pic,R.drawable.placeholder_common_big_image)
                .setTitleAndSubtitle(
                    R.id.tv_game_name2,
                    item.list[2].download?.title_one.toString(),
                    item.list[2].download?.title_two.toString()
                )

            item.list[2].download?.let {
                it.setupGameTags(helper, helper.getView<SingleLineTagFlowLayout>(R.id.tag_layout2))
            }

        }
    }

    /**
     * Type 24: a horizontal poster pager that keeps two offscreen pages and uses
     * Template24Transformer as it scrolls. Its pages are the row's posters.
     */
    private fun bindTemplate24Banner(helper: BaseViewHolder, item: FragEntity) {
        val homeRecommendBanner = helper.getView<HomeRecommendBanner>(R.id.view_pager)

        homeRecommendBanner.apply {
            viewPager.apply {
                setRecyclerNestedScrollingEnabled(false)
                offscreenPageLimit = 2
                orientation = ViewPager2.ORIENTATION_HORIZONTAL

                setPageTransformer(Template24Transformer(mContext))
            }

            val pages = item.list?.map { it.poster }
            setPages(pages)
        }
    }

    /**
     * Type 23: pages of four games laid out by Template23SquareAdapter. For example, nine games
     * give pages of 4, 4 and 1, and the indicator hides when there is only one page.
     */
    private fun bindTemplate23Pager(helper: BaseViewHolder, item: FragEntity) {
        val viewPager = helper.getView<ViewPager2>(R.id.view_pager)
        val indicator: BaseIndicatorView = helper.getView<IndicatorView>(R.id.pager_indicator)
        val list = mutableListOf<HomeListWrapEntity>()
        item.list?.chunked(4)?.forEach {
            list += HomeListWrapEntity(it)
        }
        viewPager.apply {
            offscreenPageLimit = 2
            setRecyclerNestedScrollingEnabled(false)
            adapter = MainHomeRecommendAdapter.Template23SquareAdapter().apply {
                setNewData(list)
            }
        }

        indicator.setSliderColor(normalColor, checkedColor)
            .setSliderHeight(dp2pxWithoutContext(4f).toFloat())
            .setSlideMode(3)
            .setIndicatorStyle(4)
            .setupWithViewPager(viewPager)
        indicator.setCheckedSlideWidth(dp2pxWithoutContext(10f).toFloat())
        indicator.setNormalSlideWidth(dp2pxWithoutContext(4f).toFloat())
        indicator.setVisibleOrGone(list.size > 1)
    }


    /**
     * Horizontal list configured by GameYYSetup.
     */
    private fun bindRecyclerTemplate20(helper: BaseViewHolder, item: FragEntity) {
        helper.getView<RecyclerView>(R.id.recyclerView).setupLinearLayoutWithDefaults(0, block = GameYYSetup(item, this))
    }
}
