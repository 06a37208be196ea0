/*
 * Feeds a banner carousel with recharge amount cards. onCreateHolder inflates
 * item_banner_recharge_view into a RechargeHolder. onBindView fills that holder with a background
 * image, the amount, and a line combining the amount with its bonus.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lc.shechipin.R;
import com.lc.shechipin.adapter.viewholder.RechargeHolder;
import com.lc.shechipin.httpresult.RechargeResult;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class RechargeAdapter extends BannerAdapter<RechargeResult.RechargeMoney, RechargeHolder> {
    private Context context;

    public RechargeAdapter(Context context, List<RechargeResult.RechargeMoney> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public RechargeHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_banner_recharge_view);
        return new RechargeHolder(view);
    }

    @Override
    public void onBindView(RechargeHolder holder, RechargeResult.RechargeMoney data, int position, int size) {
        // The chongzhi_ka mipmap is passed for both trailing drawable arguments of this
        // GlideLoader.load overload, next to the image URL in data.file.
        GlideLoader.getInstance().load(context, data.file, holder.imgBg, R.mipmap.chongzhi_ka, R.mipmap.chongzhi_ka);
        holder.recharge_money_tv.setText(data.money);
        // The text is built by concatenation. For example, money 100 and award_money 20 give
        // 充值100赠送20.
        holder.award_money_tv.setText("充值"+data.money+"赠送"+data.award_money);
    }
}
