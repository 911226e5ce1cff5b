/*
 * Carries one unzip request: the archive path and the game, download and package it belongs to.
 */
package com.lorvivik.mwzs.ui.game.service

import com.lorvivik.mwzs.entity.BaseEntity

class UnzipTask(
    val zipFilePath: String,
    val gameName: String,
    val downloadId: Int=0,
    val gameId: String="",
    val packageName: String? = ""
) : BaseEntity()
