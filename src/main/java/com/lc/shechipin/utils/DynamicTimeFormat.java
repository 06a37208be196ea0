/*
 * Formats a date as a text relative to now and puts it into the caller's pattern; the base
 * formatter's own pattern only matters for parsing.
 */
package com.lc.shechipin.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time text for the pull-to-refresh header. The pattern holds one %s, e.g. "更新于 %s", filled with
 * a text that depends on how long ago the time is: "刚刚", "5分钟前", "今天 09:30", "昨天 18:02",
 * "03-08 12:00" within the year, "2019-03-08" before it.
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        // Only parse uses this pattern, since format below is overridden.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // Compared with the clock at each call, so the same date gives "刚刚" at first and a clock
        // time later.
        return toAppendTo.append(String.format(pattern, relative(date, new Date())));
    }

    private static String relative(Date date, Date now) {
        long diff = now.getTime() - date.getTime();
        // Times in the future have a negative diff, skip both minute branches and get a calendar
        // text.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Whole minutes, cut down: a diff of 125,000 ms gives 2, so "2分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Reached from one hour on; a time 90 minutes earlier on the same day gives "今天 08:00" at
        // 09:30.
        if (sameDay(then, today)) {
            return "今天 " + hm;
        }
        Calendar yesterday = (Calendar) today.clone();
        // Going back one DAY_OF_YEAR from 1 January gives 31 December of the year before; sameDay
        // compares the year too, so that still counts as yesterday.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return "昨天 " + hm;
        }
        // Same calendar year but older than yesterday gives month, day and time; any older year
        // gives the date alone.
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
