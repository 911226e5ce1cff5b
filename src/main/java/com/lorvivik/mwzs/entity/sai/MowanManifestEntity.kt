/*
 * Wraps optional flags saying whether data and obb directories must be built for a game.
 */
package com.lorvivik.mwzs.entity.sai

/**
 * Describe:魔玩游戏数据包和obb包
 */
class MowanManifestEntity(
        /**
         * 是否需要构造data目录
         */
        private val needData: Boolean?,
        /**
         * 是否需要构造obb目录
         */
        private val needObb: Boolean?
) {
    /**
     * Null counts as false, so only an explicit true asks for the directory.
     */
    val needDataDir: Boolean
        get() = needData == true
    val needObbDir: Boolean
        get() = needObb == true
}
