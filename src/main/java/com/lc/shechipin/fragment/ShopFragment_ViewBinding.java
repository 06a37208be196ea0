/*
 * Binds ShopFragment's view fields to views found by id under a given root view, and sends taps on
 * twelve of those views to the fragment's single OnClick(View) handler. The constructor looks up
 * every view and assigns it to the target. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind() reverses both steps and may run only
 * once after the constructor, since a second call throws; clicks reach the fragment only between
 * the two calls.
 */
package com.lc.shechipin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.lc.shechipin.view.IndicatorView;
import com.lc.shechipin.view.MyNestedScrollView;
import com.lc.shechipin.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Handed out as an Unbinder, and unbind() must be called on this same instance, because only it
 * holds the views that carry listeners.
 */
public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value is how unbind() detects that it
     * already ran.
     */
    private ShopFragment target;

    /**
     * These twelve fields keep the views that got click listeners, including iv_scan, which has no
     * fragment field, so unbind() can still reach every listener after the fragment's fields are
     * nulled.
     */
    private View view7f09029d;
    private View view7f0902d8;
    private View view7f0903e1;
    private View view7f0902d9;
    private View view7f0902bf;
    private View view7f09025b;
    private View view7f090244;
    private View view7f09029b;
    private View view7f0902c3;
    private View view7f0902cd;
    private View view7f0902cc;
    private View view7f09026b;

    /**
     * Every lookup is required, so if the layout under source lacks an id or holds a view of
     * another type, Butterknife's Utils throws IllegalStateException with the field's description,
     * and binding stops with only the earlier fields assigned.
     */
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
        target.rl_top_bj = Utils.findRequiredViewAsType(source, R.id.rl_top_bj, "field 'rl_top_bj'", RelativeLayout.class);
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'topBanner'", Banner.class);
        // Reused temporary: each clickable view is fetched into it as a plain View and then cast
        // for the field, so the same instance gets stored and given a listener without a second
        // lookup.
        View view;
        // The description names both the field and the method, so a failed lookup reports that the
        // click handler needs the view too.
        target.ll_back = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'OnClick'"), R.id.ll_back, "field 'll_back'", LinearLayout.class);
        // Kept so unbind() can remove this listener later.
        view7f09029d = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the
        // main thread, so a rapid double tap produces one OnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call the same OnClick with the tapped view, so the fragment
                // must tell the sources apart by that view.
                target.OnClick(p0);
            }
        });
        target.entranceViewPager = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_vp, "field 'entranceViewPager'", ViewPager.class);
        target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
        target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.upMarqueeView, "field 'upMarqueeView'", UPMarqueeView.class);
        // Bound as a plain View with no cast, so any view type at this id is accepted.
        target.title_bar_high_layout = Utils.findRequiredView(source, R.id.title_bar_high_layout, "field 'title_bar_high_layout'");
        target.tab_view = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tab_view'", RecyclerView.class);
        target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
        target.ll_shop_search = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_shop_search, "field 'll_shop_search' and method 'OnClick'"), R.id.ll_shop_search, "field 'll_shop_search'", LinearLayout.class);
        view7f0902d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rl_hair_idle = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_hair_idle, "field 'rl_hair_idle' and method 'OnClick'"), R.id.rl_hair_idle, "field 'rl_hair_idle'", RelativeLayout.class);
        view7f0903e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_special_counter = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_special_counter, "field 'll_special_counter' and method 'OnClick'"), R.id.ll_special_counter, "field 'll_special_counter'", LinearLayout.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_limit = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_limit, "field 'll_limit' and method 'OnClick'"), R.id.ll_limit, "field 'll_limit'", LinearLayout.class);
        view7f0902bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The three activity images and, below, their three texts get no listeners; in this group
        // only iv_lottery and iv_activity_more respond to taps.
        target.iv_activity1 = Utils.findRequiredViewAsType(source, R.id.iv_activity1, "field 'iv_activity1'", ImageView.class);
        target.iv_activity2 = Utils.findRequiredViewAsType(source, R.id.iv_activity2, "field 'iv_activity2'", ImageView.class);
        target.iv_activity3 = Utils.findRequiredViewAsType(source, R.id.iv_activity3, "field 'iv_activity3'", ImageView.class);
        target.iv_lottery = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_lottery, "field 'iv_lottery' and method 'OnClick'"), R.id.iv_lottery, "field 'iv_lottery'", ImageView.class);
        view7f09025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_activity1 = Utils.findRequiredViewAsType(source, R.id.tv_activity1, "field 'tv_activity1'", TextView.class);
        target.tv_activity2 = Utils.findRequiredViewAsType(source, R.id.tv_activity2, "field 'tv_activity2'", TextView.class);
        target.tv_activity3 = Utils.findRequiredViewAsType(source, R.id.tv_activity3, "field 'tv_activity3'", TextView.class);
        target.iv_activity_more = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_activity_more, "field 'iv_activity_more' and method 'OnClick'"), R.id.iv_activity_more, "field 'iv_activity_more'", ImageView.class);
        view7f090244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_appraisal = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_appraisal, "field 'll_appraisal' and method 'OnClick'"), R.id.ll_appraisal, "field 'll_appraisal'", LinearLayout.class);
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_maintain = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_maintain, "field 'll_maintain' and method 'OnClick'"), R.id.ll_maintain, "field 'll_maintain'", LinearLayout.class);
        view7f0902c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_repair = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_repair, "field 'll_repair' and method 'OnClick'"), R.id.ll_repair, "field 'll_repair'", LinearLayout.class);
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_recovery = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_recovery, "field 'll_recovery' and method 'OnClick'"), R.id.ll_recovery, "field 'll_recovery'", LinearLayout.class);
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_platform_turnover = Utils.findRequiredViewAsType(source, R.id.tv_platform_turnover, "field 'tv_platform_turnover'", TextView.class);
        // iv_scan is looked up only for its listener: the fragment has no field for it, and the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'OnClick'");
        // This is the only reference kept to the scan view, so unbind() depends on it to clear
        // that listener.
        view7f09026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopFragment target = this.target;
        // Callers must unbind once per binding; a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment view field so the fragment keeps no views after unbinding; iv_scan
        // is absent because it was never assigned to the fragment.
        target.smartRefreshLayout = null;
        target.nsv = null;
        target.rl_top_bj = null;
        target.topBanner = null;
        target.ll_back = null;
        target.entranceViewPager = null;
        target.entranceIndicatorView = null;
        target.upMarqueeView = null;
        target.title_bar_high_layout = null;
        target.tab_view = null;
        target.rv_goods = null;
        target.ll_shop_search = null;
        target.rl_hair_idle = null;
        target.ll_special_counter = null;
        target.ll_limit = null;
        target.iv_activity1 = null;
        target.iv_activity2 = null;
        target.iv_activity3 = null;
        target.iv_lottery = null;
        target.tv_activity1 = null;
        target.tv_activity2 = null;
        target.tv_activity3 = null;
        target.iv_activity_more = null;
        target.ll_appraisal = null;
        target.ll_maintain = null;
        target.ll_repair = null;
        target.ll_recovery = null;
        target.tv_platform_turnover = null;

        // Each anonymous listener captures target, so removing the listeners stops any view that
        // outlives the fragment from keeping it reachable; each field is nulled afterwards.
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f0902d8.setOnClickListener(null);
        view7f0902d8 = null;
        view7f0903e1.setOnClickListener(null);
        view7f0903e1 = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f09025b.setOnClickListener(null);
        view7f09025b = null;
        view7f090244.setOnClickListener(null);
        view7f090244 = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
    }
}
