/*
 * Holds one game topic record, with most fields kept as strings and 0/1 ints, and derives Boolean
 * views from them; the follow and collect properties read and write the underlying ints.
 */
package com.lorvivik.mwzs.entity

data class GameTopicEntity(
        val id: String,
        var is_follow: Int,
        val name: String,
        val img_url: String,
        val classify_id: String,
        val member_id: String,
        val introduction: String,
        val is_show: String,
        val is_recommend: String,
        val reason_type: String,
        val sort: String,
        val is_del: String,
        val create_time: String,
        val target_id: String,
        val belong_type: String,
        val read_num: String,
        val join_num: String,
        var follow_num: Int,
        var has_collect: Int,
        var active_num: String,
        var isCollect: Boolean = false,
        val notice: NoticeEntity,
        val relation_type: String,
        val special: SpecialTopicEntity?,
        val has_news: String?,
        val has_gonglue: String?,
        val has_activity: String?,
        val tab_list: List<GameTopicTabEntity>?
) : BaseEntity() {
    /**
     * Elvis binds tighter than >, so a missing or non-numeric target_id counts as 0: "12" gives
     * true, while "abc" or "0" gives false.
     */
    val isGameTopic: Boolean
        get() = target_id.toIntOrNull() ?: 0 > 0

    //0未关注 1已关注
    var isFollow: Boolean
        get() = is_follow == 1
        set(value) {
            // Only a stored 1 reads back as followed; any other value reads as not followed.
            is_follow = if (value) 1 else 0
        }

    /**
     * A null or any value other than "1" gives false; the same holds for the two flags below.
     */
    val hasNews: Boolean
        get() = has_news == "1"

    val hasStrategy: Boolean
        get() = has_gonglue == "1"

    val hasActivity: Boolean
        get() = has_activity == "1"

    //0未收藏 1已收藏
    var isMoTanCollect: Boolean
        get() = has_collect == 1
        set(value) {
            // Writes has_collect, which is separate from the isCollect field.
            has_collect = if (value) 1 else 0
        }

    /**
    目标类型：1游戏 2话题
     */
    val isRelateGame: Boolean
        get() = relation_type == "1"

    /**
    目标类型：1游戏 2话题
     */
    val isRelateGameTopic: Boolean
        get() = relation_type == "2"

    data class NoticeEntity(
            val list: List<GameTopicPostItemEntity>?,
            val notice_tags: List<PostTagEntity>
    )
}
