/*
 * Bottom sheet for choosing male or female; onClick maps the two choices to onMan and onWoman, and
 * cancel only closes the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.shechipin.R;

/**
 * 修改性别：男 / 女。Subclasses decide what each choice does; every click closes the dialog after
 * the callback.
 */
public abstract class SexDialog extends BaseDialog implements View.OnClickListener {

    public SexDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the lookups below, which search in it.
        setContentView(R.layout.dialog_sex);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_sex_man).setOnClickListener(this);
        findViewById(R.id.tv_sex_woman).setOnClickListener(this);
        findViewById(R.id.tv_sex_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex_man:
                onMan();
                break;
            case R.id.tv_sex_woman:
                onWoman();
                break;
            // Cancel calls neither method and just reaches dismiss.
            default:
                break;
        }
        dismiss();
    }

    protected abstract void onMan();

    protected abstract void onWoman();
}
