/*
 * Wires the views of GoodDetailsActivity's layout into that activity's fields and routes clicks on
 * seven of them to target.OnClick, following ButterKnife's Unbinder pattern. The two-argument
 * constructor looks up each view by id under the given root and fails at once if one is missing or
 * has the wrong type. It also keeps the seven clickable views in its own fields so that unbind can
 * later detach their listeners. unbind is meant to run once, after binding: it nulls every bound
 * field and listener, and a second call throws.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.youth.banner.Banner;

public class GoodDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private GoodDetailsActivity target;

    /**
     * These seven fields keep the views that received click listeners, so unbind can still reach
     * them after it has nulled the matching fields on target.
     */
    private View viewRlCutRule;
    private View viewTvBuyNow;
    private View viewTvBargainNow;
    private View viewTvBargainBuyNow;
    private View viewTvShare;
    private View viewLlCollect;
    private View viewIvTop;

    /**
     * Binds against the activity's window decor view, so setContentView must already have run;
     * otherwise the required lookups below find nothing and throw.
     */
    public GoodDetailsActivity_ViewBinding(GoodDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; each required lookup below throws an IllegalStateException if
     * the id is absent under source.
     */
    public GoodDetailsActivity_ViewBinding(final GoodDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view; the quoted field description is
        // used only to build the error message when the lookup or the cast fails.
        target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
        target.tv_second_kill_price = Utils.findRequiredViewAsType(source, R.id.tv_second_kill_price, "field 'tv_second_kill_price'", TextView.class);
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_delivery_mode = Utils.findRequiredViewAsType(source, R.id.rl_delivery_mode, "field 'rl_delivery_mode'", RelativeLayout.class);
        target.tv_delivery_mode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tv_delivery_mode'", TextView.class);
        target.tv_shop_content = Utils.findRequiredViewAsType(source, R.id.tv_shop_content, "field 'tv_shop_content'", TextView.class);
        target.tv_story = Utils.findRequiredViewAsType(source, R.id.tv_story, "field 'tv_story'", TextView.class);
        // Reused for each clickable view, so one instance can both fill the typed field and
        // receive the listener.
        View view;
        // Clickable views are found as plain Views first and cast in a separate step, because the
        // same instance is needed untyped for setOnClickListener and for the saved field.
        view = Utils.findRequiredView(source, R.id.rl_cut_rule, "field 'rl_cut_rule' and method 'OnClick'");
        target.rl_cut_rule = Utils.castView(view, R.id.rl_cut_rule, "field 'rl_cut_rule'", RelativeLayout.class);
        viewRlCutRule = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a rapid double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same target.OnClick, so that method has to tell the
                // buttons apart by the id of the view it receives.
                target.OnClick(p0);
            }
        });
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.rv_goods_detail = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail, "field 'rv_goods_detail'", RecyclerView.class);
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.ll_story = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'll_story'", LinearLayout.class);
        target.tv_shop_content_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_content_title, "field 'tv_shop_content_title'", TextView.class);
        target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", TextView.class);
        target.tv_minutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tv_minutes'", TextView.class);
        target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
        target.ll_second_kill = Utils.findRequiredViewAsType(source, R.id.ll_second_kill, "field 'll_second_kill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now' and method 'OnClick'");
        target.tv_buy_now = Utils.castView(view, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
        viewTvBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The field name banner does not match its id goods_details_banner, so renaming the layout
        // id means changing this lookup as well.
        target.banner = Utils.findRequiredViewAsType(source, R.id.goods_details_banner, "field 'banner'", Banner.class);
        target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.goods_indicator_tv, "field 'indicatorTv'", TextView.class);
        target.ll_goods_detail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'll_goods_detail'", LinearLayout.class);
        target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
        target.fl_platform_support = Utils.findRequiredViewAsType(source, R.id.fl_platform_support, "field 'fl_platform_support'", FrameLayout.class);
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
        target.tv_bargain_price_text = Utils.findRequiredViewAsType(source, R.id.tv_bargain_price_text, "field 'tv_bargain_price_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bargain_now, "field 'tv_bargain_now' and method 'OnClick'");
        target.tv_bargain_now = Utils.castView(view, R.id.tv_bargain_now, "field 'tv_bargain_now'", TextView.class);
        viewTvBargainNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bargain_buy_now, "field 'tv_bargain_buy_now' and method 'OnClick'");
        target.tv_bargain_buy_now = Utils.castView(view, R.id.tv_bargain_buy_now, "field 'tv_bargain_buy_now'", TextView.class);
        viewTvBargainBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
        target.ll_bottom_bargain = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bargain, "field 'll_bottom_bargain'", LinearLayout.class);
        target.tv_bargain_person = Utils.findRequiredViewAsType(source, R.id.tv_bargain_person, "field 'tv_bargain_person'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'OnClick'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'OnClick'");
        target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        viewLlCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'OnClick'");
        target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
        viewIvTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Looked up last, but every lookup here is independent, so the order only changes which
        // missing view is reported first.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local first, so the field can be cleared before any other work and a
        // repeated call is caught by the check below.
        GoodDetailsActivity target = this.target;
        // A second unbind, or an unbind after the first has completed, fails here rather than
        // clearing an activity it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the bound fields drops the activity's references to its views, so stale views
        // are not reached after unbinding.
        target.fl_top = null;
        target.tv_second_kill_price = null;
        target.tv_old_price = null;
        target.tv_price = null;
        target.tv_title = null;
        target.rl_delivery_mode = null;
        target.tv_delivery_mode = null;
        target.tv_shop_content = null;
        target.tv_story = null;
        target.rl_cut_rule = null;
        target.tv_collect = null;
        target.iv_collect = null;
        target.rv_goods_detail = null;
        target.rv_recommend = null;
        target.ll_story = null;
        target.tv_shop_content_title = null;
        target.tv_hours = null;
        target.tv_minutes = null;
        target.tv_seconds = null;
        target.ll_second_kill = null;
        target.tv_buy_now = null;
        target.banner = null;
        target.indicatorTv = null;
        target.ll_goods_detail = null;
        target.ll_recommend = null;
        target.fl_platform_support = null;
        target.tv_count_down = null;
        target.tv_bargain_price_text = null;
        target.tv_bargain_now = null;
        target.tv_bargain_buy_now = null;
        target.tv_kefu = null;
        target.ll_bottom_bargain = null;
        target.tv_bargain_person = null;
        target.tv_share = null;
        target.ll_collect = null;
        target.iv_top = null;
        target.nestedScrollView = null;

        // Removing the listeners matters because each anonymous listener captures target; clearing
        // them also releases the views kept in this object.
        viewRlCutRule.setOnClickListener(null);
        viewRlCutRule = null;
        viewTvBuyNow.setOnClickListener(null);
        viewTvBuyNow = null;
        viewTvBargainNow.setOnClickListener(null);
        viewTvBargainNow = null;
        viewTvBargainBuyNow.setOnClickListener(null);
        viewTvBargainBuyNow = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewLlCollect.setOnClickListener(null);
        viewLlCollect = null;
        viewIvTop.setOnClickListener(null);
        viewIvTop = null;
    }
}
