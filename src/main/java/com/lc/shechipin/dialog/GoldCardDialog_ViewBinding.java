/*
 * Looks up the four views that GoldCardDialog marks with @BindView, writes them into its fields,
 * and clears them again on unbind.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class GoldCardDialog_ViewBinding implements Unbinder {
    private GoldCardDialog target;

    @UiThread
    public GoldCardDialog_ViewBinding(GoldCardDialog target) {
        // With no root given, views are searched from the dialog window's decor view, so the
        // dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldCardDialog_ViewBinding(GoldCardDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if an id is missing or the view
        // has a different type.
        target.rv_gold_card = Utils.findRequiredViewAsType(source, R.id.rv_gold_card, "field 'rv_gold_card'", RecyclerView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        GoldCardDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_gold_card = null;
        target.tv_ok = null;
        target.rl_close = null;
        target.tv_no_data = null;
    }
}
