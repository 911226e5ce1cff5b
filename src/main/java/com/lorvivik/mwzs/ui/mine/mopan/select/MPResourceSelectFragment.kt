/*
 * Lists either installed apps or scanned APK files so that one can be picked for sharing, grouped
 * by first letter with a sticky header, a letter side bar and a keyword filter. Loading starts in
 * onLazyLoad: apps are read in a coroutine, while APKs come back later through MessageHandler.
 * Both paths end in updateList, which sorts the list, keeps it as mDataList and hands it to the
 * adapter. filterList builds filtered copies from mDataList. Tapping select checks the file size
 * and package name, then computes an md5 and asks the server about the package before starting the
 * upload.
 */
package com.lorvivik.mwzs.ui.mine.mopan.select

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.addTextWatcher as addTextChangedListenerDsl
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ext.argumentNullable
import com.lorvivik.mwzs.ext.launchCatching
import com.lorvivik.mwzs.ext.setInvisible
import com.lorvivik.mwzs.ext.setVisibleOrInvisible as visibleOrInvisible
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.service.UploadFileService
import com.lorvivik.mwzs.ui.base.BaseLazyLoadFragment
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.FileUtils2
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.file.scan.ApkScanLauncher
import kotlinx.android.synthetic.main.fragment_mp_resource_select.*
import kotlinx.android.synthetic.main.state_empty.view.*
import java.io.File
import java.lang.ref.WeakReference

/**
 * 选择安装包页面
 */
class MPResourceSelectFragment : BaseLazyLoadFragment() {

    /**
     * Decides both the load path and the empty text; any value other than TYPE_APP is handled like
     * TYPE_APK.
     */
    private var mType: Byte by argument()
    /**
     * When not null, only an item with exactly this package name may be uploaded.
     */
    private var mEditPackageName: String? by argumentNullable()

    /**
     * Full sorted list from the last non-empty load; filterList checks whether it is initialized
     * before it reads it.
     */
    private lateinit var mDataList: MutableList<AppFileEntity>

    /**
     * Current search text; an empty keyword matches every item because contains("") is true.
     */
    private var searchKeyword = ""
    /**
     * Adapter position of the first visible row, compared in onScrolled to notice when the top row
     * changes.
     */
    private var firstVisiblePosition = 0
    /**
     * Stays 0 until the first scroll state change, so until then the header is only pushed once
     * the next section's top reaches 0.
     */
    private var headerHeight = 0

    /**
     * 创建页面
     */
    companion object Factory {

        const val TYPE_APP: Byte = 1
        const val TYPE_APK: Byte = 2

        private const val TAG = "InstallAppSelectFragmentTAG"

        /**
         * 初始化数据
         * @param type 类型 应用或者apk
         * @param editPackageName 需要更新的包名
         */
        fun newInstance(type: Byte, editPackageName: String?) =
            MPResourceSelectFragment().apply {
                mType = type
                mEditPackageName = editPackageName
            }
    }

