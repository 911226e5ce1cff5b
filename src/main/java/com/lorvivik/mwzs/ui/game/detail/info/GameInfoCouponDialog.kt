/*
 * Bottom dialog that lists coupons and has a close button. newInstance stores the list through the
 * argument delegate, and setOnCouponSelected sets the selection callback as a plain field.
 * convertView hands that field to the adapter, so the callback has to be set before the view is
 * built, or the adapter receives null.
 */
package com.lorvivik.mwzs.ui.game.detail.info

import android.view.View
import android.widget.ImageView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.ext.argument
import com.lorvivik.mwzs.ui.witget.dialog.BaseBottomDialog
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration
import com.lorvivik.mwzs.utils.ViewUtils

class GameInfoCouponDialog : BaseBottomDialog() {

    private var couponList: List<CouponEntity> by argument()
    /**
     * The adapter reads this only once, in convertView; setting it later does not reach the
     * adapter.
     */
    private var onCouponSelected: ((gameId: String) -> Unit)? = null


    fun setOnCouponSelected(onCouponSelected: ((gameId: String) -> Unit)? = null) {
        this.onCouponSelected = onCouponSelected
    }

    companion object {

        /**
         * Build the dialog here rather than with the bare constructor, so that couponList is set.
         */
        fun newInstance(couponList: List<CouponEntity>): GameInfoCouponDialog {
            return GameInfoCouponDialog().apply {
                this.couponList = couponList
            }
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_game_info_coupon
    }

    private fun onCloseClicked(dialog: BaseBottomDialog, view: View) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw after the host has saved its
        // state.
        dialog.dismissAllowingStateLoss()
    }

    override fun convertView(view: View, dialog: BaseBottomDialog) {

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onCloseClicked(dialog, it)
        }

        // The adapter is bound to rv_coupon first. The list is then looked up again to turn off
        // change animations and add spacing, and the data is set last.
        GameInfoCouponAdapter(onCouponSelected).apply {
            bindToRecyclerView(view.findViewById<MaxHeightRecyclerView>(R.id.rv_coupon))
        }.run {
            view.findViewById<MaxHeightRecyclerView>(R.id.rv_coupon).run {
                ViewUtils.disableRecyclerChangeAnimations(this)
                addItemDecoration(SpacesItemDecoration(0, 14))
            }
            // Inside this run the receiver is the adapter, so setNewData fills the coupon list.
            setNewData(couponList)
        }
    }
}
