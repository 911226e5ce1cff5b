/*
 * Shows one help question fetched by the id in its intent: its title, category, rich-text answer
 * and related questions, each of which opens another instance of this screen. loadDetail requests
 * the detail, showDetail fills the views and records the question id, and the state view then
 * switches to content or empty. The useful and useless buttons send a vote for that recorded id,
 * so voting needs a successful load first.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.common.isNotEmpty
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.FeedbackQuDetailEntity
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.ext.setVisibleOrInvisible
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView
import com.lorvivik.mwzs.utils.DeviceInfo
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_question_detail.*

class QuestionDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_SHOW_CLOSE = "key_show_close"
        private const val KEY_ID = "key_id"

        const val QUESTION_TYPE_ID = "49"

        /**
         * Only newTask adds FLAG_ACTIVITY_NEW_TASK, which Android needs when the given context is
         * not an activity; assigning flags replaces any flags set earlier.
         */
        fun start(context: Context, id: String, newTask: Boolean = false, showClose: Boolean = false) {
            val starter = Intent(context, QuestionDetailActivity::class.java)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_SHOW_CLOSE, showClose)

            if (newTask) {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_question_detail

    private lateinit var mQuestionId: String
    // Lazy because the intent can only be read once the activity exists, not while its fields are
    // first set up.
    private val isShowClose: Boolean by lazy { intent.getBooleanExtra(KEY_SHOW_CLOSE, false) }

    override fun getStateView(): SimpleMultiStateView? = findViewById(R.id.stateView)

    private val mQuestionAdapter: QuestionAdapter by lazy {
        QuestionAdapter().apply {
            // A tap reopens this screen for the tapped related question and passes on the current
            // close-button flag.
            setOnItemClickListener { _, _, position ->
                start(this@QuestionDetailActivity, data[position].id, showClose = isShowClose)
            }
        }
    }

    override fun initData() {
        loadDetail()
    }

    override fun initView() {
        iv_left.setOnClickListener {
            finish()
        }
        iv_close.setVisibleOrInvisible(isShowClose)
        iv_close.setOnClickListener {
            // Opens the feedback screen with its defaults, so it starts on the common-questions
            // page.
            QuestionFeedbackActivity.start(this@QuestionDetailActivity)
        }

        rv_question.layoutManager = LinearLayoutManager(this)
        rv_question.adapter = mQuestionAdapter
        rv_question.isNestedScrollingEnabled = false

        tv_useful.setOnClickListener {
            submitFeedback(true)
        }
        tv_useless.setOnClickListener {
            submitFeedback(false)
        }
    }

    override fun reloadData() {
        loadDetail()
    }

    private fun loadDetail() {
        // If the id extra is missing, toString turns the null into the text null, and that text is
        // sent as the id.
        compositeDisposable.add(
            ApiManager.instance.apiService.getQuestionDetail(intent.getStringExtra(KEY_ID).toString())
                .compose(RxTransformers.ioMain())
                .compose(RxTransformers.handleResult())
                .subscribeWith(object : DataObserver<FeedbackQuDetailEntity>() {
                    override fun onData(t: FeedbackQuDetailEntity) {
                        showDetail(t)
                        showContentView()
                    }

                    // A failed load shows the empty state, and reloadData repeats the same
                    // request.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showEmptyView()
                    }
                })
        )
    }


    private fun showDetail(info: FeedbackQuDetailEntity) {
        // Saved for submitFeedback, which reads this lateinit field and would throw if no detail
        // had loaded yet.
        mQuestionId = info.detail.id
        tv_title.text = info.detail.name
        tv_center_title.text = info.detail.type_name

        if (info.detail.content.isNotEmpty()) {
            RichText.from(info.detail.content)
                .size(Int.MAX_VALUE, Int.MIN_VALUE)
                .showBorder(false)
                .fix(RichImageCallback())
                .imageClick { imageUrls, position ->
                    val images = arrayListOf<ImagePreviewInfo>()
                    // A null URL list leaves the preview list empty, and position is the index of
                    // the tapped image within the URLs.
                    imageUrls?.forEach {
                        images.add(ImagePreviewInfo(bigImageUrl = it))
                    }
                    ImagePreviewActivity.start(this, position, imageInfoList = images)
                }
                .placeHolder { holder, richText, textView ->
                    holder.setPlaceHolder(ContextCompat.getDrawable(this, R.drawable.placeholder_common_big_image))
                    ContextCompat.getDrawable(this, R.drawable.placeholder_common_big_image)
                }
                .urlClick { s ->
                    WebViewActivity.LAUNCHER.start(this, url = s)
                    true
                }
                .bind(this)
                .into(tv_content)
        }

        // With no related questions, the divider and the related heading are hidden and the list
        // gets no data.
        if (info.question.isNotEmpty()) {
            mQuestionAdapter.setNewData(info.question)
        } else {
            div.visibility = View.GONE
            tv_connect_title.visibility = View.GONE
        }
    }

    private fun submitFeedback(useful: Boolean) {
        // The toast and the swap to the result text happen before the request, and SubmitObserver
        // ignores errors, so the user sees the same outcome whether or not the vote reaches the
        // server.
        showToast("反馈成功~")

        tv_useful.visibility = View.GONE
        tv_useless.visibility = View.GONE
        tv_result.visibility = View.VISIBLE

        // A vote is sent as 1 for useful and 0 for useless, together with the device's Android id.
        compositeDisposable.add(
            ApiManager.instance.apiService.submitQuestionFeedback(mQuestionId, if (useful) 1 else 0, DeviceInfo.getAndroidId())
                .compose(RxTransformers.ioMain())
                .compose(RxTransformers.handleResult())
                .subscribeWith(SubmitObserver())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the same activity that showDetail gave to bind.
        RichText.clear(this)
    }
}
