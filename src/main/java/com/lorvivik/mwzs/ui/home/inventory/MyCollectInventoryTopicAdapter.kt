/*
 * Shows collected rows of two kinds: game lists (item type 1) and topics (type 2). Each row has a
 * title, a rounded cover and a nested three-column grid of up to six entries. convert picks the
 * binder by view type. Each binder builds a fresh inner adapter and cuts long lists to six cells,
 * flagging the last cell as a count cell that leads to the full list. Row taps open a detail
 * screen chosen by the entity's type. The more button on game-list rows opens a bottom menu whose
 * delete, set-invisible, share, report and modify actions lead to confirm dialogs, network calls
 * and removal of the row.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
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
import com.lorvivik.mwzs.entity.SpecialTopicItem
import com.lorvivik.mwzs.entity.inventory.AlGameData
import com.lorvivik.mwzs.entity.inventory.InventoryAdapterEntity
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.openSpecialTopic
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleOrGone
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BottomDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.image.load.ImageOptions
import com.lorvivik.mwzs.utils.SpanUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class MyCollectInventoryTopicAdapter : BaseMultiItemAdapter<InventoryAdapterEntity>() {

    init {
        // item type 2: topic, item type 1: inventory (game list)
        addItemType(2, R.layout.item_my_home_inventory_list)
        addItemType(1, R.layout.item_my_home_inventory_list)
        // Both types share one layout and differ only in binder and in whether the more button
        // shows. The listeners are registered once here for the whole adapter and route every tap
        // to onItemClick or onItemChildClick.
        setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
    }

    override fun convert(helper: BaseViewHolder, item: InventoryAdapterEntity) {
        // The more button is shown only on game-list rows, so topic rows never offer the bottom
        // menu.
        helper.setVisible(R.id.iv_more, helper.itemViewType == 1)
        when (helper.itemViewType) {
            1 -> bindGameItem(helper, item)
            2 -> bindTopicItem(helper, item)
        }
    }

    private fun bindTopicItem(holder: BaseViewHolder, entity: InventoryAdapterEntity) {
        // A type 2 row must carry a non-null topic, since the !! throws otherwise.
        val topic = entity.topic!!
        holder.setText(R.id.tv_title, topic.title)
        ImageLoader.loadRoundedImage(holder.getView<ImageView>(R.id.iv_cover), topic.thumb, R.drawable.placeholder_game_icon, 8f,
            0f, R.color.transparent, false, ImageOptions.CornerType.ALL)
        with(holder.getView<RecyclerView>(R.id.rv_list)) {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(mContext, 3)
            // Rows are recycled, so the inner RecyclerView may already carry the spacing
            // decoration from an earlier bind. Adding it only when none exists keeps the spacing
            // from stacking on every rebind.
            if (itemDecorationCount <= 0)
                addItemDecoration(SpacesItemDecoration(12, 8, false))

            // A new adapter is built on every bind, so the inner data and click listener always
            // belong to the topic now bound.
            val adapter = InventoryTopicAdapter()
            var showMore = false
            val list = when {
                topic.isGameItem -> {
                    // The list matching isGameItem must be non-null, since ?.size!! throws on
                    // null. Lists under six entries are shown whole. Longer lists show six cells
                    // and set leftCount to size - 5, because the sixth cell becomes the count
                    // cell. For example, 9 games give five game cells plus a count cell with
                    // leftCount 4 (games 6 to 9).
                    if (topic.game?.size!! < 6)
                        topic.game
                    else {
                        adapter.setLeftCount(topic.game.size - 5)
                        showMore = true
                        topic.game.take(6)
                    }
                }
                else -> {
                    if (topic.resource?.size!! < 6)
                        topic.resource
                    else {
                        adapter.setLeftCount(topic.resource.size - 5)
                        showMore = true
                        topic.resource.take(6)
                    }
                }
            }
            if (showMore)
                // take copies the list but not its elements, so this flag is set on the entry
                // object held in the topic's own data.
                list.last().showCount = true

            adapter.setNewData(list)
            // Tapping the count cell opens the whole topic through openSpecialTopic. Any other
            // cell opens a game or resource detail by game_id, depending on the topic kind.
            adapter.setOnItemClickListener { _, view, position ->
                val item = (adapter.data[position] as SpecialTopicItem)
                if (item.showCount)
                    topic.openSpecialTopic(mContext, "游戏单列表")
                else {
                    if (topic.isGameItem)
                        GameDetailActivity.start2(mContext, item.game_id)
                    else
                        MPResourceDetailActivity.start(mContext, item.game_id)
                }
            }
            this.adapter = adapter
        }
    }

    private fun bindGameItem(holder: BaseViewHolder, entity: InventoryAdapterEntity) {
        // A type 1 row must carry a non-null game, since the !! throws otherwise.
        val game = entity.game!!
        // Registers the more button as a child-click view, so taps on it reach onItemChildClick
        // instead of onItemClick.
        holder.addOnClickListener(R.id.iv_more)
        val tvTitle =  holder.getView<TextView>(R.id.tv_title)
        // When isJingXuan is set, the title gets an inline tag image before the text. Otherwise it
        // shows as plain text.
        if (game.isJingXuan) {
            tvTitle.text = SpanUtils.with("a")
                        .appendImage(R.drawable.ic_inventory_tag_jx)
                        .append(" ${game.title}")
                        .create()
        } else {
            tvTitle.text = game.title
        }
        ImageLoader.loadRoundedImage(holder.getView<ImageView>(R.id.iv_cover), game.thumb, R.drawable.placeholder_game_icon, 8f,
            0f, R.color.transparent, false, ImageOptions.CornerType.ALL)
        with(holder.getView<RecyclerView>(R.id.rv_list)) {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(mContext, 3)
            if (itemDecorationCount <= 0)
                addItemDecoration(SpacesItemDecoration(12, 8, false))

            val adapter = InventoryGameAdapter()
            var showMore = false
            // Uses the same six-cell rule as topic rows, and alGameListData must be non-null. For
            // example, exactly 6 games keep all six elements with leftCount 1, and the sixth cell
            // turns into the count cell.
            val list = if (game.alGameListData?.size!! >= 6) {
                adapter.setLeftCount(game.alGameListData.size - 5)
                showMore = true
                game.alGameListData.take(6)
            } else {
                game.alGameListData
            }
            if (showMore)
                list.last().showCount = true

            adapter.setNewData(list)
            // Each bind replaces the inner adapter, so this listener always captures the game of
            // the current row.
            adapter.setOnItemClickListener { _, view, position ->
                val data = (adapter.data[position] as AlGameData)
                // The count cell opens the inventory detail with the inventory's id; other cells open
                // the game's detail by target_id.
                if (data.showCount) {
                    val intent = Intent(mContext, InventoryDetailActivity::class.java)
                    intent.putExtra("key_id", game.id)
                    mContext.startActivity(intent)
                } else
                    GameDetailActivity.start2(mContext, data.target_id)
            }
            this.adapter = adapter
        }
    }

    /**
     * The branch is chosen by entity.type, not by the view type used in convert. Type 1 opens the
     * inventory detail with the list id under key_id, and a null game passes a null extra. Type 2
     * tries resource topics first, then up topics, and falls back to the plain topic screen. The
     * first two screens get an empty string for a null title. Any other type does nothing.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = data[position]

        when (entity.type) {
            1 -> {
                val intent = Intent(mContext, InventoryDetailActivity::class.java)
                intent.putExtra("key_id", entity.game?.id)
                mContext.startActivity(intent)
            }
            2 ->
                entity.topic?.run {
                    when {
                        isResourceTopic -> {
                            MPResourceTopicDetailActivity.start(mContext, special_id,
                                background_color, "我收藏的专题", title ?: "")
                        }
                        isUpTopic -> {
                            UpTopicDetailActivity.start(mContext, special_id, background_color, source = "我收藏的专题", title = title ?: "")
                        }
                        else -> {
                            TopicDetailActivity.start(mContext, special_id, background_color, source = "我收藏的专题", title = title)
                        }
                    }
                }
        }
    }


    /**
     * iv_more is registered only in bindGameItem, so in practice only type 1 rows reach
     * showMoreMenu. Any other type is ignored here.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id) {
            R.id.iv_more -> {
                val entity = data[position]
                when(entity.type) {
                    1 -> {
                        val game = entity.game!!
                        showMoreMenu(position, game)
                    }
                }
            }
        }
    }

    /**
     * Casts mContext to Activity, so the adapter must be used inside an Activity. The owner sees
     * delete and modify but no report, and everyone else sees report only. Share, delete and
     * modify dismiss the menu before acting. The row position i is passed on to the confirm
     * dialogs.
     */
    private fun showMoreMenu(i: Int, game: InventoryGameEntity) {
        BottomDialog.Builder(mContext as Activity)
            .withLayoutId(R.layout.dialog_user_home_inventory_more)
            .withWidthRatio(1f)
            .withTheme(R.style.dialog_in_bottom)
            .withInflated(object : BottomDialog.OnInflateListener {
                override fun inflate(dialog: DialogInterface, view: View) {
                    val tvModify = view.findViewById<TextView>(R.id.tv_modify)
                    val tvShare = view.findViewById<TextView>(R.id.tv_share)
                    val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
                    val tvReport = view.findViewById<TextView>(R.id.tv_report)
                    val tvInvisible = view.findViewById<TextView>(R.id.tv_invisible)
                    val tvOperatorDelete = view.findViewById<TextView>(R.id.tv_operator_delete)

                    if (game.isMine) {
                        tvDelete.visible()
                        tvModify.visible()
                        tvReport.gone()
                    } else {
                        tvDelete.gone()
                        tvModify.gone()
                        tvReport.visible()
                    }

                    // The == true checks treat a missing init config or a null flag as false, so
                    // these two entries stay hidden unless the config grants them.
                    tvOperatorDelete.visibleOrGone(AppConfig.getInitConfig()?.canOperatorDelete == true)
                    tvInvisible.visibleOrGone(AppConfig.getInitConfig()?.canInspectorSetInvisible == true)

                    tvOperatorDelete.setOnClickListener { showOperatorDeleteDialog(i, game) }
                    tvInvisible.setOnClickListener { showSetInvisibleDialog(i, game) }

                    tvReport.setOnClickListener {
                        GameQuOrCmtReportActivity.start(activity, inventory = game)
                    }

                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
                    tvShare.setOnClickListener {
                        dialog.dismiss()
                        shareGame(game)
                    }
                    tvDelete.setOnClickListener {
                        dialog.dismiss()
                        showDeleteDialog(i, game)
                    }
                    tvModify.setOnClickListener {
                        dialog.dismiss()
                        // Modify opens the create screen with the list's id under key_id.
                        val intent = Intent(activity, CreateInventoryActivity::class.java)
                        intent.putExtra("key_id", game.id)
                        activity.startActivity(intent)
                    }
                }
            })
            .withGravity(Gravity.BOTTOM)
            .show()

    }

    /**
     * Confirming calls deleteGame. The operator dialog below calls it too, and deleteGame picks
     * the endpoint by ownership.
     */
    private fun showDeleteDialog(position: Int, entity: InventoryGameEntity) {
        DialogUtils.showDialog(
            activity,
            content = "删除《${entity.title}》后将无法找回。",
            title = "是否删除？",
            onConfirm = { deleteGame(position, entity) }
        )
    }

    private fun showOperatorDeleteDialog(position: Int, entity: InventoryGameEntity) {
        DialogUtils.showDialog(
            activity,
            content = "删除后，系统会向用户发送违规提醒。\n可在后台“游戏单管理列表”中恢复。",
            title = "确认删除这个游戏单吗？",
            onConfirm = { deleteGame(position, entity) }
        )
    }

    /**
     * Confirming calls setInvisible, which hides the list on the server and then drops the row.
     */
    private fun showSetInvisibleDialog(position: Int, entity: InventoryGameEntity) {
        DialogUtils.showDialog(
            activity,
            content = "将此游戏单设为不可见后，内容将不再公开展示，并移交给运营人员确认审核。",
            title = "确认将此游戏单设为不可见吗？",
            onConfirm = { setInvisible(position, entity) }
        )
    }

    /**
     * Deletes the user's own inventory, or deletes someone else's inventory as operator,
     * then removes it from the list.
     */
    private fun deleteGame(position: Int, entity: InventoryGameEntity) {
        // The row is removed only after the request succeeds. The row is looked up again by its
        // entity, since earlier rows may have been removed after the menu opened.
        activity.launch<Any> {
            onSuccess {
                val index = data.indexOfFirst { it.game === entity }
                if (index >= 0) remove(index)
                // When the last row is gone, the host activity switches to its empty view.
                if (data.isEmpty()) {
                    activity.showEmptyView()
                }
            }
            api {
                // The endpoint is chosen by isMine, not by which menu entry was tapped. So an
                // operator deleting their own list still goes through deleteInventory.
                if (entity.isMine)
                    ApiManager.getInstanceLazy().userService
                        .deleteInventory(entity.id)
                else
                    ApiManager.getInstanceLazy().userService
                        .operatorDeleteInventory(entity.id)
            }
        }
    }

    /**
     * Marks the inventory as invisible, then removes it from the list.
     */
    private fun setInvisible(position: Int, entity: InventoryGameEntity) {
        // Handles success the same way as deleteGame. The row is found by identity and removed
        // only if still present, and the empty view shows once no rows remain.
        activity.launch<Any> {
            onSuccess {
                val index = data.indexOfFirst { it.game === entity }
                if (index >= 0) remove(index)
                if (data.isEmpty())
                    activity.showEmptyView()
            }
            api {
                ApiManager.getInstanceLazy().userService
                    .setInventoryInvisible(entity.id)
            }
        }
    }

    /**
     * Shares the list's url, thumb, title and description through the share dialog. Only a
     * completed share shows a toast. Cancel and error are only logged, and start is ignored.
     */
    private fun shareGame(entity: InventoryGameEntity) {
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        val shareInfo = ShareInfo()
        shareInfo.url = entity.share_url
        shareInfo.thumb = entity.thumb
        shareInfo.title = entity.title
        shareInfo.description = entity.description
        UmengHelper.showShareDialog(supportFragmentManager, shareInfo, false, object : UMShareListener {
            override fun onCancel(share_media: SHARE_MEDIA) {
                LogUtils.d("showShareDialog", "onCancel")
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                LogUtils.d("showShareDialog", "onError")
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                activity.showToast("分享成功")
                LogUtils.d("showShareDialog", "onResult")
            }

            override fun onStart(share_media: SHARE_MEDIA) {
            }
        })
    }

    /**
     * The cast runs on every access, so a context that isn't a BaseActivity throws
     * ClassCastException at the first menu action, dialog or share.
     */
    private val activity: BaseActivity
        get () = (mContext as BaseActivity)

}
