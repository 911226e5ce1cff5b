/*
 * Fields a downloadable game exposes, all as strings.
 */
package com.lorvivik.mwzs.entity

interface IDownloadEntity {

    val gameId: String
    val gameName: String
    val gameType: String
    val path: String
    val packageName: String
    val url: String
    val size: String
}
