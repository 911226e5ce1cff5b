/*
 * Declares the view and presenter contracts for binding a phone number; both extend the countdown
 * contracts, so each side also carries the countdown callbacks.
 */
package com.lorvivik.mwzs.ui.user.login.bind

import com.lorvivik.mwzs.ui.base.mvp.contract.CountDownContract

interface MobileBindContract {

    interface MobileBindView : CountDownContract.CountDownView {

        fun onRequestFailed()

        fun onBindComplete()

    }

    interface MobileBindPresenterContract : CountDownContract.CountDownPresenter {

        fun sendBindCode(mobile: String)

        fun bindMobile(mobile: String, code: String)

    }

}
