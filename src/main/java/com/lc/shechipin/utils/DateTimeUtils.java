/*
 * Formats countdowns given in seconds and converts between dates, strings and epoch milliseconds.
 * The seconds helpers split the total into days, hours within the day, minutes within the hour and
 * seconds within the minute. Each date helper builds a fresh SimpleDateFormat per call, using the
 * default time zone and locale. Helpers declaring ParseException leave bad input to the caller,
 * while getTime returns null instead.
 */
package com.lc.shechipin.utils;

import android.util.Log;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获得当前年月日时分秒
 */

public class DateTimeUtils {

    /**
     * Shows days only when at least one full day remains. For example, 90061 seconds is 1 day, 1
     * hour, 1 minute and 1 second and prints 01天01:01:01, while 3661 prints 01:01:01.
     */
    public static void setSecond(long second, TextView textView) {
        // 进行时间处理
        //获得天数
        long day = second / (24 * 60 * 60);
        //获得小时
        long hour = second % (3600 * 24) / 3600;
        //获得分钟
        long minute = second % 3600 / 60;
        //获得秒
        long s = second % 60;
        String day_s, hour_s, minute_s, second_s;
        // Each part is zero-padded to two digits; values of 10 or more, such as a 123-day count,
        // print as they are.
        if (day < 10) {
            day_s = "0" + day;
        } else {
            day_s = day + "";
        }
        if (hour < 10) {
            hour_s = "0" + hour;
        } else {
            hour_s = hour + "";
        }
        if (minute < 10) {
            minute_s = "0" + minute;
        } else {
            minute_s = minute + "";
        }
        if (s < 10) {
            second_s = "0" + s;
        } else {
            second_s = s + "";
        }
        Log.e("时间转换", day_s + "天" + hour_s + ":" + minute_s + ":" + second_s);
        if (day > 0) {
            textView.setText(day_s + "天" + hour_s + ":" + minute_s + ":" + second_s);
        } else {
            textView.setText(hour_s + ":" + minute_s + ":" + second_s);
        }
    }

    /**
     * Writes only hours, minutes and seconds to the three views, with days left out, so 90061
     * seconds shows 01, 01 and 01.
     */
    public static void setSecond(long second, TextView textView, TextView textView1, TextView textView2) {
        // 进行时间处理
        //获得天数
        long day = second / (24 * 60 * 60);
        //获得小时
        long hour = second % (3600 * 24) / 3600;
        //获得分钟
        long minute = second % 3600 / 60;
        //获得秒
        long s = second % 60;
        String day_s, hour_s, minute_s, second_s;
        if (day < 10) {
            day_s = "0" + day;
        } else {
            day_s = day + "";
        }
        if (hour < 10) {
            hour_s = "0" + hour;
        } else {
            hour_s = hour + "";
        }
        if (minute < 10) {
            minute_s = "0" + minute;
        } else {
            minute_s = minute + "";
        }
        if (s < 10) {
            second_s = "0" + s;
        } else {
            second_s = s + "";
        }
        Log.e("时间转换", day_s + "天" + hour_s + ":" + minute_s + ":" + second_s);
        textView.setText(hour_s);
        textView1.setText(minute_s);
        textView2.setText(second_s);
    }

    /**
     * Returns only the largest non-zero unit, unpadded: 90061 gives "1天" and 59 gives "59秒". Zero
     * or negative input gives an empty string.
     */
    public static String setTime(long second) {
        // 进行时间处理
        //获得天数
        long day = second / (24 * 60 * 60);
        //获得小时
        long hour = second % (3600 * 24) / 3600;
        //获得分钟
        long minute = second % 3600 / 60;
        //获得秒
        long s = second % 60;
        if (day > 0) {
            return day + "天";
        } else if (hour > 0) {
            return hour + "小时";
        } else if (minute > 0) {
            return minute + "分钟";
        } else if (s > 0) {
            return s + "秒";
        }
        return "";
    }


