/*
 * Supplies image pages to a banner carousel. Each BannerItem gets one rounded image view, inflated
 * from the banner image layout, and the item's file address is loaded into it through the shared
 * Glide loader. The Context given to the constructor is kept only for those image loads.
 */
package com.lc.shechipin.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lc.shechipin.R;
import com.lc.shechipin.adapter.viewholder.ImageHolder;
import com.lc.shechipin.entity.BannerItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerItem, ImageHolder> {

    private Context context;

    public ImageNetAdapter(Context context, List<BannerItem> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast holds only if the root view of item_banner_image_view is a RoundedImageView;
        // any other root throws ClassCastException when the holder is created.
        RoundedImageView imageView = (RoundedImageView) BannerUtils.getView(parent, R.layout.item_banner_image_view);

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerItem data, int position, int size) {
        // This runs each time a page is bound. No placeholder is passed, unlike the video banner.
        GlideLoader.getInstance().load(context, data.file, holder.imageView);
    }


}
