/*
 * Lists the games whose updates the user chose to ignore, loaded from CacheManager into an
 * IgnoreAdapter, and lets each row be un-ignored or opened in the game detail screen. The adapter
 * builds on DLGameAdapter, so rows also show download state, and onConnect from DownloadManager
 * rebinds every row. A package-install receiver drops the row of a game once it is installed and
 * reports the new count to the game manager tabs. Both removal paths set isNotifyUpdate, which
 * finish reads, and either path closes the page once the list is empty.
 */
package com.lorvivik.mwzs.ui.mine.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.entity.event.ModifyMineTabData
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.download.DLConnectListener
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.download.game.DLGameAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.mine.GameManagerActivity
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.EventUtils
import com.lorvivik.mwzs.utils.IntentUtils
import com.lorvivik.mwzs.utils.cache.CacheManager
import com.lorvivik.mwzs.utils.image.load.ImageLoader
import java.lang.ref.WeakReference

/**
 * 忽略更新页面
 */
class IgnoreActivity : BaseActivity(), DLConnectListener {

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
    override val contentLayoutEnabled = true

    /**
     * Lazy, so one instance is shared by initView, initData, onDestroy, the install receiver and
     * the adapter's own click handler.
     */
    private val mAdapter: IgnoreAdapter by lazy {
        IgnoreAdapter()
    }

    /**
     * Reuses the download-aware row binding of DLGameAdapter, but labels the action button 更新 and
     * returns false for checkInstalled.
     */
    inner class IgnoreAdapter : DLGameAdapter(R.layout.item_update) {
        override val normalText: String
            get() = "更新"
        override val checkInstalled: Boolean
            get() = false

        /**
         * Handles the 取消忽略 button by taking the entry out of both the ignore cache and the list
         * and setting the flag read by finish. For example, tapping the only row leaves size 0, so
         * finish runs and sends the event.
         */
        override fun onItemChildClickListener(view: View, position: Int) {
            if (view.id == R.id.tv_ignore) {
                isNotifyUpdate = true
                CacheManager.removeIgnoreData(this.data[position] as GameItemEntity)
                mAdapter.remove(position)
                if (this.data.size <= 0) {
                    finish()
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
            super.convert(helper, item)
            // Child clicks on tv_ignore reach onItemChildClickListener only because
            // addOnClickListener registers that view here.
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_content, item.filesize)
                    .setText(R.id.tv_ignore, "取消忽略")
                    .setText(R.id.tv_remark, "版本：" + item.version)
                    .addOnClickListener(R.id.tv_ignore)
            //打标签
            val ivLabel = helper.getView<ImageView>(R.id.iv_label)
            val chanelIsYYB = CommonUtils.chanelIsYYB()
            if (chanelIsYYB) {//应用宝渠道只显示BT标签
                // On the store channel a mod-only game gets an invisible label and no new image,
                // since neither branch of the image check below applies.
                ivLabel.visibility = if (item.isBT) View.VISIBLE else View.INVISIBLE
            } else {
                ivLabel.visibility = if (item.isMod || item.isBT) View.VISIBLE else View.INVISIBLE
            }
            // When both flags are set, the mod icon is the one shown, except on the store channel.
            if (item.isMod && !chanelIsYYB) {
                ivLabel.setImageResource(R.drawable.ic_label_mod)
            } else if (item.isBT) {
                ivLabel.setImageResource(R.drawable.ic_label_bt)
            }
            //加载icon
            ImageLoader.instance
                    .load(helper.getView(R.id.iv_logo), item.thumb, R.drawable.placeholder_game_icon)

        }

    }

    override fun initView() {
        setCenterTitle("已忽略的更新")
        (findViewById(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(mActivity)
        mAdapter.run {
            setOnItemClickListener { _, _, position ->
                run {
                    GameDetailActivity.launch(mActivity, data[position].id)
                }
            }
            bindToRecyclerView(findViewById(R.id.recyclerView) as RecyclerView)
        }
        // Each registration here is undone in onDestroy, along with the adapter's own
        // onCreate/onDestroy pair.
        DownloadManager.instance.onCreate(WeakReference(this))
        IntentUtils.regInstallReceiver(mActivity, mInstalledReceiver)
        mAdapter.onCreate(mActivity, false)
    }

    override fun initData() {
        // The cached list replaces whatever the adapter held; later removals update both cache and
        // adapter so the two stay matched.
        val data = CacheManager.getIgnoreListData()
        mAdapter.setNewData(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.instance.onDestroy()
        mAdapter.onDestroy(mActivity, false)
        IntentUtils.unRegReceiver(mActivity, mInstalledReceiver)
    }

    override fun onConnect() {
        // Every row is rebound, and the notification is posted to the UI thread because adapter
        // updates must run there.
        mActivity.runOnUiThread {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Set by either removal path and read only in finish.
     */
    private var isNotifyUpdate = false

    override fun finish() {
        super.finish()
        // IGNORE_UPDATE_EVENT is sent only when the list changed, and only as the page closes.
        if (isNotifyUpdate) {//if Update data do it
            EventUtils.sendEvent(Event<Any>(Event.IGNORE_UPDATE_EVENT))
        }
    }

    //安装广播
    private val mInstalledReceiver = object : BroadcastReceiver() {
        // Only ACTION_PACKAGE_ADDED is handled; its data string has the form package:<name>, so
        // package:com.example.game is matched as com.example.game against package_name.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (Intent.ACTION_PACKAGE_ADDED == action) {
                val dataString = intent?.dataString
                dataString?.let {
                    // Removing inside the loop is only valid because of the break below. Each
                    // broadcast drops at most the first row whose package name is the one in the
                    // package URI string.
                    for ((index, value) in mAdapter.data.withIndex()) {
                        if (it.removePrefix("package:") == value.package_name) {
                            isNotifyUpdate = true
                            CacheManager.removeIgnoreData(mAdapter.data[index])
                            mAdapter.remove(index)
                            //管理页面的通知
                            val event = Event<Any>(Event.GAME_MANAGER_TAB_SIZE_EVENT)
                            // Reports the remaining row count for the update tab, so removing one
                            // of three rows sends 2.
                            event.eventData = ModifyMineTabData(GameManagerActivity.UPDATE_TAB_POSITION, mAdapter.data.size)
                            EventUtils.sendEvent(event)
                            if (mAdapter.data.isEmpty()) {//没更新数据，finish activity
                                finish()
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun luanch(context: Context) {
            context.startActivity(Intent(context, IgnoreActivity::class.java))
        }
    }

}
