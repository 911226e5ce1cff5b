/*
 * Lets the user build a personal tag list by moving tags between a per-category grid of all tags
 * and a reorderable grid of their own. loadCategories fetches the categories, then
 * onCategoryLoaded fills both grids and wires the category indicator. refreshAllTags rebuilds the
 * lower grid from the chosen category, minus every id in selectedTagIds. The edit button toggles
 * isEditing, which both adapters read through the companion accessors, so each change to it or to
 * selectedTagIds is followed by a rebind or refresh. Logged-in saves go to the presenter; guest
 * saves cache and broadcast the list in saveTags, the same steps onTagsSaved performs.
 */
package com.lorvivik.mwzs.ui.cate.manager

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.isUserLogin as isLoggedIn
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.CommonItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.TabLayoutUtils as MagicIndicatorHelper
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import kotlinx.android.synthetic.main.acitivity_tag_manager.*

class TagManagerActivity : BaseMVPActivity<CateTagContract.Presenter>(), CateTagContract.View2 {
    private val tagEnabled = true


    // Filled once from mineTags on first read, so it must not be read before onCategoryLoaded
    // assigns mineTags. After that it is kept in step by hand with each add to or removal from the
    // mine grid.
    private val selectedTagIds: HashSet<String> by lazy {
        HashSet<String>().apply {
            mineTags?.forEach { this.add(it.tag_id) }
        }
    }

    // Holds the categories from the last load; refreshAllTags searches them by type_name.
    private var tagCates: List<TagCateEntity>? = null


    private val mineTagAdapter: MineTagAdapter by lazy { MineTagAdapter(this) }

    private val allTagAdapter: AllTagAdapter by lazy { AllTagAdapter(this) }

    // Both adapters read this when binding, so their rows change style only after a notify.
    private var isEditing = false
    // Kept so the previous helper can be detached before a new one is attached in the next edit
    // session.
    private var mineTagTouchHelper: ItemTouchHelper? = null
    private var typeNames: List<String>? = null
    // Index into typeNames, set by the indicator's click callback.
    private var selectedTypeIndex = 0
    private var mineTags: List<TagEntity>? = null

    override fun createPresenter(): CateTagContract.Presenter = CateTagPresenter()

    override val contentLayoutEnabled = tagEnabled

