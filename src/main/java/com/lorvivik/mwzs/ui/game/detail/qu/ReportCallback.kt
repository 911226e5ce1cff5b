package com.lorvivik.mwzs.ui.game.detail.qu

/**
 * Marks the host of a game's comment list (GameCmtListFragment looks for it in onAttach); the list
 * asks nothing of its host yet.
 */
interface ReportCallback
