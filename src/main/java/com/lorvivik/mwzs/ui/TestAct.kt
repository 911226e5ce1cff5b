/*
 * Shows one remote image in imageView and, through a GlidePalette listener on the same load,
 * crossfades fl_content's background to a colour taken from that image's palette.
 */
package com.lorvivik.mwzs.ui

import com.bumptech.glide.Glide
import com.github.florent37.glidepalette.GlidePalette
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ui.base.BaseActivity
import kotlinx.android.synthetic.main.test.*

class TestAct : BaseActivity() {

    override fun initView() {
        // The palette listener is given the same URL as the load it is attached to.
        Glide.with(this)
                .load("http://img4.imgtn.bdimg.com/it/u=832610971,3373720911&fm=11&gp=0.jpg")
                .listener(GlidePalette.with("http://img4.imgtn.bdimg.com/it/u=832610971,3373720911&fm=11&gp=0.jpg")
                        .use(0)
                        .intoBackground(fl_content, 0)
                        .crossfade(true))
                .into(imageView)
    }

    override fun getLayoutId(): Int {
        return R.layout.test
    }

}
