/*
 * Shows the details of one resource held in mMPEntity: the uploader card, like and reward state, a
 * strip of screenshots, the description, a row of rewarders and a list of similar items. initView
 * binds the entity and wires the clicks, and initData then fetches the similar list. The like,
 * follow and reward actions call the API through request and, on success, change mMPEntity in
 * place and repaint only the affected views. Event-bus events keep the reward and follow state in
 * step with other screens. The first screenshot's measured size is cached in imageWidth and
 * imageHeight and shared with mJTAdapter, so every cell uses the same box.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.info

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.R as LihangR
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder as loadRoundedImage
import com.lorvivik.mwzs.common.openHomePage as startUserHomepage
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.FollowUserData
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ext.dp2px
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.getVisibleRatio
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.launchBlock as launchUI
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ext.trackFragmentEventData
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.setVisibleOrGone as visibleIf
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.game.detail.permission.GameDetailPermissionFragment
import com.lorvivik.mwzs.ui.game.detail.topic.create.PostCreateActivity
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTAdapter
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.bitmap.BitmapUtil as BitmapUtils
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.ViewUtils
import com.lorvivik.mwzs.utils.image.load.GlideApp
import kotlinx.android.synthetic.main.framgent_mp_resource_info.*
import kotlinx.coroutines.delay
import java.io.File

class MPResourceInfoFragment : BaseFragment() {
    /**
     * Read only by eventBusEnabled, so this value decides whether the fragment receives onEventBus
     * calls.
     */
    private val lazyLoad = true

    /**
     * Holds the resource shown on this screen. newInstance assigns it, loadMpEntity replaces it,
     * and the click and event handlers change its fields in place.
     */
    private var mMPEntity: MPEntity by RequiredFragmentArgument()

    companion object {

        /**
         * 实例化
         */
        fun newInstance(mpEntity: MPEntity): MPResourceInfoFragment {
            val entityListFragment = MPResourceInfoFragment()
            // Assigned through the RequiredFragmentArgument delegate right after construction, so
            // the entity is in place before initView binds it.
            entityListFragment.mMPEntity = mpEntity
            return entityListFragment
        }

    }

    /**
     * Row of rewarder avatars, where each cell shows "+amount" and the rewarder's head portrait.
     */
    private val mRewordAdapter = object : BaseSingleItemAdapter<MPEntity.Reword>(R.layout.item_mp_detail_reword) {
        override fun convert(helper: BaseViewHolder, item: MPEntity.Reword) {
            helper.setText(R.id.tv_integral_num, "+${item.amounts}")
                    .setImageUrl(R.id.image, item.head_portrait)
        }
    }

    /**
     * Screenshot cells. It uses the shared size when bindEntity has measured one, and otherwise
     * sizes each cell from its own bitmap.
     */
    private val mJTAdapter = object : BaseSingleItemAdapter<MPEntity.JT>(R.layout.item_game_detail_img) {
        override fun convert(helper: BaseViewHolder, item: MPEntity.JT) {
            val imageView = helper.getView<ImageView>(LihangR.id.image)

            // Fast path: the first screenshot has already been measured, so every cell takes that
            // fixed box and loads its image into it.
            if (imageWidth != null && imageHeight != null) {
                val params = imageView.layoutParams
                params.width = imageWidth!!
                params.height = imageHeight!!
                imageView.layoutParams = params
                imageView.loadImage(item.relative_path, R.color.image_placeholder, false)
            } else {
                // Records the position this holder was bound to, because the Glide load finishes
                // later and the holder may be recycled for another item in the meantime.
                val boundPosition = helper.adapterPosition
                GlideApp.with(mContext)
                        .asBitmap()
                        .override(dp2px(200f), dp2px(120f))
                        .load(item.relative_path)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // Drops the result if the holder now shows a different position,
                                // so a late bitmap never lands in a reused cell.
                                if (helper.adapterPosition != boundPosition) return
                                val params = imageView.layoutParams
                                // A portrait bitmap gets a box 200dp tall, and any other bitmap
                                // gets one 140dp tall.
                                val viewHeight: Int = if (resource.height > resource.width) {
                                    DensityUtils.dp2px(mContext, 200f)
                                } else {
                                    DensityUtils.dp2px(mContext, 140f)
                                }

                                // The two 0.1 factors cancel, so width = bitmap width × viewHeight
                                // / bitmap height. For example, a 600×400 bitmap at 3x density
                                // gets a height of 420px and a width of 630px.
                                val i = viewHeight * 0.1
                                val h = resource.height * 0.1
                                val viewWidth = (resource.width * (i / h)).toInt()

                                // The width is never below 100dp. A 300×600 portrait bitmap at 3x
                                // gets 600px tall and 300px wide, which is exactly the minimum.
                                params.width = if (viewWidth > DensityUtils.dp2px(mActivity, 100f)) {
                                    viewWidth
                                } else {
                                    DensityUtils.dp2px(mActivity, 100f)
                                }
                                params.height = viewHeight
                                imageView.layoutParams = params
                                imageView.setImageBitmap(resource)
                            }

                            // On failure the cell falls back to a fixed 100×200dp box with a
                            // vertical placeholder, again only if the holder still shows the same
                            // position.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (helper.adapterPosition != boundPosition) return
                                val params = imageView.layoutParams
                                params.width = DensityUtils.dp2px(mActivity, 100f)
                                params.height = DensityUtils.dp2px(mActivity, 200f)
                                imageView.layoutParams = params
                                imageView.setImageResource(R.drawable.placeholder_item_mode_vertical)
                            }
                        })
            }

        }
    }

    /**
     * Set the first time the similar list is fully visible, so the exposure event is tracked at
     * most once per fragment instance.
     */
    private var hasExposed = false

    /**
     * Both stay null until the first screenshot loads in bindEntity. While either is null,
     * mJTAdapter measures each image itself.
     */
    private var imageWidth: Int? = null

    private var imageHeight: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.framgent_mp_resource_info
    }

    override val eventBusEnabled: Boolean
        get() = lazyLoad

    /**
     * Starts only the similar-items request, because the entity itself comes from the fragment
     * arguments and is bound in initView.
     */
    override fun initData() {
        super.initData()

        loadSimilar()
    }

    override fun initView() {
        // Binds the data first, so the views are filled before any click listener can fire.
        bindEntity()
        fl_like.setOnClickListener { onLikeClick(it) }
        ll_reword.setOnClickListener { onRewardListClick(it) }
        fl_relate.setOnClickListener { onRelateClick(it) }
        tv_create_post.setOnClickListener { onCreatePostClick(it) }
    }

    /**
     * 加载资源详情
     */
    private fun loadMpEntity() {
        // Fetches the detail again by rid and rebinds it. Error toasts are turned off and onError
        // is empty, so a failure leaves the current entity and views as they were.
        request<MPEntity> {
            setUseCodeObserver(false)
            setShowErrorToast(false)
            onSuccess {
                mMPEntity = it
                bindEntity()
            }
            onError { }
            request { ApiManager.getInstance().resourceService.getDetailInfo(mMPEntity.rid) }
        }
    }

    /**
     * 绑定资源信息
     */
    private fun bindEntity() {
        // This can run more than once (from initView and after loadMpEntity), so adapter binding
        // and the item decoration are guarded against being attached twice.
        mMPEntity.let { entity ->
            //up主头像
            iv_up_avatar.loadDefaultAvatar(entity.member.head_portrait)
            //up主名称
            tv_up_name.text = entity.member.nickname
            //up主关注数量
            tv_follow_num.text = "关注：${entity.member.follow_nums}"
            //up主粉丝数量
            tv_fans_num.text = "粉丝：${entity.member.fans_nums}"
            //资源点赞数量
            tv_like.text = if (entity.praise_num <= 0) "点赞" else entity.praise_num.toString()
            //分享
            fl_share.setOnClickListener { onShareClick(entity, it) }

            // The reward button follows member.hasReward: blue "已打赏" when set, plain "打赏"
            // otherwise. onEventBus repaints the same three views with the same rule.
            tv_reward.text = if (entity.member.hasReward) "已打赏" else "打赏"
            tv_reward.setTextColor(if (entity.member.hasReward) getColorRes(R.color.common_blue) else getColorRes(R.color.text_color_main))
            iv_reward.setImageResource(if (entity.member.hasReward) R.drawable.ic_mp_rewarded else R.drawable.ic_mp_reward)

            //有无截图
            val recyclerView = rv_jt
            // Binds the adapter only once, even when bindEntity runs again.
            if (recyclerView.adapter == null) mJTAdapter.bindToRecyclerView(recyclerView)
            // At click time, the preview list is built from mMPEntity.img_list, together with each
            // cell's on-screen rectangle to use as the origin of the preview.
            mJTAdapter.setOnItemClickListener { _, view, position ->
                val mList = arrayListOf<ImageViewInfo>()
                mMPEntity.img_list.forEachIndexed { index, jt ->
                    val info = ImageViewInfo(jt.relative_path)
                    val bounds = Rect()
                    // Cells that are not laid out return null, so the clicked view's bounds are
                    // used for them instead.
                    val primaryImage = mJTAdapter.getViewByPosition(index, LihangR.id.image) ?: view
                    primaryImage.getGlobalVisibleRect(bounds)
                    info.setBounds(bounds)
                    mList.add(info)

                }
                PreviewHelper.start(mActivity, mList, position)
            }
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            // The count guard stops repeated binds from stacking a second spacing decoration.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(SpacesItemDecoration(6, 0))
            // Loads the first screenshot only to measure it. The list data is set only after this
            // load ends, whether it succeeds or fails.
            if (entity.img_list.isNotEmpty()) {
                GlideApp.with(mActivity)
                        .asBitmap()
                        .override(dp2px(200f), dp2px(120f))
                        .load(entity.img_list[0].relative_path)
                        .into(object : SimpleTarget<Bitmap>() {

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // The sizes stay null on this path, so each cell measures its own
                                // image inside mJTAdapter.
                                mJTAdapter.setNewData(entity.img_list)
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val viewHeight: Int = if (resource.height > resource.width) {
                                    DensityUtils.dp2px(mActivity, 200f)
                                } else {
                                    DensityUtils.dp2px(mActivity, 140f)
                                }

                                val i = viewHeight * 0.1
                                val h = resource.height * 0.1
                                val viewWidth = (resource.width * (i / h)).toInt()
                                // Uses the same rule as mJTAdapter: 200dp tall for portrait,
                                // otherwise 140dp, with the width scaled by aspect ratio and at
                                // least 100dp. The result is stored for every cell.
                                this@MPResourceInfoFragment.imageWidth = if (viewWidth > DensityUtils.dp2px(mActivity, 100f)) {
                                    viewWidth
                                } else {
                                    DensityUtils.dp2px(mActivity, 100f)
                                }
                                imageHeight = viewHeight
                                mJTAdapter.setNewData(entity.img_list)
                            }
                        })
            }
            // With no screenshots, the title and the strip are hidden.
            if (entity.img_list.isEmpty()) {
                tv_jt_title.gone()
                rv_jt.gone()
            }

            //描述
            expand_text_view.setText(entity.description)

            //是否点赞
            iv_like.setImageResource(if (entity.isLike) R.drawable.ic_mp_liked else R.drawable.ic_mp_like_nor)
            tv_like.setTextColor(if (entity.isLike) getColorRes(R.color.common_blue) else getColorRes(R.color.text_color_main))
            fl_reward.setOnClickListener { onRewardClick(entity, it) }
            tv_reward.setOnClickListener { onRewardTextClick(entity, it) }
            tv_illegal_feedback_title.setOnClickListener { onFeedbackClick(it) }
            // With no rewarders, the divider and the reward section are hidden. onEventBus shows
            // them again when a reward for this resource arrives.
            if (entity.reward_info.member_list.isNullOrEmpty()) {
                div_reword.gone()
                ll_reword.gone()
            }
            rv_reword.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            rv_reword.adapter = mRewordAdapter
            tv_total_reword.text = entity.reward_info.total_amounts.toString()
            // The total comes from reward_info.total_amounts, and the avatar row from member_list.
            mRewordAdapter.setNewData(entity.reward_info.member_list)
            tv_follow.apply {
                // A followed uploader shows grey "已关注", otherwise blue "+关注". followUser and
                // onEventBus repaint the button with the same rule.
                helper.setTextColorNormal(if (entity.member.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
                helper.setBorderColorNormal(if (entity.member.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
                text = if (mMPEntity.member.isFollow) "已关注" else "+关注"
                setOnClickListener {
                    onFollowClick(it)
                }
            }


            ll_to_other_list.setOnClickListener {
                onUpMemberClick(entity, it)
            }

            tv_private_info.setOnClickListener {
                onPrivacyClick(entity, it)
            }
            tv_permission_info.setOnClickListener {
                onPermissionClick(it)
            }
        }
    }

    /**
     * 加载相似游戏
     */
    private fun loadSimilar() {
        // Fetches the similar-items list once, from initData, and attaches a scroll listener that
        // reports its exposure.
        request<GameSimilarEntity> {
            setUseCodeObserver(false)
            onSuccess {
                // The list is made visible and given an adapter only when the response has items.
                if (!it.frag_list.isNullOrEmpty()) {
                    rv_frag.run {
                        visible()
                        isNestedScrollingEnabled = false
                        layoutManager = LinearLayoutManager(mActivity)
                        val adapter = MainHomeBTAdapter()
                        adapter.setNewData(it.frag_list)
                        this.adapter = adapter
                        // View.setOnScrollChangeListener needs API 23, so on older devices this
                        // exposure event is never sent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                                val ratio = rv_frag.getVisibleRatio()
                                // Fires once, only when the list is entirely on screen, and
                                // reports every item as id_show_name joined with commas.
                                if (it.frag_list.isNotEmpty() && !hasExposed && ratio == 1.0f) {
                                    hasExposed = true
                                    trackFragmentEventData("resource_detail_feature_usage", mapOf("fragment_exposure" to (it.frag_list.joinToString(",") { item -> "${item.id}_${item.show_name}" })))
                                }
                            })
                        }


                    }
                }
            }
            request { ApiManager.getInstance().configService.getSimilar() }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 按钮事件处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 点击关注
     */
    private fun onFollowClick(view: View) {
        // The follow request is sent only when checkLogin returns true.
        if (checkLogin()) followUser()
    }

    /**
     * 请求关注
     */
    private fun followUser() {
        // Following yourself is rejected locally, before any request is made.
        if (mMPEntity.member.member_id == UserManager.getInstance().user.id) {
            "不能关注自己喔~".showToast()
            return
        }
        request<Any> {
            onSuccessNoData {
                // isFollow still holds the value from before the request, so it decides which way
                // to flip. The fans count moves by one in the same direction.
                if (mMPEntity.member.isFollow) {
                    mMPEntity.member.fans_nums -= 1
                    mMPEntity.member.isFollow = false
                    "已取消关注".showToast()
                } else {
                    mMPEntity.member.fans_nums += 1
                    mMPEntity.member.isFollow = true
                    "关注成功".showToast()
                }
                tv_fans_num.text = "粉丝：${mMPEntity.member.fans_nums}"
                tv_follow.apply {
                    helper.setTextColorNormal(if (mMPEntity.member.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
                    helper.setBorderColorNormal(if (mMPEntity.member.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
                    text = if (mMPEntity.member.isFollow) "已关注" else "+关注"

                }
            }
            // Sends 2 when the member is currently followed and 1 otherwise, using the state from
            // before onSuccessNoData flips it.
            request { ApiManager.getInstance().authService.follow(if (mMPEntity.member.isFollow) 2 else 1, mMPEntity.member.member_id) }
        }
    }

    /**
     * 资源分享
     */
    private fun onShareClick(mpEntity: MPEntity, view: View) {
        // Records the click, then copies share_url to the clipboard.
        trackFragmentEventData("resource_detail_feature_usage", mapOf("function" to "复制URL_点击"))
        // 复制分享链接
        mpEntity.share_url.copyToClipboard(mActivity)
    }

    /**
     * 打赏
     */
    private fun onRewardClick(mpEntity: MPEntity, view: View) {
        // The checks run in order: login, then at most one reward per resource, then no rewarding
        // yourself. Only after all three pass does the reward dialog open for mMPEntity.
        if (checkLogin()) {
            trackFragmentEventData("resource_detail_feature_usage", mapOf("function" to "打赏按钮_点击"))
            if (mpEntity.member.hasReward) {
                "同一份资源只可以打赏一次哦~".showToast()
                return
            }
            if (mpEntity.member.member_id == UserManager.getInstance().user.id) {
                "不能给自己打赏喔~".showToast()
                return
            }

            MPDetailRewardDialog.newInstance(mMPEntity).show(childFragmentManager)
        }

    }

    /**
     * 打赏
     */
    private fun onRewardTextClick(mpEntity: MPEntity, view: View) {
        // Checks login and self-reward, then opens the same reward dialog as onRewardClick.
        if (checkLogin()) {
            if (mpEntity.member.member_id == UserManager.getInstance().user.id) {
                "不能给自己打赏喔~".showToast()
                return
            }
            MPDetailRewardDialog.newInstance(mMPEntity).show(childFragmentManager)
        }

    }

    /**
     * 违规反馈
     */
    private fun onFeedbackClick(view: View) {
        // Shows a fixed agreement layout at 85% of the width, whose OK button only dismisses the
        // dialog.
        CommonDialog.Builder(mActivity)
                .setLayoutId(R.layout.dialog_mp_resource_user_agreement)
                .setWidthScale(0.85f)
                .setViewInflater(object : CommonDialog.ViewInflater {
                    override fun inflate(dialog: DialogInterface, view: View) {
                        view.findViewById<RTextView>(R.id.tv_ok).setOnClickListener { dialog.dismiss() }
                    }
                })
                .show()
    }

    /**
     * 隐私政策
     */
    private fun onPrivacyClick(mpEntity: MPEntity, view: View) {
            // Falls back to a fixed policy page when the entity has no privacy_policy_url.
            if (mpEntity.privacy_policy_url.isNullOrEmpty()) {
                WebViewActivity.start(requireContext(), "隐私政策", "https://api.example/xieyi/?type=policy", showShare = false)
            } else {
                WebViewActivity.start(requireContext(), "隐私政策", mpEntity.privacy_policy_url)
            }
    }

    /**
     * 权限信息
     */
    private fun onPermissionClick(view: View) {
        // Opens the permission fragment inside a titled container, passing rid and the literal "1"
        // as its arguments.
        FrgContainerTitleActivity.start(
                mActivity,
                GameDetailPermissionFragment::class.java.name,
                "权限信息",
                GameDetailPermissionFragment.createArgs(mMPEntity.rid, "1")
        )
    }

    /**
     * 资源点赞
     */
    private fun onLikeClick(view: View) {
        // After the login check, records the click, plays the press animation, then sends the like
        // request.
        if (checkLogin()) {
            trackFragmentEventData("resource_detail_feature_usage", mapOf("function" to "点赞按钮_点击"))
            ViewUtils.playPressAnimation(view)
            toggleLike()
        }
    }

    /**
     * 打赏记录
     */
    private fun onRewardListClick(view: View) {
        // Records the click, then opens the full reward list for this entity.
        trackFragmentEventData("resource_detail_feature_usage", mapOf("function" to "打赏记录_点击"))
        MpRewordListActivity.start(mActivity, mMPEntity)
    }

    /**
     * 关联发帖
     */
    private fun onRelateClick(view: View) {
        // Leads to the same screenshot-and-post flow as onCreatePostClick.
        createPostWithScreenshot()
    }

    /**
     * 发帖
     */
    private fun onCreatePostClick(view: View) {
        // Leads to the same screenshot-and-post flow as onRelateClick.
        createPostWithScreenshot()
    }

    /**
     * 点赞/取消点赞
     */
    private fun toggleLike() {
        request<Any> {
            setUseCodeObserver(false)
            onSuccessNoData {
                // isLike still holds the value from before the request. The count goes down if the
                // resource was liked and up otherwise, and then the flag flips.
                if (mMPEntity.isLike) {
                    mMPEntity.praise_num -= 1
                    "已取消点赞".showToast()
                } else {
                    mMPEntity.praise_num += 1
                    "点赞成功".showToast()
                }
                mMPEntity.isLike = !mMPEntity.isLike
                // A count of zero or less shows the text "点赞" instead of a number.
                tv_like.text = if (mMPEntity.praise_num <= 0) "点赞" else mMPEntity.praise_num.toString()
                tv_like.setTextColor(if (mMPEntity.isLike) getColorRes(R.color.common_blue) else getColorRes(R.color.text_color_main))
                iv_like.setImageResource(if (mMPEntity.isLike) R.drawable.ic_mp_liked else R.drawable.ic_mp_like_nor)
            }
            // Sends "2" when currently liked and "1" otherwise, with a fixed third argument of
            // "1".
            request { ApiManager.getInstance().resourceService.praise(mMPEntity.rid, if (mMPEntity.isLike) "2" else "1", "1") }
        }
    }

    /**
     * 创建帖子
     */
    private fun createPostWithScreenshot() {
        // Fills the hidden card post with the thumb, title, size and uploader, shows it, and then
        // captures it as an image for the new post.
        showLoading()
        post.visible()
        post.setBackgroundColor(getColorRes(R.color.color_F2F8FF))
        post.findViewById<ImageView>(R.id.iv_upload_logo).loadRoundedImage(mMPEntity.thumb)
        post.findViewById<TextView>(R.id.tv_name).text = mMPEntity.title
        post.findViewById<TextView>(R.id.tv_size).text = mMPEntity.apk_info?.filesize
        // The file size and its divider are shown only when showFileSize is true.
        post.findViewById<TextView>(R.id.tv_size).visibleIf(mMPEntity.showFileSize)
        post.findViewById<TextView>(R.id.tv_name).text = mMPEntity.title
        post.findViewById<View>(R.id.div).visibleIf(mMPEntity.showFileSize)
        post.findViewById<TextView>(R.id.tv_up_name).text = "UP主：${mMPEntity.member.nickname}"

        // 截取引用卡片并跳转发帖
        launchUI {
            // The pause gives the card time to lay out and load its thumbnail before drawToBitmap,
            // which requires a laid-out view.
            delay(500)
            hideLoading()
            val bitmap = post.drawToBitmap(Bitmap.Config.ARGB_8888)
            // Uses a fixed file name in the cache directory, so each capture overwrites the
            // previous one.
            val imagePath = mActivity.cacheDir.path + File.separator + "post_create.png"
            // A null result from saveAsJpeg counts as failure and shows only a toast. Otherwise
            // the post screen opens with the image path and rid.
            if (BitmapUtils.saveAsJpeg(imagePath, bitmap) != null) {
                PostCreateActivity.start(
                        mActivity,
                        "60564",
                        imgUrl = imagePath, cacheFrom = "资源详情_发帖并引用", resId = mMPEntity.rid
                )
            } else {
                "引用失败，请重试".showToast()
            }
            // The card is hidden again whether or not the save succeeded.
            post.gone()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 其他逻辑
    ///////////////////////////////////////////////////////////////////////////

    override fun onEventBus(event: Event<Any>) {
        // Reward events for other resources are ignored, based on a rid comparison.
        if (event.isRewordMpResource()) {
            val reword = event.eventData as MPEntity.Reword
            if (reword.rid != mMPEntity.rid) {
                return
            }
            // Adds the new amount to the total, so a total of 10 plus a reward of 5 shows 15.
            mMPEntity.reward_info.total_amounts += reword.amounts
            tv_total_reword.text = mMPEntity.reward_info.total_amounts.toString()
            div_reword.visible()
            ll_reword.visible()
            // The avatar row holds at most 6 entries. Later rewards still add to the total but get
            // no avatar.
            if (mRewordAdapter.data.size < 6)
                mRewordAdapter.addData(reword)
            // setReward updates the member, and the button is then repainted from hasReward with
            // the same rule as in bindEntity.
            mMPEntity.member.setReward()
            tv_reward.text = if (mMPEntity.member.hasReward) "已打赏" else "打赏"
            tv_reward.setTextColor(if (mMPEntity.member.hasReward) getColorRes(R.color.common_blue) else getColorRes(R.color.text_color_main))
            iv_reward.setImageResource(if (mMPEntity.member.hasReward) R.drawable.ic_mp_rewarded else R.drawable.ic_mp_reward)
        } else if (event.isLoginSuccess()) {
            // After login, the detail is fetched again and rebound through loadMpEntity.
            loadMpEntity()
        } else if (event.isFollowUserEvent()) {
            val followUserData = event.eventData as FollowUserData
            val memberId = followUserData.memberId
            val follow = followUserData.isFollow
            // Only events for the uploader shown here are applied.
            if (mMPEntity.member.member_id != memberId) {
                return
            }

            // The event's isFollow sets the direction of the one-step change in the fans count and
            // becomes the new follow state.
            if (follow) {
                mMPEntity.member.fans_nums += 1
            } else {
                mMPEntity.member.fans_nums -= 1
            }
            mMPEntity.member.isFollow = follow
            tv_fans_num.text = "粉丝：${mMPEntity.member.fans_nums}"
            tv_follow.helper.setTextColorNormal(if (mMPEntity.member.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
            tv_follow.helper.setBorderColorNormal(if (mMPEntity.member.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
            tv_follow.text = if (follow) "已关注" else "+关注"
        }
    }

    private fun onUpMemberClick(entity: MPEntity, view: View) {
        // Records the click, then opens the uploader's homepage by member_id.
        trackFragmentEventData("resource_detail_feature_usage", mapOf("function" to "UP主信息_点击"))
        mActivity.startUserHomepage(entity.member.member_id)
    }

}
