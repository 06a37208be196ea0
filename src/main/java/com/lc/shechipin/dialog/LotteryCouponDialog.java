/*
 * Shows a drawn coupon prize's image and prompt message, with buttons to close, draw again, or
 * open the lottery order list. Only the constructor reads the draw result. The buttons close the
 * dialog, and confirm also starts the order list activity.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.shechipin.R;
import com.lc.shechipin.activity.LotteryOrderListActivity;
import com.lc.shechipin.httpresult.LotteryDrawResult;
import com.fenrilio.helper.glide.GlideLoader;

public class LotteryCouponDialog extends BaseDialog {
    @BindView(R.id.lottery_coupon_dismiss)
    ImageView mLetteryGoodDismiss;
    @BindView(R.id.lottery_coupon_iv)
    ImageView mLotteryCouponIv;
    @BindView(R.id.lottery_coupon_name)
    TextView  mLotteryCouponName;
    @BindView(R.id.lottery_coupon_again)
    TextView  mLotteryCouponAgain;
    @BindView(R.id.lottery_coupon_confirm)
    TextView  mLetteryGoodConfirm;

    public LotteryCouponDialog(
            Context context,
            LotteryDrawResult.DataBean dataBean
    ) {
        super(context);
        setContentView(R.layout.dialog_lottery_coupon);
        ButterKnife.bind(this);
        // dataBean, its lottery_data and its prize_info must all be non-null, because the image
        // path is read through all three.
        GlideLoader.getInstance().load(context, dataBean.lottery_data.prize_info.file, mLotteryCouponIv);
        mLotteryCouponName.setText(dataBean.prompt_msg);
    }

    @OnClick({R.id.lottery_coupon_dismiss, R.id.lottery_coupon_again, R.id.lottery_coupon_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lottery_coupon_dismiss:
            // Draw-again only closes the dialog; nothing else happens here.
            case R.id.lottery_coupon_again:
                dismiss();
                break;
            case R.id.lottery_coupon_confirm:
                // The order list is started from the dialog's context before the dialog dismisses
                // itself.
                getContext().startActivity(new Intent(getContext(), LotteryOrderListActivity.class));
                dismiss();
                break;
        }
    }
}
