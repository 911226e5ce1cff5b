/*
 * Acts as a transit screen for LinkedME deep links. It reads the link properties from the
 * launching intent, saves any invite code, opens at most one target screen chosen from the link's
 * control parameters, and then closes. Every path ends in finish(), either early when no
 * properties are present or after the branch choice, so this screen does not stay open.
 */
package com.lorvivik.mwzs.ui.deep_link

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.microquation.linkedme.android.util.LinkProperties
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.download.manager.DownloadManagerActivity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.home.inventory.detail.InventoryDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.topic.MPResourceTopicDetailActivity
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.sp.AppSettings as AppPrefs

/**
 * Description:  深度链接中转页面
 */
class MiddleActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MiddleActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.log(TAG, "onCreate: MiddleActivity is called.")
        // With a null intent nothing is parsed and the activity just finishes below.
        if (intent != null) {
            // 没有链接参数时关闭页面并返回
            val linkProperties = intent.getParcelableExtra<LinkProperties>("lmLinkProperties") ?: run {
                finish()
                return
            }
            linkProperties.apply {
                LogUtils.log(TAG, "Channel " + channel)
                LogUtils.log(TAG, "control params $controlParams")
                LogUtils.log(TAG, "link(深度链接) $lmLink")
                LogUtils.log(TAG, "是否为新安装 ${this.isLMNewUser}")
                // Each lookup below gives null for a key the link lacks, and every branch test
                // treats null and empty alike.
                val hashMap = controlParams
                LogUtils.log(TAG, "hashMap $hashMap")
                val type: String? = hashMap["type"]
                val inviteCode: String? = hashMap["invite_code"]
                val linkedmeGameDetail: String? = hashMap["linkedme_game_detail"]
                val linkedmeResourceDetail: String? = hashMap["linkedme_resource_detail"]
                val linkedmeResourceSpecial: String? =
                    hashMap["linkedme_resource_special"]
                val linkedmeGameSpecial: String? = hashMap["linkedme_game_special"]
                val linkedMeBgColor: String? = hashMap["linkedme_special_bg_color"]
                val linkedmeInventoryDetail: String? =
                    hashMap["linkedme_inventory_detail"]

                // Only a non-empty code overwrites the stored one, so a link without a code keeps
                // any code saved earlier.
                if (!inviteCode.isNullOrEmpty()) {
                    AppPrefs.inviteCode = inviteCode
                }
                LogUtils.log(TAG, "邀请码invite_code： $inviteCode")
                // Branches are tested top to bottom and only the first match runs; a link carrying
                // both linkedme_resource_detail and linkedme_game_detail opens only the resource
                // detail screen.
                when {
                    !linkedmeResourceDetail.isNullOrEmpty() ->
                        MPResourceDetailActivity.start(this@MiddleActivity, linkedmeResourceDetail)
                    !linkedmeGameDetail.isNullOrEmpty() ->
                        GameDetailActivity.start(this@MiddleActivity, linkedmeGameDetail)
                    // Both topic branches pass linkedme_special_bg_color as is, which is null when
                    // the link omits it.
                    !linkedmeResourceSpecial.isNullOrEmpty() ->
                        MPResourceTopicDetailActivity.start(
                            this@MiddleActivity,
                            linkedmeResourceSpecial,
                            bgColor = linkedMeBgColor
                        )
                    !linkedmeGameSpecial.isNullOrEmpty() ->
                        TopicDetailActivity.start(
                            this@MiddleActivity,
                            linkedmeGameSpecial,
                            bgColor = linkedMeBgColor
                        )
                    !linkedmeInventoryDetail.isNullOrEmpty() -> {
                        // This local intent shadows the activity's own intent inside this branch.
                        val intent = Intent(this@MiddleActivity, InventoryDetailActivity::class.java)
                        intent.putExtra("key_id", linkedmeInventoryDetail)
                        startActivity(intent)
                    }
                    // Download links are reached only when none of the detail or topic keys above
                    // is set.
                    type == "1" || type == "2" -> {
                        val packageName = hashMap["package_name"]
                        val url = hashMap["durl"]
                        val gameName = hashMap["title"]
                        val gameNewEntityId = hashMap["rid"]
                        val gameLogo = hashMap["thumb"]
                        val gameId = hashMap["game_id"]

                        // && binds tighter than ||, so this launches when either the package name
                        // or the url is non-empty; the other fields may still be null.
                        if (packageName != null && packageName.isNotEmpty() || url != null && url.isNotEmpty()) {
                            DownloadManagerActivity.launch(this@MiddleActivity, packageName, url, type, gameName, gameNewEntityId, gameId, gameLogo)
                        }
                    }
                    // Type 3 only shows a toast and opens nothing.
                    type == "3" -> {//前端测试
                        "前端测试".showToast()
                    }
                }
            }
        }
        // Runs after any branch, or when none matches, so the screen closes right after starting
        // its target.
        finish()
    }

}
