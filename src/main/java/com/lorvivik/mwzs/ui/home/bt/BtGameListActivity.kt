/*
 * Shows a paged list of BT games for one game type, sort type and discount flag, with a tag grid
 * in the collapsing header and a horizontal tag strip that slides in once the app bar is fully
 * collapsed. Tags and the first page are requested together; choosing a tag in either list updates
 * selectedTagId, copies it into the game adapter's videoParam and calls onRefresh, so requestPage
 * fetches the filtered list. Every page passed to setData or appendData gets its isList flag from
 * the current view mode, and each first page triggers a native ad load that inserts up to three
 * ads. Jzvd playback is released on refresh, pause and destroy, and paused when a playing item
 * leaves the window outside full screen.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ad.GMNativeAdManager
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.BtGameMultiItemEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.adapter.BtGameMultiAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd
import com.lorvivik.mwzs.utils.GameListEventHandler
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.video.AutoPlayScrollListener
import kotlinx.android.synthetic.main.activity_game_type_tag.*
import io.reactivex.Observable
import kotlin.math.abs

class BtGameListActivity : BaseListActivity<BtGameMultiItemEntity>() {

    /**
     * Holds the intent extra keys and launch helpers; the keys written here are read back lazily
     * by gameType, sortType, isDiscount and the title lookup in initView.
     */
    companion object Launcher {

        private const val KEY_TITLE = "key_title"

        private const val KEY_GAME_TYPE = "key_game_type"

        private const val KEY_UM_ID = "key_um_id"

        const val KEY_SORT_TYPE = "key_sort_type"

        const val KEY_IS_DISCOUNT = "key_is_discount"

        /**
         * Matches the id of the synthetic "全部" chip that is prepended to both tag lists, so the
         * all chip is highlighted before any tap.
         */
        const val ALL_TAG_ID = "0"

        /**
         * appBarState starts at -1, which equals none of these values, so the first non-zero
         * offset always runs one of the two animations.
         */
        private const val APP_BAR_EXPANDED = 2

        private const val APP_BAR_COLLAPSED = 1

        private const val APP_BAR_SCROLLING = 3

        /**
         * 启动BT手游列表
         *
         * @param context
         * @param title 标题
         * @param gameType 游戏类型
         * @param sortType 排序类型
         * @param isDiscount 是否折扣
         */
        fun start(
                context: Context,
                title: String,
                gameType: String,
                sortType: String? = "2",
                isDiscount: String? = "0",
                umId: String
        ) {
            val intent = Intent(context, BtGameListActivity::class.java)
            intent.putExtra(KEY_GAME_TYPE, gameType)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_IS_DISCOUNT, isDiscount)
            intent.putExtra(KEY_SORT_TYPE, sortType)
            intent.putExtra(KEY_UM_ID, umId)
            context.startActivity(intent)
        }

        /**
         * 启动默认的BT游戏列表
         */
        fun startDefault(context: Context) {
            // Overrides the default sortType of "2" with "1" and passes an empty umId.
            start(context, "BT手游", "2", "1", "0", "")
        }
    }

    /**
     * Renders grid chips from selectedTagId, so every change to the selection must be followed by
     * notifyDataSetChanged; the two synthetic ids "tag_id_expand" and "tag_id_put_away" hide the
     * text and show only the arrow icon.
     */
    private inner class TagAdapter(layoutId: Int = R.layout.item_assit_tool_tag) : BaseSingleItemAdapter<TagEntity>(layoutId) {

        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            helper.setText(R.id.text, item.tag_name)
                    .setTextColor(R.id.text, ContextCompat.getColor(activityContext, if (selectedTagId == item.tag_id) R.color.white else R.color.text_color_option_light))
                    .setVisible(R.id.text, item.tag_id != "tag_id_expand" && item.tag_id != "tag_id_put_away")
                    .setVisible(R.id.iv_fold, item.tag_id == "tag_id_expand" || item.tag_id == "tag_id_put_away")
            helper.getView<FrameLayout>(R.id.fl_background).setBackgroundResource(if (selectedTagId == item.tag_id) R.drawable.shape_solid_blue_r25 else R.drawable.shape_stroke_e8e8e8__r25)
            // Up arrow on the collapse chip, down arrow on the expand chip.
            if (item.tag_id == "tag_id_put_away") helper.setImageResource(R.id.iv_fold, R.drawable.ic_tag_arrow_up)
            if (item.tag_id == "tag_id_expand") helper.setImageResource(R.id.iv_fold, R.drawable.ic_tag_arrow_down)
        }

    }

    /**
     * Read from the intent on first access; callers use toString(), so a missing extra becomes the
     * string "null".
     */
    private val gameType by lazy { intent.getStringExtra(KEY_GAME_TYPE) }
    private val sortType by lazy { intent.getStringExtra(KEY_SORT_TYPE) }
    private val isDiscount by lazy { intent.getStringExtra(KEY_IS_DISCOUNT) }

    override fun isEmptyEnabled(): Boolean = isEmptyFlag

    override fun isRefreshEnabled(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_game_type_tag

    override fun getStateView(): SimpleMultiStateView {
        return stateView
    }

    /**
     * Created with the type and sort strings the activity was launched with.
     */
    override fun createAdapter(): BaseQuickAdapter<BtGameMultiItemEntity, BaseViewHolder> = BtGameMultiAdapter("", gameType.toString(), sortType.toString())

    /**
     * Server tags only, without the synthetic chips; the expand and collapse handlers rebuild the
     * grid list from this copy.
     */
    private val tags = mutableListOf<TagEntity>()
    private var appBarState = -1
    /**
     * Items receive isList as the negation of this flag, so in the default state every item has
     * isList true.
     */
    private var isListMode = false
    //选中标签的Id
    private var selectedTagId = ALL_TAG_ID
    private val tagAdapter by lazy { TagAdapter() }
    private var isEmptyFlag: Boolean = false

    /**
     * Tags and the first game page load in parallel; the tag result switches the state view on its
     * own.
     */
    override fun loadData() {
        loadTags()
        onRefresh()
    }

    override fun retry() {
        loadTags()
        super.retry()
    }


    override fun initView() {
        super.initView()
        findViewById<View>(R.id.div_title).visibility = View.VISIBLE
        setTitleText(intent.getStringExtra(KEY_TITLE).toString())
        // The mode toggle shows only when the cached init config enables it, and stays invisible
        // (keeping its space) otherwise.
        findViewById<ImageView>(R.id.iv_right).setVisibleOrInvisible(AppConfig.cachedInitConfig?.isShowGameListBigImageMode == true)
        findViewById<ImageView>(R.id.iv_right).setImageResource(if (isListMode) R.drawable.ic_list_list else R.drawable.ic_list_card)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener { toggleListMode() }

        recyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(getColorRes(R.color.white)) }


        findViewById<View>(R.id.view_gradient).visible()

        rv_tag.addItemDecoration(SpacesItemDecoration(14, 14))
        // Five chips per row; the collapsed form below is sized to two rows.
        rv_tag.layoutManager = GridLayoutManager(activityContext, 5)
        rv_tag.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            var selectTag = tagAdapter.data[position].tag_id
            // Expanded form: "全部", all tags, then a collapse chip, e.g. 12 tags give 14 chips.
            if (selectTag == "tag_id_expand") {
                val list = mutableListOf<TagEntity>().apply {
                    addAll(tags)
                    add(0, TagEntity("0", "全部"))
                    add(size, TagEntity("tag_id_put_away", "收起"))
                }
                tagAdapter.setNewData(list)
            } else if (selectTag == "tag_id_put_away") {
                // Collapsed form: with 12 tags the list is 13 long, the expand chip goes in at
                // index 9 and the list is cut to 10, leaving "全部", 8 tags and the expand chip;
                // with 9 tags the list is exactly 10, so no expand chip is added and nothing is
                // cut.
                val list = mutableListOf<TagEntity>().apply {
                    addAll(tags)
                    add(0, TagEntity("0", "全部"))
                    if (size > 10) {
                        add(9, TagEntity("tag_id_expand", "展开"))
                    }
                }
                tagAdapter.setNewData(if (list.size > 10) list.subList(0, 10) else list)
            } else if (selectedTagId != selectTag) {
                selectedTagId = selectTag
                // 更新游戏适配器的参数
                (mAdapter as BtGameMultiAdapter).apply {
                    videoParam.tagId = selectTag
                }

                // Both tag lists highlight from selectedTagId, so both are redrawn.
                tagAdapter.notifyDataSetChanged()
                onRefresh()
                // 标签选择时不显示 progressView
                hideProgress()
                mHorTagAdapter.notifyDataSetChanged()
                // Grid and strip both begin with "全部" followed by the tags in the same order, so a
                // grid index points at the same tag in the strip.
                rv_tag_hor.scrollToPosition(position)
            }
        }

        rv_tag_hor.addItemDecoration(SpacesItemDecoration(14, 14))
        rv_tag_hor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_tag_hor.adapter = mHorTagAdapter
        // Same selection logic as the grid, but the strip has no expand or collapse chips, and the
        // game list is also scrolled back to the top.
        mHorTagAdapter.setOnItemClickListener { adapter, view, position ->
            var selectTag = mHorTagAdapter.data[position].tag_id
            if (selectedTagId != selectTag) {
                selectedTagId = selectTag
                (mAdapter as BtGameMultiAdapter).apply {
                    videoParam.tagId = selectTag
                }

                mHorTagAdapter.notifyDataSetChanged()
                onRefresh()
                // 标签选择时不显示 progressView
                hideProgress()
                tagAdapter.notifyDataSetChanged()
                recyclerView.scrollToPosition(0)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.info("mSelectTagId", selectedTagId.toString())
            GameDetailActivity.Launcher.start2(activityContext, mAdapter.data[position].id)
        }

        findViewById<RecyclerView>(R.id.recyclerView).setBackgroundColor(ContextCompat.getColor(activityContext, R.color.common_bg))
        // 添加视图分离监听器
        findViewById<RecyclerView>(R.id.recyclerView).addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // 视图被添加到窗口时不需要特殊处理
            }

            // Pauses only when the detached item's source contains the URL now playing; a
            // full-screen player keeps playing.
            override fun onChildViewDetachedFromWindow(view: View) {
                // 视图从窗口分离时，检查是否有视频正在播放
                val jzvdStd = view.findViewById<BtJzvdStd>(R.id.jz_video)
                if (jzvdStd != null && jzvdStd.visibility == View.VISIBLE) {
                    // 如果当前视图分离的视频是正在播放的视频
                    if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        // 非全屏时暂停视频播放
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.goOnPlayOnPause()
                        }
                    }
                }
            }
        })
        
        // 添加自动播放滚动监听器
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(AutoPlayScrollListener(this))


        // An offset of 0 is ignored, so a fully expanded bar leaves the strip as it was. With a
        // totalScrollRange of 300, an offset of -300 slides the strip in, and -120 slides it up
        // and fades it; the appBarState check keeps each animation from repeating on every offset
        // tick.
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset != 0) {
                if (abs(verticalOffset) == appBarLayout.totalScrollRange && appBarState != APP_BAR_COLLAPSED) {
                    appBarState = APP_BAR_COLLAPSED
                    ll_tag_hor.visible()
                    ViewAnimator.animate(ll_tag_hor)
                            .slideTop()
                            .alpha(0f, 1f)
                            .duration(250)
                            .start()

                } else if (abs(verticalOffset) < appBarLayout.totalScrollRange && appBarState != APP_BAR_SCROLLING) {
                    appBarState = APP_BAR_SCROLLING
                    ViewAnimator
                            .animate(ll_tag_hor)
                            .translationY(0f, (-ll_tag_hor.height).toFloat())
                            .alpha(1f, 0f)
                            .duration(250)
                            .start()
                }
            }
        })
    }

    /**
     * Uses the same highlight rules as the grid but never shows the arrow icon.
     */
    private val mHorTagAdapter by lazy {
        object : BaseSingleItemAdapter<TagEntity>(R.layout.item_bt_tag_hor) {
            override fun convert(helper: BaseViewHolder, item: TagEntity) {
                helper.setText(R.id.text, item.tag_name)
                        .setTextColor(R.id.text, ContextCompat.getColor(activityContext, if (selectedTagId == item.tag_id) R.color.white else R.color.text_color_option_light))
                        .setVisible(R.id.text, item.tag_id != "tag_id_expand" && item.tag_id != "tag_id_put_away")
                helper.getView<FrameLayout>(R.id.fl_background).setBackgroundResource(if (selectedTagId == item.tag_id) R.drawable.shape_solid_blue_r25 else R.drawable.shape_stroke_e8e8e8__r25)
            }

        }
    }

    override fun onEventBus(event: Event<Any>) {
        GameListEventHandler.handleEvent(this, mAdapter, event)
    }

    /**
     * The subscription is registered with the presenter; an empty tag list shows the empty view
     * and an error shows the error view, independently of the game page.
     */
    private fun loadTags() {
        presenter.addDisposable(
                ApiManager.getInstance().userService.tagList(gameType.toString())
                        .compose(RxTransformers.ioTransformer())
                        .compose(RxTransformers.errorTransformer())
                        .subscribeWith(object : PageObserver<TagEntity>() {
                            override fun onListLoaded(t: List<TagEntity>) {
                                //没有标签时显示空数据页面
                                if (t.isEmpty()) showEmptyView() else {
                                    showContentView()
                                    showTags(t.toMutableList())
                                }
                            }


                            override fun onError(e: Throwable) {
                                //设置页面显示异常
                                showErrorView()
                            }
                        })
        )
    }

    /**
     * The grid starts in its expanded form, with a collapse chip at the end.
     */
    private fun showTags(tags: MutableList<TagEntity>) {
        this.tags.clear()
        this.tags.addAll(tags)

        val list = mutableListOf<TagEntity>().apply {
            addAll(this@BtGameListActivity.tags)
            add(0, TagEntity("0", "全部"))
            add(size, TagEntity("tag_id_put_away", "收起"))
        }
        tagAdapter.setNewData(list)


        // Prepends "全部" to the passed copy only, so the tags field keeps server tags alone.
        tags.add(0, TagEntity("0", "全部"))
        mHorTagAdapter.setNewData(tags)
    }

    private fun toggleListMode() {
        // Saves the first visible row so the list can return to it after every item is rebound in
        // the new layout.
        firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        isListMode = isListMode.not()
        // Loaded ad items are flipped too, because they live in the same data list.
        mAdapter.data.forEach {
            it.isList = isListMode.not()
        }
        iv_right.setImageResource(if (isListMode.not()) R.drawable.ic_list_card else R.drawable.ic_list_list)
        mAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(firstVisiblePosition)
        recyclerView.setBackgroundColor(ContextCompat.getColor(activityContext, if (isListMode.not()) R.color.white else R.color.common_bg))
    }

    private var firstVisiblePosition: Int = 0

    /**
     * Reads selectedTagId on each call, so the onRefresh after a tag change fetches pages for the
     * new tag.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>> {
        return ApiManager.getInstance().userService.gameList(
                page,
                selectedTagId.toString(),
                gameType.toString(),
                sortType.toString(),
                isDiscount = isDiscount.toString()
        )
    }

    /**
     * Pages loaded later must follow the mode chosen in toggleListMode.
     */
    override fun appendData(moreListData: List<BtGameMultiItemEntity>) {
        moreListData.forEach {
            it.isList = isListMode.not()
        }

        super.appendData(moreListData)
    }

    override fun onRefresh() {
        super.onRefresh()
        // 刷新时释放所有视频
        Jzvd.releaseAllVideos()
    }

    /**
     * Runs on every first page, including each refresh after a tag change, so loadAd runs again
     * each time.
     */
    override fun setData(firstPageData: List<BtGameMultiItemEntity>) {
        firstPageData.forEach {
            it.isList = isListMode.not()
        }
        super.setData(firstPageData)
        // 加载数据后加载广告
        adManager.loadAd()
    }

    /**
     * Created on first use in setData and registered as a lifecycle observer at that moment. Each
     * check sees the size after the previous insert, so with 9 games and 3 ads the first ad goes
     * to index 5 (size becomes 10), the second is appended at index 10, and the third is skipped
     * because 11 is below 15.
     */
    private val adManager: com.lorvivik.mwzs.ad.GMNativeAdManager by lazy {
        val adManager = GMNativeAdManager(activityContext) { ads ->
            if (mAdapter.data.size >= 5 && ads.isNotEmpty())
                mAdapter.addData(5, BtGameMultiItemEntity(adData = ads[0]))
            if (mAdapter.data.size >= 10 && ads.size>1)
                mAdapter.addData(10, BtGameMultiItemEntity(adData = ads[1]))
            if (mAdapter.data.size >= 15 && ads.size>2)
                mAdapter.addData(15, BtGameMultiItemEntity(adData = ads[2]))
        }
        lifecycle.addObserver(adManager)
        adManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理视频资源
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // 暂停时释放所有视频
        Jzvd.releaseAllVideos()
    }
}
