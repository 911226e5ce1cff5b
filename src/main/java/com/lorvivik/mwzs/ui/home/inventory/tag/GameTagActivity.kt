/*
 * Lets the user pick game tags from categories fetched over the network, then posts the choice as
 * an event. The starting selection arrives as a serialized array in the intent and fills mineTags,
 * whose ids are mirrored in mineTagIds. initView builds the draggable selected-tags grid; initData
 * fetches the categories, and bindCategories wires the category indicator and the all-tags grid.
 * Every add or remove updates mineTagIds, the selected adapter and the header, then calls
 * refreshAllTags so the grid for the current category hides the chosen tags.
 */
package com.lorvivik.mwzs.ui.home.inventory.tag

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.lorvivik.mwzs.utils.ViewUtils
import java.io.Serializable
import kotlinx.android.synthetic.main.acitivity_inventory_game_tag.*

class GameTagActivity : BaseMVPActivity<GameTagContract.Presenter>(), GameTagContract.View2 {

    override val contentLayoutEnabled: Boolean = true

    // Null until the category request succeeds, so refreshAllTags finds no list before then.
    private var tagCategories: List<TagCateEntity>? = null
    private var tagNames: List<String>? = null
    // Index into tagNames of the category shown in the grid, set by the indicator callback; 0
    // picks the first category.
    private var selectedIndex = 0
    private val mineTags: List<TagEntity> by lazy {
        // A missing extra, or one that is not a TagEntity array, makes the safe cast return null
        // and yields an empty mutable list.
        val tags = intent.getSerializableExtra(EXTRA_MINE_TAG) as? Array<TagEntity>
        tags?.toMutableList() ?: mutableListOf()
    }
    // Internal so AllTagAdapter can read it; both click handlers keep it in step with the selected
    // adapter, and refreshAllTags filters on it.
    internal val mineTagIds: HashSet<String> by lazy {
        HashSet<String>().apply { mineTags.forEach { add(it.tag_id) } }
    }
    private val mMineTagAdapter by lazy { MineTagAdapter() }
    private val mAllTagAdapter by lazy { AllTagAdapter(this) }

    override fun initView() {
        setTitle("选择游戏标签")
        tv_edit.setOnClickListener { finishWithResult() }
        rv_mine_tag.layoutManager = GridLayoutManager(this, 4)
        ViewUtils.disableRecyclerChangeAnimations(rv_mine_tag)
        rv_mine_tag.addItemDecoration(CommonItemDecoration(10, 7, 10))
        rv_mine_tag.adapter = mMineTagAdapter
        mMineTagAdapter.setNewData(mineTags)
        // Handles the child click that MineTagAdapter registers. The id is removed before the row
        // because removeAt drops the entry whose tag_id is still needed.
        mMineTagAdapter.setOnItemChildClickListener { _, _, position ->
            mineTagIds.remove(mMineTagAdapter.data[position].tag_id)
            mMineTagAdapter.data.removeAt(position)
            mMineTagAdapter.notifyDataSetChanged()
            if (mMineTagAdapter.data.isEmpty()) tv_tips.visibility = View.VISIBLE
            tv_mine_tag_size.text = " (${mMineTagAdapter.data.size}个)"
            tv_drag_tips.visibility = if (mMineTagAdapter.data.isEmpty()) View.INVISIBLE else View.VISIBLE
            // Brings the removed tag back into the grid if it belongs to the current category.
            refreshAllTags()
        }

        // The initial visibility of the tip, the selected-tags frame and the drag hint depends on
        // whether the intent carried any tags.
        if (mMineTagAdapter.data.isNotEmpty()) {
            tv_tips.visibility = View.GONE
            fl_mine_tag.visibility = View.VISIBLE
            tv_drag_tips.visibility = View.VISIBLE
        } else {
            tv_tips.visibility = View.VISIBLE
            fl_mine_tag.visibility = View.INVISIBLE
            tv_drag_tips.visibility = View.INVISIBLE
        }
        // The ItemTouchHelper is driven by the adapter's drag callback so selected tags can be
        // reordered; enableDragItem names the handle view and passes true for long-press drag.
        val helper = ItemDragAndSwipeCallback(mMineTagAdapter)
        val touchHelper = ItemTouchHelper(helper)
        touchHelper.attachToRecyclerView(rv_mine_tag);

        // open drag
        mMineTagAdapter.enableDragItem(touchHelper, 2131298717, true)
        mMineTagAdapter.notifyDataSetChanged()
        mAllTagAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        loadCategories()
    }

