/*
 * Hosts a two-page pager under a tab indicator, with common questions first and the feedback form
 * second. start packs the options into extras, and initView reads them back and passes input, type
 * and id to the feedback page's arguments. When toFeedbackSuggest is set, the screen opens on the
 * second page.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.adapter.CommonPagerAdapter
import com.lorvivik.mwzs.utils.TabLayoutUtils
import kotlinx.android.synthetic.main.activity_question_feedback.*

class QuestionFeedbackActivity : BaseActivity() {

    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_TYPE = "key_type"
        private const val KEY_TO_FEEDBACK_SUGGEST = "key_to_feedback_suggest"
        private const val KEY_INPUT = "key_input"

        /**
         * Only newTask adds FLAG_ACTIVITY_NEW_TASK, and type defaults to 0 here and is also read
         * back as 0 when the extra is absent.
         */
        fun start(context: Context, toFeedbackSuggest: Boolean = false, newTask: Boolean = false, input: String? = null, type: Int? = 0, id: String? = null) {
            val starter = Intent(context, QuestionFeedbackActivity::class.java)
                .putExtra(KEY_TO_FEEDBACK_SUGGEST, toFeedbackSuggest)
                .putExtra(KEY_INPUT, input)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_ID, id)

            if (newTask) {
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_question_feedback

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }

        val toFeedbackSuggest = intent.getBooleanExtra(KEY_TO_FEEDBACK_SUGGEST, false)
        var input = intent?.getStringExtra(KEY_INPUT)
        if (input != null && input.isEmpty()) {
            input = ""
        }

        // The safe call makes type nullable even though getIntExtra falls back to 0.
        val type = intent?.getIntExtra(KEY_TYPE, 0)
        val id = intent?.getStringExtra(KEY_ID)

        // Page order matters: index 1 is the feedback form that toFeedbackSuggest selects, and the
        // tab titles below follow the same order.
        view_pager.adapter = CommonPagerAdapter(
            supportFragmentManager, listOf(
                QuestionFragment.Factory.newInstance(),
                FeedBackFragment2().apply {
                    arguments = FeedBackFragment2.createBundle(input, type, id)
                }
            )
        )

        TabLayoutUtils.setupRankIndicatorSized(
            this,
            indicator,
            view_pager,
            listOf("常见问题", "意见反馈"),
            20F, 14
        )

        if (toFeedbackSuggest) {
            view_pager.currentItem = 1
        }
    }
}
