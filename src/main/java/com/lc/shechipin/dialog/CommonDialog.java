/*
 * Shows a message with OK and cancel buttons plus a close area. Subclasses supply onAffirm, which
 * runs only when OK is tapped, and every tap then dismisses the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.shechipin.R;
import com.lc.shechipin.utils.Utils;

public abstract class CommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_message;
    private RelativeLayout rl_close;

    /**
     * A null or empty message or button text keeps the text set in the layout.
     */
    public CommonDialog(Context context, String message, String okTxt, String cancelTxt) {
        super(context);
        setContentView(R.layout.dialog_common_ok);

        tv_ok = (TextView) findViewById(R.id.tv_ok);
        if (Utils.isNotNullOrEmpty(okTxt)) {
            tv_ok.setText(okTxt);
        }
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        if (Utils.isNotNullOrEmpty(cancelTxt)) {
            tv_cancel.setText(cancelTxt);
        }
        tv_message = (TextView) findViewById(R.id.tv_message);
        if (Utils.isNotNullOrEmpty(message)) {
            tv_message.setText(message);
        }

        rl_close = (RelativeLayout) findViewById(R.id.rl_close);

        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and the close area have no case of their own, so tapping them only dismisses.
        switch (v.getId()) {
            case R.id.tv_ok:
                onAffirm();
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();

}
