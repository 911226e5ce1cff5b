/*
 * Holds one fragment of a welfare topic page, with optional nested payloads such as game lists,
 * members, activities and comments. It implements MultiItemEntity so that a multi-type adapter
 * picks each row's layout from the template number. Callers branch on derived properties that
 * compare jump_type or target_type with fixed string codes, and on realRankType, which maps
 * jump_value to another code. All of these are getters recomputed on each read.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/** 福利专题碎片实体对象 */
data class FragEntity(
    val id: String,
    val show_name: String,
    val frag_type: String, // 是否显示右侧红色箭头"1"显示，"2"不展示
    val target_type: String, // 跳转类型
    val template: Int,  // 资源类型 图 视频 音频 文字（文字可隐藏） 1 图 2
    val cover_img: String?,
    val jump_type: String?,
    val jump_value: String?,
    val list: MutableList<HomeFrgListEntity>?,
    val new_appointment_list: List<GameItemEntity>?,
    val talent_member: MutableList<MainHomeEntity.UpEntity>?,
    val algame: Inventory?,
    val activity: H5Activity?,
    val active: Active?,
    val special: FragSpecialTopicEntity?,
    val al_comment_list : MutableList<GameCmtEntity>?,
    val is_ranking_no:String?
) :
    BaseEntity(), MultiItemEntity {

    /** 是否需要展示榜单右上角内容  1展示  2 不展示*/
    val isShowRank get() = is_ranking_no == "1"

    /**
     * Each jump_type check is an exact string match, so an unlisted code matches none of them,
     * while null counts only for isGameList.
     */
    val isPostDetail get() = jump_type == "10"
    val isRankTab get() = jump_type == "11"
    val isRecommend get() = jump_type == "13"
    /**
     * This is used only for the arrow: jump_type "12" makes isShowArrowFragType false, and any
     * other value, including null, keeps it true.
     */
    private val isCanNotJump get() = jump_type == "12"

    /** 推荐游戏对应榜单信息表
    1最新热门",
    2.评分榜",
    3.编辑推荐",
    4.下载榜",
    5.热搜榜",
    6.口碑榜",
    7.预约榜",
    8.新游公测
    9.角色扮演
     */
    val realRankType get() =  when (jump_value) {
        // 最新热门对应 hot(热门) 1
        "2" -> "18"// 评分对应 new(最新) 18
        "3" -> "2"// 下载对应 hot_download(热门下载) 2
        "4" -> "6"// 口碑对应 ask(咨询) 6
        "5" -> "3"// 预约对应 recently_upcoming(最新上架) 3
        "6" -> "8"// 新游公测 对应 best_v(精品版本)
        "7" -> "9"// 角色扮演 对应 collect(收藏排行)
        else -> "1" // 最新热门
    }

    val isYYTemplate get() = this.template == 20

    // 是否展示右侧箭头，不可跳转时不展示
    val isShowArrowFragType get() = !isCanNotJump

    /**
     * The template doubles as the adapter view type; for example, template 20 selects the layout
     * that isYYTemplate also identifies.
     */
    override fun getItemType(): Int {
        return template
    }
    val isTopicType get() =  target_type == "5"

    val isMPResourceType get() = target_type == "4"

    val isNewGameYY get() = jump_type == "6"

    val isFindTab get() = jump_type == "4"

    val isTodayUpdate get() = jump_type == "8"

    val isUp get() = jump_type == "5"

    val isGameList get() = (jump_type == "0" || jump_type == null)


    val isSpecialTopic get() =  jump_type == "7"

    val isGameTag get() =  jump_type == "3"

    val isSpecialTopicDetail get() =  jump_type == "1"

    val isInventoryDetail get() = jump_type == "2"

    val isH5Activity get() = jump_type == "9"

    val isRecommendWall get() = target_type == "9"
}
