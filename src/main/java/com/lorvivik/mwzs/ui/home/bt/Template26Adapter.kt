package com.lorvivik.mwzs.ui.home.bt

import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter

/** Template26 adapter for NestedSetup */
class Template26Adapter : GameVerNewAdapter()
