/*
 * Shows one resource's detail screen. It takes an id from the intent, asks the presenter to load
 * it, and then either fills the header, download button, include link and four-tab pager in
 * showDetail, or shows a failure view in showError. The loaded entity is kept in mpEntity: the
 * follow, feedback and share actions read and change it, and the event-bus handler updates its
 * comment count and the tab badge. An app-bar offset listener shows or hides a gradient view as
 * the header scrolls. Activity results and onDestroy are passed on to the share helper.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.event.DeleteResourceCmtData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.setDrawableTop as setTopDrawable
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.include.InventoryIncludeFragment
import com.lorvivik.mwzs.ui.game.detail.include.SpecialIncludeFragment
import com.lorvivik.mwzs.ui.game.detail.qu.ResourceDetailCallback
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.MPResourceCmtListFragment
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.release.MPCmtReleaseActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.info.MPDetailOtherListFragment
import com.lorvivik.mwzs.ui.mine.mopan.detail.info.MPResourceInfoFragment
import com.lorvivik.mwzs.ui.mine.mopan.feedback.ResourceFeedbackFragment
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.TabLayoutUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_mp_resource_detail.*
import kotlin.math.abs

/**
 *  Description:魔盘资源-详情页
 */
class MPResourceDetailActivity : BaseMVPActivity<FeedbackContract.Presenter>(), FeedbackContract.View2 , ResourceDetailCallback{

  /**
   * Resolved once, on first use. The "mId" extra is used if it is present and non-empty. Otherwise
   * the "id" query parameter of the intent's data URI is used, and the result is an empty string
   * when neither exists.
   */
  private val mIdDelegate: String
    by lazy {
      (intent.getStringExtra("mId") ?: "").let { mId ->
        if (mId.isEmpty()) {
          val uri = intent.data
          uri?.getQueryParameter("id") ?: ""
        } else mId
      }
    }

  private var currentTabPosition = 0
  /**
   * Starts at -1, which matches none of the constants, so the first offset callback always applies
   * a visibility change. Offset 0 stores STATE_COLLAPSED and a fully scrolled bar stores
   * STATE_EXPANDED; the constants only serve as distinct markers.
   */
  private var gradientState: Byte = -1

  private lateinit var mpEntity: MPEntity
  private var commentCountView: TextView? = null

  companion object {

    private const val STATE_COLLAPSED: Byte = 0x02
    private const val STATE_EXPANDED: Byte = 0x01
    private const val STATE_IDLE: Byte = 0x03

    fun start(context: Context, id: String) {
      context.startActivity(Intent(context, MPResourceDetailActivity::class.java).apply {
        putExtra("mId", id)
      })
    }

    /**
     * Same as start, which puts the id under the "mId" extra that mIdDelegate reads first.
     */
    fun launch(context: Context, id: String) = start(context, id)

    /**
     * Callers also reach start()/launch() as MPResourceDetailActivity.launcher.
     */
    val launcher: Companion get() = this
  }

