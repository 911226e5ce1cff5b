/*
 * Shows a paged list of games and keeps its rows in step with download, unzip, reservation and
 * login events. Filters and a statistics event id go into the fragment arguments through
 * newInstance or createArguments, and lazy properties read them back. The base list class then
 * pulls each page through getListObservable. initView wires row clicks to statistics and the
 * detail screen, and onEventBus updates item flags or on-screen download buttons. Every data index
 * is shifted by headerLayoutCount to get the adapter position, so with one header, data index 2 is
 * refreshed at position 3.
 */
package com.lorvivik.game2333.ui.game

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.R
import com.lorvivik.game2333.ui.game.adapter.DownloadAdapter2
import com.lorvivik.game2333.ui.game.adapter.GameVerAdapter2
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.mwzs.ui.witget.DownloadButton as DownloadButton2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.http.observer.ListObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.UnzipEventData
import com.lorvivik.mwzs.entity.event.YYEventData
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.utils.DialogUtils
import app.download.button.helper.DownloadButtonHelper
import io.reactivex.Observable

/**
 * @Description:    列表页面
 */
open class GameListFragment2 : BaseLazyLoadListFragment<GameItemEntity>() {

    companion object {
        /**
         * Private, yet every argument bundle built below writes under it, so only this class reads
         * the tag filter back.
         */
        private const val KEY_TAG_ID = "key_tag_id" //标签
        const val KEY_TYPE = "key_type"
        const val KEY_SORT_TYPE = "key_sort_type"
        const val KEY_IS_DISCOUNT = "key_is_discount" //是否折扣
        const val KEY_UM_EVENT_ID = "key_um_event_id" //友盟统计事件id

        const val TYPE_1 = "1"
        const val TYPE_2 = "2"
        const val TYPE_3 = "3"
        const val TYPE_4 = "4"
        const val TYPE_0 = "0"


        /**
         * 创建参数
         * @param tagId
         * @param type
         * @param isDiscount
         * @param umEventId
         * @param sortType
         * @return
         */
        fun createArguments(type: String = TYPE_0, tagId: String = TYPE_0, sortType: String? = "2", isDiscount: String? = TYPE_0, umEventId: String = ""): Bundle {
            // Builds the same bundle as newInstance, for callers that create the fragment some
            // other way; defaults are type "0", tag "0", sort "2", discount "0" and an empty event
            // id.
            return Bundle().apply {
                putString(KEY_TYPE, type)
                putString(KEY_TAG_ID, tagId)
                putString(KEY_IS_DISCOUNT, isDiscount)
                putString(KEY_SORT_TYPE, sortType)
                putString(KEY_UM_EVENT_ID, umEventId)
            }
        }

        /**
         * 创建 Fragment
         * @param tagId
         * @param type
         * @param isDiscount
         * @param umEventId
         * @param sortType
         * @return
         */
        fun newInstance(type: String = TYPE_0, tagId: String = TYPE_0, sortType: String? = "2", isDiscount: String? = TYPE_0, umEventId: String = ""): GameListFragment2 {
            // An explicit null for sortType or isDiscount is stored as null, and the lazy readers
            // below then fall back to "2" and "0".
            return GameListFragment2().apply {
                arguments = Bundle().apply {
                    putString(KEY_TYPE, type)
                    putString(KEY_IS_DISCOUNT, isDiscount)
                    putString(KEY_TAG_ID, tagId)
                    putString(KEY_SORT_TYPE, sortType)
                    putString(KEY_UM_EVENT_ID, umEventId)
                }
            }
        }
    }
    /**
     * Read from the arguments only on first access, so arguments must be set before the list first
     * loads or the adapter is created.
     */
    private val type: String by lazy {
        arguments?.getString(KEY_TYPE) ?: TYPE_0
    }

    private val tagId: String by lazy {
        arguments?.getString(KEY_TAG_ID) ?: TYPE_0
    }

    private val sortType: String by lazy {
        arguments?.getString(KEY_SORT_TYPE) ?: "2"
    }

    private val isDiscount: String by lazy {
        arguments?.getString(KEY_IS_DISCOUNT) ?: "0"
    }

    /**
     * An empty value turns off the click statistics event in initView.
     */
    val umEventId: String by lazy {
        arguments?.getString(KEY_UM_EVENT_ID) ?: ""
    }

    /**
     * The base class always gets true here, because autoLoad is a constant.
     */
    override fun isAutoLoad(): Boolean = autoLoad

    private val autoLoad = true

