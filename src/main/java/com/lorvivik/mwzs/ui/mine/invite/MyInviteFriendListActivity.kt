/*
 * Shows a paged list of invited friends and lets the user invite more when the list is empty. Each
 * page comes from the auth service and is drawn by the adapter as avatar, nickname and
 * registration time. Tapping a row opens that member's home page. In the empty state, the invite
 * button starts a two-step share: the share info is fetched from the server, then its title,
 * content and URL go into the share dialog. Activity results go to the base class first and then
 * to the share helper.
 */
package com.lorvivik.mwzs.ui.mine.invite

import android.content.Intent
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.openHomePage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.InviteFriendEntity
import com.lorvivik.mwzs.entity.InviteShareEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.setImageUrl
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.utils.DateUtils
import kotlinx.android.synthetic.main.activity_base_list_top_div.*
import io.reactivex.Observable

/**
 * 描述：我的好友-邀请
 */
class MyInviteFriendListActivity : BaseListActivity<InviteFriendEntity>() {

    val isInviteEnabled: Boolean = true

    override fun getLayoutId(): Int
        = R.layout.activity_base_list_top_div

    /**
     * The page number is passed to the service unchanged, and the request is returned without
     * subscribing.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<InviteFriendEntity>>> {
        return ApiManager.instance.authService.getInviteFriendList(page)
    }

    override fun initView() {
        super.initView()
        // 设置标题
        setToolbarTitle("邀请好友")

        // The position indexes adapter.data, so the tapped row's entity supplies the member id for
        // the home page.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].let {
                mActivity.openHomePage(it.to_member_id)
            }
        }

        // This custom empty layout is the view in which the inflate listener below looks for
        // btn_invite.
        stateView.emptyResource = R.layout.state_empty_invite_friend

        // STATE_EMPTY: state whose inflated view holds the invite button
        stateView.setOnInflateListener { viewId, view ->
            if (viewId == MultiStateView.STATE_EMPTY) {
                // Only the state with id STATE_EMPTY gets this listener. Its layout must contain
                // btn_invite, because a missing view makes this call throw.
                view.findViewById<Button>(R.id.btn_invite).setOnClickListener {
                    launchShare()
                }
            }
        }

    }

    override fun createAdapter(): BaseQuickAdapter<InviteFriendEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<InviteFriendEntity>(R.layout.item_my_invite_friend) {
            override fun convert(helper: BaseViewHolder, item: InviteFriendEntity) {
                // setImageUrl returns the helper, so the setText calls chain. The timestamp uses a
                // 24-hour pattern, so 2 PM shows as 14:00:00.
                helper.setImageUrl(R.id.iv_logo, item.head_portrait)
                        .setText(R.id.tv_nickname, item.to_nickname)
                        .setText(R.id.tv_date, DateUtils.DateFormatter.formatTimestamp(item.register_time, "yyyy-MM-dd HH:mm:ss"))
            }
        }
    }

    // 分享的处理
    private fun launchShare() {
        // 第一步： 通过接口获取分享信息
        launch<InviteShareEntity> {
            // 第二步：分享信息的处理
            onSuccess {
                // Only the share part of the response is used to build the dialog.
                showShareDialog(it.share)
            }
            request { ApiManager.instance.authService.getInviteShareInfo() }
        }
    }

    // 第三步：正常的分享逻辑
    private fun showShareDialog(share: InviteShareEntity.Share) {
        val supportFragmentManager = mActivity.supportFragmentManager
        // The server's title, content and url are copied across unchanged, and no defaults are
        // filled in here.
        val shareInfo = ShareInfo().apply {
            title = share.title
            content = share.content
            targetUrl = share.url
        }
        // Each dialog gets a new ShareListener, which only reports success or failure as toasts.
        UmengHelper.showShareDialog(supportFragmentManager, shareInfo, false, ShareListener())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share helper sees every result, whatever the request code, after the base activity
        // has handled it.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }
}
