/*
 * Shows a paged ranking of uploaders under five tabs, where each tab selects a rank type that
 * requestPage sends to the server. Selecting a tab does three things in order: it rewrites the
 * shared header tip, stores rankType, and calls refresh so the list is requested again with that
 * type. Each row shows a rank badge and a follow button. A follow tap calls the follow API and, on
 * success, adjusts that row's fan count and follow flag locally. Follow events arriving through
 * onEventBus update matching rows in the same way.
 */
package com.lorvivik.mwzs.ui.mine.mopan.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPUserRankEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.FollowUserData
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.fragment_mp_user_rank.*
import kotlinx.android.synthetic.main.header_mp_resource_user_rank_tip.view.*
import io.reactivex.Observable

/**
 * 描述　: 资源达人排行榜滴fragment
 */
class MPUserRankListFragment : BaseLazyLoadListFragment<MPUserRankEntity>() {

    /**
     * Set to true so that onEventBus below receives follow events.
     */
    override val eventBusEnabled: Boolean = true

    /**
     * Inflated once, so the view added as the adapter header is the same one whose tv_tip the tab
     * listener rewrites.
     */
    private val headerView by lazy {
        layoutInflater.inflate(R.layout.header_mp_resource_user_rank_tip, null)
    }

    private fun setupTabs() {
        // The label order must match positions 0 to 4 in onTabSelected.
        TabLayoutUtils.addRankTabs(requireContext(), tabLayout,listOf("总榜","资源榜","粉丝榜","打赏榜","近日活跃榜"))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position picks both the tip and rankType; for example, position 2 sets
                // RANK_TYPE_FANS, which is 3. The else branch, reached for a null tab, only resets
                // the tip and leaves rankType unchanged.
                headerView.tv_tip.text = when (tab?.position) {
                    0 -> {
                        rankType = RANK_TYPE_TOTAL
                        "根据资源量和被打赏金额综合排行"
                    }
                    1 -> {
                        rankType = RANK_TYPE_RESOURCE
                        "根据UP主的资源数量排行"
                    }
                    2 -> {
                        rankType = RANK_TYPE_FANS
                        "根据UP主的粉丝数量排行"
                    }
                    3->{
                        rankType = RANK_TYPE_REWARD
                        "根据UP主被打赏金额排行"
                    }
                    4 -> {
                        rankType = RANK_TYPE_ACTIVE
                        "根据UP主近日活跃情况排行"
                    }

                    else -> "根据资源量和被打赏金额综合排行"
                }
                // Logs the tab click with a page label built from the tab's text.
                UmengHelper.onEventWithData(requireContext(), "mp_list_tag_click", mapOf("page" to ("魔盘资源达人榜页_${tab?.text}")))
                hideProgress()
                // Runs after rankType is assigned, so requestPage reads the new type.
                refresh()
            }

        })
        // Gives the header 14dp of top padding and 8dp of bottom padding.
        headerView.setPadding(0, dp2pxWithoutContext(14f), 0, dp2pxWithoutContext(8f))
        mAdapter.addHeaderView(headerView)
        // Only tv_follow matters here; convert registers that child view with addOnClickListener.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_follow) {
                toggleFollow(position)
            }
        }

        // The user's own row opens their home screen, while any other row opens that member's page
        // by member_id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.data[position].isMine) {
                MyHomeActivity.start(mActivity)
            } else {
                OtherHomeActivity.start(mActivity, mAdapter.data[position].member_id)
            }
        }
    }

    /**
     * Own rows are rejected before any request. The request code comes from isFollow before
     * success flips it: 2 to unfollow when already following, otherwise 1 to follow. For example,
     * a followed row with fans_nums 10 becomes 9 and not followed.
     */
    private fun toggleFollow(position: Int) {
        val bean = mAdapter.data[position]
        if (bean.isMine) {
            "不能关注自己喔~".showMessage()
            return
        }
        // The bean is captured by reference, so the success block updates the same object the
        // adapter displays.
        launch<Any> {
            onSuccess {
                if (bean.isFollow) {
                    bean.fans_nums--
                    bean.setFollow(false)
                    "已取消关注".showMessage()
                } else {
                    bean.fans_nums++
                    bean.setFollow(true)
                    "关注成功".showMessage()
                }
                // Refreshes only this row, so the new fan count and button style appear.
                mAdapter.notifyItemPartChanged(position)
            }
            request {
                // 已关注时传 2 取消关注，否则传 1 关注
                ApiManager.getInstance().getAuthService().followUser(if (bean.isFollow) 2 else 1, bean.member_id)
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<MPUserRankEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MPUserRankEntity>(R.layout.item_mp_user_rank) {
            /**
             * The rank index is adapterPosition minus headerLayoutCount. With the one tip header,
             * adapterPosition 1 gives index 0, which shows "1", the bg_up_rank1 badge and white
             * text. Index 3 and above hides the badge, and the else image only fills the hidden
             * view.
             */
            override fun convert(helper: BaseViewHolder, item: MPUserRankEntity) {
                helper.setText(R.id.tv_name, item.nickname)

                    .setImageUrl(R.id.iv_avator, item.head_portrait)
                    .setVisible(R.id.iv_avatar_frame, item.head_portrait_frame.isNotEmpty())
                    .setImageSource(R.id.iv_avatar_frame, item.head_portrait_frame)
                    .addOnClickListener(R.id.tv_follow)
                    .setText(R.id.tv_resource_num, "资源：${item.resource_nums}")
                    .setText(R.id.tv_fans_num, "粉丝：${item.fans_nums}")
                    .setVisible(R.id.iv_rank,helper.adapterPosition - headerLayoutCount < 3)
                    .setImageResource(R.id.iv_rank,when (helper.adapterPosition - headerLayoutCount) {
                        0 -> R.drawable.bg_up_rank1
                        1 -> R.drawable.bg_up_rank2
                        2 -> R.drawable.bg_up_rank3
                        else -> R.drawable.bg_up_rank1
                    })
                    .setText(R.id.tv_rank, "${(helper.adapterPosition - headerLayoutCount + 1)}")
                    .setTextColor(R.id.tv_rank, getColorRes(if (helper.adapterPosition - headerLayoutCount < 3) R.color.white else R.color.text_color_main))

                // The button is grey with "已关注" when followed and blue with "+关注" otherwise.
                val tvFollow = helper.getView<RTextView>(R.id.tv_follow)
                tvFollow.helper.setBorderColorNormal(if (item.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
                tvFollow.helper.setTextColorNormal(if (item.isFollow) getColorRes(R.color.color_BDBDBD) else getColorRes(R.color.common_blue))
                tvFollow.text = if (item.isFollow) "已关注" else "+关注"

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mp_user_rank

    /**
     * setupTabs runs after super.initView, which is where it adds the header and listeners to
     * mAdapter.
     */
    override fun initView() {
        super.initView()
        setupTabs()
    }

    /**
     * The default RANK_TYPE_TOTAL matches tab 0 and the initial tip.
     */
    private var rankType: Int = RANK_TYPE_TOTAL
    /**
     * Every page uses the current rankType; for example, tab 3 requests rank type 4.
     */
    override fun requestPage(pageNum: Int): Observable<DataResp<PageEntity<MPUserRankEntity>>> {
        return ApiManager.getInstance().getSearchService().getMPUserRankList(pageNum,rankType)
    }

    /**
     * Every row whose member_id matches is updated. The fan count moves by one in the direction of
     * isFollow before the flag is set and the row is redrawn.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isFollowUserEvent) {
            (event.eventData as FollowUserData).run {
                mAdapter.data.forEachIndexed { index, mpUserRankEntity ->
                    if (mpUserRankEntity.member_id == memberId) {
                        if (isFollow) {
                            mpUserRankEntity.fans_nums++
                        } else {
                            mpUserRankEntity.fans_nums--
                        }
                        mpUserRankEntity.setFollow(isFollow)
                        mAdapter.notifyItemPartChanged(index)
                    }
                }
            }
        }
    }

    /**
     * The values 1 to 5 are sent to the server as the rank type, in the same order as the tabs.
     */
    companion object {
        private const val RANK_TYPE_TOTAL = 1 //综合榜
        private const val RANK_TYPE_RESOURCE = 2 //资源榜
        private const val RANK_TYPE_FANS = 3 //粉丝榜
        private const val RANK_TYPE_REWARD = 4 //打赏榜
        private const val RANK_TYPE_ACTIVE = 5 //近日活跃榜
    }

}
