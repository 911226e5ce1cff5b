/*
 * Hosts the form for adding a new resource or editing an existing one. The user picks a local app
 * file through MPResourceSelectActivity, and the file's upload progress arrives as UploadStatus
 * events on the event bus. The form also collects a title, a description, a foreign URL, a type
 * and up to five screenshots. Once the upload has finished, the data goes to the presenter, or,
 * while it is still running, it is handed to UploadFileService.launcher as a BgUploadEntity or
 * EditBgUploadEntity for background upload. Edit mode starts when an id extra is present or the
 * service holds a pending edit entity; the presenter then loads the resource and calls back
 * showEntity. Shared state is uploadState, the mixed imagePaths list (whose last item may be a
 * drawable-id placeholder) and resourceIds, which is kept index-aligned with the server images at
 * the front of imagePaths.
 */
package com.lorvivik.mwzs.ui.mine.mopan.add

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.animation.AccelerateInterpolator
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.Activity
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.BgUploadEntity
import com.lorvivik.mwzs.entity.EditBgUploadEntity
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UploadStatus
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setInvisible as invisible
import com.lorvivik.mwzs.ext.setHorizontalLayoutManager
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.common.showToast as showMessage
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.service.UploadFileService
import com.lorvivik.mwzs.ui.base.dialog.CustomDialog
import com.lorvivik.mwzs.ui.base.mvp.BaseMVPActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import com.lorvivik.mwzs.ui.mine.integral.MineIntegralActivity
import com.lorvivik.mwzs.ui.mine.mopan.select.MPResourceSelectActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.PermissionUtils
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import com.lorvivik.mwzs.utils.sp.AppSettings
import kotlinx.android.synthetic.main.activity_mp_resource_add.*
import java.io.File
import java.util.LinkedList

/**
 * The presenter drives this screen through the View2 callbacks showEntity, onSubmitSuccess and
 * onFailure; everything else reacts to clicks, picker results and event-bus events.
 */
class MPResourceAddActivity : BaseMVPActivity<MPResourceAddContract.Presenter>(), MPResourceAddContract.View2 {

