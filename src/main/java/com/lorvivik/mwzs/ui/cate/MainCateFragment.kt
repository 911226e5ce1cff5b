/*
 * Shows a two-pane category screen where a left list of tag categories drives a right sectioned
 * list, with a sticky title over the right pane. The presenter delivers a MainCateEntity to
 * showMainCate, which puts a synthetic "my tags" category first and builds one header row plus one
 * content row per category. rightTitlePositions maps each left index to its header row, so a left
 * click scrolls the right list and a right scroll moves the left highlight back. Shared state
 * (leftPosition, rightPosition, titleHeight, rightItems) is read by both adapters and by the
 * scroll listener. Event-bus messages update the red dot and rewrite the first two right rows when
 * the user's tags change.
 */
package com.lorvivik.mwzs.ui.cate

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagCateRightEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.queue.DialogQueue as DialogManager
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPFragment
import com.lorvivik.mwzs.ui.cate.manager.TagManagerActivity
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.search.SearchActivity
import com.lorvivik.mwzs.ui.witget.SmoothLinearLayoutManager as SLLinearLayoutManager
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.tag.TagLocalStore
import com.lorvivik.mwzs.utils.image.load.ImageLoader

/**
 * Acts as the view for MainCatePresenterImpl and shows the category data that the presenter hands
 * to showMainCate.
 */
class MainCateFragment : BaseMVPFragment<MainCateContract.MainCatePresenter>(), MainCateContract.MainCateView {

    /**
     * Always true, and its only use is as the eventBusEnabled value.
     */
    private val lazyLoad = true

    override fun createPresenter(): MainCateContract.MainCatePresenter {
        return MainCatePresenterImpl()
    }

    override val eventBusEnabled: Boolean
        get() = lazyLoad

    /**
     * Starts the presenter and, as a separate request, the popup-dialog list.
     */
    override fun initData() {
        super.initData()
        presenter.start()
        loadCateData()
    }

    private fun loadCateData() {
        // Loads without a visible loading state and without an error state, so a failed request
        // leaves the category screen as it is.
        launch<List<DialogShowEntity>> {
            showLoading(false)
            showError = false
            onSuccess {
                // Each returned entry becomes one dialog option, and all of them are queued in a
                // single enqueue call through the spread operator.
                DialogManager.getInstance().enqueue(*it.map { DialogUtils.createDialogOption(baseActivity as BaseActivity, it) }.toTypedArray())
            }
            request {
                ApiClient.getInstance().getApiService().getDialogShowList(5)
            }
        }
    }

