/*
 * Wires the pager, page indicator and download button of the media viewer to their layout ids, and
 * routes clicks on the download button to onViewClicked. The clicked view is kept so unbind can
 * detach its listener as well as clear the fields.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class MedioPhoneActivity_ViewBinding implements Unbinder {
    private MedioPhoneActivity target;

    /**
     * Held only so unbind can remove the click listener from the same view.
     */
    private View downloadClickView;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    public MedioPhoneActivity_ViewBinding(MedioPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedioPhoneActivity_ViewBinding(MedioPhoneActivity target, View source) {
        this.target = target;

        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.video_viewPager, "field 'viewPager2'", ViewPager2.class);
        target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'indicatorTv'", TextView.class);
        View view;
        // Looked up once and used both for the field and for the click handler.
        view = Utils.findRequiredView(source, R.id.photo_iv_xiazai, "field 'downloadImg' and method 'onViewClicked'");
        target.downloadImg = Utils.castView(view, R.id.photo_iv_xiazai, "field 'downloadImg'", ImageView.class);
        downloadClickView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been re-enabled, which keeps quick double taps from starting two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MedioPhoneActivity target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.indicatorTv = null;
        target.downloadImg = null;

        // Removing the listener stops the view from keeping a reference back to the activity after
        // unbind.
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
    }
}
