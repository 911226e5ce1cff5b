/*
 * Drives the game topic screen. start loads the topic detail, and the collect methods send
 * requests keyed by the topicId passed to the constructor. Each method configures BasePresenter's
 * launch block with flags, callbacks and an api call, and skips view calls while view is null.
 */
package com.lorvivik.mwzs.ui.game.topic

import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

/**
 * 游戏专题 Presenter
 */
class TopicPresenter(private val topicId: String?) : BasePresenter<TopicContract.TopicView>(), TopicContract.TopicPresenterContract {

    override fun start() {
        loadTopic()
    }

    override fun loadTopic() {
        // The loading indicator is off. On success the content view is shown before the topic is
        // rendered, and errors show the empty view.
        launch<TopicEntity> {
            showLoading = false
            onSuccess { topic ->
                view?.showContentView()
                view?.showTopic(topic)
            }
            onError {
                view?.showEmptyView()
            }
            api {
                // For a null topicId, toString() yields the string "null" instead of throwing.
                ApiClient.instance.apiService.getTopicDetail(topicId.toString())
            }
        }
    }

    /**
     * 检查收藏状态
     */
    override fun checkCollectStatus() {
        launch<Any> {
            // No success callback is set, so the result never reaches the view, and error toasts
            // are suppressed.
            showErrorToast = false
            api {
                ApiClient.instance.apiService.checkTopicCollect(topicId.toString())
            }
        }
    }

    override fun updateCollectState(isCollect: Boolean) {
        launch<Any> {
            showLoading = false
            onSuccessWithoutData {
                if (isCollect) {
                    view?.onCancelCollectFailed()
                } else {
                    view?.onCollectFailed()
                }
            }
            api {
                ApiClient.instance.apiService.updateTopicState(topicId.toString(), if (isCollect) "2" else "1")
            }
        }
    }

    /**
     * 切换收藏状态
     *
     * @param isCollect Boolean
     */
    override fun toggleCollect(isCollect: Boolean) {
        launch<Any> {
            showLoading = false
            onSuccessWithoutData {
                if (isCollect) {
                    view?.apply {
                        showToast("已取消收藏~")
                        onCancelCollectSuccess()
                    }
                } else {
                    view?.apply {
                        showToast("收藏成功，请前往“我的游戏单”查看！")
                        onCollectSuccess()
                    }
                }
            }
            api {
                // isCollect is the state before toggling: true sends "2" and reports a cancel,
                // false sends "1" and reports a collect.
                ApiClient.instance.apiService.collectTopic(topicId.toString(), if (isCollect) "2" else "1")
            }
        }
    }

}
