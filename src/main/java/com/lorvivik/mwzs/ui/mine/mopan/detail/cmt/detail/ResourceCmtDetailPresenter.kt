/*
 * Backs a comment-detail screen. It loads one comment by resourceId, shows it, and then fetches
 * the first page of replies. Later pages come from getCmtMoreList, which shares the page counter
 * that getCmtList3 resets, so the first-page load must run before load-more requests the right
 * page. Sending replies and liking or unliking comments and replies call the same search service
 * and report back to the view. The RxJava chains here are handed to addDisposable.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class ResourceCmtDetailPresenter(
    /**资源Id**/
    val resourceId: String,
    private val sort: String
) :

    BasePresenter<CmtDetailContract.CmtDetailView>(), CmtDetailContract.CmtDetailPresenter {

    /**
     * Holds the next reply page to request. It is reset to 1 in getCmtList3 and advanced only
     * after a non-empty page, so after a filled first page it is 2.
     */
    private var page = 1

    /**
     * Starts true and is set false on the first list delivered by getCmtList3. While it is true,
     * that delivery also calls showNoMoreData. No code here sets it back to true.
     */
    private var hasMore = true

    override fun start() {
        loadFirstPage()
    }

    /**
     * 加载第一页数据
     */
    override fun loadFirstPage() {
        request<ResourceCmtEntity> {

            setShowLoading(false)

            // Shows the comment and gives its member_id to the adapter as floorOwnerId before
            // replies are requested, so replies load only after the comment succeeds.
            setSuccessBlock { data ->
                view?.showCmtDetail(data)
                view?.showContentView()
                view?.adapter?.floorOwnerId = data.member_id
                getCmtList3(resourceId, sort)
            }

            setErrorBlock {
                // A ServerErrorException whose code is not "200" shows the server message. Any
                // other failure shows the empty view.
                if (it is ServerErrorException && it.code != "200") {
                    view?.showErrorMsg(it.msg)
                } else {
                    view?.showEmptyView()
                }
            }

            execute {
                ApiManager.getInstance()
                    .searchService
                    .getCommentDetail(resourceId)
            }
        }
    }

    /**
     * 发送回复
     */
    override fun sendReply(
        content: String,
        reply: ResourceCmtReplyEntity?,
        isPostAfterTip: Boolean
    ) {
        request<SensitiveEntity> {
            setSuccessBlock {
                // Passes the content, the reply target and the flag back together with
                // hasSensitiveWord.
                view?.showSensitiveResult(content, reply, isPostAfterTip, it.hasSensitiveWord)
            }
            execute {
                // With no reply target, reply id "0" is sent. isPostAfterTip is sent as "1" or
                // "0".
                ApiManager.getInstance().searchService.createGameCmtReply(
                    resourceId,
                    content,
                    reply?.reply_id ?: "0",
                    if (isPostAfterTip) "1" else "0"
                )
            }
        }
    }

    /**
     * 赞一下评论
     */
    override fun likeCmt3(cmtId: String, doUndo: Boolean) {
        // doUndo true sends "2" and false sends "1". The third argument is "2" here and "3" in
        // likeCmtReply.
        val observable = ApiManager.getInstance()
            .searchService
            .praise(cmtId, if (doUndo) "2" else "1", "2")
            .compose(RxTransformers.errorTransformer<DataResp<Any>>())
            .compose(RxTransformers.ioTransformer<DataResp<Any>>())
            .subscribeWith(object : DataObserver<Any>() {

                override fun onCodeSuccess() {
                    view?.onLikeCmtSuccess()
                }
            })
        addDisposable(observable)
    }

    /**
     * 赞一下评论中的回复
     */
    override fun likeCmtReply(position: Int, replyId: String, doUndo: Boolean) {
        // The position is handed back unchanged so the view can update that row.
        val observable = ApiManager.getInstance()
            .searchService
            .praise(replyId, if (doUndo) "2" else "1", "3")
            .compose(RxTransformers.errorTransformer<DataResp<Any>>())
            .compose(RxTransformers.ioTransformer<DataResp<Any>>())
            .subscribeWith(object : DataObserver<Any>() {
                override fun onCodeSuccess() {
                    view?.onLikeReplySuccess(position)
                }
            })
        addDisposable(observable)
    }

    override fun getCmtList3(id: String, sort: String) {
        // Resets paging so a refresh always starts at page 1.
        page = 1
        val observable = ApiManager.getInstance()
            .searchService
            .getResourceCmtReplyList(id, page, sort)
            .compose(RxTransformers.ioTransformer<DataResp<PageEntity<ResourceCmtReplyEntity>>>())
            .compose(RxTransformers.errorTransformer<DataResp<PageEntity<ResourceCmtReplyEntity>>>())
            .subscribeWith(object : PageObserver<ResourceCmtReplyEntity>() {

                override fun onListLoaded(t: List<ResourceCmtReplyEntity>) {
                    view?.apply {
                        // setNewData replaces the list even when the page is empty.
                        adapter.setNewData(t)
                        if (t.isNotEmpty()) {
                            onLoadSuccess()
                            adapter.loadMoreComplete()
                            page++
                        } else {
                            onLoadEmpty()
                        }
                        hideRefresh()

                        // Because hasMore is cleared here, showNoMoreData is called only on the
                        // first list delivered.
                        if (hasMore) {
                            view?.showNoMoreData()
                            hasMore = false
                        }
                    }
                }

                override fun onTotal(t: Int) {
                    view?.showTotal(t)
                }

                // A server report of no further pages ends load-more on the adapter.
                override fun onHasMore(hasMore: Boolean) {
                    if (!hasMore) {
                        view?.adapter?.loadMoreEnd()
                    }
                }

                // Runs the base handling first, then hides the refresh indicator and shows the
                // load error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideRefresh()
                    view?.showLoadError()
                }
            })

        addDisposable(observable)
    }

    /**
     * 加载更多
     */
    override fun getCmtMoreList(id: String, sort: String) {
        // Uses the current page without resetting it. For example, after pages 1 and 2 have
        // loaded, page is 3.
        val observable = ApiManager.getInstance()
            .searchService
            .getResourceCmtReplyList(id, page, sort)
            .compose(RxTransformers.ioTransformer<DataResp<PageEntity<ResourceCmtReplyEntity>>>())
            .compose(RxTransformers.errorTransformer<DataResp<PageEntity<ResourceCmtReplyEntity>>>())
            .subscribeWith(object : PageObserver<ResourceCmtReplyEntity>() {
                override fun onListLoaded(t: List<ResourceCmtReplyEntity>) {
                    view?.apply {
                        if (t.isNotEmpty()) {
                            // addData appends. An empty page ends load-more instead of advancing
                            // page.
                            adapter.addData(t)
                            adapter.loadMoreComplete()
                            page++
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                }

                override fun onHasMore(hasMore: Boolean) {
                    if (!hasMore) {
                        view?.adapter?.loadMoreEnd()
                    }
                }

                // A failed load-more ends paging instead of showing an error view.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.adapter?.loadMoreEnd()
                }
            })

        addDisposable(observable)

    }
}
