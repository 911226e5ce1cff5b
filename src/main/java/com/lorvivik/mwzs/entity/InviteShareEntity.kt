/*
 * Pairs an invite code with the nested Share title, content and url.
 */
package com.lorvivik.mwzs.entity

data class InviteShareEntity( val invite_code: String, val share:Share){

    data class Share(val title:String, val content:String,val url:String)

}
