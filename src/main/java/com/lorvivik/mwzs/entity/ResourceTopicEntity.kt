package com.lorvivik.mwzs.entity

data class ResourceTopicEntity(
    val special_id: String,
    val title: String,
    val thumb: String,
    val banner: String,
    val description: String,
    val game_total: Int,
    val is_collect: Int,
    val liked_num: Int,
    val last_time: Long,
    val game_input_time: Long,
    val is_praise: Int,
    val stype: Int,
    val source_type: Int,
    val url: String,
    val background_color: String,
    val list: MutableList<MPEntity>,
    val recommend_special_list: List<ResourceTopicEntity>
) {
    /**
     * Flags arrive as Int and only exactly 1 counts as true; 0 or any other value reads as false.
     * Likewise, only stype 2 marks an up topic.
     */
    fun getHasLike(): Boolean {
        return is_praise == 1
    }

    val isCollect: Boolean
        get() {
            return is_collect == 1
        }

    /** isUpTopic() as a property, for the callers that read it so. */
    @get:JvmName("isUpTopicValue")
    val isUpTopic: Boolean
        get() = isUpTopic()

    fun isUpTopic(): Boolean {
        return stype == 2
    }

    /** isResourceTopic() as a property, for the callers that read it so. */
    @get:JvmName("isResourceTopicValue")
    val isResourceTopic: Boolean
        get() = isResourceTopic()

    fun isResourceTopic(): Boolean {
        return source_type == 1
    }
}
