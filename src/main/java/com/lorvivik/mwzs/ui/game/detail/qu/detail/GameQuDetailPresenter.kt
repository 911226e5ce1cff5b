/*
 * Drives the question detail screen for the question id given to the constructor. start loads the
 * question info, followQu sends a follow change, and the two comment loaders fill the view's
 * adapter page by page. Both comment loaders share the private page counter: getCmtList resets it
 * to 1, and each loader moves it forward only after a non-empty page. Each request is registered
 * through addDisposable, and every view call goes through the nullable view.
 */
package com.lorvivik.mwzs.ui.game.detail.qu.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class GameQuDetailPresenter(val id: String) : BasePresenter<GameQuDetailContract.View2>(), GameQuDetailContract.Presenter {
    /**
     * Next comment page to request. A failed or empty load leaves it unchanged, so the next
     * loadMoreCmts asks for the same page again.
     */
    private var page = 1


    override fun getQuInfo() {
        addDisposable(ApiManager.instance.userService.getQuInfo(id)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<GameQuEntity>() {
                    override fun onData(t: GameQuEntity) {
                        view?.showQuInfo(t)
                        view?.showContentView()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showEmptyView()
                    }
                }))
    }

    override fun followQu(follow: Boolean) {
        // A follow value of true is sent as "2" and false as "1".
        addDisposable(ApiManager.instance.userService.followQu(id, if (follow) "2" else "1")
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : DataObserver<Any>() {
                    // Success is reported without reading any response body.
                    override fun onCodeSuccess() {
                        view?.onFollowSuccess()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showFollowError()
                    }
                }))
    }


    override fun getCmtList(id: String, sort: String) {
        // After a non-empty first page, page becomes 2, so the next loadMoreCmts requests page 2.
        page = 1
        addDisposable(ApiManager.instance.userService.getQuCmtList(id, page, sort)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : PageObserver<GameQuCmtEntity>() {
                    override fun onListLoaded(t: List<GameQuCmtEntity>) {
                        view?.let {
                            // The adapter is replaced even when the list is empty, so comments
                            // from an earlier sort are cleared.
                            it.cmtAdapter.setNewData(t)

                            if (t.isNotEmpty()) {
                                it.showCmts()

                                it.cmtAdapter.loadMoreComplete()

                                page++
                            } else {
                                it.showEmptyCmts()
                            }

                            it.hideLoading()
                        }
                    }

                    // The view is called only for a non-zero total; a total of 0 triggers nothing.
                    override fun onTotal(total: Int) {
                        if (total != 0) {
                            view?.showCmtError(total)
                        }
                    }


                    // A false value ends load-more even when the list callback has just marked it
                    // complete.
                    override fun onHasMore(hasMore: Boolean) {
                        if (!hasMore) {
                            view?.cmtAdapter?.loadMoreEnd()
                        }
                    }

                    // Only the loading indicator is hidden; the adapter contents and page stay as
                    // they were.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.hideLoading()
                    }
                }))
    }

    override fun deleteCmt(position: Int, cmtId: String) {
        addDisposable(ApiManager.instance.userService.deleteQuCmt(cmtId)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {

                    override fun onCodeSuccess() {
                        // The caller's position is handed back unchanged so the view can remove
                        // that row.
                        view?.onCmtDeleted(position)
                    }
                }))
    }


    override fun loadMoreCmts(id: String, sort: String) {
        addDisposable(ApiManager.instance.userService.getQuCmtList(id, page, sort)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : PageObserver<GameQuCmtEntity>() {
                    override fun onListLoaded(t: List<GameQuCmtEntity>) {
                        view?.let {
                            // Non-empty pages are appended. An empty page ends load-more instead,
                            // and page stays the same.
                            if (t.isNotEmpty()) {
                                it.cmtAdapter.addData(t)
                                it.cmtAdapter.loadMoreComplete()

                                page++
                            } else {
                                it.cmtAdapter.loadMoreEnd()
                            }
                        }
                    }

                    override fun onHasMore(hasMore: Boolean) {
                        if (!hasMore) {
                            view?.cmtAdapter?.loadMoreEnd()
                        }
                    }

                    // On failure load-more is ended rather than retried, so the adapter stops
                    // asking for more pages.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.cmtAdapter?.loadMoreEnd()
                    }
                }))
    }

    /**
     * Only the question info loads here; comments wait until the view calls getCmtList.
     */
    override fun start() {
        super.start()

        getQuInfo()
    }
}
