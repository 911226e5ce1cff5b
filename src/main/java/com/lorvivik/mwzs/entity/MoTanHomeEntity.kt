/*
 * Holds home data: a paged list of collected topics plus topics grouped into categories.
 */
package com.lorvivik.mwzs.entity

data class MoTanHomeEntity(
    val my_collect: PageEntity<GameTopicEntity>,
    val classify: List<ClassifyEntity>
) {
    data class ClassifyEntity(
        val id: String,
        val total: Int,
        val classify_name: String,
        val list: List<GameTopicEntity>
    )
}
