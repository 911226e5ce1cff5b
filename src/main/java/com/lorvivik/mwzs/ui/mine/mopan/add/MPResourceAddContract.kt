package com.lorvivik.mwzs.ui.mine.mopan.add

import android.app.Activity
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * Sharing a resource (an app package with its pictures and description), new or edited.
 */
interface MPResourceAddContract {

    interface Presenter : Contract.Presenter {

        /**
         * Loads the shared resource rid, to be edited.
         */
        fun loadResource(rid: String)

        /**
         * Submits a new resource whose package is already uploaded as uploadId. images are the
         * chosen pictures' local paths.
         */
        fun submitNewResource(
            activity: Activity,
            type: String,
            foreignUrl: String,
            appFile: AppFileEntity,
            uploadId: String,
            title: String,
            content: String,
            images: List<Any>
        )

        /**
         * Submits the edited resource rid. apkId is its package: the one it had (editEntity set)
         * or a newly uploaded one (file set). resourceIds are the pictures it keeps; images are
         * newly chosen local paths or the kept pictures' addresses.
         */
        fun editResource(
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
        )
    }

    interface View2 : Contract.View2 {

        /**
         * The page's first load: in edit mode the resource is fetched.
         */
        fun requestMpDetail()

        /**
         * The page's reload after a failed load.
         */
        fun reloadPage()

        fun showEntity(mpEntity: MPEntity)

        /**
         * The resource to edit could not be loaded.
         */
        fun onFailure()

        /**
         * The resource was submitted for review.
         */
        fun onSubmitSuccess()
    }
}
