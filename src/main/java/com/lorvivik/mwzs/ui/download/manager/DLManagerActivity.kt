/*
 * Lists the download tasks that DownloadManager stores and lets the user switch into an edit mode
 * to check tasks and delete them. Outside edit mode, tapping a task opens that game's detail page.
 * Loading and deleting both run through Observables composed with RxUtils.ioTransformer(), and
 * their results land in the adapter. After a delete, deleteTaskComplete leaves edit mode, and if
 * nothing is left it shows the empty state and clears the download red point. The activity
 * registers with DownloadManager in onCreate and unregisters in onDestroy, and onConnect redraws
 * the rows whenever it is notified.
 */
package com.lorvivik.mwzs.ui.download.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.http.RxUtils
import com.lorvivik.mwzs.http.observer.CommonObserver
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.download.DLConnectListener
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.db.DLTaskEntity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.witget.state.MultiStateView
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

class DLManagerActivity : BaseActivity(), DLConnectListener {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, DLManagerActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_download_manager

    override val contentLayoutEnabled: Boolean = true

    /**
     * Kept in step with mManagerAdapter.mIsShowEdit; both are flipped in the tv_right handler and
     * reset again in deleteTaskComplete.
     */
    var mIsEditStatus = false

    /**
     * Only the initial list given to the adapter; later loads and deletes replace the adapter's
     * data through setNewData, so the code reads items through mManagerAdapter.data instead.
     */
    val mDataList: ArrayList<DLTaskEntity> = ArrayList()

