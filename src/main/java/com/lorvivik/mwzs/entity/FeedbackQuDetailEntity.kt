/*
 * Pairs one feedback question's detail with a list of further questions.
 */
package com.lorvivik.mwzs.entity

data class FeedbackQuDetailEntity(val detail: FeedbackQuItemEntity,
                                  val question: List<FeedbackQuItemEntity>)
