/*
 * Shows a two-column paged list of accounts for trade, loaded through BaseListActivity by
 * requestPage, with a scrolling marquee of trade updates above it. Two fields, sortType and
 * selectedTag, are read each time a page is requested. The sort popup and the game-category bottom
 * dialog each change one of them and then call onRefresh, so the list reloads under the new order
 * or filter. Category tags are fetched once, cached in tagList with an all-games entry at the
 * front, and reused on later openings. Header buttons open search, trade rules, selling, the
 * user's own trades and customer service; the last three sit behind a login check, and several
 * taps send tracking events.
 */
package com.lorvivik.mwzs.ui.trade

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.trade.TradeListEntity
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.trade.dynamic.TradeDynamicFragment
import com.lorvivik.mwzs.ui.trade.mine.MyTradeActivity
import com.lorvivik.mwzs.ui.trade.search.TradeSearchActivity
import com.lorvivik.mwzs.ui.trade.sell.TradeSellActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeView
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import io.reactivex.Observable

/**
 * Main screen displaying trading information.
 */
class TradeMainActivity : BaseListActivity<TradeListEntity>() {

    /** Current sort order */
    private var sortType = SORT_CTIME

    /** Selected game category tag */
    private var selectedTag: TagEntity? = null

    /** Game categories */
    private var tagList: ArrayList<TagEntity>? = null

    /**
     * The base list class calls this with a page number. sortType and selectedTag are read at call
     * time, so any request made after either changes uses the new values. With no category chosen,
     * the tag id sent is null.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<TradeListEntity>>> {
        return ApiManager.getInstance()
            .generalService
            .getTradeMainList(page, sortType, selectedTag?.tag_id)
    }

    /**
     * The two-column manager is created once as a field and returned by createLayoutManager.
     */
    private val gridLayoutManager = GridLayoutManager(this, 2)

    override fun createLayoutManager(): GridLayoutManager {
        return gridLayoutManager
    }

    /**
     * request() invokes this function object to get its observable. It calls getTradeDynamic, and
     * loadTradeList uses the resulting page's list as the marquee content.
     */
    private object TradeListLoader : () -> Observable<DataResp<PageEntity<TradeListEntity>>> {
        override fun invoke(): Observable<DataResp<PageEntity<TradeListEntity>>> {
            return ApiManager.getInstance().generalService.getTradeDynamic()
        }
    }

    override fun initView() {
        super.initView()
        setTitle("账号交易")
        // The title divider is made visible with a height of 2 dp. The params object is assigned
        // back because changing its height field alone does not make the view lay itself out
        // again.
        findViewById<View>(R.id.div_title).setVisible()
        val lp = findViewById<View>(R.id.div_title).layoutParams
        lp.height = dp2pxWithoutContext(2f)
        findViewById<View>(R.id.div_title).layoutParams = lp
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            openTagFilter()
        }
        // Tapping the notice bar records a tracking event, then opens TradeDynamicFragment inside
        // the generic titled container activity.
        findViewById<RLinearLayout>(R.id.ll_notice).setOnClickListener {
            trackActivityEventData(
                "account_trade_and_recycle",
                hashMapOf("basicFunction" to "交易动态_点击")
            )
            FrgContainerTitleActivity.startWithTitle(
                mActivity,
                TradeDynamicFragment::class.java.name,
                "交易动态"
            )
        }
        findViewById<RTextView>(R.id.tv_search).setOnClickListener {
            TradeSearchActivity.start(this)
        }

