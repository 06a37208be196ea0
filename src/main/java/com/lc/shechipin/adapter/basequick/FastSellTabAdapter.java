/*
 * Shows a tab strip in which each tab has a title and an underline as wide as the title's text.
 * The selected tab is bold with its line visible; the others are normal weight with the line
 * hidden but still taking space. Tapping a tab clears isSelect on every entity in the stored list
 * and marks the tapped one. It then calls the subclass's onItemCallBack and redraws all tabs, so
 * selection state lives in the entities themselves.
 */
package com.lc.shechipin.adapter.basequick;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.FastSellTabEntity;
import com.lc.shechipin.utils.Utils;
import com.fenrilio.helper.util.UtilAsyHandler;

import java.util.List;

public abstract class FastSellTabAdapter extends BaseQuickAdapter<FastSellTabEntity, BaseViewHolder> {
    /**
     * The same list reference the constructor received; the tap handler clears every flag in it.
     */
    private List<FastSellTabEntity> shopEntityList;

    public FastSellTabAdapter(List<FastSellTabEntity> data) {
        super(R.layout.item_fast_sell_tab_view, data);
        shopEntityList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, FastSellTabEntity entity) {

        TextView textView = holder.getView(R.id.tv_tab);
        View lineView = holder.getView(R.id.view_line);
        textView.setText(entity.title);
        // UNSPECIFIED measures the text without any limit from the parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        // underline is as wide as the tab title text
        int width = Math.round(textView.getPaint().measureText(textView.getText().toString()));
        // Paint.measureText supplies the width. For example, a title measuring 48.6px gives a 49px
        // line. The height is 2dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, Utils.dp2px(mContext, 2));
        lineView.setLayoutParams(params);
        if (entity.isSelect) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lineView.setVisibility(View.VISIBLE);
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            lineView.setVisibility(View.INVISIBLE);
        }
        // doHandler resets the flags and doComplete reports and redraws, so onItemCallBack is
        // always called after the tapped entity is marked. getAdapterPosition can be NO_POSITION
        // if the row has left the adapter.
        textView.setOnClickListener(v -> new UtilAsyHandler() {
            @Override
            protected Object doHandler() {
                for (int i = 0; i < shopEntityList.size(); i++) {
                    shopEntityList.get(i).isSelect = false;
                }
                entity.isSelect = true;
                return null;
            }

            @Override
            protected void doComplete(Object object) {
                onItemCallBack(entity, holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }


    public abstract void onItemCallBack(FastSellTabEntity entity, int position);


}
