/*
 * Shows the games chosen for an inventory as a reorderable list. Each row can be deleted, moved to
 * the top or dragged, and the list is posted over the event bus on finish or when the user picks
 * save in the back dialog. The list starts from a serialized array in the intent and is handed to
 * the adapter. It later grows or shrinks as add-game events arrive, and the count label is
 * refreshed after deletes and after those events.
 */
package com.lorvivik.mwzs.ui.home.inventory.select

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_selected_game_list.*
import kotlinx.android.synthetic.main.layout_inventory_selected_game_empty.view.*

/**
 * 已选游戏列表界面
 *
 */
class SelectedGameListActivity : BaseActivity() {

    private val immersive = true

    // The intent must hold an array of SelectedGameEntity under key_game_list, because the
    // unchecked cast runs on first access, which happens in initView.
    val gameList: List<SelectedGameEntity> by lazy { (intent.getSerializableExtra("key_game_list") as Array<SelectedGameEntity>).toMutableList() }

    lateinit var mAdapter: SelectedGameListAdapter


    private fun onAddGameClick(view :View) {
        openSelectGame()
    }

    private fun openSelectGame() {
        Intent(this, SelectGameActivity::class.java).apply {
            // The picker receives the ids of gameList joined by commas, so ids 5 and 9 are sent as
            // "5,9".
            putExtra("ids", gameList.joinToString(",") {
                it.id
            })
        }.also { startActivity(it) }
    }

    private fun updateCount(count: Int) {
        // A count of 3 shows as 3款.
        tv_game_count.text = "${count}款"
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<Any?, *>, view:View , position :Int) {
        when (view.id) {
            R.id.iv_delete -> {
                // Deleting changes the size, so the label is refreshed; moving to the top keeps
                // the size and skips the refresh.
                mAdapter.remove(position)
                updateCount(mAdapter.data.size)
            }
            R.id.iv_set_top -> {
                // Moving to the top removes the row and inserts a copy at index 0, so position 2
                // of [a, b, c] gives [c, a, b].
                val item = mAdapter.data[position]
                val entity = item.copy()
                adapter.remove(position)
                adapter.addData(0, entity)
            }
        }
    }

    private fun onBackClick(view: View) {
        // With nothing selected, the screen closes without posting anything; otherwise the user
        // chooses between posting the list and dropping the changes.
        if (mAdapter.data.isEmpty()) {
            finish()
        } else {
            DialogUtils.showConfirmDialog(this, false, "是否保存此次更改的内容？", "保存", "不保存",
                negClickListener = {
                    ActionTracker.trackCreateInventoryAction(mActivity,"在已选游戏列表点返回时点不保存")
                    finish()
                },
                posClickListener = {
                    ActionTracker.trackCreateInventoryAction(mActivity,"在已选游戏列表点返回时点保存")
                    publishAndFinish()
                }).show()
        }
    }

    private fun onEmptyViewClick(view: View) {
        openSelectGame()
    }

    private fun publishAndFinish() {
        // The payload is the adapter's current data, which carries the stars and reasons that the
        // rows wrote into each entity.
        EventBusUtils.postEvent(Event(Event.EVENT_INVENTORY_ADD_GAME_FINISH, mAdapter.data))
        finish()
    }

    private fun onReleaseClick(view: View) {
        ActionTracker.trackCreateInventoryAction(mActivity,"在已选游戏列表点击完成")
        publishAndFinish()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        iv_back.setOnClickListener  {  onBackClick(it)   }

        tv_release.setOnClickListener { onReleaseClick(it) }

        tv_add_game.setOnClickListener { onAddGameClick(it) }

        // An empty starting list sends the user straight to the picker, and the rest of setup
        // still runs so the list and the empty view are ready on return.
        if (gameList.isEmpty()) openSelectGame()

        updateCount(gameList.size)

        rv.setHasFixedSize(true)
        rv.setVerticalLayoutManager()
        rv.addItemDecoration(SpacesItemDecoration(0, 1))

        mAdapter = SelectedGameListAdapter(gameList)

        val emptyView = layoutInflater.inflate(R.layout.layout_inventory_selected_game_empty, null).apply {
            tv_add.setOnClickListener { onEmptyViewClick(it) }
        }
        // The empty view is shown while the adapter data is empty, and its button also opens the
        // picker.
        mAdapter.setEmptyView(emptyView)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rv)
        // Dragging starts from the row's rootView, and true lets a long press start it; the
        // callback lets ItemTouchHelper move items inside the adapter.
        mAdapter.enableDragItem(itemTouchHelper, R.id.rootView, true)
        // No drag event needs handling here, so a listener with empty methods is set.
        mAdapter.setOnItemDragListener(NoOpDragListener)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        rv.adapter = mAdapter
    }

    companion object {
        const val TAG: String = "SelectedGameListActivity"
    }

    private object NoOpDragListener :OnItemDragListener {
        override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {    }

        override fun onItemDragMoving(
            holder: RecyclerView.ViewHolder?,
            pos   : Int,
            targetHolder: RecyclerView.ViewHolder?,
            targetPos   : Int
        ) {   }

        override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {  }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_selected_game_list
    }

    override val eventBusEnabled = true

    override fun isImmersive(): Boolean {
        return immersive
    }

    override fun onBackPressed() {
        // System back goes through the same click as the back icon, so the save dialog also
        // appears here.
        iv_back.callOnClick()
    }

    override fun onEventBus(event: Event<Any>) {
        super.onEventBus(event)
        if (event.isInventoryAddGame) {
            val gameEntity = event.eventData as SelectedGameEntity
            // The event toggles by id: a game already in the list is removed and any other game is
            // appended. From ids [a, b], an event for b leaves [a] with count 1, and an event for
            // c gives [a, b, c] with count 3. If ids repeat, the last matching index is removed.
            var removedIndex = -1
            mAdapter.data.forEachIndexed { index, selectedGameEntity ->
                if (gameEntity.id == selectedGameEntity.id) {
                    removedIndex = index
                }
            }
            if (removedIndex != -1) {
                mAdapter.remove(removedIndex)
            } else {
                mAdapter.addData(gameEntity)
            }
            updateCount(mAdapter.data.size)
        }
    }
}
