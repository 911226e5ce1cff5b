/*
 * Holds one topic post as it appears in a post list, along with the flags and counters the UI
 * reads and toggles on it. The same class also stands in for rows that are not posts: the
 * companion factories build blank instances that carry either a native ad or a recommend-more
 * marker. getItemType maps each instance to a row type for the multi-item adapter. Status, notice
 * and display fields arrive as string or int codes, and the boolean properties translate them,
 * while setFollow and setLikeReverse change follow and like state in place. Nested classes
 * describe the topic, the official reply, and the votes with their options.
 */
package com.lorvivik.mwzs.entity

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.common.UserManager
import java.io.Serializable

/**
 * @Description 游戏专题贴
 */
class GameTopicPostItemEntity(
        val id: String,
        val head_portrait: String,
        val nickname: String,
        val content: String,
        val title: String,
        val signature: String,
        val topic_id: String,
        val topic_name: String,
        val topic_img: String,
        val share_title: String,
        val share_con: String,
        val share_url: String,
        var vote: List<Vote>?,
        val imgs_list: List<String>?,
        val member_id: String,
        val head_portrait_frame: String?, // 头像框

        var comment_num: Int,
        var share_num: Int,
        var praise_num: Int,
        var has_praise: Int,
        var upload_type: Int, //上传类型，2视频
        var is_follow: Int,//是否关注
        val time_tip: String,
        val video_url: String,
        val hot_comment: TopicPostCmtEntity?, // 热门评论
        val official_tags: PostTagEntity?, //官方标签
        val push_comment: PushComment?, //官方回复
        var topic_has_collect: String, //贴子所属的专题是否关注
        val status: String, //帖子状态，-1删除，1正常，2审核中 3违规
        var adData: GMNativeAd? = null, // 广告数据

        val dev_model: String, //开发机型
        val dev_sdk: String, // 安卓版本
        val is_display: Int, //1显示开发者信息
        val topic: TopicInfoEntity?,

        // item 显示更多游戏的数据
        var recommendMore: MPEntity.RecommendMoreEntity? = null,
        val is_notice: String?,//2资讯，4攻略
        val is_essence: String?,
        val is_activity: String?,
        val read_num: String?,
        val game_info: Map<String, String>?, //游戏信息
        val active_game_id: Int?
) : BaseEntity(), MultiItemEntity {
    // Order matters: createADEntity also fills recommendMore, so adData must be checked first for
    // ad rows to get TYPE_AD. Rows with only recommendMore get type 3, and every other row is an
    // ordinary post.
    override fun getItemType() = when {
        adData != null -> TYPE_AD
        recommendMore != null -> 3
        else -> TYPE_DATA
    }

    val showModel: Boolean
        get() {
            return is_display == 1
        }

    companion object {
        const val TYPE_DATA = 1
        const val TYPE_AD = 2


        // 创建广告的对象, 构造item多种形态
        fun createADEntity(adData: GMNativeAd): GameTopicPostItemEntity {
            // Arguments are positional in constructor order. The ad goes into adData and a blank
            // RecommendMoreEntity into recommendMore, with every text field empty and every
            // counter zero.
            return GameTopicPostItemEntity("", "", "",
                    "", "", "", "",
                    "", "", "", "", "", null, null, "", "", 0,
                    0, 0, 0, 0, 0, "", "", null, null, null, "",
                    "", adData, "", "", 0, null, MPEntity.RecommendMoreEntity(), "", "", "", "", null, 0)
        }

        fun createRecommendMoreEntity(): GameTopicPostItemEntity {
            // Same blank shape as the ad row but with adData null, so getItemType returns 3 for
            // it.
            return GameTopicPostItemEntity("", "", "",
                    "", "", "", "",
                    "", "", "", "", "", null, null, "", "", 0,
                    0, 0, 0, 0, 0, "", "", null, null, null, "",
                    "", null, "", "", 0, null, MPEntity.RecommendMoreEntity(), "", "", "", "", null, 0)
        }
    }

    val isNewsOrGongluePost:Boolean
        get() {
            // Per the is_notice field comment, this is true for news (2) or guide (4) posts; a
            // null is_notice gives false.
            return is_notice == "2" || is_notice == "4"
        }

    // These four checks compare status with the codes in its field comment: 2 under review, 1
    // normal, 3 violation, -1 deleted. Any other value makes all four false.
    val isPostInProgress: Boolean
        get() {
            return status == "2"
        }
    val isPostNormal: Boolean
        get() {
            return status == "1"
        }
    val isPostBanned: Boolean
        get() {
            return status == "3"
        }
    val isPostDelete: Boolean
        get() {
            return status == "-1"
        }

    /** isFollow() as a property, for the callers that read it so. */
    @get:JvmName("isFollowValue")
    val isFollow: Boolean
        get() = isFollow()

    // The property above renames its getter because a property named isFollow would otherwise
    // compile to a JVM getter with the same signature as this function; the same holds for isMine,
    // isLike, isSingle and isVote.
    fun isFollow(): Boolean {
        return is_follow == 1
    }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine(): Boolean {
        // Compares against the id of the user held by the UserManager singleton, so the result
        // follows whoever is currently logged in there.
        return member_id == UserManager.getInstance().user.id
    }

    val isFollowTopic: Boolean
        get() {
            // topic_has_collect is a string flag, and only "1" counts as followed.
            return topic_has_collect == "1"
        }

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    fun isLike(): Boolean {
        return has_praise == 1
    }

    fun setFollow(isFollow: Boolean) {
        // Writes only 1 or 0 and changes no follower count.
        is_follow = if (isFollow) 1 else 0
    }

    fun setLikeReverse() {
        // The count changes before has_praise flips because both lines read isLike(). For example,
        // has_praise 1 and praise_num 10 give praise_num 9, then has_praise 0. Swapping the two
        // lines would move the count the wrong way.
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        has_praise = if (isLike()) 0 else 1
    }

    val isVideo: Boolean
        get() {
            // Per the upload_type comment, 2 means a video upload.
            return upload_type == 2
        }

    //专题信息
    data class TopicInfoEntity(
            val active_num: Int,
            val follow_num: Int,
            val target_game_id: String,
            val relation_type: String,
            val special: SpecialTopicEntity?
    ) : Serializable {
        val isRelateGame: Boolean
            get() {
                // relation_type is compared as a string. "1" and "2" select these two cases, and
                // any other value makes both false.
                return relation_type == "1"
            }

        val isRelateGameTopic: Boolean
            get() {
                return relation_type == "2"
            }
    }

    data class PushComment(
            val id: String,
            val comment_id: String,
            val reply_id: String,
            val topic_id: String,
            val active_id: String,
            val member_id: String,
            val created_at: String,
            val time_tip: String,
            val content: String,
            val is_top: String,
            val status: String,
            val media_list: List<String>?,
            val dev_model: String,
            val dev_sdk: String,
            val member_nickname: String,
            val member_head_portrait: String,
            val head_portrait_frame: String?,

            val is_display: Int //1显示开发者信息
    ) : Serializable {
        val isShowDev: Boolean
            get() {
                // Same display flag as the post's showModel: only 1 shows the developer model and
                // SDK version.
                return is_display == 1
            }
    }

    // 投票数据
    data class Vote(
            val id: String,
            val title: String,
            val ischeckbox: Int,   //0单选
            var votenumber: Int,
            val checkbox_maxval: Int,
            val optionnumber: Int,
            val type: Int,
            var member_vote_num: Int,
            val create_time: Long,
            val description: String,
            val target_id: String,
            val member_id: String,
            val voteOption: List<VoteOptionEntity>
    ) : Serializable {

        /** isSingle() as a property, for the callers that read it so. */
        @get:JvmName("isSingleValue")
        val isSingle: Boolean
            get() = isSingle()

        //是否单选
        fun isSingle(): Boolean {
            // Per the ischeckbox comment, 0 means single choice, and any other value is treated as
            // multiple choice.
            return ischeckbox == 0
        }

        /** isVote() as a property, for the callers that read it so. */
        @get:JvmName("isVoteValue")
        val isVote: Boolean
            get() = isVote()

        fun isVote(): Boolean {
            // Becomes true at the first option whose is_vote is 1 and stops there. An empty option
            // list returns false.
            var isVote = false
            for (voteOption in voteOption) {
                if (voteOption.isVote()) {
                    isVote = true
                    break
                }
            }
            return isVote
        }
    }

    data class VoteOptionEntity(
            val id: String,
            val vote_id: String,
            val option: String,
            val image: String,
            var votenumber: Int,
            val sort: String,
            val percent: String,
            var is_vote: Int
    ) : Serializable {
        /** isVote() as a property, for the callers that read it so. */
        @get:JvmName("isVoteValue")
        val isVote: Boolean
            get() = isVote()

        fun isVote(): Boolean {
            return is_vote == 1
        }

        fun setVote(isVote: Boolean) {
            // Only flips the option's flag; neither votenumber here nor the parent Vote's counters
            // are updated.
            is_vote = if (isVote) 1 else 0
        }
    }
}
