/*
 * Shows shop products in rows whose image height follows the picture. The cover is loaded as a
 * bitmap at original size. The view is then sized to a fixed 168dp width, with its height scaled
 * by the image's aspect ratio. Each image view keeps its pending Glide target in a tag, so a
 * reused row can cancel the previous load before starting a new one. Name and price are set as
 * plain text.
 */
package com.lc.shechipin.adapter.basequick;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.ShopRecommendEntity;
import com.lc.shechipin.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 店铺商品
 *
 */
public class ShopGoodsAdapter extends BaseQuickAdapter<ShopRecommendEntity, BaseViewHolder> {

    public ShopGoodsAdapter(List<ShopRecommendEntity> shopRecommendEntityList) {
        super(R.layout.item_shop_goods,shopRecommendEntityList);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopRecommendEntity entity) {
        RoundedImageView riv_goods_pic = holder.getView(R.id.riv_goods_pic);
        // The tag key is the view's own id. Its value is the target returned by into() during the
        // previous bind of this view.
        Object oldTarget = riv_goods_pic.getTag(R.id.riv_goods_pic);
        if (oldTarget instanceof Target) {
            // Clearing the old target stops an earlier, slower load from delivering its bitmap
            // into a row that now shows another product.
            Glide.with(mContext).clear((Target<?>) oldTarget);
        }
        riv_goods_pic.setTag(R.id.riv_goods_pic, Glide.with(mContext).asBitmap().load(entity.cover).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL){

            @Override
            public void onLoadCleared(Drawable placeholder) {
                riv_goods_pic.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int w = resource.getWidth();
                int h = resource.getHeight();
                float fw =  Utils.dp2px(mContext,168);

                // 计算缩放比例
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)  riv_goods_pic.getLayoutParams();
                layoutParams.width = (int) fw;
                layoutParams.height = (int) (fw * h/w);
                riv_goods_pic.setLayoutParams(layoutParams);


                riv_goods_pic.setImageBitmap(resource);
            }
        }));
        holder.setText(R.id.tv_goods_name,entity.goods_name);
        holder.setText(R.id.tv_goods_price,entity.price);
    }
}
