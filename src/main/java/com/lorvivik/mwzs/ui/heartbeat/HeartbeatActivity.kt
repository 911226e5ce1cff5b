/*
 * Shows a horizontal ViewPager2 of game cards from a random-recommendation request, with the
 * user's tag choices deciding when those cards are loaded. loadData fetches tag categories first.
 * Based on stored settings and the number of chosen tags, it either opens the tag dialog, whose
 * callbacks request the cards, or requests the cards directly. Card child clicks toggle collection
 * or open details, and event bus messages sync reservation and collection state and advance the
 * pager. Page callbacks keep currentPage and isDragging up to date so the edge toasts fire only
 * when the pager comes to rest.
 */
package com.lorvivik.mwzs.ui.heartbeat

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.isToday
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.HeartbeatEntity
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.CollectGameData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.common.showToast as showToastMessage
import com.lorvivik.mwzs.ext.smoothScrollToItem
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.collect.MineCollectActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.sp.AppSettings
import kotlinx.android.synthetic.main.activity_heartbeat.*
import kotlin.properties.Delegates

/**
 * @description 心动页
 */
class HeartbeatActivity : BaseActivity() {
  /**
   * Set true when the pager starts settling and cleared on the next idle, so an idle that ends a
   * settle animation shows no edge toast.
   */
  private var isDragging = false
  /**
   * Becomes true once a card list is bound; the dialog's cancel callback checks it so cancelling
   * fetches cards only while none are shown.
   */
  private var hasLoadedData = false

  /**
   * Filled in setupTags and never cleared, then handed to the tag dialog together with myTags.
   */
  private var allTags = mutableListOf<TagEntity>()
  private var myTags = mutableListOf<TagEntity>()


  override val eventBusEnabled: Boolean = true

  override val loadingLayoutId: Int = R.layout.state_loading_heartbeat

  override fun getStateView(): SimpleMultiStateView? {
    return stateView
  }


  /**
   * 记录上一次按返回键的时间
   */
  private var mBackPressedTime: Long by Delegates.observable(0L) { _, old, new ->
    // 为 true 时提示再按一次, 否则退出页面
    var notify = true
    // 新旧两次时间差小于两秒定义为连续点击
    if (new - old < 2000) {
      // The delegate starts at 0, so the first press gives a large gap and a toast. Presses at t
      // and t+1500 give 1500 < 2000 and finish the page. A press at t+2500 only toasts again,
      // because old is always the previous press.
      notify = false
    }
    if (notify) {
      showToastMessage("再按一次返回键退出页面")
    } else {
      finish()
    }
  }


  /**
   * 当前页面
   */
  private var currentPage: Int = -1

  override fun getLayoutId(): Int {
    return R.layout.activity_heartbeat
  }

  /**
   * Kept as a Lazy so the adapter property can delegate to it; the click handler casts the clicked
   * data item to GameInfo.
   */
  private val adapterLazy = lazy {
    HeartbeatAdapter(R.layout.item_heartbeat).apply {
      setOnItemChildClickListener { adapter, view, position ->
        val gameInfo = data[position] as GameInfo
        when (view.id) {
          R.id.tv_collect -> {
            // An is_collect of 0 means not collected; any other value takes the uncollect path.
            if (gameInfo.is_collect == 0) {
              collectGameRequest(view, position, gameInfo)
            } else {
              uncollectGameRequest(view, position, gameInfo)
            }
          }
          R.id.btn_play, R.id.iv_game_icon,
          R.id.tv_desc2, R.id.tv_game_name, R.id.ll_game_info, R.id.tv_desc -> {
            trackActivityEventData(
              "heartbeat_item_action_v2",
              hashMapOf("查看游戏详情" to gameInfo.title.toString())
            )
            GameDetailActivity.start2(this@HeartbeatActivity, gameInfo.id)
          }
        }
      }
    }
  }
  private val adapter: HeartbeatAdapter by adapterLazy

  private fun showTagDialog() {
    // Receives the activity's own mutable tag lists rather than copies made here.
    HeartbeatChooseTagDialog(
      this,
      myTags,
      allTags,
      confirmCallback = {
        requestHeartbeatData()
      },
      cancelCallback = {
        // 还没有心动页数据时才去请求
        if (!hasLoadedData) {
          requestHeartbeatData()
        }
      }
    ).show()
  }

