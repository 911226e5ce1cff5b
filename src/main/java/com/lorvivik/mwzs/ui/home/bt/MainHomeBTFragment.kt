/*
 * Shows a home sub-tab as one RecyclerView list, with a header (banner carousel plus a type grid)
 * and a footer that opens the full game list. The data request runs on the first lazy load, on
 * retry and on pull-to-refresh, and each result rebinds the header and the list. As list rows
 * attach, their ids are reported once from the "exposure" entry of exposureMap. A separate dialog
 * flow fetches a float-dialog config and then queues the server dialog list at most once, with the
 * resumed and needDialogReload flags putting off a reload after login or logout until
 * resumeDialogs is called. During scrolling the floating button slides aside and dims, and it
 * returns after 700 ms of idle.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadImageWithOverride
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeBTEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.setStyledTitle
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.ui.home.MainHomeFragment
import com.lorvivik.mwzs.ui.home.base.BaseMainHomeSubFragment
import com.lorvivik.mwzs.ui.home.recommend.GridNavigationClickHandler as HomeTypeClickListener
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import kotlinx.android.synthetic.main.footer_main_fragment_home.view.*
import kotlinx.android.synthetic.main.fragment_main_home_bt.*
import kotlinx.android.synthetic.main.header_fragment_main_home_bt.view.*
import kotlinx.android.synthetic.main.item_bt_banner.view.*
import kotlinx.coroutines.delay

class MainHomeBTFragment: BaseMainHomeSubFragment() {
    override fun createStateView(): SimpleMultiStateView? {
        return stateView
    }

    /**
     * Inflated with recyclerView as the parent only for layout params (attachToRoot is false);
     * initView adds it as the adapter header, and bindHomeData fills its banner and type grid.
     */
    private val headerView by lazy {
        LayoutInflater.from(mActivity)
                .inflate(R.layout.header_fragment_main_home_bt, recyclerView, false)
    }
    private val typeAdapter: HomeHeaderTypeAdapter by lazy {
        HomeHeaderTypeAdapter()
    }

    /**
     * The starting span count of 4 is replaced in bindHomeData by the number of types, capped at
     * 5.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(mActivity, 4)
    }
    /**
     * Set only at the end of the first onLazyLoad; until then login and logout events do not mark
     * a dialog reload.
     */
    private var resumed = false
    /**
     * Set before the dialog-list request is sent, so loadDialogList fires at most one request for
     * each fragment instance, even if that request fails.
     */
    private var dialogLoaded = false
    /**
     * Set by login or logout events once resumed is true, and cleared only by resumeDialogs.
     */
    private var needDialogReload = false
    /**
     * The "exposure" entry holds ids not yet reported; each id is removed when it is reported, so
     * it is tracked only once.
     */
    private val exposureMap = hashMapOf<String, MutableList<String>>()

    private val mainAdapter: MainHomeBTAdapter by lazy {
        MainHomeBTAdapter("1")
    }
    /**
     * Assigned only in bindHomeData; the banner click handler reads car_list from it, and banner
     * pages exist only after that same call sets them.
     */
    private lateinit var mHomeBTEntity: HomeBTEntity

    override fun onRetry() {
        // Retry and pull-to-refresh send type 1, while the first lazy load sends 0; the value goes
        // straight to getBTHomeList.
        loadBTData(1)
    }

    override val eventBusEnabled: Boolean get() {
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_home_bt

    override fun getTabName(): String = ""

    override fun getTabId(): String = "2"

    override fun showEmptyView() {
        super.showEmptyView()
        // loadBTData ends in either showEmptyView or showContentView, so both stop the refresh
        // spinner.
        refreshView.isRefreshing = false
    }



    override fun showContentView() {
        super.showContentView()
        refreshView.isRefreshing = false
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mainAdapter.setPreLoadNumber(5)
        recyclerView.adapter = mainAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0, which is SCROLL_STATE_IDLE, and always holds the state from the
            // previous callback.
            var lastState = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only on the change into idle, not on repeated idle callbacks.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && newState != lastState) {
                    launchBlock {
                        delay(700) // only slide the float back if scrolling has stayed idle
                        // lastState is read after the delay, so if a drag or fling began during
                        // those 700 ms the float stays tucked away.
                        if (lastState == RecyclerView.SCROLL_STATE_IDLE) {
                            ViewAnimator.animate(fl_float)
                                    .translationX(0f)
                                    .duration(300)
                                    .start()
                                    .onStop {
                                        fl_float.alpha = 1f
                                    }
                        }

                    }
                }

                // Acts only when moving from idle into dragging or settling, not from dragging
                // into settling. It shifts the float right by 14 dp plus half its width (for
                // example a 56 px float moves 28 px plus 14 dp) and dims it to 0.5 when the
                // animation stops.
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && lastState != RecyclerView.SCROLL_STATE_DRAGGING && lastState != RecyclerView.SCROLL_STATE_SETTLING) {
                    ViewAnimator.animate(fl_float)
                            .translationX(dp2pxWithoutContext(14f) + fl_float.width.div(2).toFloat())
                            .duration(300)
                            .start()
                            .onStop {
                                fl_float.alpha = 0.5f
                            }
                }
                // Recorded after both checks, so each check compares against the previous state.
                lastState = newState
            }

        })
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                if (exposureMap["exposure"].isNullOrEmpty().not()) {
                    // Subtracting the header count turns an adapter position into a data index;
                    // the header then gives a negative index and the footer gives data.size, and
                    // both fail the range check below.
                    val position = (child.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition - mainAdapter.headerLayoutCount
                    val list = exposureMap["exposure"]!!
                    if (position in 0 until mainAdapter.data.size) {
                        val product_id = (mainAdapter.data[position] as FragEntity).id
                        val product_name = (mainAdapter.data[position] as FragEntity).show_name
                        // Removing the id is what limits each product to one exposure event.
                        if (list.contains(product_id)) {
                            list.remove(product_id)
                            trackFragmentEventData("Fragment_Operation", hashMapOf("BT_fragment_exposure" to "${product_id}_$product_name"))
                        }
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(child: View) {
            }

        })
        mainAdapter.addHeaderView(headerView)
        val footerView = LayoutInflater.from(mActivity).inflate(R.layout.footer_main_fragment_home, recyclerView, false)
        footerView.tv_to_rank.text = "查看更多热门游戏"
        footerView.setOnClickListener {
            BtGameListActivity.startDefault(mActivity)
        }
        mainAdapter.addFooterView(footerView)
        refreshView.setOnRefreshListener { onRefreshData() }
        initHeaderBanner()
        initTypeList()
    }

    private fun onRefreshData() {
        EventBusUtils.postEvent(Event<Any>(90))
        loadBTData(1)
    }

    override fun scrollContentToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * Needs both flags: a login or logout must have been seen after the first lazy load. Clearing
     * the flag first means later calls do nothing until another such event.
     */
    fun resumeDialogs() {
        if (needDialogReload && resumed) {
            needDialogReload = false
            loadFloatDialogs()
        }
    }

    override fun onLazyLoad() {
        loadBTData(0)
        val activity = activity
        // On the first load, float dialogs are fetched only if MainActivity reports a dialog
        // showing; otherwise they wait for a check-sign event, a return from request code 701, or
        // resumeDialogs.
        if (activity is MainActivity && activity.isDialogShowing()) {
            loadFloatDialogs()
        }
        resumed = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 701 is the request code passed to showHomeDialog, so returning from that screen fetches
        // the float dialogs again.
        if (requestCode == 701) {
            loadFloatDialogs()
        }
    }

    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        if (event.isCheckSignEvent) {
            // A check-sign event only reloads dialogs when the parent MainHomeFragment reports
            // isInventoryTab.
            if (isOwnTabSelected()) {
                loadFloatDialogs()
            }
        } else if (event.isLoginSuccess || event.isLogout) {
            if (resumed) {
                needDialogReload = true
            }
        }
    }

    private fun loadFloatDialogs() {
        // A show_bt other than 1, a failed request, and show_type 0 all still go on to
        // loadDialogList. show_type 1 runs loadDialogList and the float only inside the block
        // handed to showHomeDialog, and any other show_type does nothing.
        launch<DialogShowEntity> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess { dialogEntity ->
                if (dialogEntity.show_bt == 1) {
                    when (dialogEntity.show_type) {
                        0 -> {
                            loadDialogList()
                            fl_float.setGone()
                        }
                        1 -> DialogUtils.showHomeDialog(this@MainHomeBTFragment, dialogEntity, 701) {
                            loadDialogList()
                            showFloatView(dialogEntity)
                        }
                        2 -> {
                            loadDialogList()
                            showFloatView(dialogEntity)
                        }
                    }
                } else {
                    loadDialogList()
                }
            }
            onFailure {
                loadDialogList()
            }
            request { ApiManager.getInstance().commonApi.getFloatDialog() }
        }
    }

    private fun loadDialogList() {
        // The dialogLoaded guard also covers repeat calls from every branch of loadFloatDialogs.
        if (dialogLoaded) {
            return
        }
        dialogLoaded = true
        launch<List<DialogShowEntity>> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess { list ->
                DialogQueue.getInstance().enqueue(*list.map { DialogUtils.createQueueDialog(mActivity, it) }.toTypedArray())
            }
            request { ApiManager.getInstance().commonApi.getDialogList(2) }
        }
    }

    private fun loadBTData(type:Int) {
        launch<HomeBTEntity> {
            useCodeObserver = false
            showErrorToast = false
            onSuccess {
                showContentView()
                bindHomeData(it)
            }
            onFailure {
                showEmptyView()
            }
            request { ApiManager.getInstance().homeApi.getBTHomeList(type) }
        }
    }

    private fun bindHomeData(data: HomeBTEntity) {
        mHomeBTEntity = data
        // A null or empty car_list hides the whole banner frame.
        if (data.car_list.isNullOrEmpty()) {
            headerView.fl_banner.setGone()
        } else {
            headerView.fl_banner.setVisible()
            headerView.banner.setPages(data.car_list)
            startBanner()
            trackFragmentEventData("All_Ads_Space", hashMapOf("advertisement_exposure" to ""))
        }
        if (data.btgame_type_list.isNotEmpty()) {
            headerView.rv_type.setVisible()
            // For example, 3 types give 3 columns and 8 types give 5 columns across two rows.
            gridLayoutManager.spanCount = if (data.btgame_type_list.size < 5) data.btgame_type_list.size else 5
        } else {
            headerView.rv_type.setGone()
        }
        // Runs even when the list is empty, so old types are cleared.
        typeAdapter.setNewData(data.btgame_type_list)
        val finalList = arrayListOf<FragEntity>()
        data.frag_list.forEach { entity ->
            if (entity.list != null || entity.al_comment_list != null || entity.new_appointment_list != null) {
                finalList.add(entity)
            }
        }
        mainAdapter.setNewData(finalList)
        // Built from the same filtered list that the attach listener indexes, so positions match.
        mainAdapter.visitRecords = AppUtils2.getVisitRecords(finalList, exposureMap, "")
    }

    private fun startBanner() {
        headerView.banner.startAutoPlay()
    }

    private fun isOwnTabSelected(): Boolean {
        val fragment = parentFragment as? MainHomeFragment
        return fragment != null && fragment.isInventoryTab()
    }

    private fun initHeaderBanner() {
        headerView.banner
                .setAutoPlayInterval(5000)
                .setPagePadding(0, dp2pxWithoutContext(60f), dp2pxWithoutContext(14f))
                .setViewFactory { context, position, data ->
                    val view = LayoutInflater.from(mActivity).inflate(R.layout.item_bt_banner, null)
                    val bannerEntity = data as HomeBannerEntity
                    view.image.scaleType = ImageView.ScaleType.FIT_XY
                    view.image.loadImageWithColorPlaceholder(bannerEntity.imageurl)
                    // Each page inflates a new view, so the text branch relies on the layout's own
                    // default visibility for layout_game.
                    if (bannerEntity.game != null) {
                        view.layout_game.setVisible()
                        view.bindGameItem(bannerEntity.game)
                    } else {
                        view.tv_title.text = bannerEntity.alt
                        view.tv_content.text = bannerEntity.description
                        view.tv_type.text = bannerEntity.typeName
                    }
                    view
                }
                .setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                    }
                })
                .setOnItemClickListener { view, position ->
                    trackFragmentEventData("All_Ads_Space", hashMapOf("advertisement_clicks" to ""))
                    // position indexes the same car_list that bindHomeData passed to setPages.
                    BannerClickListener(position, mActivity, mHomeBTEntity.car_list[position], eventId = "Home_Fix_Module", eventKey = "BT_banner_clicks").onClick(view)
                }
    }

    private fun initTypeList() {
        headerView.rv_type.layoutManager = gridLayoutManager
        headerView.rv_type.adapter = typeAdapter
        typeAdapter.setOnItemClickListener(HomeTypeClickListener(mActivity as BaseActivity, "", "BT_Clicks"))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Extension on a banner page view; the synthetic ids resolve inside that page, not in the
     * fragment layout.
     */
    private fun View.bindGameItem(game: GameItemEntity) {
        iv_gift.setVisibleOrGone(game.hasGift)
        iv_upload_logo.loadImageWithOverride(game.thumb)
        tag_layout.bindGameTags(game)
        game.applyDownloadLabel(iv_label)
        wrap_download.setGameDownloadEntity(game, game.isNeedRealName)
        tv_name.setStyledTitle(game.title_one, game.title_two, 10f)
        tv_desc.text = game.onedesc
    }

    private fun SingleLineTagFlowLayout.bindGameTags(game: GameItemEntity) {
        // A new adapter is built on each bind, from the game's own labels.
        adapter = GameTagAdapter(game.gameLabels)
    }

    @SuppressLint("CheckResult")
    private fun showFloatView(float: DialogShowEntity) {
        // Listeners are set again on each call; the newest entity replaces the one captured
        // earlier.
        iv_close_float.setOnClickListener {
            onCloseFloatClick(it)
        }
        fl_float.setVisible()
        fl_float.setOnClickListener {
            onFloatDialogClick(float, it)
        }
        // The close button appears only once the load finishes, whether it succeeds or fails; on
        // failure iv_float keeps whatever image it had before.
        ImageLoader.with(mActivity)
                .asBitmap()
                .load(float.small_image)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        iv_float.setImageBitmap(resource)
                        iv_close_float.setVisible()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        iv_close_float.setVisible()
                    }
                })
    }

    private fun onCloseFloatClick(view: View) {
        fl_float.setGone()
    }

    private fun onFloatDialogClick(float: DialogShowEntity, view: View) {
        // When ensureLoggedIn returns false, nothing is opened here.
        if (ensureLoggedIn()) {
            WebViewActivity.start(mActivity, url = float.jump_url, isShowMore = false)
        }
    }

}
