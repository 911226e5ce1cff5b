/*
 * Shows one game question with its comments: the question sits in an adapter header view, and
 * comments load page by page through the presenter. The presenter calls back into the View2
 * methods (showQuInfo, onFollowSuccess, onCmtDeleted, hideLoading and others), and these update
 * the header, the toolbar count and the adapter. showQuInfo must run before any follow action,
 * because it sets the lateinit question entity that the follow state is read from. Like and delete
 * requests work on a row by its data index. Event-bus events keep the list in step with comments
 * released, deleted or replied to on other screens.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.detail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.toUserCenter
import com.lorvivik.mwzs.common.showToast as toast
import com.lorvivik.mwzs.entity.CmtReplyEntity
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.CmtLoadMoreView
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.release.QuCmtReleaseActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply.QuCmtReplyListActivity
import com.lorvivik.mwzs.ui.user.login.bind.BindMobileActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AnimUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.SpanUtils as SpannableStringUtils

import java.util.ArrayList

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_game_qu_detail.*
import kotlinx.android.synthetic.main.header_game_qu_detail.view.*

/**
 * 问答详情页面
 *
 */
class GameQuDetailActivity : BaseMVPActivity<GameQuDetailContract.Presenter>(), GameQuDetailContract.View2 {

  /**
   * 问答ID，从启动Intent中获取
   */
  private val quId: String? by lazy { intent.getStringExtra(EXTRA_QU_ID) }

  /**
   * 问答实体
   */
  private lateinit var mQuEntity: GameQuEntity

  /**
   * 头部视图
   */
  private val mHeaderView: View by lazy {
    // The header is inflated with recyclerView as the parent but not attached. Its layout params
    // therefore fit the list, while the adapter adds it as the header.
    LayoutInflater.from(this).inflate(R.layout.header_game_qu_detail, recyclerView, false)
  }

  /**
   * 排序类型
   */
  private var sortType = SORT_DEFAULT

  /**
   * 评论列表适配器
   */
  internal val mCmtAdapter: CmtAdapter by lazy {
    // Created on first use. It keeps this activity so it can call formatReply and reach mActivity
    // while binding.
    CmtAdapter(this)
  }

  override fun getLayoutId(): Int = R.layout.activity_game_qu_detail

  // Anything that reads cmtAdapter through the contract gets the same instance as mCmtAdapter, so
  // both share one data list.
  override val cmtAdapter: BaseSingleItemAdapter<GameQuCmtEntity> get() = getAdapter()

  fun getAdapter(): BaseSingleItemAdapter<GameQuCmtEntity> {
    return mCmtAdapter
  }

  override fun getStateView(): SimpleMultiStateView? {
    return stateView
  }

