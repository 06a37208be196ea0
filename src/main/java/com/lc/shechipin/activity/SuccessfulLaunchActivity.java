/*
 * Shows a publish-success screen that reads "source" and "goods_id" from its starting intent.
 * Tapping the view-details button opens GoodDetailsActivity with both values and closes this
 * screen.
 */
package com.lc.shechipin.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.shechipin.R;
import com.lc.shechipin.base.BaseActivity;

/**
 * 发布成功
 */

public class SuccessfulLaunchActivity extends BaseActivity {

    private String source;
    private String goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_launch);
        ButterKnife.bind(this);
        // getStringExtra returns null for an extra the caller did not set, and that null is passed
        // on unchanged.
        source = getIntent().getStringExtra("source");
        goods_id = getIntent().getStringExtra("goods_id");
    }

    @OnClick(R.id.look_for_goods_details)
    public void onClick() {
        startVerifyActivity(GoodDetailsActivity.class, new Intent()
                .putExtra("source", source)
                .putExtra("goods_id", goods_id));
        // Finishing removes this screen, so going back from the details does not return here.
        finish();
    }
}
