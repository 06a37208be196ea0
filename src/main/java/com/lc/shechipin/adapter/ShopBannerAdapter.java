/*
 * Feeds shop banner pages to a carousel. Each page inflates banner_shop_image, ButterKnife fills
 * the inner ViewHolder's goodsImage, and onBindView loads the item's file into that view through
 * GlideLoader.
 */
package com.lc.shechipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lc.shechipin.R;
import com.lc.shechipin.entity.BannerItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class ShopBannerAdapter extends BannerAdapter<BannerItem, ShopBannerAdapter.ViewHolder> {

    private Context context;

    public ShopBannerAdapter(Context context, List<BannerItem> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the carousel's RecyclerView attaches the view itself.
        // Passing parent still gives the root its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_shop_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, BannerItem data, int position, int size) {
        // goodsImage is already set at this point, because ButterKnife.bind ran in the holder
        // constructor.
        GlideLoader.getInstance().load(context, data.file, holder.goodsImage);

    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. Its
     * goodsImage field is filled by the generated ShopBannerAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_goods_image)
        RoundedImageView goodsImage;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