    override fun createPresenter(): GameTagPresenter = GameTagPresenter()

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun getLayoutId(): Int = R.layout.acitivity_inventory_game_tag

    private fun loadCategories() {
        // The subscription is handed to the presenter's addDisposable. A failure shows the empty
        // state; a success shows the content and binds the categories.
        mPresenter.addDisposable(
            ApiManager.getInstance()
                .userService
                .getMainCate()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<MainCateEntity>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showEmptyView()
                    }

                    override fun onData(data: MainCateEntity) {
                        showContentView()
                        bindCategories(data)
                    }
                })
        )

    }

    private fun bindCategories(data: MainCateEntity) {
        tagCategories = data.list
        // Rebinds the selected grid from mineTags and sets the header count, which initView leaves
        // unset.
        mMineTagAdapter.setNewData(mineTags)

        if (mMineTagAdapter.data.isNotEmpty()) {
            tv_tips.visibility = View.GONE
            fl_mine_tag.visibility = View.VISIBLE
        } else {
            fl_mine_tag.visibility = View.GONE
            tv_tips.visibility = View.VISIBLE
        }
        tv_mine_tag_size.text = " (${mMineTagAdapter.data.size}个)"

        // Grid setup runs here, once per successful load, so the all-tags grid has no layout
        // manager until the categories arrive.
        rv_all_tag.layoutManager = GridLayoutManager(mContext, 4)
        ViewUtils.disableRecyclerChangeAnimations(rv_all_tag)
        rv_all_tag.addItemDecoration(CommonItemDecoration(10, 7, 10))
        rv_all_tag.adapter = mAllTagAdapter.apply {
            setOnItemClickListener { _, _, position ->
                if (mineTags.size >= 3) {
                    "最多只能选三个标签~".showToast()
                    return@setOnItemClickListener
                }
                val tag = mAllTagAdapter.data[position]
                if (mMineTagAdapter.data.contains(tag)) return@setOnItemClickListener
                // Example: with one tag selected, picking another adds its id and its row, the
                // header reads (2个), and refreshAllTags drops it from the grid.
                mineTagIds.add(tag.tag_id)
                mMineTagAdapter.data.add(tag)
                mMineTagAdapter.notifyDataSetChanged()
                tv_tips.visibility = View.GONE
                fl_mine_tag.visibility = View.VISIBLE
                tv_mine_tag_size.text = " (${mMineTagAdapter.data.size}个)"
                tv_drag_tips.visibility = View.VISIBLE
                refreshAllTags()
            }
        }
        // Indicator titles come from the category names; a click stores its index and refreshes
        // the grid.
        tagNames = tagCategories?.map { it.type_name }
        MagicIndicatorHelper.setupClickableIndicator(this, indicator, tagNames) {
            selectedIndex = it
            refreshAllTags()
        }
        refreshAllTags()
    }

    private fun refreshAllTags() {
        // Finds the category whose type_name equals the selected name, falling back to 玩法 only
        // when tagNames is null. For example, with names [A, B] and selectedIndex 1, the grid
        // shows B's tags minus every id in mineTagIds.
        val list = tagCategories?.find { it.type_name == (tagNames?.get(selectedIndex) ?: "玩法") }?.list
        val filterList = list?.filter { !mineTagIds.contains(it.tag_id) }
        mAllTagAdapter.setNewData(filterList)
    }

    // Leaves without posting the selection; only finishWithResult posts it.
    override fun handleBackPress() {
        onBackPressed()
    }

    // Posts mineTags under EVENT_INVENTORY_ADD_TAG_FINISH before finishing; reached from tv_edit.
    private fun finishWithResult() {
        EventBusUtils.postEvent(Event(Event.EVENT_INVENTORY_ADD_TAG_FINISH, mineTags))
        finish()
    }

    companion object {
        private const val TAG = "TagManagerActivity"
        private const val EXTRA_MINE_TAG = "key_mine_tag"
        /**
         * A null list puts no extra, so the screen opens with nothing selected; a non-null list
         * travels as a serializable array.
         */
        fun start(context: Context, list: List<TagEntity>? = null) {
            val intent = Intent(context, GameTagActivity::class.java)
            list?.let { intent.putExtra(EXTRA_MINE_TAG, it.toTypedArray() as Serializable) }
            context.startActivity(intent)
        }
    }
}