    override fun initView() {
        super.initView()

        // 设置点击事件
        mAdapter.setOnItemClickListener { _, _, i ->
            if(umEventId.isNotEmpty()){
                // displayPosition makes the index 1-based, so for event id "abc" a tap on data
                // index 2 sends "casual_abc_3".
                UmengStats.onEvent(mActivity, "casual_${umEventId}_${displayPosition(i)}")
            }
            // The detail screen gets the same position tag with a "_d" suffix, for example
            // "abc_3_d", even when umEventId is empty.
            GameDetailActivity2.start2(this.mActivity, mAdapter.data[i].id, mAdapter.data[i].catid, eventId = "${umEventId}_${displayPosition(i)}_d")
        }

        // 仅下载按钮适配器设置事件监听
        val adapter = mAdapter
        // Only a DownloadAdapter2 gets a listener, and onDestroyView removes it with the same
        // activity.
        if (adapter is DownloadAdapter2) {
            adapter.registerDownloadListener(mActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mAdapter as? DownloadAdapter2<GameItemEntity>)?.unregisterDownloadListener(mActivity)
    }

    override fun onEventBus(event: Event<Any>) {
        if (event.isDeleteDownloadEvent) {
            // Holds the ids of the deleted downloads; every row whose id is in it is redrawn, and
            // a row may match more than once.
            val idlist = event.eventData as ArrayList<String>
            mAdapter.data.forEachIndexed { index, it ->
                if (idlist.contains(it.id)) {
                    mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                }
            }
        } else if (event.isUnzipEvent) {
            val unzipEventData = event.eventData as UnzipEventData
            when (unzipEventData.unzipState) {
                UnzipEventData.UnzipState.START -> {
                    // The dialog opens even if no row in this list matches the download.
                    DialogUtils.showUnzipDialog(mActivity, unzipEventData.gameId, unzipEventData.gameName)
                    for (i in 0 until mAdapter.data.size) {
                        if (mAdapter.data[i].downloadId != unzipEventData.downloadId) {
                            continue
                        }
                        // 按钮显示解压中
                        (mAdapter.getViewByPosition(i + mAdapter.headerLayoutCount, R.id.gameDownloadBtn) as? DownloadButton2)?.let { button ->
                            DownloadButtonHelper.setStateText(button, "解压中")
                        }
                        // Stops at the first row with this downloadId.
                        break
                    }
                }
                // Unlike START, this loop goes on past the first match and resets the button of
                // every row with this downloadId.
                UnzipEventData.UnzipState.COMPLETE, UnzipEventData.UnzipState.ERROR -> {
                    for (i in 0 until mAdapter.data.size) {
                        if (mAdapter.data[i].downloadId != unzipEventData.downloadId) {
                            continue
                        }
                        // 恢复按钮状态
                        (mAdapter.getViewByPosition(mAdapter.headerLayoutCount + i, R.id.gameDownloadBtn) as? DownloadButton2)?.let { button ->
                            DownloadButtonHelper.resetState(button)
                        } ?: continue
                    }
                    // The error dialog shows only when the event asks for it, after the buttons
                    // are restored.
                    if (unzipEventData.unzipState == UnzipEventData.UnzipState.ERROR && unzipEventData.showUnzipErrorDialog) {
                        DialogUtils.showUnzipErrorDialog(this.mActivity)
                    }
                }
                else -> {
                }
            }
        } else if (event.isYyGameEvent) {
            // 预约游戏
            val yyEventData = event.eventData as YYEventData
            val gameId = yyEventData.gameId
            for (i in 0 until mAdapter.data.size) {
                if (mAdapter.data[i].id != gameId)
                    continue
                // The flag is stored on the item first, so a row drawn later shows the right state
                // even without a visible button.
                mAdapter.data[i].isYyGame = yyEventData.isYY
                // If the matching row has no DownloadButton2 view, handling stops after isYyGame
                // is changed.
                val downloadButton = mAdapter.getViewByPosition(mAdapter.headerLayoutCount + i, R.id.gameDownloadBtn) as? DownloadButton2
                        ?: return
                if (yyEventData.isYY) {
                    DownloadButtonHelper.setYyState(downloadButton)
                } else {
                    DownloadButtonHelper.setUnYyState(downloadButton)
                }

                // Returns from onEventBus, so only the first row with this gameId is updated.
                return
            }

        } else if (event.isLogout) {
            // On logout, rows with isYYGame and isYYGameSuccess set and an empty apk_url get
            // isYyGame cleared and are redrawn.
            mAdapter.data.forEachIndexed { index, it ->
                if (it.isYYGame && it.apk_url.isEmpty() && it.isYYGameSuccess) {
                    it.isYyGame = false
                    mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                }
            }
        } else if (event.isLoginSuccess) {
            // After login the reservation list is fetched again, so the cleared rows can be marked
            // again.
            loadYyGames()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameItemEntity, BaseViewHolder> {
        // Reading umEventId here forces the argument read, and the adapter gets the same event id
        // used for clicks.
        return GameVerAdapter2(umEventId = umEventId)
    }

    protected fun loadYyGames(){
            // The request runs on the IO scheduler, its result comes back on the main thread, and
            // the subscription goes into mCompositeDisposable so the base class can dispose of it.
            mCompositeDisposable.add(
                    ApiClient.getInstance().getCollectApi().getYyGameList()
                            .compose(RxTransformers.ioToMain())
                            .compose(RxTransformers.handleResult())
                            .subscribeWith(object : ListObserver<YYGameEntity>() {
                                override fun onSuccess(t: List<YYGameEntity>) {
                                    HashSet<String>()
                                            .apply {
                                                // Collects the reserved game ids into a set and
                                                // passes it to markYyGames, so each row costs one
                                                // lookup.
                                                t.forEach { this.add(it.game_id) }
                                                markYyGames(this)
                                            }
                                }

                                // Failures are ignored, and rows keep their current flags.
                                override fun onError(e: Throwable) {
                                }
                            })
            )
    }

    /**
     * Open so subclasses can change the marking; here a row is redrawn only if its id is in the
     * set, isYYGame is already set and apk_url is empty.
     */
    open fun markYyGames(yyIdSet: HashSet<String>) {
        mAdapter.data.forEachIndexed { index, it ->
            if (yyIdSet.contains(it.id)) {
                if(it.isYYGame && it.apk_url.isEmpty()) {
                    it.isYyGame = true
                    mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                }
            }
        }
    }


    override fun getListObservable(pageNum: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        // pageNum comes from the base list class; the four filters are the argument values read
        // above.
        return ApiClient.getInstance().getGameApi().getGameList(pageNum, tagId, type, sortType, isDiscount)
    }

    /**
     * Turns the 0-based index into the 1-based number used in event ids; subclasses may number
     * rows in another way.
     */
    open fun displayPosition(position: Int) = position + 1
}
