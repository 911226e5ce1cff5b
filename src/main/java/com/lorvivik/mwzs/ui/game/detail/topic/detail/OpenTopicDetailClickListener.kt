/*
 * Click listener that opens one of three topic detail screens, chosen by flags on
 * entity.topic.special. Each branch passes target_game_id and the special's background_color. The
 * resource check runs first, so a topic flagged as both a resource topic and an up topic opens the
 * resource screen.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity

class OpenTopicDetailClickListener(private val entity: GameTopicPostItemEntity, private val activity: PostDetailActivity2,
                private val entity1: GameTopicPostItemEntity) :  View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Resource topics take priority, and from is sent as an empty string.
                        if (entity.topic.special.isResourceTopic) {
                            MPResourceTopicDetailActivity.start(
                                activity,
                                entity.topic.target_game_id,
                                bgColor = entity.topic.special.background_color,
                                from = ""
                            )
                        } else {
                            // Up topics pass an empty channel and use target_game_id as
                            // specialName.
                            if (entity.topic.special.isUpTopic) {
                                UpTopicDetailActivity.start(
                                    activity,
                                    entity.topic.target_game_id,
                                    entity.topic.special.background_color,
                                    channel = "",
                                    specialName = entity.topic.target_game_id
                                )
                            } else {
                                // Every other topic opens the plain detail screen, with an empty
                                // source and target_game_id as the title.
                                TopicDetailActivity.start(
                                    activity,
                                    entity.topic.target_game_id,
                                    bgColor = entity.topic.special.background_color,
                                    source = "",
                                    title = entity.topic.target_game_id
                                )
                            }
                        }
                    }
                }
