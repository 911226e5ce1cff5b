/*
 * Binds a list of InventoryGameEntity rows, each showing a title, a rounded cover and a nested
 * four-column grid of at most eight games, and handles every tap on a row. A tap on a row opens
 * its detail screen, and a tap on its more icon opens a bottom sheet whose actions depend on
 * ownership and on cached init-config flags. Delete and hide actions go through a confirm dialog,
 * then through activity.launch, and the row is removed by its adapter position only when the
 * request succeeds. The adapter's context must be a BaseActivity, because many of these steps
 * reach it through the activity getter.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.image.load.ImageOptions
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class MyInventoryAdapter : BaseQuickAdapter<InventoryGameEntity, BaseViewHolder>(R.layout.item_my_home_inventory_list) {
    /**
     * Fills the more-actions sheet for one row, using the entity and position captured when the
     * sheet opened. The owner sees modify and delete, and anyone else sees report. Share and
     * cancel are shown in both cases.
     */
    private inner class MoreActionsListener(private val entity: InventoryGameEntity, private val position: Int) : CustomDialog.OnInflateListener {
        override fun inflate(dialog: DialogInterface, v: View) = v.run {
            val tvModify = findViewById<TextView>(R.id.tv_modify)
            val tvShare = findViewById<TextView>(R.id.tv_share)
            val tvDelete = findViewById<TextView>(R.id.tv_delete)
            val tvReport = findViewById<TextView>(R.id.tv_report)
            val tvInvisible = findViewById<TextView>(R.id.tv_invisible)
            val tvOperatorDelete = findViewById<TextView>(R.id.tv_operator_delete)
            if (entity.isMine) {
                tvDelete.setVisible()
                tvModify.setVisible()
                tvReport.setGone()
            } else {
                tvDelete.setGone()
                tvModify.setGone()
                tvReport.setVisible()
            }
            // Each inspector option appears only when a cached init config exists and its flag is
            // true. With no config cached, both stay hidden.
            val initConfig = AppConfig.getCachedInitConfig()
            val canInspectorDelete = initConfig != null && initConfig.canOperatorDelete
            tvOperatorDelete.setVisibleOrGone(canInspectorDelete)
            val cachedInitConfig1 = AppConfig.getCachedInitConfig()
            val canInspectorSetInvisible = cachedInitConfig1 != null && cachedInitConfig1.canInspectorSetInvisible
            tvInvisible.setVisibleOrGone(canInspectorSetInvisible)

            // Operator delete, hide and report leave the sheet open while their own screen or
            // dialog appears. Share, delete, modify and cancel dismiss it first.
            tvOperatorDelete.setOnClickListener { showOperatorDeleteDialog(position, entity) }
            tvInvisible.setOnClickListener { showInvisibleDialog(position, entity) }
            tvReport.setOnClickListener {
                GameQuOrCmtReportActivity.start(context = activity, inventoryGameEntity = entity)
            }

            findViewById<TextView>(R.id.tv_cancel).setOnClickListener { _ -> dialog.dismiss() }
            tvShare.setOnClickListener {
                dialog.dismiss()
                shareInventory(entity)
            }

            tvDelete.setOnClickListener {
                dialog.dismiss()
                confirmDelete(position, entity)
            }

            tvModify.setOnClickListener {
                dialog.dismiss()
                activity.startActivity(Intent(activity, CreateInventoryActivity::class.java).apply {
                    putExtra("key_id", entity.id)
                    putExtra("from", "我的游戏单")
                })
            }
        }
    }

    /**
     * Casts mContext on every access, so a host that is not a BaseActivity throws
     * ClassCastException when it is first used.
     */
    private val activity: BaseActivity
        get() = mContext as BaseActivity

    init {
        // Looks the entity up in data by the clicked position and passes only its id to the detail
        // screen.
        setOnItemClickListener { _, _, position ->
            val gameEntity = data[position]
            mContext.startActivity(Intent(mContext, InventoryDetailActivity::class.java).apply {
                putExtra("key_id", gameEntity.id)
            })
        }

        // Receives taps from views registered with addOnClickListener in convert. Only iv_more is
        // registered and handled.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_more -> showMoreActions(position, data[position])
            }
        }
    }

    /**
     * The row is removed only through hideGame, after the user confirms.
     */
    private fun showInvisibleDialog(position: Int, entity: InventoryGameEntity) {
        DialogUtils.showDialog(activity, content = "将此游戏单设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。",
            title = "确认将此游戏单设为不可见吗？", confirmListener = {
                hideGame(position, entity)
            })
    }

    /**
     * Shares removeGame with the owner's delete. removeGame chooses the endpoint from
     * entity.isMine, not from which dialog led there.
     */
    private fun showOperatorDeleteDialog(position: Int, entity: InventoryGameEntity) {
        DialogUtils.showDialog(activity, content = "删除后，系统会向用户发送违规提醒。\n可在后台“游戏单管理列表”中恢复。",
            title = "确认删除这个游戏单吗？", confirmListener = {
                removeGame(position, entity)
            })
    }

    /**
     * Shows a full-width dialog anchored to the bottom of the screen, and its views are wired by
     * MoreActionsListener once the layout is inflated.
     */
    private fun showMoreActions(position: Int, entity: InventoryGameEntity) {
        CustomDialog.Builder(mContext as Activity)
            .withLayoutId(R.layout.dialog_user_home_inventory_more)
            .withWidthRatio(1f)
            .withThemeResId(R.style.dialog_in_bottom)
            .withInflateListener(MoreActionsListener(entity, position))
            .withGravity(Gravity.BOTTOM)
            .show()
    }

    /**
     * Builds share data from the entity's share url, thumbnail, title and description. Only a
     * successful result shows a toast, while start, cancel and error are just logged or ignored.
     */
    private fun shareInventory(entity: InventoryGameEntity) {
        val fragmentManager = activity.supportFragmentManager
        val info = ShareInfo().apply {
            targetUrl = entity.share_url
            imageUrl = entity.thumb
            title = entity.title
            content = entity.description
        }
        UmengHelper.showShareDialog(fragmentManager, info, false, object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                activity.showToast("分享成功")
                LogUtils.info("showShareDialog", "onResult")
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                LogUtils.info("showShareDialog", "onCancel")
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                LogUtils.info("showShareDialog", "onError")
            }
        })
    }

    /**
     * Puts the inventory title into the warning text, so the user can see which list will be lost.
     */
    private fun confirmDelete(position: Int, entity: InventoryGameEntity) {
        DialogUtils.showDialog(activity, content = "删除《${entity.title}》后将无法找回。",
            title = "是否删除？", confirmListener = {
                removeGame(position, entity)
            })
    }

    /**
     * Removes the row only in onSuccess, so a failed request leaves the list unchanged. The
     * loading dialog is dismissed here only when the list becomes empty.
     */
    private fun hideGame(position: Int, entity: InventoryGameEntity) {
        activity.launch<Any> {
            onSuccess {
                remove(position)
                if (data.isEmpty()) {
                    activity.dismissLoadingDialog()
                }
            }
            request {
                ApiManager.getInstance().userService.hideInventory(entity.id)
            }
        }
    }

    private fun removeGame(position: Int, entity: InventoryGameEntity) {
        activity.launch<Any> {
            onSuccess {
                remove(position)  //删除后，当前页面从adapter删除

                if (data.isEmpty()) {
                    activity.dismissLoadingDialog()
                }
            }
            request {
                // Owners delete through deleteMyInventory, and everyone else, such as an operator,
                // goes through deleteInventory.
                if (entity.isMine) {
                    ApiManager.getInstance().userService.deleteMyInventory(entity.id)
                } else {
                    ApiManager.getInstance().userService.deleteInventory(entity.id)
                }
            }
        }
    }

    /**
     * Runs on every bind, including recycled holders, so every view state must be set again here
     * rather than carried over from the previous item.
     */
    override fun convert(helper: BaseViewHolder, item: InventoryGameEntity) {
        // Registers the more icon so its taps reach setOnItemChildClickListener in init.
        helper.addOnClickListener(R.id.iv_more)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // Featured lists get the tag drawable in front of the title, followed by a space. Other
        // lists show plain text.
        if (item.isJingXuan) {
            tvTitle.text = SpanUtils.with("a")
                .appendImage(R.drawable.ic_inventory_tag_jx)
                .append(" " + item.title)
                .create()
        } else {
            tvTitle.text = item.title
        }
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        ImageLoader.loadRoundedImage(ivCover, item.thumb, R.drawable.placeholder_game_icon, 8f, 0f,
            R.color.transparent, false, ImageOptions.CornerType.ALL)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // Turns off nested scrolling so the inner grid does not scroll on its own inside the outer
        // list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        // Adds the spacing decoration only once, because a recycled RecyclerView already has it
        // and a second one would add to the gaps.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(12, 8, false))
        }
        // Creates a new inner adapter on each bind, so no click listener or data is left over from
        // the previous item.
        val inventoryGameAdapter = InventoryGameAdapter()
        var more = false
        // alGameListData must not be null, because the !! throws NullPointerException. For
        // example, with 10 games, more becomes true, leftCount is 10 - 7 = 3 and the first 8 are
        // shown. With exactly 8, leftCount is 1. With 7 or fewer, all are shown and there is no
        // count cell.
        val list = if (item.alGameListData?.size!! >= 8) {
            more = true
            inventoryGameAdapter.leftCount = item.alGameListData.size - 7
            item.alGameListData.take(8)
        } else {
            item.alGameListData
        }
        // the last visible cell shows how many games are left
        if (more) {
            // take keeps the same element objects, so this sets the flag on the entity's own game
            // object.
            list.last().showCount = true
        }
        inventoryGameAdapter.setNewData(list)
        // The count cell opens the whole inventory detail, and any other cell opens that game's
        // detail by target_id.
        inventoryGameAdapter.setOnItemClickListener { _, _, position ->
            val gameList = inventoryGameAdapter.data[position]
            if (gameList.showCount) {
                mContext.startActivity(Intent(mContext, InventoryDetailActivity::class.java).apply {
                    putExtra("key_id", item.id)
                })
            } else {
                GameDetailActivity.start2(mContext, gameList.target_id)
            }
        }
        recyclerView.adapter = inventoryGameAdapter
    }
}
