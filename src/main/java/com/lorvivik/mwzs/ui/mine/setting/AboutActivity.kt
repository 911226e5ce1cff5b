/*
 * Shows the app's about screen, where initView binds each text row to a click handler and no state
 * is kept between taps. Each handler does one of three things: opens an in-app page through
 * WebViewActivity, hands off to an external app or the browser through AppUtils2 or WeChatHelper,
 * or copies a contact string to the clipboard. Several values come from AppConfig's cached init
 * config and fall back to fixed literals when that config or the field is null.
 */
package com.lorvivik.mwzs.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.user.login.WeChatHelper
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.CommonUtils
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    // Callers open the screen with start(context), passing no extras, so everything shown comes
    // from AppConfig and literals. Because the Intent sets no FLAG_ACTIVITY_NEW_TASK, the context
    // is expected to be an Activity.
    companion object Launcher {
        /**
         * 启动本界面。
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about

    override val statusBarTinted: Boolean = true

    override fun initView() {
        setTitleText("关于魔玩")
        tv_official_net.setOnClickListener { onOfficialNetClick(it) }
        tv_douyin.setOnClickListener { onDouyinClick(it) }
        // The group number is read only once, when the view is set up, so a config loaded later
        // appears only after the screen is recreated. The literal is used when the config or its
        // group field is null.
        tv_qq_group_number.text = AppConfig.getCachedInitConfig()?.official_qq_group ?: "10000002"
        tv_group.setOnClickListener { onGroupClick(it) }
        tv_wechat.setOnClickListener { onWechatClick(it) }
        tv_qq.setOnClickListener { onWechatKefuClick(it) }
        tv_bt_kf_qq2.setOnClickListener { onKefuQqClick(it) }
        tv_bt_kf_qq.setOnClickListener { onKefuButtonClick(it) }
        tv_agreement.setOnClickListener { onUserAgreementClick(it) }
        tv_feedback.setOnClickListener { onFeedbackClick(it) }
        tv_policy.setOnClickListener { onPrivacyPolicyClick(it) }
        tv_user_agreement.setOnClickListener { onCopyrightClick(it) }
    }

    /*
     * 点击 用户注册协议
     */
    private fun onUserAgreementClick(v: View?) {
        // Both agreement pages load a remote page with sharing turned off. They differ only in
        // title and in the type query parameter.
        WebViewActivity.LAUNCHER.start(
            getBaseActivity(),
            title = "用户注册协议",
            url = "https://api.service-host.example/xieyi/?type=xieyi",
            showShare = false
        )
    }

    /*
    * 点击 隐私政策
    */
    private fun onPrivacyPolicyClick(v: View?) {
        WebViewActivity.LAUNCHER.start(
            getBaseActivity(),
            title = "隐私协议",
            url = "https://api.service-host.example/xieyi/?type=policy",
            showShare = false
        )
    }

    /*
     * 点击 版权申明
     */
    private fun onCopyrightClick(v: View?) {
        // This page is bundled in the app's assets, so unlike the two agreement pages it loads
        // without a network connection.
        WebViewActivity.LAUNCHER.start(
            this,
            title = "版权申明",
            url = "file:///android_asset/agreement.html",
            showShare = false
        )
    }

    /*
     * 点击 官方客服微信
     */
    private fun onWechatKefuClick(view: View) {
        // Both the code and the link come from the cached config. When the config or its chat
        // section is absent, orEmpty still passes non-null strings.
        WeChatHelper.openCustomerService(
            getBaseActivity(),
            AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(),
            AppConfig.getCachedInitConfig()?.weixin?.url.orEmpty()
        )
    }

    /*
     * 点击联系客服按钮
     */
    private fun onKefuButtonClick(v: View?) {
        openWechatKefu()
    }

    /*
     * 点击联系客服
     */
    private fun openWechatKefu() {
        // This is the same call as onWechatKefuClick, but with a fixed link, so only the code
        // follows the cached config.
        WeChatHelper.openCustomerService(
            getBaseActivity(),
            AppConfig.getCachedInitConfig()?.weixin?.code.orEmpty(),
            "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
        )
    }

    /*
     * 点击 QQ客服
     */
    private fun onKefuQqClick(v: View?) {
        AppUtils2.openQQChat(getBaseActivity(), "10000001")
    }

    /**
     * 点击微信
     */
    private fun onWechatClick(v: View?) {
        // The account is copied before the external app is launched, so it is already on the
        // clipboard for pasting once the app opens.
        CommonUtils.copyToClipboard(this, "example_account")
        AppUtils2.launchApp(getBaseActivity(), "com.tencent.mm")
    }

    /**
     * 点击抖音
     */
    private fun onDouyinClick(v: View?) {
        CommonUtils.copyToClipboard(this, "示例账号")
    }

    /**
     * 加入QQ群
     */
    private fun onGroupClick(v: View?) {
        // The key from the cached config is preferred. When the config or its key is null, the
        // literal is passed to joinQQGroup unchanged.
        val joinKey =
            AppConfig.getCachedInitConfig()?.official_qq_group_key
                ?: "YOUR_QQ_GROUP_KEY&authKey=YOUR_AUTH_KEY&noverify=0&group_code=10000002"
        AppUtils2.joinQQGroup(this, joinKey)
    }

    /**
     * 反馈
     */
    private fun onFeedbackClick(v: View?) {
        // No app is opened here; the address is only placed on the clipboard.
        CommonUtils.copyToClipboard(this, "kf@official-site.example")
    }

    /**
     * 官方网站
     */
    private fun onOfficialNetClick(v: View?) {
        AppUtils2.openUrl(this, "https://www.official-site.example/")
    }
}
