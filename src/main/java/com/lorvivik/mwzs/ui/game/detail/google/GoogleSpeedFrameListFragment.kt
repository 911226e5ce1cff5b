/*
 * Shows a paged game list from the user service, with a fixed tip header above the rows. Every
 * item on every page, first or later, has isList cleared before the base GameMultiListFragment
 * receives it. Arguments arrive in a Bundle built by newInstance. mTagId picks the header text,
 * and mIsRecommend picks the list type sent with each page request.
 */
package com.lorvivik.mwzs.ui.game.detail.google

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager as ApiClient
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.FragmentArgument
import com.lorvivik.mwzs.ext.RequiredFragmentArgument
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.game.GameMultiListFragment
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

/**
 * 谷歌框架与加速器游戏列表
 */
class GoogleSpeedFrameListFragment : GameMultiListFragment() {

  companion object {

    var  recommendTagId : String = "211"
    var  googleTagId : String = "214"

    /**
     * Returns only the argument Bundle, not a fragment, so the caller must attach it. The key
     * strings must stay equal to the property names below, because those names are the keys.
     */
    fun newInstance(tagId: String, questionId: String, isRecommend: Boolean = false): Bundle {
      return bundleOf("mTagId" to tagId, "mQuestionId" to questionId, "mIsRecommend" to isRecommend)
    }
  }

  // 属性名即参数 Bundle 的 key
  private var mTagId: String by RequiredFragmentArgument()
  /**
   * This argument is nullable, so it may be missing; requestPage treats null the same as false.
   */
  private var mIsRecommend: Boolean? by FragmentArgument()

  private fun isGoogleFrame() : Boolean {
    return mTagId == googleTagId
  }



  /**
   * Items are changed in place before the base class sees them, as in setData, so first and later
   * pages are flagged alike.
   */
  override fun appendData(moreListData: List<GameMultiItemEntity>) {
    moreListData.forEach {
      it.isList = false
    }
    super.appendData(moreListData)
  }

  override fun setData(firstPageData: List<GameMultiItemEntity>) {
    firstPageData.forEach {
      it.isList = false
    }
    super.setData(firstPageData)
  }

  override fun initView() {
    super.initView()

    mAdapter.apply {
      val headerView = LinearLayout(activity2)
      headerView.setGravity(Gravity.CENTER)
      headerView.orientation = LinearLayout.HORIZONTAL

      val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
      )
      params.topMargin = dp2pxWithoutContext(10.0f)
      params.leftMargin = dp2pxWithoutContext(10.0f)
      params.rightMargin = dp2pxWithoutContext(10.0f)
      params.bottomMargin = dp2pxWithoutContext(6.0f)
      headerView.layoutParams = params

      val imgView = ImageView(activity2);
      imgView.setImageResource(R.drawable.ic_google_frame_tip)
      headerView.addView(imgView)

      val textView = TextView(activity2)
      textView.setTextSize(11f);
      val textParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      textParams.marginStart = dp2pxWithoutContext(10.0f)
      textView.layoutParams = textParams
      textView.setTextColor(getColorRes(R.color.color_929292))
      // When mTagId equals googleTagId, the text about network accelerators is used; any other tag
      // gets the Google-framework text.
      textView.text = SpanUtils.with(if (isGoogleFrame())
        "部分游戏需要网络加速才可运行的游戏（游戏详情页会提醒哦），可安装以下加速器进行加速~"
        else
        "部分游戏需要谷歌框架才能运行（游戏详情页会提醒哦），若未安装，请根据自身手机机型选择谷歌安装器进行安装~"
      ).build()
      headerView.addView(textView)

      addHeaderView(headerView)
    }
  }

  override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
    // A true mIsRecommend sends type "74", while false or null sends "89". The page number is
    // passed through unchanged.
    return ApiClient.getInstance().userService
      .getGameListByType(page, if (mIsRecommend == true) "74" else "89")
  }

  /**
   * The getter is fixed to false, so this list never turns on the base class's ad behaviour.
   */
  override val isAdEnabled: Boolean get() {
    return false
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
