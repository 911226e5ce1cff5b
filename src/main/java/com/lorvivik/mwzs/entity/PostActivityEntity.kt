/*
 * Holds a post activity; each status check matches one complete_status value (1, 3 or 4), so other
 * values make all three false.
 */
package com.lorvivik.mwzs.entity

data class PostActivityEntity(
    val id: String,
    val title: String,
    val content: String,
    val activity_thumb: String,
    val activity_start:Long,//开始
    val activity_end:Long,//结束
    val complete_status:Int
){
    fun getStatusStarting():Boolean{
        return complete_status == 1
    }
    fun getStatusNotStart():Boolean{
        return complete_status == 3
    }
    fun getStatusEnd():Boolean{
        return complete_status == 4
    }
}
