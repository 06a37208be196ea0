/*
 * A phone number field whose getTextString trims the text and returns it only if
 * UtilMatches.checkMobile accepts it; otherwise it shows a toast and throws.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;
import com.fenrilio.helper.util.UtilMatches;

/**
 * 手机号输入框
 */
public class AppUsername extends AppCompatEditText {

    public AppUsername(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 返回校验过的手机号；为空或格式错误时提示并抛出异常
     */
    public String getTextString() throws Exception {
        String phone = getText() == null ? "" : getText().toString().trim();
        if (phone.isEmpty()) {
            CharSequence hint = getHint();
            // When the field is empty, the hint becomes the message, or a default prompt if there
            // is no hint.
            throw fail(TextUtils.isEmpty(hint) ? "请输入手机号" : hint.toString());
        }
        if (!UtilMatches.checkMobile(phone)) {
            throw fail("请输入正确的手机号");
        }
        return phone;
    }

    private Exception fail(String message) {
        ToastUtils.showShort(message);
        return new Exception(message);
    }
}
