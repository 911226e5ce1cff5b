/*
 * Renders the info tab of a game detail screen from a single GameInfo: a strip of video covers and
 * screenshots, a tips panel, the description, an attribute row, tags, optional sections inflated
 * from ViewStubs, news, and similar-game lists. initData runs the steps in order: news and the
 * guide, then all game fields, then similar games. The size of the first screenshot is measured
 * once and kept in fields that the inner image adapter reads for every cell. The other-version
 * list is fetched on first use and cached. Each download passes anti-addiction, URL and
 * storage-permission checks before it is queued, and event-bus events either reload reserved-game
 * ids for the host or scroll past the header.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.hi.dhl.binding.viewbind
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.LoginHelper
import com.lorvivik.mwzs.common.AntiAddictionManager
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.isNetworkAvailable
import com.lorvivik.mwzs.common.isNotEmpty as isNotNullOrEmpty
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.validateDownloadUrl
import com.lorvivik.mwzs.databinding.FragmentGameInfoBinding
import com.lorvivik.mwzs.databinding.ItemTagModGameInfoListBinding
import com.lorvivik.mwzs.databinding.ViewStubGameDetailExpandableViewBinding
import com.lorvivik.mwzs.databinding.ViewStubGameDetailFanliBinding
import com.lorvivik.mwzs.databinding.ViewStubGameDetailGameTeseBinding
import com.lorvivik.mwzs.databinding.ViewStubGameInfoOtherVersionBinding
import com.lorvivik.mwzs.databinding.VsGameInfoNeedFrameBinding
import com.lorvivik.mwzs.download2.DownloadManager
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameNewsEntity
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.ListGameTag
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getVisibleRatio
import com.lorvivik.mwzs.ext.argument as mutableGenericProperty
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setRecyclerNestedScrollingEnabled
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.trackContextEvent
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.cate.TagGameFilterListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.google.GoogleSpeedFrameListFragment
import com.lorvivik.mwzs.ui.game.detail.guide.TipsGuideComponent
import com.lorvivik.mwzs.ui.game.detail.permission.GameDetailPermissionFragment
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class GameInfoFragment : BaseFragment() {

    companion object {
        private const val TAG = "GameInfoFragment"

        /**
         * newInstance is the only place shown that assigns gameInfo. initData and every binder
         * read it, so instances are expected to be built here.
         */
        fun newInstance(gameInfo: GameInfo) =
            GameInfoFragment().apply { this.gameInfo = gameInfo }
    }

    /**
     * Holds one page of the similar-games pager, which is one chunk of at most three games cut in
     * bindSimilar.
     */
    data class GameTagWrapList(
        val list: List<GameItemEntity>
    )

    /**
     * Implemented by the host context. onAttach picks it up so that reserved-game ids loaded after
     * login can be handed back.
     */
    interface GameInfoListener {
        fun onYyGameIdsLoaded(yyGameIds: HashSet<String>)
    }

    /**
     * Caches the other-version list after the first successful fetch, so loadOtherVersions only
     * calls the network while this is null or empty.
     */
    internal var otherVersions: List<GameInfo.TitleUrlEntity>? = null
    /**
     * Cell width and height in pixels, measured from the first screenshot. Both stay null until
     * that bitmap loads, and GameImageAdapter switches to sizing each item on its own while they
     * are null.
     */
    private var itemWidth: Int? = null
    private var itemHeight: Int? = null

    internal var listener: GameInfoListener? = null

    private val binding: FragmentGameInfoBinding by viewbind()

    /**
     * One-shot flags for the scroll exposure events in bindSimilar. Once one is set, its event is
     * not sent again for this view.
     */
    private var fragmentExposed: Boolean = false
    private var similarExposed: Boolean = false

    private var gameInfo by mutableGenericProperty<GameInfo>()

    private val imageAdapter by lazy {
        GameImageAdapter()
    }

    /**
     * Runs first in initData. The guide it may schedule is posted with a delay, so it runs after
     * initGameInfo has filled in the tips panel it points at.
     */
    private fun loadData() {
        initNews(gameInfo.game_active_list?.toMutableList())

        showGuideIfNeeded()
    }

    /**
     * Loads the first thumb as a bitmap to fix a shared cell size before the adapter gets its
     * data, so every cell is bound with the same dimensions. On load failure the data is still
     * set, but without a size.
     */
    private fun initScreenshots(gameInfo: List<GameInfo.Thumb>) {
        if (gameInfo.isNotEmpty()) {
            val recyclerView: RecyclerView = binding.extraList
            // Binding to the RecyclerView lets getViewByPosition find item views later, which
            // onScreenshotClick uses for preview bounds.
            imageAdapter.bindToRecyclerView(recyclerView)

            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setHorizontalLayoutManager()
            recyclerView.addItemDecoration(SpacesItemDecoration(6, 0))

            // When videos exist, index 0 is the first video cover, so the cell size comes from
            // that cover instead of a screenshot.
            val url = gameInfo[0].url
            ImageLoader.load(mActivity)
                .asBitmap()
                .load(url).into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // itemWidth and itemHeight stay null on this path, so GameImageAdapter
                        // falls back to loading each item with position above zero to size it.
                        imageAdapter.setNewData(gameInfo)
                    }

                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Portrait images get 200dp of height and landscape or square ones get
                        // 140dp. This local shadows the field and is copied into it below.
                        val itemHeight = DensityUtils.dp2px(
                            mActivity,
                            if (bitmap.height > bitmap.width) 200F else 140F
                        )
                        // Keeps the aspect ratio as width = height × bitmapWidth / bitmapHeight,
                        // because the two 0.1 factors cancel. Example at density 3: a 1920×1080
                        // image gets a height of 420px and a width of 420×1920/1080 = 746px.
                        itemWidth = (itemHeight * 0.1 / (bitmap.height * 0.1) * bitmap.width).toInt()
                        val minDp = DensityUtils.dp2px(mActivity, 100F)
                        // Sets a lower bound of 100dp on the width. Example: a 1080×1920 portrait
                        // image at density 3 gives 600×1080/1920 = 337px, which is above the 300px
                        // floor and is kept.
                        itemWidth = if (itemWidth!! > minDp) itemWidth else minDp
                        this@GameInfoFragment.itemHeight = itemHeight
                        LogUtils.info(
                            TAG,
                            "imageView,height:${bitmap.height},width:${bitmap.width}"
                        )
                        // Data is set only after both size fields are assigned, so convert reads
                        // the final size on its first pass.
                        imageAdapter.setNewData(gameInfo)

                    }
                })
        }

        // The click listener is attached even when the list is empty, where it never fires.
        imageAdapter.setOnItemClickListener { _, view, position ->
            onScreenshotClick(this, gameInfo, position, view)
        }
    }


    /**
     * Binds every GameInfo field into the main binding. Each optional section lives in a ViewStub
     * and is inflated only when its content is non-blank after HTML tags are stripped, with the
     * inflate listener set before inflate() so the bind method gets the new view.
     */
    private fun initGameInfo() {
        val game = gameInfo

        binding.extraList.setVisibleOrGone(game.jietu_list.isNotEmpty() || game.video_list.isNotEmpty())
        // Video covers go in front of a copy of the screenshots. Row visibility was decided above
        // from both lists.
        val jietuList = game.jietu_list.toMutableList()
        // Reversing the videos before inserting each one at index 0 keeps their original order in
        // front: [v1, v2] becomes v2 at 0, then v1 at 0, giving [v1, v2, s1, …]. onScreenshotClick
        // depends on video i sitting at adapter position i.
        if (game.video_list.size > 0)
            game.video_list.reversed().forEach {
                jietuList.add(0, GameInfo.Thumb(url = it.cover_pic, isVideo = true, video_list = game.video_list))
            }
        initScreenshots(jietuList)

        binding.otherVersionStub.run {
            // The stub is inflated only when the game reports other versions, and that happens at
            // most once here, since a ViewStub can be inflated a single time.
            if (game.getHasOtherVersion()) {
                setOnInflateListener { stub, view -> bindOtherVersionStub(this@GameInfoFragment, game, stub, view) }
                inflate()
            }
        }

        // The tips panel is shown first whenever there are tips or the game is mod or offline.
        // Further down it is hidden again for mod games with empty tips and no labels, or offline
        // games with empty tips.
        if (game.game_tips.isNotNullOrEmpty() || game.isMod || game.isOffline) {
            binding.gameDetailTipsBinding.rootLayoutSelf.visibility = View.VISIBLE
            if (game.isMod) {
                binding.gameDetailTipsBinding.run {
                    if (!game.getModLabels().isNullOrEmpty()) {
                        modTagLayout.setVisible()
                        // Highlighted labels get the blue background and a selected text state.
                        // The rest use the default background.
                        modTagLayout.adapter = object : TagAdapter<ListGameTag>(game.getModLabels()) {
                            override fun getView(parent: FlowLayout?, position: Int, tagEntity: ListGameTag): View {
                                val modBinding = ItemTagModGameInfoListBinding.inflate(layoutInflater)
                                modBinding.ivTag.setImageResource(
                                    if (tagEntity.isHighlight) R.drawable.ic_game_list_tag_bg_blue else R.drawable.ic_game_list_tag_bg
                                )
                                modBinding.tvName.run {
                                    text = tagEntity.name
                                    textSize = 11F
                                    isSelected = tagEntity.isHighlight
                                }
                                return modBinding.root
                            }
                        }
                    }
                }
            }
            // Mod and offline games both show the fixed third-party resource notice, with 14dp
            // right padding on its text.
            if (game.isMod || game.isOffline) {
                binding.modResourceTipBinding.llModResourceTip.setVisible()
                binding.modResourceTipBinding.tvModResourceTips.text =
                    "该应用由第三方上传，星游只提供存储空间服务，如若侵权，请提供软著材料发送邮件至service@mail.example，" +
                            "我们将第一时间处理！"
                binding.modResourceTipBinding.tvModResourceTips.setVisible()
                binding.modResourceTipBinding.tvModResourceTips.setPadding(0, 0, 14F.dp2pxWithoutContext(), 0)
            }

            if (game.game_tips?.isNotEmpty() == true) {
                binding.gameDetailTipsBinding.etvMowanTips.setVisible()
                binding.gameDetailTipsBinding.run {
                    etvMowanTips.setTextFromHtml(formatHtml(game.game_tips))
                }
            }
            // Both checks use `== true` on a nullable string, so null tips leave the panel visible
            // and only an empty, non-null string hides it.
            if (game.isMod && game.game_tips?.isEmpty() == true && game.getModLabels().isEmpty()) {
                binding.gameDetailTipsBinding.rootLayoutSelf.setGone()
            } else if (game.isOffline && game.game_tips?.isEmpty() == true) {
                binding.gameDetailTipsBinding.rootLayoutSelf.setGone()
            }
            binding.gameDetailTipsBinding.tipsTitle.text = if (game.isMod) "星游特性" else "温馨提示"
            // The copy text is shown only when present, and tapping it copies the same string to
            // the clipboard.
            if (game.copy_content?.isNotEmpty() == true) {
                binding.gameDetailTipsBinding.copyQqText.setVisible()
                binding.gameDetailTipsBinding.copyQqText.text = game.copy_content
                binding.gameDetailTipsBinding.copyQqText.setOnClickListener {
                    game.copy_content.copyToClipboard(mActivity)
                }
            }
        }

        // A null content passes null to the expandable text view, because formatHtml is applied
        // only inside let.
        binding.expandableText.setTextFromHtml(game.content?.let { formatHtml(it) })

        val recyclerView = binding.gameAttrList
        recyclerView.setHasFixedSize(true)
        recyclerView.setHorizontalLayoutManager()
        val adapter = GameAttrAdapter()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 16))
        // generateGameAttr takes two click handlers: the first opens the permission page for this
        // game id, and the trailing lambda opens the privacy policy. A fixed policy URL is used
        // when the game gives none or gives an empty one.
        adapter.setNewData(game.generateGameAttr({
            FrgContainerTitleActivity.start(
                mActivity,
                GameDetailPermissionFragment::class.java.name,
                "权限信息",
                GameDetailPermissionFragment.newInstance(gameInfo.id, "0")
            )
        }) {
            WebViewActivity.start(
                requireContext(),
                title = "隐私政策",
                url = if (game.privacy_policy_url.isNullOrEmpty()) {
                    "https://api.mobile.example/xieyi/?type=policy"
                } else {
                    game.privacy_policy_url.toString()
                },
                showShare = false
            )
        })
        recyclerView.adapter = adapter
        // The tag list is a mutable copy, so inserting the synthetic global-speed tag does not
        // change gameInfo.tag_list.
        val tagList = game.tag_list?.toMutableList()
        if (game.isGlobalSpeedUp) {
            // The global-speed tag goes at index 0, which makes it child 0 of the flow layout, the
            // anchor showGlobalSpeedTip uses.
            tagList?.add(0, TagEntity.createEntity())
        }

        // The layout is hidden only for a non-null empty list. A null list goes to the else
        // branch.
        if (tagList?.isEmpty() == true) {
            binding.tagFlowLayout.visibility = View.GONE
        } else {
            trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "游戏标签_曝光"))
            binding.tagFlowLayout.adapter = object : TagAdapter<TagEntity>(tagList) {
                override fun getView(parent: FlowLayout?, position: Int, tagEntity: TagEntity): View {
                    val tagView = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.item_game_detail_tag, parent, false) as TextView
                    tagView.text = tagEntity.tag_name
                    return tagView
                }
            }
            binding.tagFlowLayout.setOnTagClickListener { _, position, _ ->
                val tagEntity = tagList?.get(position)
                trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "游戏标签_点击"))
                // The synthetic tag is recognised by its name and opens the tip popup. Any other
                // tag opens the filtered game list, using its name as the title and its id as the
                // argument.
                if (tagEntity?.tag_name == "全局加速") {
                    showGlobalSpeedTip()
                } else {
                    FrgContainerTitleActivity.start(
                        mActivity,
                        TagGameFilterListFragment::class.java.name,
                        tagEntity?.tag_name.toString(),
                        TagGameFilterListFragment.createArguments(tagEntity?.tag_id.toString())
                    )
                }
                // Returning true marks the click as handled.
                true
            }
        }
        if (CommonUtils.removeHtmlTags(game.game_feature).isNotNullOrEmpty()) {
            // Non-BT games use featureStub and BT or H5 BT games use featureStub2, so at most one
            // feature section is inflated.
            if (!game.isBT && !game.isH5BT) {
                binding.featureStub.run {
                    setOnInflateListener { stub, view -> bindFeatureStub(game, this@GameInfoFragment, stub, view) }
                    inflate()
                }
            } else {
                binding.featureStub2.run {
                    setOnInflateListener { stub, view -> bindGameTeseStub(game, this@GameInfoFragment, stub, view) }
                    inflate()
                }
            }
        }
        if (CommonUtils.removeHtmlTags(game.rebateContent).isNotNullOrEmpty()) {
            binding.payWelfareStub.run {
                setOnInflateListener { stub, view -> bindRebateStub(this@GameInfoFragment, game, stub, view) }
                inflate()
            }
        }
        if (CommonUtils.removeHtmlTags(game.updated_instruction).isNotNullOrEmpty()) {
            binding.updateDescStub.run {
                setOnInflateListener { stub, view -> bindUpdateStub(this@GameInfoFragment, game, stub, view) }
                inflate()
            }
        }
        if (CommonUtils.removeHtmlTags(game.vip_price).isNotNullOrEmpty()) {
            binding.vipStub.run {
                setOnInflateListener { stub, view -> bindVipStub(this@GameInfoFragment, game, stub, view) }
                inflate()
            }
        }

        // A single stub covers both requirements. bindNeedFrameStub shows only the parts that
        // apply.
        if (game.isNeedGoogleFrame || game.isNeedSpeed) {
            binding.needFrameStub.run {
                setOnInflateListener { stub, view -> bindNeedFrameStub(game, this@GameInfoFragment, stub, view) }
                inflate()
            }
        }
    }

    /**
     * Binds the other-version list. The two child ids compared below come from the item layout. A
     * same-package version always opens its detail page from the first id, other versions download
     * directly, and the second id always opens detail. Tapping the title loads the full list into
     * a dialog.
     */
    private fun bindOtherVersionStub(fragment: GameInfoFragment, game: GameInfo, stub: ViewStub, view: View) {
        val stubBinding = ViewStubGameInfoOtherVersionBinding.bind(view)
        val versionAdapter = GameOtherVersionAdapter(fragment.gameInfo.title_one.toString())
        versionAdapter.setOnItemChildClickListener { _, childView, position ->
            if (childView.id == 2131298322) {
                if (versionAdapter.data[position].isSamePackage) {
                    GameDetailActivity.start(fragment.mActivity, versionAdapter.data[position].id.toString())
                } else {
                    fragment.downloadGame(versionAdapter.data[position])
                }
            } else if (childView.id == 2131298366) {
                GameDetailActivity.start(fragment.mActivity, versionAdapter.data[position].id.toString())
            }
        }
        versionAdapter.setNewData(game.many_versions_list)
        stubBinding.versionList.adapter = versionAdapter
        stubBinding.otherVersionTitle.setOnClickListener { fragment.loadOtherVersions() }
    }

    private fun bindFeatureStub(game: GameInfo, fragment: GameInfoFragment, stub: ViewStub, view: View) {
        val stubBinding = ViewStubGameDetailExpandableViewBinding.bind(view)
        // Only the featureStub path reaches here, so this title is chosen from the same mod and BT
        // flags.
        stubBinding.title.text = if (!game.isMod && (game.isBT || game.isH5BT)) "BT游戏特色" else "游戏特色"
        stubBinding.expandTextView.setTextFromHtml(fragment.formatHtml(game.game_feature), true)
    }

    private fun bindGameTeseStub(game: GameInfo, fragment: GameInfoFragment, stub: ViewStub, view: View) {
        val stubBinding = ViewStubGameDetailGameTeseBinding.bind(view)
        // The same title rule as bindFeatureStub, applied to the second stub layout used for BT
        // and H5 BT games.
        stubBinding.titleTese.text = if (!game.isMod && (game.isBT || game.isH5BT)) "BT游戏特色" else "游戏特色"
        stubBinding.expandTextViewTese.setTextFromHtml(fragment.formatHtml(game.game_feature), true)
    }

    private fun bindRebateStub(fragment: GameInfoFragment, game: GameInfo, stub: ViewStub, view: View) {
        val stubBinding = ViewStubGameDetailFanliBinding.bind(view)
        val content = fragment.formatHtml(game.rebateContent)
        // Rebate text collapses after five lines, and the contact button opens customer service
        // through contactWechatKefu.
        stubBinding.expandTextView.setMaxCollapsedLines(5)
        stubBinding.expandTextView.setTextFromHtml(content, true)
        stubBinding.connectKf.visibility = View.VISIBLE
        stubBinding.connectKf.setOnClickListener { contactWechatKefu(fragment, it) }
    }

    private fun bindUpdateStub(fragment: GameInfoFragment, game: GameInfo, stub: ViewStub, view: View) {
        val stubBinding = ViewStubGameDetailExpandableViewBinding.bind(view)
        stubBinding.expandTextView.setTextFromHtml(fragment.formatHtml(game.updated_instruction))
        stubBinding.title.text = "更新内容"
    }

    private fun bindVipStub(fragment: GameInfoFragment, game: GameInfo, stub: ViewStub, view: View) {
        val stubBinding = ViewStubGameDetailExpandableViewBinding.bind(view)
        stubBinding.expandTextView.setTextFromHtml(fragment.formatHtml(game.vip_price))
        stubBinding.title.text = "VIP价格表"
    }

    /**
     * Shows the Google-frame and accelerator rows that apply. Each shown row sends an exposure
     * event at once and a click event when tapped, and both rows open the same list fragment with
     * different tag ids and flags.
     */
    private fun bindNeedFrameStub(game: GameInfo, fragment: GameInfoFragment, stub: ViewStub, view: View) {
        val stubBinding = VsGameInfoNeedFrameBinding.bind(view)
        stubBinding.flNeedGoogleFrame.setVisibleOrGone(game.isNeedGoogleFrame)
        stubBinding.flNeedSpeed.setVisibleOrGone(game.isNeedSpeed)
        if (game.isNeedGoogleFrame) {
            fragment.trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "谷歌框架_曝光"))
            stubBinding.flNeedGoogleFrame.setOnClickListener {
                fragment.trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "谷歌框架_点击"))
                FrgContainerTitleActivity.startWithRightTitle(
                    fragment.mActivity,
                    GoogleSpeedFrameListFragment::class.java.name,
                    "谷歌框架",
                    "使用帮助",
                    GoogleSpeedFrameListFragment.newInstance(
                        GoogleSpeedFrameListFragment.googleTagId,
                        "53",
                        false
                    )
                )
            }
        }
        if (game.isNeedSpeed) {
            fragment.trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "加速器-曝光"))
            stubBinding.flNeedSpeed.setOnClickListener {
                fragment.trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "加速器-点击"))
                FrgContainerTitleActivity.startWithRightTitle(
                    fragment.mActivity,
                    GoogleSpeedFrameListFragment::class.java.name,
                    "加速器",
                    "使用帮助",
                    GoogleSpeedFrameListFragment.newInstance(
                        GoogleSpeedFrameListFragment.recommendTagId,
                        "54",
                        true
                    )
                )
            }
        }
        // The divider between the two rows stays visible only when both rows are shown.
        if (!game.isNeedSpeed || !game.isNeedGoogleFrame) {
            stubBinding.divGoogleFrame.setGone()
        }
    }

    // The first paragraph becomes a span followed by a line break, the others become line breaks
    private fun formatHtml(content: String): String {
        // Worked example: "<p>a</p><p>b</p>" becomes "<span>a</span></br><p>b</p>" after the two
        // replaceFirst calls, then "<span>a</span></br><br>b</br>". The "</br>" inserted earlier
        // contains no "p>", so later replaces leave it alone.
        val sb = StringBuilder(content)
        return sb.toString()
            .replaceFirst("<p", "<span")
            .replaceFirst("p>", "span></br>")
            .replace("<p", "<br")
            .replace("p>", "br>")
    }

    /**
     * Highlights the tips panel with rounded corners (10dp) and 3dp padding, and adds the tips
     * guide component. The visibility callbacks do nothing.
     */
    private fun showGuide() {
        val guide = GuideBuilder()
            .setTargetView(binding.gameDetailTipsBinding.rootLayoutSelf)
            .setHighTargetCorner(DensityUtils.dp2px(mActivity, 10F))
            .setHighTargetPadding(DensityUtils.dp2px(mActivity, 3F))
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                }
            })
            .addComponent(TipsGuideComponent())
            .createGuide()
        guide.show(mActivity)
    }

    /**
     * The exposure event is sent only when there are news items, but the adapter is attached
     * either way, and a null list is passed straight to setNewData. A tap opens the post using the
     * tapped item's id.
     */
    private fun initNews(list: MutableList<GameNewsEntity>?) {
        if (!list.isNullOrEmpty()) {
            trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "详情tab公告栏_曝光"))
        }
        val recyclerView = binding.newsList
        val adapter = object : BaseSingleItemAdapter<GameNewsEntity>(R.layout.item_game_detail_news) {
            override fun convert(helper: BaseViewHolder, item: GameNewsEntity) {
                helper.setText(R.id.tv_title, item.title)
            }
        }
        adapter.setNewData(list)
        adapter.setOnItemClickListener { _, _, position ->
            trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "详情tab公告栏_点击"))
            PostDetailActivity.Launcher.start(
                mActivity,
                adapter.data[position].id.toString()
            )
        }
        recyclerView.adapter = adapter
    }

    /**
     * Builds the similar-games entity from fields already on gameInfo, with no request.
     */
    private fun loadSimilarData() {
        val data = GameSimilarEntity(
            gameInfo.frag_list?.toMutableList(),
            gameInfo.tag_game_list
        )
        bindSimilar(data)
    }

    /**
     * Shows the fragment list and the paged tag list when each one has data, then installs a
     * scroll listener that sends one exposure event per section the first time it is fully
     * visible.
     */
    private fun bindSimilar(entity: GameSimilarEntity) {
        entity.frag_list?.let {
            if (it.isNotEmpty()) {
                binding.fragmentList.setVisible()
                binding.fragmentList.layoutManager = LinearLayoutManager(mActivity)
                binding.fragmentList.isNestedScrollingEnabled = false
                binding.fragmentList.adapter = MainHomeBTAdapter().apply {
                    setNewData(entity.frag_list)
                }
            }
        }

        if (!entity.tag_game_list?.list.isNullOrEmpty()) {
            binding.tag1Text.text = entity.tag_game_list!!.name
            binding.tagContainer.setVisible()

            val list = mutableListOf<GameTagWrapList>()
            // Games are cut into pages of three. Example: 7 games give pages of 3, 3 and 1, and
            // the indicator below is shown because there is more than one page.
            entity.tag_game_list.list.chunked(3).forEach { subList ->
                list.add(GameTagWrapList(subList))
            }
            binding.pager.setRecyclerNestedScrollingEnabled(false)
            binding.pager.adapter = GameWrapAdapter().apply {
                setNewData(list)
            }
            binding.pager.offscreenPageLimit = 1
            //设置可以显示出左右item
            val recyclerView = binding.pager.getChildAt(0)
            recyclerView.run {
                if (this is RecyclerView) {
                    //设置padding属性
                    setPadding(0, 0, 40F.dp2pxWithoutContext(), 0)
                    clipToPadding = false
                }
            }
            binding.indicator
                .setSliderColor(getColorRes(R.color.home_indicator_nor), getColorRes(R.color.common_blue))
                .setSliderHeight(4F.dp2pxWithoutContext().toFloat())
                .setSlideMode(3)
                .setIndicatorStyle(4)
                .setupWithViewPager(binding.pager)
            binding.indicator.setCheckedSlideWidth(10F.dp2pxWithoutContext().toFloat())
            binding.indicator.setNormalSlideWidth(4F.dp2pxWithoutContext().toFloat())
            binding.indicator.setVisibleOrGone(list.size > 1)
        }

        // View.setOnScrollChangeListener exists only from API 23, so exposure events are not sent
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.nestedScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                val fragmentRatio = binding.fragmentList.getVisibleRatio()
                val similarRatio = binding.tagContainer.getVisibleRatio()

                // Fires only at a visible ratio of exactly 1, meaning fully on screen. The flag
                // keeps later scrolls from sending the event again.
                if (!entity.frag_list.isNullOrEmpty() && !fragmentExposed && fragmentRatio == 1F) {
                    fragmentExposed = true
                    trackFragmentEventData(
                        "game_detail_fragment",
                        hashMapOf("fragment_exposure" to entity.frag_list.joinToString(",") { it.id.toString() })
                    )
                }

                if (entity.tag_game_list?.list?.isNotEmpty() == true && !similarExposed && similarRatio == 1F) {
                    similarExposed = true
                    trackFragmentEventData(
                        "game_detail_fragment",
                        hashMapOf("similar_game_exposure" to gameInfo.title_one.toString())
                    )
                }

            })
        }
    }

    /**
     * Videos are always at the front of the data, so a video's adapter position is also its index
     * in video_list. For images, position minus the number of video items gives the index among
     * images only.
     */
    private fun onScreenshotClick(
        fragment: GameInfoFragment,
        jietuList: List<GameInfo.Thumb>,
        position: Int,
        view: View
    ) {
        if (imageAdapter.data[position].isVideo) { //是视频
            //点击了视频
            val video = imageAdapter.data[position].video_list
            video?.let {
                // Videos marked for the outside web ask for confirmation and then open the link.
                // All other videos play in VideoPlayActivity with their cover.
                if (it[position].isToOutWeb) {
                    //跳转到外网网页中去播放
                    ConfirmDialog.newBuilder(fragment.mActivity)
                        .title("跳转提示")
                        .setContent("视频需跳转第三方浏览器进行播放，请确认是否跳转？")
                        .onOk {
                            fragment.let { mFragment ->
                                AppUtils2.openLink(mFragment.mActivity, video[position].url)
                            }
                        }
                        .show()
                } else {
                    VideoPlayActivity.start(fragment.mActivity, video[position].url, video[position].cover_pic)
                }

            }


        } else {
            val list = ArrayList<ImageViewInfo>()

            var trueIndex = 0
            // trueIndex counts every video in the list, which equals the number of leading items.
            // Example: 2 videos and 3 images, tapping position 3 opens preview index 1, the second
            // image.
            jietuList.forEachIndexed { index, thumb ->
                if (!thumb.isVideo){
                    val imageInfo = ImageViewInfo(thumb.url)

                    //获取目标图片的位置
                    imageInfo.setBounds(Rect().also {
                        (fragment.imageAdapter.getViewByPosition(index, R.id.image) ?: view).getGlobalVisibleRect(it)
                    })
                    list.add(imageInfo)
                } else {
                    trueIndex ++
                }
            }
            PreviewHelper.start(
                fragment.mActivity,
                list,
                position - trueIndex
            )
        }
    }

    /**
     * Needs otherVersions to be filled in first. loadOtherVersions calls this only after the cache
     * is set. Picking a version sends an event and starts downloadGame.
     */
    private fun showOtherVersions() {
        mActivity.trackContextEvent("game_detail_other_version", hashMapOf())
        DialogUtils.showGameOtherVersionDialog(
            requireActivity(),
            gameInfo.title_one.toString(),
            otherVersions
        ) {
            trackFragmentEventData("game_detail_feature_usage", hashMapOf("otherVersionDownload" to gameInfo.title + "_" + it.title))
            downloadGame(it)
        }
    }

    private fun loadOtherVersions() {
        if (otherVersions.isNullOrEmpty()) {
            // A null response body leaves the cache empty and shows nothing, so the next tap tries
            // the request again.
            launch<List<GameInfo.TitleUrlEntity>> {
                onSuccess { data ->
                    data?.let {
                        otherVersions = it
                        showOtherVersions()
                    }
                }
                request {
                    RetrofitHelper.commonApi.getOtherVersionList(gameInfo.id)
                }
            }
        } else {
            showOtherVersions()
        }
    }

    /**
     * The checks run in order and each can stop the download: anti-addiction (which shows its
     * dialog only when real-name is required), then URL validation, then the storage permission
     * request.
     */
    private fun downloadGame(titleUrl: GameInfo.TitleUrlEntity) {
        if (AntiAddictionManager.checkAntiAddicted(showDialog = gameInfo.isNeedRealName)) {
            return
        }
        if (!titleUrl.url.validateDownloadUrl(mActivity)) {
            return
        }
        PermissionUtils.requestPermissions("android.permission-group.STORAGE")
            .request(object : PermissionUtils.PermissionCallback {
                override fun onDenied(
                    never: MutableList<String>?,
                    shouldRetry: MutableList<String>?
                ) {
                    // A denial only shows the storage dialog when some permission can still be
                    // asked again.
                    if (!shouldRetry.isNullOrEmpty()) {
                        DialogUtils.showStoragePermissionDialog(mActivity)
                    }
                }

                override fun onGranted(granted: MutableList<String>?) {
                    // A logged-in user with no network must confirm before the task is queued. In
                    // every other case the task is queued at once. Both paths build the same task
                    // entity and then open the download manager.
                    if (LoginHelper.isLoggedIn() && !mActivity.isNetworkAvailable()) {
                        DialogUtils.showConfirm(mActivity) { _ ->
                                DownloadManager.get()
                                    .addTask(
                                        titleUrl.toDBTaskEntity(
                                            gameInfo.title_one.toString(),
                                            gameInfo.id,
                                            gameInfo.thumb,
                                            gameInfo.package_name,
                                            titleUrl.game_type ?: ""
                                        ), needRealName = gameInfo.isNeedRealName
                                    )
                                DownloadManagerActivity.start(activity = mActivity)
                        }
                    } else {
                        DownloadManager.get()
                            .addTask(
                                titleUrl.toDBTaskEntity(
                                    gameInfo.title_one.toString(),
                                    gameInfo.id,
                                    gameInfo.thumb,
                                    gameInfo.package_name,
                                    titleUrl.game_type ?: ""
                                ), needRealName = gameInfo.isNeedRealName
                            )
                        DownloadManagerActivity.start(activity = mActivity)
                    }
                }

            })
    }

    /**
     * Opens customer service with the code from the cached init config, or an empty string when
     * there is no config, plus a fixed service link.
     */
    private fun contactWechatKefu(fragment: GameInfoFragment, view: View) {
        val activity = fragment.mActivity
        WeChatHelper.openCustomerService(
            activity,
            AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(),
            "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
        )
    }

    override val eventBusEnabled: Boolean = true

    override val customView: View
        get() = binding.root

    /**
     * The order matters: loadData schedules the guide, initGameInfo fills in the views it targets,
     * and loadSimilarData adds the scroll exposure listener last.
     */
    override fun initData() {
        loadData()
        initGameInfo()
        loadSimilarData()
    }

    override fun initView() {
        trackFragmentEventData("game_detail_feature_usage", hashMapOf("tab_details" to "进入游戏详情页"))
    }

    override fun getLayoutId() = R.layout.fragment_game_info

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface. Otherwise it stays null
        // and loaded reserved-game ids are dropped.
        if (context is GameInfoListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown and releases the share resources held for the
        // activity.
        UmengHelper.releaseShare(mActivity)
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isLoginSuccess) {
            loadYYGame()
        } else if (event.isClickDownloadEvent) {
            // Only a download-click event carrying this game's id scrolls, by the height of the
            // header container.
            if (event.eventData as String == gameInfo.id)
                binding.nestedScroll.smoothScrollBy(0, binding.linearContainer.height)
        }
    }

    /**
     * 加载YY游戏
     */
    private fun loadYYGame() {

        // Runs after login success. The game_id of each reserved game is collected into a HashSet
        // for the host, and no error is shown if the request fails.
        launch<PageEntity<YYGameEntity>> {

            onSuccess {
                it?.list?.run {
                    listener?.onYyGameIdsLoaded(mapTo(HashSet()) { it.game_id })
                }
            }

            request {
                RetrofitHelper.commonApi.getYYGameList()
            }

            showError = false
        }
    }

    inner class GameImageAdapter :
        BaseSingleItemAdapter<GameInfo.Thumb>(R.layout.item_game_detail_img) {
        /**
         * With a shared size known, every cell gets that exact size and is loaded through
         * loadImage. Without it, each position above zero loads its own bitmap and sizes itself,
         * and position 0 gets neither branch.
         */
        override fun convert(helper: BaseViewHolder, item: GameInfo.Thumb) {
            val imageView = helper.getView<ImageView>(R.id.image)

            helper.setGone(R.id.iv_video, item.isVideo)

            if (itemWidth != null && itemHeight != null) {
                imageView.layoutParams = imageView.layoutParams.apply {
                    width = itemWidth!!
                    height = itemHeight!!
                }
                imageView.loadImage(item.url, R.color.image_placeholder, false)
            } else if (helper.adapterPosition > 0) {
                // 加载第n张图，获取尺寸
                val boundPosition = helper.adapterPosition
                ImageLoader.with(mContext)
                    .asBitmap()
                    .load(item.url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The position is captured at bind time. A bitmap that arrives after
                            // the holder was recycled to another position is discarded, so it does
                            // not overwrite that cell.
                            if (helper.adapterPosition != boundPosition) return
                            val targetHeight = DensityUtils.dp2px(
                                mContext,
                                if (resource.height > resource.width) 200F else 140F
                            )
                            imageView.layoutParams = imageView.layoutParams.apply {
                                height = targetHeight
                                // The same portrait or landscape height rule as initScreenshots
                                // and the same aspect-ratio width, but without the 100dp width
                                // floor.
                                width = (targetHeight * 1F / resource.height * resource.width).toInt()
                            }
                            imageView.setImageBitmap(resource)
                        }
                    })
            }
        }
    }

    /**
     * Anchors the popup on the first tag view, which is the global-speed tag because it was
     * inserted at index 0. Subtracting the popup height from the tag's screen y places the popup
     * above the tag.
     */
    private fun showGlobalSpeedTip() {
        val popup = CommonPopup.builder(mActivity)
            .setView(R.layout.popu_game_detail_global_speed_up_tip)
            .setViewInflateListener { popup, contentView ->
                contentView.findViewById<TextView>(R.id.tv_operate).setOnClickListener {
                    popup.dismiss()
                }
            }
            .create()

        val location = IntArray(2)
        binding.tagFlowLayout.getChildAt(0).getLocationOnScreen(location)
        popup.showAtLocation(
            binding.tagFlowLayout.getChildAt(0),
            Gravity.NO_GRAVITY,
            location[0],
            location[1] - popup.height
        )

    }

    private fun showGuideIfNeeded() {
        if (gameInfo.game_tips.isNotNullOrEmpty()) {
            // The guide shows only when tips exist and the guide flag is set. Clearing the flag
            // afterwards means it shows once until the flag is set again.
            if (SLApp.cache.gameDetailTipsGuide) {
                // A 300ms delay lets the tips panel lay out before the guide measures its target.
                binding.gameDetailTipsBinding.rootLayoutSelf.postDelayed({
                    showGuide()
                }, 300)

                SLApp.cache.gameDetailTipsGuide = false
            }
        }
    }

    /**
     * Posted so the scroll runs after layout, when gameAttrList.top has its final value.
     */
    fun scrollToTop() {
        binding.nestedScroll.post {
            binding.nestedScroll.scrollTo(0, binding.gameAttrList.top)
        }
    }
}
