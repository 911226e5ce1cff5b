/*
 * Loads this game's tools from the API the first time the fragment is lazily loaded, shows a
 * loading state and then the content on success. It picks one of three tool layouts by how many
 * tools come back: a single wide banner for one, two side-by-side banners for two, or a scrolling
 * list backed by toolAdapter for more. The strategy section is filled from active_list through
 * gonglueAdapter and is hidden when that list is null or empty. Banner heights are set only after
 * each bitmap arrives, through loadBannerImage. Taps record a tracking event where the code does
 * so, then open a web page, the toolbox, the topic screen or a post.
 */
package com.lorvivik.mwzs.ui.game.detail.tool

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadRoundedThumbnail as loadRoundedBitmap
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.entity.BoxItemEntity
import com.lorvivik.mwzs.entity.GameDetailToolEntity
import com.lorvivik.mwzs.entity.GameDetailToolGonglueEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getResString
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ext.urlEncode
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.toolbox.ToolboxFragment
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform

class GameToolListFragment : BaseLazyLoadFragment() {

    var mGameId: String by argument()
    var mTopicId: String? by argumentNullable()
    var mStrategyId: String? by argumentNullable()
    var mGameType: Int? by argumentNullable()
    var mGameIcon: String? by argumentNullable()

    companion object {
        // gameIcon is required because gonglueAdapter uses it as the fallback image, while topicId
        // and strategyId default to null.
        fun newInstance(gameId: String, gameIcon: String, topicId: String? = null, strategyId: String? = null) = GameToolListFragment().apply {
            mGameId = gameId
            mGameIcon = gameIcon
            mTopicId = topicId
            mStrategyId = strategyId
        }
    }

    override val eventBusEnabled: Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_game_fixed_tool

    /**
     * Uses the safe call on view, so this returns null if it runs before the fragment's view
     * exists.
     */
    override fun createStateView(): SimpleMultiStateView? = view?.findViewById(R.id.stateView)

