/*
 * Abstract confirm dialog built entirely in its constructor: it inflates dialog_refund and routes
 * the confirm, cancel and close views to one click handler.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.shechipin.R;

public abstract class RefundDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_ok;
    private TextView tv_cancel;
    private RelativeLayout rl_close;

    public RefundDialog(Context context) {
        super(context);

        // The views are looked up right after, so the layout is set here in the constructor rather
        // than in onCreate.
        this.setContentView(R.layout.dialog_refund);

        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        rl_close = findViewById(R.id.rl_close);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every click dismisses; only tv_ok first calls the subclass's onAffirm.
        switch (view.getId()){
            case R.id.tv_ok:
                onAffirm();
                break;
        }
        dismiss();

    }

    public abstract void onAffirm();

}
