/*
 * Drives the reply screen for one comment, identified by the constructor's cmtId. It loads the
 * comment detail and pages of replies, writes reply data straight into the view's replyAdapter and
 * tracks the next page number itself. It also sends add, delete and like requests whose results go
 * to the view's callbacks. Every request is registered with addDisposable, and every callback
 * reaches the view through a null-safe view reference.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.cmt.reply

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.entity.CmtReplyEntity
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class CmtReplyPresenterImpl(private val cmtId: String) : BasePresenter<CmtReplyContract.CmtReplyView>(), CmtReplyContract.CmtReplyPresenter {
    /**
     * Holds the next page to request. getReplyList resets it to 1 and each non-empty page adds
     * one, so after a first page of replies getReplyMore asks for page 2.
     */
    private var page = 1
    /** 是否需要刷新 */
    private var shouldRefresh = true

    /**
     * Deletes the comment identified by cmtId and tells the view only when the response code
     * reports success.
     */
    override fun deleteQuCmt() {
        addDisposable(ApiManager.instance.apiService.deleteQuCmt(cmtId)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        view?.onDeleteQuCmtSuccess()
                    }
                }))
    }

    override fun start() {
        getCmtDetail()

        getReplyList(0)
    }

    override fun getCmtDetail() {
        // Without a network this method returns before sending the request.
        if (!checkNetwork()) {
            return
        }

        addDisposable(ApiManager.instance.apiService.getMomentCmtDetail(cmtId)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<GameQuCmtEntity>() {
                    override fun onData(t: GameQuCmtEntity) {
                        view?.showCmtDetail(t)
                        view?.showContentView()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A ServerErrorException whose code is not "200" marks the comment as
                        // unavailable; any other failure falls back to the empty view.
                        if (e is ServerErrorException && e.code != "200") {
                            view?.showCmtUnavailable()
                        } else {
                            view?.showEmptyView()
                        }
                    }
                }))
    }

    override fun getReplyList(sort: Int) {
        // Resetting to page 1 makes this a full reload, and setNewData below replaces the existing
        // rows rather than appending to them.
        page = 1
        addDisposable(ApiManager.instance.apiService.getCmtReplies(cmtId, page, sort)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : PageObserver<CmtReplyEntity>() {
                    override fun onListLoaded(list: List<CmtReplyEntity>) {
                        view?.apply {
                            // An empty first page shows the empty state without touching the
                            // adapter and leaves page at 1.
                            if (list.isNotEmpty()) {
                                replyAdapter.setNewData(list)
                                replyAdapter.loadMoreComplete()
                                onLoadRepliesSuccess()
                                page++
                            } else {
                                showEmptyReplies()
                            }

                            // Runs on both branches, so the view can end its loading state whether
                            // or not replies arrived.
                            onLoadRepliesComplete()
                            if (shouldRefresh) {
                                scrollToTop()
                                shouldRefresh = false
                            }

                        }
                    }


                    override fun onTotal(total: Int) {
                        if (total != 0) {
                            view?.showReplyError(total)
                        }
                    }

                    override fun onHasMore(hasMore: Boolean) {
                        if (!hasMore) {
                            view?.replyAdapter?.loadMoreEnd()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.onLoadRepliesComplete()
                    }
                }))
    }

    /**
     * Requests whatever page is stored, without resetting it. With page at 3 it asks for page 3
     * and, if rows come back, appends them and moves page to 4.
     */
    override fun getReplyMore(sort: Int) {
        addDisposable(ApiManager.instance.apiService.getCmtReplies(cmtId, page, sort)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : PageObserver<CmtReplyEntity>() {
                    override fun onListLoaded(list: List<CmtReplyEntity>) {
                        view?.apply {
                            if (list.isNotEmpty()) {

                                replyAdapter.addData(list)
                                replyAdapter.loadMoreComplete()
                                page++

                            } else {
                                replyAdapter.loadMoreEnd()
                            }
                        }
                    }


                    override fun onHasMore(hasMore: Boolean) {
                        if (!hasMore) {
                            view?.replyAdapter?.loadMoreEnd()
                        }
                    }

                    // An error also calls loadMoreEnd, so the adapter is marked as having no more
                    // pages.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.replyAdapter?.loadMoreEnd()
                    }
                }))
    }

    /**
     * The position is only passed through to onDeleteReplySuccess; the adapter rows are not
     * changed here.
     */
    override fun deleteReply(position: Int, replyId: String) {
        addDisposable(ApiManager.instance.apiService.deleteReply(replyId)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        view?.onDeleteReplySuccess(position)
                    }
                }))
    }

    override fun addCmtReply(content: String, entity: CmtReplyEntity?, isQuCmt: Boolean) {
        // No target reply gives parent id "0". The isQuCmt flag is sent as "1" for true and "0"
        // for false.
        val parentId = entity?.reply_id ?: "0"

        addDisposable(ApiManager.instance.apiService.addReply(cmtId, content, parentId, if(isQuCmt) "1" else "0")
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<SensitiveEntity>() {
                    override fun onData(t: SensitiveEntity) {
                        view?.onAddReplySuccess(content, entity, isQuCmt, t.hasSensitiveWord)
                    }
                }))
    }

    override fun likeCmtReply(position: Int, replyId: String, isLike: Boolean) {
        // isLike true sends "2" and false sends "1". The third argument is "3" here and "2" in
        // likeQuCmt, which is the only difference between the two request calls.
        addDisposable(ApiManager.instance.apiService.likeCmt(replyId, if (isLike) "2" else "1", "3")
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<Any>() {
                    override fun onCodeSuccess() {
                        view?.onLikeReplySuccess(position)
                    }
                }))
    }

    /**
     * The cmtId parameter shadows the constructor property, so the id passed in is the one liked.
     */
    override fun likeQuCmt(cmtId: String, isLike: Boolean) {
        addDisposable(ApiManager.instance.apiService.likeCmt(cmtId, if (isLike) "2" else "1", "2")
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<Any>() {
                    override fun onCodeSuccess() {
                        view?.onLikeQuCmtSuccess()
                    }
                }))
    }

}