    companion object {
        /**
         * Type codes sent to the presenter; showEntity and the restore methods compare against the
         * literal "1" to decide whether rb_game or rb_soft_ware is checked.
         */
        private const val typeGame = "1"
        private const val typeSoftware = "2"

        /**
         * Upload state machine: idle until a Start or Progress event moves it to uploading, then
         * success or failed from the matching event; resetUploadView returns it to idle.
         */
        private const val stateIdle: Byte = -1
        private const val stateSuccess: Byte = 1
        private const val stateUploading: Byte = 2
        private const val stateFailed: Byte = 3
        /**
         * Lives in the companion, so it persists across instances for the whole process; once any
         * instance has shown the success dialog, later calls only finish (with a toast when
         * isNotCanShow is true).
         */
        private var hasShownSuccessDialog: Boolean = false

        /**
         * The id is stored under the same extra key that resourceIdArg reads, so a non-null id
         * puts the new screen in edit mode.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, MPResourceAddActivity::class.java)
            intent.putExtra("", id)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in showEntity; readers check isInitialized first because reading an unassigned
     * lateinit throws.
     */
    private lateinit var mEditMpEntity: MPEntity

    // 记录当前选中的图片
    private var selectedMedia: MutableList<LocalMedia>? = null

    /**
     * The chosen app file; set on selection or restore, and set back to null by a Failed status so
     * later submits are refused.
     */
    private var appFile: AppFileEntity? = null

    private var uploadState = stateIdle

    val needsLogin = true

    override val contentLayoutEnabled = true

    override fun handleBackPress() = onBackPressed()

    /**
     * In edit mode the resource is refetched; the id falls back to an empty string when edit mode
     * came only from the service's pending edit entity.
     */
    override fun reloadPage() {
        if (isEditMode) {
            presenter.loadResource(resourceIdArg ?: "")
        } else {
            showContent()
        }
    }

    override fun getStateView(): SimpleMultiStateView? {
        return findViewById(R.id.multi_state_view)
    }

    /**
     * Fetches only when the screen was opened with an id; the pending-edit case is loaded from
     * initView instead.
     */
    override fun requestMpDetail() {
        if (resourceIdArg != null) {
            presenter.loadResource(resourceIdArg!!)
        }
    }

    override fun initData() {
        requestMpDetail()
    }

    override fun loadData() = reloadPage()

    /**
     * Posts the edit-success event first so listening screens can refresh, then shows either the
     * plain success dialog (with a toast fallback) or the reward dialog, depending on whether the
     * attached activity can be joined.
     */
    override fun onSubmitSuccess() {
        EventBusUtils.postEvent(Event<Any>(Event.EDIT_MP_RESOURCE_SUCCESS))
        if (activityExtra == null || !activityExtra!!.canJoin) {
            showSuccessDialog(true)
        } else {
            showRewardDialog()
        }
    }

    /**
     * Cancel just finishes; confirm finishes and opens the integral or speed-up purchase screen
     * depending on the reward kind, and does nothing when neither flag is set.
     */
    private fun showRewardDialog() {
        DialogUtils.showDialog(
            this,
            content = "上传成功，获得激励奖${activityExtra?.prize_nums}${activityExtra?.rewardUnitText}",
            confirmText = "",
            cancelText = "",
            title = "",
            cancelListener = {
                finish()
            },
            confirmListener = {
                if (activityExtra != null && activityExtra!!.isModouReward){
                    finish()
                    startActivity(Intent(this, MineIntegralActivity::class.java))
                } else if (activityExtra != null && activityExtra!!.isSpeedReward) {
                    finish()
                    GameSpeedUpPayActivity.start(this, false)
                }
            }
        )
    }

    /**
     * When apk_info is present, the existing upload is shown as a finished card with the progress
     * views hidden; otherwise only the select-app button is shown.
     */
    override fun showEntity(mpEntity: MPEntity) {
        et_title.setText(mpEntity.title)
        if (mpEntity.apk_info != null) {
            ctl_upload.visible()
            fl_select_local_app.invisible()
            tv_re_select_resource.visible()
            tv_upload_progress.gone()
            pb_upload.gone()
            tv_upload_version_size.visible()
            tv_upload_version_size.text = "v" + mpEntity.version.replace("", "").replace("", "") + " / " + mpEntity.userSize
            // Element 1 of the split result goes into the size text and element 0 into the unit
            // text.
            val size = FileUtils2.splitSizeParts(mpEntity.apk_info.size)
            tv_size.text = size[1]
            tv_size_unit.text = size[0]
            iv_upload_logo.loadImage(mpEntity.thumb)
            tv_upload_name.text = mpEntity.title
        } else {
            // 选择本地应用
            fl_select_local_app.visible()
        }
        et_desc.setText(mpEntity.description)
        et_foreign_url.setText(mpEntity.foreign_url)
        // Rebuilds the image list from the server images and appends each image id to resourceIds
        // in the same order, so index i in both lists refers to the same image.
        imagePaths.clear()
        mpEntity.img_list.mapTo(imagePaths) {
            resourceIds.add(it.id)
            it.relative_path
        }
        // 添加加号
        if (imagePaths.size < 5) {
            imagePaths.add(imagePaths.size, R.drawable.ic_mp_resource_img_add)
        }
        imageAdapter.setNewData(imagePaths)

        type = mpEntity.type
        rg_type.check(if (mpEntity.type == "1") R.id.rb_game else R.id.rb_soft_ware)
        mEditMpEntity = mpEntity

        // 恢复后台上传中的编辑信息
        if (UploadFileService.launcher.hasEditEntity()) {
            UploadFileService.launcher.getEditEntity()?.let {
                handleEditUploading(it)
            }
            UploadFileService.launcher.setEditEntity(null)
        }
    }

    override fun onFailure() {
        showMessage("")
        finish()
    }

    override fun createPresenter() = MPResourceAddPresenter()

    override fun getLayoutId(): Int {
        return R.layout.activity_mp_resource_add
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        setToolbarTitle(if (isEditMode) "" else "")
        setRightTitle("") {
            showUserAgreement()
        }

        fl_select_local_app.setOnClickListener {
            // Storage permission is requested before the selection screen opens; in edit mode,
            // once the entity has loaded, the current package name is passed along.
            PermissionUtils.permission("android.permission-group.STORAGE").callback(object : PermissionUtils.PermissionCallback {
                override fun onGranted(permissionsGranted: List<String>?) {
                    MPResourceSelectActivity.start(activity, if (isEditMode && this@MPResourceAddActivity::mEditMpEntity.isInitialized) mEditMpEntity.package_name else null)
                }

                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                    showMessage("拒绝权限，将不能使用该功能")
                }
            }).request()
        }

        rv_jt.addItemDecoration(SpacesItemDecoration(14, 0))
        rv_jt.setHorizontalLayoutManager()
        rv_jt.adapter = imageAdapter

        et_desc.addTextChangedListenerDsl {
            afterTextChanged { }
        }

        iv_delete_upload_file.setOnClickListener {
            confirmResetUpload()
        }
        // The background-upload tip is shown according to a persisted setting, and closing it
        // turns the setting off for good.
        fl_background_tips.setVisibleOrGone(AppSettings.showMpAddBgUploadTips)
        iv_bg_upload_tips_close.setVisibleOrGone(AppSettings.showMpAddBgUploadTips)
        iv_bg_upload_tips_close.setOnClickListener {
            iv_bg_upload_tips_close.gone()
            fl_background_tips.gone()
            AppSettings.showMpAddBgUploadTips = false
        }
        // In edit mode the commit always goes to submitEdited; for a new resource only the success
        // state submits, and every other state shows a message.
        tv_commit.setOnClickListener {
            if (isEditMode) {
                submitEdited()
                return@setOnClickListener
            }
            when (uploadState) {
                stateIdle -> showMessage("请选择要上传的资源")
                stateSuccess -> submitUploaded()
                stateUploading -> showMessage("当前应用资源正在上传")
                stateFailed -> showMessage("当前资源文件上传失败，请重新选择资源文件上传")
            }
        }
        // Unlike commit, this button hands a running upload to the background (submitBgUpload for
        // new resources, onEditSubmit for edits).
        tv_bg_upload.setOnClickListener {
            if (isEditMode) {
                onEditSubmit()
                return@setOnClickListener
            }

            when (uploadState) {
                stateIdle -> showMessage("请选择要上传的资源")
                stateSuccess -> submitUploaded()
                stateUploading -> submitBgUpload()
                stateFailed -> showMessage("当前资源文件上传失败，请重新选择资源文件上传")
            }
        }

        // Restores a background upload that the service still holds and clears it, so the form is
        // refilled only once.
        if (UploadFileService.launcher.hasBgEntity()) {
            UploadFileService.launcher.getBgEntity()?.let {
                handleUploadState(it)
                UploadFileService.launcher.setBgEntity(null)
            }
        }

        // A pending edit makes isEditMode true; loading its rid leads to showEntity, which applies
        // and clears the pending entity.
        if (UploadFileService.launcher.hasEditEntity()) {
            UploadFileService.launcher.getEditEntity()?.let {
                presenter.loadResource(it.rid)
            }
        }

        tv_re_select_resource.setOnClickListener {
            PermissionUtils.permission("android.permission-group.STORAGE").callback(object : PermissionUtils.PermissionCallback {
                override fun onGranted(permissionsGranted: List<String>?) {
                    MPResourceSelectActivity.start(activity, if (isEditMode && this@MPResourceAddActivity::mEditMpEntity.isInitialized) mEditMpEntity.package_name else null)
                }

                override fun onDenied(permissionsDeniedForever: List<String>?, permissionsDenied: List<String>?) {
                    showMessage("拒绝权限，将不能使用该功能")
                }
            }).request()
        }

        // The optional activity extra controls the activity banner, which opens the post detail,
        // and the gift icon, which is shown only when the activity can be joined.
        if (activityExtra != null) {
            if (activityExtra!!.canShow) {
                ctl_activity.visible()
                tv_activity_content.text = activityExtra!!.title
                ctl_activity.setOnClickListener { v ->
                    PostDetailActivity.start(activity, activityExtra!!.active_id)
                }
            } else {
                ctl_activity.gone()
            }
            iv_gift.setVisibleOrGone(activityExtra!!.canJoin)
        }
    }

