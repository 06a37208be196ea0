/*
 * Binds the views of a LetteryGoodPrizePoolDialog layout to the dialog's fields and sends clicks
 * on four views to its onClick. Construction finds each view by id and stores the clickable ones.
 * unbind later nulls the dialog's fields and detaches those listeners. Each instance supports a
 * single unbind.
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

public class LetteryGoodPrizePoolDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private LetteryGoodPrizePoolDialog target;

    /**
     * Saved only so unbind can detach their listeners. The update and confirm views are not kept
     * anywhere else.
     */
    private View szdzView;
    private View dismissView;
    private View updateView;
    private View confirmView;

    /**
     * Takes the window's decor view as the search root, which requires setContentView to have run
     * first.
     */
    public LetteryGoodPrizePoolDialog_ViewBinding(LetteryGoodPrizePoolDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LetteryGoodPrizePoolDialog_ViewBinding(final LetteryGoodPrizePoolDialog target, View source) {
        this.target = target;

        View view;
        // Throws with the field name in the message if the id is absent or the view is not an
        // ImageView.
        target.mLetteryGoodIv = Utils.findRequiredViewAsType(source, R.id.lettery_good_iv, "field 'mLetteryGoodIv'", ImageView.class);
        target.mLetteryGoodGoodname = Utils.findRequiredViewAsType(source, R.id.lettery_good_goodname, "field 'mLetteryGoodGoodname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lettery_good_szdz, "field 'mLetteryGoodSzdz' and method 'onClick'");
        target.mLetteryGoodSzdz = Utils.castView(view, R.id.lettery_good_szdz, "field 'mLetteryGoodSzdz'", TextView.class);
        this.szdzView = view;
        // The debouncing listener lets only the first of several rapid clicks through to onClick.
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
        // Found only to attach a click handler; the dialog has no field for this view.
        view = Utils.findRequiredView(source, R.id.lettery_good_update, "method 'onClick'");
        this.updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing here keeps a quick double tap on confirm from sending the request twice.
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
        LetteryGoodPrizePoolDialog target = this.target;
        // Calling unbind twice throws, since the first call nulled target.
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

        // Detaching the listeners keeps clicks from reaching a dialog whose view fields are now
        // null.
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
