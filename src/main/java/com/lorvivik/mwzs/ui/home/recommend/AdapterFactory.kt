/*
 * Supplies a fresh MainHomeRecommendAdapter each time the lambda is invoked.
 */
package com.lorvivik.mwzs.ui.home.recommend

internal val AdapterFactory = { MainHomeRecommendAdapter() }
