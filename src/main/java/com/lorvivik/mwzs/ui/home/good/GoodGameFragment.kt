/*
 * Runs the home screen's game list: a pull-to-refresh RecyclerView filled by
 * GoodGameListPresenter, with an optional header of up to three banner images. initView wires the
 * clicks and binds the adapter, and initData, onRetry and refresh ask the presenter to load.
 * showGoodGame stores the entity and fills the list and the header. Header clicks read that stored
 * entity and go through openCarTarget, which logs a stats event and opens a screen chosen by the
 * banner's target flags. Event-bus events toggle the download red dot and are passed on to the
 * adapter.
 */
package com.lorvivik.mwzs.ui.home.good

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.makeramen.roundedimageview.RoundedImageView
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment
import com.lorvivik.mwzs.ui.rank.MoWanRankFragment
import com.lorvivik.mwzs.ui.rank.up.UpHotRankFragment
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils as EventPoster
import com.lorvivik.mwzs.utils.PackageUtils
import kotlinx.android.synthetic.main.fragment_good_game.*
import kotlinx.android.synthetic.main.fragment_good_game.stateView as layoutStateView

class GoodGameFragment : BaseMVPFragment<GoodGameContract.Presenter>(), GoodGameContract.View2 {

  override fun createStateView(): SimpleMultiStateView = layoutStateView

  /**
   * Stays null until the first showGoodGame, so header taps before any data arrives do nothing.
   */
  private var entity: GoodGameEntity? = null
  private val adapterLazy = lazy { GoodGameAdapter() }
  private val adapter by adapterLazy

  /**
   * Inflated with recyclerView as parent but not attached to it; it is built on first access in
   * initView, so mActivity and recyclerView must exist by then.
   */
  private val headerViewLazy = lazy {
    LayoutInflater.from(mActivity).inflate(R.layout.header_good_game, recyclerView, false)
  }

  private val headerView by headerViewLazy

  override fun createPresenter(): GoodGameListPresenter {
    return GoodGameListPresenter()
  }

