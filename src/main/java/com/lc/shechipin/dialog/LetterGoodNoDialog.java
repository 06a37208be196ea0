/*
 * Notice dialog whose OK button and close icon both simply dismiss it.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.shechipin.R;

public class LetterGoodNoDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_ok;

    private ImageView iv_close;

    public LetterGoodNoDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_lettery_good_no);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break, so tv_ok falls through to default. Both registered views, OK and
            // close, dismiss the dialog.
            case R.id.tv_ok:


            default:
                dismiss();
        }
    }
}
