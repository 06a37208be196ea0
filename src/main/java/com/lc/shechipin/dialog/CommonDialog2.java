/*
 * Confirm dialog with the same structure as CommonDialog, but with its own layout and a second
 * abstract hook. OK runs onAffirm, while cancel and the close area run onCancel, and each tap then
 * dismisses the dialog. Touches outside the dialog do not close it.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.shechipin.R;
import com.lc.shechipin.utils.Utils;

public abstract class CommonDialog2 extends BaseDialog implements View.OnClickListener {

    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_message;
    private RelativeLayout rl_close;

    /**
     * A null or empty argument keeps the layout's text for that view.
     */
    public CommonDialog2(Context context, String message, String okTxt, String cancelTxt) {
        super(context);
        setContentView(R.layout.dialog_common_ok2);
        setCanceledOnTouchOutside(false);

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
        switch (v.getId()) {
            case R.id.tv_ok:
                onAffirm();
                break;
            case R.id.tv_cancel:
            case R.id.rl_close: //关闭弹窗  取消操作
                 onCancel();
                break;
        }
        // Runs after the callback for every clicked view.
        dismiss();
    }

    public abstract void onAffirm();

    public abstract void onCancel();

}
