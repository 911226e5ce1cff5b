package com.lorvivik.mwzs.ui.game.topic

import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

/**
 * 专题详情 接口
 */

interface TopicDetailContract {
    /**
     * 专题详情页面 MVP View
     */
    interface DetailView : Contract.View2 {

        /**
         * 显示专题数据
         */
        fun showTopic(topic: TopicEntity)


        /**
         * 收藏成功
         */
        fun onCollectSuccess()

        /**
         * 取消收藏成功
         */
        fun onCancelCollectSuccess()
    }

    /**
     * 专题详情页面 MVP Presenter
     */
    interface DetailPresenter : Contract.Presenter {
        /**
         * 加载专题数据
         */
        fun loadTopic()

        /**
         * 切换收藏状态
         *
         * @param isCollect Boolean
         */
        fun toggleCollect(isCollect: Boolean)
    }

}
