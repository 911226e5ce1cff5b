package com.lorvivik.mwzs.entity

/**
 *     desc   : 开服信息 实体类
 */
data class KaiFuEntity(
        val server_id: String,      //服务器id	是	1
        val server_name: String,    //服务器名称	是	我是区服名
        val start_time: Long,       //开服时间戳
        val ymd: String,            //格式:2019-01-18
        val hi: String              //格式:20:00
)
