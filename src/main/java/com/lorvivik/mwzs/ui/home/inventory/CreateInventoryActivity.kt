/*
 * Drives the screen for creating a new game list or editing an existing one. The user supplies a
 * cover, a title, at least six games, at least one tag, a description of ten or more characters
 * and a visibility choice. Release checks these inputs and sends them as a multipart request. The
 * cover comes from one of three sources: a local photo, a platform cover chosen from a paged
 * dialog, or a bitmap drawn from the selected games' layout. Games and tags are picked on other
 * screens and come back through onEventBus. The first game selection can also trigger server tag
 * suggestions. Edit mode loads the server copy of the list, create mode restores a cached draft,
 * and leaving with unsaved input offers to save a draft.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import com.lorvivik.mwzs.entity.inventory.CreateInventoryTopEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCacheEntity
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.runIfAllTrue
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setOnClickListener as setOnClickListeners
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.toPlainRequestBody
import com.lorvivik.mwzs.ext.toTextRequestBody
import com.lorvivik.mwzs.ext.trackActivityEventData
import com.lorvivik.mwzs.ext.intentExtraOrDefault
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.BottomDialog
import com.lorvivik.mwzs.ui.home.inventory.select.SelectedGameListActivity
import com.lorvivik.mwzs.ui.home.inventory.tag.GameTagActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.crypto.AesUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.SpanUtils
import com.lorvivik.mwzs.utils.bitmap.BitmapUtil as BitmapUtils
import com.lorvivik.mwzs.utils.cache.CacheStore
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import com.lorvivik.mwzs.utils.logw
import com.lorvivik.mwzs.utils.image.PictureSelectHelper
import kotlinx.android.synthetic.main.activity_create_inventory.*
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.io.Serializable
import java.util.UUID

class CreateInventoryActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra holding the id of an existing list; a non-empty value switches the screen
         * into edit mode through isEditing.
         */
        const val KEY_ID = "key_id"

        const val TAG = "CreateInventory"
        /**
         * Extra key under which the current selection is handed to SelectedGameListActivity as an
         * array.
         */
        const val KEY_GAME_LIST = "key_game_list"
    }

    /**
     * Origin label from the launch intent, empty when absent; it is only sent with the creation
     * tracking event.
     */
    private val from: String by intentExtraOrDefault("")

    /**
     * Null or empty means a new list; otherwise it is the list id used to load details and sent as
     * algame_list_id.
     */
    private val editId by lazy { intent.getStringExtra(KEY_ID) }

    /**
     * Local image file for the cover. Each branch of handleCoverResult sets one of cover and
     * coverUrl and clears the other, and release uploads this file only when coverUrl is empty.
     */
    private var cover: File? = null

    /**
     * Set by loadTopInfo; while false, the platform cover option and its divider stay hidden in
     * the cover picker.
     */
    private var showPlatformCover = false

    /**
     * Server-side cover URL, from the platform picker, a loaded list or a draft; it is sent as
     * img_url in place of a file upload.
     */
    private var coverUrl: String? = null


    /**
     * Set alongside isEditing() in initView and sent as the is_edit field.
     */
    private var isEdit = false

    /**
     * Games chosen for the list. The selection event and the loaded detail replace it outright,
     * while a draft appends to it. Release needs at least six games and the composed cover needs
     * at least four.
     */
    private val selectedGames = mutableListOf<SelectedGameEntity>()

    /**
     * True while no tags are shown; it gates automatic tag suggestions in onEventBus so that
     * loaded or user-picked tags are not overwritten.
     */
    private var isTagListEmpty = true
    private val mTagAdapter by lazy(TagAdapterFactory)

    private val coverOptions by lazy {
        RequestOptions()
    }

    // 平台封面列表的当前页码
    private var selectedMode: Int = 1

    override fun getLayoutId() = R.layout.activity_create_inventory

    /**
     * Turned on because chosen games and tags come back from the screens opened here only as
     * events handled in onEventBus.
     */
    override val eventBusEnabled = true

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        trackActivityEventData("inventory_create", mapOf("from" to from.toString()))
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        iv_back.setOnClickListener {
            onBackPressed()
        }

        // 文本框滚动条事件冲突
        et_desc.setOnTouchListener { v, ev ->
            if (v.id == R.id.et_desc) {
                val tv = et_desc
                // When the description text is taller than its box, the parent is told not to
                // intercept, so a drag scrolls the text rather than the page; the lock is released
                // on ACTION_UP.
                if (canScrollDesc(tv)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (ev.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still positions the
            // cursor and scrolls itself.
            return@setOnTouchListener false
        }
        tv_policy.setOnClickListener {
            // Opens the terms page only when the init config provides that URL; otherwise the tap
            // does nothing.
            AppConfig.getInitConfig()?.al_gamelist_xieyi?.let {
                WebViewActivity.start(this, "游戏单创建须知", it)
            }
        }
        et_title.addTextChangedListener(object : TextWatcher {
            /**
             * 这个方法是在编辑框文本变化之前被调用
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            /**
             * 这个方法是在任何编辑之后工作的，不过多个字符同时编辑的话，这个方法只调用一次
             */
            override fun afterTextChanged(s: Editable?) {
                // Only hides the title warning; clearing the title again does not bring the
                // warning back until release is tapped.
                if (s.toString().isNotEmpty()) {
                    tv_title_tip.setGone()
                }
            }
        })
        et_desc.addTextChangedListener(object : TextWatcher {
            /**
             * 这个方法是在编辑框文本变化之前被调用
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            /**
             * 这个方法是在任何编辑之后工作的，不过多个字符同时编辑的话，这个方法只调用一次
             */
            override fun afterTextChanged(s: Editable?) {
                // Hides the description warning once the text passes ten characters and updates
                // the counter, e.g. 37 characters show "37/500".
                if (s.toString().length > 10) {
                    tv_desc_tip.setGone()
                }
                tv_desc_num.text = s.toString().length.toString() + "/500"
            }
        })
        tv_release.setOnClickListener {

            val title = et_title.text.toString()
            val gameList = selectedGames
            val tagList = mTagAdapter.data

            val desc = et_desc.text.toString()

            // Each requirement toggles its own warning, so every missing field is flagged at once
            // rather than only the first.
            if (!coverUrl.isNullOrEmpty() || cover?.exists() == true) {
                tv_cover_tip.setGone()
            } else {
                tv_cover_tip.setVisible()
            }
            if (title.isNotEmpty()) {
                tv_title_tip.setGone()
            } else {
                tv_title_tip.setVisible()
            }
            // For example, five selected games leave the game warning visible and block release.
            if (gameList.size >= 6) {
                tv_game_tip.setGone()
            } else {
                tv_game_tip.setVisible()
            }
            if (tagList.size >= 1) {
                tv_tag_tip.setGone()
            } else {
                tv_tag_tip.setVisible()
            }
            if (desc.length >= 10) {
                tv_desc_tip.setGone()
            } else {
                tv_desc_tip.setVisible()
            }
            // The request is built only under these same five conditions. They also ensure that
            // cover is an existing file whenever coverUrl is empty, which the cover!! further down
            // depends on.
            runIfAllTrue(
                !coverUrl.isNullOrEmpty() || cover?.exists() == true, // 封面
                title.isNotEmpty(),
                gameList.size >= 6,
                tagList.size >= 1,
                desc.length >= 10
            ) {
                tv_cover_tip.setGone()
                tv_title_tip.setGone()
                tv_game_tip.setGone()
                tv_tag_tip.setGone()
                tv_desc_tip.setGone()

                ActionTracker.trackCreateInventoryAction(mActivity, "创建")
                // show_type is "1" when the checkbox is checked, the same flag drafts store as
                // visibleSelf. target_info carries the selected games serialized with Gson and
                // encrypted by AesUtils, and it is sent as a plain body instead of the text body
                // used by the other fields.
                val params = linkedMapOf<String, RequestBody>(
                        "title" to title.toTextRequestBody(),
                        "tag_ids" to tagList.joinToString(",", transform = TagIdMapper).toTextRequestBody(),
                        "description" to desc.toTextRequestBody(),
                        "show_type" to if (checkbox.isChecked) {
                            "1".toTextRequestBody()
                        } else {
                            "0".toTextRequestBody()
                        },
                        "type" to "0".toTextRequestBody(),
                        "is_edit" to (if (isEdit) "1" else "0").toTextRequestBody(),
                        "target_info" to AesUtils.encode(Gson().toJson(selectedGames)).toPlainRequestBody()
                )
                if (isEditing()) {
                    // editId is non-empty here because isEditing() was just checked.
                    params["algame_list_id"] = editId.toString().toTextRequestBody()
                }
                if (coverUrl.isNullOrEmpty()) {
                    // The key closes the part name and appends a filename attribute, so the image
                    // goes out as a file part named file[] that carries the local file name.
                    params["file[]\"; filename=\"${cover?.name}"] = RequestBody.create(MediaType.parse("image/jpg"), cover!!)
                } else {
                    params["img_url"] = coverUrl.orEmpty().toTextRequestBody()
                }

                // On success the screen shows a confirmation and closes; the cached draft is not
                // touched here.
                launch<SensitiveEntity> {
                    onSuccess {
                        "创建游戏单成功".showMessage()
                        finish()
                    }
                    onRequest { ApiManager.getInstance().userService.createInventory(params) }
                }
            }
        }
        iv_cover.setOnClickListener {
            ActionTracker.trackCreateInventoryAction(mActivity, "选择封面按钮")
            showCoverPicker()
        }

        setOnClickListeners(
                tv_game_list, tv_game_tip, tv_select_game
        ) {
            // The current selection is handed over as an array; the new choice returns through
            // onEventBus, not onActivityResult.
            val intent = Intent(this, SelectedGameListActivity::class.java)
            intent.putExtra(KEY_GAME_LIST, selectedGames.toTypedArray() as Serializable)
            startActivity(intent)
        }
        setOnClickListeners(
                tv_tag_hint, tv_tag_tip
        ) {
            ActionTracker.trackCreateInventoryAction(mActivity, "进入选择标签页")
            // Passes the current tags so the tag screen starts from them; the result arrives as an
            // add-tag event.
            GameTagActivity.start(this, mTagAdapter.data)
        }
        tv_select_tag.setOnClickListener {
            ActionTracker.trackCreateInventoryAction(mActivity, "进入选择标签页")
            GameTagActivity.start(this, mTagAdapter.data)
        }
        rv_tag.addItemDecoration(SpacesItemDecoration(5, 0, false))
        rv_tag.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_tag.adapter = mTagAdapter
        mTagAdapter.setOnItemClickListener { _, _, _ ->
            GameTagActivity.start(this, mTagAdapter.data)
        }
        // Edit mode loads the server copy and ignores any local draft; create mode restores the
        // last saved draft, if one exists.
        if (isEditing()) {
            tv_center_title.text = "编辑游戏单"
            isEdit = true

            loadInventoryDetail()
        } else {
            fillInventory(CacheStore.getInventory())
        }
    }

    override fun isImmersive() = true

    override fun initData() {
        // Runs after initView so that the platform cover option's visibility is known before the
        // picker is opened.
        loadTopInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected item's compressed path is used; an empty path leaves the
            // current cover unchanged.
            val photoPath = PictureSelector.obtainMultipleResult(data)[0].compressPath
            if (!photoPath.isNullOrEmpty()) {
                handleCoverResult(0, photoPath)
            }
        }
    }

    private fun loadTopInfo() {
        launch<CreateInventoryTopEntity> {
            showLoading(false)
            onSuccess {
                // Only the value 1 enables platform covers; any other value keeps them hidden.
                showPlatformCover = it.use_platform_img == 1
            }
            onRequest { ApiManager.getInstance().userService.getCreateInventoryTop() }
        }
    }

    private fun selectCoverByPlatform() {
        launch<PageEntity<CoverEntity>> {
            showLoading(false)
            onSuccess { page ->
                selectedMode = 1
                BottomDialog.Builder(this@CreateInventoryActivity)
                        .withLayoutId(R.layout.dialog_select_inventory_platform_cover)
                        .withWidthRatio(1.0f)
                        .withInflateListener(object : BottomDialog.OnInflateListener {
                            override fun inflate(dialog: DialogInterface, contentView: View) {
                                val adapter = CoverGridAdapter()
                                adapter.setNewData(page.list)
                                adapter.setOnItemClickListener { _, _, i ->
                                    dialog.dismiss()
                                    // Choosing a platform cover stores its thumb URL as coverUrl,
                                    // so nothing is uploaded for it on release.
                                    handleCoverResult(1, adapter.data[i].thumb)
                                }
                                val rvPlatform = contentView.findViewById<RecyclerView>(R.id.rv_platform)
                                rvPlatform.layoutManager = GridLayoutManager(this@CreateInventoryActivity, 3)
                                rvPlatform.adapter = adapter
                                // Reaching the end of the grid loads the next page into this same
                                // adapter.
                                adapter.setOnLoadMoreListener({ fetchCovers(adapter) }, rvPlatform)
                            }
                        })
                        .withGravity(Gravity.BOTTOM)
                        .show()
            }
            onRequest { ApiManager.getInstance().userService.getCovers(1) }
        }
    }

    private fun showCoverPicker() {
        BottomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_select_inventory_cover)
                .withWidthRatio(1.0f)
                .withTheme(R.style.dialog_in_bottom_top_corner)
                .withInflateListener(object : BottomDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, contentView: View) {
                        // 本地上传
                        val tv_local = contentView.findViewById<LinearLayout>(R.id.ll_local_upload)
                        tv_local.setOnClickListener {
                            dialog.dismiss()
                            ActionTracker.trackCreateInventoryAction(
                                    mActivity, "本地上传封面"
                            )

                            openLocalPicker()
                        }
                        // 平台提供封面
                        val tv_platform = contentView.findViewById<LinearLayout>(R.id.ll_platform)
                        // Hidden unless loadTopInfo has reported platform covers as enabled; while
                        // that call is still pending, the option stays hidden.
                        tv_platform.setVisibleOrGone(showPlatformCover)
                        contentView.findViewById<View>(R.id.div).setVisibleOrGone(showPlatformCover)
                        tv_platform.setOnClickListener {
                            dialog.dismiss()
                            ActionTracker.trackCreateInventoryAction(
                                    mActivity, "平台提供封面"
                            )
                            selectCoverByPlatform()
                        }
                        // 已选游戏图标组合封面
                        val tv_auto = contentView.findViewById<LinearLayout>(R.id.ll_auto)
                        tv_auto.setOnClickListener {
                            dialog.dismiss()
                            ActionTracker.trackCreateInventoryAction(
                                    mActivity, "已选游戏图标组合封面"
                            )
                            showRandomGameDialog()
                        }
                        // 取消
                        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                })
                .withGravity(Gravity.BOTTOM)
                .show()
    }

    private fun openLocalPicker() {
        // The picked image comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelectHelper.openImagePicker(this, 1)
    }

    /**
     * Applies a new cover according to its source: 0 is a local file path, 1 is a server URL and 2
     * is a rendered bitmap saved to a file. The cover warning is hidden afterwards for every type,
     * including unknown ones.
     */
    private fun handleCoverResult(type: Int = 0, path: String? = null, bitmap: Bitmap? = null) {
        when (type) {
            0 -> {
                logw(TAG, "本地上传=$path")
                coverUrl = null
                // Type 0 needs a non-null path; its only caller, onActivityResult, passes a
                // non-empty one.
                cover = File(path!!)
                loadCover(cover?.path)
            }
            1 -> {
                logw(TAG, "系统推荐=$path")
                coverUrl = path
                cover = null
                loadCover(path)
            }
            2 -> {
                coverUrl = null
                // The bitmap is center-cropped when cropCenter returns a result and saved
                // unchanged otherwise, written to a new UUID-named JPEG in the cache directory; a
                // null bitmap leaves cover null.
                cover = bitmap?.let {
                    // 输出路径
                    BitmapUtils.saveAsJpeg(
                        cacheDir.absolutePath + File.separator + "${UUID.randomUUID()}.jpg", BitmapUtils.cropCenter(it) ?: it
                    )
                }
                logw(TAG, "游戏图标组合=${cover?.path}")
                loadCover(cover)
            }
            else -> {

            }
        }
        tv_cover_tip.setGone()
    }

    private fun loadCover(any: Any?) {
        // Callers pass a String path, a URL or a File, and each is shown in the cover preview with
        // the shared options.
        ImageLoader.with(this).load(any).apply(coverOptions).into(iv_cover)
    }

    /**
     * Restores a saved draft and does nothing for null. Games are appended to the selection, and
     * the tag row is shown even when the draft held no tags.
     */
    private fun fillInventory(cache: InventoryCacheEntity?) {
        cache?.let {
            et_title.setText(it.title)
            it.gameList?.let { gameList -> selectedGames.addAll(gameList) }
            fillGameCount()
            mTagAdapter.setNewData(it.tagList)
            isTagListEmpty = it.tagList.isNullOrEmpty()
            tv_tag_hint.setGone()
            rv_tag.setVisible()
            tv_tag_tip.setGone()


            val coverServerPath = it.coverServerPath
            // A saved URL takes priority over a saved file path; the file is used only when the
            // URL is empty, and its existence is checked only at release.
            if (!coverServerPath.isNullOrEmpty()) {
                coverUrl = it.coverServerPath
                loadCover(coverUrl)
            } else {
                val coverFilePath = it.coverFilePath
                if (!coverFilePath.isNullOrEmpty()) {
                    cover = File(coverFilePath)
                    loadCover(cover?.path)
                }
            }
            // 描述
            et_desc.setText(it.desc)
            // visibleSelf maps directly onto the checkbox, the same value that saveDraft reads
            // back.
            checkbox.isChecked = it.visibleSelf
        }
    }

    private fun loadInventoryDetail() {
        launch<InventoryDetailEntity> {
            onSuccess {
                et_title.setText(it.title)
                // The list is cleared first so a reload does not duplicate games; each detail item
                // is rebuilt as a SelectedGameEntity.
                selectedGames.clear()
                it.data_list?.forEach { game ->
                    selectedGames.add(SelectedGameEntity(game.download?.title.toString(), game.icon_img, true, game.download?.id.toString(), game.ratings.toFloat(), game.recommended_reason.toString()))
                }
                fillGameCount()
                mTagAdapter.setNewData(it.tag_list)
                isTagListEmpty = it.tag_list.isNullOrEmpty()
                tv_tag_tip.setGone()
                tv_tag_hint.setGone()
                rv_tag.setVisible()
                et_desc.setText(it.description)
                // The server flag is inverted: allCanSee being true leaves the checkbox unchecked,
                // which later sends show_type "0".
                checkbox.isChecked = !it.allCanSee
                coverUrl = it.thumb
                loadCover(coverUrl)
            }
            // Only called when isEditing() is true, so editId is non-empty.
            onRequest { ApiManager.getInstance().userService.getInventoryDetail(editId!!) }
        }
    }

    private fun showRandomGameDialog() {

        // For example, with three games the prompt is shown and no dialog opens.
        if (selectedGames.size < 4) {
            "请先选择4款游戏。".showMessage()
            return
        }

        BottomDialog.Builder(this)
                .withLayoutId(R.layout.dialog_select_inventory_game_random)
                .withWidthRatio(0.8f)
                .withInflateListener(object : BottomDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, contentView: View) {
                        val coverLayout = contentView.findViewById<View>(R.id.layout_cover)
                        contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener {
                            dialog.dismiss()
                            // The cover layout is drawn at its current on-screen size into an
                            // ARGB_8888 bitmap, which becomes the type 2 cover.
                            val bitmap = Bitmap.createBitmap(
                                    coverLayout.width, coverLayout.height, Bitmap.Config.ARGB_8888
                            )
                            coverLayout.draw(Canvas(bitmap))
                            handleCoverResult(2, bitmap = bitmap)
                        }
                    }
                })
                .show()
    }

    /**
     * Loads the next platform cover page. With selectedMode at 1, the first call requests page 2
     * and success raises selectedMode to 2, so the following call asks for page 3.
     */
    private fun fetchCovers(adapter: BaseSingleItemAdapter<CoverEntity>) {
        launch<PageEntity<CoverEntity>> {
            showLoading(false)
            onSuccess {
                selectedMode++
                adapter.addData(it.list)
                adapter.loadMoreComplete()
            }
            onRequest { ApiManager.getInstance().userService.getCovers(selectedMode + 1) }
        }
    }

    override fun onBackPressed() {
        // Leaves at once when nothing has been entered; otherwise asks whether to keep a draft.
        if (isDraftEmpty()) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    private fun showExitDialog() {
        // The message and button labels differ between editing and creating. The left button
        // leaves without saving, and the right button saves a draft and then leaves.
        DialogUtils.showSaveDraftDialog(
                this,
                false,
                if (isEditing()) {
                    "是否保留本次编辑？点击“保存为草稿”，将保存并覆盖为最新草稿。点击退出，本次编辑无效。"
                } else {
                    "是否保留本条内容，方便下次继续编辑？若点击“不保留”将清空所有内容。"
                },
                if (isEditing()) {
                    "保存为草稿"
                } else {
                    "保留"
                },
                if (isEditing()) {
                    "退出"
                } else {
                    "不保留"
                },
                left = {
                    super.onBackPressed()
                },
                onRight = {
                    saveDraft()
                }
        )
    }

    /**
     * Gathers the current inputs into one InventoryCacheEntity, stores it through CacheStore and
     * closes the screen.
     */
    private fun saveDraft() {
        val title = et_title.text.toString()
        val desc = et_desc.text.toString()
        val gameList = selectedGames
        val tagList = mTagAdapter.data
        val visibleSelf = checkbox.isChecked
        val cache = InventoryCacheEntity(
            coverServerPath = coverUrl,
            coverFilePath = cover?.path,
            title = title,
            gameList = gameList,
            tagList = tagList,
            desc = desc,
            visibleSelf = visibleSelf
        )
        // Both cover fields are stored even though at most one is set; fillInventory prefers the
        // URL when reading them back.
        CacheStore.saveInventory(cache)
        super.onBackPressed()
    }

    private fun isDraftEmpty(): Boolean {
        // Counts as empty only when all six inputs are blank; the checkbox state alone never
        // counts as content.
        return et_title.text.toString().isEmpty() &&
                selectedGames.isEmpty() &&
                mTagAdapter.data.isEmpty() &&
                et_desc.text.toString().isEmpty() && cover == null && coverUrl.isNullOrEmpty()
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isInventoryAddGameFinish) { // 添加游戏成功
            // The event data is treated as the complete new selection and replaces the old one.
            val selectedList = event.eventData as MutableList<SelectedGameEntity>
            this.selectedGames.clear()
            this.selectedGames.addAll(selectedList)
            fillGameCount()

            // Suggested tags are fetched from the selected games only while isTagListEmpty is
            // true. Loading a list or draft, the tag event and loadTags change this flag.
            if (isTagListEmpty) {
                loadTags(selectedList.joinToString(",", transform = SelectedGameIdMapper))
            }
            // Reaching six games hides the warning; dropping below six does not show it again
            // until release is tapped.
            if (this.selectedGames.size >= 6) {
                tv_game_tip.setGone()
            }
        } else if (event.isInventoryAddTagFinish) { // 添加标签成功
            val data = event.eventData as MutableList<TagEntity>
            mTagAdapter.setNewData(data)
            // An empty tag result restores the hint and lets suggestions run again on the next
            // game change.
            if (data.isEmpty()) {
                isTagListEmpty = true
                tv_tag_hint.setVisible()
                rv_tag.setGone()
            } else {
                isTagListEmpty = false
                tv_tag_hint.setGone()
                rv_tag.setVisible()
                tv_tag_tip.setGone()
            }

        }
    }

    private fun loadTags(gameIds: String) {
        launch<List<TagEntity>> {
            showLoading(false)
            onSuccess {
                // Suggestions replace the adapter data; an empty result leaves isTagListEmpty true
                // and the hint and row visibility unchanged.
                mTagAdapter.setNewData(it)
                if (it.isNotEmpty()) {
                    isTagListEmpty = false
                    tv_tag_hint.setGone()
                    rv_tag.setVisible()
                    tv_tag_tip.setGone()
                }
            }
            onRequest { ApiManager.getInstance().userService.generateInventoryTags(gameIds) }
        }
    }

    private fun canScrollDesc(editText: EditText): Boolean {
        val offset = editText.scrollY
        // i is how far the text layout exceeds the visible area. With a layout of 300, a view of
        // 200 and paddings of 10 and 10, i = 300 − 180 = 120, and offset 0 passes because 0 < 119.
        // With a layout of 100, i = −80 and offset 0 fails both tests, so a short description
        // never blocks the parent.
        val i = editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        return i != 0 && (offset > 0 || offset < i - 1)
    }

    /**
     * Decides edit mode from the intent extra alone; isEdit is only set from this in initView.
     */
    private fun isEditing() = !editId.isNullOrEmpty()


    private fun fillGameCount() {
        // An empty selection clears the label. Otherwise, for example, 7 games show "已选择", then
        // "7" in common_blue, then "款游戏".
        tv_game_list.text =
                if (selectedGames.size == 0) {
                    null
                } else {
                    SpanUtils.with("已选择")
                            .append(selectedGames.size.toString())
                            .foregroundColor(getColorRes(R.color.common_blue))
                            .append("款游戏")
                            .create()
                }
    }
}
