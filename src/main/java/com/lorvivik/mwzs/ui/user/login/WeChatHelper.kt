/*
 * Wraps two WeChat OpenSDK actions: opening a customer service chat and starting a login. Both
 * first check through AppUtils2 that WeChat is installed, showing a toast and returning if not.
 * They then create an API instance with appId and send one request, and nothing here waits for a
 * reply.
 */
package com.lorvivik.mwzs.ui.user.login

import android.app.Activity
import android.content.Context
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.utils.AppUtils2
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信辅助类
 * 统一管理微信登录、客服相关功能
 */
object WeChatHelper {

    // 微信AppId
    const val appId = "YOUR_WECHAT_APP_ID"

    // 微信客服链接
    const val serviceUrl = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"

    /**
     * 打开微信客服
     * @param corpId 企业ID
     * @param url 客服链接
     */
    fun openCustomerService(
        context: Context,
        corpId: String = "YOUR_CORP_ID",
        url: String = "https://work.weixin.qq.com/kfid/YOUR_DEFAULT_KF_ID"
    ) {
        if (!AppUtils2.isWeChatInstalled(context)) {
            ("未安装微信或安装的版本不支持").showToast()
            return
        }
        val api = WXAPIFactory.createWXAPI(context, appId)
        // Below this supported-API level nothing is sent and no message is shown.
        if (api.getWXAppSupportAPI() >= 671090490) {//判断微信版本是否支持打开客服功能
            val req = WXOpenCustomerServiceChat.Req().apply {
                this.corpId = corpId
                this.url = url
            }
            api.sendReq(req)
        }
    }

    /**
     * 微信登录
     */
    fun loginWithWeChat(activity: Activity) {
        if (!AppUtils2.isWeChatInstalled(activity)) {
            ("未安装微信或安装的版本不支持").showToast()
            return
        }
        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks the user to authorize access to their profile
        // information.
        req.scope = "snsapi_userinfo"
        val api = WXAPIFactory.createWXAPI(activity, appId)
        api.sendReq(req)
    }
}
