/*
 * Checks 18-character ID numbers by pattern, by a real birth date not in the future, and by a
 * weighted mod-11 check character.
 */
package com.dalvirex.qm.utils;

import java.util.Calendar;

/**
 * 输入校验
 */
public class Validator {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验18位身份证号：6位地区码、8位出生日期（yyyyMMdd，真实存在且不晚于今天）、3位顺序码、1位校验码（数字或X）。
     */
    public static boolean isIDCard(String idCard) {
        // The pattern fixes length 18, a non-zero first digit and a last character of digit, X or
        // x, so the parsing below cannot fail.
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[\\dXx]")) {
            return false;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        // Day 1 is set first so getActualMaximum gives the month's true length; 19900230 is
        // rejected since February 1990 has 28 days.
        birth.set(year, month - 1, 1);
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        if (birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A remainder of 2 maps to 'X'; a lower-case x passes after upper-casing.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
