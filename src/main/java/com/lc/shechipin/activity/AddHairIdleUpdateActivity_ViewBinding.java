/*
 * Binds the form views of AddHairIdleUpdateActivity to its fields and routes taps on five of them
 * to the activity's onClick method; unbind reverses both. The lookups cover the same ids as the
 * create form plus the two radio buttons inside rg_self_mention, which are exposed so the activity
 * can work with each option directly. Clickable views are also stored privately so their listeners
 * can be removed. Build the binding once the layout is inflated, since any missing id throws. Call
 * unbind only once, because a second call throws.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class AddHairIdleUpdateActivity_ViewBinding implements Unbinder {
    /**
     * This holds the bound activity until unbind. A null value here means the bindings are already
     * cleared.
     */
    private AddHairIdleUpdateActivity target;

    /**
     * Each of these views has a listener set in the constructor. The reference exists so unbind
     * can call setOnClickListener(null) on it.
     */
    private View view7f0903d8;
    private View view7f0900df;
    private View view7f0901d8;
    private View view7f0900de;
    private View view7f0903d6;

    public AddHairIdleUpdateActivity_ViewBinding(AddHairIdleUpdateActivity target) {
        // Lookups search from the decor view down, so views added outside the activity's window
        // are not found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Required lookups fail with an exception naming the quoted field or method if an id is absent
     * or the class does not match. A layout change that drops or retypes one of these views breaks
     * construction.
     */
    public AddHairIdleUpdateActivity_ViewBinding(final AddHairIdleUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mRecyclerView'", RecyclerView.class);
        target.rv_add_pic_detail = Utils.findRequiredViewAsType(source, R.id.rv_add_pic_detail, "field 'rv_add_pic_detail'", RecyclerView.class);
        // The submit view is stored as a TextView field and also wired to onClick, so one lookup
        // feeds both.
        view = Utils.findRequiredView(source, R.id.idle_submit, "field 'idle_submit' and method 'onClick'");
        target.idle_submit = Utils.castView(view, R.id.idle_submit, "field 'idle_submit'", TextView.class);
        view7f0901d8 = view;
        // The debounce applies across all debounced views: after one tap, taps on any of them are
        // ignored until a posted re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler forwards to the same onClick, which must tell the views apart by
                // id.
                target.onClick(p0);
            }
        });
        target.et_idle_title = Utils.findRequiredViewAsType(source, R.id.et_idle_title, "field 'et_idle_title'", EditText.class);
        target.et_idle_content = Utils.findRequiredViewAsType(source, R.id.et_idle_content, "field 'et_idle_content'", EditText.class);
        // The tv_price view must be an EditText or a subclass for the cast to succeed.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
        target.et_buy_price = Utils.findRequiredViewAsType(source, R.id.et_buy_price, "field 'et_buy_price'", EditText.class);
        target.et_price_spike = Utils.findRequiredViewAsType(source, R.id.et_price_spike, "field 'et_price_spike'", EditText.class);
        target.et_reserve_price = Utils.findRequiredViewAsType(source, R.id.et_reserve_price, "field 'et_reserve_price'", EditText.class);
        target.et_idle_story = Utils.findRequiredViewAsType(source, R.id.et_idle_story, "field 'et_idle_story'", EditText.class);
        target.tv_commodity_brand = Utils.findRequiredViewAsType(source, R.id.tv_commodity_brand, "field 'tv_commodity_brand'", TextView.class);
        target.tv_classification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tv_classification'", TextView.class);
        // This checkbox and the one below each have a field and a click callback sharing one
        // lookup.
        view = Utils.findRequiredView(source, R.id.cb_price_spike, "field 'cb_price_spike' and method 'onClick'");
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
        // The two options are bound individually as well as through the group, letting the
        // activity check or read either button without going through the group's id-based methods.
        target.rb_self_mention1 = Utils.findRequiredViewAsType(source, R.id.rb_self_mention1, "field 'rb_self_mention1'", RadioButton.class);
        target.rb_self_mention2 = Utils.findRequiredViewAsType(source, R.id.rb_self_mention2, "field 'rb_self_mention2'", RadioButton.class);
        target.ll_take = Utils.findRequiredViewAsType(source, R.id.ll_take, "field 'll_take'", LinearLayout.class);
        target.et_take_name = Utils.findRequiredViewAsType(source, R.id.et_take_name, "field 'et_take_name'", EditText.class);
        target.et_take_phone = Utils.findRequiredViewAsType(source, R.id.et_take_phone, "field 'et_take_phone'", EditText.class);
        target.et_take_address = Utils.findRequiredViewAsType(source, R.id.et_take_address, "field 'et_take_address'", EditText.class);
        // The brand and classification rows are clickable only. No field is assigned, so their
        // only link to the activity is the listener.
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
        AddHairIdleUpdateActivity target = this.target;
        // Unbinding twice throws rather than proceeding with a null activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked released before any activity fields are cleared.
        this.target = null;

        // Clearing these, including the two radio buttons, releases the activity's hold on the
        // views. Later reads of the fields return null.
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
        target.rb_self_mention1 = null;
        target.rb_self_mention2 = null;
        target.ll_take = null;
        target.et_take_name = null;
        target.et_take_phone = null;
        target.et_take_address = null;

        // The listeners must be detached because each one captures the activity. Otherwise the
        // views would keep the activity alive after unbind.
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