    override fun initView() {
        // INVISIBLE rather than GONE keeps the dot's layout space, so the icons beside it do not
        // shift when it toggles.
        requireView().findViewById<View>(R.id.red_point).visibility =
            if (SLApp.preference.isShowRedPoint()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        requireView().findViewById<RTextView>(R.id.tv_search).setOnClickListener {
            SearchActivity.start(baseActivity)
        }
        requireView().findViewById<ImageView>(R.id.iv_download).setOnClickListener {
            DownloadManagerActivity.start(baseActivity)
        }
        val rvLeft = requireView().findViewById<RecyclerView>(R.id.rv_left)
        rvLeft.layoutManager = LinearLayoutManager(baseActivity)
        leftAdapter.setOnItemClickListener { _, _, position ->
            rightLayoutManager.scrollToPositionWithOffset(rightTitlePositions[position], 0)
            leftPosition = position
            leftAdapter.notifyDataSetChanged()
        }
        rvLeft.adapter = leftAdapter

        val rvRight = requireView().findViewById<RecyclerView>(R.id.rv_right)
        rvRight.layoutManager = rightLayoutManager
        rvRight.adapter = rightAdapter
        rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            val layoutManager = rvRight.layoutManager as LinearLayoutManager
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Caches the sticky title's height on each scroll-state change, and it stays 0
                // until the first one.
                titleHeight = requireView().findViewById<TextView>(R.id.tv_right_title).height
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only applies when the row after the first visible one is a header, since only a
                // header can push the sticky title.
                if (rightItems.size > rightPosition + 1 && rightItems[rightPosition + 1].isHead) {
                    val view = layoutManager.findViewByPosition(rightPosition + 1)
                    if (view != null) {
                        val titleView = requireView().findViewById<TextView>(R.id.tv_right_title)
                        // While the next header's top lies within titleHeight, it pushes the
                        // title up.
                        if (view.top <= titleHeight) {
                            // Example: with titleHeight 40 and the next header's top at 25, the
                            // title moves to y = -15, so it slides out as the header rises.
                            titleView.y = (view.top - titleHeight).toFloat()
                        } else {
                            titleView.y = 0f
                        }
                    }
                }
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, which is why
                // the guard below skips negative values.
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                if (rightPosition != firstPosition) {
                    if (firstPosition >= 0) {
                        rightPosition = firstPosition

                        val view = requireView().findViewById<TextView>(R.id.tv_right_title)
                        // Resets any push offset left over from the previous section before the
                        // title text changes.
                        view.y = 0f
                        val item = rightItems[rightPosition]
                        if (item.isHead) {
                            view.text = item.headerText
                        } else {
                            val rightTag = item.rightEntity
                            // A content row at the top carries its category in rightEntity, so the
                            // title repeats that category's "name(count)" text.
                            view.text =
                                "${rightTag?.type_name}(${rightTag?.tag_num})"
                        }
                    }
                }
                // Matches only when the top row has a rightEntity with that left item's type_id,
                // and leftPosition then takes that left index.
                leftAdapter.data.forEachIndexed { index, item ->
                    if (item.type_id == rightItems[rightPosition].rightEntity?.type_id) {
                        leftPosition = index
                        leftAdapter.notifyDataSetChanged()
                    }
                }

                // A short last category may never reach the top, so reaching the end of the list
                // forces the highlight onto the last left item.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == rightItems.size - 1) {
                    leftPosition = leftAdapter.data.size - 1
                    leftAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun showMainCate(cateEntity: MainCateEntity) {
        val data = cateEntity.list
        // Logged-in users get their tags from the response, while others get locally stored tags,
        // or the defaults when nothing is stored.
        val myTags = if (UserInfoManager.getInstance().isLogin()) {
            cateEntity.my_tag
        } else {
            TagLocalStore.getLocalMyTags() ?: TagLocalStore.getDefaultMyTags()
        }
        myTags.forEach { it.isMine = true }
        // 末尾占位项，点击进入标签管理
        myTags.add(myTags.size, TagEntity("mine_last_tag_id", "", isLast = true))
        // Built here rather than taken from the response, and its tag_num counts the trailing
        // placeholder at this point.
        val mine = TagCateEntity(
            type_id = "type_mine_id",
            type_name = "我的标签",
            tag_num = myTags.size,
            thumb_mine = R.drawable.ic_main_cate_mine,
            list = myTags
        )
        // Inserting at 0 makes the "mine" category the first left item and the first two right
        // rows, and refreshMyTags relies on that.
        data.add(0, mine)
        leftAdapter.setNewData(data)
        data.forEach {
            // “我的标签”的数量不计末尾占位项
            rightItems.add(TagCateRightEntity(true, "${it.type_name}(${it.apply {
                if (it.type_id == "type_mine_id") {
                    this.tag_num -= 1
                }
            }.tag_num})"))
            rightItems.add(
                TagCateRightEntity(
                    rightEntity = TagCateRightEntity.RightEntity(
                        it.type_id,
                        it.type_name,
                        it.tag_num.toString(),
                        it.list
                    )
                )
            )
        }
        // Rows alternate header and content, one pair per category, so headers land at indices 0,
        // 2, 4 and so on.
        rightAdapter.setNewData(rightItems)
        rightItems.forEachIndexed { index, tagCateRightEntity ->
            if (tagCateRightEntity.isHead) {
                rightTitlePositions.add(index)
            }
        }

        // Fills the sticky title for the starting row, because the scroll listener only updates it
        // once the first visible position changes.
        if (rightPosition < rightItems.size) {
            if (rightItems[rightPosition].isHead) {
                val view = requireView().findViewById<TextView>(R.id.tv_right_title)
                view.text = rightItems[rightPosition].headerText
            }
        }
    }

    override fun getStateView(): SimpleMultiStateView? {
        // Uses the nullable view, so this returns null while the fragment has no view.
        return view?.findViewById(R.id.stateView)
    }

    override fun onRetry() {
        // Only re-runs the presenter, and the dialog list from loadCateData is not requested
        // again.
        presenter.start()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isRedPointEvent) {
            // The red-dot event carries a Boolean payload that is cast directly.
            requireView().findViewById<View>(R.id.red_point).visibility =
                if (event.eventData as Boolean) View.VISIBLE else View.INVISIBLE
        } else if (event.isUpdateMyTagsEvent) {
            @Suppress("UNCHECKED_CAST")
            refreshMyTags(event.eventData as MutableList<TagEntity>)
        }
    }

