/*
 * Defines the contract between the game topic screen and its presenter. The presenter loads a
 * topic and changes whether it is collected, and the view receives the loaded TopicEntity plus the
 * collect and cancel-collect outcomes.
 */
package com.lorvivik.mwzs.ui.game.topic

import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * 游戏专题 MVP
 */
interface TopicContract {

    interface TopicView : Contract.View2 {
        /**
         * 显示游戏专题
         *
         * @param topic TopicEntity
         */
        fun showTopic(topic: TopicEntity)

        /**
         * 收藏成功
         */
        fun onCollectSuccess()

        fun onCollectFailed()

        /**
         * 取消收藏成功
         */
        fun onCancelCollectSuccess()

        fun onCancelCollectFailed()
    }

    /**
     * TopicPresenter implements this with the topicId fixed at construction, so these methods take
     * no id.
     */
    interface TopicPresenterContract : Contract.Presenter {
        /**
         * 加载专题数据
         */
        fun loadTopic()

        /**
         * 检查收藏状态
         */
        fun checkCollectStatus()

        /**
         * 更新收藏状态
         */
        fun updateCollectState(isCollect: Boolean)

        /**
         * 切换收藏状态
         *
         * @param isCollect Boolean
         */
        fun toggleCollect(isCollect: Boolean)
    }

}
