/*
 * Shows the user's collected topics as a two-column grid of images. It fetches the list one page
 * at a time through `requestPage`, using the paging supplied by `BaseLazyLoadListFragment`.
 * Tapping a cell opens one of three topic detail screens, chosen by the item's type flags. The
 * fragment also sets its own text and icon on the empty and not-logged-in state views.
 */
package com.lorvivik.mwzs.ui.mine.collect

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.ext.setRoundedImage as setImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import io.reactivex.Observable

class MineCollectTopicFragment : BaseLazyLoadListFragment<TopicEntity>() {
    /**
     * `GridLayoutManager` extends `LinearLayoutManager`, so a two-span grid satisfies the declared
     * type.
     */
    override val layoutManager: LinearLayoutManager by lazy {
        GridLayoutManager(mActivity, 2)
    }

    override fun createAdapter(): BaseQuickAdapter<TopicEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<TopicEntity>(R.layout.item_topic) {
            init {
                // The position indexes the adapter's data list directly. The resource flag is
                // checked first, so an item with both flags set opens the resource screen.
                setOnItemClickListener { _, _, position ->
                    val item = data[position]
                    if (item.isResourceTopic) {
                        MPResourceTopicDetailActivity.start(this@MineCollectTopicFragment.mActivity, item.special_id, item.background_color, "我收藏的专题", item.title)
                    } else if (item.isUpTopic) {
                        // Unlike the resource screen, the up-topic and default screens take an
                        // extra argument, which is passed as null here.
                        UpTopicDetailActivity.start(this@MineCollectTopicFragment.mActivity, item.special_id, item.background_color, null, "我收藏的专题", item.title)
                    } else {
                        TopicDetailActivity.start(
                            this@MineCollectTopicFragment.mActivity,
                            item.special_id,
                            item.background_color,
                            null,
                                "我收藏的专题",
                            item.title)
                    }
                }
            }

            override fun convert(helper: BaseViewHolder, item: TopicEntity) {
                // Only the thumbnail is bound to each cell; no title or other text is set.
                helper.setImage(R.id.image, item.thumb, R.drawable.placeholder_common_big_image)
            }
        }
    }

    override fun initView() {
        super.initView()
        // `super.initView()` runs first, so the base class's list setup is done before the spacing
        // decoration is added.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(14, 14))

        // The listener changes views only when the empty or not-logged-in layout is inflated. All
        // other states keep their default content.
        requireView().findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewId, view ->
            when (viewId) {
                MultiStateView.STATE_EMPTY -> {
                    view.findViewById<TextView>(R.id.tv_empty).text = "暂无关注"
                    // The collect icon goes in the top drawable slot, which places it above the
                    // empty-state text.
                    view.findViewById<TextView>(R.id.tv_empty).setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.drawable.ic_state_collect), null, null)
                }
                MultiStateView.STATE_NO_LOGIN -> {
                    view.findViewById<TextView>(R.id.tv_not_login).text = "请先登录再查看关注内容"
                }
            }
        }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<TopicEntity>>> {
        // The page number is passed to the collected-topic endpoint unchanged.
        return ApiClient.getInstance().getApiService().getCollectTopicList(page)
    }
}
