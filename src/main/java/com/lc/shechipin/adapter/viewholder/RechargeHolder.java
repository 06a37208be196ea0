/*
 * Caches a recharge row's background image and its two text views, looked up once by id, so
 * binding code can set the recharge and award amounts without repeated view lookups.
 */
package com.lc.shechipin.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.R;

public class RechargeHolder extends RecyclerView.ViewHolder {
    public TextView recharge_money_tv, award_money_tv;
    public ImageView imgBg;
    public RechargeHolder(View itemView) {
        super(itemView);
        imgBg = itemView.findViewById(R.id.item_recharge_img_bg);
        recharge_money_tv = itemView.findViewById(R.id.recharge_money_tv);
        award_money_tv = itemView.findViewById(R.id.award_money_tv);
    }
}
