/*
 * Holds one rebate application record as a serializable value and derives its display state from
 * the integer status. The flags and the three text properties are recomputed from status on every
 * read, so the code mapping must be kept in step across every when block.
 */
package com.lorvivik.mwzs.entity

import java.io.Serializable

/** 代表返利申请记录信息的Entity。 */
data class RebateRecordEntity(
        /** 返利Id */
        val id: String,
        /** 金额 */
        val money: String,
        /** 服务器名称 */
        val serverName: String,
        /** 角色名称 */
        val roleName: String,
        /** 游戏名称 */
        val game_name: String,
        /** 游戏标签 */
        val tag: String,
        /** 支付时间 */
        val pay_time: Long,
        /** 游戏图标 */
        val logo: String,
        /** 角色ID */
        val roleID: String,
        /** 昵称 */
        val nick_name: String,
        /** 备忘 */
        val memo: String?,
        /** 备注 */
        val remark: String,
        /** 状态 1：已发放；2：申请中；3：发放中；4：申请失败; 5：撤销申请 */
        val status: Int,
        /** 创建时间 */
        val create_time: Long,
        /** 时间 */
        val time: Long
) : Serializable {

    /**
     * 是否为申请中
     */
    val isApplying: Boolean get() = status == 2

    /**
     * 是否为申请失败
     */
    val applyFailed: Boolean get() = status == 4

    /**
     * 是否为申请撤销
     */
    val applyCancel: Boolean get() = status == 5

    /**
     * 获取返利记录的状态文字
     * @return 返利记录的状态文字， 1：已发放；3：发放中；4：申请失败; 5：撤销申请；其他：申请中
     */
    val statusText: String
        get() = when (status) {
            // Status 2 has no branch; it and any unknown code, such as 0 or 6, reach else and read
            // as applying.
            1 -> "已发放"
            3 -> "发放中"
            4 -> "申请失败"
            5 -> "撤销申请"
            else -> "申请中"
        }

    /**
     * 获取返利记录的状态文字（提示版）
     * @return 返利记录的状态提示文字， 1：已发放；4：申请失败; 5：已撤销；其他：审核中
     */
    val statusTipsText: String
        get() = when (status) {
            // Status 3 has no branch here, so a record being paid out shows the under-review tip,
            // unlike in statusText.
            1 -> "返利已发放，如未到账请联系客服"
            4 -> "申请失败原因，请见申请记录"
            5 -> "返利申请已撤销"
            else -> "返利申请审核中，期间请勿改名"
        }

    /**
     * 获取返利记录的状态详情文字
     * @return 返利记录的状态详情文字， 1：已发放；3：等待发放中；4：申请失败; 5：撤销申请；其他：申请中
     */
    val statusDetailText: String
        get() = when (status) {
            // Uses the same codes as statusText, with longer wording for each.
            1 -> "返利已发放"
            3 -> "等待发放中"
            4 -> "返利申请失败"
            5 -> "撤销申请"
            else -> "返利申请中"
        }
}
