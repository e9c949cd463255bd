/*
 * Decimal helpers for double arithmetic and numeric strings. The arithmetic methods turn each
 * double into a BigDecimal through Double.toString, compute, and convert back. The string methods
 * strip trailing zeros, test how many digits follow the decimal point, and pad or cut a string to
 * a fixed count of digits.
 */
package com.peltelin.driver.util;

import java.math.BigDecimal;

public final class NumberValueUtils {
    public static final int DEFAULT_SCALE = 10;
    public static final String NUMBER_TAG = "NumberValueUtils";

    public static double add2(double value1, double value2) {
        // Using Double.toString keeps the short decimal form: 0.1 + 0.2 returns 0.3, not
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(value1)).add(new BigDecimal(Double.toString(value2))).doubleValue();
    }

    public static double subtract2(double value1, double value2) {
        return new BigDecimal(Double.toString(value1)).subtract(new BigDecimal(Double.toString(value2))).doubleValue();
    }

    public static double multiply2(double value1, double value2) {
        return new BigDecimal(Double.toString(value1)).multiply(new BigDecimal(Double.toString(value2))).doubleValue();
    }

    public static double divide2(double value1, double value2) {
        return divideWithScale(value1, value2, 10);
    }

    /**
     * Throws ArithmeticException for a zero divisor, and NumberFormatException for NaN or infinite
     * inputs, which Double.toString cannot turn into a BigDecimal. Example: 1 / 4 at scale 10
     * gives 0.25.
     */
    public static double divideWithScale(double value1, double value2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(Double.toString(value1)).divide(new BigDecimal(Double.toString(value2)), scale, 4).doubleValue();
        }
        throw new IllegalArgumentException("参数scale必须为整数为零!");
    }

    public static double roundToScale(double value, int scale) {
        if (scale >= 0) {
            // Dividing by 1 at the given scale only rescales the value, e.g. 3.14159 at scale 2
            // gives 3.14.
            return new BigDecimal(Double.toString(value)).divide(new BigDecimal("1"), scale, 4).doubleValue();
        }
        throw new IllegalArgumentException("参数scale必须为整数为零!");
    }

    /**
     * Blank input is treated as "0", and input that does not parse also returns 0, so callers
     * can't tell a bad value from a real zero.
     */
    public static double parseDoubleSafe(String numStr) {
        double value = 0.0d;
        try {
            if (HtmlTextUtils.isBlank(numStr)) {
                numStr = "0";
            }
            value = Double.parseDouble(numStr);
        } catch (Exception e) {
            // unparsable input falls back to 0
        }
        return value;
    }

    public static String stripTrailingZeros(String numStr) {
        // Strings with no dot, or a dot at index 0, are returned as they are.
        if (HtmlTextUtils.isBlank(numStr) || numStr.indexOf(".") <= 0) {
            return numStr;
        }
        // "12.500" becomes "12.5"; "12.000" becomes "12." and then "12".
        return numStr.replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    /**
     * True when exactly scale digits follow the dot; with no dot, the count is zero. Examples:
     * ("3.14", 2): 1+1+2 = 4 = length, so true; ("3", 0) becomes "3." and is true.
     */
    public static boolean hasExactScale(String str, int scale) {
        int pointIndex = str.indexOf(".");
        String numStr = str;
        if (pointIndex == -1) {
            numStr = numStr + ".";
            pointIndex = numStr.indexOf(".");
        }
        if (pointIndex + 0 + 1 + scale == numStr.length()) {
            return true;
        }
        return false;
    }

    /**
     * Example: ("3.145", 2): 1+1+2 = 4 < 5, so true.
     */
    public static boolean hasMoreDecimals(String str, int scale) {
        int index = str.indexOf(".");
        String numStr = str;
        if (index == -1) {
            numStr = numStr + ".";
            index = numStr.indexOf(".");
        }
        if (index + 0 + 1 + scale < numStr.length()) {
            return true;
        }
        return false;
    }

    /**
     * Pads with zeros or cuts to scale digits without rounding: ("3.1", 3) gives "3.100", ("7", 2)
     * gives "7.00", ("3.14159", 2) gives "3.14".
     */
    public static String padToScale(String str, int scale) {
        if (hasExactScale(str, scale)) {
            return str;
        }
        int index = str.indexOf(".");
        String numStr = str;
        if (index == -1) {
            numStr = numStr + ".";
            index = numStr.indexOf(".");
        }
        int padIndex = index + 0 + 1 + scale;
        if (padIndex > numStr.length()) {
            int i = padIndex - numStr.length();
            StringBuilder stringBuilder = new StringBuilder(numStr);
            for (int i2 = 0; i2 < i; i2++) {
                stringBuilder.append("0");
            }
            return stringBuilder.toString();
        } else {
            return numStr.substring(0, index + 0 + scale + 1);
        }
    }
}
