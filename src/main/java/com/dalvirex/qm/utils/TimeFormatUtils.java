/*
 * Formats epoch milliseconds into fixed date-time patterns and parses two patterns back into
 * milliseconds, all in the device's default time zone and locale. Each method builds its own
 * SimpleDateFormat, since that class keeps mutable state and is not safe to share across threads.
 */
package com.dalvirex.qm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {


    /**
     * 长整型转化成yyyy-MM-dd HH:mm
     * @param time  长整形时间
     */
    public static String longToStringYMD_HM(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String longToStringYMD_HMS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String longToStringMD_HM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Gives the same text as longToStringMD_HM with one space character in front.
     */
    public static String longToStringMDHM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(" MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }
    /**
     * HH is the 24-hour clock, so half past three in the afternoon gives 15:30.
     */
    public static String longToHHMM(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 判断一个时间是否是昨天
     */
    private static boolean isYesterday(long timestamp) {
        Calendar startCal = floorDay(Calendar.getInstance());
        startCal.add(Calendar.DATE, -1);
        long startTime = startCal.getTimeInMillis();

        Calendar endCal = ceilDay(Calendar.getInstance());
        endCal.add(Calendar.DATE, -1);
        long endTime = endCal.getTimeInMillis();

        return timestamp > startTime && timestamp < endTime;
    }

    /**
     * Day starts - 0:00
     */
    private static Calendar floorDay(Calendar startCal) {

        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        return startCal;
    }

    /**
     * Day ends - 23:59
     */
    private static Calendar ceilDay(Calendar endCal) {

        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 999);

        return endCal;
    }

    /**
     * 字符转长整数
     *
     * @param dateTime 字符时间
     */
    public static long StringToLong(String dateTime) {

        // 字符串转化成日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        // Returns 0 when dateTime does not parse, which cannot be told apart from the epoch
        // itself; a null dateTime makes parse throw NullPointerException, which the ParseException
        // handler does not catch.
        Date date;
        long timeStamp = 0;
        // The parser is lenient by default, so out-of-range fields roll over: a minute field of 75
        // is read as one hour and 15 minutes past the given hour.
        try {
            date = sdf.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeStamp = calendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 字符转长整数
     *
     * @param dateTime 字符时间
     */
    public static long StringYMDHMSToLong(String dateTime) {
        // Applies the same rules as StringToLong to text shaped like longToStringYMD_HMS output,
        // and again yields 0 when parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long timeStamp = 0;
        try {
            date = sdf.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeStamp = calendar.getTimeInMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
}
