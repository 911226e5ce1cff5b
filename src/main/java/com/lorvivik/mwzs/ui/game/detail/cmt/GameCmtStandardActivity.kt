/*
 * Shows the comment posting rules screen: five fixed rule lines, each built with SpanUtils so its
 * key phrase is coloured orange, plus a back button that closes the activity. The views come from
 * Kotlin synthetic properties for fragment_game_cmt_standard, the layout also returned by
 * getLayoutId.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.fragment_game_cmt_standard.*

class GameCmtStandardActivity : BaseActivity() {
    override fun initView() {
        iv_back.setOnClickListener { finish() }
        // Each foregroundColor call colours only the segment appended just before it, so here only
        // "不理性的言论" turns orange while the text around it keeps the default colour.
        tv_long0.text = SpanUtils.with("发表")
                .append("不理性的言论")
                .foregroundColor(getColorRes(R.color.orange))
                .append("。例如因为游戏跳票、需要谷歌框架、需要网络加速器、游戏兼容性问题等原因给予差评")
                .build()
        tv_long1.text = SpanUtils.with("禁止发布")
                .append("黄赌毒、涉恐涉暴")
                .foregroundColor(getColorRes(R.color.orange))
                .append("等违法信息")
                .build()
        tv_long2.text = SpanUtils.with("禁止提问、发布求XX游戏破解教程,求XX游戏")
                .append("破解教程")
                .foregroundColor(getColorRes(R.color.orange))
                .append(",求XX网游破解脚本等。")
                .build()
        tv_long3.text = SpanUtils.with("禁止求XX游戏账号，求XX资源，伸手党等")
                .append("不劳而获")
                .foregroundColor(getColorRes(R.color.orange))
                .append("的行为")
                .build()
        // This rule ends on its coloured phrase, so no uncoloured text follows it.
        tv_long4.text = SpanUtils.with("禁止发布跟当前游戏无关联的提问及回答如")
                .append("广告、交易信息、灌水、攻击谩骂")
                .foregroundColor(getColorRes(R.color.orange))
                .build()
    }

    // Returns false with no override modifier, so it only affects callers that look up this exact
    // method.
    fun isSwipeBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_game_cmt_standard
}
