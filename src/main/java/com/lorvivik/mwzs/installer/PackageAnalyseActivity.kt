/*
 * Lets the user find package files on external storage, list them, delete a selection and pass one
 * to PackageInstaller. A scan runs on an RxJava observable that walks the storage tree
 * recursively, gives up after 20 seconds, and feeds the single list it emits into showScanResult.
 * The file picker instead adds one entry through addFileIfAbsent and installs it at once. This
 * activity and PackageInstallAdapter share isManageMode, which decides whether rows toggle
 * selection or show the install button, and updateDeleteButton recomputes the delete label from
 * the checked rows. Unzip progress arrives through onEventBus and is matched to rows by file name.
 * On first launch a three-step guide chains through dismiss callbacks while the empty-state text
 * is kept blank.
 */
package com.lorvivik.mwzs.installer

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.ruffian.library.widget.RCheckBox
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DefaultObserver
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.pack.PackageEntity
import com.lorvivik.mwzs.ext.getDrawableRes
import com.lorvivik.mwzs.ext.isApkFile
import com.lorvivik.mwzs.ext.isApksFile
import com.lorvivik.mwzs.ext.isPpkFile
import com.lorvivik.mwzs.ext.isXapkFile
import com.lorvivik.mwzs.ext.isZipFile
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.launchTry
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setDrawableTop as setTopDrawable
import com.lorvivik.mwzs.ext.setVerticalLayoutManager
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.setVisibleOrGone
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.installer.guide.GuidePackage1Component
import com.lorvivik.mwzs.installer.guide.GuidePackage2Component
import com.lorvivik.mwzs.installer.guide.GuidePackage3Component
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.guide_view.GuideBuilder
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppInfo
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.DialogUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.delay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class PackageAnalyseActivity : BaseActivity() {

    companion object {
        const val TAG = "PackageAnalyseActivity"
    }

    /**
     * The installer and the adapter are held as Lazy instances, so each is built on first use,
     * after the activity exists; the installer is touched only from installPackage.
     */
    private val installerLazy = lazy { PackageInstaller(this) }
    private val installer by installerLazy
    /**
     * A row click does something only in manage mode, where it toggles selection. The tv_open
     * child click builds a PackageEntity that uses the file name as both the file name and the
     * game name, and onEventBus depends on that when it matches UnzipEventData.gameName against
     * fileName.
     */
    private val adapterLazy = lazy {
        PackageInstallAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                if (isManageMode) {
                    // Flips the checked flag and redraws only that row, then refreshes the delete
                    // label's count and total size.
                    data[position].isChecked = !data[position].isChecked
                    notifyItemChanged(position)
                    updateDeleteButton()
                }
            }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_open -> installPackage(
                            PackageEntity.Builder()
                                    .setFileName(this.data[position].fileName)
                                    .setGameName(this.data[position].fileName)
                                    .setFilePath(this.data[position].path).build())
                }
            }
        }
    }
    private val adapter by adapterLazy

    /**
     * Holds the running scan subscription so that the stop click, onNext and onDestroy can dispose
     * it.
     */
    private var scanDisposable: Disposable? = null
    /**
     * Read by PackageInstallAdapter.convert on every bind; only the cb_manage listener changes it,
     * and that listener then redraws all rows.
     */
    var isManageMode = false
    /**
     * Assigned in the STATE_EMPTY inflate listener; showManageGuide writes to it, so the empty
     * state has to be inflated before the last guide step is dismissed.
     */
    private lateinit var emptyTv: TextView
    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)

    override fun getLayoutId(): Int = R.layout.activity_installer

    override fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setVerticalLayoutManager()
            this@PackageAnalyseActivity.adapter.bindToRecyclerView(this)
        }
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        // The button text doubles as the scan state. If it reads the label that beginScan sets, a
        // scan is running, and this click disposes it and keeps whatever is listed; otherwise the
        // click starts a new scan.
        findViewById<FrameLayout>(R.id.fl_scan).setOnClickListener {
            if (findViewById<TextView>(R.id.tv_scan).text == "停止扫描") {
                scanDisposable?.dispose()
                findViewById<TextView>(R.id.tv_scan).text = "重新扫描"
                // Null is not an empty list, so showScanResult takes its else branch: it shows
                // content and passes null to setNewData.
                showScanResult(null)
            } else {
                beginScan()
            }
        }

        // Checks every row, including rows already checked, redraws the whole list and then
        // updates the delete label.
        findViewById<TextView>(R.id.tv_all_select).setOnClickListener {
            adapter.data.forEach { it.isChecked = true }
            adapter.notifyDataSetChanged()
            updateDeleteButton()
        }

        // Deleting needs at least one checked row; with none checked, only a toast is shown.
        findViewById<RTextView>(R.id.tv_delete).setOnClickListener {
            if (adapter.data.any { it.isChecked }) {
                deleteSelected()
            } else {
                showToast("请选择要删除的文件")
            }
        }

        // Manage mode swaps the bottom bar from the scan controls to the select and delete
        // controls. Every row is then rebound so the adapter can swap the checkbox and install
        // button visibility.
        findViewById<RCheckBox>(R.id.cb_manage).setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayoutCompat>(R.id.ll_manage).setVisibleOrGone(isChecked)
            findViewById<LinearLayout>(R.id.ll_scan).setVisibleOrGone(!isChecked)
            isManageMode = isChecked
            adapter.notifyDataSetChanged()
        }


        findViewById<TextView>(R.id.tv_user_choose).setOnClickListener { openFilePicker() }
    }

    override fun initData() {
        // Must be registered before showEmptyState() below so the first inflation of STATE_EMPTY is
        // seen; emptyTv stays unassigned until that state inflates.
        findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener { viewState, view ->
            if (viewState == MultiStateView.STATE_EMPTY) {
                emptyTv = view.findViewById(R.id.tv_empty)
                // While the guide has not been shown yet, the empty view starts with no text or
                // icon. showManageGuide restores both when the last guide step is dismissed.
                if (!AppInfo.AppSettings.packageAnalyseGuideShowed) {
                    emptyTv.setTopDrawable(null)
                    emptyTv.text = null
                }
            }
        }
        showEmptyState()
        showGuideDelayed()
    }

    /**
     * Runs only while packageAnalyseGuideShowed is false. After a 300 ms delay it shows the
     * overlay and starts the first step. The flag is set as soon as show returns, not when the
     * user finishes all three steps, so leaving part way through still counts as shown.
     */
    private fun showGuideDelayed() {
        if (!AppInfo.AppSettings.packageAnalyseGuideShowed) {
            launchBlock {
                delay(300L)
                findViewById<ConstraintLayout>(R.id.guide).apply {
                    setVisible()
                    showScanGuide()
                }
                AppInfo.AppSettings.packageAnalyseGuideShowed = true
            }
        }
    }

    /**
     * First of three chained steps. Its dismiss opens showActionGuide, whose dismiss opens
     * showManageGuide, so the dismiss callbacks fix the order ll_scan, btn_action, cb_manage.
     */
    private fun showScanGuide() {
        GuideBuilder()
                .setTargetView(findViewById(R.id.ll_scan))
                .setOnVisibilityChangedListener(object :
                        GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {}
                    override fun onDismiss() {
                        showActionGuide()
                    }
                })
                .addComponent(GuidePackage1Component())
                .createGuide()
                .show(mActivity)
    }

    @SuppressLint("ResourceType")
    private fun showActionGuide() {
        // The highlight gets a 12 dp rounded corner and 3 dp padding, converted to pixels for the
        // current screen density.
        GuideBuilder()
                .setTargetView(findViewById(R.id.btn_action))
                .setHighTargetCorner(DensityUtils.dpToPx(mActivity, 12f))
                .setHighTargetPadding(DensityUtils.dpToPx(mActivity, 3f))
                .setOnVisibilityChangedListener(object :
                        GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {}
                    override fun onDismiss() {
                        showManageGuide()
                    }
                })
                .addComponent(GuidePackage2Component())
                .createGuide()
                .show(mActivity)
    }

    /**
     * Last step, highlighting the manage checkbox with a 16 dp corner.
     */
    private fun showManageGuide() {
        GuideBuilder()
                .setTargetView(findViewById(R.id.cb_manage))
                .setHighTargetCorner(DensityUtils.dpToPx(mActivity, 16f))
                .setHighTargetPadding(DensityUtils.dpToPx(mActivity, 3f))
                .setOnVisibilityChangedListener(object :
                        GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {}
                    override fun onDismiss() {
                        // Hides the overlay and restores the empty-state text and icon that the
                        // inflate listener blanked.
                        findViewById<ConstraintLayout>(R.id.guide).setGone()
                        emptyTv.text = "暂无内容"
                        emptyTv.setTopDrawable(getDrawableRes(R.drawable.ic_state_empty,
                                this@PackageAnalyseActivity))
                    }
                })
                .addComponent(GuidePackage3Component())
                .createGuide()
                .show(mActivity)
    }

    private fun beginScan() {
        // Switches to the loading state only if it is not already loading. It then sets the
        // running label that the fl_scan click tests.
        if (findViewById<SimpleMultiStateView>(R.id.stateView)?.viewState != MultiStateView.STATE_LOADING) {
            showLoading()
        }
        findViewById<TextView>(R.id.tv_scan).text = "停止扫描"
        startScan()
    }

    /**
     * Duplicates are judged by name and size together. Two paths whose names and sizes match count
     * as one entry, while files that share a name but differ in size are both listed.
     */
    private fun addFileIfAbsent(file: File) {
        val entity = createAppFileEntity(file)
        if (adapter.data.none { it.fileName == entity?.fileName && it.fileSize == entity?.fileSize }) {
            showContent()
            adapter.addData(entity ?: return)
        }
    }

    /**
     * Three cases. An empty list leaves existing rows in place, or shows the empty state when
     * there are none. A non-empty list replaces all rows. Null shows content and passes null to
     * setNewData. For example, a scan that finds nothing after a file was added from the picker
     * keeps that file visible.
     */
    private fun showScanResult(list: ArrayList<AppFileEntity>?) {
        if (list != null && list.isEmpty()) {
            if (adapter.data.isEmpty()) {
                showEmptyState()
            } else {
                showContent()
            }
        } else {
            showContent()
            adapter.setNewData(list)
        }
    }

    private fun startScan() {
        // The walk runs inside Observable.create, on the threads chosen by
        // RxTransformers.ioTransformer. It emits one list and never calls onComplete, which is why
        // onNext disposes the subscription itself. A walk longer than 20 seconds ends with a
        // TimeoutException in onError.
        scanDisposable = Observable.create<ArrayList<AppFileEntity>> {
            val files = scanExternalStorage()
            it.onNext(files)
        }.timeout(20, TimeUnit.SECONDS)
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DefaultObserver<ArrayList<AppFileEntity>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        findViewById<TextView>(R.id.tv_scan)?.text = "重新扫描"
                        // Any error resets the scan button; only a timeout also updates the list.
                        if (e is TimeoutException) {
                            showScanResult(null)
                        }
                    }

                    override fun onNext(t: ArrayList<AppFileEntity>) {
                        scanDisposable?.dispose()
                        findViewById<TextView>(R.id.tv_scan)?.text = "重新扫描"
                        showScanResult(t)
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDeleteButton() {
        // The freed size is the sum of fileSize over the checked rows. reduce is reached only when
        // the selection is non-empty; for example, sizes 1000 and 2000 give formatSize(3000).
        val selectedData = adapter.data.filter { it.isChecked }
        if (selectedData.isEmpty()) {
            findViewById<RTextView>(R.id.tv_delete).text = "一键删除"
        } else {
            findViewById<RTextView>(R.id.tv_delete).text =
                    "一键删除(${selectedData.size}个，释放${FileUtils2.formatSize(selectedData.map { it.fileSize }
                            .reduce { acc, l -> acc + l })}空间）"
        }
    }

    /**
     * Files are deleted inside launchTry, and only files that FileUtils2 reports as deleted are
     * collected, so rows whose deletion failed stay listed and checked. The completion block
     * removes each deleted row by its current index, resets the label, reports the freed bytes and
     * unchecks cb_manage, whose listener leaves manage mode.
     */
    private fun deleteSelected() {
        val selectedData = adapter.data.filter { it.isChecked }
        var deleteCount = 0L
        val deleteData = arrayListOf<AppFileEntity>()
        showLoadingDialog("删除中...")
        launchTry({
            selectedData.forEach {
                val deleteFile = FileUtils2.deleteFile(it.path)
                if (deleteFile) {
                    deleteData.add(it)
                    deleteCount += it.fileSize
                }
            }
        }, onComplete = {
            hideLoadingDialog()
            deleteData.forEach {
                val indexOf = adapter.data.indexOf(it)
                LogUtils.warning("index", indexOf.toString())
                adapter.remove(indexOf)
            }
            findViewById<RTextView>(R.id.tv_delete).text = "一键删除"
            showToast("删除成功，已为您节省${FileUtils2.formatSize(deleteCount)}空间")
            findViewById<RCheckBox>(R.id.cb_manage).isChecked = false
        })
    }

    /**
     * Walks from the external storage root; the result only copies what scanDirectory returns.
     */
    private fun scanExternalStorage(): ArrayList<AppFileEntity> {
        val result = arrayListOf<AppFileEntity>()
        val filesArray =
                scanDirectory(File(Environment.getExternalStorageDirectory().absolutePath))
        result.addAll(filesArray)
        return result
    }

    /**
     * Depth-first walk that skips every entry whose name starts with a dot, folders included, and
     * keeps only files that createAppFileEntity accepts. When a directory can't be listed,
     * listFiles returns null and the directory is treated as empty.
     */
    private fun scanDirectory(file: File): ArrayList<AppFileEntity> {
        val files = file.listFiles()?.filter { !it.name.startsWith(".") }
        val allFile = arrayListOf<AppFileEntity>()
        if (files == null || files.isEmpty()) {
            return allFile
        }
        files.forEach { f ->
            LogUtils.warning(TAG, f.absolutePath)
            if (f.isDirectory) {
                allFile.addAll(scanDirectory(f))
            } else {
                val entity = createAppFileEntity(f)
                entity ?: return@forEach
                allFile.add(entity)
            }
        }
        return allFile
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a late scan result from reaching this destroyed activity.
        scanDisposable?.dispose()
    }

    /**
     * A row is matched by comparing gameName with fileName, which works because installs started
     * from this screen set both to the file name. When no row matches, or no view comes back for
     * the row, textView is null and only the dialogs below run.
     */
    override fun onEventBus(event: Event<Any>) {
        if (event.isUnzipEvent) {
            val eventData = event.eventData as UnzipEventData
            val textView = when (eventData.unzipState) {
                UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR, UnzipEventData.UnzipState.START -> {
                    val index = adapter.data.indexOfFirst {
                        it.fileName == eventData.gameName
                    }
                    LogUtils.info(
                            "UnzipIntentService",
                            "index= $index   ,  eventData.gameName:${eventData.gameName}"
                    )
                    (if (index == -1) null else adapter.getViewByPosition(index, R.id.tv_open)) as? TextView
                }
                else -> null
            }
            // START shows the in-progress label and disables the button while the unzip runs;
            // COMPLETE and ERROR restore the install label and enable it again.
            textView?.text = if (eventData.unzipState == UnzipEventData.UnzipState.START) {
                "解析中"
            } else {
                "解析安装"
            }
            textView?.let { it.isEnabled = eventData.unzipState != UnzipEventData.UnzipState.START }
            when (eventData.unzipState) {
                UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
                    // An error dialog appears only when the event asks for one; a finished unzip
                    // shows nothing here.
                    if (eventData.unzipState == UnzipEventData.UnzipState.ERROR && eventData.showUnzipErrorDialog) {
                        DialogUtils.showUnzipErrorDialog(this)
                    }
                }
                UnzipEventData.UnzipState.START -> {
                    DialogUtils.showUnzipDialog(
                            this, eventData.gameId, eventData.gameName
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun openFilePicker() {
        // On Android 11 and later the picker needs all-files access. Without it, the per-app
        // settings page opens instead of the picker, and the user has to tap again after granting
        // access. If that intent fails, the general all-files access list opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            try {
                //先获取是否已对本程序授权，没有则进行申请
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse(String.format("package:%s", packageName))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果用户未授权得到授权权限的页面，跳转到所有可授权的界面让用户自主选择
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        } else {
            val properties = DialogProperties()
            // single selection of files only
            properties.selection_mode = 0

            properties.selection_type = 0

            // Browsing starts at the external storage root and is limited to the package
            // extensions that createAppFileEntity classifies.
            properties.root = Environment.getExternalStorageDirectory()

            properties.extensions = arrayOf("apk", "zip", "apks", "xapk", "ppk")
            val dialog = FilePickerDialog(this, properties, R.style.file_chooser_theme)
            dialog.setPositiveBtnName("确定")
            dialog.setNegativeBtnName("取消")
            // Only the first selected path is used. That file is listed unless already present,
            // then installed straight away.
            dialog.setDialogSelectionListener { files ->
                val file = File(files[0])
                addFileIfAbsent(file)
                installPackage(
                        PackageEntity.Builder()
                                .setFileName(file.name)
                                .setGameName(file.name)
                                .setFilePath(file.absolutePath).build())
            }
            dialog.setTitle("选择安装包")
            dialog.show()
        }
    }

    private fun installPackage(packageEntity: PackageEntity) {
        installer.install(packageEntity)
    }

    /**
     * Returns null for any other file, which is how both the scan and the picker drop non-package
     * files. Archive types get only a name, a path and sizes; an apk also has its icon and package
     * name read from the archive.
     */
    private fun createAppFileEntity(file: File): AppFileEntity? {
        when {
            file.name.isZipFile() || file.name.isXapkFile() || file.name.isPpkFile() || file.name.isApksFile() -> {
                return AppFileEntity().apply {
                    this.fileName = file.name
                    this.path = file.absolutePath
                    this.fileReadableSize = FileUtils2.formatSize(file.length())
                    this.fileSize = file.length()
                }
            }
            file.name.isApkFile() -> {
                return AppFileEntity().apply {
                    this.fileName = file.name
                    this.path = file.absolutePath
                    this.fileReadableSize = FileUtils2.formatSize(file.length())
                    this.fileSize = file.length()
                    val packageManager =
                            SLApp.context.packageManager
                    val packageInfo = packageManager
                            .getPackageArchiveInfo(
                                    file.absolutePath,
                                    PackageManager.GET_ACTIVITIES
                            )
                    val appInfo = packageInfo?.applicationInfo
                    appInfo?.let {
                        // Pointing both source dirs at the archive lets loadIcon read resources
                        // from an apk that is not installed.
                        it.sourceDir = file.absolutePath
                        it.publicSourceDir = file.absolutePath
                    }
                    this.icon = appInfo?.loadIcon(packageManager)
                    // When the archive can't be parsed, packageInfo is null and toString() stores
                    // the text "null" rather than a null reference.
                    this.packageName = packageInfo?.packageName.toString()

                }
            }
            else -> {
                return null
            }
        }
    }
}
