/*
 * Reports how a share ended as a toast: a success message on result, a failure message on error,
 * and nothing on start or cancel.
 */
package com.lorvivik.mwzs.ui.mine.invite

import com.lorvivik.mwzs.common.showToast as showMessage
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {

    override fun onResult(platform: SHARE_MEDIA?) {
        showMessage("分享成功")
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
    }

    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
        showMessage("分享失败")
    }

    override fun onStart(platform: SHARE_MEDIA?) {
    }
}