    /**
     * Only the seconds within the current minute are shown, so 125 displays 5.
     */
    public static void setlimitTime(long second, TextView textView) {
        // 进行时间处理
        //获得天数
        long day = second / (24 * 60 * 60);
        //获得小时
        long hour = second % (3600 * 24) / 3600;
        //获得分钟
        long minute = second % 3600 / 60;
        //获得秒
        long s = second % 60;

        textView.setText(s + "");
    }

    //获取当前日期
    public static String getToday() {
        // Uses dots as separators, unlike getTodayStr, which uses dashes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    public static String getTodayStr() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    public static String getTodayYYYYMM() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }


    //获取时间
    public static String getTime(String time) {
        // Parses text in the year-month-day-with-minutes pattern into epoch milliseconds, returned
        // as a decimal string. A mismatch prints the stack trace and returns null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String date = null;
        try {
            date = String.valueOf(formatter.parse(time).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取毫秒值
     *
     * @param time
     * @return
     */
    public static long getLongTime(String time) throws ParseException {
        // Throws ParseException when the text does not begin with the full year-to-seconds
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ts = sdf.parse(time).getTime();
        return ts;
    }

    /**
     * 获取当前毫秒值
     *
     * @return
     * @throws ParseException
     */
    public static long getNowLongTime() throws ParseException {
        // Round-trips the current time through text, which drops the milliseconds, so the result
        // lands on a whole second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = formatter.format(new Date());
        return getStringLongTime(format);
    }

    public static long getStringLongTime(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ts = sdf.parse(time).getTime();
        return ts;
    }

    /**
     * Gives midnight on day 1 of that month in the default time zone.
     */
    public static long getLongTime2(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        long ts = sdf.parse(time).getTime();
        return ts;
    }

    // 得到当前的年份
    public static int getYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return year;
    }

    // 得到当前的月份
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the added 1 to give 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return month;
    }

    // 得到当前的日期
    public static int getDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return day;
    }

    // 得到当前的小时
    public static int getHour() {
        // Calendar.HOUR is the 12-hour field, so this returns 0 to 11, not 0 to 23.
        int hour = Calendar.getInstance().get(Calendar.HOUR);
        return hour;
    }


    // 得到当前的分钟
    public static int getMinute() {
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        return minute;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // Minute precision, via getFormatedDateTime.
        long ts = System.currentTimeMillis();
        return getFormatedDateTime(ts);
    }

    /**
     * 把毫秒值转化成 yyyy-MM-dd HH:mm
     */
    public static String getFormatedDateTime(long ts) {
        // The added offset is zero, so ts is unchanged; a formatting exception leaves the result
        // as an empty string.
        ts = ts + 0 * 60 * 60 * 1000;
        String tss = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tss = sdf.format(new Date(ts));

        } catch (Exception e) {

        }

        return tss;
    }

    //获取当前月份
    public static String getTodayMM() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    //获取时间
    public static String getYYMMDD(Date date) {
        // Logs the epoch milliseconds before formatting; date must not be null.
        Log.e("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String fdate = formatter.format(date);
        return fdate;
    }

    //获取时间
    public static String getYYMMDDHHmm(Date date) {
        Log.e("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String fdate = formatter.format(date);
        return fdate;
    }


    //获取时间
    public static String getMMDD(Date date) {

        Log.e("getTime2()", "choice date millis: " + date.getTime());

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        String fdate = formatter.format(date);
        return fdate;
    }

    //获取时间
    public static String getMM(Date date) {


        Log.e("getTime2()", "choice date millis: " + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        String fdate = formatter.format(date);
        return fdate;
    }

    //获取时间
    public static long getLongTime(Date date) {

        Log.e("getLongTime()", "choice date millis: " + date.getTime());

        // Same as date.getTime(), with a log line first.
        return date.getTime();
    }

    /**
     * 将字符串转为时间戳
     */
    public static long dateToStamp(String time) throws ParseException {
        // Parses to midnight at the start of that day in the default time zone; a wrong format
        // throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }


}
