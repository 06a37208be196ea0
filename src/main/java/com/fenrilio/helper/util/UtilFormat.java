/*
 * Formats prices as plain strings with exactly two decimals, rounding half up.
 */
package com.fenrilio.helper.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格格式化：保留两位小数
 */
public class UtilFormat {

    private static final UtilFormat INSTANCE = new UtilFormat();

    public static UtilFormat getInstance() {
        return INSTANCE;
    }

    public String formatPrice(float price) {
        // 经 Float.toString 转换，避免 float 的二进制误差（如 0.1f）
        return formatPrice(new BigDecimal(Float.toString(price)));
    }

    /**
     * Double.toString keeps 2.675 as 2.675, so it rounds to 2.68; 5 becomes 5.0 and then 5.00.
     */
    public String formatPrice(double price) {
        return formatPrice(new BigDecimal(Double.toString(price)));
    }

    private String formatPrice(BigDecimal price) {
        // toPlainString prevents exponent notation in the result.
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
