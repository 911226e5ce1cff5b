/*
 * Shows the signed-in user's own game lists in a paged, lazily loaded list, and lets the user
 * open, edit, delete or create them. The base fragment calls requestPage for each page and fills
 * the adapter; convert then decides, from each entity's status and visibility flags, which
 * buttons, status text and info row to show. Item and child clicks go to the detail or create
 * screens, or run deleteInventory, which removes the row once the server call succeeds. A
 * create-success event from the event bus triggers a full refresh.
 */
package com.lorvivik.mwzs.ui.home.inventory.mine

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.ensureLoggedIn
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.home.inventory.CreateInventoryActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_my_inventory_list.*

class MyInventoryListFragment : BaseLazyLoadListFragment<InventoryGameEntity>() {

  // Turning this on is what lets onEventBus below receive events.
  override val eventBusEnabled: Boolean get() = true

  override fun createAdapter(): BaseQuickAdapter<InventoryGameEntity, BaseViewHolder> {
    return object : BaseSingleItemAdapter<InventoryGameEntity>(R.layout.item_my_inventory_list) {

      init {

        // Rows that are neither self-only nor in normal status ignore taps, so failed or
        // operator-deleted lists cannot be opened.
        setOnItemClickListener { _, _, pos ->
          val entity = data[pos]
          // 仅自己可见或状态正常的游戏单才可进入详情
          if (entity.justSelfCanSee || entity.statusNormal) {
            val intent = Intent(mContext, InventoryDetailActivity::class.java)
            intent.putExtra("key_id", entity.id)
            mContext.startActivity(intent)
          }
        }

        // Only views registered with addOnClickListener in convert reach this listener, so every
        // id handled here must also be registered there.
        setOnItemChildClickListener { _, view, pos ->
          when (view.id) {
            R.id.tv_edit -> {
              val intent = Intent(mActivity, CreateInventoryActivity::class.java)
              intent.putExtra("key_id", data[pos].id)
              startActivity(intent)
            }

            // A list the operator has already deleted is removed at once without asking; any other
            // list first goes through the confirmation dialog.
            R.id.tv_delete -> {
              if (data[pos].statusOperatorDelete) {
                deleteInventory(pos, data[pos])
              } else {
                showDeleteDialog(pos, data[pos])
              }
            }
          }
        }
      }

      override fun convert(helper: BaseViewHolder, item: InventoryGameEntity) {
        // Registration happens on every bind, so recycled rows keep delivering clicks for the edit
        // and delete buttons.
        helper.addOnClickListener(R.id.tv_delete)
        helper.addOnClickListener(R.id.tv_edit)

        helper.getView<ImageView>(R.id.iv_logo).loadRoundedImage(item.thumb,
          R.drawable.placeholder_game_icon, 8f, 0f, R.color.transparent, false, RoundedCornersTransform.CornerType.ALL)

        val llInfo = helper.getView<LinearLayout>(R.id.ll_info)
        val tvStatus = helper.getView<TextView>(R.id.tv_view_status)
        val tvModify = helper.getView<TextView>(R.id.tv_edit)
        val tvDelete = helper.getView<TextView>(R.id.tv_delete)

        // 游戏单待审核或被运营隐藏时：仅自己可见的游戏单可以修改和删除
        if (item.statusInProgress || item.statusOperatorSetInvisible) {
          if (item.justSelfCanSee) {
            tvModify.setVisible()
            tvDelete.setVisible()
          } else {
            // 其余情况：不可修改和删除
            tvModify.setGone()
            tvDelete.setGone()
          }
        } else if (item.statusOperatorDelete) {
          tvModify.setGone()
          tvDelete.setVisible()
        } else {
          tvModify.setVisible()
          tvDelete.setVisible()
        }

        // The checks run in order and the first matching status wins. The info row with counts
        // shows only for a normal list visible to everyone; every other matched status hides it
        // and shows a status line instead.
        if (item.statusInProgress) {
          // 游戏单待审核，信息栏隐藏
          llInfo.setGone()
          if (item.justSelfCanSee) {
            // 对自己设置可见，显示“仅自己可见”
            tvStatus.setVisible()
            tvStatus.text = "仅自己可见"
            tvStatus.setTextColor(getColorRes(R.color.text_color_main))
          } else {
            // 审核中，状态文字显示为蓝色
            tvStatus.setVisible()
            tvStatus.text = "审核中，1~2个工作日完成"
            tvStatus.setTextColor(getColorRes(R.color.common_blue))
          }
        } else if (item.statusNormal) {
          if (item.allCanSee) {
            // 若游戏单正常且所有人可见，显示正常可见状态
            llInfo.setVisible()
            tvStatus.setGone()
          } else {
            // 游戏单正常但仅自己可见，显示“仅自己可见”
            llInfo.setGone()
            tvStatus.setVisible()
            tvStatus.text = "仅自己可见"
            tvStatus.setTextColor(getColorRes(R.color.text_color_main))
          }
        } else if (item.statusFailed) {
          // 审核未通过，信息栏隐藏
          llInfo.setGone()
          tvStatus.setVisible()
          tvStatus.text = "审核未通过，请修改后重新发布"
          tvStatus.setTextColor(Color.parseColor("#ee2929"))
        } else if (item.statusOperatorSetInvisible) {
          // 游戏单为隐藏状态
          llInfo.setGone()
          tvStatus.setVisible()
          tvStatus.text = "涉嫌违规，此动态暂时仅本人可见"
          tvStatus.setTextColor(Color.parseColor("#ee2929"))
        } else if (item.statusOperatorDelete) {
          // 显示为已删除，不显示其他内容
          llInfo.setGone()
          tvStatus.setVisible()
          tvStatus.text = "运营删除"
          tvStatus.setTextColor(Color.parseColor("#ee2929"))
        }

        // The question icon is added only when the list is visible to everyone, yet the tap
        // handler is set whatever the visibility, so tapping the status text opens the dialog
        // either way.
        if (!item.remark_msg.isNullOrEmpty()) {
          // 有备注时在右侧显示问号提示，点击弹窗显示理由
          tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.allCanSee) {
            getDrawableRes(R.drawable.ic_my_inventory_question, mActivity)
          } else null, null)
          tvStatus.setOnClickListener {
            DialogUtils.showConfirmDialog(mActivity, false, item.remark_msg, "关闭", isShowNeg = false)
          }
        } else if (item.statusOperatorDelete) {
          tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.allCanSee) {
            getDrawableRes(R.drawable.ic_my_inventory_question, mActivity)
          } else null, null)
          tvStatus.setOnClickListener {
            DialogUtils.showConfirmDialog(mActivity, false, "您的游戏单涉嫌违规，经核实，现已删除。请您爱惜魔玩账号，遵守魔玩社区规则，共同维护良好的社区氛围。", "关闭", isShowNeg = false)
          }
        } else {
          tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
          tvStatus.setOnClickListener(null)
        }

        // Each count is a SpanUtils span made of the number and an appended label, with the given
        // proportion and grey colour applied.
        helper.setText(com.lorvivik.libumeng.R.id.tv_title, item.title)
          .setText(R.id.tv_time, DateUtils.formatRelativeTime(item.create_time))
          .setText(R.id.tv_like, SpanUtils.with(item.praise_num.toString()).append(" 点赞").setProportion(0.85f).setForegroundColor(getColorRes(R.color.color_7E7E7E)).create())
          .setText(R.id.tv_read, SpanUtils.with(item.read_num.toString()).append(" 阅读").setProportion(0.85f).setForegroundColor(getColorRes(R.color.color_7E7E7E)).create())
          .setText(R.id.tv_comment, SpanUtils.with(item.comment_num.toString()).append(" 评论").setProportion(0.85f).setForegroundColor(getColorRes(R.color.color_7E7E7E)).create())
      }

    }

  }

  /**
   * 删除提示框
   */
  private fun showDeleteDialog(pos: Int, bean: InventoryGameEntity) {
    DialogUtils.showDialog(context = mActivity,
      title = "是否删除？",
      content = "删除《" + bean.title + "》后将无法找回。",
      confirmListener = { deleteInventory(pos, bean) })
  }

  // pos is the adapter position taken at click time, and the row at that position is removed only
  // in onSuccess. On failure the list is left unchanged.
  private fun deleteInventory(pos: Int, bean: InventoryGameEntity) {
    launch<Any> {
      onSuccess {
        adapter.remove(pos)
        // The loading dialog is dismissed here only when the last row has gone.
        if (adapter.data.isEmpty()) {
          dismissLoadingDialog()
        }
      }
      request {
        ApiManager.getInstance().userService.deleteInventory(bean.id)
      }
    }
  }

  // The spacing decoration is added before the base setup runs.
  override fun initView() {
    recyclerView.addItemDecoration(SpacesItemDecoration(13, 10))
    super.initView()

    tv_create_inventory.setOnClickListener {
      if (ensureLoggedIn()) {
        val extras = arrayOf<Pair<String, Any>>("from" to "我的游戏单-创建游戏单")
        val intent = Intent(activity, CreateInventoryActivity::class.java)
        // Each extra is put according to its runtime type; a value that is not a String, Boolean
        // or Serializable is skipped without error.
        for (extra in extras) {
          when (val value = extra.second) {
            is String -> intent.putExtra(extra.first, value)
            is Boolean -> intent.putExtra(extra.first, value)
            is Serializable -> intent.putExtra(extra.first, value)
          }
        }
        startActivity(intent)
      }
    }

    // Nothing happens if there is no cached init config or it has no agreement URL.
    tv_policy.setOnClickListener {
      AppConfig.getCachedInitConfig()?.let {
        val webUrl = it.al_gamelist_xieyi
        if (webUrl != null) {
          WebViewActivity.start(mActivity, "游戏单创建须知", webUrl)
        }
      }
    }
  }

  // 获取我的游戏单
  override fun requestPage(currentPage: Int) = ApiManager.getInstance()
    .userService.getMyInventoryList(currentPage, "2")

  // A create-success event reloads the list from the first page, so a newly created list appears
  // without manual refresh.
  override fun onEventBus(event: Event<Any>) {
    if (event.isCreateInventorySuccessEvent) {
      refresh()
    }
  }

  override fun getLayoutId(): Int = R.layout.fragment_my_inventory_list

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {

    /**
     * Factory used in place of calling the constructor directly.
     */
    fun create() = MyInventoryListFragment()

  }

}
