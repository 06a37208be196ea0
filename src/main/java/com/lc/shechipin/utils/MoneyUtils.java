package com.lc.shechipin.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts. The sign is the full-width "￥" used everywhere else in the app.
 */
public class MoneyUtils {
    private static final String SIGN = "￥";

    /**
     * Sign plus the amount with two decimals: "12.5" gives "￥12.50", null or "" gives "￥0.00". Text
     * that is not a number is shown as it is after the sign.
     */
    public static String getYMoney(String money) {
        return SIGN + twoDecimals(money);
    }

    /**
     * Sign plus the text unchanged, for amounts the caller has already shaped: "199" stays "￥199".
     */
    public static String getYMoney2(String money) {
        return SIGN + (money == null ? "" : money);
    }

    /**
     * A discount: minus sign, then as getYMoney, e.g. "10" gives "-￥10.00".
     */
    public static String getYMoney5(String money) {
        return "-" + getYMoney(money);
    }

    /**
     * Price text such as "￥128.50" with the sign and the decimals at 70% size, so the yuan part
     * stands out.
     */
    public static SpannableString setPriceText(String price) {
        String text = price == null ? "" : price;
        SpannableString span = new SpannableString(text);
        if (text.startsWith(SIGN)) {
            span.setSpan(new RelativeSizeSpan(0.7f), 0, SIGN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = text.indexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Strikes through the text, as for an old price.
     */
    public static void setLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Replaces every `from` by `to`: ("2020-01-02", "-", ".") gives "2020.01.02". Null stays "".
     */
    public static String ChangeLineToPoint(String text, String from, String to) {
        return text == null ? "" : text.replace(from, to);
    }

    private static String twoDecimals(String money) {
        if (TextUtil.isNull(money)) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
