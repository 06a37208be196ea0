/*
 * Draws the flash-sale time-slot tabs. Each tab shows interval_name and a label derived from its
 * numeric status. The selected tab shows the background view and red text; other tabs hide it and
 * use white text. Taps on ll_second_kill go to the adapter's child click listener. This class
 * never changes isSelect itself, so moving the selection needs the flags updated and the list
 * refreshed from outside.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.SecondKillEntity;

import java.util.List;

/**
 * 秒杀tabView 适配
 */
public class SecondKillTabViewAdapter extends BaseQuickAdapter<SecondKillEntity, BaseViewHolder> {

    /**
     * Used only to resolve text colors through its Resources.
     */
    private Context context;

    public SecondKillTabViewAdapter(Context context, List<SecondKillEntity> shopEntityList) {
        super(R.layout.item_second_kill_tab_view, shopEntityList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SecondKillEntity entity) {
        View view_seckill_bj = holder.getView(R.id.view_second_kill_bj);
        TextView tv_seckill_time = holder.getView(R.id.tv_second_kill_time);
        TextView tv_seckill_text = holder.getView(R.id.tv_second_kill_text);

        tv_seckill_time.setText(entity.interval_name);
        tv_seckill_text.setText(setStatus(entity.status));
        // Both branches set visibility and both colors, so a recycled tab never keeps the look of
        // its previous slot.
        if (entity.isSelect) {//选中
            view_seckill_bj.setVisibility(View.VISIBLE);
            tv_seckill_time.setTextColor(context.getResources().getColor(R.color.Cr_E72526));
            tv_seckill_text.setTextColor(context.getResources().getColor(R.color.Cr_E72526));
        } else {
            view_seckill_bj.setVisibility(View.GONE);
            tv_seckill_time.setTextColor(context.getResources().getColor(R.color.white));
            tv_seckill_text.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.addOnClickListener(R.id.ll_second_kill);
    }

    /**
     * Maps status 0, 1 and 2 to the upcoming, in-progress and ended labels. For example, status 1
     * gives 疯抢中. Any other value falls through the switch and returns an empty string.
     */
    private String setStatus(int status) {
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "即将开始";
                break;
            case 1:
                statusStr = "疯抢中";
                break;
            case 2:
                statusStr = "已结束";
                break;
        }
        return statusStr;
    }

}
