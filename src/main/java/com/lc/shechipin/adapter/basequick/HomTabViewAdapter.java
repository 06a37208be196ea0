/*
 * Renders category tabs as radio buttons whose checked state, text size and underline follow each
 * entity's isSelect flag. A click uses UtilAsyHandler. Its doHandler clears isSelect on every
 * entry of the shared list and marks the clicked entity. Its doComplete reports the entity and its
 * position to the abstract onItemCallBack and then redraws all rows. Subclasses implement
 * onItemCallBack to react to the chosen tab.
 */
package com.lc.shechipin.adapter.basequick;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.ShopClassifyEntity;
import com.fenrilio.helper.util.UtilAsyHandler;

import java.util.List;

public abstract class HomTabViewAdapter extends BaseQuickAdapter<ShopClassifyEntity, BaseViewHolder> {

    /**
     * This is the same list reference passed to super, so changing flags through it changes the
     * adapter's own data.
     */
    private List<ShopClassifyEntity> shopEntityList;

    public HomTabViewAdapter(List<ShopClassifyEntity> shopEntityList) {
        super(R.layout.item_home_tab_view, shopEntityList);
        this.shopEntityList = shopEntityList;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopClassifyEntity entity) {
        RadioButton radioButton = holder.getView(R.id.rb_home_tab);
        ImageView line = holder.getView(R.id.iv_line);
        radioButton.setText(entity.title);
        // A selected tab is checked at 15sp with the underline shown. Others are unchecked at 13sp
        // with the underline INVISIBLE, so it still takes its space and rows keep the same height.
        if (entity.isSelect) {
            radioButton.setChecked(true);
            radioButton.setTextSize(15);
            line.setVisibility(View.VISIBLE);
        } else {
            radioButton.setChecked(false);
            radioButton.setTextSize(13);
            line.setVisibility(View.INVISIBLE);
        }
        radioButton.setOnClickListener(v -> {

            new UtilAsyHandler() {
                @Override
                protected Object doHandler() {
                    // Every entry is reset before the clicked one is set, so exactly one tab is
                    // selected after a click.
                    for (int i = 0; i < shopEntityList.size(); i++) {
                        shopEntityList.get(i).isSelect = false;
                    }
                    entity.isSelect = true;
                    return null;
                }

                @Override
                protected void doComplete(Object o) {
                    // The position is read when doComplete runs, so it reflects where the holder
                    // sits at that moment. It can be RecyclerView.NO_POSITION if the row is no
                    // longer bound.
                    onItemCallBack(entity, holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            };


        });
    }

    public abstract void onItemCallBack(ShopClassifyEntity entity,int pos);

}