    override fun initView() {
    }
    /**
     * Built when the fragment is constructed but gets its rows only in showTools, one row per
     * active_list entry.
     */
    private val gonglueAdapter = object : BaseSingleItemAdapter<GameDetailToolGonglueEntity>(R.layout.item_game_tool_gonglue) {
        override fun convert(helper: BaseViewHolder, item: GameDetailToolGonglueEntity) {
            // An empty image url falls back to the game icon
            val iconUrl = item.img_url?.let { if (it.isEmpty()) mGameIcon else it }
            // An empty read count is shown as "0". A null count is passed on to setText unchanged.
            val readNumText = item.read_num?.let { if (it.isEmpty()) "0" else it }
            helper.setRoundedImage(imageViewResId = R.id.iv_icon, model = iconUrl, cornerRadius = 8f)
                    .setText(R.id.tv_date, item.time_tip)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_views_num, readNumText)
        }
    }.apply {
        // position indexes the adapter's current data, so the id belongs to the row that was
        // tapped.
        setOnItemClickListener { _, _, position ->
            activity2.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_tool" to "游戏攻略_点击"))
            PostDetailActivity.start(activity2, data[position].id)
        }
    }
    /**
     * Used only when the response has more than two tools.
     */
    private val toolAdapter = object : BaseSingleItemAdapter<BoxItemEntity>(R.layout.item_game_tool_banner) {
        override fun convert(helper: BaseViewHolder, item: BoxItemEntity) {
            // Shows the big placeholder while the image loads and rounds all four corners by 12.
            helper.getView<ImageView>(R.id.iv_banner).loadRoundedImage(item.img_url, R.drawable.placeholder_common_big_image, 12f, 0f, cornerType = RoundedCornersTransform.CornerType.ALL)
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_content, item.explain)
        }
    }.apply {
        setOnItemClickListener { _, _, position ->
            val it = data[position]
            WebViewActivity.start(activity2, it.title, it.h5_url)
        }
    }

    /**
     * Runs the tool request on lazy load rather than in initView, which is empty.
     */
    override fun onLazyLoad() {
        requestTools()
    }

    private fun requestTools() {
        // The loading state stays up until onSuccess swaps in the content. No other outcome is
        // handled here, so nothing else changes the view from this method.
        showLoadingState()
        request<GameDetailToolEntity> {
            setUseCodeObserver(false)
            onSuccess {
                showContentView()
                showTools(it)
            }
            // The game id is URL-encoded before it is sent. The topic id goes through toString.
            request { ApiManager.get().apiService.getGameDetailTool(mGameId.urlEncode().toString(), mGameType, mTopicId.toString()) }
        }
    }

    /**
     * Each branch only makes its own container visible. With zero tools, none of the three tool
     * layouts is shown and the toolbox title keeps its layout visibility.
     */
    private fun showTools(entity: GameDetailToolEntity) {
        val tools = entity.tool_list
        // The toolbox entry title is made visible and clickable only when there is at least one
        // tool.
        if (tools.isNotEmpty()) {
            val tvBannerTitle = requireView().findViewById<TextView>(R.id.tv_banner_title)
            tvBannerTitle.setVisible()
            tvBannerTitle.setOnClickListener { openToolbox(it) }
        }
        when {
            tools.size == 1 -> {
                val ctlSingleBanner = requireView().findViewById<ConstraintLayout>(R.id.ctl_single_banner)
                ctlSingleBanner.setVisible()
                val ivSingleBanner = requireView().findViewById<ImageView>(R.id.iv_single_banner)
                // Full screen width minus 28dp at a 28:7 (4:1) ratio. For example, on a 1080 px
                // screen at 3x density the width is 1080 - 84 = 996, and the height is 996 * 7 /
                // 28 = 249.
                loadBannerImage<ConstraintLayout.LayoutParams>(ivSingleBanner, tools[0].img_url.toString(), DensityUtils.getScreenWidth() - 28f.dp2pxWithoutContext, 28, 7)
                // The whole single-banner container is the click target, and it always opens
                // tools[0].
                ctlSingleBanner.setOnClickListener { openSingleBanner(it, tools) }
                val tvSingleBannerTitle = requireView().findViewById<TextView>(R.id.tv_single_banner_title)
                tvSingleBannerTitle.text = tools[0].title
                val tvSingleBannerContent = requireView().findViewById<TextView>(R.id.tv_single_banner_content)
                tvSingleBannerContent.text = tools[0].explain
            }
            tools.size == 2 -> {
                val llDoubleBanner = requireView().findViewById<LinearLayoutCompat>(R.id.ll_double_banner)
                llDoubleBanner.setVisible()
                // The two banners share the screen width minus 42dp. For example, on a 1080 px
                // screen at 3x density each width is (1080 - 126) / 2 = 477, and loadBannerImage
                // makes each height 477 * 79 / 140 = 269.
                val width = (DensityUtils.getScreenWidth() - 42f.dp2pxWithoutContext) / 2
                val banner0 = tools[0]
                // The type argument is LinearLayout.LayoutParams because these image views must
                // sit in a LinearLayout for the cast in loadBannerImage to succeed.
                loadBannerImage<LinearLayout.LayoutParams>(requireView().findViewById(R.id.iv_double_banner0), banner0.img_url.toString(), width, 140, 79)
                requireView().findViewById<LinearLayout>(R.id.ll_double_banner0).setOnClickListener { openFirstDoubleBanner(it, banner0) }
                requireView().findViewById<MediumBoldTextView>(R.id.tv_double_banner0).text = banner0.title
                requireView().findViewById<MediumBoldTextView>(R.id.tv_double_banner_desc0).text = banner0.explain
                val banner1 = tools[1]
                loadBannerImage<LinearLayout.LayoutParams>(requireView().findViewById(R.id.iv_double_banner1), banner1.img_url.toString(), width, 140, 79)
                requireView().findViewById<LinearLayout>(R.id.ll_double_banner1).setOnClickListener { openSecondDoubleBanner(it, banner1) }
                requireView().findViewById<MediumBoldTextView>(R.id.tv_double_banner1).text = banner1.title
                requireView().findViewById<MediumBoldTextView>(R.id.tv_double_banner_desc1).text = banner1.explain
            }
            tools.size > 2 -> {
                val rvMultiBanner = requireView().findViewById<RecyclerView>(R.id.rv_multi_banner)
                rvMultiBanner.setVisible()
                requireView().findViewById<RecyclerView>(R.id.rv_multi_banner).apply {
                    // The data is set on the adapter before the adapter is attached, so the list
                    // first lays out with every tool present.
                    toolAdapter.setNewData(tools)
                    adapter = toolAdapter
                }
            }
        }
        val activeList = entity.active_list
        // The display event is recorded only when there is at least one strategy entry to show.
        if (!activeList.isNullOrEmpty()) {
            activity2.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_tool" to "游戏攻略_展示量"))
        }
        // Hides the whole strategy section with gone when the list is null or empty, so it takes
        // no space.
        requireView().findViewById<ConstraintLayout>(R.id.ctl_gonglue).setVisibleOrGone(!activeList.isNullOrEmpty())
        // The title listener is attached even when the section is hidden.
        requireView().findViewById<TextView>(R.id.tv_gonglue_title).setOnClickListener { openGonglueTopic(it) }
        requireView().findViewById<RecyclerView>(R.id.rv_gonglue).apply {
            gonglueAdapter.setNewData(activeList)
            adapter = gonglueAdapter
        }
    }

    // Scales the view's height to the n:m ratio of the given width, then shows the bitmap with rounded corners
    private inline fun <reified T : ViewGroup.LayoutParams> loadBannerImage(imageView: ImageView, url: String, width: Int, n: Int, m: Int) {
        // Loads through the fragment, and into a bitmap target rather than straight into the view,
        // so the height can be computed before the image is shown.
        ImageLoader.with(this)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The multiply runs before the integer division, so only the final
                        // remainder is dropped. For width 1000 and ratio 140:79, 1000 * 79 / 140 =
                        // 564 px.
                        val dp = width * m / n
                        // T must be the layout params type of the image view's parent. Any other
                        // type makes this cast throw.
                        val layoutParams = imageView.layoutParams as T
                        layoutParams.height = dp
                        // Assigning the params back is what makes the view request a new layout
                        // with the new height.
                        imageView.layoutParams = layoutParams
                        imageView.loadRoundedBitmap(resource, 12f)
                    }
                })
    }

    private fun openToolbox(view: View) {
        // Passes the origin label under the key "mFrom" so the toolbox screen receives where it
        // was opened from.
        FrgContainerTitleActivity.start(activity2, ToolboxFragment::class.java.name, getResString(R.string.mowan_toolbox), bundleOf("mFrom" to "游戏详情-工具tab"))
    }

    private fun openGonglueTopic(it: View) {
        activity2.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_tool" to "游戏攻略_点击"))
        // Opens the topic screen with the topic id converted by toString and the strategy id,
        // which may be null.
        GameTopicActivity.start(activity2, mTopicId.toString(), mStrategyId)
    }

    private fun openSingleBanner(view: View, tools: List<BoxItemEntity>) {
        activity2.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_tool" to "辅助工具_点击"))
        // Only called from the single-banner branch, so the list has exactly one element and index
        // 0 is that tool.
        WebViewActivity.start(activity2, tools[0].title, tools[0].h5_url)
    }

    private fun openFirstDoubleBanner(it: View, banner0: BoxItemEntity) {
        activity2.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_tool" to "辅助工具_点击"))
        WebViewActivity.start(activity2, banner0.title, banner0.h5_url)
    }

    private fun openSecondDoubleBanner(it: View, banner1: BoxItemEntity) {
        activity2.trackContextEvent("game_detail_feature_usage", hashMapOf("tab_tool" to "辅助工具_点击"))
        WebViewActivity.start(activity2, banner1.title, banner1.h5_url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
