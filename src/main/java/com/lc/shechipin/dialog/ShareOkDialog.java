/*
 * Abstract message dialog with a confirm button and a close area, built in its constructor from
 * dialog_share_ok. Taps outside the dialog are ignored. Each of the two controls calls its own
 * subclass hook and then closes the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.shechipin.R;
import com.lc.shechipin.utils.TextUtil;

public abstract class ShareOkDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_ok;
    private TextView tv_message;
    private RelativeLayout rl_close;

    public ShareOkDialog(Context context,String message,String ok_text) {
        super(context);
        this.setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.dialog_share_ok);

        tv_message = findViewById(R.id.tv_message);
        tv_ok = findViewById(R.id.tv_ok);

        // When TextUtil.isNull reports the message or the button text as absent, the text already
        // in the layout stays.
        if(!TextUtil.isNull(message)){
            tv_message.setText(message);
        }
        if(!TextUtil.isNull(ok_text)){
            tv_ok.setText(ok_text);
        }

        rl_close = findViewById(R.id.rl_close);

        tv_ok.setOnClickListener(this);
        rl_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_ok:
                onAffirm();
                break;
            case R.id.rl_close:
                onClose();
                break;
        }
        dismiss();

    }


    public abstract void onAffirm();

    public abstract void onClose();


}
