/*
 * Presenter for AvatarListContract on BasePresenter, adding no members.
 */
package com.lorvivik.mwzs.ui.mine.info

import com.lorvivik.mwzs.ui.base.mvp.BasePresenter

class UserInfoPresenter : BasePresenter<AvatarListContract.View>(), AvatarListContract.Presenter {

}
