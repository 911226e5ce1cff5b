/*
 * Shows topics as a two-column grid of rounded thumbnails on top of BaseListActivity, which asks
 * this class for a layout manager, an adapter and a page source. Tapping a tile opens one of two
 * detail screens, chosen by the item's isUpTopic flag. The tapped item's special_id,
 * background_color and title are passed to that screen.
 */
package com.lorvivik.mwzs.ui.home.good

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import io.reactivex.Observable

class TopicListActivity : BaseListActivity<TopicEntity>() {
    /**
     * Lazy, so every createLayoutManager call returns this same two-column GridLayoutManager
     * instead of a new one.
     */
    private val layoutManager by lazy { GridLayoutManager(this, 2) }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<TopicEntity>>> {
        // The emitter is never used, so nothing is emitted
        return Observable.create {
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        return layoutManager
    }

    /**
     * super.initView runs first so the base list setup exists before div_title is made visible,
     * the title text is cleared and 14-by-14 spacing is added between grid cells.
     */
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.div_title).setVisible()
        setTitleText("")
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(14, 14))
    }

    override fun createAdapter(): BaseQuickAdapter<TopicEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<TopicEntity>(R.layout.item_topic) {
            init {
                // data[position] reads the adapter's own list, so the index matches the tapped
                // tile; source is always passed as an empty string to either detail screen.
                setOnItemClickListener { adapter, view, position ->
                    if (data[position].isUpTopic) {
                        UpTopicDetailActivity.start(this@TopicListActivity.getActivity(), data[position].special_id, data[position].background_color,source = "",title = data[position].title)
                    } else {
                        TopicDetailActivity.start(this@TopicListActivity.getActivity(), data[position].special_id, data[position].background_color,source = "",title = data[position].title)
                    }
                }
            }
            override fun convert(helper: BaseViewHolder, item: TopicEntity) {
                // Only the thumbnail is bound, with placeholder_common_big_image as its
                // placeholder.
                helper.setRoundedImage(R.id.image, item.thumb, R.drawable.placeholder_common_big_image)
            }
        }
    }
}
