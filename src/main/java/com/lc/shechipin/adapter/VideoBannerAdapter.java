/*
 * Drives a goods-detail carousel in which each page is either a video player or a still image.
 * onBindView checks video_url for each item. With a URL, it hides bannerImg, shows the MyJzvdStd
 * player, sets the player up with the URL and loads video_snapshot as its poster. Without a URL,
 * it shows bannerImg filled from img_url. Both branches set the visibility of both views, so a
 * holder recycled from the other kind of page is fully switched over.
 */
package com.lc.shechipin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lc.shechipin.R;
import com.lc.shechipin.adapter.viewholder.VideoBannerHolder;
import com.lc.shechipin.entity.VideoBannerItem;
import com.lc.shechipin.utils.TextUtil;
import com.lc.shechipin.view.MyJzvdStd;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class VideoBannerAdapter extends BannerAdapter<VideoBannerItem, VideoBannerHolder> {

    private Context context;

    public VideoBannerAdapter(Context context, List<VideoBannerItem> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public VideoBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_goods_details_banner_view);
        return new VideoBannerHolder(view);
    }

    @Override
    public void onBindView(VideoBannerHolder holder, VideoBannerItem data, int position, int size) {
        // An item that has both a video and an image shows only the video.
        if (!TextUtil.isNull(data.video_url)) {
            holder.bannerImg.setVisibility(View.GONE);
            holder.myJzvdStd.setVisibility(View.VISIBLE);
            // TOOL_BAR_EXIST is a static field, so setting it here affects every MyJzvdStd
            // instance, not just this holder's player.
            MyJzvdStd.TOOL_BAR_EXIST = false;

            holder.myJzvdStd.setUp(data.video_url, "", 0);

            // The poster uses the same glide_375_375 placeholder as the image branch.
            GlideLoader.getInstance().load(context, data.video_snapshot, holder.myJzvdStd.posterImageView, R.mipmap.glide_375_375);
        } else {
            holder.bannerImg.setVisibility(View.VISIBLE);
            holder.myJzvdStd.setVisibility(View.GONE);
            GlideLoader.getInstance().load(context, data.img_url, holder.bannerImg, R.mipmap.glide_375_375);
        }
    }


}
