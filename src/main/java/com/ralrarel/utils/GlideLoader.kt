/*
 * Loads any source Glide accepts as a center-cropped bitmap, showing the default head image while
 * loading and on error.
 */
package com.ralrarel.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralrarel.R

fun ImageView.setUserRound(url: Any?) {
    Glide.with(this).asBitmap()
        .placeholder(R.mipmap.ic_default_head)
        .error(R.mipmap.ic_default_head)
        .centerCrop()
        .load(url).into(this)
}
