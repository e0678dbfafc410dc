/*
 * A holder whose item view must itself be an ImageView. Any other view type makes the cast throw.
 */
package com.bririra.find.view.videobanner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
