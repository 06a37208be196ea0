/*
 * Holds a RecyclerView row whose whole item view is an ImageView, cast once in the constructor for
 * direct use.
 */
package com.lc.shechipin.adapter.viewholder;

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
