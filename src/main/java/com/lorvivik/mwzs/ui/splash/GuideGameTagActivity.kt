/*
 * Fetches a list of game tags and lets the user toggle any of them in a three-column grid, then
 * saves the chosen ids and opens the main screen. loadTags runs on first load, fills the adapter
 * and counter, and switches the state view to content on completion or to error on failure.
 * Selection lives in selectedTagIds: TagClickListener toggles it and TagAdapter.convert reads it
 * to style each cell. The request subscription is held in disposables, which are cleared in
 * onDestroy.
 */
package com.lorvivik.mwzs.ui.splash

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.http.RxSchedulers
import com.lorvivik.mwzs.http.observer.DataObserver as ApiObserver
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.BaseGameAdapter
import com.lorvivik.mwzs.ui.main.MainActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_guide_game_tag.*

class GuideGameTagActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_guide_game_tag

    override fun getStateView() = stateView

    private val disposables = CompositeDisposable()
    private val selectedTagIds = ArrayList<String>()
    // The activity is passed in so that convert can read selectedTagIds.
    private val tagAdapter = TagAdapter(this, R.layout.item_guide_tag)

    override fun onFirstLoad() {
        super.onFirstLoad()
        loadTags()
    }

    private fun loadTags() {
        // The request is kept in disposables so that onDestroy can drop it while it is still
        // pending.
        disposables.add(ApiClient.getInstance().getApi().getGameTags()
            .compose(RxSchedulers.ioToMain())
            .compose(RxSchedulers.handleResponse())
            .subscribeWith(object : ApiObserver<ListPagerEntity<TagEntity>>() {
                override fun onSuccess(t: ListPagerEntity<TagEntity>) {
                    tagAdapter.setNewData(t.list)
                    // The counter starts at zero selected out of the number of tags received.
                    tv_select_num.text = "已选择(0/${t.list.size})"
                }

                override fun onComplete() {
                    super.onComplete()
                    showContent()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showError()
                }
            }))
    }

    // Retry does nothing, so loadTags only runs from onFirstLoad.
    override fun onRetry() = Unit

    override fun initListeners() {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = tagAdapter.apply {
            onItemClickListener = TagClickListener()
        }
        tv_go.setOnClickListener {
            // With nothing selected, nothing is saved, but the user still goes to the main screen.
            if (selectedTagIds.size > 0) {
                // 选中的标签id以逗号拼接后保存
                var tagIds = ""
                // Every id is followed by a comma, including the last. For example, ids 3 and 7
                // give "3,7,".
                selectedTagIds.forEach {
                    tagIds += "$it,"
                }
                SLApp.getConfig().saveTagIds(tagIds)
            }
            MainActivity.start(this, false)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pending request, so its observer is not called after the activity
        // is destroyed.
        disposables.clear()
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, GuideGameTagActivity::class.java)
            context.startActivity(intent)
        }
    }

    // As a nested rather than inner class, the adapter reaches activity state only through the
    // activity it was given.
    class TagAdapter(private val activity: GuideGameTagActivity, layoutResId: Int) :
        BaseGameAdapter<TagEntity>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: TagEntity) {
            // A selected tag gets white text on the blue background. Any other tag gets the title
            // colour on the gray background.
            helper.getView<TextView>(R.id.textView).apply {
                text = item.tag_name
                setTextColor(
                    ContextCompat.getColor(
                        activity.getActivityContext(),
                        if (activity.selectedTagIds.contains(item.tag_id)) R.color.white else R.color.text_color_title
                    )
                )
                background = ContextCompat.getDrawable(
                    activity.getActivityContext(),
                    if (activity.selectedTagIds.contains(item.tag_id)) R.drawable.bg_tag_blue else R.drawable.bg_tag_gray
                )
            }
        }
    }

    inner class TagClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val selectedTag: TagEntity? = tagAdapter.data[position] as TagEntity?
            selectedTag?.let {
                // Tapping a selected id removes it, and tapping any other id appends it. This
                // keeps the list free of duplicates and in tap order.
                if (selectedTagIds.contains(it.tag_id)) {
                    selectedTagIds.remove(it.tag_id)
                } else {
                    selectedTagIds += it.tag_id
                }
                // For example, two tags chosen out of nine shows 已选择(2/9).
                tv_select_num.text = "已选择(${selectedTagIds.size}/${tagAdapter.data.size})"
                // Only the tapped position is refreshed, so convert restyles that one cell to
                // match the new selection.
                tagAdapter.refreshItem(position)
            }
        }
    }
}
