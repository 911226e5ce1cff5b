/*
 * Paged list of the questions in one category, opened through start with the category id, title
 * and a close flag stored as intent extras. BaseListActivity obtains the row adapter from
 * createAdapter and calls requestPage for each page. Each request uses the category id from the
 * intent. Tapping a row opens that question's detail and passes the same showClose flag along.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FeedbackQuItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListActivity
import io.reactivex.Observable

class QuestionListActivity : BaseListActivity<FeedbackQuItemEntity>() {
    companion object Launcher {
        private const val KEY_SHOW_CLOSE = "key_show_close"
        private const val KEY_TITLE = "key_title"
        private const val KEY_ID = "key_id"

        const val DEFAULT_TYPE = "4"
        /**
         * newTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an
         * Activity; both flags default to false.
         */
        fun start(context: Context, id: String, title: String, showClose: Boolean = false,
                  newTask: Boolean = false) {
            val intent = Intent(context, QuestionListActivity::class.java)
            intent.putExtra(KEY_SHOW_CLOSE, showClose)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TITLE, title)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<FeedbackQuItemEntity, BaseViewHolder> {
        return QuestionListAdapter().apply {
            // showClose is read from this activity's intent, so the detail screen gets the same
            // value this list was opened with.
            setOnItemClickListener { _, _, position ->
                QuestionDetailActivity.start(activityContext, data[position].id, showClose = intent.getBooleanExtra(KEY_SHOW_CLOSE, false))
            }
        }
    }

    override fun initView() {
        super.initView()
        // The title comes from the KEY_TITLE extra set in start.
        setToolbarTitle(intent.getStringExtra(KEY_TITLE))
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<FeedbackQuItemEntity>>> {
        // The page number comes from the base list logic, and the category id comes from the
        // launch intent.
        return ApiManager.getInstance().authService.getQuestionPage(page, intent.getStringExtra(KEY_ID).toString())
    }
}
