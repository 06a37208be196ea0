/*
 * Lists AreaBankDataItem entries in item_area_view rows. Each row shows the item's name, and the
 * check image is visible only when isChoose is true. Taps on item_area_layout go to the adapter's
 * child click listener, so whoever sets that listener decides what a selection changes.
 */
package com.lc.shechipin.adapter.basequick;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.AreaBankDataItem;

import java.util.List;

public class AreaBankListAdapter extends BaseQuickAdapter<AreaBankDataItem, BaseViewHolder> {


    public AreaBankListAdapter(List<AreaBankDataItem> data) {
        super(R.layout.item_area_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaBankDataItem item) {
        ImageView imageView = holder.getView(R.id.item_area_choose_img);
        // INVISIBLE rather than GONE keeps the check image's space, so the row's text stays
        // aligned whether or not the item is chosen.
        imageView.setVisibility(item.isChoose ? View.VISIBLE : View.INVISIBLE);

        holder.setText(R.id.item_area_name_tv, item.name);
        holder.addOnClickListener(R.id.item_area_layout);

    }
}
