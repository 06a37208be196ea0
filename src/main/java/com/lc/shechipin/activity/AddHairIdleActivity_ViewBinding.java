/*
 * Binds the form views of AddHairIdleActivity to its fields and sends taps on five of them to the
 * activity's single onClick method; unbind undoes both. The constructor looks up each id under a
 * root view, casts it to the field's type, and keeps a private reference to every view that gets a
 * listener so unbind can detach it later. Create it only after the activity's content view is set,
 * because every lookup is required. Call unbind at most once; after that, the activity's view
 * fields are null.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class AddHairIdleActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields are filled in. unbind sets it to null, which is how a
     * second unbind is detected.
     */
    private AddHairIdleActivity target;

    /**
     * These views are held only so unbind can remove the click listeners set on them; each one
     * pairs with one listener attached in the constructor.
     */
    private View view7f0903d8;
    private View view7f0900df;
    private View view7f0901d8;
    private View view7f0900de;
    private View view7f0903d6;

    public AddHairIdleActivity_ViewBinding(AddHairIdleActivity target) {
        // The window's decor view is the lookup root, so every bound id must be somewhere in the
        // activity's current view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view is not of the
     * requested class. The quoted text names the field or method in that error message.
     */
    public AddHairIdleActivity_ViewBinding(final AddHairIdleActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mRecyclerView'", RecyclerView.class);
        target.rv_add_pic_detail = Utils.findRequiredViewAsType(source, R.id.rv_add_pic_detail, "field 'rv_add_pic_detail'", RecyclerView.class);
        // The view is fetched once as a plain View, so the same object serves both the typed field
        // and the listener registration below.
        view = Utils.findRequiredView(source, R.id.idle_submit, "field 'idle_submit' and method 'onClick'");
        target.idle_submit = Utils.castView(view, R.id.idle_submit, "field 'idle_submit'", TextView.class);
        view7f0901d8 = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs a posted re-enable. Near-simultaneous taps therefore reach onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick, so the activity must branch on p0's id
                // to tell submit, the two checkboxes and the two rows apart.
                target.onClick(p0);
            }
        });
        target.et_idle_title = Utils.findRequiredViewAsType(source, R.id.et_idle_title, "field 'et_idle_title'", EditText.class);
        target.et_idle_content = Utils.findRequiredViewAsType(source, R.id.et_idle_content, "field 'et_idle_content'", EditText.class);
        // tv_price is looked up as an EditText, so the view with that id must be an EditText or a
        // subclass, or binding throws.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
        target.et_buy_price = Utils.findRequiredViewAsType(source, R.id.et_buy_price, "field 'et_buy_price'", EditText.class);
        target.et_price_spike = Utils.findRequiredViewAsType(source, R.id.et_price_spike, "field 'et_price_spike'", EditText.class);
        target.et_reserve_price = Utils.findRequiredViewAsType(source, R.id.et_reserve_price, "field 'et_reserve_price'", EditText.class);
        target.et_idle_story = Utils.findRequiredViewAsType(source, R.id.et_idle_story, "field 'et_idle_story'", EditText.class);
        target.tv_commodity_brand = Utils.findRequiredViewAsType(source, R.id.tv_commodity_brand, "field 'tv_commodity_brand'", TextView.class);
        target.tv_classification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tv_classification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_price_spike, "field 'cb_price_spike' and method 'onClick'");
        // The checkbox gets both a typed field for reading its state and a click handler.
        target.cb_price_spike = Utils.castView(view, R.id.cb_price_spike, "field 'cb_price_spike'", CheckBox.class);
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_reserve_price, "field 'cb_reserve_price' and method 'onClick'");
        target.cb_reserve_price = Utils.castView(view, R.id.cb_reserve_price, "field 'cb_reserve_price'", CheckBox.class);
        view7f0900df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rg_self_mention = Utils.findRequiredViewAsType(source, R.id.rg_self_mention, "field 'rg_self_mention'", RadioGroup.class);
        target.ll_take = Utils.findRequiredViewAsType(source, R.id.ll_take, "field 'll_take'", LinearLayout.class);
        target.et_take_name = Utils.findRequiredViewAsType(source, R.id.et_take_name, "field 'et_take_name'", EditText.class);
        target.et_take_phone = Utils.findRequiredViewAsType(source, R.id.et_take_phone, "field 'et_take_phone'", EditText.class);
        target.et_take_address = Utils.findRequiredViewAsType(source, R.id.et_take_address, "field 'et_take_address'", EditText.class);
        // These two rows get a listener but no field, so the activity only sees them as the view
        // passed to onClick.
        view = Utils.findRequiredView(source, R.id.rl_commodity_brand, "method 'onClick'");
        view7f0903d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_classification, "method 'onClick'");
        view7f0903d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHairIdleActivity target = this.target;
        // A second unbind call throws here instead of running on with a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked released before any field is cleared.
        this.target = null;

        // After this, any use of these fields in the activity throws NullPointerException, so code
        // running after unbind must not touch them.
        target.mRecyclerView = null;
        target.rv_add_pic_detail = null;
        target.idle_submit = null;
        target.et_idle_title = null;
        target.et_idle_content = null;
        target.tv_price = null;
        target.et_buy_price = null;
        target.et_price_spike = null;
        target.et_reserve_price = null;
        target.et_idle_story = null;
        target.tv_commodity_brand = null;
        target.tv_classification = null;
        target.cb_price_spike = null;
        target.cb_reserve_price = null;
        target.rg_self_mention = null;
        target.ll_take = null;
        target.et_take_name = null;
        target.et_take_phone = null;
        target.et_take_address = null;

        // Each anonymous listener captures the activity, so leaving it attached would keep the
        // activity reachable through the views.
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
        view7f0903d8.setOnClickListener(null);
        view7f0903d8 = null;
        view7f0903d6.setOnClickListener(null);
        view7f0903d6 = null;
    }
}
