/*
 * Drives a comment detail screen: start() loads the comment itself, and only after that succeeds
 * does it fetch the first page of replies, which later calls extend page by page. Both reply
 * loaders share the page counter, which getCmtList resets to 1 and each non-empty page advances,
 * so getCmtMoreList relies on a prior getCmtList. Likes for the comment and for single replies use
 * the same addLike call with different type codes. Posting a reply hands the server's
 * sensitive-word flag back to the view.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class CmtDetailPresenter(id: String, private val sort: String) : BasePresenter<CmtDetailContract.View2>(), CmtDetailContract.Presenter {

    /**
     * The comment id used for loading the detail, listing replies and posting replies.
     */
    val targetId: String = id
    /**
     * One-based number of the next reply page to request.
     */
    private var page = 1
    /**
     * Ensures scrollToReplies runs only for the first reply list, not after later refreshes.
     */
    private var firstLoad = true

    override fun addCmtReply(content: String, reply: GameCmtReplyEntity?, typeFlag: Boolean) {
        launch<SensitiveEntity> {
            setSuccessBlock {
                view?.onReplySensitiveChecked(content,reply,typeFlag, it.hasSensitiveWord)
            }
            // A null reply sends parent id "0", making it a direct reply to the comment; typeFlag
            // is sent as "1" or "0".
            execute { ApiManager.getInstance().getGameApi().addCmtReply(targetId, content, reply?.reply_id ?: "0",if (typeFlag) "1" else "0") }
        }
    }

    override fun loadCmtDetail() {
        launch<GameCmtEntity> {
            setRawResponse(false)
            setSuccessBlock {
                view?.showCmtDetail(it)
                view?.showContentView()
                view?.getAdapter()?.ownerId = it.member_id
                // Replies are requested only here, after the detail arrives, so the adapter
                // already knows ownerId when replies appear.
                this@CmtDetailPresenter.getCmtList(this@CmtDetailPresenter.targetId, this@CmtDetailPresenter.sort)
            }
            setErrorBlock {
                // A server error with code "200" shows the empty view, other server errors show
                // their message, and any other failure also shows the empty view.
                if (it is ServerErrorException) {
                    if (it.code == "200") {
                        view?.showEmptyView()
                        return@setErrorBlock
                    }
                    view?.showErrorMessage(it.msg)
                    return@setErrorBlock
                }
                view?.showEmptyView()
            }
            execute { ApiManager.getInstance().getGameApi().getCmtDetail(targetId) }
        }
    }

    override fun likeCmtReply(position: Int, replyId: String, like: Boolean) {
        // like true sends "2", false sends "1"; replies use type "5" where the comment itself uses
        // "4".
        addDisposable(
            ApiManager.getInstance().getGameApi().addLike(replyId, if (like) "2" else "1", "5").compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<Any>() {
                    override fun onCodeSuccess() {
                        view?.onReplyLiked(position)
                    }
                }))
    }

    override fun getCmtList(id: String, sort: String) {
        // A reload always restarts from the first page.
        page = 1
        addDisposable(ApiManager.getInstance().getGameApi().getGameCmtReplyList(page, id, sort)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : PageObserver<GameCmtReplyEntity>() {
                override fun onTotal(total: Int) {
                    // The reply total is handed to the view through showErrorCode.
                    view?.showErrorCode(total)
                }

                override fun onListLoaded(t: List<GameCmtReplyEntity>) {
                    view?.run {
                        // The list is replaced even when empty, so old replies are cleared.
                        getAdapter().setNewData(t)
                        if (t.isNotEmpty()) {
                            showContentView()
                            getAdapter().loadMoreComplete()
                            // The counter moves only past non-empty pages: after page 1 loads,
                            // page is 2 and getCmtMoreList asks for page 2.
                            page++
                        } else {
                            showEmpty()
                        }
                        finishRefresh()

                        // The flag is cleared right after its first use.
                        if (firstLoad) {
                            view?.scrollToReplies()
                            firstLoad = false
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Ends the pull-to-refresh before reporting failure.
                    view?.finishRefresh()
                    view?.showLoadFailed()
                }

                override fun onHasMore(hasMore: Boolean) {
                    if (!hasMore) {
                        view?.getAdapter()?.loadMoreEnd()
                    }
                }
            }))
    }

    override fun likeCmt(cmtId: String, like: Boolean) {
        addDisposable(ApiManager.getInstance().getGameApi().addLike(cmtId, if (like) "2" else "1", "4")
            .compose(RxTransformers.errorTransformer())
            .compose(RxTransformers.ioTransformer())
            .subscribeWith(object : DataObserver<Any>() {
                override fun onCodeSuccess() {
                    view?.onCmtLiked()
                }
            })
        )
    }

    override fun getCmtMoreList(id: String, sort: String) {
        addDisposable(ApiManager.getInstance().getGameApi().getGameCmtReplyList(page, id, sort)
            .compose(RxTransformers.ioTransformer())
            .compose(RxTransformers.errorTransformer())
            .subscribeWith(object : PageObserver<GameCmtReplyEntity>() {

                override fun onListLoaded(t: List<GameCmtReplyEntity>) {
                    view?.run {
                        // An empty page ends paging; the counter is left unchanged.
                        if (t.isNotEmpty()) {
                            getAdapter().addData(t)
                            getAdapter().loadMoreComplete()
                            page++
                        } else {
                            getAdapter().loadMoreEnd()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The counter is not advanced, so a retry requests the same page.
                    view?.getAdapter()?.loadMoreFail()
                }

                override fun onHasMore(hasMore: Boolean) {
                    if (!hasMore) {
                        view?.getAdapter()?.loadMoreEnd()
                    }
                }
            }))
    }

    /**
     * Entry point: only the detail load is started here; replies follow from its success.
     */
    override fun start() {
        loadCmtDetail()
    }
}
