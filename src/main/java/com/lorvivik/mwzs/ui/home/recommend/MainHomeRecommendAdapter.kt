/*
 * Binds every card type of the home recommend feed, one HomeEntityWrap per row, choosing the
 * layout and the bind method from the row's listType. Most card types take the list held by the
 * row's frgItem2 and build a nested horizontal list, a grid, or a ViewPager2 whose pages each hold
 * a chunk of that list. Clicks on rows, on row titles and on nested items report statistics and
 * open a detail screen or switch a main tab. Every click path also goes through recordVisit, which
 * reads and trims the shared visitMap. visitMap must be assigned from outside before those
 * first-visit events can be sent, and while it is null no such event is sent.
 */
package com.lorvivik.mwzs.ui.home.recommend

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.common.loadImage as loadCover
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.openHomePage as openUserHome
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.HomeEntity
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.entity.HomeListWrapEntity
import com.lorvivik.mwzs.entity.InventoryGameItem
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.loadRoundedImage as loadGameIcon
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setupLinearLayout as obtainNestedRv
import com.lorvivik.mwzs.ext.openSpecialTopic
import com.lorvivik.mwzs.ext.setDrawableRight
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.setRecyclerNestedScrollingEnabled
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.adapter.GameHorDownloadAdapter
import com.lorvivik.mwzs.ui.game.adapter.MPResourceHorAdapter
import com.lorvivik.mwzs.ui.game.adapter.MPResourceHorDownloadAdapter
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.announce.GameAnnounceFragment
import com.lorvivik.mwzs.ui.home.bt.BTGameFilterListFragment
import com.lorvivik.mwzs.ui.home.bt.BannerClickListener
import com.lorvivik.mwzs.ui.home.frag.GameFragFilterListActivity
import com.lorvivik.mwzs.ui.home.frag.ResourceFragListActivity
import com.lorvivik.mwzs.ui.home.good.SpecialTopicListActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameHorAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.MainHomeFrgTagAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template10VerticalAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template5VerticalAdapter
import com.lorvivik.mwzs.ui.home.today.TodayNewGameListFragment
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.ui.mine.mopan.MPResourceActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment
import com.lorvivik.mwzs.ui.rank.ranktype.RankTypes
import com.lorvivik.mwzs.ui.witget.Template24Transformer
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.builder
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform
import com.lorvivik.mwzs.utils.postEvent
import com.willy.ratingbar.ScaleRatingBar
import com.zhpan.indicator.IndicatorView

/**
 * Rows are HomeEntityWrap values; each row's listType must match one of the item types registered
 * in init for it to get a layout.
 */
class MainHomeRecommendAdapter : BaseMultiItemAdapter<HomeEntityWrap>() {

