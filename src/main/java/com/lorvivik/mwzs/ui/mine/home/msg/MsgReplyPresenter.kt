/*
 * Loads one comment and then its paged replies, and posts new replies to it. start fetches the
 * comment detail, and only when that succeeds does the first reply page load, so replies never
 * appear without their comment. loadReplies and loadMoreReplies share the page counter. They
 * report paging state straight to the view's adapter.
 */
package com.lorvivik.mwzs.ui.mine.home.msg

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.api.observer.PageObserver
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.ui.mine.home.msg.ReplyContracts.ReplyPresenter
import com.lorvivik.mwzs.ui.mine.home.msg.ReplyContracts.ReplyView

class MsgReplyPresenter(val id: String, val replyMemberId: String, private val sort: String) : BasePresenter<ReplyView>(), ReplyPresenter {

  /**
   * Next page to request. It is reset to 1 by loadReplies and advanced only when a page comes back
   * non-empty. After a full first page it is 2; an empty page leaves it unchanged.
   */
  private var page: Int = 1
  // set until the first reply page has been shown
  private var firstLoad = true

  override fun loadMoreReplies(id: String, replyMemberId: String, sort: String) {
    // Requests the current page and appends it. sort.toInt() throws NumberFormatException before
    // any request if sort is not a whole number.
    addDisposable(
      ApiManager.instance.userService.getTopicPostCmtReplyList(id, replyMemberId, page, sort.toInt())
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.handleResult())
        .subscribeWith(object : PageObserver<TopicPostCmtReplyEntity>() {
          override fun onListLoaded(t: List<TopicPostCmtReplyEntity>) {
            view?.apply {
              if (t.isNotEmpty()) {
                adapter.addData(t)
                adapter.loadMoreComplete()
                page++
              } else
                adapter.loadMoreEnd()
            }
          }

          override fun onHasMore(hasMoreData: Boolean) {
            if (!hasMoreData) {
              view?.adapter?.loadMoreEnd()
            }
          }

          override fun onError(e: Throwable) {
            // The base observer's error handling still runs, then the adapter shows its load-more
            // failure state.
            super.onError(e)
            view?.adapter?.loadMoreFail()
          }
        })
    )
  }

  override fun loadReplies(id: String, replyMemberId: String, sort: String) {
    // Reset first so a refresh after several loadMore calls asks for page 1 again, not a later
    // page.
    page = 1
    addDisposable(
      ApiManager.instance.userService.getTopicPostCmtReplyList(id, replyMemberId, page, sort.toInt())
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.handleResult())
        .subscribeWith(object : PageObserver<TopicPostCmtReplyEntity>() {
          override fun onListLoaded(t: List<TopicPostCmtReplyEntity>) {
            view?.apply {
              // setNewData replaces rather than appends, so a reload drops earlier pages. It runs
              // even for an empty list, clearing old rows before showEmpty.
              adapter.setNewData(t)
              if (t.isNotEmpty()) {
                showContent()
                adapter.loadMoreComplete()
                page++
              } else
                showEmpty()
              hideProgress2()
              // scrollToReplies runs only on the first successful reply load; later reloads skip
              // it.
              if (firstLoad) {
                scrollToReplies()
                firstLoad = false
              }
            }
          }

          // The total reply count is shown separately from how many rows are loaded.
          override fun onTotal(total: Int) {
            view?.showReplyCount(total)
          }

          override fun onHasMore(hasMoreData: Boolean) {
            if (!hasMoreData) {
              view?.adapter?.loadMoreEnd()
            }
          }

          override fun onError(e: Throwable) {
            super.onError(e)
            // A failed first page leaves firstLoad set, so a later successful reload still
            // scrolls.
            view?.apply {
              hideProgress2()
              showLoadError()
            }
          }
        })
    )
  }

  override fun loadTopicPost() {

    launch<TopicPostCmtEntity> {
      rawResponse = false
      successBlock {
        view?.showTopicPost(it)
        view?.showContentView()
        // Replies load only here, using the constructor's id, replyMemberId and sort.
        loadReplies(id, replyMemberId, sort)
      }
      onError {
        // A server code of "200" is shown as empty rather than as an error, and any other code
        // shows its message.
        when (it) {
          is ServerErrorException -> if (it.code == "200") view?.showEmptyView() else view?.showErrorMessage(it.msg)
          else -> view?.showEmptyView()
        }
      }
      execute {
        ApiManager.instance.userService.getTopicPostCmtDetail(id)
      }
    }
  }

  override fun addMsgReply(content: String, msg: TopicPostCmtEntity?, reply: TopicPostCmtReplyEntity?, showDeviceModel: Boolean) {

    launch<Any> {
      successBlock {
        // Only the view is told on success; the reply list is not reloaded.
        view?.showReplyAdded(content, reply, showDeviceModel)
      }

      execute {
        // msg wins over reply for both the target member and the id; with neither present, "0" is
        // sent for each. showDeviceModel is sent as 1 or 0.
        ApiManager.instance.userService.addTopicPostCmtReply(msg?.member_id ?: reply?.member_id
        ?: "0", content, msg?.id ?: reply?.id ?: "0", if (showDeviceModel) 1 else 0)
      }
    }
  }

  override fun start() {
    loadTopicPost()
  }
}