  override fun initView() {
    // Starting state only; later changes arrive as red-point events in onEventBus.
    red_point.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE
    tv_search.setOnClickListener { SearchActivity.start(mActivity) }
    iv_download.setOnClickListener { DownloadManagerActivity.start(mActivity) }
    refreshView.setOnRefreshListener { presenter.loadData() }
    recyclerView.layoutManager = LinearLayoutManager(mActivity)
    adapter.bindToRecyclerView(recyclerView)
    adapter.registerListeners(mActivity)
    headerView.findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener {
      // Index 0 is read without a size check; the header is attached only while car_list is
      // non-empty.
      entity?.let { openCarTarget(0, it.car_list[0]) }
    }
    // The second and third images check the list size because lists of one or two banners leave
    // those images unloaded.
    headerView.findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener {
      entity?.let {
        if (it.car_list.size > 1) openCarTarget(1, it.car_list[1])
      }
    }
    headerView.findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener {
      entity?.let {
        if (it.car_list.size > 2) openCarTarget(2, it.car_list[2])
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with registerListeners in initView.
    adapter.unregisterListeners(mActivity)
  }

  override val eventBusEnabled: Boolean = true

  /**
   * For red-point events the payload is cast to Boolean; every event, red-point or not, is also
   * forwarded to the adapter.
   */
  override fun onEventBus(event: Event<Any>) {
    if (event.isRedPointEvent) {
      red_point.visibility = if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
    }
    adapter.onEvent(event)
  }

  override fun onRetry() {
    presenter.loadData()
  }

  override fun initData() {
    presenter.loadData()
  }

  override fun showGoodGame(goodGameEntity: GoodGameEntity) {
    entity = goodGameEntity
    refreshView.isRefreshing = false
    // Only positions with show_type 5 or lower are listed, so an item with show_type 6 is dropped.
    adapter.setNewData(goodGameEntity.pos_list.filter {
      it.show_type <= 5
    })
    // The count check stops a refresh from adding the same header a second time.
    if (adapter.headerLayoutCount <= 0 && goodGameEntity.car_list.isNotEmpty()) {
      adapter.addHeaderView(headerView)
    }

    if (goodGameEntity.car_list.isNotEmpty()) {
      val list = goodGameEntity.car_list
      // A size of 1 fills iv_0, 2 fills iv_0 and iv_1, and 3 or more fills all three, ignoring any
      // further banners.
      when (list.size) {
        1 -> headerView.findViewById<RoundedImageView>(R.id.iv_0).loadImage(list[0].imageurl, placeholder = R.drawable.placeholder_common_big_image)
        2 -> {
          headerView.findViewById<RoundedImageView>(R.id.iv_0).loadImage(list[0].imageurl, placeholder = R.drawable.placeholder_common_big_image)
          headerView.findViewById<RoundedImageView>(R.id.iv_1).loadImage(list[1].imageurl, placeholder = R.drawable.placeholder_common_big_image)
        }
        else -> {
          headerView.findViewById<RoundedImageView>(R.id.iv_0).loadImage(list[0].imageurl, placeholder = R.drawable.placeholder_common_big_image)
          headerView.findViewById<RoundedImageView>(R.id.iv_1).loadImage(list[1].imageurl, placeholder = R.drawable.placeholder_common_big_image)
          headerView.findViewById<RoundedImageView>(R.id.iv_2).loadImage(list[2].imageurl, placeholder = R.drawable.placeholder_common_big_image)
        }
      }
    } else {
      // An empty banner list removes the header, so the next non-empty response adds it again
      // because the header count is 0.
      adapter.removeAllHeaderView()
    }
  }

  /**
   * Clears only the spinner, leaving the list and header as they were.
   */
  override fun stopRefresh() {
    refreshView.isRefreshing = false
  }

  private fun openCarTarget(banner_index: Int, car: GoodGameEntity.Car?) {
    // The stats name uses a 1-based index, so banner_index 0 logs "indicator_banner_1"; it is
    // logged even when car is null.
    UmengStats.onEvent(mActivity, "indicator_banner_${banner_index + 1}")
    if (car != null) {
      // The first matching flag wins; if none match, nothing opens.
      if (car.isToGameDetail) {
        GameDetailActivity.start(mActivity, car.target_id, statsKey = "sy_banner_${banner_index + 1}_d")
      } else if (car.isToOutWeb) {
        PackageUtils.openWeb(mActivity, car.linkurl)
      } else if (car.isToQQGroup) {
        PackageUtils.joinQQGroup(mActivity, car.qq_key)
      } else if (car.isToWebView) {
        WebViewActivity.start(mActivity, url = car.linkurl)
      } else if (car.isToTopicDetail) {
        if (car.isUpTopic) {
          UpTopicDetailActivity.start(mActivity, car.target_id, car.background_color)
        } else {
          TopicDetailActivity.start(mActivity, car.target_id, backgroundColor = car.background_color)
        }
      } else if (car.isToTagList) {
        FrgContainerTitleActivity.start(mActivity, TagGameFilterListFragment::class.java.name,
            car.poster_title,
            TagGameFilterListFragment.newInstance(car.target_id))
      } else if (car.isToRank) {
        (mActivity as MainActivity).showTab(3)
        // An id that is not a number becomes 0. Example: "8" gives 8, which is in 7..9, so the UP
        // tab is picked; "3" or "abc" picks the MoWan tab.
        val targetId = car.target_id.toIntOrNull() ?: 0
        // Ids 1 and 7..9 belong to the UP rankings, all others to the MoWan rankings
        if (targetId in 7..9 || car.target_id == "1") {
          MainRankFragment.initialTabIndex = 1
          UpHotRankFragment.selectedType = car.target_id
        } else {
          MainRankFragment.initialTabIndex = 0
          MoWanRankFragment.selectedType = car.target_id
        }
        // Posted after the static tab and type fields are set, carrying the raw target id.
        EventPoster.post(Event(31, car.target_id))
      }
    }
  }

  override fun getLayoutId() = R.layout.fragment_good_game

  companion object {
    /**
     * Takes no arguments; the list content comes from the presenter.
     */
    fun newInstance(): GoodGameFragment {
      return GoodGameFragment()
    }
  }
}
