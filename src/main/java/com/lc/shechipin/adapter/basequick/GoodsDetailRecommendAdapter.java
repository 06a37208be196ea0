/*
 * Binds each recommendation entry of a goods detail to one row of the item_goods_details_recommend
 * layout, where the row shows only the entry's cover image.
 */
package com.lc.shechipin.adapter.basequick;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.GoodsDetailInfo;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * @Description: 商品详情--为您推荐
 */
public class GoodsDetailRecommendAdapter extends BaseQuickAdapter<GoodsDetailInfo.RecommendBean, BaseViewHolder> {

    public GoodsDetailRecommendAdapter(List<GoodsDetailInfo.RecommendBean> data) {
        super(R.layout.item_goods_details_recommend, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailInfo.RecommendBean item) {

        // The row gets no text and no click handler here. The cover URL goes to GlideLoader
        // together with the adapter's mContext and the iv_pic view.
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        GlideLoader.getInstance().load(mContext, item.cover, iv_pic);
    }
}