  /**
   * 初始化视图
   */
  override fun initView() {
    // Swipe refresh reloads only the comment list with the current sortType; it does not reload
    // the question info.
    refreshView.setOnRefreshListener { onPullRefresh() }
    iv_back.setOnClickListener { onBackClick() }
    tv_reply_floor.setOnClickListener { onReplyFloorClick() }
    recyclerView.layoutManager = LinearLayoutManager(this)
    if (recyclerView.itemAnimator is SimpleItemAnimator) {
      (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 关闭notifyItemChanged时的闪烁动画
    }
    // The position passed to both listeners is used directly as an index into the adapter's data.
    mCmtAdapter.run {
      addHeaderView(mHeaderView)
      // Load-more is bound to recyclerView and calls onLoadMore, which fetches with the current
      // sortType.
      setOnLoadMoreListener({ onLoadMore() }, recyclerView)
      setLoadMoreView(CmtLoadMoreView())
      onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        onCmtChildClick(this, view, position)
      }
      onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, position ->
        onCmtItemClick(this, view, position)
      }
    }
    recyclerView.adapter = mCmtAdapter
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The centred title and the divider appear once the estimated scroll offset passes 30dp.
        // The isInitialized check keeps the title empty until showQuInfo has stored mQuEntity,
        // because reading the lateinit field earlier would throw.
        tv_center_title.text = if (abs(scrollOffset) > DensityUtils.dp2px(mActivity, 30f) && this@GameQuDetailActivity::mQuEntity.isInitialized) mQuEntity.title else null
        div.visibility = if (abs(scrollOffset) > DensityUtils.dp2px(mActivity, 30f)) View.VISIBLE else View.INVISIBLE
      }
    })
    iv_follow.setOnClickListener { onFollowClick(it) }
    // The comment icon in the toolbar only scrolls back to position 0, which is the header.
    iv_cmt.setOnClickListener { scrollToTop() }
  }

  /**
   * 头部项点击，跳转到对应游戏详情页
   */
  private fun onGameClick(quEntity: GameQuEntity, view: View) {
    // Opens the detail page for the question's game_id.
    GameDetailActivity.launchMain(mActivity, quEntity.game_id)
  }

  /**
   * 展示问答信息
   */
  override fun showQuInfo(quEntity: GameQuEntity) {
    // The comment bar and the more button stay hidden until the question info arrives. The more
    // dialog captures this quEntity.
    ctl_cmt.visibility = View.VISIBLE
    iv_more.visibility = View.VISIBLE
    iv_more.setOnClickListener { showMoreDialog(quEntity) }
    // mQuEntity must be set before updateFollowView and the follow handlers run, because they read
    // it without an initialization check.
    mQuEntity = quEntity
    mHeaderView.run {
      iv_game_icon.loadImage(quEntity.game_thumb)
      // A hot question gets the hot icon even if it is also new. Otherwise a new question gets the
      // new icon, and other titles get no icon.
      tv_title.text = when {
        quEntity.isHot -> SpannableStringUtils.getBuilder("")
            .drawableRes(R.drawable.ic_question_hot)
            .append(" ")
            .append(quEntity.title)
            .create()
        quEntity.isNew -> SpannableStringUtils.getBuilder("")
            .drawableRes(R.drawable.ic_qu_new)
            .append(" ")
            .append(quEntity.title)
            .create()
        else -> quEntity.title
      }

      tv_game_name.text = quEntity.game_title
      tv_view_num.text = quEntity.read_num + ""
      tv_follow_num.text = SpannableStringUtils.getBuilder("${quEntity.attention_num}")
          .setForegroundColor(ContextCompat.getColor(mActivity, R.color.text_color_title))
          .append("")
          .create()

      // setOnClickListener replaces any earlier listener, so calling showQuInfo again after
      // reloadData does not stack handlers.
      ll_game_content.setOnClickListener { onGameClick(quEntity, it) }
      fl_follow.setOnClickListener { onFollowToggle() }
      tv_sort.setOnClickListener { showSortPopup() }
    }

    updateFollowView()
  }

  /**
   * 点赞
   */
  private fun onCmtLikeClick(position: Int) {
    // The row is read from the adapter's data at this index, and the same index goes to
    // CmtLikeCallback so it can redraw that row. The second argument is "2" when the comment is
    // already liked and "1" when it is not. The local like state changes only after the server
    // reports success.
    val cmt = mCmtAdapter.data[position]
    presenter.addDisposable(
        RetrofitHelper.instance.getApi()
            .likeCmt(cmt.comment_id, if (cmt.isLike) "2" else "1", "2")
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.exceptionTransformer())
            .subscribeWith(CmtLikeCallback(cmt, this, position))
    )
  }

  /**
   * 刷新入口
   */
  override fun reloadData() {
    // Fetches the question info and the comment list with the current sortType. If the quId extra
    // is missing, toString turns the null into the text "null".
    presenter.getQuInfo()
    presenter.getCmtList(quId.toString(), sortType)
  }

  /**
   * 回到顶部
   */
  private fun scrollToTop() {
    recyclerView.scrollToPosition(0)
  }

  /**
   * 发表评论，需要先登录并绑定手机
   */
  private fun onReplyFloorClick() {
    // Writing a comment needs a logged-in user with a bound mobile number. Without a mobile
    // number, the bind screen opens and a toast explains why.
    if (checkLogin()) {
      if (UserInfoManager.getInstance().userInfo.mobile.isNotEmpty()) {
        QuCmtReleaseActivity.start(this, quId.toString())
      } else {
        BindMobileActivity.start(mActivity, false)
        showToast("发表评论需要先绑定手机哦~")
      }
    }
  }

  // Renders the follow state in two places, the header button and the toolbar icon, both from
  // mQuEntity.isFollow.
  private fun updateFollowView() {
    with(mHeaderView) {
      fl_follow.setBackgroundResource(if (mQuEntity.isFollow) R.drawable.shape_stroke_gray_r25 else R.drawable.shape_stroke_blue_r25)
      tv_follow.text = if (mQuEntity.isFollow) "" else ""
      tv_follow.setTextColor(ContextCompat.getColor(this@GameQuDetailActivity, if (mQuEntity.isFollow) R.color.text_color_light else R.color.common_blue))
      tv_follow.setCompoundDrawablesRelativeWithIntrinsicBounds(if (mQuEntity.isFollow) ContextCompat.getDrawable(mActivity, R.drawable.ic_qu_followed_gray) else null, null, null, null)
    }
    iv_follow.setImageResource(if (mQuEntity.isFollow) R.drawable.ic_qu_followed else R.drawable.ic_qu_follow_nor)
  }

  /**
   * 点击关注
   */
  private fun onFollowClick(view: View) {
    // Shakes the tapped icon, then takes the same request path as the header button.
    AnimUtils.shakeView(view)
    toggleFollow()
  }

  /**
   * 展示更多对话框
   */
  private fun showMoreDialog(quEntity: GameQuEntity) {
    // A full-width dialog anchored at the bottom. Its report entry dismisses the dialog before
    // opening the report screen for the captured question.
    CustomDialog.Builder(this)
        .withLayoutId(R.layout.dialog_cmt_reply_more)
        .withWidthRatio(1f)
        .withThemeResId(R.style.dialog_in_bottom)
        .withInflateListener(object : CustomDialog.OnInflateListener {
          override fun inflate(dialog: DialogInterface, view: View) {
            view.findViewById<TextView>(R.id.tv_report).setOnClickListener {
              dialog.dismiss()
              GameQuOrCmtReportActivity.start(mActivity, quEntity)
            }
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
          }
        }).withGravity(Gravity.BOTTOM)
        .show()
  }

  /**
   * 问答点击关注
   */
  private fun onFollowToggle() {
    toggleFollow()
  }

  /**
   * 展示排序弹出框
   */
  private fun showSortPopup() {
    // 箭头动画
    ViewAnimator.animate(iv_sort)
        .rotation(180f)
        .duration(200)
        .start()

    CommonPopup.builder(mActivity)
        .setView(R.layout.popu_qu_cmt_sort)
        .setViewInflateListener { popup, view ->
          view.findViewById<TextView>(R.id.tv_1).setOnClickListener { popup.dismiss();onSortDefaultSelected() }
          view.findViewById<TextView>(R.id.tv_2).setOnClickListener { popup.dismiss();onSortReverseSelected() }
        }
        .setOnDismissListener { resetSortArrow() }
        .create()
        .showAsDropDown(mHeaderView.tv_sort, -DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 0f))
  }

  /**
   * 选中第一个排序选项
   */
  private fun onSortDefaultSelected() {
    // Only the stored sortType changes here. The list is requested again, so later load-more pages
    // use the same order.
    sortType = SORT_DEFAULT
    mHeaderView.tv_sort.text = ""
    refreshCmtList()
  }

  /**
   * 选中第二个排序选项
   */
  private fun onSortReverseSelected() {
    sortType = SORT_REVERSE
    mHeaderView.tv_sort.text = ""
    refreshCmtList()
  }

  /**
   * 恢复排序箭头
   */
  private fun resetSortArrow() {
    // Rotates from 180 back to 0, undoing the 200 ms rotation started in showSortPopup.
    ViewAnimator.animate(iv_sort)
        .rotation(180f, 0f)
        .duration(200)
        .start()
  }

  /**
   * 打开/关闭关注
   */
  private fun toggleFollow() {
    // The button is hidden and a progress bar is shown until the presenter answers with
    // onFollowSuccess or showFollowError; both restore the button. The current isFollow is passed
    // so the request can act on the present state.
    mHeaderView.fl_follow.visibility = View.INVISIBLE
    mHeaderView.pb_follow.visibility = View.VISIBLE
    presenter.followQu(mQuEntity.isFollow)
  }

  /**
   * 关注请求成功，切换关注状态并更新关注人数
   */
  override fun onFollowSuccess() {
    // The local state flips only here, after success, and the count is adjusted without
    // refetching. For example, attention_num 10 becomes 11 after following and returns to 10 after
    // unfollowing.
    mQuEntity.setFollow(!mQuEntity.isFollow)
    with(mHeaderView) {
      pb_follow.visibility = View.INVISIBLE
      fl_follow.visibility = View.VISIBLE
    }

    toast(if (mQuEntity.isFollow) "" else "")
    mQuEntity.attention_num = if (mQuEntity.isFollow) mQuEntity.attention_num + 1 else mQuEntity.attention_num - 1
    mHeaderView.tv_follow_num.text = SpannableStringUtils.getBuilder("${mQuEntity.attention_num}")
        .setForegroundColor(ContextCompat.getColor(mActivity, R.color.text_color_title))
        .append("")
        .create()
    updateFollowView()
  }

  /**
   * 关注请求失败
   */
  override fun showFollowError() {
    // On failure only the button is restored; isFollow and the count stay unchanged.
    mHeaderView.pb_follow.visibility = View.INVISIBLE
    mHeaderView.fl_follow.visibility = View.VISIBLE
  }

  /**
   * 获取评论
   */
  override fun loadData() {
    // presenter.start runs before the first comment request. That request uses sortType, which
    // starts as SORT_DEFAULT.
    presenter.start()
    loadCmtList()
  }

  /**
   * 获取评论列表
   */
  private fun loadCmtList() {
    presenter.getCmtList(quId.toString(), sortType)
  }

  /**
   * 评论列表内部小项点击
   */
  private fun onCmtChildClick(
      adapter: CmtAdapter,
      view: View,
      position: Int
  ) {
    when (view.id) {
      R.id.iv_0 -> onMediaClick(position, 0, view)
      R.id.iv_1 -> onMediaClick(position, 1, view)
      R.id.iv_2 -> onMediaClick(position, 2, view)
      R.id.iv_avatar -> toUserCenter(this, adapter.data[position].member_id)
      R.id.iv_delete -> showDeleteDialog(position)
      R.id.ll_reply -> QuCmtReplyListActivity.start(mActivity, adapter.data[position].comment_id, 1)
      R.id.tv_like -> {
        AnimUtils.shakeView(view)
        onCmtLikeClick(position)
      }
      R.id.tv_report -> GameQuOrCmtReportActivity.start(mActivity, quCmtEntity = adapter.data[position])
    }
  }

  /**
   * 删除评论项
   */
  private fun showDeleteDialog(position: Int) {
    CommonDialog.builder(this)
        .setContent("")
        .setCancelable(false)
        .setOnConfirmListener { onCmtDeleteConfirmed(position, it) }
        .show()
  }

  /**
   * 删除确定
   */
  private fun onCmtDeleteConfirmed(position: Int, view: View) {
    // The position travels with the request so onCmtDeleted can remove the same row. The row's
    // comment_id is read now, before the request is sent.
    presenter.deleteCmt(position, mCmtAdapter.data[position].comment_id)
  }

  override fun onCmtDeleted(position: Int) {
    // The row is removed first, and then the toolbar count is lowered locally. The count text must
    // hold a plain integer, as showCmtError writes it. For example, "3" becomes "2", while "1"
    // clears the text instead of showing 0.
    mCmtAdapter.remove(position)

    // 更新评论数量，不请求网络
    val currentCmtNum = tv_cmt_num.text.toString().toInt()
    tv_cmt_num.text = if (currentCmtNum != 1) (currentCmtNum - 1).toString() else null

    // When the last row is removed, the header's empty-state text is shown.
    if (mCmtAdapter.data.isEmpty()) {
      showEmptyCmts()
    }
  }

  /**
   * 评论项点击
   */
  private fun onCmtItemClick(
      adapter: CmtAdapter,
      view: View,
      position: Int
  ) {
    // Tapping the row body opens the reply list for that comment. The reply block opens the same
    // screen with an extra argument of 1.
    QuCmtReplyListActivity.start(mActivity, adapter.data[position].comment_id)
  }

  /**
   * 预览图点击
   */
  private fun onMediaClick(position: Int, subPosition: Int, view: View) {
    val data = ArrayList<ImagePreviewInfo>()
    // Every media entry of the comment goes into the preview list. A null media_list gives an
    // empty list. subPosition is 0 to 2, depending on the tapped thumbnail.
    getAdapter().data[position].media_list?.forEach { data.add(ImagePreviewInfo(it)) }
    ImagePreviewActivity.start(mActivity, subPosition, data, view)
  }

  /**
   * 显示暂无评论
   */
  override fun showEmptyCmts() {
    mHeaderView.tv_state_cmt.visibility = View.VISIBLE
  }

  /**
   * 隐藏暂无评论
   */
  override fun showCmts() {
    mHeaderView.tv_state_cmt.visibility = View.GONE
  }

  /**
   * 更新评论数量
   */
  override fun showCmtError(cmtNum: Int) {
    // Writes the count given by the presenter into the toolbar text that onCmtDeleted later
    // parses.
    tv_cmt_num.text = "$cmtNum"
  }

  /**
   * 下滑刷新
   */
  private fun onPullRefresh() {
    refreshCmtList()
  }

  /**
   * 刷新评论列表
   */
  private fun refreshCmtList() {
    // Pull refresh, sort changes and released-comment events all end here. Each repeats the
    // initial list request with the current sortType.
    loadCmtList()
  }

  /**
   * 结束刷新
   */
  override fun hideLoading() {
    // Stops the swipe-refresh spinner.
    refreshView.isRefreshing = false
  }

  /**
   * 加载更多评论
   */
  private fun onLoadMore() {
    // Load-more passes the same sortType so appended pages follow the order already shown.
    presenter.loadMoreCmts(quId.toString(), sortType)
  }

  /**
   * 回到上一页
   */
  private fun onBackClick() {
    finish()
  }

  override val eventBusEnabled = true

  /**
   * 处理评论发布、删除和回复事件
   */
  override fun onEventBus(event: Event<Any>) {
    // Only the first matching branch runs. A released comment triggers a full reload of the list.
    // A deleted comment is removed locally by comment_id. A reply is put at the front of its
    // comment's reply_list, so it becomes the first preview line, and the row is redrawn.
    when {
      event.isReleaseQuCmt -> refreshCmtList()
      event.isDeleteQuCmt -> {
        // eventData must be a String comment id here, or the cast throws ClassCastException.
        val cmtId = event.eventData as String
        for (i in 0 until mCmtAdapter.data.size) {
          if (mCmtAdapter.data[i].comment_id == cmtId) {
            mCmtAdapter.remove(i)
            if (mCmtAdapter.data.isEmpty()) showEmptyCmts()
            // The loop stops after the first match. remove shifts later indices and the loop range
            // was fixed at the start, so going on would skip entries or index past the end.
            break
          }
        }
      }
      event.isCmtReplyEvent -> {
        val replyEntity = event.eventData as CmtReplyEntity
        for (i in 0 until mCmtAdapter.data.size) {
          if (mCmtAdapter.data[i].comment_id == replyEntity.cmt_id) {
            mCmtAdapter.data[i].apply {
              // For example, a comment previewing replies A and B gets the new reply C at index 0,
              // so the row now previews C and A.
              reply_list.add(0, replyEntity)
              addReplyNum()
              mCmtAdapter.notifyItemPartChanged(i)
            }
            break
          }
        }
      }
    }
  }

  override fun createPresenter(): GameQuDetailContract.Presenter {
    // The presenter is built with the same quId string that the list requests use.
    return GameQuDetailPresenter(quId.toString())
  }

  /**
   * 滚动距离
   */
  val scrollOffset: Int
    get() {
      // Estimates the pixels scrolled as the number of rows above times the first visible row's
      // height, minus that row's top. This assumes all rows share that height; for example,
      // position 2, height 300px and top -50 give 650. At position 0 the header is first, so the
      // value is just -top. The result is 0 when no view is laid out at that position, and the
      // layout manager set in initView must already be in place.
      val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
      val position = layoutManager!!.findFirstVisibleItemPosition()
      val firstVisiableChildView = layoutManager.findViewByPosition(position) ?: return 0
      val itemHeight = firstVisiableChildView.height
      return position * itemHeight - firstVisiableChildView.top
    }

  /**
   * 生成回复内容
   */
  internal fun formatReply(entity: CmtReplyEntity): SpannableStringBuilder {
    // There are four variants. isReply adds the replied-to nickname in blue before the content,
    // and isMine adds the mine badge drawable after the author's nickname. Nicknames are coloured
    // blue, and the content keeps the default colour.
    return if (entity.isReply) {
      if (entity.isMine) {
        SpannableStringUtils.getBuilder(entity.member_nickname)
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
            .append(" ")
            .append(" ")
            .drawableRes(R.drawable.ic_cmt_mine)
            .append("")
            .append(entity.reply_member_nickname)
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
            .append("")
            .append(entity.content)
            .create()
      } else {
        SpannableStringUtils.getBuilder(entity.member_nickname)
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
            .append("")
            .append(entity.reply_member_nickname)
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
            .append("")
            .append(entity.content)
            .create()
      }
    } else {
      if (entity.isMine) {
        SpannableStringUtils.getBuilder(entity.member_nickname)
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
            .append(" ")
            .append(" ")
            .drawableRes(R.drawable.ic_cmt_mine)
            .append("")
            .append(entity.content)
            .create()
      } else {
        SpannableStringUtils.getBuilder(entity.member_nickname)
            .setForegroundColor(ContextCompat.getColor(mActivity, R.color.common_blue))
            .append("")
            .append(entity.content)
            .create()
      }
    }
  }

  companion object {
    private const val EXTRA_QU_ID = ""

    /**
     * These sort codes are sent as sortType to getCmtList and loadMoreCmts. SORT_DEFAULT is used
     * until the sort popup changes it.
     */
    private const val SORT_DEFAULT = "0"

    private const val SORT_REVERSE = "1"

    /**
     * 跳转到问答详情页面
     */
    fun start(context: Context, quId: String) {
      // The id is stored under EXTRA_QU_ID, the key that the lazy quId reads back.
      Intent(context, GameQuDetailActivity::class.java)
          .apply { putExtra(EXTRA_QU_ID, quId) }
          .run(context::startActivity)
    }

    /**
     * Same as start, with the same arguments.
     */
    fun launch(context: Context, quId: String) = start(context, quId)
  }
}
