/*
 * Shows a message with a single OK button and a close area. Subclasses supply onAffirm, which runs
 * only for OK, and both taps dismiss the dialog.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.shechipin.R;
import com.lc.shechipin.utils.TextUtil;

public abstract class CommonSingleDialog   extends  BaseDialog implements View.OnClickListener{

    private TextView tv_ok;

    private TextView tv_message;
    private RelativeLayout rl_close;


    public CommonSingleDialog(Context context,String messageStr,String OKstr) {
        super(context);

        setContentView(R.layout.dialog_common_ok_single);


        tv_message = (TextView) findViewById(R.id.tv_message);

        tv_ok = (TextView) findViewById(R.id.tv_ok);
        // When TextUtil.isNull returns true for a text, the layout's default text stays in place.
        if (!TextUtil.isNull(messageStr)) {
            tv_message.setText(messageStr);
        }
        if (!TextUtil.isNull(OKstr)){
            tv_ok.setText(OKstr);
        }

        rl_close = (RelativeLayout) findViewById(R.id.rl_close);

        tv_ok.setOnClickListener(this);

        rl_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The close area has no case of its own, so tapping it only dismisses.
        switch (v.getId()) {
            case R.id.tv_ok:
                onAffirm();
                break;
        }
        dismiss();
    }
    public abstract void onAffirm();
}