    /**
     * Does nothing until the entity has loaded; an existing apk id is submitted directly, and a
     * running upload is passed to the background edit path.
     */
    private fun onEditSubmit() {
        if (!::mEditMpEntity.isInitialized) {
            return
        }
        if (hasApkId) {
            submitEdited()
        } else {
            when (uploadState) {
                stateIdle -> showMessage("请选择要上传的资源")
                stateSuccess -> submitEdited()
                stateUploading -> submitResource()
                stateFailed -> showMessage("当前资源文件上传失败，请重新选择资源文件上传")
            }
        }

    }

    /**
     * 提交编辑数据
     */
    private fun submitEdited() {
        // Guards against submitting before showEntity has run.
        if (!::mEditMpEntity.isInitialized) {
            return
        }
        // The resource already has an apk, so its apk_id and entity are sent with no file; the
        // placeholder is filtered out of the images.
        if (hasApkId) {
            val apkId = mEditMpEntity.apk_info?.apk_id ?: ""
            val url = et_foreign_url.text.toString().trim()
            val title = et_title.text.toString().trim()
            val content = et_desc.text.toString().trim()
            val images = imagePaths.filter { it != R.drawable.ic_mp_resource_img_add }.toList()
            presenter.editResource(this, mEditMpEntity.rid, apkId, type, url, mEditMpEntity, null, title, content, resourceIds, images)
            return
        }
        // Shows the reason for every state except success, then stops unless the upload has
        // finished.
        when (uploadState) {
            stateIdle -> showMessage("请选择要上传的资源")
            stateSuccess -> {}
            stateFailed -> showMessage("当前资源文件上传失败，请重新选择资源文件上传")
            stateUploading -> showMessage("当前应用资源正在上传")
        }
        if (uploadState != stateSuccess) {
            return
        }
        val file = appFile
        if (file == null) {
            showMessage("请选择要上传的资源")
            return
        }
        val url = et_foreign_url.text.toString().trim()
        val title = et_title.text.toString().trim()
        val content = et_desc.text.toString().trim()
        val images = imagePaths.filter { it != R.drawable.ic_mp_resource_img_add }.toList()
        // A new file was uploaded, so the uploadId from the last Success event and the file are
        // sent instead of the entity.
        presenter.editResource(this, mEditMpEntity.rid, uploadId, type, url, null, file, title, content, resourceIds, images)
    }

