/*
 * Collects a required free-text reason and passes it to the subclass's onAffirm. Both the close
 * control and a valid submit dismiss the dialog, while an empty submit keeps it open and shows a
 * prompt.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;
import com.lc.shechipin.utils.TextUtil;

public abstract class FillReasonDialog extends BaseDialog implements View.OnClickListener {

    private RelativeLayout rl_close;
    private TextView tv_submit;
    private EditText et_content;


    public FillReasonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_fill_reason);
        et_content = findViewById(R.id.et_content);
        // The scrolling movement method lets long input scroll inside the field.
        et_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        rl_close = findViewById(R.id.rl_close);
        tv_submit = findViewById(R.id.tv_submit);
        rl_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    public abstract void onAffirm(String content);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            String content = et_content.getText().toString().trim();
            // The input is trimmed first, so text that is only whitespace counts as empty.
            // Returning here skips dismiss(), which keeps the dialog open with what the user
            // typed.
            if (TextUtil.isNull(content)) {
                ToastUtils.showShort("请填写拒绝理由");
                return;
            }
            onAffirm(content);
        }


        // Reached by the close control, and by a valid submit after onAffirm has already run.
        dismiss();
    }
}
