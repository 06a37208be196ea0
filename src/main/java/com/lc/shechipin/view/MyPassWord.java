package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ToastUtils;
import com.fenrilio.helper.view.AppPassword;

/**
 * Login password field: single line and masked at start (a VisibleView next to it shows it with
 * isPassword(false)). getTextString adds a minimum length to the empty and match checks of
 * AppPassword.
 */
public class MyPassWord extends AppPassword {

    private static final int MIN_LENGTH = 6;

    public MyPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        isPassword(true);
    }

    @Override
    public String getTextString(AppPassword passwordView) throws Exception {
        String password = getText() == null ? "" : getText().toString();
        if (!password.isEmpty() && password.length() < MIN_LENGTH) {
            ToastUtils.showShort("密码不能小于" + MIN_LENGTH + "位");
            throw new Exception("密码不能小于" + MIN_LENGTH + "位");
        }
        return super.getTextString(passwordView);
    }
}