    /**
     * Filled from UploadStatus.Success and sent with the submit.
     */
    private var uploadId = ""

    /**
     * Holds String image paths plus, at most once and at the end, the Int placeholder drawable id;
     * every submit filters that id out.
     */
    private var imagePaths = mutableListOf<Any>(R.drawable.ic_mp_resource_img_add)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker result replaces the whole image list; in edit mode resourceIds is cleared too,
        // because the server images are no longer in the list.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (isEditMode) {
                        resourceIds.clear()
                    }
                    imagePaths.clear()
                    // Kept so the picker can reopen with the current selection marked.
                    selectedMedia?.clear()
                    selectedMedia = PictureSelector.obtainMultipleResult(data)
                    selectedMedia?.mapTo(imagePaths) {
                        // The compressed path of each picked image is what gets stored and later
                        // submitted.
                        it.compressPath
                    }
                    if (imagePaths.size < 5) {
                        imagePaths.add(imagePaths.size, R.drawable.ic_mp_resource_img_add)
                    }
                    imageAdapter.setNewData(imagePaths)
                }
            }
        }
    }

    /**
     * 提交上传数据
     */
    private fun submitUploaded() {
        when (uploadState) {
            stateIdle -> showMessage("请选择要上传的资源")
            stateSuccess -> {}
            stateFailed -> showMessage("当前资源文件上传失败，请重新选择资源文件上传")
            stateUploading -> showMessage("当前应用资源正在上传")
        }
        if (uploadState != stateSuccess) {
            return
        }
        val url = et_foreign_url.text.toString().trim()
        val uploadId = uploadId
        val title = et_title.text.toString().trim()
        if (appFile == null) {
            showMessage("请选择要上传的资源")
            return
        }
        val content = et_desc.text.toString().trim()
        val images = imagePaths.filter { it != R.drawable.ic_mp_resource_img_add }.toList()
        presenter.submitNewResource(this, type, url, appFile!!, uploadId, title, content, images)
    }

    /**
     * One click handler serves both the image itself and its delete icon, told apart by view id.
     */
    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.image) {
                    // A click on the placeholder opens the picker; any other image opens the
                    // preview. The placeholder is always last, so the clicked position also
                    // indexes the filtered list.
                    if (data[position] == R.drawable.ic_mp_resource_img_add) {
                        openImagePicker()
                    } else {
                        // 跳转图片预览
                        val activity = activity
                        val datas = mutableListOf<ImagePreviewInfo>()
                        // Every non-placeholder entry is a path string, so the cast holds for
                        // server paths and compressed paths alike.
                        imagePaths.filter { it != R.drawable.ic_mp_resource_img_add }.mapTo(datas) { ImagePreviewInfo(it as String) }

                        ImagePreviewActivity.start(activity, position, datas, view)

                    }
                } else if (view.id == R.id.iv_delete) {
                    // The same position is removed from selectedMedia and, below, from
                    // resourceIds, so the parallel lists stay aligned.
                    adapter.remove(position)
                    selectedMedia?.removeAt(position)

                    // Brings the placeholder back after a delete from a full list, e.g. deleting
                    // one of 5 images leaves 4 and re-adds the placeholder.
                    if (!imagePaths.contains(R.drawable.ic_mp_resource_img_add)) {
                        imageAdapter.addData(data.size, R.drawable.ic_mp_resource_img_add)
                    }

                    // resourceIds can be shorter than the image list, so it is trimmed only when
                    // the position exists in it.
                    if (this@MPResourceAddActivity::mEditMpEntity.isInitialized && resourceIds.isNotEmpty() && resourceIds.size > position) {
                        resourceIds.removeAt(position)
                    }
                }
            }
            setNewData(imagePaths)
        }
    }

    private val resourceIdArg by lazy {
        intent.getStringExtra("")
    }

    /**
     * Evaluated once on first access, so later changes to the service's edit entity do not change
     * the mode.
     */
    private val isEditMode by lazy {
        resourceIdArg != null || UploadFileService.launcher.hasEditEntity()
    }

    private fun openImagePicker() {
        // Limits picking to 5 images and passes the current selection back to the picker.
        PictureSelectHelper.openLimitedImagePicker(this, 5, selectedMedia)
    }

    private val activityExtra by lazy {
        (intent.getSerializableExtra("activity") as? Activity)
    }

    /**
     * An app-selection event fills the upload card; an upload event advances the upload state
     * machine.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isMpResourceSelectAppEvent) {
            onAppFileSelected(event.eventData as AppFileEntity)
        } else if (event.isUploadFileEvent) {
            onUploadStatus(event.eventData as UploadStatus)
        }
    }

    /**
     * Only the card is filled here; uploadState stays as it is until UploadStatus events arrive.
     * The size is read from the file's length on disk.
     */
    private fun onAppFileSelected(file: AppFileEntity) {
        this.appFile = file
        LogUtils.warning(MPResourceAddActivity::class.java.simpleName, "select appFile:$file")
        fl_select_local_app.invisible()
        tv_re_select_resource.invisible()
        ctl_upload.visible()
        et_title.setText(file.fileName)
        tv_upload_name.text = ""
        val size = FileUtils2.splitSizeParts(File(file.path).length())
        tv_size.text = size[1]
        tv_size_unit.text = size[0]
        iv_upload_logo.setImageDrawable(file.icon)
        // edit title编辑时光标放到末尾
        et_title.apply {
            // Places the cursor at the end of the prefilled title and focuses the field.
            setSelection(et_title.length())
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**
     * 提交资源数据
     */
    private fun submitResource() {
        // Validation for a background edit: title and description must be non-empty, and the
        // description needs at least 10 characters.
        val title = et_title.text.toString().trim()
        if (title.isEmpty()) {
            showMessage("")
            return
        }
        val desc = et_desc.text.toString().trim()
        if (desc.isEmpty()) {
            showMessage("")
            return
        }
        if (desc.length < 10) {
            showMessage("资源说明限制10-300个字哦")
            return
        }


        val images = imagePaths.filter { it != R.drawable.ic_mp_resource_img_add }.toList()
        // Passes when either 2 or more server image ids or 2 or more images in the list are
        // present, e.g. 2 kept server images with no new picks pass.
        if (resourceIds.size < 2 && images.size < 2) {
            showMessage("")
            return
        }
        val file = appFile
        if (file == null) {
            showMessage("请选择要上传的资源")
            return
        }
        with(UploadFileService.launcher) {
            // Hands the edit to the service for background upload and finishes at once; the
            // service, not this screen, completes the submit.
            setEditEntity(
                EditBgUploadEntity(
                    mEditMpEntity.rid,
                    file,
                    type,
                    et_foreign_url.text.toString().trim(),
                    title,
                    desc,
                    images,
                    resourceIds
                )
            )
        }
        finish()
        showMessage("资源后台上传中...")
    }

    /**
     * 提交后台上传数据
     */
    private fun submitBgUpload() {
        // Same text checks as submitResource, but a new resource needs at least 2 images in the
        // list.
        val title = et_title.text.toString().trim()
        if (title.isEmpty()) {
            showMessage("")
            return
        }
        val desc = et_desc.text.toString().trim()
        if (desc.isEmpty()) {
            showMessage("")
            return
        }
        if (desc.length < 10) {
            showMessage("资源说明限制10-300个字哦")
            return
        }

        val images = imagePaths.filter { it != R.drawable.ic_mp_resource_img_add }.toList()
        if (images.size < 2) {
            showMessage("")
            return
        }
        val file = appFile
        if (file == null) {
            showMessage("请选择要上传的资源")
            return
        }
        with(UploadFileService.launcher) {
            // After the service takes the entity, the success dialog either finishes the screen or
            // is skipped and finishes directly.
            setBgEntity(
                BgUploadEntity(
                    file,
                    type,
                    et_foreign_url.text.toString().trim(),
                    title,
                    desc,
                    images
                )
            )
        }
        showSuccessDialog()
        showMessage("资源后台上传中...")
    }

    private var type: String = typeGame

    /**
     * Ids of server images, index-aligned with the front of imagePaths; sent with edits so the
     * server knows which images are kept.
     */
    private val resourceIds by lazy { LinkedList<String>() }

    /**
     * 编辑时，判断原资源是否已有 apk_id
     */
    private val hasApkId: Boolean
        get() = !mEditMpEntity.apk_info?.apk_id.isNullOrEmpty()

    /**
     * Maps each UploadStatus to the card's views and to uploadState; Success also stores the
     * uploadId needed by the submits.
     */
    private fun onUploadStatus(uploadStatus: UploadStatus) {
        LogUtils.warning(MPResourceAddActivity::class.java.simpleName, "ADD uploadStatus:$uploadStatus")
        if (uploadStatus is UploadStatus.Success) {
            uploadState = stateSuccess
            pb_upload.gone()
            iv_delete_upload_file.visible()
            tv_upload_version_size.visible()
            tv_upload_progress.gone()
            tv_upload_name.text = appFile?.fileName
            uploadId = uploadStatus.uploadId

            tv_upload_progress.text = ""
            // The size shown here comes from the file length converted to Int.
            tv_upload_version_size.text = "v" + appFile?.versionName?.replace("", "")?.replace("", "") + " / " + FileUtils2.formatSizeWithSuffixSpace(File(appFile?.path).length().toInt())
        } else if (uploadStatus is UploadStatus.Progress) {
            if (uploadState != stateUploading) {
                uploadState = stateUploading
            }
            val progress = uploadStatus.progress
            animateProgress(progress)

            tv_upload_progress.text = "$progress%"
        } else if (uploadStatus is UploadStatus.Failed) {
            LogUtils.warning(MPResourceAddActivity::class.java.simpleName, "UploadStatus.Failed")
            showMessage("上传失败，请删除资源后重新上传")
            pb_upload.progress = 0
            tv_upload_name.text = "上传失败，请删除资源后重新上传"
            tv_upload_name.setTextColor(getColorRes(R.color.orange))
            tv_upload_progress.gone()
            uploadState = stateFailed
            iv_delete_upload_file.visible()
            appFile = null
        } else if (uploadStatus is UploadStatus.Start) {
            tv_upload_name.setTextColor(getColorRes(R.color.text_color_main))
            tv_upload_progress.visible()
            pb_upload.visible()
            tv_upload_version_size.gone()
            pb_upload.progress = 0
            uploadState = stateUploading
        }
    }

    /**
     * Animates only forward, e.g. from 30 to 55 over 200 ms; a value at or below the current one
     * is ignored, so only explicit resets lower the bar.
     */
    private fun animateProgress(i: Int, l: Long = 200) {
        if (i > pb_upload.progress) {
            val animator = ValueAnimator.ofInt(pb_upload.progress, i)
            animator.addUpdateListener {
                pb_upload.progress = it.animatedValue as Int
            }
            animator.interpolator = AccelerateInterpolator()
            animator.duration = l
            animator.start()
        }
    }

    /**
     * Refills the form from a pending background upload; imagePaths becomes a new list and gets
     * the placeholder only if there is room and it is missing.
     */
    private fun handleUploadState(uploadEntity: BgUploadEntity) {
        appFile = uploadEntity.appFile
        LogUtils.warning(BgUploadEntity::class.java.simpleName, "select appFile:${uploadEntity.appFile}")

        fl_select_local_app.invisible()
        ctl_upload.visible()
        et_title.setText(uploadEntity.appFile.fileName)
        tv_upload_name.text = ""
        val size = FileUtils2.splitSizeParts(File(uploadEntity.appFile.path).length())
        tv_size.text = size[1]
        tv_size_unit.text = size[0]
        iv_upload_logo.setImageDrawable(uploadEntity.appFile.icon)
        // edit title编辑时光标放到末尾
        et_title.apply {
            setSelection(et_title.length())
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
        }
        et_desc.setText(uploadEntity.content)
        et_foreign_url.setText(uploadEntity.foreignUrl)
        imagePaths = uploadEntity.imgSelectPaths.toMutableList()
        // 添加加号
        if (imagePaths.size < 5 && !imagePaths.contains(R.drawable.ic_mp_resource_img_add)) {
            imagePaths.add(imagePaths.size, R.drawable.ic_mp_resource_img_add)
        }
        imageAdapter.setNewData(imagePaths)

        type = uploadEntity.type
        rg_type.check(if (uploadEntity.type == "1") R.id.rb_game else R.id.rb_soft_ware)
    }

    /**
     * Like handleUploadState, but for a pending edit: the progress views stay visible, the saved
     * image ids are appended to resourceIds, and imagePaths is replaced only when saved paths
     * exist.
     */
    private fun handleEditUploading(uploadEntity: EditBgUploadEntity) {
        appFile = uploadEntity.appFile
        LogUtils.warning(EditBgUploadEntity::class.java.simpleName, "handleEditUploading appFile:${uploadEntity.appFile}")

        fl_select_local_app.invisible()
        ctl_upload.visible()
        tv_upload_progress.visible()
        pb_upload.visible()
        tv_upload_version_size.invisible()
        et_title.setText(uploadEntity.appFile.fileName)
        tv_upload_name.text = ""
        val size = FileUtils2.splitSizeParts(File(uploadEntity.appFile.path).length())
        tv_size.text = size[1]
        tv_size_unit.text = size[0]
        iv_upload_logo.setImageDrawable(uploadEntity.appFile.icon)
        // edit title编辑时光标放到末尾
        et_title.apply {
            setSelection(et_title.length())
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
        }
        et_desc.setText(uploadEntity.content)
        et_foreign_url.setText(uploadEntity.foreignUrl)
        resourceIds.addAll(uploadEntity.editImgList)
        uploadEntity.selectImgPaths?.let {
            imagePaths = it.toMutableList()
        }

        // 添加加号
        if (imagePaths.size < 5 && !imagePaths.contains(R.drawable.ic_mp_resource_img_add)) {
            imagePaths.add(imagePaths.size, R.drawable.ic_mp_resource_img_add)
        }
        imageAdapter.setNewData(imagePaths)

        type = uploadEntity.type
        rg_type.check(if (uploadEntity.type == "1") R.id.rb_game else R.id.rb_soft_ware)
    }

    /**
     * A failed upload is reset without asking; any other state asks for confirmation first.
     */
    private fun confirmResetUpload() {
        if (uploadState != stateFailed) {
            DialogUtils.showDialog(
                this,
                content = "",
                confirmText = "",
                cancelText = "",
                confirmListener = { resetUploadView() }
            )
        } else {
            resetUploadView()
        }
    }

    /**
     * Returns the card to idle; in edit mode apk_id is blanked, so hasApkId becomes false and an
     * edit then needs a new upload.
     */
    private fun resetUploadView() {
        ctl_upload.gone()
        fl_select_local_app.visible()
        iv_delete_upload_file.gone()
        uploadState = stateIdle
        pb_upload.progress = 0
        et_title.setText("")
        tv_size.text = null
        tv_upload_progress.text = "0%"
        if (isEditMode) {
            if (::mEditMpEntity.isInitialized) {
                mEditMpEntity.apk_info?.apk_id = ""
            }
        }
    }

    /**
     * isNotCanShow only chooses whether a toast is shown when the dialog has already appeared once
     * in this process.
     */
    private fun showSuccessDialog(isNotCanShow : Boolean = false) {
        if (!hasShownSuccessDialog) {
            hasShownSuccessDialog = true
            CustomDialog.Builder(this)
                .withCanceledOnTouchOutside(false)
                .withCancelable(false)
                .withLayoutId(R.layout.dialog_mp_resource_add_success)
                .withWidthRatio(0.85f)
                .withOnShowBlock { view ->
                    val dialog = this
                    // Uses the tip from the cached init config when it is non-empty, otherwise the
                    // built-in text.
                    view.findViewById<RTextView>(R.id.tv_welcome).text = if (AppConfig.getCachedInitConfig()?.resource?.sucess_tip.isNullOrEmpty()) {
                        "众多优秀UP主聚集在“魔盘资源-寻伴之旅”社区，正火热讨论中，咱也前去打个酱油？"
                    } else {
                        AppConfig.getCachedInitConfig()?.resource?.sucess_tip
                    }
                    view.findViewById<RTextView>(R.id.tv_neg).setOnClickListener {
                        dialog.dismiss()
                        finish()
                    }
                    // Opens the topic screen, then finishes this one.
                    view.findViewById<RTextView>(R.id.tv_copy).setOnClickListener {
                        dialog.dismiss()
                        GameTopicActivity.start(this@MPResourceAddActivity, "")
                        finish()
                    }
                }
                .show()
        } else {
            if (isNotCanShow) {
                showMessage("")
            }
            finish()
        }
    }

    private fun showUserAgreement() {
        CustomDialog.Builder(activity)
            .withLayoutId(R.layout.dialog_mp_resource_user_agreement)
            .withWidthRatio(0.85f)
            .withInflateListener { dialog, view ->
                view.setOnClickListener { dialog.dismiss() }
            }
            .show()
    }

    /**
     * Edit mode always asks before leaving; during an upload, cancel clears the service's work and
     * leaves, while confirm hands the upload to the background; after success it asks before
     * leaving; otherwise it leaves at once.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            DialogUtils.showDialog(
                this,
                content = "资源正在编辑过程，退出编辑后将不再保留内容，是否继续提交？",
                confirmText = "",
                cancelText = "",
                confirmListener = {
                    super.onBackPressed()
                }
            )
        } else if (uploadState == stateUploading) {
            DialogUtils.showDialog(this, confirmText = "", cancelText = "", content = "资源上传过程中支持后台上传，上传成功后将自动提交审核。", cancelListener = {
                UploadFileService.launcher.clearAll(this)
                super.onBackPressed()
            }, confirmListener = {
                // 如果是编辑流程，必须走编辑流程
                if (isEditMode) {
                    submitResource()
                } else {
                    submitBgUpload()
                }
            })
        } else if (uploadState == stateSuccess) {
            DialogUtils.showDialog(
                this,
                confirmText = "",
                cancelText = "",
                content = "资源正在编辑过程，退出编辑后将不再保留内容，是否继续提交？",
                confirmListener = {
                    super.onBackPressed()
                }
            )
        } else {
            super.onBackPressed()
        }
    }

}
