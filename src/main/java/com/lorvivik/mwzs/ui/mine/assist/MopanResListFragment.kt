/*
 * Shows a paged list of resource entries below a header that holds a grid of filter tags and an
 * empty-state label, plus a floating button that opens the add-resource screen for logged-in
 * users. On lazy load or retry, the tag list is fetched next to the list's own first load. The raw
 * tags are kept in tagList, and the grid shows a collapsed view of at most eight cells that the
 * expand and collapse cells rebuild from that list. Picking a tag stores its id in selectedTagId,
 * which requestPage sends with every page request, and then refreshes the list. MopanAdapter draws
 * each entry in a one-image or three-image layout chosen by its item type.
 */
package com.lorvivik.mwzs.ui.mine.assist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.common.applyRxTransformer
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.getColorCompat
import com.lorvivik.mwzs.common.inflateLayout
import com.lorvivik.mwzs.common.loadLabelImage
import com.lorvivik.mwzs.common.loadImage as loadImageWithPlaceholder
import com.lorvivik.mwzs.common.loadImage as loadPlaceholderImage
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder as loadRoundedThumbnail
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MopanEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity
import com.lorvivik.mwzs.ui.witget.TagLayout
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.EventBusUtils
import com.zhy.view.flowlayout.FlowLayout
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_mopan_res.*
import kotlinx.android.synthetic.main.header_assit_tool.view.*

class MopanResListFragment : BaseLazyLoadListFragment<MopanEntity>() {


    /**
     * 头部
     */
    private val headerView by lazy {
        // Inflated against recyclerView with attachToRoot false, so it gets list layout params but
        // is only attached by addHeaderView in createAdapter.
        LayoutInflater.from(activity2)
                .inflate(R.layout.header_assit_tool, recyclerView, false)
    }

    /**
     * 标签选择的适配器
     */
    private val tagAdapter: TagAdapter by lazy {
        TagAdapter().apply {
            // A click does one of three things: the expand cell shows every tag, the collapse cell
            // goes back to eight cells, and any other cell becomes the filter.
            setOnItemClickListener { _, _, position ->
                val tagId = data[position].tag_id
                // Expanded form: "全部" first, then every raw tag, then "收起" last, so 10 server tags
                // give 12 cells.
                if (tagId == EXPAND_TAG_ID) {
                    val newTagList = arrayListOf<TagEntity>().apply {
                        addAll(tagList)
                        add(0, TagEntity(ALL_TAG_ID, "全部"))
                        add(size, TagEntity(PUT_AWAY_TAG_ID, "收起"))
                    }
                    setNewData(newTagList)
                } else if (tagId == PUT_AWAY_TAG_ID) {
                    // 收起
                    val newTagList = ArrayList<TagEntity>().apply {
                        addAll(tagList)
                        add(0, TagEntity(ALL_TAG_ID, "全部"))
                        // Rebuilds the same collapsed form as loadTagList. With 10 tags there are
                        // 11 entries after "全部"; "展开" goes in at index 7, making 12, and the first
                        // 8 are kept: "全部", six tags and "展开". With 7 tags there are 8 entries, so
                        // no cell is added and all of them show.
                        if (size > 8) {
                            add(7, TagEntity(EXPAND_TAG_ID, "展开"))
                        }
                    }.let {
                        if (it.size > 8) {
                            it.subList(0, 8)
                        } else {
                            it
                        }
                    }
                    setNewData(newTagList)
                } else {
                    // Clicking the tag that is already selected stores its position again but
                    // triggers no redraw and no reload.
                    selectedPosition = position
                    if (selectedTagId != tagId) {
                        selectedTagId = tagId
                        // 只有选择改变了，才去更新数据
                        notifyDataSetChanged()
                        // refresh() goes through requestPage, which reads selectedTagId, so the id
                        // has to be stored before this call.
                        refresh()
                    }
                }
            }
        }
    }

    /**
     * 上次选择的标签位置
     */
    private var selectedPosition = 0
    /**
     * 滚动的状态 ，1：顶部，2：滚动
     */
    private var scrollState = STATE_TOP
    /**
     * 选择的标签ID
     */
    private var selectedTagId = ALL_TAG_ID
    /**
     * 标签列表
     */
    private val tagList = arrayListOf<TagEntity>()

