package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity

class SignInPushHandler : PushHandler {
    /**
     * Content is ignored; this always opens the sign-in page.
     */
    override fun handle(context: Context, content: String?) {
        SignInActivity.start(context)
    }
}