    /**
     * 保存成功
     */
    override fun onTagsSaved(showResultDialog: Boolean) {
        // Runs the same local steps as saveTags: leave edit mode, restyle, snapshot the mine grid,
        // cache it and post UPDATE_MAIN_MY_TAGS_EVENT. The flag decides whether the screen then
        // closes.
        showToast("保存成功")
        // Flipped before resetEditState so the adapters rebind in the non-edit style.
        isEditing = !isEditing

        resetEditState()

        // Copies the adapter's list so the cached and posted list does not follow later edits of
        // the grid.
        val tempList: ArrayList<TagEntity> = arrayListOf()
        tempList.addAll(mineTagAdapter.data)

        CacheStore.saveMyTagList(tempList)
        EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, tempList))

        if (showResultDialog) {
            finish()
        }
    }

    companion object {

        private const val TAG = "TagManagerActivity"

        private const val MINE_TAG_KEY = "key_mine_tag"


        fun start(context: Context, mineTag: List<TagEntity>? = null) {
            val intent = Intent(context, TagManagerActivity::class.java)
            // Wraps the optional list in an ArrayList so it can be put as an intent extra; with
            // null, no extra is added.
            mineTag?.also { intent.putExtra(MINE_TAG_KEY, ArrayList(it)) }
            context.startActivity(intent)
        }

        /**
         * Lets the adapters read private state of the activity they were built with.
         */
        fun isEditingOf(activity: TagManagerActivity) = activity.isEditing

        fun selectedTagIdsOf(activity: TagManagerActivity) = activity.selectedTagIds
    }

    override fun initView() {
        setTitleText("管理我的标签")
        tv_edit.setOnClickListener {
            // The first press enters edit mode; a press while editing saves instead.
            if (!isEditing) {
                isEditing = !isEditing

                tv_edit.text = "完成"
                tv_tips.text = "点击加号添加我的标签"

                // With tags present, the grid and drag hint show. With none, the tip shows and the
                // grid is made INVISIBLE, so it still keeps its space.
                if (!mineTagAdapter.data.isNullOrEmpty()) {
                    tv_tips.visibility = View.GONE
                    fl_mine_tag.visibility = View.VISIBLE
                    tv_drag_tips.visibility = View.VISIBLE
                } else {
                    tv_tips.visibility = View.VISIBLE
                    fl_mine_tag.visibility = View.INVISIBLE
                    tv_drag_tips.visibility = View.INVISIBLE
                }
                tv_edit.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

                val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mineTagAdapter)
                // Detaching the old helper first keeps helpers from stacking on rv_mine_tag after
                // repeated edit sessions.
                mineTagTouchHelper?.attachToRecyclerView(null)
                val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                mineTagTouchHelper = itemTouchHelper
                itemTouchHelper.attachToRecyclerView(rv_mine_tag)
                // Dragging is tied to the tag text view, with the last argument enabling drag on
                // long press.
                mineTagAdapter.enableDragItem(itemTouchHelper, R.id.tv_tag, true)

                // Both grids rebind so delete icons appear and the all-tags rows pick up the edit
                // style.
                mineTagAdapter.notifyDataSetChanged()

                allTagAdapter.notifyDataSetChanged()
            } else {
                // Logged-in users save through the presenter; otherwise the list is only saved
                // locally.
                if (UserManager.instance.isLogin())
                    saveTagsToServer(false)
                else
                    saveTags(false)
            }
        }

        rv_mine_tag.layoutManager = GridLayoutManager(this, 4)
        ViewUtils.disableRecyclerChangeAnimations(rv_mine_tag)
        rv_mine_tag.addItemDecoration(CommonItemDecoration(10, 7, 10))
        rv_mine_tag.adapter = mineTagAdapter
        mineTagAdapter.setOnItemChildClickListener { _, _, position ->
            if (isEditing) {
                // The id is removed before the item, so position still points at it. Example: the
                // mine grid holds ids 3 and 7, and tapping position 0 frees id 3, leaves one tag,
                // shows " (1个)", and refreshAllTags puts tag 3 back into the lower grid.
                selectedTagIds.remove(mineTagAdapter.data[position].tag_id)
                mineTagAdapter.data.removeAt(position)
                mineTagAdapter.notifyDataSetChanged()
                if (mineTagAdapter.data.isNullOrEmpty()) {
                    tv_tips.visibility = View.VISIBLE
                }
                tv_mine_tag_size.text = " (${mineTagAdapter.data.size}个)"
                tv_drag_tips.visibility = if (mineTagAdapter.data.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

                refreshAllTags()
            }else {
                // Outside edit mode, tapping a tag opens the game list filtered by its id, titled
                // with its name.
                FrgContainerTitleActivity.launcher.startWithBundle(mActivity,
                        TagGameFilterListFragment::class.java.name,
                        mineTagAdapter.data[position].tag_name,
                        TagGameFilterListFragment.createArguments(mineTagAdapter.data[position].tag_id))
            }
        }
    }

    /**
     * 请求数据
     */
    override fun initData() {
        super.initData()
        loadCategories()
    }

    override fun getStateView(): SimpleMultiStateView? = stateView

    override fun onBackPressed() {
        // While editing, back opens a dialog that cannot be dismissed without a choice. Keep saves
        // and then closes; the other choice closes with the edits unsaved.
        if (isEditing) {
            ConfirmDialog.DialogFactory.newBuilder(this)
                    .withCancelable(false)
                    .withMessage("是否保留此次编辑记录?")
                    .withOkText("保留")
                    .withCancelText("不保留")
                    .withOkClickListener {
                        if (UserManager.instance.isLogin())
                            saveTagsToServer(true)
                        else
                            saveTags(true)
                    }
                    .withCancelClickListener {
                        finish()
                    }
                    .show()
        } else
            super.onBackPressed()
    }

    override fun getLayoutId() = R.layout.acitivity_tag_manager

    private fun refreshAllTags() {
        // Picks the category named at selectedTypeIndex, using a fixed name if typeNames is null,
        // and drops tags whose id is selected. Example: names [A, B], index 1, B holds ids 1, 2
        // and 3, and {2} is selected, so the grid shows 1 and 3. With no matching category the
        // list is null.
        val tempList = tagCates?.find { it.type_name == (typeNames?.get(selectedTypeIndex) ?: "玩法") }?.list?.filter { !selectedTagIds.contains(it.tag_id) }
        val dataList: ArrayList<TagEntity>? = if (tempList == null) {
            null
        } else {
            tempList as ArrayList<TagEntity>?
        }

        allTagAdapter.setNewData(dataList)
    }

    /**
     * 分类Tag数据
     */
    private fun onCategoryLoaded(cate: MainCateEntity) {
        // Logged-in users get the server's my_tag; guests get the cached list.
        mineTags = if (isLoggedIn()) cate.my_tag else CacheStore.getMyTagList()
        tagCates = cate.list
        mineTagAdapter.setNewData(mineTags)
        // Unlike entering edit mode, an empty list here hides the grid with GONE.
        if (!mineTagAdapter.data.isNullOrEmpty()) {
            tv_tips.visibility = View.GONE
            fl_mine_tag.visibility = View.VISIBLE
        } else {
            fl_mine_tag.visibility = View.GONE
            tv_tips.visibility = View.VISIBLE
        }
        tv_mine_tag_size.text = " (${mineTagAdapter.data.size}个)"

        rv_all_tag.layoutManager = GridLayoutManager(mActivity, 4)
        ViewUtils.disableRecyclerChangeAnimations(rv_all_tag)
        rv_all_tag.addItemDecoration(CommonItemDecoration(10, 7, 10))
        rv_all_tag.adapter = allTagAdapter
        allTagAdapter.setOnItemClickListener { _, _, position ->
            if (!isEditing) {
                FrgContainerTitleActivity.launcher.startWithBundle(mActivity,
                        TagGameFilterListFragment::class.java.name,
                        allTagAdapter.data[position].tag_name,
                        TagGameFilterListFragment.createArguments(allTagAdapter.data[position].tag_id))
            } else {
                // Skips an entry the mine grid already holds. On add, the id joins selectedTagIds
                // and refreshAllTags removes the tag from this grid.
                if (!mineTagAdapter.data.contains(allTagAdapter.data[position])) {
                    selectedTagIds.add(allTagAdapter.data[position].tag_id)
                    mineTagAdapter.data.add(allTagAdapter.data[position])
                    mineTagAdapter.notifyDataSetChanged()
                    tv_tips.visibility = View.GONE
                    fl_mine_tag.visibility = View.VISIBLE
                    tv_mine_tag_size.text = " (${mineTagAdapter.data.size}个)"
                    tv_drag_tips.visibility = View.VISIBLE
                    refreshAllTags()
                }
            }
        }

        // Names keep category order, so an indicator position is also an index into typeNames.
        typeNames = tagCates?.map { it.type_name }
        MagicIndicatorHelper.setupClickableIndicator(this, indicator, typeNames) { position ->
            selectedTypeIndex = position
            refreshAllTags()
        }
        // Initial fill uses selectedTypeIndex, which starts at 0.
        refreshAllTags()
    }

    /**
     * save
     */
    private fun saveTags(finishWhenSave: Boolean) {
        // Flipped, not set: both callers here reach this only while isEditing is true, so it
        // always leaves edit mode before resetEditState restyles.
        isEditing = !isEditing
        resetEditState()

        val tempList: ArrayList<TagEntity> = arrayListOf()
        tempList.addAll(mineTagAdapter.data)

        // Guest saves only cache locally and post the event; no request is made.
        CacheStore.saveMyTagList(tempList)
        EventBusUtils.postEvent(Event(Event.UPDATE_MAIN_MY_TAGS_EVENT, tempList))

        showToast("保存成功")


        if (finishWhenSave) {
            finish()
        }
    }

    // Restores the non-edit labels and icon and hides the drag hint. Shows either the tip or the
    // grid depending on whether any tags remain, then turns dragging off and rebinds both grids so
    // the edit icons disappear.
    private fun resetEditState() {
        tv_edit.text = "编辑"
        tv_tips.text = "点击编辑添加感兴趣的标签"
        tv_edit.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_tag_edit), null, null, null)
        tv_drag_tips.visibility = View.INVISIBLE

        if (!mineTagAdapter.data.isNullOrEmpty()) {
            tv_tips.visibility = View.GONE
            fl_mine_tag.visibility = View.VISIBLE
        } else {
            tv_tips.visibility = View.VISIBLE
            fl_mine_tag.visibility = View.GONE
        }

        mineTagAdapter.disableDragItem()
        mineTagAdapter.notifyDataSetChanged()
        allTagAdapter.notifyDataSetChanged()
    }

    /**
     * saveToServer
     */
    private fun saveTagsToServer(finishWhenSave: Boolean) {
        // Builds a comma-joined id string: ids 3 and 7 give "3,7," and the trailing comma is cut,
        // giving "3,7". An empty list sends "0".
        val tagSize = StringBuilder()

        mineTagAdapter.data.forEach {
            tagSize.append("${it.tag_id},")
        }

        // finishWhenSave is passed through to the presenter along with the ids.
        presenter.setTagIds2(if (tagSize.isNotEmpty()) tagSize.substring(0, tagSize.length - 1).toString() else "0", finishWhenSave)
    }

    private fun loadCategories() {
        // The subscription is added to mCompositeDisposable; the response arrives through
        // DataObserver's onData or onError.
        mCompositeDisposable.add(
            ApiManager.getInstance().userService.getTagCategory()
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<MainCateEntity>() {
                    override fun onData(data: MainCateEntity) {
                        // The content view is shown before the grids are filled.
                        showContentView()
                        onCategoryLoaded(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On failure, only the empty view is shown; the grids and indicator are
                        // never set up.
                        showEmptyView()
                    }
                })
        )
    }
}