  private fun requestHeartbeatData() {
    launch<HeartbeatEntity> {
      setShowLoading(false)
      onSuccess {
        // The content view is shown before binding, so a successful response replaces the loading
        // state even when the list is empty.
        showContentView()
        bindHeartbeat(it)
      }
      request { ApiManager.instance.userService.getRandomLikeGame() }
    }
  }

  private fun collectGameRequest(v: View, pos: Int, gameInfo: GameInfo) {
    launch<Any> {
      onSuccessNoData {
        trackActivityEventData(
          "heartbeat_item_action_v2",
          hashMapOf("" to gameInfo.title.toString())
        )
        // The local flag and icon change only after the server reports success, so the card never
        // shows a state the server rejected.
        gameInfo.is_collect = 1
        (v as TextView).text = ""
        v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heartbeat_collected_game.getDrawableRes(this@HeartbeatActivity), null, null, null)
        // 收藏后自动滚到下一页
        scrollToNextPage()
      }
      request { ApiManager.instance.userService.collectResource(gameInfo.id) }
    }
  }

  private fun uncollectGameRequest(v: View, pos: Int, gameInfo: GameInfo) {
    launch<Any> {
      onSuccessNoData {
        trackActivityEventData(
          "heartbeat_item_action_v2",
          hashMapOf("" to gameInfo.title.toString())
        )
        showToastMessage("已取消收藏此游戏")
        gameInfo.is_collect = 0
        (v as TextView).text = ""
        v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heartbeat_collect_game.getDrawableRes(this@HeartbeatActivity), null, null, null)
      }
      request { ApiManager.instance.userService.cancelCollect(gameInfo.id) }
    }
  }

  private fun requestCategories() {
    launch<MainCateEntity> {
      setShowLoading(false)
      // Errors are not shown here; onError falls through to the card request, so cards still load
      // when categories fail.
      setShowError(false)
      onSuccess { d ->
        if (d.list.isEmpty()) {
          // With no categories there is nothing to choose from, so tag setup and the dialog are
          // skipped.
          requestHeartbeatData()
        } else {
          setupTags(d.list, d.my_tag)
        }
      }
      onError {
        requestHeartbeatData()
      }
      request { ApiManager.instance.userService.getTagCategory() }
    }
  }

  private fun bindHeartbeat(d: HeartbeatEntity) {
    hasLoadedData = true
    // Jumps to the first card without animation before swapping data, so a new list always starts
    // at its first card.
    view_pager.setCurrentItem(0, false)
    adapter.setNewData(d.list)
  }

  /**
   * 将心动页滚到下一张卡片, 用于预约游戏和开始下载后.
   */
  private fun scrollToNextPage() {
    // The target is one past the page last reported by onPageSelected.
    view_pager.smoothScrollToItem(this.currentPage + 1, 800.toLong())
  }

  /**
   * @param all 可选的所有标签
   * @param my 用户选中的标签
   */
  private fun setupTags(all: List<TagCateEntity>? = null, my: List<TagEntity>) {
    // Flattens every category's tag list; return@forEach skips categories whose list is null, like
    // a continue.
    all?.map { it.list }?.forEach {
      allTags.addAll(it ?: return@forEach)
    }
    myTags.addAll(my)
    // Checked in order: first visit ever, then six or more tags (dialog at most once per day),
    // otherwise the dialog on every entry. For example, 6 tags with today's timestamp request
    // cards directly, while 5 tags always open the dialog.
    when {
      /**
       * 当用户第一次进入心动页，标签弹窗会在此时显示
       */
      !AppSettings.isShowHeartbeatChooseTagDialog -> {
        AppSettings.isShowHeartbeatChooseTagDialog = true
        showTagDialog()
      }
      /**
       * 已选标签不少于6个时，每天只在首次进入时弹出标签窗口
       */
      my.size >= 6 -> {
        if (!AppSettings.isHeartbeatTagOver6TimeStamp.isToday()) {
          AppSettings.isHeartbeatTagOver6TimeStamp = System.currentTimeMillis()
          showTagDialog()
        } else {
          requestHeartbeatData()
        }
      }
      else -> showTagDialog()
    }
  }

  override fun initView() {
    iv_left.setOnClickListener { onBackPressed() }
    tv_like.setOnClickListener {
      trackActivityEventData(
        "heartbeat_top_button",
        hashMapOf("name" to "")
      )
      if (!AppSettings.isClickHeartbeatLikeButton) {
        AppSettings.isClickHeartbeatLikeButton = true
      }
      red_point_like.setInvisible()
      showTagDialog()
    }
    // The red dot stays until the like button has been clicked once; the flag is saved in
    // AppSettings.
    red_point_like.visibility = if (AppSettings.isClickHeartbeatLikeButton) View.INVISIBLE else View.VISIBLE
    red_point_download.visibility = if (SLApp.instance.isDownloadRedPoint()) View.VISIBLE else View.INVISIBLE
    tv_download.setOnClickListener {
      trackActivityEventData("heartbeat_top_button", hashMapOf("name" to "下载管理按钮"))
      DownloadManagerActivity.launch(mActivity, entrance = "")
    }
    tv_collect.setOnClickListener {
      trackActivityEventData("heartbeat_top_button", hashMapOf("name" to "我的收藏按钮"))
      MineCollectActivity.start(this, 0)
    }
    view_pager.apply {
      // Keeps two pages on each side laid out so the transformer can draw neighbouring cards.
      offscreenPageLimit = 2
      setPageTransformer(HeartbeatTransformer(this@HeartbeatActivity))
      adapter = this@HeartbeatActivity.adapter
      orientation = ViewPager2.ORIENTATION_HORIZONTAL
      registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
          when (state) {
            // 页面进入空闲状态
            ViewPager2.SCROLL_STATE_IDLE -> {
              if (!this@HeartbeatActivity.isDragging) {
                // Page 0 shows the first-card toast and size - 1 the last-card toast; with a
                // single card only the first branch matches.
                when (this@HeartbeatActivity.currentPage) {
                  // 判断是不是到达第一页且处于空闲状态，第一个为0，第二个为1
                  0 -> {
                    showToastMessage("已经是第一张卡片了~")
                  }
                  // 判断是否到达最后一页且处于空闲状态
                  this@HeartbeatActivity.adapter.data.size - 1 -> {
                    showToastMessage("已经是最后一张卡片了~")
                  }
                }
              }
              this@HeartbeatActivity.isDragging = false
            }
            // 页面正在滑向目标位置
            ViewPager2.SCROLL_STATE_SETTLING -> {
              this@HeartbeatActivity.isDragging = true
            }

          }

        }

        override fun onPageSelected(position: Int) {
          // Repeated selections of the same page leave currentPage unchanged.
          if (position == this@HeartbeatActivity.currentPage) {
            return
          }
          this@HeartbeatActivity.currentPage = position
        }


      })
    }
  }

  override fun loadData() {
    requestCategories()
  }


  override fun onBackPressed() {
    // The assignment runs the observable delegate, which decides between a toast and finish; super
    // is never called.
    mBackPressedTime = System.currentTimeMillis()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases every video player that the cards may have started, so playback does not outlive
    // the page.
    Jzvd.releaseAllVideos()
  }

  override fun onEventBus(event: Event<Any>) {
    when {
      event.isYyGameEvent -> {
        val eventData = event.eventData as YYEventData
        val gameId = eventData.gameId
        // The labelled run lets return@loop stop the whole forEach after the first matching card;
        // the pager then advances whether or not a card matched.
        run loop@{
          adapter.data.forEachIndexed { index, it ->
            if ((it as GameInfo).id == gameId) {
              it.setYyGame(eventData.isYY) {
                adapter.notifyItemChanged(index)
              }
              return@loop
            }
          }
        }
        scrollToNextPage()
      }
      event.isStartDownloadGameEvent -> {
        showToastMessage("")
        scrollToNextPage()
      }
      event.isRedPointEvent -> red_point_download.setVisibleOrInvisible(event.eventData as Boolean)
      event.isCollectGame -> {
        val collectGameData = event.eventData as CollectGameData
        // The bare return leaves onEventBus after the first card with the matching id, so only
        // that card's flag and item are refreshed.
        adapter.data.forEachIndexed { index, obj ->
          val info = obj as GameInfo
          if (info.id == collectGameData.gameId) {
            info.is_collect = if (collectGameData.isCollect) 1 else 0
            adapter.notifyItemPartChanged(index)
            return
          }
        }
      }
    }
  }

}
