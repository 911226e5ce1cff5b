package com.lorvivik.mwzs.ui.game.detail.topic.create

import cn.ucloud.ufile.UfileClient
import cn.ucloud.ufile.api.`object`.ObjectConfig
import cn.ucloud.ufile.api.`object`.policy.PolicyParam
import cn.ucloud.ufile.api.`object`.policy.PutPolicyForCallback
import cn.ucloud.ufile.auth.UfileObjectLocalAuthorization
import cn.ucloud.ufile.bean.PutObjectResultBean
import cn.ucloud.ufile.bean.UfileErrorBean
import cn.ucloud.ufile.http.BaseHttpCallback
import cn.ucloud.ufile.util.MimeTypeUtil
import com.lorvivik.mwzs.ui.mine.mopan.add.config.ServerConfig
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.FileUtils2
import java.io.File

/**
 * Uploads the video of a post being written to the object storage, the same way the post's
 * pictures go up. The storage then notifies the server (with the topic id), and the server's
 * answer comes back in PutObjectResultBean.callbackRet as {"status":"200","data":{"video_url":...}}.
 */
class TopicVideoUploader {

    private val uploadApi by lazy {
        UfileClient.`object`(
            UfileObjectLocalAuthorization("YOUR_PUBLIC_KEY", "YOUR_PRIVATE_KEY"),
            ObjectConfig("YOUR_REGION", "ufileos.com")
        )
    }

    /**
     * The object key is topic_video/yyyy/MM/dd/<millis><ext>. Progress, result and error all go to
     * callback, on the upload's thread.
     */
    fun upload(file: File, topicId: String, callback: BaseHttpCallback<PutObjectResultBean, UfileErrorBean>) {
        val keyName = "topic_video/" + DateUtils.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy/MM/dd") + "/" + System.currentTimeMillis() + FileUtils2.getFileExtension(file.name)
        uploadApi
                .putObject(file, MimeTypeUtil.getMimeType(file.name))
                .nameAs(keyName)
                .withPutPolicy(
                        PutPolicyForCallback.Builder(NOTIFY_URL)
                                .addCallbackBody(PolicyParam("topic_id", topicId))
                                .build()
                )
                .toBucket(ServerConfig.getBucketName())
                .executeAsync(callback)
    }

    companion object {
        // The server address the storage notifies once the video is stored (same host as the
        // pictures' notify address in PostCreateActivity).
        private const val NOTIFY_URL = "https://api.service.example/v1/timing/video-notify"
    }
}
