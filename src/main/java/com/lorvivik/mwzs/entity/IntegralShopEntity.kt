package com.lorvivik.mwzs.entity

/**
 * @description: 商品数据类型
 */
data class IntegralShopEntity(
        val goods_id:String,
        val goods_name:String,
        val create_time:String,
        var status:Int,//商品状态 0.正常 1、2.已兑换 4.已装扮
        val amounts:Int,
        val distribution_rules:String,
        val thumbnail:String,
        val banner_url:String,
        val portrait_url:String,
        val is_grant:Int,//1.平台币 3.主页背景 5.头像装扮
        val reserve_nums:Int?,
        val exchange_nums:Int,
        val description:String,
        val content:String,
        var url_status:Int,//1.URL检测中
        val type:Int/* 4.Q币 */
){
    /** is_grant (the kind of goods) as a function, for the callers that call it so. */
    @JvmName("isGrantValue")
    fun is_grant(): Int = is_grant

    /**
     * Only exactly 1 counts as checking.
     */
    val urlChecking :Boolean get() = url_status == 1
    /**
     * 重置URL检测状态
     */
    fun resetUrlCheck(){
        // Any value other than 1 clears urlChecking; -1 matches none of the listed states.
        url_status = -1
    }

    /**
     * 检查是否为主页背景
     */
    fun isHomeBgType() = is_grant == 3

    /**
     * 检查是否为头像装扮
     */
    fun isAvatarDressUpType() = is_grant == 5

    /**
     * 检查是否为平台币
     */
    val isPlatCoin
        get() = is_grant == 1

    /**
     * 检查是否为Q币
     */
    fun isQBType() = type == 4

    /** isExchanged() as a property, for the callers that read it so. */
    @get:JvmName("isExchangedValue")
    val isExchanged
        get() = isExchanged()

    /**
     * 商品已兑换
     */
    fun isExchanged() = status == 1 || status == 2

    /**
     * 商品已装扮
     */
    fun isDressUp() = status == 4

    /**
     * 商品是否未兑换
     */
    fun isNormal() = status == 0

    /**
     * 兑换商品后标记为已兑换
     */
    fun setExchanged() {
        // Uses 2, which isExchanged treats the same as 1; isNormal becomes false.
        status = 2
    }

    /**
     * 标记为已装扮
     */
    fun setDressUp() {
        // Status 4 replaces the exchanged value, so isExchanged returns false afterwards.
        status = 4
    }
}
