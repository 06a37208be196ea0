/*
 * Shows a menu dialog at the bottom of the screen with six entries. Each entry goes through one
 * click handler to an abstract action that a subclass supplies. onCreate sets the layout and
 * registers this dialog as the listener on every entry. onClick chooses the action by view id and
 * then closes the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lc.shechipin.R;

public abstract class MainAddDialog extends BaseDialog implements View.OnClickListener {
    public MainAddDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_add);
        // Anchors the dialog window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_add_share).setOnClickListener(this);
        findViewById(R.id.tv_add_hair_idle).setOnClickListener(this);
        findViewById(R.id.tv_add_fast_selling).setOnClickListener(this);
        findViewById(R.id.tv_add_cancel).setOnClickListener(this);
        findViewById(R.id.ll_add_repair_maintain).setOnClickListener(this);
        findViewById(R.id.ll_add_appraisal).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case runs its subclass hook. An id with no case only reaches the dismiss below.
        switch (v.getId()) {
            case R.id.tv_add_share:
                onShare();
                break;
            case R.id.ll_add_appraisal:
                onAppraisal();
                break;
            case R.id.ll_add_repair_maintain:
                onRepairMaintain();
                break;
            case R.id.tv_add_hair_idle:
                onHairIdle();
                break;
            case R.id.tv_add_fast_selling:
                onFastSelling();
                break;
            case R.id.tv_add_cancel:
                dismiss();
                break;
        }
        // Runs after every branch, so any click closes the dialog once its action has been called.
        // The cancel entry reaches dismiss both in its case and on this line.
        dismiss();
    }

    /**
     * Hooks for subclasses. onClick calls each one just before the dialog closes.
     */
    protected abstract void onFastSelling();

    protected abstract void onHairIdle();

    protected abstract void onShare();

    protected abstract void onAppraisal();

    protected abstract void onRepairMaintain();
}
