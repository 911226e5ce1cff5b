/*
 * Creates a fresh empty ArrayList of HomeEntityWrap each time it is invoked.
 */
package com.lorvivik.mwzs.ui.home.recommend

import com.lorvivik.mwzs.entity.HomeEntityWrap

internal val HomeEntityListFactory = { arrayListOf<HomeEntityWrap>() }
