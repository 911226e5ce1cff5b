/*
 * Shows one game's Q&A feed: the base lazy-load list pages questions through requestPage, and a
 * header view above them holds a notice list, a link to the Q&A convention dialog and an
 * empty-state hint. Each question row is drawn either as a plain question or as a question with
 * its first answer, including text, up to three images and a like button. Child-view clicks on a
 * row go to private helpers that call the API and, on success, change the row's entity in place or
 * remove it from the adapter. The notices are fetched separately from the question pages, on every
 * refresh and retry.
 */
package com.lorvivik.mwzs.ui.game.detail.qu

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.ImageLoader
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameNoticeEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.entity.ImagePreviewInfo
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.api.ApiManager as RetrofitHelper
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.observer.DataObserver as CodeSuccessObserver
import com.lorvivik.mwzs.http.observer.ListObserver
import com.lorvivik.mwzs.api.observer.DataObserver as CodeObserver
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.CommonDialog
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseLazyLoadListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity
import com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply.QuCmtReplyListActivity
import com.lorvivik.mwzs.ui.game.detail.qu.detail.GameQuDetailActivity
import com.lorvivik.mwzs.ui.main.MainActivity
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import com.lorvivik.mwzs.ui.user.feedback.QuestionListActivity
import com.lorvivik.mwzs.ui.witget.popu.CommonPopup
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.AppUtils2
import com.lorvivik.mwzs.utils.ClickFeedbackUtils
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.DensityUtils as ScreenUtils
import com.lorvivik.mwzs.utils.SpanBuilder
import io.reactivex.Observable
import kotlinx.android.synthetic.main.header_game_qu.view.*

/**
 * 游戏详情-问答列表
 */
