/*
 * Lists games for one tag, whose title and id come from intent extras. The list is filtered by a
 * network type and a sort order, which the user changes through two dropdown popups. Every page
 * request sends the tag id, the net type and the sort type, and each response also refreshes the
 * category label and the category popup's list. Picking a different option in either popup updates
 * that state, clears the list, shows loading and reloads from the top. The download manager and
 * the adapter are registered in initView and released in onDestroy.
 */
package com.lorvivik.mwzs.ui.game.cate

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.florent37.viewanimator.ViewAnimator
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameTypeEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.ui.download.DLConnectListener
import com.lorvivik.mwzs.ui.download.DownloadManager
import com.lorvivik.mwzs.ui.game.GameListActivity
import com.lorvivik.mwzs.ui.game.adapter.GameVerAdapter
import io.reactivex.Observable
import java.lang.ref.WeakReference

class GameTagCateListActivity : GameListActivity(), DLConnectListener {
    private val mTitle by lazy { intent.getStringExtra(KEY_TITLE) }
    private val mTagId by lazy { intent.getStringExtra(KEY_TAG_ID) }

    /**
     * Sent with every request. It changes only when the user picks a category whose net_type
     * differs from the current one.
     */
    private var mNetType = GAME_TYPE_BT

    /**
     * 最新:latest  最热:hot
     */
    private var mSortType = SORT_TYPE_HOT

    private val mCatePopup by lazy { CatePopup(this) }
    private val mSortPopup by lazy { SortPopup(this) }

    /**
     * Posts the redraw with runOnUiThread, so the adapter is touched on the UI thread whatever
     * thread delivers this callback.
     */
    override fun onConnect() {
        runOnUiThread {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        setCenterTitle(mTitle)
        findViewById<LinearLayout>(R.id.ll_cate).setOnClickListener {
            showCatePop()
        }
        findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener {
            showSortPop()
        }

        // The manager gets this activity wrapped in a WeakReference. onDestroy undoes both this
        // registration and the adapter's.
        DownloadManager.instance.onCreate(WeakReference(this))
        (mAdapter as GameVerAdapter).onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.instance.onDestroy()
        (mAdapter as GameVerAdapter).onDestroy(this)
    }

    /**
     * Called from the request's map step, whose thread depends on how the stream is scheduled, so
     * the view updates are posted to the UI thread.
     */
    private fun setTopData(gameTypeEntity: DataRespEntity<GameTypeEntity>) {
        runOnUiThread {
            gameTypeEntity.data.apply {
                findViewById<TextView>(R.id.tv_cate).text = net_type_name
                mCatePopup.setData(type_list)
            }
        }
    }

    /**
     * Runs for every page, not only the first, so the category label and popup data are rewritten
     * on each load. The result is repacked keeping msg, status and only the list.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameItemEntity>>> {
        return RetrofitHelper.instance.getGameApi().getTagGameList(page, mTagId, mNetType, mSortType)
                .map {
                    setTopData(it)
                    DataResp(it.msg, it.status, PageEntity(list = it.data.list))
                }
    }

    private fun showCatePop() {
        val mCateArrow = findViewById<ImageView>(R.id.tv_cate_arrow)
        showStartAnim(mCateArrow)

        // Both listeners are set each time the popup is shown, which replaces the ones from
        // earlier showings.
        mCatePopup.apply {
            showAsDropDown(findViewById(R.id.divider))
            setOnTagClickListener(object : CatePopup.TypeClickListener {
                override fun onTagClick(typeEntity: GameTypeEntity.TypeEntity) {
                    // Picking the type that is already active returns early, so no reload happens.
                    // The popup has still recorded the tapped row and dismissed itself.
                    if (mNetType == typeEntity.net_type) return
                    findViewById<TextView>(R.id.tv_cate).text = typeEntity.name
                    mNetType = typeEntity.net_type
                    // The old rows are cleared and drawn empty before refreshing, so results from
                    // the previous filter never show under the new label.
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    showLoadingView()
                    onRefresh()
                    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                }
            })
            // Rotates the arrow back when the popup closes, whether by a choice or by the
            // placeholder tap.
            setOnDismissListener { showDismissAnim(findViewById(R.id.tv_cate_arrow)) }
        }
    }

    private fun showSortPop() {
        val mCateArrow = findViewById<ImageView>(R.id.tv_hot_arrow)
        showStartAnim(mCateArrow)


        mSortPopup.apply {
            showAsDropDown(findViewById(R.id.divider))
            setOnSortClickListener(object : SortPopup.TagClickListener {
                override fun onTagClick(sortType: String, sortText: String) {
                    // The same early return applies to the sort popup: re-choosing the current
                    // order does nothing.
                    if (mSortType == sortType) return
                    mSortType = sortType
                    findViewById<TextView>(R.id.tv_sort).text = sortText
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    showLoadingView()
                    onRefresh()
                    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                }
            })
            setOnDismissListener { showDismissAnim(findViewById(R.id.tv_hot_arrow)) }
        }
    }

    /**
     * Animates the rotation from 180 back to 0 over 200 ms, undoing showStartAnim.
     */
    private fun showDismissAnim(view: View) {
        ViewAnimator.animate(view)
                .rotation(180F, 0F)
                .duration(200)
                .start()
    }

    /**
     * Rotates the arrow to 180 degrees over 200 ms when a popup opens.
     */
    private fun showStartAnim(view: View) {
        ViewAnimator.animate(view)
                .rotation(180F)
                .duration(200)
                .start()
    }

    override fun getLayoutId() = R.layout.activity_game_cate_list

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_TAG_ID = "key_tag_id"

        /**
         * Puts the two extras that mTitle and mTagId read lazily when first used.
         */
        fun launch(context: Context, title: String, tagId: String) {
            context.startActivity(
                    Intent(context, GameTagCateListActivity::class.java)
                            .putExtra(KEY_TITLE, title)
                            .putExtra(KEY_TAG_ID, tagId)
            )
        }


        /**
         * Values of mNetType that are sent to the server as the category filter.
         */
        const val GAME_TYPE_MOD = "1"
        const val GAME_TYPE_BT = "2"


        /**
         * Values of mSortType. The default is SORT_TYPE_HOT.
         */
        const val SORT_TYPE_LATEST = "1" //最新
        const val SORT_TYPE_HOT = "2" //最热
    }
}
