/*
 * Fills a feed list item from a GroMore native ad and registers its views with the SDK so taps are
 * tracked. Text and the icon are set through the view holder first. The ad is then registered with
 * click views, creative views and a GMViewBinder for the layout. Finally the action button label
 * is picked from interactionType.
 */
package com.lorvivik.mwzs.ad

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.showToast

/**
 * 注册并绑定穿山甲原生信息流广告视图。
 * 包括图标、标题、描述、行为按钮、不喜欢按钮等，适配不同交互类型（下载、拨打、详情等）。
 * @receiver 广告数据
 * @param mContext 上下文（用于注册点击）
 * @param helper ViewHolder 内部的视图绑定器
 */
fun GMNativeAd.bindNativeAd(mContext: Context, helper: BaseViewHolder) {
    val tvClick = helper.getView<RTextView>(R.id.tv_click)

    // 标题、描述为空串时显示默认文案
    helper.setText(R.id.tv_name, title?.ifEmpty { "优质内容推荐" })
        .setText(R.id.tv_desc, description?.ifEmpty { "优质内容推荐" })
        .addOnClickListener(R.id.iv_dislike)
        .loadRoundedImage(R.id.iv_upload_logo, iconUrl)

    // GroMore广告的可点击图层
    val clickViews = mutableListOf<View>().apply {
        add(helper.getView(com.lorvivik.libumeng.R.id.root))
        add(helper.getView(R.id.tv_name))
        add(helper.getView(R.id.tv_desc))
        add(helper.getView(R.id.iv_upload_logo))
    }

    // GroMore广告的可点击按钮
    val creativeViews = mutableListOf<View>().apply {
        add(helper.getView(R.id.tv_click))
    }

    val adView = GMViewBinder.Builder(R.layout.layout_gm_native)
        .titleId(R.id.tv_name)
        .descriptionTextId(R.id.tv_desc)
        .callToActionId(R.id.tv_click)
        .iconImageId(R.id.iv_upload_logo)
        .build()

    helper.getView<ViewGroup>(R.id.ad_view).let {
        // mContext must be an Activity, because any other Context throws ClassCastException here.
        registerView(mContext as Activity, it, clickViews, creativeViews, adView)
    }
    // 设置卡片交互模式
    when (interactionType) {
        // The label falls back to a fixed word only when actionText is empty. Case 5 always uses a
        // fixed label, and any other value hides the button and shows a toast.
        2, 3 -> {
            tvClick.visibility = View.VISIBLE
            tvClick.text = if (TextUtils.isEmpty(actionText)) "详情" else actionText
        }
        4 -> {
            tvClick.visibility = View.VISIBLE
            tvClick.text = if (TextUtils.isEmpty(actionText)) "下载" else actionText
        }
        5 -> {
            tvClick.visibility = View.VISIBLE
            tvClick.text = "拨打"
        }
        else -> {
            tvClick.visibility = View.GONE
            "交互类型异常".showToast()
        }
    }
}
