/*
 * Holds a user's home-page profile and turns its integer codes into booleans: review states for
 * nickname, avatar and signature (1 reviewing, 2 passed, -1 rejected), follow state, background
 * review state and gender. The follow, fan-count, background-status and bound-nickname fields are
 * mutable, and isFollow and setBgStatusChecking write codes back in place.
 */
package com.lorvivik.mwzs.entity

/**
 * equals, hashCode and copy cover only constructor fields; the flags below are recomputed on each
 * read, so they track changes to the var codes.
 */
data class UserHomeInfo(
    val follow_nums: Int,//关注数
    val gender: Int,//性别1=男生2=女生3=保密
    var fans_nums: Int,//粉丝数
    val visitor_nums: Int,//访客数
    var follow_status: Int,//当前用户是否关注
    val current_integral: Int,//用户当前积分
    val join_days: Int,//加入停留时常
    val head_portrait_frame: String?,//用户头像框
    val member_id: String,//用户ID
    val username: String,
    val nickname: String, //用户昵称
    val head_portrait: String,//用户头像地址
    val background_url: String,//用户主页背景图片地址
    var background_url_status: Int,//用户主页背景图片状态：1=审核中
    val new_head_portrait_status: Int,//头像审核状态：1审核中2通过-1未通过
    val new_head_portrait: String,//New新头像
    val new_nickname: String, // 修改后的新昵称
    val new_nickname_status: Int, //昵称审核状态：1审核中2通过-1未通过
    val signature_nickname_status: Int, //个人简介审核状态：1审核中2通过-1未通过
    val signature: String,//个人简介
    var wechat_nickname: String?,//用户绑定的微信昵称
    var qq_nickname: String?,//用户绑定的QQ昵称
    val sdk_realname_status: String = "",//用户实名认证状态
    val is_edit: String = "",//是否可编辑
) : BaseEntity() {

    val nicknameCheckSuccess: Boolean
        get() {
            // A code outside 1, 2 and -1, such as 0, leaves all three nickname flags false; the
            // avatar and signature flags behave the same.
            return new_nickname_status == 2
        }
    val nicknameChecking: Boolean
        get() {
            return new_nickname_status == 1
        }
    val nicknameCheckFailed: Boolean
        get() {
            return new_nickname_status == -1
        }

    val avatarCheckSuccess: Boolean
        get() {
            return new_head_portrait_status == 2
        }
    val avatarChecking: Boolean
        get() {
            return new_head_portrait_status == 1
        }
    val avatarCheckFailed: Boolean
        get() {
            return new_head_portrait_status == -1
        }
    val signatureCheckSuccess: Boolean
        get() {
            return signature_nickname_status == 2
        }
    val signatureChecking: Boolean
        get() {
            return signature_nickname_status == 1
        }
    val signatureCheckFailed: Boolean
        get() {
            return signature_nickname_status == -1
        }

    var isFollow: Boolean
        get() = follow_status == 1
        set(value) {
            // Reading is true only for 1, so a code like 2 reads as not followed; setting never
            // touches fans_nums.
            follow_status = if (value) 1 else 0
        }
    // 个人主页背景图片状态：== 1审核中
    val bgStatusChecking:Boolean
        get() = background_url_status == 1

    /** isMan as a function, for the callers that call it so. */
    @JvmName("isManFun")
    fun isMan(): Boolean = isMan

    /**
     * The function above gets the JVM name isManFun because this getter already compiles to
     * isMan().
     */
    val isMan: Boolean
        get() = gender == 1

    /** isWoMan as a function, for the callers that call it so. */
    @JvmName("isWoManFun")
    fun isWoMan(): Boolean = isWoMan

    val isWoMan: Boolean
        get() = gender == 2

    /**
     * A gender code outside 1–3 makes all three gender flags false.
     */
    val isSecret: Boolean
        get() = gender == 3
    fun setBgStatusChecking(){
        // Only ever sets the reviewing code; nothing in this class clears it.
        background_url_status=1
    }
}
