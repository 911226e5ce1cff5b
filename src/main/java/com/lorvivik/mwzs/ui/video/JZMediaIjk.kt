package com.lorvivik.mwzs.ui.video

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * The media engine the app's players are set up with (passed as `JZMediaIjk::class.java` to
 * Jzvd.setUp, which builds it through this one-argument constructor). It plays through the
 * platform MediaPlayer of the player library.
 */
class JZMediaIjk(jzvd: Jzvd) : JZMediaSystem(jzvd)
