/*
 * Shows a paged list of questions loaded through getMyQuestionList, each row with author, title,
 * content, comment count, time and a game tag. BaseListActivity drives paging through requestPage
 * and displays rows through the adapter from createAdapter, while onNoReadTotal supplies the total
 * shown in a single header. Tapping a row opens the question detail and the game tag opens the
 * game. The delete icon asks for confirmation and then calls deleteMoment; on success it removes
 * the row, lowers the total and shows the empty view once nothing is left.
 */
package com.lorvivik.mwzs.ui.user.qu

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.builder.ActionSheetBuilder
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.utils.DensityUtils

class MineReleaseQuActivity : BaseListActivity<GameQuEntity>() {

  companion object Launcher {
    fun launch(context: Context) {
      context.startActivity(Intent(context, MineReleaseQuActivity::class.java))
    }
  }

  override fun getEmptyText(): CharSequence = "暂无提问"

  /**
   * Mirrors the header count so that deletions can decrement it without reloading.
   */
  private var totalCount = 0

  override fun initView() {
    super.initView()
    setTitleText("我的提问")
    findViewById<RecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.common_bg)

  }

  /**
   * A single TextView reused as the only header; it is styled once, when first added.
   */
  private val headerView by lazy {
    TextView(getActivityContext())
  }

  /**
   * The delete icon and the game tag are registered as child click targets, so each gets its own
   * action instead of the row click.
   */
  override fun createAdapter(): BaseQuickAdapter<GameQuEntity, BaseViewHolder> {
    val adapter = object : BaseSingleItemAdapter<GameQuEntity>(R.layout.item_mine_follow) {
      override fun convert(helper: BaseViewHolder, item: GameQuEntity) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadAvatar(item.head_portrait)

        helper.setText(R.id.tv_name, item.nickname)
          .setText(R.id.tv_content, item.content)
          .setText(R.id.tv_comment_cnt, item.comment_num)
          .setText(R.id.tv_time, item.formatTimeStamp())
          .setText(R.id.tv_title, item.title)
          .setText(R.id.tv_game_name, "#" + item.game_title)
          .addOnClickListener(R.id.iv_delete)
          .addOnClickListener(R.id.tv_game_name)

        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        // The icon is set on every bind rather than left to the layout.
        ivDelete.setImageResource(R.drawable.ic_ask_delete)
      }
    }

    adapter.setOnItemChildClickListener { _, view, position ->
      when (view.id) {
        R.id.iv_delete -> showDeleteConfirm(position)
        R.id.tv_game_name -> GameDetailActivity.launch(getActivityContext(), adapter.data[position].game_id)
      }
    }

    adapter.setOnItemClickListener { _, _, position ->
      GameQuDetailActivity.launch(getActivityContext(), adapter.data[position].moment_id)
    }
    return adapter
  }

  /**
   * A count of zero leaves the header alone: it is neither added nor given new text. The
   * headerLayoutCount check stops a later call from adding the header again.
   */
  override fun onNoReadTotal(count: Int) {
    totalCount = count
    if (count != 0) {
      if (mAdapter.headerLayoutCount == 0) {
        headerView.apply {
          // 14 dp is converted to pixels for the left, top and right padding; the bottom padding
          // stays 0.
          val padding = DensityUtils.dp2px(getActivityContext(), 14f)
          setPadding(padding, padding, padding, 0)
          setTextColor(ContextCompat.getColor(getActivityContext(), R.color.text_color_mine_num_title))
          textSize = 15f
        }
        mAdapter.addHeaderView(headerView)
      }
      headerView.text = "全部内容($count)"
    }
  }

  /**
   * The row is deleted only from the confirm button.
   */
  private fun showDeleteConfirm(position: Int) {
    ActionSheetBuilder.create(this).setCancelable(false).setMessage("确认删除该内容？").setOnConfirmClickListener(View.OnClickListener {
      deleteItem(position)
    }).show()
  }

  /**
   * The server call comes first, and the row is removed locally only inside onCodeSuccess. The
   * request is added to the presenter's disposables.
   */
  private fun deleteItem(position: Int) {
    presenter.addDisposable(
      RetrofitHelper.instance.communityApi.deleteMoment(mAdapter.data[position].moment_id)
        .compose(RxTransformers.schedulers())
        .compose(RxTransformers.handleResult())
        .subscribeWith(object : CodeObserver<Any>() {
          override fun onCodeSuccess() {
            showToast("删除成功")
            mAdapter.remove(position)
            // The prefix decrement updates the field before formatting, so a totalCount of 3 makes
            // the header read (2).
            headerView.text = "全部内容(${--totalCount})"
            if (mAdapter.data.isEmpty()) {
              showEmptyView()
            }
          }
        })
    )
  }

  /**
   * Each page is fetched directly from the user API; BaseListActivity chooses the page number.
   */
  override fun requestPage(page: Int) = RetrofitHelper.instance.userApi.getMyQuestionList(page)
}
