/*
 * Turns the share page's inputs into multipart requests to the search service and reports each
 * outcome to the view. loadResource fetches a resource for editing and hands it to showEntity, or
 * calls onFailure on error. The two submit methods run the companion's request builders inside
 * launch and call onSubmitSuccess on success. The builders sit in the companion so they can be
 * called without a presenter instance. Both build their fields through resourceParts, and the edit
 * request then adds the resource id and the ids of the pictures it keeps.
 */
package com.lorvivik.mwzs.ui.mine.mopan.add

import android.app.Activity
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

class MPResourceAddPresenter : BasePresenter<MPResourceAddContract.View2>(), MPResourceAddContract.Presenter {

    override fun loadResource(rid: String) {
        launch<MPEntity> {
            showLoading = false
            // The loaded resource fills the edit form, and any error ends in onFailure.
            onSuccess { view?.showEntity(it) }
            onError { view?.onFailure() }
            request { ApiManager.instance.searchService.getDetailInfo(rid = rid) }
        }
    }

    override fun submitNewResource(
        activity: Activity,
        type: String,
        foreignUrl: String,
        appFile: AppFileEntity,
        uploadId: String,
        title: String,
        content: String,
        images: List<Any>
    ) {
        launch<Any> {
            // Success is reported without reading any data from the response.
            onSuccessNoData { view?.onSubmitSuccess() }
            request { createResource(type, foreignUrl, appFile, uploadId, title, content, images) }
        }
    }

    override fun editResource(
        activity: Activity,
        rid: String,
        apkId: String,
        type: String,
        foreignUrl: String,
        editEntity: MPEntity?,
        file: AppFileEntity?,
        title: String,
        content: String,
        resourceIds: List<String>,
        images: List<Any>
    ) {
        launch<Any> {
            onSuccessNoData { view?.onSubmitSuccess() }
            // With nine arguments this calls the companion's editResource, not this
            // eleven-argument override, so it does not recurse. editEntity is not sent, and apkId
            // alone names the package.
            request { editResource(rid, apkId, type, foreignUrl, file, title, content, resourceIds, images) }
        }
    }

    companion object {

        /**
         * The create request of a resource whose package is uploaded as uploadId; the upload
         * service sends the same when the user left the page before the upload finished.
         */
        fun createResource(
            type: String,
            foreignUrl: String,
            appFile: AppFileEntity,
            uploadId: String,
            title: String,
            content: String,
            images: List<Any>
        ): Observable<DataResp<Any>> {
            val parts = resourceParts(type, foreignUrl, appFile, uploadId, title, content, images)
            return ApiManager.instance.searchService.createResource(parts)
        }

        /**
         * The edit request of resource rid: apkId is its package (kept or newly uploaded),
         * resourceIds the pictures it keeps.
         */
        fun editResource(
            rid: String,
            apkId: String,
            type: String,
            foreignUrl: String,
            file: AppFileEntity?,
            title: String,
            content: String,
            resourceIds: List<String>,
            images: List<Any>
        ): Observable<DataResp<Any>> {
            // file is null when the old package is kept, so the package name and version fields
            // are left out and only apk_id names it.
            val parts = resourceParts(type, foreignUrl, file, apkId, title, content, images)
            parts["rid"] = rid.toTextPart()
            // Kept picture ids are joined with commas: ["12", "15"] gives "12,15", and an empty
            // list sends an empty field.
            parts["img_ids"] = resourceIds.joinToString(",").toTextPart()
            return ApiManager.instance.searchService.editResource(parts)
        }

        /**
         * Text fields, then one "file[]" part per picture that is a local file (kept pictures
         * are named by img_ids instead).
         */
        private fun resourceParts(
            type: String,
            foreignUrl: String,
            appFile: AppFileEntity?,
            apkId: String,
            title: String,
            content: String,
            images: List<Any>
        ): LinkedHashMap<String, RequestBody> {
            // A linked map keeps insertion order, so the text fields come first and the picture
            // parts follow them.
            val parts = linkedMapOf(
                "type" to type.toTextPart(),
                "title" to title.toTextPart(),
                "description" to content.toTextPart(),
                "foreign_url" to foreignUrl.toTextPart(),
                "apk_id" to apkId.toTextPart()
            )
            // These fields are added only when a package file is given.
            appFile?.let {
                parts["package_name"] = it.packageName.toTextPart()
                parts["version_name"] = it.versionName.toTextPart()
                parts["version_code"] = it.vc.toString().toTextPart()
            }
            // Only String items naming an existing regular file become parts, so addresses of kept
            // pictures and the Int add-cell id are dropped. The key carries the filename into the
            // part's header, and two files with the same name share a key, so the later one
            // replaces the earlier.
            images.filterIsInstance<String>().map(::File).filter { it.isFile }.forEach { file ->
                parts["file[]\"; filename=\"" + file.name] = RequestBody.create(MediaType.parse("image/jpg"), file)
            }
            return parts
        }

        /**
         * Every text field is sent as plain UTF-8 text.
         */
        private fun String.toTextPart(): RequestBody = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), this)
    }
}