        // The grey list background shows through the gaps that the item cards leave.
        findViewById<RecyclerView>(R.id.recyclerView)
            .setBackgroundColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.color_F5F5F5
                )
            )
        findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                SpacesItemDecoration(0, 0, false)
            )
        // The base adapter's default load-more footer is replaced with the trade-specific view.
        adapter.loadMoreView = TradeLoadMoreView()

        bindClickListeners()
    }

    override fun createAdapter(): BaseQuickAdapter<TradeListEntity, BaseViewHolder> {
        return TradeMainAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trade_main
    }

    override fun getEmptyText(): CharSequence {
        return "没有可交易的账号~"
    }

    /**
     * Every call starts the marquee request before the base class's own list load, so each data
     * load also rebuilds the marquee.
     */
    override fun loadData() {
        loadTradeList()
        super.loadData()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_trade_need_know).setOnClickListener {
            TradeProtocolActivity.start(this, "交易须知", "transaction_notice")
        }
        // The tracking event is sent on every tap, even when the login check below then stops the
        // seller screen from opening.
        findViewById<TextView>(R.id.tv_want_to_sell).setOnClickListener {
            trackActivityEventData(
                "account_trade_and_recycle",
                hashMapOf("basicFunction" to "我要卖号_点击")
            )
            // The seller screen opens only when checkLoginOrRedirect returns true.
            if (checkLoginOrRedirect()) {
                TradeSellActivity.start(this)
            }
        }
        findViewById<TextView>(R.id.tv_my_trade).setOnClickListener {
            trackActivityEventData(
                "account_trade_and_recycle",
                hashMapOf("basicFunction" to "我的交易_点击")
            )
            // The same rule applies here: my-trades opens only after checkLoginOrRedirect returns
            // true.
            if (checkLoginOrRedirect()) {
                MyTradeActivity.start(this, 1)
            }
        }
        findViewById<TextView>(R.id.tv_contact).setOnClickListener {
            if (checkLoginOrRedirect()) {
                // With no cached config or no code, an empty code is passed.
                WeChatHelper.openCustomerService(
                    mActivity,
                    AppConfig.cachedInitConfig?.weixin?.code.orEmpty(), "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER"
                )
            }
        }
        // The sort button opens a popup anchored under itself.
        findViewById<RTextView>(R.id.tv_sort).setOnClickListener {
            showSortPopup()
        }
    }

    /**
     * 显示排序弹窗
     */
    private fun showSortPopup() {
        CommonPopup.builder(mActivity)
            .setView(R.layout.popu_trade_main_sort)
            .setViewInflateListener { popup, contentView ->
                when (sortType) {
                    // The option that matches the current sortType is coloured common_blue and the
                    // other three color_404040, so the popup marks the active choice. A sortType
                    // outside the four codes keeps the layout's own colours.
                    SORT_CTIME -> {
                        contentView.findViewById<TextView>(R.id.tv_new).setTextColor(R.color.common_blue.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_low)
                            .setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_high)
                            .setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_xjb).setTextColor(R.color.color_404040.getColorRes())
                    }
                    SORT_PRICE_LOW -> {
                        contentView.findViewById<TextView>(R.id.tv_new).setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_low).setTextColor(R.color.common_blue.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_high)
                            .setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_xjb).setTextColor(R.color.color_404040.getColorRes())
                    }
                    SORT_PRICE_HIGH -> {
                        contentView.findViewById<TextView>(R.id.tv_new).setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_low)
                            .setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_high)
                            .setTextColor(R.color.common_blue.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_xjb).setTextColor(R.color.color_404040.getColorRes())
                    }
                    SORT_XJB -> {
                        contentView.findViewById<TextView>(R.id.tv_new).setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_low)
                            .setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_from_high)
                            .setTextColor(R.color.color_404040.getColorRes())
                        contentView.findViewById<TextView>(R.id.tv_xjb).setTextColor(R.color.common_blue.getColorRes())
                    }
                }
                // Each option closes the popup, updates the sort label, stores its code and then
                // refreshes. The code must be stored before onRefresh, because requestPage reads
                // sortType when the reload asks for a page.
                contentView.findViewById<TextView>(R.id.tv_new).setOnClickListener {
                    popup.dismiss()
                    findViewById<RTextView>(R.id.tv_sort).text = getString(R.string.trade_sort_new)
                    sortType = SORT_CTIME
                    onRefresh()
                }
                contentView.findViewById<TextView>(R.id.tv_from_low).setOnClickListener {
                    popup.dismiss()
                    findViewById<RTextView>(R.id.tv_sort).text = getString(R.string.trade_sort_low)
                    sortType = SORT_PRICE_LOW
                    onRefresh()
                }
                contentView.findViewById<TextView>(R.id.tv_from_high).setOnClickListener {
                    popup.dismiss()
                    findViewById<RTextView>(R.id.tv_sort).text = getString(R.string.trade_sort_high)
                    sortType = SORT_PRICE_HIGH
                    onRefresh()
                }
                contentView.findViewById<TextView>(R.id.tv_xjb).setOnClickListener {
                    popup.dismiss()
                    findViewById<RTextView>(R.id.tv_sort).text = getString(R.string.trade_sort_xjb)
                    sortType = SORT_XJB
                    onRefresh()
                }
            }
            .create()
            .showAsDropDown(findViewById<RTextView>(R.id.tv_sort))
    }

    /**
     * 加载交易动态跑马灯
     */
    private fun loadTradeList() {
        // The result arrives typed as a page, but only its list is used, for the marquee.
        launch<PageEntity<TradeListEntity>> {
            setLoadingEnabled(false)
            request(TradeListLoader)
            onSuccess {
                // A new factory is built on every success and installed before start(). A repeated
                // load therefore replaces the marquee content instead of adding to it.
                val marqueeFactory = TradeBannerFactory(mActivity)
                marqueeFactory.data = it.list
                findViewById<MarqueeView>(R.id.marqueeView).setMarqueeFactory(marqueeFactory)
                findViewById<MarqueeView>(R.id.marqueeView).start()
            }
        }
    }

    /**
     * request() invokes this function object to fetch the full list of game-category tags used by
     * the filter dialog.
     */
    private object TagListLoader : () -> Observable<DataResp<ArrayList<TagEntity>>> {
        override fun invoke(): Observable<DataResp<ArrayList<TagEntity>>> {
            return ApiManager.getInstance().generalService.getTradeTags()
        }
    }

    /**
     * 打开标签
     */
    private fun openTagFilter() {
        // Tags are fetched only while the cache is null or empty. Once a fetch succeeds, the list
        // always holds at least the all-games entry, so later taps go straight to showTagDialog.
        if (tagList.isNullOrEmpty()) {
            launch<ArrayList<TagEntity>> {
                request(TagListLoader)
                onSuccess {
                    tagList = it
                    // An all-games entry is added at index 0 only if none came back. For example,
                    // a server list [A, B] becomes [全部游戏, A, B], and an empty list becomes a
                    // single all-games entry.
                    if (tagList?.none { it.tag_name == "全部游戏" } == true) {
                        tagList?.add(0, TagEntity.createEntity("全部游戏"))
                    }
                    showTagDialog()
                }
            }
        } else {
            showTagDialog()
        }
    }

    private fun showTagDialog() {
        // The dialog is full width, sits at the bottom, and shows the cached tags in a
        // three-column grid.
        CustomDialog.Builder(this)
            .withLayoutId(R.layout.dialog_trade_main_select_game_category)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_in_bottom_top_corner)
            .withInflateListener(object : CustomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                    val gridLayoutManager = GridLayoutManager(
                        this@TradeMainActivity,
                        3
                    )
                    recyclerView.layoutManager = gridLayoutManager
                    val itemDecoration = CommonItemDecoration(10, 7, 10)
                    recyclerView.addItemDecoration(itemDecoration)
                    // This local adapter shadows the activity's list adapter inside the listener.
                    // The click handler below indexes this one's data.
                    val adapter = object : BaseSingleItemAdapter<TagEntity>(R.layout.item_dialog_trade_main_select_game_category) {
                        override fun convert(holder: BaseViewHolder, item: TagEntity) {
                            val tv = holder.getView<TextView>(R.id.text)
                            holder.setText(R.id.text, item.tag_name)
                            // When no category is chosen yet, the all-games item is highlighted.
                            // After any pick, including all-games, selectedTag is set and
                            // highlighting compares tag_id instead.
                            tv.isSelected = if (selectedTag == null &&
                                item.tag_name == "全部游戏"
                            ) {
                                true
                            } else {
                                selectedTag?.tag_id == item.tag_id
                            }
                        }
                    }

                    adapter.setNewData(tagList)
                    // The dialog closes first, then the tapped tag is applied and the list
                    // refreshes.
                    adapter.setOnItemClickListener { _, _, position ->
                        dialog.dismiss()
                        setSelectedTagAndRefresh(adapter.data[position])
                    }
                    recyclerView.adapter = adapter
                }
            })
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    /**
     * The tag is stored before onRefresh so that the reload's requestPage sends its tag_id.
     */
    private fun setSelectedTagAndRefresh(entity: TagEntity) {
        selectedTag = entity
        onRefresh()
    }
    /**
     * Holds the sort codes sent as the sort parameter and the entry point that starts this screen.
     */
    companion object Launcher {

        // 最新发布
        const val SORT_CTIME = 4

        // 价格从低到高
        const val SORT_PRICE_LOW = 1

        // 价格从高到低
        const val SORT_PRICE_HIGH = 2

        /**
         * SORT_XJB marks the fourth popup option. The four codes must stay distinct because the
         * popup's when branches and requestPage both use them.
         */
        const val SORT_XJB = 5


        /**
         * The tracking event is sent only when a non-null from is given, after the activity has
         * been started.
         */
        fun start(activity: Context,from:String?=null) {
            activity.startActivity(
                Intent(
                    activity,
                    TradeMainActivity::class.java
                )
            )
            from?.let {
                activity.trackContextEvent("account_trade_and_recycle", hashMapOf("entryOfAccountTransaction" to it))
            }
        }
    }

}
