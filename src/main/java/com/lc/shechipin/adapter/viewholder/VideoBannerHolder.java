/*
 * Holds a banner row that contains both an image and a MyJzvdStd view, found by id at construction
 * so binding code can show either one without repeated lookups.
 */
package com.lc.shechipin.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.R;
import com.lc.shechipin.view.MyJzvdStd;

public class VideoBannerHolder extends RecyclerView.ViewHolder {

    public VideoBannerHolder(View itemView) {
        super(itemView);
        bannerImg = itemView.findViewById(R.id.goods_banner_img);
        myJzvdStd = itemView.findViewById(R.id.goods_jzvdStd_video);
    }
    public ImageView bannerImg;
    public MyJzvdStd myJzvdStd;
}