    /**
     * Holds the load and delete subscriptions; it is disposed in onDestroy, which stops further
     * observer callbacks once the activity is gone.
     */
    private val mDisposables = CompositeDisposable()

    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)

    /**
     * Built lazily as an anonymous subclass so that the adapter's empty callback switches this
     * activity's state view to the empty layout.
     */
    private val mManagerAdapter: DLManagerAdapter by lazy {
        object : DLManagerAdapter(mDataList) {
            override fun showEmptyView() {
                this@DLManagerActivity.showEmptyView()
            }
        }
    }

    override fun initView() {
        setCenterTitle("下载管理")
        val tvRight: TextView = findViewById(R.id.tv_right)
        tvRight.visibility = View.INVISIBLE
        tvRight.text = "编辑"
        tvRight.setOnClickListener {
            // The label is chosen from the old state before the flag flips, so entering edit mode
            // shows "取消编辑".
            tvRight.text = if (!mIsEditStatus) "取消编辑" else "编辑"
            mIsEditStatus = !mIsEditStatus
            mManagerAdapter.mIsShowEdit = !mManagerAdapter.mIsShowEdit
            mManagerAdapter.notifyDataSetChanged()

            if (mIsEditStatus) {
                findViewById<LinearLayout>(R.id.ll_edit).visibility = View.VISIBLE
                ViewAnimator
                        .animate(findViewById(R.id.ll_edit))
                        .duration(300)
                        .slideBottom()
                        .start()
            } else {
                // Leaving edit mode fades the bar out and sets it to GONE only in onStop, so it
                // stays laid out until the animation ends.
                ViewAnimator
                        .animate(findViewById(R.id.ll_edit))
                        .duration(300)
                        .fadeOut()
                        .start()
                        .onStop(AnimationListener.Stop {
                            findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE
                        })
            }
        }
        // Marks every loaded task as checked; this only selects tasks and does not switch edit
        // mode on.
        findViewById<TextView>(R.id.tv_all_select).setOnClickListener {
            mManagerAdapter.data.forEach {
                it.isChecked = true
                mManagerAdapter.notifyDataSetChanged()
            }
        }

        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            deleteClick()
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Turning off change animations stops notifyItemChanged from cross-fading a row each
            // time its check state toggles.
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(mActivity)
        }
        // In edit mode a tap flips one task's check and redraws only that row; otherwise it opens
        // the game using game_id and game_cat_id.
        mManagerAdapter.setOnItemClickListener { _, _, position ->
            val dlEntity: DLTaskEntity = mManagerAdapter.data[position] as DLTaskEntity
            if (mIsEditStatus) {
                dlEntity.isChecked = !dlEntity.isChecked
                mManagerAdapter.notifyItemChanged(position)
            } else {
                GameDetailActivity.launch(mActivity, dlEntity.game_id, dlEntity.game_cat_id)
            }
        }
        mManagerAdapter.bindToRecyclerView(findViewById(R.id.recyclerView))

        // The empty layout's message is set when that layout is inflated, because its TextView
        // does not exist before then.
        findViewById<SimpleMultiStateView>(R.id.stateView).setOnInflateListener(object : MultiStateView.OnInflateListener {
            override fun onInflate(layoutResId: Int, view: View?) {
                if (layoutResId == MultiStateView.STATE_EMPTY && view != null) {
                    val tv: TextView? = view.findViewById(R.id.tv_empty)
                    tv?.text = "暂无下载任务"
                }
            }
        })
        // The retry action on the state view reloads the list from the database.
        findViewById<SimpleMultiStateView>(R.id.stateView).setOnReLoadListener(MultiStateView.onReLoadListener {
            getDownloadingData()
        })
    }

    private fun deleteClick() {
        // With no task checked, only a toast is shown and no confirm dialog opens.
        if (!hasSelectTask()) {
            showToast("请选择要删除的下载任务")
            return
        }
        CommonDialog.builder(this)
                .setTitle("删除下载任务")
                .setMsg("是否取消并删除选中的下载任务？")
                .setOKClickListener(View.OnClickListener {
                    deleteTask()
                })
                .show()
    }

    /**
     * Returns on the first checked task; an empty list gives false.
     */
    private fun hasSelectTask(): Boolean {
        mManagerAdapter.data.forEach {
            if (it.isChecked) {
                return true
            }
        }
        return false
    }

    private fun deleteTask() {
        // Emits no item, only onComplete once deleteDBTask returns; if deleteDBTask throws,
        // onComplete is not called and deleteTaskComplete does not run.
        mDisposables.add(Observable.create<Any> {
            deleteDBTask()
            it.onComplete()
        }
                .compose(RxUtils.ioTransformer())
                .subscribeWith(object : CommonObserver<Any>() {
                    override fun onComplete() {
                        deleteTaskComplete()
                    }
                }))
    }


    private fun deleteTaskComplete() {
        mManagerAdapter.mIsShowEdit = false
        mManagerAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_right).text = "编辑"
        mIsEditStatus = !mIsEditStatus
        ViewAnimator
                .animate(findViewById(R.id.ll_edit))
                .duration(300)
                .fadeOut()
                .start()
                .onStop(AnimationListener.Stop {
                    findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE
                })
        // Only when the delete left no tasks are the empty view shown and the red point cleared.
        if (mManagerAdapter.data.isEmpty()) {
            showEmptyView()
            dismissDownloadRedPoint()
        }
        // Sent after every completed delete, whether or not any tasks remain.
        EventUtils.sendEvent(Event<Any>(Event.DELETE_DOWNLOAD_EVENT))
    }

    /**
     * 传递typeId:3,dataObject: (Boolean) 控制下载红点是否显示
     */
    private fun dismissDownloadRedPoint() {
        // Clears the app-wide flag along with broadcasting false, so the red point is hidden.
        SLApp.instance.hasDownloadTask = false
        EventUtils.sendEvent(Event(Event.DOWNLOAD_RED_POINT, false))
    }

    private fun deleteDBTask() {
        // Works on a copy of the adapter's data, removing checked tasks from the copy and from the
        // database, then hands the copy back to the adapter.
        val entityList = ArrayList(mManagerAdapter.data)
        val entitySize = entityList.size
        for (i in 0 until entitySize) {
            // The offset subtracts the number of items removed so far, so each original item is
            // visited once. With [A,B,C] and B checked: i=0 gives index 0 (A); i=1 gives index 1
            // (B, removed, size 2); i=2 gives 2-3+2=1 (C).
            val entity = entityList[i - entitySize + entityList.size]
            if (entity.isChecked) {
                entityList.removeAt(i - entitySize + entityList.size)
                DownloadManager.getInstance().deleteDBData(entity.download_id, entity.path)
            }
        }
        // The new list is posted to the UI thread because this method runs inside the delete
        // Observable.
        runOnUiThread {
            mManagerAdapter.setNewData(entityList)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers through a WeakReference, so DownloadManager holds this activity only weakly;
        // it is paired with onDestroy below.
        DownloadManager.getInstance().onCreate(WeakReference(this))
        mManagerAdapter.onCreate(this)
    }

    override fun initData() {
        super.initData()
        getDownloadingData()
    }

    private fun getDownloadingData() {
        mDisposables.add(Observable.create<ArrayList<DLTaskEntity>> {
            // Emits one list and never calls onComplete, so the observer's onNext does all the
            // work.
            it.onNext(DownloadManager.getInstance().getDBAllTask())
        }
                .compose(RxUtils.ioTransformer())
                .subscribeWith(object : CommonObserver<ArrayList<DLTaskEntity>>() {
                    override fun onNext(data: ArrayList<DLTaskEntity>) {
                        // With no tasks the edit button stays invisible, since edit mode is
                        // pointless.
                        if (data.isEmpty()) {
                            showEmptyView()
                        } else {
                            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
                            showContentView()
                            mManagerAdapter.setNewData(data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showErrorView()
                        LogUtils.e("mDisposables", e.message.toString())
                    }
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.getInstance().onDestroy()
        mManagerAdapter.onDestroy(this)
        // Disposed after unregistering, which drops any load or delete still in flight.
        mDisposables.dispose()
    }

    override fun onConnect() {
        // Posted to the UI thread because adapter notifications must run there.
        runOnUiThread {
            mManagerAdapter.notifyDataSetChanged()
        }
    }
}
