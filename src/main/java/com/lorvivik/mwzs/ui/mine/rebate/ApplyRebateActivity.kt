/*
 * Shows one rebate record handed in through the intent and submits it, with a typed remark, as a
 * signed rebate request. start stores the entity under "rebate_entity", and the lazy property
 * reads it back the first time initView touches it. submitApply copies the entity's fields into a
 * string map, adds an MD5 sign over that map, and sends it through the Retrofit API with Rx
 * transformers. On success it opens the detail screen with the returned string, posts a
 * REBATE_EVENT and closes itself.
 */
package com.lorvivik.mwzs.ui.mine.rebate

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.common.constant.AppInfo
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.RebateEntity
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.api.RxTransformers
import com.lorvivik.mwzs.network.client.RetrofitClient
import com.lorvivik.mwzs.api.observer.ProgressSubscriber
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.DateUtils
import com.lorvivik.mwzs.utils.MD5
import com.lorvivik.mwzs.utils.ParamsUtils
import com.lorvivik.mwzs.utils.postEvent
import com.lorvivik.mwzs.utils.toSpan

import kotlinx.android.synthetic.main.activity_apply_rebate.*

/**
 * 申请返利
 */
class ApplyRebateActivity : BaseActivity() {
    // The non-null cast throws if the activity was started without a RebateEntity under
    // "rebate_entity", so launch it through start.
    private val rebateEntity: RebateEntity by lazy { intent.getSerializableExtra("rebate_entity") as RebateEntity }

    override val contentLayoutEnabled: Boolean get() {
        return true
    }

    override fun initView() {
        div_title.setVisible()
        setTitle("")
        tv_tips.text = "".toSpan().fcColor(ContextCompat.getColor(this, R.color.orange))
                .append("返利前请勿修改角色名称，否则可能导致返利 发放失败").build()

       rebateEntity.apply {
          tv_game_name.text = game_name
          tv_small_username.text = nick_name
          tv_server_name.text = serverName
          tv_role_name.text = roleName
          tv_role_id.text = roleID
          // Only the date part of pay_time is shown, for example "2020-01-31" with no time of day.
          tv_pay_time.text = DateUtils.formatTime(pay_time, "yyyy-MM-dd")
          tv_pay_money.text = money
       }

        // Each tap sends a new request; nothing here blocks a second tap while one is in flight.
        tv_apply.setOnClickListener {
            submitApply()
        }
    }

    private fun submitApply(){
        val mapParams = mutableMapOf<String, String>()
        // A null id is sent as "0".
        mapParams[""] = rebateEntity.id?:"0"
        mapParams["uid"] = UserManager.getInstance().getUserInfo().sdk_user_id
        mapParams["pay_time"] = rebateEntity.pay_time.toString()
        mapParams["appid"] = rebateEntity.appid
        mapParams["serverID"] = rebateEntity.serverID
        mapParams["serverName"] = rebateEntity.serverName
        mapParams[""] = AppInfo.channel2
        mapParams["app_uid"] = rebateEntity.app_uid
        mapParams["roleID"] = rebateEntity.roleID
        mapParams["roleName"] = rebateEntity.roleName
        mapParams["money"] = rebateEntity.money
        mapParams["money_low"] = rebateEntity.money_low
        // The remark is trimmed, so a remark of only spaces goes out empty. This must stay the
        // last field before signing, because the sign covers only the entries already in the map.
        mapParams["memo"] = et_remark.text.toString().trim()

        // 签名：拼接参数后取 MD5
        mapParams["sign"] = MD5(ParamsUtils.spliceSdkParams(mapParams))

        // The request runs through errorTransformer and then ioTransformer. Only onSuccess is
        // overridden, so failures are left to ProgressSubscriber. The subscription is added to
        // mCompositeDisposable.
        mCompositeDisposable.add(RetrofitClient.api.applyRebate(mapParams)
                .compose(RxTransformers.errorTransformer())
                .compose(RxTransformers.ioTransformer())
                .subscribeWith(object : ProgressSubscriber<String>() {
                    override fun onSuccess(data: String) {
                        // The server's reply string is passed to the detail screen unchanged, and
                        // finish then removes this form from the back stack.
                        RebateDetailActivity.start(mActivity, data)
                        showToast("")
                        postEvent(Event<Any>(Event.REBATE_EVENT))
                        finish()
                    }
                }))
    }

    companion object {
        /**
         * Reverse of the lazy read above: the same key must be used on both sides.
         */
        fun start(context: Context, rebateEntity: RebateEntity) {
            val intent = Intent(context, ApplyRebateActivity::class.java)
            intent.putExtra("rebate_entity", rebateEntity)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_apply_rebate
    }

}
