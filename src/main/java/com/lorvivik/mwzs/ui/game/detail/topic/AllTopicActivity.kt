/*
 * Shows a paged, searchable list of game topics with a follow toggle on each row. BaseListActivity
 * drives the list through createAdapter, getLayoutId and requestPage. The searchKeyword field is
 * the shared state: the clear button, each text change and the IME search action set it and then
 * call onRefresh. requestPage reads searchKeyword for each page it fetches. Tapping a row opens
 * GameTopicActivity with the topic id, and tapping the follow label goes through toggleCollect.
 */
package com.lorvivik.mwzs.ui.game.detail.topic

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.REditText
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.CollectGameTopicData
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ext.textChangesFlow as textChanges
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.notifyItemPartChanged
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import com.lorvivik.mwzs.utils.EventBusUtils
import kotlinx.coroutines.flow.collect
import io.reactivex.Observable

class AllTopicActivity : BaseListActivity<GameTopicEntity>() {
    companion object {
        fun launch(context: Activity) {
            context.startActivity(Intent(context, AllTopicActivity::class.java))
        }

        fun start(context: Activity) = launch(context)
    }

    private var searchKeyword: String = ""

    override fun initView() {
        super.initView()
        setTitleText("全部社区")
        // The entity is read from adapter.data at click time through the position the adapter
        // passes in.
        adapter.setOnItemClickListener { _, _, position ->
            GameTopicActivity.Companion.launch(activity, adapter.data[position].id)

        }

        // Only tv_collect is registered as a child click target in convert, so other ids never
        // reach this when.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_collect -> {
                    val data = adapter.data[position]
                    toggleCollect(position, data.id, data)
                }
            }
        }

        // Empties the field, restores the hint, hides this button and reloads the unfiltered list.
        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener {
            findViewById<REditText>(R.id.et_search).apply {
                setText(null)
                hint = "搜索社区名称"
                this@AllTopicActivity.findViewById<ImageView>(R.id.iv_search_clear).visibility = View.INVISIBLE
            }

            searchKeyword = ""

            onRefresh()
        }

        findViewById<REditText>(R.id.et_search).apply {
            launchBlock {
                // Each emitted text, not only submitted text, resets searchKeyword and reloads.
                // For example, deleting the last letter of "ab" emits "", hides the clear button
                // and refreshes with no filter.
                textChanges().collect {
                    if (TextUtils.isEmpty(it)) {
                        this@AllTopicActivity.findViewById<ImageView>(R.id.iv_search_clear).visibility = View.INVISIBLE

                        searchKeyword = ""

                        onRefresh()
                    } else {
                        // Unlike the IME path below, this stores the text as typed, without
                        // trimming.
                        this@AllTopicActivity.findViewById<ImageView>(R.id.iv_search_clear).visibility = View.VISIBLE

                        searchKeyword = it

                        onRefresh()
                    }
                }
            }

            // Returns true only for the search action, so only that action is consumed and others
            // keep their default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = text.toString().trim()
                    onRefresh()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_all_topic) {
            override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
                // addOnClickListener on tv_collect is what lets the child click listener in
                // initView receive taps on it.
                helper.setRoundedImage(R.id.iv_pic, item.img_url)
                        .setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_topic_num, item.read_num)
                        .addOnClickListener(R.id.tv_collect)


                helper.getView<TextView>(R.id.tv_collect).apply {
                    // isSelected lets the label's state-dependent styling follow the follow state,
                    // alongside its text.
                    isSelected = item.isMoTanCollect
                    text = if (item.isMoTanCollect) {
                        "已关注"
                    } else {
                        "关注"
                    }
                }

            }
        }
    }

    val searchEnabled: Boolean
        get() = true

    override fun getLayoutId(): Int = R.layout.acitivity_all_topic_select


    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>> {

        // searchKeyword is read at call time, so a refresh after any of the changes above fetches
        // filtered pages.
        return ApiManager.getInstance().userService.getTopicList(page, keyword = searchKeyword, type = 3)
    }


    private fun toggleCollect(position: Int, id: String, entity: GameTopicEntity) {
        // target is the requested state. The entity is only changed inside onSuccess, so the row
        // keeps its old state unless that block runs.
        val target = !entity.isMoTanCollect
        launch<Any> {

            showLoading = false

            onSuccess {
                EventBusUtils.postEvent(Event(Event.COLLECT_GAME_TOPIC_EVENT, CollectGameTopicData(id, !target)))
                entity.isMoTanCollect = target
                (if (entity.isMoTanCollect) "关注成功" else "已取消关注").showMessage()
                // Redraws just this row, using the position captured at click time.
                adapter.notifyItemPartChanged(position)
            }

            request {
                // status 1 requests a follow and 0 an unfollow.
                ApiManager.getInstance().userService.collectTopic(id, status = if (target) 1 else 0)
            }
        }
    }
}
