/*
 * Binds the views of a LotteryCouponDialog to its fields, sends clicks on three of them to the
 * dialog's onClick, and undoes both in unbind. The constructor looks up each view under a source
 * view. By default that source is the dialog window's decor view, so the dialog's content must
 * already be set when binding runs. The three clickable views are kept in private fields only so
 * that unbind can detach their listeners. unbind may run once, and a second call throws.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class LotteryCouponDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the bindings as cleared.
     */
    private LotteryCouponDialog target;

    /**
     * Each of these views is kept so unbind can remove the listener set on it.
     */
    private View view7f0902fb;
    private View view7f0902fc;
    private View view7f0902fd;

    public LotteryCouponDialog_ViewBinding(LotteryCouponDialog target) {
        // The decor view is the root of the dialog window, so the lookups cover the whole content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public LotteryCouponDialog_ViewBinding(final LotteryCouponDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.mLotteryCouponIv = Utils.findRequiredViewAsType(source, R.id.lottery_coupon_iv, "field 'mLotteryCouponIv'", ImageView.class);
        target.mLotteryCouponName = Utils.findRequiredViewAsType(source, R.id.lottery_coupon_name, "field 'mLotteryCouponName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lottery_coupon_again, "field 'mLotteryCouponAgain' and method 'onClick'");
        target.mLotteryCouponAgain = Utils.castView(view, R.id.lottery_coupon_again, "field 'mLotteryCouponAgain'", TextView.class);
        view7f0902fb = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lottery_coupon_confirm, "field 'mLetteryGoodConfirm' and method 'onClick'");
        target.mLetteryGoodConfirm = Utils.castView(view, R.id.lottery_coupon_confirm, "field 'mLetteryGoodConfirm'", TextView.class);
        view7f0902fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lottery_coupon_dismiss, "field 'mLetteryGoodDismiss' and method 'onClick'");
        target.mLetteryGoodDismiss = Utils.castView(view, R.id.lottery_coupon_dismiss, "field 'mLetteryGoodDismiss'", ImageView.class);
        view7f0902fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LotteryCouponDialog target = this.target;
        // target is set to null right after this check, so a repeated unbind call always fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLotteryCouponIv = null;
        target.mLotteryCouponName = null;
        target.mLotteryCouponAgain = null;
        target.mLetteryGoodConfirm = null;
        target.mLetteryGoodDismiss = null;

        // Listeners are removed so the views no longer hold the dialog through the anonymous
        // listener classes.
        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f0902fc.setOnClickListener(null);
        view7f0902fc = null;
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
    }
}