    /**
     * The listType keys here match the branches in convert one for one. Several keys share a
     * layout, for example 1, 6, 7, 9, 11, 13, 15, 20 to 22 and 25 to 27 all inflate the common
     * recommend layout and differ only in how they are bound.
     */
    init {
        addItemType(1005, R.layout.item_game_vertical_new)
        addItemType(1006, R.layout.item_title)
        addItemType(1, R.layout.item_main_home_recommend_common)
        addItemType(2, R.layout.item_main_home_recommend_template23)
        addItemType(3, R.layout.item_main_home_recommend_template23)
        addItemType(4, R.layout.item_main_home_recommend_template4)
        addItemType(5, R.layout.layout_title_viewpager2)
        addItemType(6, R.layout.item_main_home_recommend_common)
        addItemType(7, R.layout.item_main_home_recommend_common)
        addItemType(9, R.layout.item_main_home_recommend_common)
        addItemType(10, R.layout.layout_title_viewpager2)
        addItemType(11, R.layout.item_main_home_recommend_common)
        addItemType(13, R.layout.item_main_home_recommend_common)
        addItemType(14, R.layout.layout_title_viewpager2)
        addItemType(15, R.layout.item_main_home_recommend_common)
        addItemType(16, R.layout.item_main_home_recommend_template23)
        addItemType(17, R.layout.item_main_home_recommend_template23)
        addItemType(18, R.layout.item_main_home_recommend_template4)
        addItemType(19, R.layout.item_main_home_recommend_first_big_img)
        addItemType(20, R.layout.item_main_home_recommend_common)
        addItemType(21, R.layout.item_main_home_recommend_common)
        addItemType(22, R.layout.item_main_home_recommend_common)
        addItemType(23, R.layout.layout_title_viewpager)
        addItemType(24, R.layout.item_main_home_recommend_template24)
        addItemType(25, R.layout.item_main_home_recommend_common)
        addItemType(26, R.layout.item_main_home_recommend_common)
        addItemType(27, R.layout.item_main_home_recommend_common)

        // Handles taps on child views of rows. ctl_first is registered only by convertTemplate19,
        // and tv_title only by convert when the row's frgItem2 asks for a title arrow.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ctl_first -> {
                    val item = data[position]
                    // Takes the download of the first game in the list. The handler returns early
                    // if frgItem2 or its list is null, the list is empty, or that first download
                    // is null.
                    val info = item.entity.frgItem2?.list?.map {
                        it.download
                    }?.firstOrNull() ?: return@setOnItemChildClickListener
                    // The nullable ids go through toString, so a missing frag type or id is sent
                    // as the text "null".
                    StatisticReporter.reportFragment(mContext, item.entity.frgItem2?.frag_type.toString(), item.entity.frgItem2?.id.toString())
                    recordVisit(item.entity.frgItem2?.id ?: "", item.entity.frgItem2?.show_name ?: "")
                    // The view type passed to tracking is that of the tapped outer row, here
                    // always 19.
                    with(ActionTracker) { mContext.trackGameDetailClick(item.entity.frgItem2?.show_name, info?.title, "", getItemViewType(position)) }
                    GameDetailActivity.start(mContext, info?.id.toString())
                }
                R.id.tv_title -> {
                    val frgItem2 = data[position].entity.frgItem2 ?: return@setOnItemChildClickListener
                    // An id still present in the "visitmore" list has not had its "more" tap
                    // reported yet. Removing it first means a second tap on the same title sends
                    // only the click event below and not this one.
                    visitMap?.let { map ->
                        if (map["visitmore"]?.contains(frgItem2.id) == true) {
                            map["visitmore"]?.remove(frgItem2.id)
                            mContext.trackContextEvent("Fragment_Operation",
                                mapOf("recommend_fragment_visitmore" to "${frgItem2.id}_${frgItem2.show_name}")
                            )
                        }
                    }
                    mContext.trackContextEvent("Recommend_Frag_More_clicks",
                        mapOf("碎片_查看更多" to "${frgItem2.template}_${frgItem2.show_name}")
                    )
                    // The flags are tested in this order and the first true one wins. A row that
                    // is both a game list and a special topic detail therefore opens the game
                    // list.
                    if (frgItem2.isGameList) {
                        // Inside game lists, resource rows open the resource list screen and all
                        // other rows open the game fragment filter list.
                        if (frgItem2.isMPResourceType) {
                            ResourceFragListActivity.start(mContext, frgItem2.show_name, frgItem2.id, "7")
                        } else {
                            GameFragFilterListActivity.launch(mContext, frgItem2.show_name, frgItem2.id, "")
                        }
                    } else if (frgItem2.isSpecialTopicDetail) {
                        openTopicDetail(frgItem2)
                    } else if (frgItem2.isInventoryDetail) {
                        // Starts the inventory detail screen directly through the adapter's
                        // context and passes jump_value as text under "key_id".
                        val activity = mContext
                        val intent = Intent(mContext, InventoryDetailActivity::class.java)
                        intent.putExtra("key_id", frgItem2.jump_value.toString())
                        activity.startActivity(intent)
                    } else if (frgItem2.isGameTag) {
                        FrgContainerTitleActivity.startWithBundle(
                            mContext,
                            TagGameFilterListFragment::class.java.name,
                            frgItem2.show_name,
                            TagGameFilterListFragment.createArguments(frgItem2.jump_value.toString())
                        )
                    } else if (frgItem2.isFindTab) {
                        (mContext as? MainActivity)?.selectTab(1)
                        // Selects main tab 1 when the context is MainActivity, then posts event
                        // code 42 with the same tab index. The event is posted even if the context
                        // is some other activity.
                        postEvent(Event(42, 1))
                    } else if (frgItem2.isUp) {
                        MPResourceActivity.start(mContext, 3)
                    } else if (frgItem2.isNewGameYY) {
                        FrgContainerTitleActivity.startWithDivider(
                            mContext,
                            GameAnnounceFragment::class.java.name,
                            "",
                            bundleOf("" to false),
                            true
                        )
                    } else if (frgItem2.isSpecialTopic) {
                        SpecialTopicListActivity.startWithDefaultSort(mContext)
                    } else if (frgItem2.isTodayUpdate) {
                        // Casts mContext to Activity without a check, so this branch needs the
                        // adapter to be hosted in an activity context.
                        FrgContainerActivity.startWithActivity(
                            mContext as Activity,
                            TodayNewGameListFragment::class.java.name,
                            TodayNewGameListFragment.buildArguments(false)
                        )
                    } else if (!frgItem2.isH5Activity && !frgItem2.isPostDetail) {
                        // Rows flagged as H5 activity or post detail do nothing on a title tap.
                        // Only rank and recommend rows are handled past this point.
                        if (frgItem2.isRankTab) {
                            (mContext as MainActivity).selectTab(3)
                            // A rank type that is not numeric becomes 0; for example "abc" gives
                            // 0, and "0" is then checked by isWithinRange.
                            val i = frgItem2.realRankType.toIntOrNull() ?: 0
                            // Both branches store the same rank type in MainRankFragment's static
                            // fields. Only initialTabIndex differs: 1 when the parsed type is
                            // within RankTypes' range and 0 otherwise.
                            if (RankTypes.isWithinRange(i.toString())) {
                                MainRankFragment.initialTabIndex = 1
                                MainRankFragment.selectedRankType = frgItem2.realRankType
                            } else {
                                MainRankFragment.initialTabIndex = 0
                                MainRankFragment.selectedRankType = frgItem2.realRankType
                            }
                            // Event code 31 carries the raw rank type and event code 42 carries
                            // the tab index 3, posted after the static fields are set.
                            postEvent(Event(31, frgItem2.realRankType))
                            postEvent(Event(42, 3))
                        } else if (frgItem2.isRecommend) {
                            // Recommend rows post event code 32 with 0 and event code 104 with "4"
                            // and switch no tab directly.
                            postEvent(Event(32, 0))
                            postEvent(Event(104, "4"))
                        }
                    }
                }
            }
        }

        // Handles taps on a whole row. Only listTypes 16, 17 and 18 report the fragment statistic.
        // Every row type calls recordVisit, and only 1005, 16, 17 and 18 navigate.
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            when (item.listType) {
                16, 17, 18 -> {
                    StatisticReporter.reportFragment(mContext, item.entity.frgItem2?.frag_type.toString(), item.entity.frgItem2?.id.toString())
                }
            }

            // When frgItem2 is null, as for plain game cards, the id and name fall back to empty
            // text before the lookup.
            recordVisit(item.entity.frgItem2?.id ?: "", item.entity.frgItem2?.show_name ?: "")

            when (item.listType) {
                1005 -> {
                    val entity = data[position].entity
                    // Plain game cards take their data from cardGameEntity and not from frgItem2.
                    // A null id or title is passed on as "null".
                    with(ActionTracker) { mContext.trackRecGameListItemClick("", entity.cardGameEntity?.title.toString()) }
                    GameDetailActivity.start(mContext, entity.cardGameEntity?.id.toString())
                }
                16 -> {
                    // Type 16 returns without navigating when frgItem2 is null; openTopicDetail
                    // then picks the topic screen.
                    openTopicDetail(item.entity.frgItem2 ?: return@setOnItemClickListener)
                }
                17 -> {
                    val frgItem2 = item.entity.frgItem2 ?: return@setOnItemClickListener
                    // Type 17 opens the activity page in a web view with more and share hidden. A
                    // null activity url becomes the text "null".
                    WebViewActivity.start(
                        mContext,
                        frgItem2.show_name,
                        frgItem2.activity?.activity_url.toString(),
                        isShowMore = false,
                        showShare = false,
                        activityId = frgItem2.jump_value,
                    )
                }
                18 -> {
                    // Type 18 opens the post whose id is jump_value, built through string
                    // interpolation, so a null becomes "null".
                    PostDetailActivity.start(mContext, "${item.entity.frgItem2?.jump_value}")
                }
            }
        }
    }

    /**
     * Holds fragment ids not yet reported, under the keys "visit" and "visitmore". Each id is
     * removed the first time its event is sent, so each id is sent at most once while it stays out
     * of the lists. When null, no visit or visit-more event is sent.
     */
    var visitMap: HashMap<String, MutableList<String>>? = null

    /**
     * Lazy, so the drawable is loaded with mContext on its first use inside convert and not when
     * the adapter is constructed.
     */
    private val arrowDrawable: Drawable? by lazy { getDrawableRes(R.drawable.ic_right_arrow, mContext) }

    /**
     * Indicator slider sizes in pixels: the unselected slide width also serves as the slider
     * height, and the checked width is the selected slide's width.
     */
    private val normalSlideWidth = dp2pxWithoutContext(4f).toFloat()
    private val checkedSlideWidth = dp2pxWithoutContext(10f).toFloat()
    /**
     * Right padding in pixels for the ViewPager2's inner RecyclerView, which lets part of the next
     * page show: the smaller one for template 5, the larger one for templates 10 and 14.
     */
    private val smallPadding = dp2pxWithoutContext(40f)
    private val largePadding = dp2pxWithoutContext(60f)

    /**
     * Colors for the follow button in the up user list, parsed once on first use.
     */
    private val unfollowedBgColor by lazy { Color.parseColor("#FF3ABEFF") }
    private val followedBgColor by lazy { Color.parseColor("#FFF2F2F2") }
    private val followedTextColor by lazy { Color.parseColor("#FF999999") }
    private val unfollowedTextColor by lazy { Color.parseColor("#FFFFFFFF") }
    private val yyTipColor by lazy { Color.parseColor("#FFFF8A00") }
    private val tagColor by lazy { Color.parseColor("#FF999999") }

    /**
     * Every row first gets its shared title handling, and then its type-specific bind. Because a
     * holder is reused for other rows of the same type, the arrow is cleared when a row doesn't
     * want it. Without that, a recycled title would keep the previous row's arrow.
     */
    override fun convert(helper: BaseViewHolder, item: HomeEntityWrap) {
        val titleView: TextView? = helper.getView(R.id.tv_title)
        if (titleView != null) {
            titleView.text = item.entity.title
            if (item.entity.frgItem2?.isShowArrowFragType == true) {
                helper.addOnClickListener(R.id.tv_title)
                titleView.setDrawableRight(arrowDrawable)
            } else {
                titleView.setDrawableRight(null)
            }
        }
        // The set of keys here is the same as the set registered in init; a type missing from
        // either would show an empty or unbound row.
        when (item.listType) {
            1005 -> convertCardGame(helper, item)
            1006 -> convertTitle(helper, item)
            1 -> convertGameHorList(helper, item)
            2, 3 -> convertFragImageTemplate(helper, item)
            4 -> convertTemplate4(helper, item)
            5 -> convertTemplate5(helper, item)
            6 -> convertTag(helper, item)
            7, 9 -> convertTemplate7(helper, item)
            10, 14 -> convertFragPagerTemplate(helper, item)
            11 -> convertTemplate11(helper, item)
            13 -> convertTemplate13(helper, item)
            15 -> convertNestedRecycler(helper, item)
            16 -> convertSpecialTopic(helper, item)
            17 -> convertActivityTemplate(helper, item)
            18 -> convertActiveTemplate(helper, item)
            19 -> convertTemplate19(helper, item)
            20 -> convertTemplate20(helper, item)
            21 -> convertTemplate21(helper, item)
            22 -> convertTemplate22(helper, item)
            23 -> convertTitleViewPager(helper, item)
            24 -> convertBannerHome(helper, item)
            25 -> convertTemplate25(helper, item)
            26 -> convertTemplate26(helper, item)
            27 -> convertTemplate27(helper, item)
        }
    }

    /**
     * Binds types 7 and 9 as a horizontal list of downloadable items. The decoration is added only
     * once because a recycled RecyclerView keeps its decorations, and adding one per bind would
     * stack the spacing.
     */
    private fun convertTemplate7(helper: BaseViewHolder, item: HomeEntityWrap) {
        val list = item.entity
        val recycler = helper.getView<RecyclerView>(R.id.recyclerView)
        recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        if (recycler.itemDecorationCount <= 0) {
            recycler.addItemDecoration(SpacesItemDecoration(16, 0))
        }
        // The row-level isMPResourceType flag picks resource cards keyed by rid. Otherwise it
        // picks game cards compared through GameEntityDiffCallback.
        val adapter = if (item.entity.isMPResourceType) {
            MPResourceHorDownloadAdapter().apply {
                setNewDiffData(object : BaseQuickDiffCallback<MPEntity>(list.frgItem2?.list?.map { it.resource }) {
                    override fun areItemsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean =
                        oldItem.rid == newItem.rid

                    override fun areContentsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean =
                        oldItem.rid == newItem.rid
                })
                setOnItemClickListener { _, _, position -> onMpResourceItemClick(list, this, helper, position) }
            }
        } else {
            GameHorDownloadAdapter().apply {
                setNewDiffData(GameEntityDiffCallback(list.frgItem2?.list?.map { it.download }))
                // GameItemClickListener reads the tapped game from this nested adapter and the
                // section title from the outer row.
                setOnItemClickListener(GameItemClickListener(this, item))
            }
        }

        recycler.adapter = adapter
    }

    /**
     * Shared tap path for resource cards. It reports the fragment, records the visit, tracks with
     * the outer row's view type, then opens the resource detail by the tapped item's rid.
     */
    private fun onMpResourceItemClick(item: HomeEntity, adapter: MPResourceHorDownloadAdapter, helper: BaseViewHolder, position: Int) {
        StatisticReporter.reportFragment(mContext, item.frgItem2?.frag_type.toString(), item.frgItem2?.id.toString())

        recordVisit(item.frgItem2?.id ?: "", item.frgItem2?.show_name ?: "")

        with(ActionTracker) { mContext.trackGameDetailClick(item.title, adapter.data[position].title, "", helper.itemViewType) }
        MPResourceDetailActivity.start(mContext, adapter.data[position].rid)
    }

    /**
     * Nested game card for template 15. With this holder's setGone, a view is shown when the flag
     * is true, so the left spacer appears only on the first card and the right spacer only on the
     * last.
     */
    private inner class GameSquareAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_main_home_recommend_template27) {
        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            helper.setTitleAndSubtitle(R.id.tv_title, item.title_one, item.title_two, defSize = 9f)
                .getView<DownloadWrapView>(R.id.download_wrap).setGameDownloadEntity(item, item.isNeedRealName)
            // The cover picture fills the content image and the thumb is drawn as an 8
            // corner-radius icon.
            helper.loadRoundedImage(R.id.iv_content, item.cover_pic)
                .loadGameIcon(R.id.iv_bg, item.thumb, cornerRadius = 8f)
                .setText(R.id.tv_desc, item.onedesc)
                .setGone(R.id.placeHolder_left, helper.absoluteAdapterPosition == 0)
                .setGone(R.id.placeHolder_right, helper.absoluteAdapterPosition == data.size - 1)
        }
    }

    /**
     * Topic card used by templates 13 and 20, showing the thumb and title. The spacers show only
     * at the two ends of the list, as in the other nested adapters.
     */
    class Template13Adapter : BaseSingleItemAdapter<SpecialTopicEntity>(R.layout.item_main_home_recommend_template1) {
        override fun convert(helper: BaseViewHolder, item: SpecialTopicEntity) {
            helper
                .loadRoundedImage(R.id.iv_content, item.thumb)
                .setText(R.id.tv_desc, item.title)
                .setGone(R.id.placeHolder_left, helper.absoluteAdapterPosition == 0)
                .setGone(R.id.placeHolder_right, helper.absoluteAdapterPosition == data.size - 1)
        }
    }

    /**
     * Inventory game card for template 22. The cover is loaded without cross-fade.
     */
    private inner class InventorySquareAdapter : BaseSingleItemAdapter<InventoryGameItem>(R.layout.item_main_home_recommend_template1) {
        override fun convert(helper: BaseViewHolder, item: InventoryGameItem) {
            helper
                .loadRoundedImage(R.id.iv_content, item.cover_pic, crossFade = false)
                .setText(R.id.tv_desc, item.onedesc)
                .setGone(R.id.placeHolder_left, helper.absoluteAdapterPosition == 0)
                .setGone(R.id.placeHolder_right, helper.absoluteAdapterPosition == data.size - 1)
        }
    }

    /**
     * Adapter for the pages of template 23. Each page item is one chunk of posters laid out as a
     * 2-column grid. onHeaderClick runs before a banner's own click handling, and
     * convertTitleViewPager uses it to record the visit.
     */
    class Template23SquareAdapter(
        var onHeaderClick: (() -> Unit)? = null
    ) : BaseSingleItemAdapter<HomeListWrapEntity>(R.layout.common_match_recyclerview) {
        /**
         * A new grid adapter is created on every page bind. The decoration is guarded by the count
         * check so recycled pages don't gain extra spacing.
         */
        override fun convert(helper: BaseViewHolder, item: HomeListWrapEntity) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = GridLayoutManager(mContext, 2)
            if (recyclerView.itemDecorationCount <= 0) {
                recyclerView.addItemDecoration(SpacesItemDecoration(12, 10))
            }

            val gridAdapter = GridAdapter()
            gridAdapter.setNewData(item.list.map { it.poster })
            gridAdapter.setOnItemClickListener { _, view, position ->
                onHeaderClick?.invoke()
                // Casts the context to Activity for BannerClickListener, so this grid needs an
                // activity context.
                val activity = mContext as Activity
                val entity = gridAdapter.data[position]
                BannerClickListener(position, activity, entity).onClick(view)
            }
            recyclerView.adapter = gridAdapter
        }
    }

    /**
     * Comment card for template 25. Taps on the content area, reply text, rating bars, avatar and
     * nickname are registered here and dispatched by view id in convertTemplate25.
     */
    class Template25Adapter : BaseSingleItemAdapter<GameCmtEntity>(R.layout.item_main_home_recommend_template25) {
        override fun convert(helper: BaseViewHolder, item: GameCmtEntity) {
            helper.addOnClickListener(R.id.clContent, R.id.tv_reply_0, R.id.ratingBar, R.id.ratingBarBg, R.id.iv_head_portrait, R.id.tv_nickname)
            helper
                .loadGameIcon(R.id.iv_logo0, item.download.thumb)
                .setImageUrl(R.id.iv_head_portrait, item.head_portrait)
                .setText(R.id.tv_name0, item.download.title)
                .setText(R.id.tv_score0, item.download.game_score)
                .setText(R.id.tv_reply_0, item.content)
                .setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_info0, if (item.download.firstTagName != null) "${item.download.firstTagName}   ${item.download.filesize}" else item.download.filesize)
                .setGone(R.id.placeHolder_left, helper.absoluteAdapterPosition == 0)
                .setGone(R.id.placeHolder_right, helper.absoluteAdapterPosition == data.size - 1)

            // The rating bar shows the commenter's own score; the game's score is shown as text.
            helper.getView<ScaleRatingBar>(R.id.ratingBar).setRating(item.user_score)
        }
    }

    /**
     * Poster cell inside a template 23 page: the image from imageurl, with name as title and alt
     * as info text.
     */
    class GridAdapter : BaseSingleItemAdapter<HomeBannerEntity>(R.layout.item_home_template_23) {
        override fun convert(helper: BaseViewHolder, item: HomeBannerEntity) {
            helper.getView<ImageView>(R.id.ivIcon).loadImage(item.imageurl)

            helper.setText(R.id.tvTitle, item.name)
                .setText(R.id.tvInfo, item.alt)
        }
    }

    /**
     * Type 1006 overwrites the text that convert has already put in tv_title, using titleEntity
     * instead of title.
     */
    private fun convertTitle(helper: BaseViewHolder, item: HomeEntityWrap) {
        helper.setText(R.id.tv_title, item.entity.titleEntity)
    }

    /**
     * Type 15 lists the games of the row's special topic. A tap reports the fragment, tracks the
     * game, records the visit and opens the game detail.
     */
    private fun convertNestedRecycler(helper: BaseViewHolder, item: HomeEntityWrap) {
        val entity = item.entity
        val recyclerView: RecyclerView = helper.getView(R.id.recyclerView)
        recyclerView.setHorizontalLayoutManager()
        val squareAdapter = GameSquareAdapter()
        squareAdapter.setNewData(entity.frgItem2?.special?.game)
        squareAdapter.setOnItemClickListener { _, _, position ->
            StatisticReporter.reportFragment(mContext, entity.frgItem2?.frag_type.toString(), entity.frgItem2?.id.toString())

            // The tracked view type is the nested adapter's own type for that position, not the
            // outer row's.
            with(ActionTracker) { mContext.trackGameDetailClick(item.entity.title, squareAdapter.data[position].title, "", squareAdapter.getItemViewType(position)) }

            recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")

            GameDetailActivity.start(mContext, squareAdapter.data[position].id.toString())
        }
        recyclerView.adapter = squareAdapter
    }

    /**
     * Types 2 and 3 show a single image card from frgItem (not frgItem2). The description shows
     * only when it is non-empty, and the activity label shows only for template 3.
     */
    private fun convertFragImageTemplate(helper: BaseViewHolder, item: HomeEntityWrap) {
        item.entity.frgItem?.let { img ->
            helper
                .setText(R.id.tv_name, img.show_title)
                .setText(R.id.tv_desc, img.desc).setGone(R.id.tv_desc, img.desc.isNotEmpty())
                .setRoundedImage(R.id.iv_content, img.image, R.drawable.placeholder_common_big_image, cornerRadius = 8f, cornerType = RoundedCornersTransform.CornerType.TOP)
                .setGone(R.id.tv_activity, img.template == 3)
        }
    }

    /**
     * Type 4 shows frgItem's title, creation time text and rounded image.
     */
    private fun convertTemplate4(helper: BaseViewHolder, item: HomeEntityWrap) {
        item.entity.frgItem?.let { frgItem ->
            helper
                .setText(R.id.tv_name, frgItem.show_title)
                .setText(R.id.tv_content, frgItem.create_time_str + "")
                .loadRoundedImage(R.id.iv_content, frgItem.image)
        }
    }

    /**
     * Type 5 splits the list into pages of three; for example seven items give pages of 3, 3 and
     * 1, so three pages and a visible indicator. Each tap inside a page records the visit through
     * the lambda handed to Template5VerticalAdapter.
     */
    private fun convertTemplate5(helper: BaseViewHolder, item: HomeEntityWrap) {
        val entity = item.entity
        val viewPager = helper.getView<ViewPager2>(R.id.viewpager)
        val list = ArrayList<HomeListWrapEntity>()
        entity.frgItem2?.list?.chunked(3)?.forEach {
            list.add(HomeListWrapEntity(it.toList()))
        }
        viewPager.offscreenPageLimit = 2
        viewPager.setRecyclerNestedScrollingEnabled(false)
        viewPager.adapter = Template5VerticalAdapter(entity.frgItem2?.isShowRank ?: false) {
            recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")
        }.apply {
            setNewData(list)
        }
        (viewPager.getChildAt(0)).also {
            if (it != null && it is RecyclerView) {
                it.setPadding(0, 0, smallPadding, 0)
                it.clipToPadding = false
            }
        }
        val indicator = helper.getView<IndicatorView>(R.id.indicator)
        // With a single page, or none, the indicator is hidden and is not attached to the pager.
        if (list.size > 1) {
            indicator.setSliderHeight(normalSlideWidth).setIndicatorStyle(4).setupWithViewPager(viewPager)
            indicator.setCheckedSlideWidth(checkedSlideWidth)
            indicator.setNormalSlideWidth(normalSlideWidth)
            indicator.setVisibleOrGone(true)
        } else {
            indicator.setVisibleOrGone(false)
        }
    }

    /**
     * Types 10 and 14 return before touching any view when frgItem2 is null. Otherwise they build
     * pages of three like template 5 but with the wider peek padding.
     */
    private fun convertFragPagerTemplate(helper: BaseViewHolder, item: HomeEntityWrap) {
        val frgItem2 = item.entity.frgItem2 ?: return
        val viewPager = helper.getView<ViewPager2>(R.id.viewpager)
        viewPager.offscreenPageLimit = 2

        val indicator = helper.getView<IndicatorView>(R.id.indicator)
        val list = ArrayList<HomeListWrapEntity>()
        frgItem2.list?.chunked(3)?.forEach {
            list.add(HomeListWrapEntity(it.toList()))
        }
        (viewPager.getChildAt(0)).also {
            if (it != null && it is RecyclerView) {
                it.setPadding(0, 0, largePadding, 0)
                it.clipToPadding = false
            }
        }
        // The page adapter gets the rank flag plus the fragment type and id to use for its own
        // reporting.
        viewPager.adapter = Template10VerticalAdapter(
            frgItem2.isShowRank,
            frgItem2.frag_type,
            frgItem2.id
        ).apply {
            setNewData(list)
        }

        // The indicator is always attached here, and only its visibility depends on there being
        // more than one page.
        indicator.setSliderHeight(normalSlideWidth).setIndicatorStyle(4).setupWithViewPager(viewPager)
        indicator.setCheckedSlideWidth(checkedSlideWidth)
        indicator.setNormalSlideWidth(normalSlideWidth)

        indicator.setVisibleOrGone(list.size > 1)
    }

    /**
     * Type 6 shows up to eight tags in a four-column grid, so at most two rows. A tap opens the BT
     * game filter list for that tag's id with the tag name as title.
     */
    private fun convertTag(helper: BaseViewHolder, item: HomeEntityWrap) {
        val homeEntity = item.entity
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(14, 0))
        }
        val tagAdapter = MainHomeFrgTagAdapter()
        tagAdapter.setNewData(homeEntity.frgItem2?.list?.map { it.tag }?.take(8))
        tagAdapter.setOnItemClickListener { _, _, position ->
            StatisticReporter.reportFragment(mContext, homeEntity.frgItem2?.frag_type.toString(), homeEntity.frgItem2?.id.toString())

            recordVisit(homeEntity.frgItem2?.id ?: "", homeEntity.frgItem2?.show_name ?: "")
            mContext.trackContextEvent("bt_frag_6_tag_click", mapOf("name" to tagAdapter.data[position].tag_name))
            FrgContainerTitleActivity.startWithBundle(
                mContext,
                BTGameFilterListFragment::class.java.name,
                tagAdapter.data[position].tag_name,
                BTGameFilterListFragment.newBundle("", tagAdapter.data[position].tag_id),
            )
        }
        recyclerView.adapter = tagAdapter
    }

    /**
     * Type 1 is a horizontal list of games with the same spacing guard as template 7.
     */
    private fun convertGameHorList(helper: BaseViewHolder, item: HomeEntityWrap) {
        val game = item.entity.frgItem2?.list?.map { it.download }
        val recycler = helper.getView<RecyclerView>(R.id.recyclerView)
        recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        if (recycler.itemDecorationCount <= 0) {
            recycler.addItemDecoration(SpacesItemDecoration(14, 0))
        }
        val adapter = GameHorAdapter()
        adapter.setOnItemClickListener(GameItemClickListener(adapter, item))

        adapter.setNewDiffData(GameEntityDiffCallback(game))
        recycler.adapter = adapter
    }

    /**
     * Type 22 lists the inventory's games with items keyed by id.
     */
    private fun convertTemplate22(helper: BaseViewHolder, item: HomeEntityWrap) {
        val entity = item.entity
        helper.getView<RecyclerView>(R.id.recyclerView).obtainNestedRv(0) {
            val inventoryAdapter = InventorySquareAdapter()
            inventoryAdapter.setNewDiffData(object : BaseQuickDiffCallback<InventoryGameItem>(entity.frgItem2?.algame?.game) {
                override fun areItemsTheSame(oldItem: InventoryGameItem, newItem: InventoryGameItem): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: InventoryGameItem, newItem: InventoryGameItem): Boolean =
                    oldItem.id == newItem.id
            })
            inventoryAdapter.setOnItemClickListener { _, _, position ->
                StatisticReporter.reportFragment(mContext, entity.frgItem2?.frag_type.toString(), entity.frgItem2?.id.toString())

                with(ActionTracker) { mContext.trackGameDetailClick(item.entity.title, inventoryAdapter.data[position].title, "", inventoryAdapter.getItemViewType(position)) }

                recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")

                // The game id is read back from the row's algame list at the tapped position and
                // not from the adapter's data, so both must hold the same order.
                GameDetailActivity.start(mContext, entity.frgItem2?.algame?.game?.get(position)?.id.toString())
            }
            adapter = inventoryAdapter
        }
    }

    /**
     * Type 16 picks its image from cover_img: null gives no image, empty text falls back to the
     * special topic's thumb, and any other value is used as is. The description is always hidden.
     */
    private fun convertSpecialTopic(helper: BaseViewHolder, item: HomeEntityWrap) {
        val entity = item.entity
        val coverImg = entity.frgItem2?.cover_img
        val image = if (coverImg == null) null else if (coverImg.isEmpty()) entity.frgItem2?.special?.thumb else coverImg
        helper
            .setText(R.id.tv_name, entity.title)
            .setText(R.id.tv_desc, entity.frgItem2?.special?.title)
            .setGone(R.id.tv_desc, false)
            .loadRoundedImage(R.id.iv_content, image, placeHolderRes = R.drawable.placeholder_common_big_image)
            .setGone(R.id.tv_activity, false)
    }

    /**
     * Type 13 lists special topics, with items matched by title, so two topics with the same title
     * are treated as one item when diffing.
     */
    private fun convertTemplate13(helper: BaseViewHolder, item: HomeEntityWrap) {
        val entity = item.entity
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.setHorizontalLayoutManager()
        recyclerView.setHasFixedSize(true)
        val topicAdapter = Template13Adapter()
        topicAdapter.setNewDiffData(object : BaseQuickDiffCallback<SpecialTopicEntity>(entity.frgItem2?.list?.map { it.special }) {
            override fun areItemsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean =
                oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: SpecialTopicEntity, newItem: SpecialTopicEntity): Boolean =
                oldItem.title == newItem.title
        })
        topicAdapter.setOnItemClickListener { _, _, position -> onSpecialTopicClick(entity, topicAdapter, position) }
        recyclerView.adapter = topicAdapter
    }

    /**
     * Shared tap path for templates 13 and 20. It reports the fragment, records the visit, then
     * opens the tapped topic when its entry is not null.
     */
    private fun onSpecialTopicClick(entity: HomeEntity, adapter: Template13Adapter, position: Int) {
        StatisticReporter.reportFragment(mContext, entity.frgItem2?.frag_type.toString(), entity.frgItem2?.id.toString())
        recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")

        adapter.data[position]?.let {
            it.openSpecialTopic(mContext, "")
        }
    }

    /**
     * Type 17 uses the same cover_img rule as type 16 but falls back to the activity's cover. The
     * activity label is always shown, and the description only when non-empty.
     */
    private fun convertActivityTemplate(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        val entity = wrap.entity
        val coverImg = entity.frgItem2?.cover_img
        val image = if (coverImg == null) null else if (coverImg.isEmpty()) entity.frgItem2?.activity?.cover_img else coverImg
        helper
            .setText(R.id.tv_name, entity.title)
            .setText(R.id.tv_desc, entity.frgItem2?.activity?.desc)
            .setGone(R.id.tv_desc, entity.frgItem2?.activity?.desc?.isNotEmpty() == true)
            .loadRoundedImage(R.id.iv_content, image, placeHolderRes = R.drawable.placeholder_common_big_image)
            .setGone(R.id.tv_activity, true)
    }

    /**
     * Type 18 uses the same cover rule with the active entry's cover and shows its creation time
     * text.
     */
    private fun convertActiveTemplate(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        val entity = wrap.entity
        val coverImg = entity.frgItem2?.cover_img
        val image = if (coverImg == null) null else if (coverImg.isEmpty()) entity.frgItem2?.active?.cover_img else coverImg
        helper
            .setText(R.id.tv_name, entity.title)
            .setText(R.id.tv_content, entity.frgItem2?.active?.create_time_str + "")
            .loadRoundedImage(R.id.iv_content, image)
    }

    /**
     * Type 24 is a horizontal banner of posters. Template24Transformer animates the pages, and
     * each banner tap records the visit through the callback given to setDataWithListener.
     */
    private fun convertBannerHome(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        val entity = wrap.entity
        val pager2 = helper.getView<HomeRecommendBanner>(R.id.viewpager)
        val viewPager = pager2.viewPager

        viewPager.setRecyclerNestedScrollingEnabled(false)
        viewPager.offscreenPageLimit = 2
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.setPageTransformer(Template24Transformer(mContext))
        pager2.setDataWithListener(entity.frgItem2?.list?.map { it.poster }) {
            recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")
        }
    }

    /**
     * Type 21 binds nothing when talent_member is null. Otherwise it lists up users with a follow
     * button, and tapping a row opens that user's home page.
     */
    private fun convertTemplate21(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        wrap.entity.frgItem2?.talent_member?.let { list ->
            helper.getView<RecyclerView>(R.id.recyclerView).obtainNestedRv(0) {
                val upAdapter = UpListAdapter()
                upAdapter.setNewDiffData(object : BaseQuickDiffCallback<MainHomeEntity.UpEntity>(list) {
                    override fun areItemsTheSame(oldItem: MainHomeEntity.UpEntity, newItem: MainHomeEntity.UpEntity): Boolean =
                        oldItem.member_id == newItem.member_id

                    override fun areContentsTheSame(oldItem: MainHomeEntity.UpEntity, newItem: MainHomeEntity.UpEntity): Boolean =
                        oldItem.member_id == newItem.member_id
                })
                upAdapter.setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.tv_follow && ensureLoggedIn()) {
                        followUp(upAdapter, position, list[position])
                    }
                }
                upAdapter.setOnItemClickListener { _, _, position ->
                    val frgItem2 = wrap.entity.frgItem2
                    StatisticReporter.reportFragment(mContext, frgItem2.frag_type, frgItem2.id)
                    recordVisit(frgItem2.id, frgItem2.show_name)
                    mContext.openUserHome(list[position].member_id)
                }
                adapter = upAdapter
            }
        }
    }

    /**
     * Up user cell: the nickname is cut to its first four characters, and the follow button's
     * colors switch on isFollow. The spacers show only at the two ends of the list.
     */
    private inner class UpListAdapter : BaseSingleItemAdapter<MainHomeEntity.UpEntity>(R.layout.item_main_home_up) {
        override fun convert(helper: BaseViewHolder, item: MainHomeEntity.UpEntity) {
            helper
                .setText(R.id.tv_name, item.nickname.take(4))
                .setImageUrl(R.id.iv_head_portrait, item.head_portrait)
                .setGone(R.id.view_place_left, helper.absoluteAdapterPosition == 0)
                .setGone(R.id.view_place_right, helper.absoluteAdapterPosition == data.size - 1)
                .addOnClickListener(R.id.tv_follow)

            val followView = helper.getView<RTextView>(R.id.tv_follow)
            followView.helper.setBackgroundColorNormal(if (item.isFollow) followedBgColor else unfollowedBgColor)
            followView.helper.setTextColorNormal(if (item.isFollow) followedTextColor else unfollowedTextColor)
            followView.text = if (item.isFollow) "" else ""
        }
    }

    /**
     * Follows or unfollows an up user; a user can't follow themselves.
     */
    private fun followUp(adapter: UpListAdapter, position: Int, entity: MainHomeEntity.UpEntity) {
        // Taps on the user's own entry only show a toast. For others, the request's action is
        // chosen from isFollow before it is flipped, because the flag changes only in onSuccess.
        if (ensureLoggedIn()) {
            if (entity.isMine) {
                "不能关注自己喔~".showToast()
                return
            }

            (mContext as BaseActivity).launch<Any> {
                onSuccess {
                    // On success the flag is flipped and only that row is redrawn, so the button
                    // colors follow the new state.
                    entity.setFollow(!entity.isFollow)
                    adapter.notifyItemChanged(position)
                }
                // 2 unfollows an already followed up user, 1 follows
                request { com.lorvivik.mwzs.api.ApiManager.getInstance().getAuthService().followUser(if (entity.isFollow) 2 else 1, entity.member_id) }
            }
        }
    }

    /**
     * Type 20 shows the same topic cards and tap path as type 13, with the list set directly
     * instead of through a diff.
     */
    private fun convertTemplate20(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        val entity = wrap.entity
        helper.getView<RecyclerView>(R.id.recyclerView).obtainNestedRv(0) {
            val topicAdapter = Template13Adapter()
            topicAdapter.setNewData(entity.frgItem2?.list?.map { it.special })
            topicAdapter.setOnItemClickListener { _, _, position -> onSpecialTopicClick(entity, topicAdapter, position) }
            adapter = topicAdapter
        }
    }

    /**
     * Type 26 is a horizontal game list built inside obtainNestedRv, without the position argument
     * the other nested lists pass.
     */
    private fun convertTemplate26(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        helper.getView<RecyclerView>(R.id.recyclerView).obtainNestedRv {
            val gameAdapter = GameHorAdapter()
            gameAdapter.setNewDiffData(GameEntityDiffCallback(wrap.entity.frgItem2?.list?.map { it.download }))
            gameAdapter.setOnItemClickListener(GameItemClickListener(gameAdapter, wrap))
            adapter = gameAdapter
        }
    }

    /**
     * Type 27 is a horizontal list of downloadable game cards sharing the common game tap path.
     */
    private fun convertTemplate27(helper: BaseViewHolder, wrap: HomeEntityWrap) {
        val entity = wrap.entity
        helper.getView<RecyclerView>(R.id.recyclerView).obtainNestedRv(0) {
            val downloadAdapter = GameHorDownloadAdapter()
            downloadAdapter.setNewDiffData(GameEntityDiffCallback(entity.frgItem2?.list?.map { it.download }))
            downloadAdapter.setOnItemClickListener(GameItemClickListener(downloadAdapter, wrap))
            adapter = downloadAdapter
        }
    }

    /**
     * Type 11 lists resources with items keyed by rid. A tap reports, records the visit, tracks
     * with the outer row's view type and opens the resource detail.
     */
    private fun convertTemplate11(helper: BaseViewHolder, item: HomeEntityWrap) {
        val entity = item.entity
        val recycler = helper.getView<RecyclerView>(R.id.recyclerView)
        recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        if (recycler.itemDecorationCount <= 0) {
            recycler.addItemDecoration(SpacesItemDecoration(16, 0))
        }
        val resourceAdapter = MPResourceHorAdapter()
        resourceAdapter.setNewDiffData(object : BaseQuickDiffCallback<MPEntity>(entity.frgItem2?.list?.map { it.resource }) {
            override fun areItemsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean =
                oldItem.rid == newItem.rid

            override fun areContentsTheSame(oldItem: MPEntity, newItem: MPEntity): Boolean =
                oldItem.rid == newItem.rid
        })
        resourceAdapter.setOnItemClickListener { _, _, position ->
            StatisticReporter.reportFragment(mContext, entity.frgItem2?.frag_type.toString(), entity.frgItem2?.id.toString())

            recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")

            with(ActionTracker) { mContext.trackGameDetailClick(item.entity.title, resourceAdapter.data[position].title, "", helper.itemViewType) }
            MPResourceDetailActivity.start(mContext, resourceAdapter.data[position].rid)
        }
        recycler.adapter = resourceAdapter
    }

    /**
     * Type 25 returns when frgItem2 is null. The nested RecyclerView is set up with an empty
     * block, and the comment adapter is attached after it.
     */
    private fun convertTemplate25(helper: BaseViewHolder, item: HomeEntityWrap) {
        val frgItem2 = item.entity.frgItem2 ?: return
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.obtainNestedRv(0) {}
        val cmtAdapter = Template25Adapter()
        cmtAdapter.setNewDiffData(object : BaseQuickDiffCallback<GameCmtEntity>(frgItem2.al_comment_list) {
            override fun areItemsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean =
                oldItem.comment_id == newItem.comment_id

            override fun areContentsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean =
                oldItem.comment_id == newItem.comment_id
        })
        // Every child tap records the visit, but only a tap on the content area reports the
        // fragment statistic.
        cmtAdapter.setOnItemChildClickListener { _, view, position ->
            recordVisit(frgItem2.id, frgItem2.show_name)
            when (view.id) {
                R.id.clContent -> {
                    StatisticReporter.reportFragment(mContext, frgItem2.frag_type, frgItem2.id)
                    // Ids are read from al_comment_list at the tapped position, and a missing
                    // entry gives "null" after toString.
                    GameDetailActivity.start(mContext, frgItem2.al_comment_list?.get(position)?.game_id.toString())
                }
                R.id.iv_head_portrait, R.id.tv_nickname -> {
                    OtherHomeActivity.start(mContext, frgItem2.al_comment_list?.get(position)?.member_id.toString())
                }
                R.id.ratingBar, R.id.ratingBarBg, R.id.tv_reply_0 -> {
                    GameCmtDetailActivity.start(mContext, frgItem2.al_comment_list?.get(position)?.comment_id.toString())
                }
            }
        }
        recyclerView.adapter = cmtAdapter
    }

    /**
     * Type 23 takes its title from show_name and splits the posters into pages of four, each a
     * two-column grid; for example nine posters give pages of 4, 4 and 1. Nested scrolling is
     * turned off on both the pager and its inner RecyclerView.
     */
    private fun convertTitleViewPager(helper: BaseViewHolder, item: HomeEntityWrap) {
        val frgItem2 = item.entity
        helper.setText(R.id.tv_title, frgItem2.frgItem2?.show_name)

        val viewPager = helper.getView<ViewPager2>(R.id.viewpager)
        val indicator = helper.getView<IndicatorView>(R.id.indicator)
        val list = ArrayList<HomeListWrapEntity>()
        frgItem2.frgItem2?.list?.chunked(4)?.forEach {
            list.add(HomeListWrapEntity(it.toList()))
        }
        viewPager.offscreenPageLimit = 2

        viewPager.isNestedScrollingEnabled = false
        viewPager.setRecyclerNestedScrollingEnabled(false)

        viewPager.adapter = Template23SquareAdapter {
            recordVisit(frgItem2.frgItem2?.id ?: "", frgItem2.frgItem2?.show_name ?: "")
        }.apply {
            setNewData(list)
        }
        indicator.setSliderHeight(normalSlideWidth).setIndicatorStyle(4).setupWithViewPager(viewPager)
        indicator.setCheckedSlideWidth(checkedSlideWidth)
        indicator.setNormalSlideWidth(normalSlideWidth)
        indicator.setVisibleOrGone(list.size > 1)
    }

    /**
     * Type 1005 shows a plain game card; a null cardGameEntity leaves the recycled views
     * unchanged.
     */
    private fun convertCardGame(helper: BaseViewHolder, item: HomeEntityWrap) {
        val itemData = item.entity.cardGameEntity
        itemData?.let {
            helper
                .setGone(R.id.iv_gift, itemData.hasGift)
                .setTitleAndSubtitle(R.id.tv_name, itemData.title_one, itemData.title_two)
                .setText(R.id.tv_desc, itemData.onedesc)
                .setGone(R.id.tv_yy_count, itemData.isYYGame)
                .loadGameIcon(R.id.iv_logo, itemData.thumb)
            // The reservation count is shown, in the tip color, only for games marked as
            // reservation games.
            if (itemData.isYYGame) {
                helper.setText(
                    R.id.tv_yy_count, builder("").append("${itemData.yy_total_tip}").setForegroundColor(yyTipColor).append("").build()
                )
            }
            itemData.applyDownloadLabel(helper.getView<ImageView>(R.id.iv_label))

            helper.getView<DownloadWrapView>(R.id.download_wrap).setGameDownloadEntity(itemData, itemData.isNeedRealName)
            itemData.setupGameTags(helper)
        }
    }

    /**
     * Type 19 shows the first game as a large card and the rest in a horizontal list. For example,
     * five games give one large card and four small ones. With one game the list is hidden and no
     * nested adapter is set, and with no games only the list is hidden.
     */
    private fun convertTemplate19(helper: BaseViewHolder, item: HomeEntityWrap) {
        val list = item.entity.frgItem2?.list?.map { it.download }
        // Registers the large card for the ctl_first branch of the child click handler in init,
        // which opens the first game.
        helper.addOnClickListener(R.id.ctl_first)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        if (list != null) {
            recyclerView.setVisibleOrGone(list.size >= 2)
            if (list.isNotEmpty()) {
                val first = list[0]
                if (first != null) {
                    helper
                        .setTitleAndSubtitle(R.id.tv_name, first.title_one, first.title_two, defSize = 10f,
                            defColor = getColorRes(R.color.color_40000000))
                        .setText(R.id.tv_desc, first.onedesc)
                        .setGone(R.id.iv_gift, first.hasGift)
                        .loadGameIcon(R.id.iv_logo, first.thumb)
                    val label = helper.getView<ImageView>(R.id.iv_label)
                    first.applyDownloadLabel(label)
                    first.setupGameTags(helper, textColor = tagColor)
                    // cover picture, then first screenshot, then the placeholder
                    helper.getView<ImageView>(R.id.iv_content).loadCover(
                        if (first.cover_pic.isNotEmpty()) first.cover_pic
                        else if (first.jietu_list.isNotEmpty()) first.jietu_list[0].url
                        else R.drawable.placeholder_common_big_image,
                        placeholder = R.drawable.placeholder_common_big_image
                    )
                }
                // drop(1) keeps the first game out of the small list, since it is already shown in
                // the large card.
                if (list.size > 1) {
                    recyclerView.obtainNestedRv {
                        val gameAdapter = GameHorAdapter()
                        gameAdapter.setNewDiffData(GameEntityDiffCallback(list.drop(1)))
                        gameAdapter.setOnItemClickListener(GameItemClickListener(gameAdapter, item))
                        adapter = gameAdapter
                    }
                }
            }
        }
    }

    // reports the first visit of a fragment only once
    private fun recordVisit(fragmentId: String, fragmentName: String) {
        visitMap?.let { visitMap ->
            val visitIds = visitMap["visit"]
            if (visitIds?.contains(fragmentId) == true) {
                visitMap["visit"]?.remove(fragmentId)

                mContext.trackContextEvent("Fragment_Operation", mapOf("recommend_fragment_visit" to "${fragmentId}_${fragmentName}"))
            }
        }
    }

    /**
     * Tap path shared by the game lists of types 1, 7, 9, 19, 26 and 27. It reads the game from
     * the nested adapter it was built with, and the section title and fragment ids from the outer
     * row.
     */
    private inner class GameItemClickListener(private val adapter: BaseSingleItemAdapter<GameItemEntity>, private val itemWrap: HomeEntityWrap) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val data = adapter.data[position]
            val entity = itemWrap.entity

            StatisticReporter.reportFragment(mContext, entity.frgItem2?.frag_type.toString(), entity.frgItem2?.id.toString())

            recordVisit(entity.frgItem2?.id ?: "", entity.frgItem2?.show_name ?: "")

            // Game detail is opened before the click is tracked.
            GameDetailActivity.start(mContext, data.id)

            // getItemViewType here is the outer adapter's, called with the position inside the
            // nested list.
            with(ActionTracker) { mContext.trackGameDetailClick(itemWrap.entity.title, data.title, "", getItemViewType(position)) }
        }
    }

    /**
     * Resource topics are checked first, then up topics, and any other row opens the general topic
     * detail. Each receives jump_value as text, the topic's background color and show_name as
     * title.
     */
    private fun openTopicDetail(entity: FragEntity) {
        if (entity.special?.isResourceTopic == true) {
            MPResourceTopicDetailActivity.start(mContext, "${entity.jump_value}", entity.special?.background_color, "", entity.show_name)
        } else if (entity.special?.isUpTopic == true) {
            UpTopicDetailActivity.start3(mContext, "${entity.jump_value}", entity.special?.background_color, source = "", title = entity.show_name)
        } else {
            TopicDetailActivity.start(mContext, "${entity.jump_value}", entity.special?.background_color, source = "", title = entity.show_name)
        }
    }
}
