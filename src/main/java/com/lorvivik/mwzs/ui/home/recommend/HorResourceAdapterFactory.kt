/*
 * Each invocation constructs a separate MPResourceHorAdapter instead of returning a shared one.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.ui.game.adapter.MPResourceHorAdapter

internal val HorResourceAdapterFactory: () -> MPResourceHorAdapter = { MPResourceHorAdapter() }
