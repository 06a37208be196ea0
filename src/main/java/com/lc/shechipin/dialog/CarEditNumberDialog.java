/*
 * Cart quantity editor whose input starts with the current count and the cursor at its end.
 * Confirm checks the trimmed text and passes it as a string to onAffirm; cancel calls onCancle.
 * Both close the dialog. Rejected input shows a toast and leaves the dialog open.
 */
package com.lc.shechipin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.shechipin.R;

/**
 * 作用: 购物车里 点击编辑   修改购物车商品的数量的dialog
 */

public abstract class CarEditNumberDialog extends BaseDialog implements View.OnClickListener {

    private EditText numberEt;
    private TextView affirmTv;
    private TextView cancleTv;

    public CarEditNumberDialog(Context context, String initNumber) {
        super(context);
        setContentView(R.layout.dialog_edit_carnumber_layout);
        numberEt = (EditText) findViewById(R.id.dialog_number_et);
        numberEt.setText(initNumber);
        // Setting the selection at the text length puts the cursor after the initial number; for
        // example, "12" gives index 2.
        numberEt.setSelection(numberEt.getText().length());
        affirmTv = (TextView) findViewById(R.id.dialog_editcar_confirm_tv);
        cancleTv = (TextView) findViewById(R.id.dialog_editcar_cancle_tv);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_editcar_confirm_tv:
                String number = numberEt.getEditableText().toString().trim();
                // Only an empty string or exactly "0" is rejected; any other text, such as "5",
                // reaches onAffirm unchanged. The early return skips dismiss.
                if (number.equals("")) {
                    ToastUtils.showShort("请输入商品数量");
                    return;
                } else if (number.equals("0")) {
                    ToastUtils.showShort("购物车商品数量最小为1");
                    return;
                }
                onAffirm(number);
                dismiss();
                break;
            case R.id.dialog_editcar_cancle_tv:
                onCancle();
                dismiss();
                break;
            default:
                break;
        }
    }

    public abstract void onCancle();

    public abstract void onAffirm(String number);
}
