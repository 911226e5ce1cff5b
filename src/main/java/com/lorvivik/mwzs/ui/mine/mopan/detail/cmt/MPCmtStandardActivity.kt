/*
 * Shows a static page of comment rules. Each rule line highlights one phrase in orange, and the
 * back button finishes the activity. All content is set once in initView, using the views from the
 * layout returned by getLayoutId.
 */
package com.lorvivik.mwzs.ui.mine.mopan.detail.cmt

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.SpanUtils
import kotlinx.android.synthetic.main.fragment_game_cmt_standard.*

class MPCmtStandardActivity : BaseActivity() {

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_cmt_standard
    }

    override fun initView() {

        iv_back.setOnClickListener { finish() }

        // In each chain, setForegroundColor styles the segment appended just before it, so only
        // the middle phrase turns orange.
        tv_long0.text = SpanUtils.with("发表")
                .append("不理性的言论")
                .setForegroundColor(getColorRes(R.color.orange))
                .append("。例如因为游戏跳票、需要谷歌框架、需要网络加速器、游戏兼容性问题等原因给予差评")
                .build()

        tv_long1.text = SpanUtils.with("禁止发布")
                .append("黄赌毒、涉恐涉暴")
                .setForegroundColor(getColorRes(R.color.orange))
                .append("等违法信息")
                .build()

        tv_long2.text = SpanUtils.with("禁止提问、发布求XX游戏破解教程,求XX游戏")
                .append("破解教程")
                .setForegroundColor(getColorRes(R.color.orange))
                .append(",求XX网游破解脚本等。")
                .build()

        tv_long3.text = SpanUtils.with("禁止求XX游戏账号，求XX资源，伸手党等")
                .append("不劳而获")
                .setForegroundColor(getColorRes(R.color.orange))
                .append("的行为")
                .build()

        // This line has no trailing segment, so the highlighted phrase ends the rule.
        tv_long4.text = SpanUtils.with("禁止发布跟当前游戏无关联的提问及回答如")
                .append("广告、交易信息、灌水、攻击谩骂")
                .setForegroundColor(getColorRes(R.color.orange))
                .build()

    }

}
