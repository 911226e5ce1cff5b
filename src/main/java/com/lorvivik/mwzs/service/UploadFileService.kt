package com.lorvivik.mwzs.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import cn.ucloud.ufile.UfileClient
import cn.ucloud.ufile.api.ApiError
import cn.ucloud.ufile.api.`object`.ObjectConfig
import cn.ucloud.ufile.auth.UfileObjectLocalAuthorization
import cn.ucloud.ufile.bean.PutObjectResultBean
import cn.ucloud.ufile.bean.UfileErrorBean
import cn.ucloud.ufile.http.UfileCallback
import cn.ucloud.ufile.util.MimeTypeUtil
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.BaseObserver
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.BgUploadEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.EditBgUploadEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UploadStatus
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddPresenter
import com.lorvivik.mwzs.ui.mine.mopan.add.config.ServerConfig
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import io.reactivex.Observable
import okhttp3.Request
import java.io.File

/**
 * Uploads the package of a resource being shared, in the background, to the object storage. The
 * add page follows it through the upload events (UploadStatus: Start, Progress, Success with the
 * uploaded key, Failed). When the user leaves the page before the upload ends and asks for the
 * resource to be sent anyway, the page leaves its form here (a new resource as the background
 * entity, an edited one as the edit entity) and the resource is submitted once the upload is done.
 */
class UploadFileService : Service() {

    companion object Launcher {
        private const val TAG = "UploadFileService"
        private const val KEY_PATH = "key_path"
        private const val KEY_MD5 = "key_md5"

        private var bgEntity: BgUploadEntity? = null
        private var editEntity: EditBgUploadEntity? = null

        /**
         * True from the start of an upload until it succeeded or failed.
         */
        private var uploading = false

        /**
         * The key of the last finished upload, for a form handed over after it finished.
         */
        private var uploadedId = ""

        /**
         * Advanced by clearAll, so an upload started before it is ignored when it ends.
         */
        private var generation = 0

        /**
         * Callers also reach these members as UploadFileService.launcher.
         */
        val launcher: Launcher get() = this

        /**
         * Starts uploading file; md5 (may be empty) names the object so one package is stored once.
         */
        fun start(context: Context, file: AppFileEntity, md5: String) {
            context.startService(
                Intent(context, UploadFileService::class.java)
                    .putExtra(KEY_PATH, file.path)
                    .putExtra(KEY_MD5, md5)
            )
        }

        fun hasBgEntity() = bgEntity != null

        fun getBgEntity() = bgEntity

        /**
         * Hands over a new resource's form, to be submitted when the upload is done (at once if
         * it is done already).
         */
        fun setBgEntity(entity: BgUploadEntity?) {
            bgEntity = entity
            if (entity != null && !uploading && uploadedId.isNotEmpty()) submitPending(uploadedId)
        }

        fun hasEditEntity() = editEntity != null

        fun getEditEntity() = editEntity

        /**
         * Hands over an edited resource's form, to be submitted when the upload is done (at once
         * if it is done already).
         */
        fun setEditEntity(entity: EditBgUploadEntity?) {
            editEntity = entity
            if (entity != null && !uploading && uploadedId.isNotEmpty()) submitPending(uploadedId)
        }

        /**
         * An edited resource is waiting for its package to finish uploading.
         */
        @JvmStatic
        fun isEditUploading() = uploading && editEntity != null

        /**
         * Drops the forms and the running upload.
         */
        fun clearAll(context: Context) {
            bgEntity = null
            editEntity = null
            uploadedId = ""
            uploading = false
            generation++
            context.stopService(Intent(context, UploadFileService::class.java))
        }

        private fun postStatus(status: UploadStatus) {
            EventBusUtils.postEvent(Event(Event.UPLOAD_FILE_EVENT, status))
        }

        private fun submitPending(uploadId: String) {
            val bg = bgEntity
            val edit = editEntity
            val request: Observable<DataResp<Any>> = when {
                bg != null -> MPResourceAddPresenter.createResource(
                    bg.type, bg.foreignUrl, bg.appFile, uploadId, bg.title, bg.content, bg.imgSelectPaths
                )
                edit != null -> MPResourceAddPresenter.editResource(
                    edit.rid, uploadId, edit.type, edit.foreignUrl, edit.appFile, edit.title, edit.content,
                    edit.editImgList, edit.selectImgPaths.orEmpty()
                )
                else -> return
            }
            bgEntity = null
            editEntity = null
            uploadedId = ""
            request.compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribe(object : BaseObserver<DataResp<Any>>() {
                    override fun onNext(t: DataResp<Any>) {
                        "资源已提交，审核通过后即可展示".showToast()
                    }

                    override fun onComplete() = dispose()
                })
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val path = intent?.getStringExtra(KEY_PATH)
        if (path.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        upload(File(path), intent.getStringExtra(KEY_MD5).orEmpty(), startId)
        return START_NOT_STICKY
    }

    private fun upload(file: File, md5: String, startId: Int) {
        val gen = generation
        uploading = true
        uploadedId = ""
        postStatus(UploadStatus.Start)
        val keyName = "resource/" + md5.ifEmpty { System.currentTimeMillis().toString() } + "_" + file.name
        UfileClient.`object`(
            UfileObjectLocalAuthorization("YOUR_PUBLIC_KEY", "YOUR_PRIVATE_KEY"),
            ObjectConfig("YOUR_REGION", "ufileos.com")
        )
            .putObject(file, MimeTypeUtil.getMimeType(file.name))
            .nameAs(keyName)
            .toBucket(ServerConfig.getBucketName())
            .executeAsync(object : UfileCallback<PutObjectResultBean>() {
                override fun onProgress(uploadSize: Long, totalSize: Long) {
                    if (totalSize <= 0) return
                    val progress = (uploadSize * 100 / totalSize).toInt()
                    mainHandler.post { postStatus(UploadStatus.Progress(progress)) }
                }

                override fun onResponse(bean: PutObjectResultBean?) {
                    mainHandler.post {
                        if (gen != generation) {
                            stopSelf(startId)
                            return@post
                        }
                        uploading = false
                        uploadedId = keyName
                        postStatus(UploadStatus.Success(keyName))
                        submitPending(keyName)
                        stopSelf(startId)
                    }
                }

                override fun onError(request: Request?, error: ApiError?, response: UfileErrorBean?) {
                    LogUtils.warning(TAG, "upload failed: $error")
                    mainHandler.post {
                        if (gen != generation) {
                            stopSelf(startId)
                            return@post
                        }
                        uploading = false
                        // A form handed over for this package cannot be sent without it.
                        bgEntity = null
                        editEntity = null
                        postStatus(UploadStatus.Failed)
                        stopSelf(startId)
                    }
                }
            })
    }
}
