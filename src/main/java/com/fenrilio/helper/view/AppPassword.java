/*
 * A password field that switches between masked and plain text. It returns its text only after
 * checking that it is not empty and, when a second field is given, that both fields match.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 密码输入框基类
 */
public abstract class AppPassword extends AppCompatEditText {

    public AppPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isPassword true 隐藏密码，false 明文显示
     */
    public void isPassword(boolean isPassword) {
        setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Moves the cursor to the end after the display mode changes.
        setSelection(length());
    }

    /**
     * 返回密码；为空，或 passwordView 不为 null 且两次输入不一致时提示并抛出异常
     */
    public String getTextString(AppPassword passwordView) throws Exception {
        String password = getText() == null ? "" : getText().toString();
        if (password.isEmpty()) {
            throw fail("密码不能为空");
        }
        // The other field is read with null, so it is only checked for emptiness; an empty confirm
        // field throws the empty-password error.
        if (passwordView != null && !password.equals(passwordView.getTextString(null))) {
            throw fail("两次密码输入不符");
        }
        return password;
    }

    /**
     * Each failure shows a toast and returns the exception for the caller to throw.
     */
    private Exception fail(String message) {
        ToastUtils.showShort(message);
        return new Exception(message);
    }
}
