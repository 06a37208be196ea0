/*
 * Lists product-detail pictures by URL. Each one is scaled to the screen width minus 56dp, with
 * its height set from the picture's own aspect ratio. Glide loads the full-size bitmap into a
 * SimpleTarget; when it arrives, the ImageView's layout params are resized and the bitmap is set.
 * The target is kept in the view's tag so the next bind of a recycled view clears the earlier
 * request first. This stops a late bitmap from landing in the wrong row.
 */
package com.lc.shechipin.adapter.basequick;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.utils.Utils;
import com.lc.shechipin.utils.UtilsLog;

import java.util.List;

public class GoodsDetailPicDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsDetailPicDetailAdapter(List<String> data) {
        super(R.layout.item_goods_details_pic_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        // R.id.iv_pic is used as the tag key, leaving the view's plain tag free.
        Object previousTarget = iv_pic.getTag(R.id.iv_pic);
        if (previousTarget instanceof Target) {
            // Clearing the old request cancels it and triggers onLoadCleared on that earlier
            // target.
            Glide.with(mContext).clear((Target<?>) previousTarget);
        }

        SimpleTarget<Bitmap> target = Glide.with(mContext)
                .asBitmap()
                .load(item)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {


                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        // fit the picture to the screen width minus margins, keeping its aspect ratio
                        float width = Utils.getScreenWidth(mContext) - Utils.dp2px(mContext, 56);
                        // The cast requires iv_pic's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_pic.getLayoutParams();
                        layoutParams.width = (int) width;
                        // Example: a 750x1500 picture on a 1080px-wide screen at 3x density gives
                        // 1080 - 168 = 912 wide and 1500 * 912 / 750 = 1824 high.
                        float height = imageHeight * width / imageWidth;
                        layoutParams.height = (int) height;
                        iv_pic.setLayoutParams(layoutParams);

                        UtilsLog.i("width=" + width + " height=" + height);
                        iv_pic.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Removing the bitmap here keeps the view from showing a bitmap that Glide
                        // has released.
                        iv_pic.setImageDrawable(null);
                    }
                });
        // Stored after into() returns, so the next convert on this view can clear this request.
        iv_pic.setTag(R.id.iv_pic, target);
    }
}
