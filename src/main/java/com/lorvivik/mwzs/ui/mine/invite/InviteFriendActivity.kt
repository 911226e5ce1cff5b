/*
 * Shows the invite-a-friend screen: it loads invite statistics and rule text from the API, renders
 * them as styled spans, and offers a share panel for inviting others. Initial load,
 * pull-to-refresh and retry all run the same loadInviteInfo request. That request switches between
 * content and empty views and always stops the refresh spinner. The invite button makes a separate
 * request for share data and opens a share dialog. Share outcomes come back through ShareListener
 * as toasts, and activity results are passed on to the share helper.
 */
package com.lorvivik.mwzs.ui.mine.invite

import android.content.Intent
import android.view.View
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.libumeng.ShareHelper as UmengHelper
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.InviteEntity
import com.lorvivik.mwzs.entity.InviteShareEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.common.showToast as showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.mine.integral.MineIntegralActivity
import com.lorvivik.mwzs.ui.mine.pay.PlatCoinInOutRecordActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.SpanUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_invite_friend.*

/**
 * 邀请好友
 */
class InviteFriendActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friend
    }

    override val contentLayoutEnabled: Boolean get() {
        return true
    }

    override fun initView() {
        setToolbarTitle("邀请好友")

        this.btn_invite.setOnClickListener { onInviteButtonClick(it) }

        // The title is one span chain in which only the middle word "邀请" is colored yellow.
        this.tv_title.text = SpanUtils.with("每")
            .append("邀请").setForegroundColor(getColorRes(R.color.yellow))
            .append("一位好友 你就可以获得").build()

        // Pull-to-refresh, loadData and onRetry all call loadInviteInfo, so any change to that
        // request affects all three paths.
        refreshView.setOnRefreshListener { onRefreshRequested() }

        this.tv_invite_num.setOnClickListener { onInviteNumClick(it) }
        this.tv_send_integral.setOnClickListener { onSendIntegralClick(it) }
        this.tv_send_plat_coin.setOnClickListener { onSendPlatCoinClick(it) }
    }

    override fun loadData() {
        loadInviteInfo()
    }

    private fun onRefreshRequested() {
        loadInviteInfo()
    }

    override fun onRetry() {
        loadInviteInfo()
    }

    // Both callbacks set isRefreshing to false; without that, a pull-to-refresh that ends in
    // either result would leave the spinner running. Success shows the content view before filling
    // the texts, and failure falls back to the empty view.
    private fun loadInviteInfo() = launch<InviteEntity> {
        setShowLoading(false)
        request { ApiManager.instance.authService.inviteInfo() }
        onSuccess {
            showContentView()
            refreshView.isRefreshing = false
            showInviteInfo(it)
        }
        onError {
            refreshView.isRefreshing = false
            showEmptyView()
        }
    }

    private fun onInviteNumClick(view: View) {
        // Unlike the two tiles below, opening the invite list is not gated by a login check.
        startActivity(Intent(this, MyInviteFriendListActivity::class.java))
    }

    private fun onSendIntegralClick(view: View) {
        // The integral page opens only when checkLoginOrRedirect returns true; otherwise nothing
        // is started here.
        if (checkLoginOrRedirect()) {
            startActivity(Intent(this, MineIntegralActivity::class.java))
        }
    }

    private fun onSendPlatCoinClick(view: View) {
        if (checkLoginOrRedirect()) {
            // Same gate as the integral tile, but this screen is opened through
            // PlatCoinInOutRecordActivity.start with hostActivity.
            PlatCoinInOutRecordActivity.start(hostActivity)
        }
    }

    override fun getStateView(): SimpleMultiStateView? {
        // Hands the layout's stateView to the base class, which the content and empty view
        // switches in loadInviteInfo rely on.
        return stateView
    }

    private fun onInviteButtonClick(view: View) {
        requestShareInfo()
    }

    // There is no onError branch, so if the share request fails, no panel is shown.
    private fun requestShareInfo() = launch<InviteShareEntity> {
        request { ApiManager.instance.authService.inviteShareInfo() }
        onSuccess {
            showShareInfo(it.share)
        }
    }

    private fun showInviteInfo(entity: InviteEntity) {
        // The amount is bold and the "魔豆" unit follows at a 0.2 proportion, so the number stays
        // the dominant text.
        this.tv_integral_num.text = SpanUtils.with(entity.send_integral).bold().append("魔豆").setProportion(0.2f).build()

        // Each stat tile has two lines: the bold amount with its unit, then a newline and a
        // smaller grey caption. The same pattern repeats for platform coin and invite count.
        this.tv_send_integral.text = SpanUtils.with(entity.sum_integral).bold().append("魔豆").bold().setProportion(0.3f)
            .append("\n").append("已入账").setProportion(0.35f).setForegroundColor(getColorRes(R.color.color_DDDDDD)).build()

        this.tv_send_plat_coin.text = SpanUtils.with(entity.sum_platform).bold().append("平台币").bold().setProportion(0.3f)
            .append("\n").append("已入账").setProportion(0.35f).setForegroundColor(getColorRes(R.color.color_DDDDDD)).build()

        this.tv_invite_num.text = SpanUtils.with(entity.invite_count).bold().append("人").bold().setProportion(0.3f)
            .append("\n").append("已邀请").setProportion(0.35f).setForegroundColor(getColorRes(R.color.color_DDDDDD)).build()

        //[[img_url]] 占位符处显示标签图标
        val topLabelIndex = entity.head_con.indexOf("[[img_url]]", 0, true)

        // head_con may contain the 11-character "[[img_url]]" marker (case is ignored). Without
        // it, indexOf gives -1 and the text is shown as is. For "Join [[img_url]] now" the index
        // is 5, so the text before is "Join " and the text after starts at 16. Only the first
        // marker is replaced.
        this.tv_head_con.text = if (topLabelIndex < 0) entity.head_con else SpanUtils.with(entity.head_con.subSequence(0, topLabelIndex))
            .append("1").appendImage(R.drawable.ic_mowan_label)
            .append(entity.head_con.subSequence(topLabelIndex + 11, entity.head_con.length))
            .build()

        //[[img_url]] 占位符处显示标签图标
        val ruleLabelIndex = entity.rule.indexOf("[[img_url]]", 0, true)

        // Same rule for rule: without a "[[img_url]]" marker it is shown as is; with one, the text
        // after it resumes at index + 11.
        this.tv_rule.text = if (ruleLabelIndex < 0) entity.rule else SpanUtils.with(entity.rule.subSequence(0, ruleLabelIndex))
            .append("1").appendImage(R.drawable.ic_mowan_label)
            .append(entity.rule.subSequence(ruleLabelIndex + 11, entity.rule.length))
            .build()

        // The notice is shown as plain text, with no marker replacement.
        this.tv_declare.text = entity.notice
    }

    /**
     * 显示分享面板
     * @param share 分享内容
     */
    private fun showShareInfo(share: InviteShareEntity.Share) {
        //分享信息
        val info = ShareInfo().apply {
            // Maps the server's share title, content and url onto the ShareInfo that the share
            // dialog consumes.
            title = share.title
            content = share.content
            targetUrl = share.url
        }

        UmengHelper.showShareDialog(hostActivity.supportFragmentManager, info, false, ShareListener())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then the same result is passed to UmengHelper.
        UmengHelper.onActivityResult2(this, requestCode, resultCode, data)
    }


    /**
     * 分享回调
     */
    class ShareListener : UMShareListener {

        override fun onStart(share_media: SHARE_MEDIA?) {
        }

        override fun onResult(share_media: SHARE_MEDIA?) {
            showMessage("分享成功")
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {
        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            showMessage("分享失败")
        }
    }
}
