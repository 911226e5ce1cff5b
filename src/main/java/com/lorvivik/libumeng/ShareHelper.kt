package com.lorvivik.libumeng

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The app's door to Umeng: analytics events (Umeng common SDK), the push client, the share panel
 * and the third-party sign-in. The Umeng share SDK is not part of this build, so a share or a
 * sign-in never leaves the app: the caller's listener is told it failed (onError) and the screen
 * goes on along its failure path.
 */
object ShareHelper {

    const val TAG = "ShareHelper"

    /** Manifest meta-data keys of the Umeng settings. */
    private const val META_APP_KEY = "UMENG_APPKEY"
    private const val META_CHANNEL = "UMENG_CHANNEL"
    private const val META_MESSAGE_SECRET = "UMENG_MESSAGE_SECRET"

    /** Action code handed back to UMAuthListener for a "get user info" sign-in. */
    private const val ACTION_GET_PROFILE = 2

    private const val SHARE_UNAVAILABLE = "此版本不含分享组件"
    private const val AUTH_UNAVAILABLE = "此版本不含第三方登录组件"

    /** Set by init from the app's log switch. */
    private var logEnabled = false

    @JvmStatic
    fun log(msg: String) {
        if (logEnabled) {
            Log.d(TAG, msg)
        }
    }

