/*
 * Shows a two-pane tag browser: a left column of tag categories and a right list where each
 * category is a floating-titled header followed by a grid of its tags. When category data arrives,
 * the user's own tags are put first as an extra category, and the right list is built as
 * header/body pairs whose header indices are kept in rightTitlePositions. The left and right panes
 * are kept in step through the shared fields leftPosition, rightPosition and rightLayoutManager.
 * Tapping a left item scrolls the right list to its header. Scrolling the right list moves the
 * floating title and reselects the matching left item. An event-bus message later rewrites the
 * first header/body pair with a new list of the user's tags.
 */
package com.lorvivik.mwzs.ui.cate

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareHelper as StatisticsRecorder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagCateRightEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.cate.contract.TagTypePresenter
import com.lorvivik.mwzs.ui.cate.contract.TagTypePresenterImpl
import com.lorvivik.mwzs.ui.cate.contract.TagTypeView
import com.lorvivik.mwzs.ui.cate.manager.TagManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.witget.SmoothLinearLayoutManager as SLLinearLayoutManager
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.cache.DraftCacheHolder
import com.lorvivik.mwzs.utils.image.load.GlideApp
import kotlinx.android.synthetic.main.fragment_main_cate.*

class TagTypeFragment : BaseMVPFragment<TagTypePresenter>(), TagTypeView {

  companion object {
    /**
     * The id is compared with each category's type_id in showCateData; when none matches, no
     * initial scroll or selection happens.
     */
    fun createArgs(tagTypeId: String = "mine_last_tag_id") = bundleOf("mTagTypeId" to tagTypeId)
  }

  private val mTagTypeId: String by argument()

  override val eventBusEnabled: Boolean
    get() = true

  override fun createPresenter(): TagTypePresenter = TagTypePresenterImpl()

  private val leftAdapter by lazy { LeftAdapter() }

  // The only child click handled is the add-tag button, which RightAdapter.convert registers on
  // every row; it opens the tag manager.
  private val rightAdapter by lazy {
    RightAdapter().apply {
      setOnItemChildClickListener { adapter, view, position ->
        when (view.id) {
          R.id.fl_add_tag -> {
            TagManagerActivity.start(mActivity)
          }
        }
      }
    }
  }

  private val rightEntities: ArrayList<TagCateRightEntity> by lazy { ArrayList<TagCateRightEntity>() }

  // Adapter indices of header rows in left-list order. Each category adds exactly one header and
  // one body, so left index i maps to header 2*i (0, 2, 4, …).
  private val rightTitlePositions = ArrayList<Int>()

  private val rightLayoutManager: LinearLayoutManager by lazy { SLLinearLayoutManager(mActivity) }

  /**
   * 右边滑动时的position
   */
  private var rightPosition = 0

  /***
   * 左边滑动时的position
   */
  private var leftPosition = 0

  /**
   * 右侧悬浮标题的高度
   */
  private var headerOffset = 0

  override fun showCateData(cateEntity: MainCateEntity) {
    //左侧标签分类list
    val leftList = cateEntity.list

    // The draft-cache fallback (getMyTags, then getDefaultTags) applies only in the else branch,
    // when the user is not logged in; a logged-in user's my_tag is used as returned.
    val rvMyTags = if (UserInfoManager.getInstance().isLogin) cateEntity.my_tag else DraftCacheHolder.getMyTags()
      ?: DraftCacheHolder.getDefaultTags()
    rvMyTags.forEach {
      it.isMine = true
    }
    // A sentinel entry is appended after the real tags; it renders as the manager shortcut rather
    // than a tag, so it is counted out again below.
    rvMyTags.add(rvMyTags.size, TagEntity("mine_last_tag_id", "", isLast = true))

    //给左侧标签分类加一个我的标签
    leftList.add(
      0, TagCateEntity(
        "type_mine_id", "我的标签", R.drawable.ic_tag_type_mine_checked,
        R.drawable.ic_tag_type_mine_nor, list = rvMyTags, tag_num = rvMyTags.size
      )
    )
    leftAdapter.setNewData(leftList)

    // For the mine category, tag_num includes the sentinel, so it is decremented before use. For
    // example, with 3 tags, size 4 becomes the header "我的标签(3)", and the body's tag_num is "3".
    leftList.forEach { left ->
      rightEntities.add(
        TagCateRightEntity(
          true,
          "${left.type_name}(${if (left.type_id == "type_mine_id") --left.tag_num else left.tag_num})"
        )
      )
      rightEntities.add(TagCateRightEntity(rightEntity = TagCateRightEntity.RightEntity(left.type_id, left.type_name, left.tag_num.toString(), left.list)))
    }
    rightAdapter.setNewData(rightEntities)
    // Header indices are collected after the list is complete, so their order matches leftList.
    rightEntities.forEachIndexed { index, cateRightEntity ->
      if (cateRightEntity.isHead) {
        rightTitlePositions.add(index)
      }
    }

    //默认更新第一个
    if (rightPosition < rightEntities.size && rightEntities[rightPosition].isHead)
      // Only a header at rightPosition can supply headerText; a body row there leaves the title
      // unchanged.
      tv_right_title.text = rightEntities[rightPosition].headerText

    leftList.forEachIndexed { index, leftResp ->
      LogUtils.log("mTagTypeId", "$mTagTypeId->${leftResp.type_id}")
      if (mTagTypeId == leftResp.type_id) {
        // Index-based lookup assumes the same index in leftList and rightTitlePositions refers to
        // the same category, which the two-entries-per-category build guarantees.
        rightLayoutManager.scrollToPositionWithOffset(rightTitlePositions[index], 0)
        leftPosition = index
        leftAdapter.notifyDataSetChanged()
      }
    }
  }

