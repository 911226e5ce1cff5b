/*
 * Tells the user that a new phone number is already bound to another account. It shows the current
 * user's avatar and nickname beside those of the conflicting account. Callers build its arguments
 * with newInstance, and the two delegated properties read them back. From this screen the user can
 * close it, open a help dialog with steps to resolve the conflict, or go to the phone-change
 * screen.
 */
package com.lorvivik.mwzs.ui.mine.setting.mobile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.MobileConflictEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.base.BaseFragment
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.utils.DialogUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

class MobileConflictFragment : BaseFragment() {

    private val newPhone: String by argument()

    private val conflictEntity: Serializable by argument()

    companion object {
        // Returns only the argument Bundle, not a fragment; its keys match the property names
        // newPhone and conflictEntity.
        fun newInstance(newPhone: String, mobileConflictEntity: MobileConflictEntity): Bundle {
            return bundleOf("newPhone" to newPhone, "conflictEntity" to mobileConflictEntity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mobile_conflict
    }

    @SuppressLint("")
    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_help).setOnClickListener(this::onHelpClick)
        requireView().findViewById<RTextView>(R.id.tv_cancel_bind).setOnClickListener(this::onCancelBindClick)
        requireView().findViewById<RTextView>(R.id.tv_choose_another).setOnClickListener(this::onChooseAnotherClick)


        val info = UserManager.instance.user

        // Masks the middle digits of the phone number
        requireView().findViewById<TextView>(R.id.tv_tip).text =
            "${newPhone.substring(0, 3)}****${newPhone.subSequence(7, newPhone.length)}已经绑定在另一个冲突号上，冲突号可能是你之前登录的"

        requireView().findViewById<CircleImageView>(R.id.iv_current).loadImage(info.head_portrait)
        requireView().findViewById<TextView>(R.id.tv_current_name).text = info.nickname

        // This is a safe cast, so if the argument is not a MobileConflictEntity, the conflict
        // avatar and name get null.
        val conflictEntity = conflictEntity as? MobileConflictEntity

        requireView().findViewById<CircleImageView>(R.id.iv_conflict).loadImage(conflictEntity?.head_portrait)
        requireView().findViewById<TextView>(R.id.tv_conflict_name).text = conflictEntity?.nickname

    }

    private fun onCancelBindClick(view: View) {
        finishActivity()
    }

    private fun onHelpClick(view: View) {
        val tip =
            "1、请先退出当前号【我的--设置--退出登录】\n2、再重新登录冲突号，在【我的--设置--账户与安全--手机号】更换手机号\n3、冲突号成功更换新手机号后，再退出冲突号，并重新登录当前号进行绑定"

        // The cancel button is turned off, and Gravity.START aligns the multi-line numbered steps
        // to the start.
        DialogUtils.showTipDialog(
            mActivity,
            false,
            tip,
            "",
            showCancelButton = false,
            contentGravity = Gravity.START
        )

    }

    private fun onChooseAnotherClick(view: View) {
        FrgContainerTitleActivity.startWithTitle(
            mActivity,
            UpdateMobileFragment::class.java.name,
            ""
        )
        // Finishing after the launch means this conflict page is not left behind the phone-change
        // screen.
        finishActivity()
    }

}
