/*
 * Shows a message and one confirm button whose label is passed in, and hands the button press to a
 * subclass through onConfirm.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.shechipin.R;

public abstract class LoginResultDialog extends BaseDialog {
    private TextView contentTv;
    private TextView affirm_confirm_tv;

    public LoginResultDialog(Context context, String content,String confirm) {
        super(context);
        setContentView(R.layout.dialog_login_result_layout);
        // Replaces the window animation of the base dialog with the platform's default animation
        // style.
        getWindow().setWindowAnimations(android.R.style.Animation);
        contentTv = findViewById(R.id.affirm_content_tv);
        contentTv.setText(content);
        affirm_confirm_tv = findViewById(R.id.affirm_confirm_tv);
        affirm_confirm_tv.setText(confirm);
        // The click does not dismiss the dialog; any closing must happen in onConfirm.
        affirm_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
            }
        });
    }

    /**
     * Called on the main thread for each tap on the confirm button.
     */
    protected abstract void onConfirm();
}
