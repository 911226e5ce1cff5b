/*
 * Drives the game detail screen: each method issues one gameApi request for the gameId given at
 * construction, runs it through RxTransformers, registers it with addDisposable and reports the
 * outcome to the attached view. start only loads the game info; the other requests are triggered
 * by callers. Every view call goes through view?., so results arriving with no view attached are
 * dropped.
 */
package com.lorvivik.mwzs.ui.game.detail

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.api.error.ServerErrorException
import com.lorvivik.mwzs.http.observer.CommonObserver
import com.lorvivik.mwzs.api.observer.DataObserver
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import io.reactivex.Observable

class GameDetailPresenter(private val gameId: String) : BasePresenter<GameDetailContract.View2>(),
        GameDetailContract.Presenter {
    override fun start() {
        getGameInfo()
    }

    override fun getGameInfo() {
        // The game id passes through CryptoUtils.encode for this request only; the other requests
        // send it as is.
        addDisposable(ApiManager.getInstance().gameApi
                .getGameInfo(CryptoUtils.encode(gameId))
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : DataObserver<GameInfo>() {
                    override fun onData(t: GameInfo) {
                        view?.showContentView()
                        view?.showGameInfo(t)
                    }

                    // super.onError runs first; beyond that only ServerErrorException is handled:
                    // code "501" shows the server message, any other code with a valid token shows
                    // the empty view, and an invalid token goes to onTokenInvalid. Other
                    // throwables get no view call here.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is ServerErrorException) {
                            if (e.code == "501") {
                                view?.showErrorMsg(e.msg)
                            } else if (!e.isTokenInvalid) {
                                view?.showEmptyView()
                            } else {
                                view?.onTokenInvalid()
                            }
                        }
                    }
                }))
    }

    override fun requestData() {
        // On success only refreshView is called; the GameInfo result is not handed to the view.
        launch<GameInfo> {
            onCodeSuccess {
                view?.refreshView()
            }
            observable {
                ApiManager.getInstance().gameApi.getGameDetail(gameId)
            }
        }
    }

    override fun yyGame(isReserve: Boolean, mobile: String) {
        // isReserve true sends "1" and false sends "0", along with the mobile number.
        addDisposable(ApiManager.getInstance().gameApi.yyGame(gameId, if (isReserve) "1" else "0", mobile)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    // No failure override, here or in collect and cancelCollect, so failures get
                    // only ProgressSubscriber's own handling.
                    override fun onCodeSuccess() {
                        view?.onYyGameSuccess()
                    }
                }))
    }

    override fun collect() {
        addDisposable(ApiManager.getInstance().gameApi.collect(gameId)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        view?.onCollected()
                    }
                }))
    }

    override fun cancelCollect() {
        addDisposable(ApiManager.getInstance().gameApi.cancelCollect(gameId)
                .compose(RxTransformers.ioTransformer())
                .compose(RxTransformers.errorTransformer())
                .subscribeWith(object : ProgressSubscriber<Any>() {
                    override fun onCodeSuccess() {
                        view?.onCancelCollected()
                    }
                }))
    }

    override fun reportApkError(apkUrl: String, errorInfo: String) {
        // The download host is resolved from apkUrl inside Observable.create, so the lookup runs
        // on subscription and feeds the request as url; the result goes to a plain CommonObserver
        // and nothing reaches the view.
        addDisposable(Observable.create<String> {
            it.onNext(CommonUtils.resolveDownloadHost(apkUrl))
        }
                .flatMap {
                    ApiManager.getInstance().gameApi.reportApkError(gameId, errorInfo, url = it)
                }
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(CommonObserver<Any>()))
    }
}