    override fun onErrorCode(errorCode: Int) {
        // Forwards the error code unchanged on the event bus, wrapped in an Event whose fixed
        // numbers are passed through as they are.
        EventBusUtils.postEvent(Event(2, ModifyMineTabData(0, errorCode)))
    }

    override fun createAdapter(): BaseQuickAdapter<MopanEntity, BaseViewHolder> {
        val adapter = MopanAdapter()
        // Only entries of type 1 or 2 open the detail screen with their id; taps on any other type
        // do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            when (item.itemType) {
                1, 2 -> {
                    GameDetailActivity.start2(activity2, item.id)
                }
            }
        }
        // Added as a header so the tag grid and the empty label scroll together with the entries.
        adapter.addHeaderView(headerView)
        return adapter
    }

    override fun setData(data: List<MopanEntity>) {
        super.setData(data)
        // The empty label lives in the header because the header stays on screen even when the
        // list has no rows.
        headerView.findViewById<TextView>(R.id.tv_empty).visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        // White when the list is empty, the common background otherwise, replacing the colour set
        // in initView.
        recyclerView.setBackgroundColor(ContextCompat.getColor(activity2, if (data.isEmpty()) R.color.white else R.color.common_bg))
    }

    override fun initView() {
        super.initView()
        recyclerView.setBackgroundColor(ContextCompat.getColor(activity2, R.color.common_bg))
        // headerView.recyclerView is the header's own tag grid, not the fragment's list: four
        // columns with 14 spacing, and tagAdapter drives it.
        headerView.recyclerView.apply {
            setBackgroundColor(activity2.getColorCompat(R.color.white))
            addItemDecoration(SpacesItemDecoration(14, 14))
            layoutManager = GridLayoutManager(activity2, 4)
            adapter = tagAdapter
        }
        // Fab
        fab.setOnClickListener {
            // The add screen opens only when checkLogin passes.
            if (checkLogin()) {
                startActivity(Intent(activity, MPResourceAddActivity::class.java))
            }
        }
        // 内容的滚动事件
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // GridLayoutManager extends LinearLayoutManager, so the cast works for either; any
                // other manager skips both the state update and the button animation.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        ?: return
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // scrollState becomes the scrolled state once the first visible adapter position
                // is 3 or more; these positions include the header.
                if (firstVisibleItem >= 3) {
                    if (scrollState != STATE_SCROLLED) {
                        scrollState = STATE_SCROLLED
                    }
                } else {
                    if (scrollState != STATE_TOP) {
                        scrollState = STATE_TOP
                    }
                }
                val fab = this@MopanResListFragment.fab
                // fab的动画
                if (dy > 0) {
                    // 上滑
                    if (!fab.isHidden) {
                        // The button hides while dy is above 0. The else branch covers dy of 0 or
                        // less, including the zero-delta calls made during layout, and shows the
                        // button again if it is hidden.
                        fab.hide(true)
                    }
                } else if (fab.isHidden) {
                    // 下滑
                    fab.show(true)
                }
            }
        })
    }

    override fun onLazyLoad() {
        // Tags are requested before super starts the list load. The two requests run on their own,
        // and neither waits for the other.
        loadTagList()
        super.onLazyLoad()
    }

    override fun onRetry() {
        loadTagList()
        super.onRetry()
    }

    /**
     * 加载标签列表
     */
    private fun loadTagList() {
        // The subscription is handed to the presenter so its lifetime follows the presenter's; the
        // "8" argument is passed as it stands.
        presenter.addDisposable(ApiManager.getInstance().application().getTagList("8")
                .applyRxTransformer()
                .subscribeWith(object : PageObserver<TagEntity>() {

                    override fun onListLoaded(item: List<TagEntity>) {
                        // tagList keeps only the server's tags, without the synthetic cells,
                        // because the expand and collapse handlers rebuild from it.
                        val data = item.toMutableList()
                        tagList.clear()
                        tagList.addAll(data)
                        data.add(0, TagEntity(ALL_TAG_ID, "全部"))
                        if (data.size > 8) {
                            data.add(7, TagEntity(EXPAND_TAG_ID, "展开"))
                        }
                        // subList is a view over data, and that view is what the grid adapter
                        // receives.
                        val newTagList = if (data.size > 8) {
                            data.subList(0, 8)
                        } else {
                            data
                        }
                        tagAdapter.setNewData(newTagList)
                    }

                    override fun onError(e: Throwable) {
                        // A failed tag request shows the fragment's empty view, even if the entry
                        // list loads.
                        showEmptyView()
                    }
                }))
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MopanEntity>>> {
        // selectedTagId is sent as the tag filter, and ALL_TAG_ID "0" is sent when "全部" is picked.
        return ApiManager.getInstance().application().getMopanList(page, selectedTagId, "8","1")
    }

    override fun getLayoutId() = R.layout.fragment_mopan_res

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 标签点击的适配器
     */
    private inner class TagAdapter(layoutResId: Int = R.layout.item_assit_tool_tag) : BaseSingleItemAdapter<TagEntity>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: TagEntity) {
            // The expand and collapse cells show only their arrow; real tags show only their text.
            holder.setVisible(R.id.text, item.tag_id != EXPAND_TAG_ID && item.tag_id != PUT_AWAY_TAG_ID)
                    .setVisible(R.id.iv_tag_arrow, item.tag_id == EXPAND_TAG_ID || item.tag_id == PUT_AWAY_TAG_ID)
            holder.getView<TextView>(R.id.text).apply {
                text = item.tag_name
                // Cells are matched by id, so the "全部" cell starts highlighted because
                // selectedTagId begins as ALL_TAG_ID. The selected cell gets white text on a blue
                // fill, and the others get light text inside a grey stroke.
                setTextColor(ContextCompat.getColor(activity2, if (selectedTagId == item.tag_id) R.color.white else R.color.text_color_option_light))
            }
            holder.getView<FrameLayout>(R.id.fl_root).setBackgroundResource(if (selectedTagId == item.tag_id) R.drawable.shape_solid_blue_r25 else R.drawable.shape_stroke_e8e8e8__r25)
            // The collapse cell points up and the expand cell points down; no other cell sets an
            // arrow image.
            if (item.tag_id == PUT_AWAY_TAG_ID) {
                holder.setImageResource(R.id.iv_tag_arrow, R.drawable.ic_tag_arrow_up)
            }
            if (item.tag_id == EXPAND_TAG_ID) {
                holder.setImageResource(R.id.iv_tag_arrow, R.drawable.ic_tag_arrow_down)
            }
        }
    }

    inner class MopanAdapter : BaseMultiItemAdapter<MopanEntity>() {

        init {
            // Type 1 uses the single-image layout and type 2 the three-image layout; convert
            // branches on the same two values.
            addItemType(1, R.layout.item_assit_tool_one_img)
            addItemType(2, R.layout.item_assit_tool_three_img)
        }

        private fun loadImage(it: ImageView, url: String) {
            // The vertical placeholder is shown until the screenshot url has loaded.
            it.loadImageWithPlaceholder(url, placeholder = R.drawable.placeholder_item_mode_vertical)
        }

        override fun convert(holder: BaseViewHolder, item: MopanEntity) {
            // tag标签
            holder.getView<TagLayout>(R.id.tag_layout).apply {
                // Only the first three tags of an entry are shown.
                val newData = item.tag_list?.take(3)
                adapter = object : com.zhy.view.flowlayout.TagAdapter<TagEntity>(newData) {

                    override fun getView(parent: FlowLayout, position: Int, tagEntity: TagEntity): View {
                        return (parent.inflateLayout(R.layout.item_tag) as TextView)
                                .apply {
                                    text = tagEntity.tag_name
                                    // The colour depends on position: 0 falls to yellow through
                                    // else, 1 is green and 2 is blue.
                                    background = ContextCompat.getDrawable(mContext, when (position) {
                                        1 -> R.drawable.bg_tag_green
                                        2 -> R.drawable.bg_tag_blue
                                        else -> R.drawable.bg_tag_yellow
                                    })
                                }
                    }

                }
            }
            // 是否是mod游戏
            holder.getView<ImageView>(R.id.iv_mod).apply {
                // The label shows only when both flags are set, and its image comes from the
                // cached init config's game_free_img.
                if (item.isMopan && item.mopanShowModLabel) {
                    setVisible()
                    val config = AppConfig.getCachedInitConfig()
                    loadLabelImage(config?.game_free_img)
                } else {
                    setInvisible()
                }
            }
            when (holder.itemViewType) {
                2 -> {
                    // Each screenshot slot shows only if that many screenshots exist. For example,
                    // two screenshots show content0 and content1 and hide content2.
                    holder.setText(R.id.tv_title, item.title)
                            .setText(R.id.tv_desc, item.onedesc)
                            .setVisible(R.id.iv_content0, !item.jietu_list.isNullOrEmpty())
                            .setVisible(R.id.iv_content1, !item.jietu_list.isNullOrEmpty() && item.jietu_list.size > 1)
                            .setVisible(R.id.iv_content2, !item.jietu_list.isNullOrEmpty() && item.jietu_list.size > 2)
                    // 头像
                    holder.getView<ImageView>(R.id.iv_upload_logo).loadRoundedThumbnail(url = item.thumb, placeholder = R.drawable.placeholder_game_icon)
                    // More than two screenshots load the first three and ignore the rest. One or
                    // two load into the matching slots, and an empty list loads none, since its
                    // slots were hidden above.
                    if (item.jietu_list.size > 2) {
                        // 图片
                        holder.getView<ImageView>(R.id.iv_content0).apply {
                            loadImage(this, item.jietu_list[0].url)
                        }
                        holder.getView<ImageView>(R.id.iv_content1).apply {
                            loadImage(this, item.jietu_list[1].url)
                        }
                        holder.getView<ImageView>(R.id.iv_content2).apply {
                            loadImage(this, item.jietu_list[2].url)
                        }
                    } else if (item.jietu_list.size == 1) {
                        holder.getView<ImageView>(R.id.iv_content0).apply {
                            loadImage(this, item.jietu_list[0].url)
                        }
                    } else if (item.jietu_list.size == 2) {
                        holder.getView<ImageView>(R.id.iv_content0).apply {
                            loadImage(this, item.jietu_list[0].url)
                        }
                        holder.getView<ImageView>(R.id.iv_content1).apply {
                            loadImage(this, item.jietu_list[1].url)
                        }
                    }
                }
                1 -> {
                    holder.setText(R.id.tv_title, item.title)
                            .setText(R.id.tv_desc, item.onedesc)
                    // 头像
                    holder.getView<ImageView>(R.id.iv_upload_logo).loadRoundedThumbnail(url = item.thumb, placeholder = R.drawable.placeholder_game_icon)
                    // 图片
                    holder.getView<ImageView>(R.id.iv_content).apply {
                        // cover_pic is preferred, then the first screenshot, and the big
                        // placeholder only when both are empty.
                        if (item.cover_pic.isNotEmpty()) {
                            loadImageWithPlaceholder(item.cover_pic, placeholder = R.drawable.placeholder_common_big_image)
                        } else {
                            if (item.jietu_list.isNotEmpty()) {
                                loadImageWithPlaceholder(item.jietu_list[0].url, placeholder = R.drawable.placeholder_common_big_image)
                            } else {
                                loadPlaceholderImage(R.drawable.placeholder_common_big_image)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Marks a host of this list (the mine tab's activity) that takes part in the list's assist
     * features; the mine tab keeps such a host when it is attached.
     */
    interface OnAssistListener

    companion object {

        /**
         * Factory for a fresh instance; the fragment needs no arguments.
         */
        fun create() = MopanResListFragment()

        /**
         * 收起标签id
         */
        private const val PUT_AWAY_TAG_ID = "tag_id_put_away"

        /**
         * 展开标签id
         */
        private const val EXPAND_TAG_ID = "tag_id_expand"

        /**
         * 全部标签id
         */
        private const val ALL_TAG_ID = "0"

        /**
         * 滚动到顶部
         */
        private const val STATE_TOP = 1

        /**
         * 滚动下去了
         */
        private const val STATE_SCROLLED = 2
    }
}
