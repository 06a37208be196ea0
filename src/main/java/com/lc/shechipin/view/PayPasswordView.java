/*
 * Input field for a six-digit numeric pay password, built on AppPassword. The constructor limits
 * input to digits and six characters and masks it. getTextString checks the entry, and on an
 * empty, short or mismatched value it shows a toast and throws.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ToastUtils;
import com.fenrilio.helper.view.AppPassword;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayPasswordView extends AppPassword {

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setSingleLine(true);
        setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // The length filter caps the text at 6 characters. The second filter rejects any inserted
        // text that contains one of the listed ASCII or full-width punctuation characters or a
        // space: returning "" drops the whole insertion, while null keeps it. For example, pasting
        // "12#4" inserts nothing.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // setInputType replaces the key listener, so the digits-only listener is set again here
        // after it.
        setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        isPassword(true);
    }

    @Override
    public void isPassword(boolean isPassword) {
        // Switches between masked and plain display, then moves the cursor back to the end of the
        // text.
        setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        setSelection(getText().toString().length());
    }

    @Override
    public String getTextString(AppPassword passwordView) throws Exception {
        String password = super.getText().toString();
        if (password.length() == 0) {
            ToastUtils.showShort("密码不能为空");
            throw new Exception("");
        }
        if (password.length() < 6) {
            ToastUtils.showShort("密码不能小于6位");
            throw new Exception("");
        }
        if (passwordView != null && !password.equals(passwordView.getTextString(null))) {
            ToastUtils.showShort("两次密码输入不符");
            throw new Exception("");
        }
        return password;
    }
}