    /**
     * 安装包适配器类
     */
    private val mApkAdapter = object : BaseSingleItemAdapter<AppFileEntity>(R.layout.item_install_app_select) {

        init {
            setOnItemChildClickListener { _, view, position ->
                if (view.id != R.id.tv_select) return@setOnItemChildClickListener
                // 超过分享大小上限的文件不允许分享
                if (File(data[position].path).length() >= GameConstants.maxShareFileSize) {
                    try {
                        // Index 1 is parsed as the number and index 0 is used as the unit; if this
                        // throws, the catch shows the formatted size instead.
                        val fileSizeArray = FileUtils2.splitFileSize(GameConstants.maxShareFileSize)
                        "暂不支持分享超过${fileSizeArray[1].toDouble().toInt()}${fileSizeArray[0]}的文件~".showToast()
                    } catch (e: Exception) {
                        "暂不支持分享超过${FileUtils2.formatFileSize(GameConstants.maxShareFileSize)}的文件~".showToast()
                    }
                    // An oversized file stops here, so no upload is attempted.
                    return@setOnItemChildClickListener
                }
                // A null package name means a new share, so any item is accepted.
                when (mEditPackageName) {
                    null -> startUpload(mData[position])
                    else -> {
                        if (mEditPackageName != data[position].packageName) {
                            "该资源与原资源包名不一致，请通过重新添加进行分享".showToast()
                        } else {
                            startUpload(data[position])
                        }
                    }
                }

            }
        }

        // For letters A, A, B, positions 0 and 2 start a section and position 1 does not.
        private fun isFirstInSection(pos: Int): Boolean =
            pos == 0 || mData[pos - 1].firstLetter != mData[pos].firstLetter

        override fun convert(helper: BaseViewHolder, item: AppFileEntity) {
            // Stored on the item so that onScrolled can tell where the next section begins.
            item.showFirst = isFirstInSection(helper.adapterPosition)
            helper.setText(R.id.tv_title, item.fileName)
                .setText(R.id.tv_version, "版本：${item.versionName}")
                .setGone(R.id.tv_suspension_bar, isFirstInSection(helper.adapterPosition))
                .setText(R.id.tv_suspension_bar, item.firstLetter)
                .setText(R.id.tv_size, FileUtils2.formatSizeTwoDecimals(File(item.path).length())).addOnClickListener(R.id.tv_select)

            helper.getView<RoundedImageView>(R.id.icon).setImageDrawable(item.icon)
        }

        /**
         * 上传app信息
         */
        private fun startUpload(fileEntity: AppFileEntity) {
            showLoading()
            // Computes the md5 off the page first; the two lambdas that follow send the same
            // package check, one with that md5 and one with an empty md5.
            launchCatching({
                //文件md5
                FileUtils2.getFileMd5(File(fileEntity.path))
            }, { md5 ->
                //检查当前app包名和md5是否匹配游戏资源
                launch<Any> {
                    useCodeObserver = false
                    onSuccess {
                        // The event is posted before the service starts and the activity closes,
                        // so listeners get the chosen entity while the page still exists.
                        EventBusUtils.postEvent(Event(Event.MP_RESOURCE_SELECT_APP, fileEntity))
                        UploadFileService.launcher.start(getActivity2(), fileEntity, md5)
                        finishActivity()
                    }
                    onError { showErrorView2() }
                    // The success block runs only if this check succeeds; an error shows the error
                    // view and nothing is uploaded.
                    request { ApiManager.instance.searchService.checkPackage(fileEntity.packageName, md5) }
                }
            }, {
                //在次检查当前app包名和md5是否匹配游戏资源
                launch<Any> {
                    useCodeObserver = false
                    onSuccess {
                        EventBusUtils.postEvent(Event(Event.MP_RESOURCE_SELECT_APP, fileEntity))
                        UploadFileService.launcher.start(getActivity2(), fileEntity, "")
                        finishActivity()
                    }
                    onError { showErrorView2() }
                    request { ApiManager.instance.searchService.checkPackage(fileEntity.packageName, "") }
                }

            }, { showErrorView2() })
        }

        /**
         * 根据Char值查该字符第一次出现的位置
         */
        fun findPositionForLetter(selectStr: String?) = when {
            // Linear scan for the first matching letter, so for letters A, B, B and "B" it returns
            // 1; with no match or an empty list the result is -1.
            mData.isNotEmpty() -> (0 until mData.size).firstOrNull { mData[it].firstLetter == selectStr }
            else -> null
        } ?: -1
    }

