/*
 * Holds a banner item's image view, looked up once by id when the holder is created.
 */
package com.lorvivik.mwzs.ui.home.banner

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cmcm.cmgame.R

class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.image)

}
