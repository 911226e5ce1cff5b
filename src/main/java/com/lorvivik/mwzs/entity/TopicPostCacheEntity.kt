/*
 * Carries one topic post's cacheable content: required topic id and rich text, plus nullable video
 * paths, topic name, title and votes.
 */
package com.lorvivik.mwzs.entity

/**
 * As a data class, its generated equals, hashCode and copy use only these constructor properties,
 * never inherited BaseEntity state.
 */
data class TopicPostCacheEntity(
        val topicId: String,
        val richText: String,
        val videoUCloudPath: String?,
        val videoPath: String?,
        val selectTopicName: String?,
        val title: String?,
        val postVoteList: MutableList<PostVoteEntity>?
) :BaseEntity()
