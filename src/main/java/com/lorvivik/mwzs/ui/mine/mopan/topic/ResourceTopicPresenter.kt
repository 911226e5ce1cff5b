/*
 * Drives a resource topic screen for the topicId given at construction: each action builds a
 * request2 block that calls the user service through ApiManager and reports the outcome to the
 * view. All view calls go through view?, so results that arrive while no view is attached are
 * dropped.
 */
package com.lorvivik.mwzs.ui.mine.mopan.topic

import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.ResourceTopicEntity
import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class ResourceTopicPresenter(private val topicId: String?) :
        BasePresenter<ResourceTopicContract.View2>(), ResourceTopicContract.Presenter {

    /**
     * 收藏/取消收藏
     */
    override fun toggleCollect(isCollected: Boolean) {
        request2<Any> {
            rawResponse = false
            // isCollected is the state before the call: true sends "2" and then reports
            // onUncollected, while false sends "1" and reports onCollected.
            codeSuccessBlock = {
                if (isCollected) {
                    view?.showToast("已取消收藏~")
                    view?.onUncollected()
                } else {
                    view?.showToast("收藏成功，请前往“我的游戏单”查看！")
                    view?.onCollected()
                }
            }
            // A null topicId is sent as the text "null".
            execute {
                ApiManager
                        .getInstance().userService
                        .toggleTopicCollect(topicId.toString(), if (isCollected) "2" else "1")
            }
        }
    }

    /**
     * 查询收藏
     */
    override fun checkCollected() {
        request2<Any> {
            handleError = false
            execute {
                ApiManager
                        .getInstance().userService
                        .isTopicCollected(topicId.toString())
            }
        }
    }

    /**
     * 收藏
     */
    override fun collect(collected: Boolean) {
        request2<Any> {
            rawResponse = false

            // Here collected is the wanted state, sent as "1" for true and "2" for false, the same
            // codes that toggleCollect uses.
            codeSuccessBlock = {
                if (collected) {
                    view?.showCollectedState()
                } else {
                    view?.showUncollectedState()
                }
            }

            execute {
                ApiManager
                        .getInstance().userService
                        .collectTopic(topicId.toString(), if (collected) "1" else "2")
            }
        }
    }

    /**
     * 加载专题
     */
    override fun loadTopic() {
        request2<ResourceTopicEntity> {
            rawResponse = false

            // On success the content view is shown and then filled with the topic; on error the
            // empty view is shown instead.
            successBlock = {
                view?.showContentView()
                view?.showTopic(it)
            }

            errorBlock = {
                view?.showEmptyView()
            }

            execute { ApiManager.getInstance().userService.getResourceTopicDetail(topicId.toString()) }
        }
    }

    override fun start() {
        loadTopic()
    }

}