    /**
     * Assumes rows 0 and 1 are the "mine" header and content, as set up by showMainCate. The count
     * is read before the placeholder is appended, so it excludes it, and the caller's list gains
     * that placeholder.
     */
    private fun refreshMyTags(myTags: MutableList<TagEntity>) {
        //右侧
        rightItems[0].header = "我的标签(${myTags.size})"
        rightItems[0].headerText = "我的标签(${myTags.size})"
        requireView().findViewById<TextView>(R.id.tv_right_title).text =
            "我的标签(${myTags.size})"
        rightAdapter.notifyItemChanged(0)

        rightItems[1].headerText = "我的标签(${myTags.size})"
        rightItems[1].rightEntity?.let {
            it.tag_num = myTags.size.toString()
            myTags.add(myTags.size, TagEntity("mine_last_tag_id", "", isLast = true))
            it.list = myTags
        }
        rightAdapter.notifyItemChanged(1)
    }

    /**
     * Index of the highlighted left item, which LeftAdapter compares with each row's
     * adapterPosition.
     */
    private var leftPosition = 0

    /**
     * Index of the first visible right row as last seen by the scroll listener.
     */
    private var rightPosition = 0

    /**
     * Height of the sticky title, used as the distance at which the next header starts pushing it.
     */
    private var titleHeight = 0

    private val leftAdapterHolder by lazy {
        LeftAdapter()
    }

    private val leftAdapter: LeftAdapter
        get() = leftAdapterHolder