  override fun onRetry() {
    // Repeats the same presenter start used in initData.
    presenter.start()
  }

  override fun initData() {
    super.initData()
    presenter.start()
    // Runs alongside the category load and does not depend on it.
    requestTagTypes()
  }

  override fun initView() {
//    初始化左边导航栏
    rv_left.apply {
      layoutManager = LinearLayoutManager(mActivity)
      // Position i jumps to the header of category i with zero offset, then repaints the left list
      // so its highlight follows leftPosition.
      leftAdapter.setOnItemClickListener { _, _, position ->
        rightLayoutManager.scrollToPositionWithOffset(rightTitlePositions[position], 0)
        leftPosition = position
        leftAdapter.notifyDataSetChanged()
      }
      adapter = leftAdapter
    }

//    初始化右边分类列表
    rv_right.apply {
      layoutManager = rightLayoutManager
      adapter = rightAdapter
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // This is the same object as rightLayoutManager, captured when the listener is created.
        val layoutManager = this@apply.layoutManager as LinearLayoutManager
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          // Refreshed on every scroll state change, since the title height is unknown until laid
          // out.
          headerOffset = tv_right_title.height
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)
          // Pushes the floating title up as the next header arrives. With headerOffset 40 and that
          // header's top at 25, the title's y becomes -15. Once the top is below 40, the title
          // returns to 0.
          if (rightEntities.size > rightPosition + 1 && rightEntities[rightPosition + 1].isHead) {
            val firstVisibleView = layoutManager.findViewByPosition(rightPosition + 1)

            if (firstVisibleView != null) {
              // While the next header's top lies within headerOffset, the floating title is pushed
              // up by it; otherwise it stays pinned at the top.
              if (firstVisibleView.top <= headerOffset)
                tv_right_title.y = (firstVisibleView.top - headerOffset).toFloat()
              else {
                tv_right_title.y = 0f
              }
            }
          }

          val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
          // A negative position means nothing is laid out, so rightPosition is left unchanged.
          if (rightPosition != findFirstVisibleItemPosition && findFirstVisibleItemPosition >= 0) {
            rightPosition = findFirstVisibleItemPosition
            tv_right_title.y = 0f
            val gameCateRightEntity = rightEntities[rightPosition]
            // When a body row is first visible, the title is rebuilt from its type_name and
            // tag_num.
            tv_right_title.text = if (gameCateRightEntity.isHead) gameCateRightEntity.headerText
            else "${gameCateRightEntity.rightEntity?.type_name}(${gameCateRightEntity.rightEntity?.tag_num})"
          }
          // Header rows have a null rightEntity and match no category, so the left selection
          // changes only while a body row is first visible.
          leftAdapter.data.forEachIndexed { index, _ ->
            if (leftAdapter.data[index].type_id == rightEntities[rightPosition].rightEntity?.type_id) {
              leftPosition = index
              leftAdapter.notifyDataSetChanged()
            }
          }
          //滑到底部时选中最后一个分类
          if (layoutManager.findLastCompletelyVisibleItemPosition() == rightEntities.size - 1) {
            leftPosition = leftAdapter.data.size - 1
            leftAdapter.notifyDataSetChanged()
          }
        }
      }
      )
    }
  }

  override fun getLayoutId() = R.layout.fragment_main_cate

  override fun getStateView(): SimpleMultiStateView? = stateView

  /**
   * 请求并依次展示弹窗
   */
  private fun requestTagTypes() {
    // Loading and error states are suppressed, so a failed request leaves the page unchanged.
    requestApi<List<DialogShowEntity>> {
      showLoading = false
      showError = false
      success = { list ->
        val listDialogs = list.map { DialogUtils.createDialog(mActivity as BaseActivity, it) }.toTypedArray()
        DialogQueue.getInstance().enqueue(*listDialogs)
      }
      api = { ApiClient.instance.apiService.getDialogShowList(5) }
    }
  }

  inner class LeftAdapter : BaseSingleItemAdapter<TagCateEntity>(R.layout.item_tag_cate_left) {
    override fun convert(helper: BaseViewHolder, item: TagCateEntity) {
      val text = helper.getView<TextView>(R.id.text)
      val ll = helper.getView<LinearLayout>(R.id.ll_left)
      val img = helper.getView<ImageView>(R.id.image)

      // The mine category gets a shorter label than its full type_name.
      text.text = if (item.type_id == "type_mine_id") "我的" else item.type_name
      text.setTextColor(
        ContextCompat.getColor(
          mActivity,
          if (helper.adapterPosition == leftPosition) R.color.common_blue else R.color.text_color_tag_cate_nor
        )
      )

      // The coloured thumbnail marks the selected row, and the gray one marks every other row.
      GlideApp.with(mActivity)
        .load(if (leftPosition == helper.absoluteAdapterPosition) item.thumb else item.thumb_gray)
        .into(img)

      ll.setBackgroundColor(
        ContextCompat.getColor(
          mActivity,
          if (helper.adapterPosition == leftPosition) R.color.common_blue_3f else R.color.transparent
        )
      )
    }
  }

  inner class RightAdapter :
    BaseSectionQuickAdapter<TagCateRightEntity, BaseViewHolder>(
      R.layout.item_tag_cate_right, R.layout.item_tag_cate_right_header, null
    ) {
    override fun convert(helper: BaseViewHolder, item: TagCateRightEntity) {
      // The bottom divider is hidden only on the adapter's final row.
      helper.setVisible(R.id.view_line_bottom, helper.adapterPosition != data.size - 1)
        .addOnClickListener(R.id.fl_add_tag)
      // Header rows carry no rightEntity and stop here, after the divider and click setup.
      val right = item.rightEntity ?: return
      val rightRv = helper.getView<RecyclerView>(R.id.recyclerView)
      rightRv.layoutManager = GridLayoutManager(mActivity, 3)
      // A mine section whose list is only the sentinel shows the add-tag button in place of the
      // grid; the two views are toggled in opposite directions.
      right.list?.let { rightList ->
        helper.setGone(R.id.fl_add_tag, right.isMine() && rightList.size == 1)
          .setGone(R.id.recyclerView, if (right.isMine() && rightList.size == 1) false else true)
      }

      val adapter = object : BaseSingleItemAdapter<TagEntity>(R.layout.item_main_game_cate) {
        override fun convert(helper: BaseViewHolder, item: TagEntity) {
          val text = helper.getView<TextView>(R.id.text)
          text.text = item.tag_name
          // The sentinel shows no name; its manager arrow appears only within the mine section.
          helper.setVisible(R.id.text, !item.isLast)
            .setVisible(R.id.iv_to_tag_manager, right.isMine() && item.isLast)
        }
      }.apply {
        setNewData(right.list)
        setOnItemClickListener { _, _, position ->
          right.list?.let {
            if (it[position].isLast) {
              // The sentinel opens the manager with the real tags only, so the manager never
              // receives the sentinel.
              TagManagerActivity.start(mActivity, it.filter { tag -> !tag.isLast }.toMutableList())
            } else {
              val tagEntity = it[position]
              StatisticsRecorder.onEvent(mActivity, "main_category_${tagEntity.tag_id}")
              FrgContainerTitleActivity.start(
                mActivity,
                TagGameFilterListFragment::class.java.name,
                tagEntity.tag_name,
                TagGameFilterListFragment.createArgs(tagEntity.tag_id)
              )
              // Opening a tag from another category records it in the draft cache; tags already
              // marked as the user's own are not re-added.
              if (!tagEntity.isMine)
                DraftCacheHolder.addTag(tagEntity)
            }
          }
        }
      }
      // A fresh grid adapter is built on every bind, so it always captures the current right
      // entity.
      rightRv.adapter = adapter
    }

    override fun convertHead(helper: BaseViewHolder, item: TagCateRightEntity) {
      helper.setText(R.id.tv_header, item.headerText)
    }

  }

  override fun onEventBus(event: Event<Any>) {
    // Only my-tags update events are handled; eventData is cast to a mutable TagEntity list
    // without a check.
    if (event.isUpdateMyTagsEvent) {
      updateMyTags(event.eventData as MutableList<TagEntity>)
    }
  }

  // Relies on the mine section occupying rows 0 and 1, as showCateData builds it. The count is
  // taken before the sentinel is appended to the passed list, so 5 tags give "我的标签(5)" and a list
  // of 6.
  private fun updateMyTags(list: MutableList<TagEntity>) {
    rightEntities[0].header = "我的标签(${list.size})"
    rightEntities[0].headerText = "我的标签(${list.size})"
    tv_right_title.text = "我的标签(${list.size})"
    rightAdapter.notifyItemChanged(0)

    rightEntities[1].headerText = "我的标签(${list.size})"
    rightEntities[1].rightEntity?.apply {
      this.tag_num = list.size.toString()
      list.add(list.size, TagEntity("mine_last_tag_id", "", isLast = true))
      this.list = list
    }
    rightAdapter.notifyItemChanged(1)
  }
}
