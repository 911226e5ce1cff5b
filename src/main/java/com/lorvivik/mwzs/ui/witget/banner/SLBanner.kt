package com.lorvivik.mwzs.ui.witget.banner

import android.content.Context
import android.util.AttributeSet
import com.lorvivik.mwzs.entity.MainHomeEntity

/**
 * 轮播View
 */
class SLBanner(context: Context, attrs: AttributeSet?) : ConvenientBanner<MainHomeEntity.BannerEntity>(context, attrs)
