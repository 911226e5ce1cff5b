/*
 * Shows a paged, lazily loaded list of UpMasterRankEntity items from anchorList, with one header
 * view that shows the latest update date. The base list fragment calls createAdapter and
 * requestPage, while onEventBus fills in updateDate when a rank-update event arrives. The header
 * label and the tips popup both read updateDate, so the popup shows the latest value each time it
 * opens. A scroll listener shows the gradient view only after the first row has scrolled away.
 */
package com.lorvivik.mwzs.ui.rank.up

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UpMasterRankEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.RankUpdateDateEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_base_list.*

class UpMasterRankListFragment : BaseLazyLoadListFragment<UpMasterRankEntity>() {

    // Created lazily from getMContext, so it must not be read before the fragment has a context.
    // It is used both as the adapter header and as the popup anchor.
    private val updateTimeView by lazy { TextView(getMContext()) }

    private val lazyLoad = true

    override val eventBusEnabled: Boolean = lazyLoad

    // Stays empty until the first rank-update event, so the popup can show "最近更新 " with no date.
    private var updateDate: String = ""

    override fun initView() {
        super.initView()

        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a LinearLayoutManager can report the first visible position, so any other
                // layout manager is skipped.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Position 0 is the update-time header, so the gradient stays hidden while the
                // header is on screen. The visibility checks skip calls that would change nothing.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (view_gradient.visibility != View.INVISIBLE) {
                        ViewUtils.invisible(view_gradient)
                    }
                } else {
                    if (view_gradient.visibility != View.VISIBLE) {
                        ViewUtils.visible(view_gradient)
                    }
                }
            }
        })
    }

    override fun onEventBus(event: Event<Any>) {

        if (event.isRankUpdateDateEvent()) {
            val data = event.eventData as RankUpdateDateEntity
            // Formats the date into month and day. The result is stored for the popup and also
            // written into the header right away.
            updateDate = DateUtils.formatDate(data.updateDate, "MM月dd日")
            updateTimeView.text = "最近更新 $updateDate"
        }
    }

    override fun createAdapter(): BaseQuickAdapter<UpMasterRankEntity, BaseViewHolder> {

        val adapter =
            object : BaseSingleItemAdapter<UpMasterRankEntity>(R.layout.item_up_master_rank) {
                override fun convert(helper: BaseViewHolder, item: UpMasterRankEntity) {
                    // Subtracting headerLayoutCount turns the adapter position into a 0-based
                    // rank. With one header, adapterPosition 3 gives 2, which shows the third
                    // medal, the text "3" and white text. adapterPosition 4 gives 3, which hides
                    // the icon and shows "4" in the main text colour.
                    helper.setVisible(
                        R.id.iv_rank,
                        helper.adapterPosition - headerLayoutCount <= 2
                    ).setImageResource(
                        R.id.iv_rank, when (helper.adapterPosition - headerLayoutCount) {
                            // The else branch only fills the image slot; the icon stays hidden for
                            // ranks past the top three.
                            0 -> R.drawable.bg_up_rank1
                            1 -> R.drawable.bg_up_rank2
                            2 -> R.drawable.bg_up_rank3
                            else -> R.drawable.bg_up_rank1
                        }
                    ).setText(
                        R.id.tv_rank,
                        "${helper.adapterPosition - headerLayoutCount + 1}"
                    )
                        .setTextColor(
                            R.id.tv_rank,
                            ContextCompat.getColor(getMContext(), if (helper.adapterPosition - headerLayoutCount <= 2) R.color.white else R.color.text_color_main)
                        )
                        .setText(R.id.tv_title, item.anchor_title)
                        .setText(R.id.tv_update_tips, item.update_str)
                        .setText(R.id.tv_info, item.anchor_attribute)
                        .setText(R.id.tv_upvote, "${item.game_total}款").apply {
                            // apply returns the holder itself, so the icon is loaded into the same
                            // row that was just filled.
                            ImageLoader.loadImage(this, R.id.iv_head_icon, item.anchor_icon)
                        }
                }
            }.apply {
                // The header is styled before it is added, so it already has its layout params and
                // its placeholder date when the list first lays it out.
                setUpdateTimeView()
                addHeaderView(updateTimeView)
                // The item's data is looked up with position unchanged, with no header offset
                // taken away, unlike in convert.
                setOnItemClickListener { adapter, view, position ->
                    UpTopicDetailActivity.start(
                        getMContext(),
                        data[position].special_id,
                        data[position].background_color
                    )
                }
            }

        return adapter
    }

    // The page number is passed straight to anchorList, and the base list fragment decides which
    // page to ask for.
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<UpMasterRankEntity>>> {
        return ApiClient
            .getInstance()
            .getApiService()
            .anchorList(
                page = page
            )
    }

    private fun setUpdateTimeView() {
        updateTimeView.apply {
            // The asterisks are placeholders until onEventBus writes a real date.
            text = "最近更新 *月*日"
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
            textSize = 12f
            gravity = Gravity.CENTER
            compoundDrawablePadding =
                this@UpMasterRankListFragment.resources.getDimension(R.dimen.dp_6).toInt()
            ViewUtils.setDrawable(
            this,
            endOfTheIcon = R.drawable.ic_rank_time_tips
        )
            setTextColor(ContextCompat.getColor(getMContext(), R.color.text_color_option_light))
            // The padding is dp_14 on the left, 14dp on top, 0 on the right and dp_6 on the
            // bottom. The top value comes from dp2px, while the others come from dimension
            // resources.
            setPadding(this@UpMasterRankListFragment.resources.getDimension(R.dimen.dp_14).toInt(), DensityUtils.dp2px(14f), 0, this@UpMasterRankListFragment.resources.getDimension(R.dimen.dp_6).toInt())
            setOnClickListener {
                // The popup is as wide as the screen and as tall as its content, and it opens as a
                // drop-down under the header.
                CommonPopup
                    .builder(getMContext())
                    .setView(R.layout.popu_rank_tips)
                    .setWidthAndHeight(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewInflateListener(object : CommonPopup.ViewInterface {
                        // Runs when the popup layout is inflated, so the update text uses
                        // updateDate as it is at click time.
                        override fun getChildView(popup: CommonPopup, view: View) {
                            view.findViewById<TextView>(R.id.tv_update_time).text =
                                "最近更新 $updateDate"
                            view.findViewById<RTextView>(R.id.tv_tips).text =
                                "为便利玩家，收集整合热门游戏主播推荐的好游戏合集，每日更新。根据合集热度排榜，热度由主播专辑每日的收藏数、阅读数、分享数和推荐的游戏下载数综合计算得出。"
                        }
                    }).create()
                    .showAsDropDown(updateTimeView)
            }
        }
    }

}