    /**
     * Inner class so that convert can read leftPosition and baseActivity from the fragment.
     */
    inner class LeftAdapter : BaseSingleItemAdapter<TagCateEntity>(R.layout.item_tag_cate_left) {

        override fun convert(helper: BaseViewHolder, item: TagCateEntity) {
            val textView = helper.getView<TextView>(R.id.text)
            val linearLayout = helper.getView<LinearLayout>(R.id.main_cate_left)
            val imageView = helper.getView<ImageView>(R.id.image)
            // The synthetic "mine" category shows a short label instead of its type_name.
            textView.text = if (item.type_id == "type_mine_id") {
                "我的"
            } else {
                item.type_name
            }
            textView.setTextColor(
                ContextCompat.getColor(
                    baseActivity,
                    if (helper.adapterPosition == leftPosition) {
                        R.color.common_blue
                    } else {
                        R.color.text_color_tag_cate_nor
                    }
                )
            )
            ImageLoader.with(baseActivity)
                .load(
                    if (item.thumb_mine != 0) {
                        item.thumb_mine
                    } else {
                        item.thumb
                    }
                )
                .placeholder(R.color.image_placeholder)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Tints a wrapped copy so the loaded drawable itself is not tinted. The
                        // highlight check runs when loading finishes, reading adapterPosition at
                        // that moment.
                        val wrappedDrawable = DrawableCompat.wrap(resource)
                        DrawableCompat.setTintList(
                            wrappedDrawable,
                            if (helper.adapterPosition == leftPosition) {
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        baseActivity,
                                        R.color.common_blue
                                    )
                                )
                            } else {
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        baseActivity,
                                        R.color.text_color_tag_cate_nor
                                    )
                                )
                            }
                        )

                        imageView.setImageDrawable(wrappedDrawable)
                    }
                })
            linearLayout.setBackgroundColor(
                ContextCompat.getColor(
                    baseActivity,
                    if (helper.adapterPosition == leftPosition) {
                        R.color.common_blue_3f
                    } else {
                        R.color.transparent
                    }
                )
            )
        }
    }

    private val rightAdapterHolder by lazy {
        RightAdapter().apply {
            // The standalone add button, shown when the user has no tags, opens tag management
            // without passing a list.
            setOnItemChildClickListener { _, view, _ ->
                if (view.id == R.id.fl_add_tag) {
                    TagManagerActivity.start(baseActivity)
                }
            }
        }
    }

    private val rightAdapter: RightAdapter
        get() = rightAdapterHolder

    /**
     * Section adapter with a content layout and a header layout, starting with no data until
     * showMainCate calls setNewData.
     */
    inner class RightAdapter : BaseSectionQuickAdapter<TagCateRightEntity, BaseViewHolder>(
        R.layout.item_tag_cate_right, R.layout.item_tag_cate_right_header, null
    ) {

        override fun convert(helper: BaseViewHolder, item: TagCateRightEntity) {
            // Hides the divider only on the last row, and registers fl_add_tag for the child-click
            // listener set in rightAdapterHolder.
            helper.setVisible(R.id.view_line, helper.adapterPosition != data.size - 1)
                .addOnClickListener(R.id.fl_add_tag)
            val info = item.rightEntity
            if (info != null) {
                val view = helper.getView<RecyclerView>(R.id.item_cate_right_recycler)
                // Each bind of a content row creates a new 3-column grid manager and a new nested
                // adapter for that row.
                view.layoutManager = GridLayoutManager(baseActivity, 3)
                info.list?.let {
                    LogUtils.d("fl_add_tag", "${info.isMine()},${it.size}")

                    // 只有占位项时显示添加按钮，否则显示标签列表
                    helper.setGone(R.id.fl_add_tag, info.isMine() && it.size == 1)
                        .setGone(R.id.item_cate_right_recycler, !(info.isMine() && it.size == 1))
                }
                val adapter =
                    object : BaseSingleItemAdapter<TagEntity>(R.layout.item_main_game_cate) {

                        override fun convert(helper: BaseViewHolder, item: TagEntity) {
                            val text = helper.getView<TextView>(R.id.text)
                            text.text = item.tag_name
                            // The placeholder item hides its text, and it shows the manage icon
                            // only in the "mine" category.
                            helper.setVisible(R.id.text, !item.isLast)
                                .setVisible(R.id.iv_to_tag_manager, info.isMine() && item.isLast)
                        }
                    }
                adapter.setNewData(info.list)
                adapter.setOnItemClickListener { _, _, _position ->
                    info.list?.let {
                        if (it[_position].isLast) {
                            // Passes the current tags without placeholders to tag management.
                            TagManagerActivity.start(baseActivity, it.filter { !it.isLast }.toMutableList())
                        } else {
                            val tag = it[_position]
                            // Records an analytics event whose name includes the tag id, then
                            // opens the filtered game list for that tag.
                            UmengStats.onEvent(baseActivity, "main_category_${tag.tag_id}")
                            FrgContainerTitleActivity.start(
                                baseActivity,
                                TagGameFilterListFragment::class.java.name,
                                tag.tag_name,
                                TagGameFilterListFragment.newArguments(tag.tag_id)
                            )
                            // Tags already in "mine" are not passed to the local store again.
                            if (tag.isMine.not()) {
                                TagLocalStore.addTag(tag)
                            }
                        }
                    }
                }
                view.adapter = adapter
            }
        }

        override fun convertHead(helper: BaseViewHolder, item: TagCateRightEntity) {
            // Header rows show only the precomputed headerText.
            helper.setText(R.id.tv_header, item.headerText)
        }
    }

    private val rightItemsHolder by lazy {
        arrayListOf<TagCateRightEntity>()
    }
    private val rightItems: MutableList<TagCateRightEntity>
        get() = rightItemsHolder

    /**
     * Right-list index of each header, in left-list order, filled once per showMainCate call.
     */
    private val rightTitlePositions = arrayListOf<Int>()

    private val rightLayoutManagerHolder by lazy {
        SLLinearLayoutManager(baseActivity)
    }

    /**
     * Exposed as LinearLayoutManager because the click handler and scroll listener only need
     * scrollToPositionWithOffset and the find*VisibleItemPosition calls.
     */
    private val rightLayoutManager: LinearLayoutManager
        get() = rightLayoutManagerHolder

    override fun getLayoutId() = R.layout.fragment_main_cate

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
