/*
 * Gives the number of days in a month, with leap-year handling for February.
 */
package com.dalvirex.qm.utils;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 某年某月的天数
     *
     * @param year  年
     * @param month 月，1..12
     * @return 该月天数（闰年二月为29天）
     */
    public static int calculateDaysInMonth(int year, int month) {
        switch (month) {
            case 2:
                // Gregorian rule: a year divisible by 4 is a leap year unless it is divisible by
                // 100 but not by 400, which gives 28.
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            // Any other month value, including one outside 1..12 such as 0 or 13, gives 31.
            default:
                return 31;
        }
    }
}
