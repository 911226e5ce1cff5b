/*
 * Loading dialog that builds on BaseDialog with the dialog_loading style and layout. The width
 * wraps its content. Cancelability comes from the constructor. Each onStart blocks cancelling by
 * an outside touch and dims what lies behind to 0.3.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_loading.*

class LoadingDialog(
  context: Context, val msg: String, val title: String? = null,
  private val cancelAble: Boolean? = true
) :
  BaseDialog(context, R.style.dialog_loading) {
  // A null cancelAble counts as not cancellable; omitting it gives the default true.
  override fun getMCancelAble(): Boolean = cancelAble ?: false


  //自定义dialog的宽高
  override fun getScreenWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

  override fun initView() {
    if (title != null) {
      mw_tv_msg.text = title
      mw_tv_msg.visibility = View.VISIBLE
    }
    mw_tv_msg.text = msg
  }

  override fun getLayoutId() = R.layout.dialog_loading

  override fun onStart() {
    super.onStart()
    setCanceledOnTouchOutside(false)
    // The window can be null, so the attributes are changed only when present and then reassigned
    // to take effect.
    val attributes = window?.attributes
    if (attributes != null) {
      attributes.dimAmount = 0.3f
      window?.attributes = attributes
    }
  }

}