    override fun initView() {
        val layout = LinearLayoutManager(getActivity2())
        recyclerView.adapter = mApkAdapter
        recyclerView.layoutManager = layout
        // The message shown depends on whether installed apps or APK files were requested.
        mApkAdapter.emptyView = layoutInflater.inflate(R.layout.state_empty, null).apply {
            tv_empty.text = if (mType == TYPE_APP) "没有在本地检测到应用哦~" else "没有在本地检测到安装包哦~"
        }

        // 滚动状态变化时刷新悬浮头的高度
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The height is read here because by now the header has been laid out.
                headerHeight = tv_header.height
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Push-up effect: if the row after the first visible one starts a new section, the
                // header slides up by their overlap. For example, headerHeight 40 and a next-row
                // top of 25 give y = -15, while a top of 50 resets y to 0.
                if (firstVisiblePosition >= 0 && mApkAdapter.data.size > firstVisiblePosition + 1 && mApkAdapter.data[firstVisiblePosition + 1].showFirst) {
                    layout.findViewByPosition(firstVisiblePosition + 1)?.run {
                        if (top <= headerHeight) {
                            tv_header.y = (-(headerHeight - top)).toFloat()
                        } else {
                            tv_header.y = 0F
                        }
                    }
                }

                // When the top row changes, the header is reset and its letter and the side bar
                // highlight follow that row.
                layout.findFirstVisibleItemPosition().run {
                    if (mApkAdapter.data.size > firstVisiblePosition && this != RecyclerView.NO_POSITION && firstVisiblePosition != this) {
                        firstVisiblePosition = this
                        tv_header.y = 0F
                        mApkAdapter.data[firstVisiblePosition].firstLetter.run {
                            tv_header.text = this
                            side_bar.highlightLetter(this)
                        }
                    }
                }
            }
        })
        side_bar.setOnSelectListener {
            // Puts the first row of the chosen letter at the top edge.
            layout.scrollToPositionWithOffset(mApkAdapter.findPositionForLetter(it), 0)
        }

        et_search.addTextChangedListenerDsl {
            afterTextChanged { editable ->
                editable?.toString()?.let {
                    searchKeyword = it
                    filterList()
                }
                iv_search_clear.visibleOrInvisible(editable != null && editable.isNotEmpty())
            }
        }
        // Clearing the text fires afterTextChanged with an empty keyword, which restores the full
        // list.
        iv_search_clear.setOnClickListener { et_search.setText(null) }
        tv_search.setOnClickListener {
            // An empty keyword only shows a toast; otherwise the current filter runs again.
            if (searchKeyword.isEmpty()) {
                "请输入内容".showToast()
            } else {
                filterList()
            }
        }
    }

    override fun createStateView(): SimpleMultiStateView = stateView

    override fun onLazyLoad() {
        loadData()
    }

    /**
     * Retry repeats the same load path that mType chose.
     */
    override fun onRetry() = loadData()

    /**
     * 加载数据
     */
    private fun loadData() {
        // 应用类型读取已安装应用，否则扫描安装包
        if (mType == TYPE_APP) {
            // The success lambda receives the app list on success; the failure lambda logs the
            // error and shows the empty state.
            launchCatching({ AppUtils2.getInstalledAppFiles(getActivity2()) }, {
                showContentView()
                updateList(it)
            }, {
                LogUtils.info(TAG, "onFailure:->${it.message}")
                showEmptyView()
            })
        } else {
            // The scan result arrives later as a message to handler, which then calls updateList.
            ApkScanLauncher.scanExternal(handler)
        }
    }

    private fun updateList(appList: MutableList<AppFileEntity>) {
        // With an empty result the header is hidden, and neither the adapter nor mDataList is
        // given the new list.
        if (appList.isNotEmpty()) {
            // Sorted in place by the entity's own ordering, so that equal first letters sit next
            // to each other, as isFirstInSection expects.
            appList.sort()
            mDataList = appList
            tv_header.text = mDataList[0].firstLetter
            side_bar.highlightLetter(mDataList[0].firstLetter)
            mApkAdapter.setNewData(mDataList)
        } else {
            tv_header.setInvisible()
        }
    }

    /**
     * Holds the fragment only weakly, so a pending scan result does not keep a destroyed fragment
     * alive.
     */
    private class MessageHandler(fragment: MPResourceSelectFragment) : Handler() {
        var fragmentRef: WeakReference<MPResourceSelectFragment>? = null

        init {
            fragmentRef = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            // The scan is expected to send an ArrayList of AppFileEntity in obj; the cast is
            // unchecked.
            val dataList: ArrayList<AppFileEntity> = msg.obj as ArrayList<AppFileEntity>
            fragmentRef?.get()?.showContentView()
            fragmentRef?.get()?.updateList(dataList)
        }
    }

    /**
     * Lazy, so it is first created when loadData runs for the APK type.
     */
    private val handler by lazy { MessageHandler(this) }

    override fun onDestroy() {
        super.onDestroy()
        // After this, get() returns null and late scan messages are ignored.
        handler.fragmentRef?.clear()
    }

    override fun getLayoutId(): Int = R.layout.fragment_mp_resource_select

    /**
     * 按搜索关键字过滤列表
     */
    private fun filterList() {
        // Nothing to filter before the first non-empty load.
        if (!::mDataList.isInitialized) return
        mDataList.run {
            val ret = ArrayList<AppFileEntity>()
            for (item in this) {
                // Case-sensitive substring match on the file name only.
                if (item.fileName.contains(searchKeyword)) {
                    ret.add(item)
                }
            }

            // The header letter is updated only when there are results; otherwise the next line
            // hides the header.
            if (ret.isNotEmpty()) {
                tv_header.text = ret[0].firstLetter
            }

            tv_header.visibleOrInvisible(ret.isNotEmpty())
            // The adapter gets a new list, so mDataList keeps the full set for later searches.
            mApkAdapter.setNewData(ret)
        }
    }
}
