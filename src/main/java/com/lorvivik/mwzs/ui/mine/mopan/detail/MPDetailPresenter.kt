/*
 * Fetches one detail record by id from the search service through the base presenter's launch
 * builder and hands the result to the view: on success it shows the detail, then switches to the
 * content view.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class MPDetailPresenter:BasePresenter<FeedbackContract.View2>(),FeedbackContract.Presenter {

    override fun loadDetail(id: String?) {
        launch<MPEntity> {
            setRawResponse (false)
            setSuccessBlock {
                view?.showDetail(it)
                view?.showContentView()
            }
            setErrorBlock{
                // Only a server error carrying code "501" shows its message; any other failure
                // falls back to the empty view.
                if (it is ServerErrorException && it.code == "501") {
                    view?.showError(it.msg)
                } else  {
                    view?.showEmptyView()
                }
            }
            execute {
                ApiManager.instance.getSearchService().getDetailInfo(rid = id.toString())
            }
        }
    }
}
