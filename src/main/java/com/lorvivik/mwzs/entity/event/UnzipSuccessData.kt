/*
 * Event payload carrying a download id and a signOk flag that defaults to true.
 */
package com.lorvivik.mwzs.entity.event

data class UnzipSuccessData(val downloadId:Int,val signOk:Boolean = true)