class GameDetailQuListFragment : BaseLazyLoadListFragment<GameQuEntity>() {
    // Falls back to an empty string when the fragment was built without arguments, so both the
    // notice and question requests still run with that value as the game id.
    private val gameId by lazy {
        arguments?.getString(KEY_GAME_ID) ?: ""
    }
    // Opts this fragment in to onEventBus, which turns a question-release event into a refresh.
    override val eventBusEnabled: Boolean = true
    // Inflated lazily against the fragment's RecyclerView as parent without attaching it, so first
    // access must come after the fragment's view exists; createAdapter, setData and the notice
    // click handler all share this one instance.
    private val mHeaderView by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.header_game_qu, view?.findViewById<RecyclerView>(R.id.recyclerView), false)
    }

    // Feeds the nested RecyclerView inside the header; its data is replaced wholesale by
    // loadNotices.
    private val mNoticeAdapter by lazy {
        object : BaseSingleItemAdapter<GameNoticeEntity>(R.layout.item_game_detail_question_top) {
            override fun convert(helper: BaseViewHolder, item: GameNoticeEntity) {
                // Shows the divider on every notice except the last, because setGone's boolean is
                // the visibility flag: with three notices, positions 0 and 1 get a divider and
                // position 2 does not.
                helper.setText(R.id.tv_title, item.title)
                        .setGone(R.id.divider, helper.adapterPosition != data.size - 1)
            }
        }
    }

    companion object {
        private const val KEY_GAME_ID = "key_game_id"
        private const val TAG = "GameDetailQuListFragment"

        /**
         * Game ids must be passed through this factory so gameId can read them back from the
         * arguments bundle.
         */
        fun newInstance(gameId: String) = GameDetailQuListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_GAME_ID, gameId)
            }
        }
    }

    // Builds the question adapter, wires row and child clicks to the helpers below, sets up the
    // notice header and attaches it, so adapter positions are offset by the header count.
    override fun createAdapter(): BaseMultiItemAdapter<GameQuEntity> {
        val adapter = object : BaseMultiItemAdapter<GameQuEntity>() {
            init {
                // The entity's item type picks the layout. TYPE_QU is a plain question row;
                // TYPE_QU_CMT is a question row with its first answer.
                addItemType(GameQuEntity.TYPE_QU_CMT, R.layout.item_game_detail_qu_cmt)
                addItemType(GameQuEntity.TYPE_QU, R.layout.item_game_detail_qu)
            }

            override fun convert(helper: BaseViewHolder, item: GameQuEntity) {
                // Hides the divider only on the first question row: with one header, that row's
                // adapterPosition is 1, which equals headerLayoutCount.
                helper.setGone(R.id.divider, helper.adapterPosition != headerLayoutCount)

                when (helper.itemViewType) {
                    GameQuEntity.TYPE_QU -> {
                        // Plain rows show the follower count rather than an answer count, plus the
                        // question's own formatted time.
                        helper.setText(R.id.tv_comment_num, "${item.attention_num} 关注")
                                .setText(R.id.tv_time, item.formatTimeStamp())
                        helper.getView<TextView>(R.id.tv_title).let {
                            // A hot badge takes priority over a new badge; the placeholder "l" is
                            // turned into the drawable and followed by a space and the title, and
                            // a question that is neither gets the bare title.
                            it.text = if (item.isHot) SpanBuilder.from("l")
                                    .drawableRes(R.drawable.ic_qu_hot).append(" ").append(item.title).create() else
                                if (item.isNew) SpanBuilder.from("l")
                                        .drawableRes(R.drawable.ic_qu_new).append(" ").append(item.title).create() else
                                    item.title
                        }
                    }
                    GameQuEntity.TYPE_QU_CMT -> {
                        // Answer rows register iv_more and tv_like as child clicks so
                        // setOnItemChildClickListener below receives them; the time shown is the
                        // last reply time, not the posting time.
                        helper.addOnClickListener(R.id.iv_more)
                                .setText(R.id.tv_time, "回复于" + DateUtils.getTimestampString(item.last_reply_time))
                                .setText(R.id.tv_cmt_num, "${item.comment_num} 回答")
                                .addOnClickListener(R.id.tv_like)

                        helper.getView<TextView>(R.id.tv_title).let {
                            it.text = if (item.isHot) SpanBuilder.from("l")
                                    .drawableRes(R.drawable.ic_qu_hot).append(" ").append(item.title).create() else
                                if (item.isNew) SpanBuilder.from("l")
                                        .drawableRes(R.drawable.ic_qu_new).append(" ").append(item.title).create() else
                                    item.title
                        }
                        // TYPE_QU_CMT rows read only the first comment, so they need at least one
                        // entry in comment_list.
                        val cmt = item.comment_list[0]
                        // Registering the three image slots lets a tap on any of them open the
                        // preview at that image's index.
                        helper.addOnClickListener(R.id.iv_0)
                                .addOnClickListener(R.id.iv_1)
                                .addOnClickListener(R.id.iv_2)

                        // The answer body is parsed as HTML and collapsed with a "...[查看全部]"
                        // suffix; the suffix view's parent is the scene root for its
                        // expand/collapse transition.
                        val tvContent = helper.getView<TextView>(R.id.tv_content)
                        val textViewWrapper = TextViewSuffixWrapper(tvContent)
                        textViewWrapper.setMainContent(Html.fromHtml(cmt.content))
                        textViewWrapper.setSuffix("...[查看全部]")
                        textViewWrapper.getSuffix()?.let {
                            // Starts coloring at index 3 so the three leading dots keep the normal
                            // color and only the bracketed part is blue.
                            textViewWrapper.suffixColor(3, it.length, R.color.common_blue)
                        }
                        textViewWrapper.setSceneRoot(textViewWrapper.textView.parent as ViewGroup)
                        // Collapses without animation because this runs on every bind, including
                        // recycled views.
                        textViewWrapper.collapse(false)

                        // With no media, all image slots and the count badge are removed from the
                        // layout entirely.
                        if (cmt.media_list.isNullOrEmpty()) {
                            helper.setGone(R.id.iv_0, false)
                                    .setGone(R.id.iv_1, false)
                                    .setGone(R.id.iv_2, false)
                                    .setGone(R.id.tv_pic_more, false)
                        } else {
                            // Each slot is shown only when an image exists for it, and the badge
                            // appears only beyond three images and shows the total count: five
                            // images show iv_0 to iv_2 plus a badge reading "5".
                            helper.setVisible(R.id.iv_0, cmt.media_list.size > 0)
                                    .setVisible(R.id.iv_1, cmt.media_list.size > 1)
                                    .setVisible(R.id.iv_2, cmt.media_list.size > 2)
                                    .setVisible(R.id.tv_pic_more, cmt.media_list.size > 3)
                                    .setText(R.id.tv_pic_more, cmt.media_list.size.toString())
                            // Branches are checked in order, so any list of three or more loads
                            // only the first three images; sizes 1 and 2 load just the matching
                            // slots.
                            when {
                                cmt.media_list.size > 2 -> {
                                    ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_0), cmt.media_list[0])
                                    ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_1), cmt.media_list[1])
                                    ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_2), cmt.media_list[2])
                                }
                                cmt.media_list.size == 1 -> {
                                    ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_0), cmt.media_list[0])
                                }
                                cmt.media_list.size == 2 -> {
                                    ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_0), cmt.media_list[0])
                                    ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_1), cmt.media_list[1])
                                }
                            }
                        }

                        // Like state drives both the count's text color and the leading icon, so
                        // likeComment only has to flip the flag and rebind the row.
                        helper.getView<TextView>(R.id.tv_like).let {
                            it.text = cmt.praise_num.toString()
                            it.setTextColor(
                                    ContextCompat.getColor(mActivity,
                                            if (cmt.isLike) R.color.common_blue else R.color.text_color_title)
                            )
                            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(mActivity,
                                            if (cmt.isLike) R.drawable.ic_liked_qu else R.drawable.ic_like_qu_nor),
                                    null,
                                    null,
                                    null
                            )
                        }
                    }
                }
            }
        }

        // Positions passed here are indexes into adapter.data, which is how every helper below
        // looks up the row's entity.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_more -> {
                    showMorePopup(view, position)
                }

                R.id.tv_like -> {
                    ClickFeedbackUtils.playClickAnim(view)
                    likeComment(position)
                }

                R.id.iv_0 -> {
                    previewImages(position, 0, view)
                }
                R.id.iv_1 -> {
                    previewImages(position, 1, view)
                }
                R.id.iv_2 -> {
                    previewImages(position, 2, view)
                }

                R.id.tv_more_reply -> {
                    // Opens the reply list for the row's first answer, using the same
                    // comment_list[0] that convert displays.
                    QuCmtReplyListActivity.start(mActivity, adapter.data[position].comment_list[0].comment_id)
                }
            }
        }

        // A tap anywhere else on a row opens that question's detail page by moment_id.
        adapter.setOnItemClickListener { _, _, position ->
            GameQuDetailActivity.start(mActivity, adapter.data[position].moment_id)
        }

        // Header setup happens once, when the adapter is created, since mHeaderView is a single
        // lazily inflated view.
        mHeaderView.apply {
            tv_what_is_qu.setOnClickListener {
                showQuAgreement()
            }
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
            // Turns off nested scrolling so the outer question list, not this inner notice list,
            // handles scroll gestures.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = mNoticeAdapter.apply {
                // The branches are checked in order and only the first true flag acts; the
                // notice's content field is used as a game id, HTML, URL, question id or moment id
                // depending on which flag matched.
                setOnItemClickListener { _, _, position ->
                    data[position].let {
                        if (it.isToGameDetail) {
                            GameDetailActivity.start(mActivity, it.content)
                        } else if (it.isToRichWeb) {
                            WebViewActivity.start(mActivity, it.title, it.content, showShare = false, loadDataWithBaseUrl = true)
                        } else if (it.isToOutWeb) {
                            AppUtils2.openOutWeb(mActivity, it.content)
                        } else if (it.isToWeb) {
                            WebViewActivity.start(mActivity, it.title, it.content, showShare = false)
                        } else if (it.isToQuestionList) {
                            QuestionListActivity.start(mActivity, it.content, it.title)
                        } else if (it.isToQuestionDetail) {
                            QuestionDetailActivity.start(mActivity, it.content)
                        } else if (it.isToGameDetailQu) {
                            GameQuDetailActivity.start(mActivity, it.content)
                        } else if(it.isToRank) {
                            // Starts the main screen and then posts two events, one carrying 3 and
                            // one carrying "0", which whatever subscribes to them on the main
                            // screen reacts to.
                            MainActivity.start(mActivity, false)
                            EventBusUtils.postEvent(Event(Event.SET_MAIN_CURRENT_ITEM_EVENT, 3))
                            EventBusUtils.postEvent(Event(Event.TO_MAIN_RANK_EVENT, "0"))
                        }
                    }
                }
            }
        }

        // Added after configuration so the header is already wired when the list first renders.
        adapter.addHeaderView(mHeaderView)
        return adapter
    }

    // Shows the per-row menu with report, follow and (for the user's own posts) delete; every
    // action dismisses the popup before running.
    private fun showMorePopup(view: View, position: Int) {
        CommonPopup.builder(mActivity)
                .setView(R.layout.popu_question_more)
                .setViewInflateListener(object : CommonPopup.ViewInterface {
                    override fun getChildView(popupWindow: CommonPopup, contentView: View) {
                        // Reads the entity when the popup content is inflated, so follow text and
                        // icon reflect isFollow at the moment the menu opens, including a change
                        // made by toggleFollow earlier.
                        val entity = mAdapter.data[position]
                        contentView.findViewById<TextView>(R.id.tv_report)
                                .setOnClickListener {
                                    popupWindow.dismiss()
                                    GameQuOrCmtReportActivity.start(mActivity, entity)
                                }
                        contentView.findViewById<TextView>(R.id.tv_follow).let {
                            it.text = if (entity.isFollow) "已关注" else "关注"
                        }
                        contentView.findViewById<TextView>(R.id.tv_follow).let {
                            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(mActivity, if (entity.isFollow) R.drawable.ic_ask_followed else R.drawable.ic_ask_follow_nor),
                                    null,
                                    null,
                                    null
                            )
                        }
                        contentView.findViewById<TextView>(R.id.tv_follow)
                                .setOnClickListener {
                                    popupWindow.dismiss()
                                    toggleFollow(position)
                                }
                        // tv_delete is made visible only here, for the user's own questions, and
                        // only then gets its click handler.
                        if (entity.isMine)
                            (contentView.findViewById<TextView>(R.id.tv_delete)).let {
                                it.visibility = View.VISIBLE
                                it.setOnClickListener {
                                    popupWindow.dismiss()
                                    confirmDelete(position)
                                }
                            }
                    }
                })
                .create()
                .showAsDropDown(
                        view, -ScreenUtils.dp2px(mActivity, 60f), -ScreenUtils.dp2px(mActivity, 8f)
                )
    }

    // Shows the Q&A convention dialog at 85% of the screen width.
    private fun showQuAgreement() {
        CommonDialog.Builder(mActivity)
                .setLayout(R.layout.dialog_qu_agreement)
                .setWidthRatio(0.85F)
                .setOnInflateListener(object : CommonDialog.OnInflateListener {
                    override fun inflate(dialog: DialogInterface, view: View) {
                        view.run {
                            val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
                            // Fixes the scroll area at 60% of the screen height, so a 2000px-tall
                            // screen gets a 1200px area regardless of text length.
                            scrollView.layoutParams = (findViewById<NestedScrollView>(R.id.scroll_view)).layoutParams.apply {
                                height = (ScreenUtils.getScreenHeight(mActivity) * 0.6f).toInt()
                            }
                            findViewById<TextView>(R.id.tv_title)
                                    .text = SpanBuilder.from("问答公约\n")
                                    .append("共建高质的魔玩问答互动社区").setProportion(.8f).create()

                            findViewById<RTextView>(R.id.tv_ok).setOnClickListener {
                                dialog.dismiss()
                            }
                        }
                    }
                })
                .show()
    }

    // Fetches the notices for this game and replaces the header list; the disposable is registered
    // with the presenter so the request can be disposed together with its other calls.
    private fun loadNotices() {
        mPresenter.addDisposable(
                RetrofitHelper.instance.apiService.getGameNoticeList(gameId)
                        .compose(RxTransformers.applySchedulers())
                        .compose(RxTransformers.checkResult())
                        .subscribeWith(object : ListObserver<GameNoticeEntity>() {
                            override fun onSuccess(t: List<GameNoticeEntity>) {
                                mNoticeAdapter.setNewData(t)
                            }

                            // A failed request leaves the notices from the previous load in place.
                            override fun onError(e: Throwable) {
                                // 公告加载失败时不做处理
                            }
                        })
        )
    }

    // Every way of reloading the list (refresh, retry) also reloads the notices.
    override fun refresh() {
        // The question list reload goes first through the base class, then the notices are
        // requested in parallel.
        super.refresh()
        loadNotices()
    }

    override fun onEventBus(event: Event<Any>) {
        // Only question-release events refresh the list; other events are ignored.
        if (event.isReleaseQu) {
            refresh()
        }
    }

    override fun onRetry() {
        // Here notices are requested before the base retry, the reverse of refresh, so both
        // requests are in flight either way.
        loadNotices()
        super.onRetry()
    }

    override fun setData(firstPageData: List<GameQuEntity>) {
        super.setData(firstPageData)
        // The header's own empty hint is toggled from the first page only; later pages never
        // change it.
        mHeaderView.tv_empty_qu.visibility = if (firstPageData.isEmpty()) View.VISIBLE else View.GONE
    }

    // Supplies one page of questions for the base list, scoped to this fragment's game id.
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameQuEntity>>> =
            RetrofitHelper.instance.apiService.getGameQuList(page, gameId)

    // Deletes the question on the server and, only on success, removes the row locally; when the
    // last row goes, the base empty view is shown.
    private fun deleteQu(position: Int) {
        mPresenter.addDisposable(
                RetrofitHelper.instance.apiService.deleteMoment(mAdapter.data[position].moment_id)
                        .compose(RxTransformers.checkResult())
                        .compose(RxTransformers.applySchedulers())
                        .subscribeWith(object : CodeObserver<Any>() {
                            override fun onCodeSuccess() {
                                showToast("删除成功")
                                mAdapter.remove(position)
                                if(mAdapter.data.isEmpty()) {
                                    showEmptyView()
                                }
                            }
                        })
        )
    }

    // The state flag is captured before the request: "1" is sent when not yet following and "2"
    // when following, and on success the toast matches the old state before the flag is flipped.
    private fun toggleFollow(position: Int) {
        val item = mAdapter.data[position]
        mPresenter.addDisposable(
                RetrofitHelper.instance.apiService.followMoment(item.moment_id, if (item.isFollow) "2" else "1")
                        .compose(RxTransformers.checkResult())
                        .compose(RxTransformers.applySchedulers())
                        .subscribeWith(object : CodeSuccessObserver<Any>() {
                            override fun onCodeSuccess() {
                                showToast(if (item.isFollow) "取消关注成功" else "关注成功")
                                // Only the entity changes here, because the row does not display
                                // follow state; the popup reads it next time it opens.
                                item.setFollow(!item.isFollow)
                            }
                        })
        )
    }

    private fun likeComment(position: Int) {
        // Targets the first answer of the row, the one convert draws; the first argument pair
        // sends "2" when already liked and "1" otherwise.
        val item = mAdapter.data[position].comment_list[0]
        mPresenter.addDisposable(
                RetrofitHelper.instance.apiService.praiseComment(item.comment_id,
                        if (item.isLike) "2" else "1",
                        "2")
                        .compose(RxTransformers.applySchedulers())
                        .compose(RxTransformers.checkResult())
                        .subscribeWith(object : CodeSuccessObserver<Any>() {
                            override fun onCodeSuccess() {
                                // Flips the like state locally only after the server accepts it;
                                // the header count is added because notifyItemChanged expects a
                                // position in the full adapter, so data index 0 with one header
                                // redraws position 1.
                                item.setLikeReverse()
                                mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
                            }
                        })
        )
    }

    // Deletion runs only after the user confirms, passing along the position captured when the
    // menu was opened.
    private fun confirmDelete(position: Int) {
        ConfirmDialog.newBuilder(mActivity)
                .setMessage("确认删除此内容？")
                .setTitle("温馨提示")
                .setOnConfirmClickListener(View.OnClickListener {
                    deleteQu(position)
                })
                .show()
    }

    // Every image of the first answer becomes a preview item, and clickPictureIndex selects which
    // one opens first; a null media_list yields an empty list.
    private fun previewImages(position: Int, clickPictureIndex: Int, trigger: View) {
        ImagePreviewActivity.start(mActivity, clickPictureIndex,
                ArrayList<ImagePreviewInfo>().apply {
                    mAdapter.data[position].comment_list[0].media_list?.forEach {
                        add(ImagePreviewInfo(bigImageUrl = it))
                    }
                }, trigger)
    }
}