    /** Reads a manifest meta-data value of the app, or null when the manifest has none. */
    private fun metaData(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Before the user has agreed to the privacy terms: Umeng only keeps the key and channel and
     * sends nothing.
     */
    @JvmStatic
    fun preInit(context: Context, appKey: String) {
        UMConfigure.preInit(context, appKey, metaData(context, META_CHANNEL))
    }

    /**
     * Starts analytics with the app key and the channel of the manifest, and returns the push
     * client.
     */
    @JvmStatic
    fun init(context: Context, appKey: String, logSwitch: Boolean): PushAgent {
        logEnabled = logSwitch
        UMConfigure.setLogEnabled(logSwitch)
        UMConfigure.init(context, appKey, metaData(context, META_CHANNEL), UMConfigure.DEVICE_TYPE_PHONE,
            metaData(context, META_MESSAGE_SECRET))
        log("init appKey=$appKey")
        return PushAgent.getInstance(context)
    }

    /** As init above, with the app key of the manifest. */
    @JvmStatic
    fun init(context: Context, logSwitch: Boolean): PushAgent {
        return init(context, metaData(context, META_APP_KEY).orEmpty(), logSwitch)
    }

    @JvmStatic
    fun onEvent(context: Context?, eventId: String) {
        log("onEvent:$eventId")
        MobclickAgent.onEvent(context, eventId)
    }

    /** Same as onEvent. */
    @JvmStatic
    fun record(context: Context?, eventId: String) {
        onEvent(context, eventId)
    }

    /**
     * An event with its key-value pairs; pairs whose value is null are left out.
     */
    @JvmStatic
    fun onEventWithData(context: Context?, eventId: String, data: Map<String, String?>) {
        val values = HashMap<String, String>()
        for ((key, value) in data) {
            if (value != null) {
                values[key] = value
            }
        }
        log("onEvent:$eventId , data = $values")
        MobclickAgent.onEvent(context, eventId, values)
    }

    /** The share targets of the share panels. */
    @JvmStatic
    fun getDefaultPlatforms(): List<SharePlatform> {
        // The platform icons came with the Umeng share SDK's resources, which are not in this
        // build, so the entries show their names only (icon 0).
        return listOf(
            SharePlatform(ShareChannels.ShareChannel.WECHATMOMENTS, "朋友圈", 0),
            SharePlatform(ShareChannels.ShareChannel.WECHAT, "微信", 0),
            SharePlatform(ShareChannels.ShareChannel.QQ, "QQ", 0),
            SharePlatform(ShareChannels.ShareChannel.QZONE, "QQ空间", 0),
            SharePlatform(ShareChannels.ShareChannel.SINAWEIBO, "微博", 0)
        )
    }

    /** The default targets followed by feedback; the first entries match getDefaultPlatforms. */
    @JvmStatic
    fun getPlatformsWithFeedback(): List<SharePlatform> {
        return getDefaultPlatforms() + SharePlatform(ShareChannels.ShareChannel.FEED_BACK, "反馈", 0)
    }

    /** The default targets followed by the app's own: a post in the community and saving. */
    @JvmStatic
    fun getAllPlatforms(): List<SharePlatform> {
        return getDefaultPlatforms() + listOf(
            SharePlatform(ShareChannels.ShareChannel.MOTAN, "魔坛", 0),
            SharePlatform(ShareChannels.ShareChannel.SAVE_PHONE, "保存到手机", 0)
        )
    }

    /** The Umeng platform of a share target; null for targets the app handles itself. */
    private fun toShareMedia(channel: ShareChannels.ShareChannel?): SHARE_MEDIA? {
        return when (channel) {
            ShareChannels.ShareChannel.QQ -> SHARE_MEDIA.QQ
            ShareChannels.ShareChannel.QZONE -> SHARE_MEDIA.QZONE
            ShareChannels.ShareChannel.SINAWEIBO -> SHARE_MEDIA.SINA
            ShareChannels.ShareChannel.WECHATMOMENTS -> SHARE_MEDIA.WEIXIN_CIRCLE
            ShareChannels.ShareChannel.WECHAT -> SHARE_MEDIA.WEIXIN
            else -> null
        }
    }

    /**
     * Shares the link to one platform. Without the share SDK nothing is sent: the listener gets
     * onStart and then onError.
     */
    @JvmStatic
    fun shareWeb(activity: Activity?, shareInfo: ShareInfo, listener: UMShareListener?, media: SHARE_MEDIA) {
        log("share to $media: $shareInfo")
        listener?.onStart(media)
        listener?.onError(media, UnsupportedOperationException(SHARE_UNAVAILABLE))
    }

    /** Shares to the platform of a share-panel entry; targets the app handles itself are skipped. */
    @JvmStatic
    fun shareToPlatform(activity: Activity?, platform: SharePlatform, shareInfo: ShareInfo, listener: UMShareListener?) {
        val media = toShareMedia(platform.platform) ?: return
        shareWeb(activity, shareInfo, listener, media)
    }

    @JvmStatic
    fun shareToWechat(activity: Activity?, shareInfo: ShareInfo, listener: UMShareListener?) {
        shareWeb(activity, shareInfo, listener, SHARE_MEDIA.WEIXIN)
    }

    @JvmStatic
    fun shareToWechatCircle(activity: Activity?, shareInfo: ShareInfo, listener: UMShareListener?) {
        shareWeb(activity, shareInfo, listener, SHARE_MEDIA.WEIXIN_CIRCLE)
    }

    @JvmStatic
    fun shareToQQ(activity: Activity?, shareInfo: ShareInfo, listener: UMShareListener?) {
        shareWeb(activity, shareInfo, listener, SHARE_MEDIA.QQ)
    }

    @JvmStatic
    fun shareToQzone(activity: Activity?, shareInfo: ShareInfo, listener: UMShareListener?) {
        shareWeb(activity, shareInfo, listener, SHARE_MEDIA.QZONE)
    }

    /**
     * Shows the share panel; a tap on a platform shares through shareToPlatform. isBtnVisible
     * shows the panel's extra button and sub-titles.
     */
    @JvmStatic
    fun showShareDialog(fm: FragmentManager, shareInfo: ShareInfo, isBtnVisible: Boolean, shareListener: UMShareListener?) {
        val fragment = SharePlatformsFragment.newInstance(shareInfo, isBtnVisible)
        fragment.setShareListener(shareListener)
        fragment.show(fm, SharePlatformsFragment::class.java.simpleName)
    }

    /** Same as showShareDialog. */
    @JvmStatic
    fun openShareBoard(fm: FragmentManager, shareInfo: ShareInfo, isBtnVisible: Boolean, shareListener: UMShareListener?) {
        showShareDialog(fm, shareInfo, isBtnVisible, shareListener)
    }

    /** Same as showShareDialog. */
    @JvmStatic
    fun showShare(fm: FragmentManager, shareInfo: ShareInfo, isBtnVisible: Boolean, shareListener: UMShareListener?) {
        showShareDialog(fm, shareInfo, isBtnVisible, shareListener)
    }

    /** Same as showShareDialog. */
    @JvmStatic
    fun share(fm: FragmentManager, shareInfo: ShareInfo, isBtnVisible: Boolean, shareListener: UMShareListener?) {
        showShareDialog(fm, shareInfo, isBtnVisible, shareListener)
    }

    /**
     * Third-party sign-in that reads the user's profile. Without the share SDK no sign-in takes
     * place: the listener gets onStart and then onError.
     */
    @JvmStatic
    fun getUserInfo(activity: Activity?, media: SHARE_MEDIA, listener: UMAuthListener) {
        log("getUserInfo $media")
        listener.onStart(media)
        listener.onError(media, ACTION_GET_PROFILE, UnsupportedOperationException(AUTH_UNAVAILABLE))
    }

    /**
     * Where the other app's answer to a share or sign-in comes back. Both are answered at once in
     * this build, so no answer is pending here and the result is only logged.
     */
    @JvmStatic
    fun onActivityResult(context: Context?, requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult requestCode=$requestCode resultCode=$resultCode")
    }

    /** Same as onActivityResult. */
    @JvmStatic
    fun onActivityResult2(context: Context?, requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(context, requestCode, resultCode, data)
    }

    /**
     * Called when a screen that shares goes away. Nothing of the screen is held here (shares and
     * sign-ins are answered at once), so it is only logged.
     */
    @JvmStatic
    fun releaseShare(context: Context?) {
        log("releaseShare $context")
    }

    /** Same as releaseShare. */
    @JvmStatic
    fun release(context: Context?) {
        releaseShare(context)
    }
}

/**
 * Sends an analytics event from a screen, with its key-value pairs if any:
 * `activity.onEvent("main_search_click", mapOf("name" to from))`.
 */
fun Context.onEvent(eventId: String, data: Map<String, String?> = emptyMap()) {
    if (data.isEmpty()) {
        ShareHelper.onEvent(this, eventId)
    } else {
        ShareHelper.onEventWithData(this, eventId, data)
    }
}

/** Sends an analytics event with its key-value pairs; an empty event id is skipped. */
fun onUmengEvent(context: Context, eventId: String, data: Map<String, String>) {
    UmengEventSender.sendEvent(context, eventId, data)
}

/** As onUmengEvent, from a fragment. */
fun onUmengEvent(fragment: Fragment, eventId: String, data: Map<String, String>) {
    onUmengEvent(fragment.requireContext(), eventId, data)
}
