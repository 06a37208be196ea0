/*
 * Connects the layout views of a LetteryGoodDialog to its fields and routes four clickable views
 * to its onClick. The constructor looks up each view by id and keeps the clickable ones so that
 * unbind can detach their listeners later. unbind clears both the dialog's fields and those
 * listeners. One instance binds one dialog and can be unbound only once.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class LetteryGoodDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private LetteryGoodDialog target;

    /**
     * These are kept only so unbind can remove the click listeners. The update and confirm views
     * have no field on the dialog, so these are the only references to them.
     */
    private View szdzView;
    private View dismissView;
    private View updateView;
    private View confirmView;

    /**
     * Uses the dialog window's decor view as the root, so the content view must already be set
     * before binding.
     */
    public LetteryGoodDialog_ViewBinding(LetteryGoodDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LetteryGoodDialog_ViewBinding(final LetteryGoodDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, rather than leaving the field null.
        target.mLetteryGoodIv = Utils.findRequiredViewAsType(source, R.id.lettery_good_iv, "field 'mLetteryGoodIv'", ImageView.class);
        target.mLetteryGoodGoodname = Utils.findRequiredViewAsType(source, R.id.lettery_good_goodname, "field 'mLetteryGoodGoodname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lettery_good_szdz, "field 'mLetteryGoodSzdz' and method 'onClick'");
        target.mLetteryGoodSzdz = Utils.castView(view, R.id.lettery_good_szdz, "field 'mLetteryGoodSzdz'", TextView.class);
        this.szdzView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLetteryGoodNoaddress = Utils.findRequiredViewAsType(source, R.id.lettery_good_noaddress, "field 'mLetteryGoodNoaddress'", LinearLayout.class);
        target.mLetteryGoodHasaddress = Utils.findRequiredViewAsType(source, R.id.lettery_good_hasaddress, "field 'mLetteryGoodHasaddress'", LinearLayout.class);
        target.mLetteryGoodNamephone = Utils.findRequiredViewAsType(source, R.id.lettery_good_namephone, "field 'mLetteryGoodNamephone'", TextView.class);
        target.mLetteryGoodAddress = Utils.findRequiredViewAsType(source, R.id.lettery_good_address, "field 'mLetteryGoodAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lettery_good_dismiss, "field 'mLetteryGoodDismiss' and method 'onClick'");
        target.mLetteryGoodDismiss = Utils.castView(view, R.id.lettery_good_dismiss, "field 'mLetteryGoodDismiss'", ImageView.class);
        this.dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The update view is needed only for its click handler, so no field receives it.
        view = Utils.findRequiredView(source, R.id.lettery_good_update, "method 'onClick'");
        this.updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm is wired the same way; the debounce keeps a fast double tap from running the
        // request twice.
        view = Utils.findRequiredView(source, R.id.lettery_good_confirm, "method 'onClick'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LetteryGoodDialog target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLetteryGoodIv = null;
        target.mLetteryGoodGoodname = null;
        target.mLetteryGoodSzdz = null;
        target.mLetteryGoodNoaddress = null;
        target.mLetteryGoodHasaddress = null;
        target.mLetteryGoodNamephone = null;
        target.mLetteryGoodAddress = null;
        target.mLetteryGoodDismiss = null;

        // Removing the listeners stops the views from calling back into a dialog whose fields are
        // now null.
        this.szdzView.setOnClickListener(null);
        this.szdzView = null;
        this.dismissView.setOnClickListener(null);
        this.dismissView = null;
        this.updateView.setOnClickListener(null);
        this.updateView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
