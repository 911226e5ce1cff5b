/*
 * Lets the user pick one game topic from a paged, searchable list and hands it back to the calling
 * activity as a result. The base list activity drives paging and refreshing through requestPage,
 * which sends the current searchKeyword with each request. Text changes, the keyboard search
 * action and the clear icon all lead to a new keyword and a reload through onRefresh. Tapping a
 * row puts that entity in the result Intent under EXTRA_TOPIC_ENTITY_KEY and closes the screen,
 * and start and finish pair the enter and exit animations.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.textChangesFlow as debounceTextChanges
import com.lorvivik.mwzs.ext.launchBlock
import com.lorvivik.mwzs.ext.loadRoundedImage as setRoundedImageUrl
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import kotlinx.android.synthetic.main.acitivity_all_topic_select.*
import io.reactivex.Observable
import java.io.Serializable
import kotlinx.coroutines.flow.collect

class AllTopicSelectActivity : BaseListActivity<GameTopicEntity>() {

    val searchEnabled: Boolean = true
    /**
     * Keyword sent with every page request, where an empty string means no filter; it holds the
     * raw text from the text-change flow but the trimmed text after a keyboard search.
     */
    private var searchKeyword: String = ""

    override fun finish() {
        super.finish()
        // Set after super.finish so the slide-out to the bottom mirrors the slide-in from the
        // bottom that start applies.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_from_bottom)
    }

    override fun initView() {
        super.initView()
        setToolbarTitle("选择论坛")
        iv_left.setImageResource(R.drawable.ic_close)
        iv_left.setOnClickListener(::onCloseClick)
        adapter.setOnItemClickListener(::onTopicItemClick)

        // Reload the list whenever the search text changes
        launchBlock {
            et_search.debounceTextChanges().collect {
                // Only truly empty text hides the clear icon and drops the filter, so text of just
                // spaces still shows the icon and is sent as the keyword untrimmed.
                if (TextUtils.isEmpty(it)) {
                    iv_search_clear.setVisibility(View.INVISIBLE)
                    searchKeyword = ""
                    onRefresh()
                } else {
                    iv_search_clear.setVisibility(View.VISIBLE)
                    searchKeyword = it
                    onRefresh()
                }
            }
        }
        et_search.setOnEditorActionListener(::onSearchEditorAction)
        // Only empties the field; resetting the keyword and reloading is left to the text-change
        // collector above, which handles empty text.
        iv_search_clear.setOnClickListener { et_search.setText("") }
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>> {
        // The page number comes from the base list activity, and the keyword is read at call time,
        // so a refresh after any keyword change uses the new value.
        return ApiClient.getApiManager().getUserService().getGameTopicPage(page, keyword = searchKeyword)
    }

    override fun createAdapter(): BaseQuickAdapter<GameTopicEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<GameTopicEntity>(R.layout.item_all_topic_select) {
            override fun convert(helper: BaseViewHolder, item: GameTopicEntity) {
                helper
                    .setRoundedImageUrl(R.id.iv_icon, item.img_url)
                    .setText(R.id.tv_title, item.name)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.acitivity_all_topic_select
    }

    private fun onCloseClick(v: View){
        finish()
    }

    private fun onTopicItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit {
        val intent = Intent().apply {
            // The qualified this is needed because the listener's own adapter parameter shadows
            // the activity's adapter field.
            putExtra(EXTRA_TOPIC_ENTITY_KEY, this@AllTopicSelectActivity.adapter.data[position] as Serializable)
        }
        // The result is set before finish so the caller started through start receives it with
        // REQUEST_CODE.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Only the search action is consumed by returning true; any other action returns false and
        // keeps its default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                searchKeyword = et_search.text.toString().trim()
                onRefresh()
                true
            }
            else -> false
        }
    }

    companion object {

        const val REQUEST_CODE = 0x1
        const val EXTRA_TOPIC_ENTITY_KEY = "topic_entity_key"

        fun start(context: Activity){
            // Needs an Activity rather than a plain Context because the screen is started for a
            // result.
            context.startActivityForResult(Intent(context, AllTopicSelectActivity::class.java),REQUEST_CODE)
            context.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out)
        }

    }

}
