/*
 * Describes a game picked for a post and lazily builds its display labels on first access, from
 * tag_main and tag_detail or, only when both are empty, from new_label.
 */
package com.lorvivik.mwzs.entity

data class PostSelectedGameEntity(
    var id: String = "",//游戏id
    var thumb: String = "",//icon
    var selected: Boolean = false,
    var index: Int = -1,
    var has_gift: Int = 0,//是否有礼包
    val title_one: String?,//游戏名
    val title_two: String?,//包含游戏正式名
    var onedesc: String?,//推荐语
    var tag_main: String?,//新游体验服/首发标签
    var tag_detail: List<String>?,//游戏标签
    var new_label: List<ListGameTag>?//游戏标签 new_label
) : BaseEntity() {
    /**
     * Only has_gift equal to 1 counts as having a gift.
     */
    fun getHasGift(): Boolean {
        return has_gift == 1
    }


    //拼接游戏标签（新游，体验服，首发，和游戏分类）
    val gameLabels: List<ListGameTag>? by lazy {
        val list = arrayListOf<ListGameTag>()
        //tag_main tag_detail 都为空时才使用 new_label
        if (tag_main.isNullOrEmpty() && tag_detail.isNullOrEmpty()) {
            // Example: tag_main null, tag_detail empty, new_label with is_highlighted "1" gives
            // one highlighted label; empty new_label gives an empty list, never null.
            if (!new_label.isNullOrEmpty()) {
                val collection = new_label!!.map {
                    ListGameTag(it.name, it.is_highlighted == "1")
                }
                list.addAll(collection)
            }
            return@lazy list
        }
        if (!tag_main.isNullOrEmpty()) //拼接标签
            list.add(ListGameTag(tag_main, true))
        //游戏标签
        if (!tag_detail.isNullOrEmpty()) {
            tag_detail!!.filter { it.isNotEmpty() }.forEach { list.add(ListGameTag(it)) }
        }
        return@lazy list
    }
}
