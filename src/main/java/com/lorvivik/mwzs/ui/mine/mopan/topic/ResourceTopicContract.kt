/*
 * Pairs view and presenter for a resource topic screen: the presenter loads the topic and changes
 * or checks its collected state, which the view then displays.
 */
package com.lorvivik.mwzs.ui.mine.mopan.topic

import com.lorvivik.mwzs.entity.ResourceTopicEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface ResourceTopicContract {

    interface View2 : Contract.View2 {

        fun showTopic(topic: ResourceTopicEntity)

        fun onUncollected()

        fun showUncollectedState()

        fun showCollectedState()

        fun onCollected()
    }

    interface Presenter : Contract.Presenter {

        fun toggleCollect(isCollected: Boolean)

        fun checkCollected()

        fun collect(collected: Boolean)

        fun loadTopic()
    }
}