  override fun initView() {
    trackActivityEventData("resource_detail_feature_usage", mapOf("tab" to "进入魔盘资源详情页"))
    tv_collect.setOnClickListener { toggleFollow() }
    // verticalOffset is 0 when the bar is fully shown and grows negative as it scrolls. With
    // totalScrollRange 300, offset 0 hides the gradient (gone), -150 makes it invisible, and -300
    // shows it. Each branch acts only when the stored state changes, so repeated callbacks do no
    // extra work.
    appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        when {
          verticalOffset == 0 -> { // 展开
            if (gradientState != STATE_COLLAPSED) {
              gradientState = STATE_COLLAPSED
              view_gradient.setGone()
            }
          }
          abs(verticalOffset) < appBar.totalScrollRange -> { // 中间状态
            if (gradientState != STATE_IDLE) {
              gradientState = STATE_IDLE

              if (view_gradient.visibility != View.INVISIBLE) {
                view_gradient.setInvisible()
              }
            }
          }
          else -> { // 折叠
            // Reaching else means abs(offset) is at least the range, so only an offset exactly
            // equal to the range shows the gradient.
            if (abs(verticalOffset) == appBar.totalScrollRange) {
              if (gradientState != STATE_EXPANDED) {
                gradientState = STATE_EXPANDED
                view_gradient.setVisible()
              }
            }
          }
        }
    })

    tv_feedback.setOnClickListener { showFeedback() }

    iv_back.setOnClickListener {
      finish()
    }
  }

  override fun createPresenter(): MPDetailPresenter {
    return MPDetailPresenter()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_mp_resource_detail
  }

  override fun getStateView(): SimpleMultiStateView? {
    return stateView
  }

  override fun reloadData() {
    // Issues the same request as loadData, so a retry reloads the same id.
    presenter.loadDetail(mIdDelegate)
  }

  override fun showDetail(mpEntity: MPEntity) {
    // Stored first so that toggleFollow, showFeedback and onEventBus, which read mpEntity, work
    // once the detail is shown.
    this@MPResourceDetailActivity.mpEntity = mpEntity
    btn_download.setGameDownloadEntity(mpEntity)
    div_size.setVisibleOrGone(mpEntity.showFileSize)
    tv_size.setVisibleOrGone(mpEntity.showFileSize)

    tv_share.setOnClickListener { onShareClick(mpEntity) }
    iv_upload_logo.loadRoundedImageWithPlaceholder(mpEntity.thumb)
    tv_name.text = mpEntity.title
    tv_version_name.text = "版本：${mpEntity.version}"
    tv_size.text = mpEntity.apk_info?.filesize
    tv_update_time.text = "更新时间：${mpEntity.updated_at}"
    // Heart icon and label are set from isCollect here, and toggleFollow redraws them the same way
    // after a successful toggle.
    tv_collect.setTopDrawable(if (mpEntity.isCollect) getDrawableRes(R.drawable.ic_heart_collected, this) else getDrawableRes(R.drawable.ic_heart_black_nor, this))
    tv_collect.text = if (mpEntity.isCollect) "已关注" else "关注"

    tv_inventory_include_count.setVisibleOrGone(mpEntity.algame_count > 0 || mpEntity.special_count > 0)
    // The count is algame_count plus special_count, capped in text at "99+". For example, 60 + 50
    // = 110 shows "99+", while 3 + 4 shows "7".
    tv_inventory_include_count.text = "${if (mpEntity.algame_count + mpEntity.special_count > 99) "99+" else mpEntity.algame_count + mpEntity.special_count}个游戏单收录>"
    if (mpEntity.algame_count > 0){
      // Exposure is tracked only for algame_count > 0, even though the link is also shown when
      // only special_count is positive.
      trackActivityEventData("resource_detail_include", mapOf("name" to "游戏单收录_曝光量"))
    }

    tv_inventory_include_count.setOnClickListener { onIncludeClick(mpEntity) }

    with(view_pager) {

      // Order must match titles below. The fourth entry is an empty Fragment: selecting it opens
      // the topic screen and jumps back to tab 0.
      val fragments = listOf(
          MPResourceInfoFragment.newInstance(mpEntity),
          MPResourceCmtListFragment.newInstance(mpEntity),
          MPDetailOtherListFragment.newInstance(mpEntity),
          Fragment()
      )

      adapter = CommonPagerAdapter(supportFragmentManager, fragments)

      val titles = listOf("详情", "评论", "其他资源", "社区")

      // The returned TextView is kept as commentCountView so that onEventBus can update its number
      // later. The arguments place 2 beside other_resource_num and 1 beside comment_num, matching
      // the "其他资源" and "评论" titles.
      commentCountView = TabLayoutUtils.setupBadgeIndicator(
          mActivity,
          indicator,
          this@with,titles, 2,
          mpEntity.other_resource_num, 1,
          mpEntity.comment_num
      )

      addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
          trackActivityEventData("resource_detail_feature_usage", mapOf("tab" to "${titles[position]}tab_点击"))
          currentTabPosition = position
          // The release FAB appears only on the comment tab (position 1).
          if (position == 1) {
            fab.show(true)
          } else {
            fab.hide(true)
          }
          when(position){
            3->{
              // When no cached topic id exists, nothing opens, but the pager is still reset to tab
              // 0.
              AppConfig.cachedInitConfig?.resource_topic_id.let { topicId ->
                topicId?.let { GameTopicActivity.start(mActivity, it) }
              }
              this@with.currentItem = 0
            }
          }
        }
      })
    }
    fab.setOnClickListener { openCommentRelease(mpEntity) }
  }

  /**
   * Changing currentItem to a different page fires the onPageSelected listener above, including
   * its FAB and topic handling.
   */
  fun setPage(page: Int) {
    with(view_pager) {
      currentItem = page
    }
  }

  private fun openCommentRelease(mpEntity: MPEntity) {
    // The release screen opens only when isLoggedIn returns true.
    if (isLoggedIn()) MPCmtReleaseActivity.start(mActivity, mpEntity.rid)
  }

  override fun showFab() {
    fab.apply {
      // Acts only on the comment tab and only when the FAB is currently hidden. hideFab mirrors
      // this for a visible FAB.
      if (!isShown && view_pager.currentItem == 1) {
        show(true)
      }
    }
  }

  override fun hideFab() {
    fab.apply {
      if (isShown && view_pager.currentItem == 1) {
        hide(true)
      }
    }
  }

  override fun showError(msg: String) {
    // The retry layout and inflate listener are set before showErrorView, so the failure view
    // shows msg and its back button closes the activity.
    stateView.setRetryResource(R.layout.state_game_detail_shelf)
        .setOnInflateListener { state, view ->
          if (state == MultiStateView.STATE_FAIL) {
            view.findViewById<TextView>(R.id.tv_retry).text = msg
            view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
          }
        }
    stateView.showErrorView()
  }

  override fun loadData() {
    presenter.loadDetail(mIdDelegate)
  }

  /**
   * 处理开关按钮被点击事件
   */
  private fun toggleFollow() {
    // Clicks made before showDetail has stored an entity are ignored.
    if(!::mpEntity.isInitialized){
      return
    }
    trackActivityEventData("resource_detail_feature_usage", mapOf("function" to "关注按钮"))
    // The request reads isCollect before onSuccessNoData flips it. If the resource is followed,
    // "2" is sent, the toast says "已取消关注~" and isCollect becomes false. If it is not followed, "1"
    // is sent. On failure the flag and icon stay unchanged.
    launch<Any> {
      showLoading(false)
      onSuccessNoData {
        val tips = if (!mpEntity.isCollect) "关注成功！" else "已取消关注~"

        showToast(tips)
        mpEntity.isCollect = !mpEntity.isCollect
        tv_collect.setTopDrawable(if (mpEntity.isCollect) getDrawableRes(R.drawable.ic_heart_collected, this@MPResourceDetailActivity) else getDrawableRes(R.drawable.ic_heart_black_nor, this@MPResourceDetailActivity))
        tv_collect.text = if (mpEntity.isCollect) "已关注" else "关注"
      }
      request {
        ApiManager.getInstance().resourceApi.collectResource(
            mpEntity.rid,
            if (mpEntity.isCollect) "2" else "1"
        )

      }
    }
  }

  private fun onIncludeClick(mpEntity: MPEntity) {
    trackActivityEventData("resource_detail_include", mapOf("name" to "游戏单收录_点击量"))
    // Opens the inventory list when any inventory includes the resource, and the special list
    // otherwise. The last argument says whether the other kind also has entries.
    if (mpEntity.algame_count > 0){
      FrgContainerTitleActivity.startWithIconAndBundle(
          mActivity,
          InventoryIncludeFragment::class.java.name,
          mpEntity.title,
          R.drawable.ic_inventory_square_black,
          InventoryIncludeFragment.newInstance(mpEntity.rid, "1", mpEntity.title_one.toString(),mpEntity.special_count > 0)
      )
    }else{
      FrgContainerTitleActivity.startWithIconAndBundle(
          mActivity,
          SpecialIncludeFragment::class.java.name,
          mpEntity.title,
          R.drawable.ic_inventory_square_black,
          SpecialIncludeFragment.newInstance(mpEntity.rid, "1", mpEntity.title_one.toString(),mpEntity.algame_count > 0)
      )
    }
  }

  private fun showFeedback() {
    if(!::mpEntity.isInitialized){
      return
    }
    trackActivityEventData("resource_detail_feature_usage", mapOf("function" to "反馈按钮_点击"))
    // The report state is fetched first, and the feedback page opens only after it succeeds.
    launch<Map<String, Int>>() {

      onSuccess {
        val isReport = it["is_report"]

        FrgContainerTitleActivity.startWithBundle(
            this@MPResourceDetailActivity,
            ResourceFeedbackFragment::class.java.name,
            "游戏反馈",
            ResourceFeedbackFragment.newInstance(
                mpEntity.title,
                mpEntity.rid,
                isReport?.equals(1) ?: false
            )
        )

      }
      request {
        ApiManager.getInstance().gameApi.getReportState(mpEntity.rid)
      }
    }
  }

  private fun onShareClick(mpEntity: MPEntity) {
    // Resources without canShare show a notice instead of the share dialog.
    if (mpEntity.canShare) {
      trackActivityEventData("resource_detail_feature_usage", mapOf("function" to "分享按钮"))
      showShareDialog(mpEntity)
    } else {
      showToast("分享功能暂未开放哦，敬请期待！")
    }
  }

  private fun showShareDialog(mpEntity: MPEntity) {
    UmengHelper.showShareDialog(
        supportFragmentManager,
        shareInfo = ShareInfo().apply {
          targetUrl = mpEntity.share_url
          imageUrl = mpEntity.thumb
          title = mpEntity.share_title
          content = mpEntity.share_desc
        },
        isBtnVisible = false,
        shareListener = object : UMShareListener {
          // Only a successful share shows a toast.
          override fun onResult(share_media: SHARE_MEDIA) {
            showToast("分享成功")
          }

          override fun onCancel(share_media: SHARE_MEDIA) {

          }

          override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

          }

          override fun onStart(share_media: SHARE_MEDIA) {
            // Tracks the chosen channel by its SHARE_MEDIA enum name when sharing starts.
            trackActivityEventData(
                "resource_detail_feature_usage",
                mapOf("function" to "分享方式-${share_media.name}")
            )
          }

        }
    )
  }

  override fun onEventBus(event: Event<Any>) {
    when {
      // Release and delete events are ignored unless their rid matches this resource. With
      // comment_num 0, a release makes it 1 and shows the badge as "1".
      event.isReleaseResourceCmtEvent() -> {
        val content = event.eventData as? DeleteResourceCmtData ?: return
        if (mpEntity.rid != content.rid) return

        mpEntity.comment_num += 1

        // The badge is shown only once the count is positive.
        if (mpEntity.comment_num > 0)
          commentCountView?.setVisible()
        commentCountView?.text = mpEntity.comment_num.toString()
        mpEntity.has_comment = 0

      }
      event.isDeleteResourceCmtEvent() -> {
        val content = event.eventData as? DeleteResourceCmtData ?: return
        if (mpEntity.rid != content.rid) return

        mpEntity.comment_num -= 1
        // Going from 1 to 0 hides the badge but leaves its old text in place, so the total event
        // later sets both the text and the visibility.
        if (mpEntity.comment_num == 0) {
          commentCountView?.setGone()
        } else {
          commentCountView?.text = mpEntity.comment_num.toString()
        }
        mpEntity.has_comment = 0
      }
      event.isResourceCmtTotalEvent() -> {
        val num = event.eventData as? Int ?: return
        // Replaces the local count with the absolute total from the event instead of adjusting it.
        mpEntity.comment_num = num
        if (num == 0) {
          commentCountView?.setGone()
        } else {
          commentCountView?.setVisible()
          commentCountView?.text = num.toString()
        }
      }
    }
  }

  override val eventBusEnabled = true

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The result is forwarded after super so that the share helper can finish flows that returned
    // through this activity.
    UmengHelper.onActivityResult2(this@MPResourceDetailActivity, requestCode, resultCode, data)
  }


  override fun onDestroy() {
    super.onDestroy()
    // Share resources tied to this activity are released when the activity is destroyed.
    UmengHelper.releaseShare(this@MPResourceDetailActivity)
  }

}
