/*
 * Lists recommended games: the presenter fetches a GoodGameEntity on first load, on retry and on
 * pull-to-refresh, and returns it through showData. showData keeps the entity, fills the adapter
 * from pos_list and runs a header of up to three banner images built from car_list. Header taps
 * read the stored entity and are routed by handleCarClick according to the banner's target type.
 * Bus events switch the download red point and are all passed on to the adapter. The adapter's
 * listeners are registered in initView and released in onDestroy.
 */
package com.lorvivik.mwzs.ui.home.good

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.loadImage as load
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.LinkOpener
import kotlinx.android.synthetic.main.activity_good_game.*
import kotlinx.android.synthetic.main.header_good_game.view.*

class GoodGameActivity : BaseMVPActivity<GoodGameContract.Presenter>()
        , GoodGameContract.IView {

    private val adapter: GoodGameAdapter by lazy { GoodGameAdapter() }

    // Last entity given to showData. It stays null until the first load, so header taps before
    // then do nothing.
    private var gameData: GoodGameEntity? = null

    private val headerView: View by lazy {
        // Inflated without being attached (false), so the adapter can add it as a header. The same
        // instance is reused across refreshes.
        LayoutInflater.from(this).inflate(R.layout.header_good_game, recyclerView, false)
    }

    override val eventBusEnabled: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_good_game
    }


    override fun createPresenter(): GoodGameContract.Presenter {
        return newPresenter()
    }

    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)


    fun newPresenter(): GoodGameListPresenter {
        return GoodGameListPresenter()
    }

    override fun initView() {
        setTitleText("发现好游戏")
        //设置下拉刷新
        refreshView.setOnRefreshListener {
            getPresenter().getGoodGame()
        }
        // 注册返回
        iv_left.setOnClickListener {
            finish()
        }
        iv_search.setOnClickListener {
            SearchActivity.open(getActivity())
        }
        iv_download.setOnClickListener {
            DownloadManagerActivity.start(getActivity())
        }

        // Starting state from the app-wide flag. onEventBus updates it afterwards.
        red_point.visibility = if (SLApp.instance.isDownloadRedPoint())
            View.VISIBLE
        else
            View.INVISIBLE

        //注册点击
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(recyclerView)
        // Paired with unregisterListeners in onDestroy.
        adapter.registerListeners(this)
        // No size check here, because showData attaches the header only while car_list is
        // non-empty.
        headerView.iv_0.setOnClickListener {
            gameData?.apply {
                handleCarClick(0, car_list[0])
            }
        }
        headerView.iv_1.setOnClickListener {
            gameData?.apply {
                // The header may show fewer than three banners, so taps beyond the list size are
                // ignored.
                if (car_list.size > 1) {
                    handleCarClick(1, car_list[1])
                }
            }
        }
        headerView.iv_2.setOnClickListener {
            gameData?.apply {
                if (car_list.size > 2) {
                    handleCarClick(2, car_list[2])
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.unregisterListeners(this)
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isRedPointEvent) {
            // Red-point events carry a Boolean in eventData that chooses the visibility.
            red_point.visibility = if (event.eventData as Boolean)
                View.VISIBLE
            else
                View.INVISIBLE
        }
        // Every event, red-point ones included, also reaches the adapter.
        adapter.onEvent(event)
    }


    override fun onRetry() {
        getPresenter().getGoodGame()
    }

    override fun loadData() {
        getPresenter().getGoodGame()
    }

    override fun showData(goodGameEntity: GoodGameEntity) {
        gameData = goodGameEntity
        refreshView.isRefreshing = false
        // Only items with show_type at most 5 are listed. For example, type 3 is kept and type 6
        // is dropped.
        adapter.setNewData(goodGameEntity.pos_list.filter {
            it.show_type <= 5
        })
        // The header count check stops a refresh from adding the header a second time.
        if (adapter.headerLayoutCount <= 0
                && goodGameEntity.car_list.isNotEmpty()) {
            adapter.addHeaderView(headerView)
        }

        if (goodGameEntity.car_list.isEmpty()) {
            // If a later load has banners again, the check above adds the header back.
            adapter.removeAllHeaderView()
        } else {
            goodGameEntity.car_list.run {
                // The empty case is handled above, so else means three or more banners. Only the
                // first three are loaded.
                when (size) {
                    1 -> {
                        headerView.iv_0.load(get(0).imageurl, placeholder = R.drawable.placeholder_common_big_image)
                    }
                    2 -> {
                        headerView.iv_0.load(get(0).imageurl, placeholder = R.drawable.placeholder_common_big_image)
                        headerView.iv_1.load(get(1).imageurl, placeholder = R.drawable.placeholder_common_big_image)
                    }
                    else -> {
                        headerView.iv_0.load(get(0).imageurl, placeholder = R.drawable.placeholder_common_big_image)
                        headerView.iv_1.load(get(1).imageurl, placeholder = R.drawable.placeholder_common_big_image)
                        headerView.iv_2.load(get(2).imageurl, placeholder = R.drawable.placeholder_common_big_image)
                    }
                }
            }
        }
    }

    private fun handleCarClick(index: Int, car: GoodGameEntity.Car?) {
        // The analytics key uses a 1-based position, so index 0 logs indicator_banner_1. A null
        // car logs only this.
        UmengHelper.onEvent(this, "indicator_banner_${index + 1}")
        car?.apply {
            // The first matching target type wins. A car that matches none of them opens nothing.
            when {
                car.isToGameDetail() //游戏详情
                -> GameDetailActivity.start(getActivity(), car.target_id, from = "sy_banner_${index + 1}_d")
                car.isToOutWeb() //外链
                -> LinkOpener.openUrl(getActivity(), car.linkurl)
                car.isToQQGroup() //qq 分组
                -> LinkOpener.joinQQGroup(getActivity(), car.qq_key)
                car.isToWebView()
                -> WebViewActivity.start(getActivity(), url = car.linkurl)
                car.isToTopicDetail() //专题详情
                -> TopicDetailActivity.start(getActivity(), car.target_id)
                car.isToTagList() //标签
                -> FrgContainerTitleActivity.start(getActivity(), TagGameFilterListFragment::class.java.name, car.poster_title
                        , TagGameFilterListFragment.getArgs(car.target_id))
            }
        }
    }
}
