/*
 * Static date helpers that signal bad or missing input with null or an empty string instead of
 * throwing.
 */
package com.obnovio.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateTimeTool {

    /** 孕期按 280 天计 */
    private static final int PREGNANCY_DAYS = 280;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** yyyy-MM-dd 转日期，无法解析时返回 null */
    public static Date toDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            // A new formatter is created on each call, so no SimpleDateFormat is shared between
            // threads. Parsing is lenient and reads a leading date, so trailing text is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 由预产期算出今天的孕周，格式 "周+天"（如 "28+3"）；预产期未知时返回空串
     */
    public static String getGestationaYunlWeek(Date dueDate) {
        if (dueDate == null) {
            return "";
        }
        // Ceiling rounds partial days up. A due date 10.5 days away gives 11 days left, so days is
        // 269 and the result is "38+3". A past due date makes daysLeft negative, which pushes days
        // above 280.
        long daysLeft = (long) Math.ceil((double) (dueDate.getTime() - System.currentTimeMillis()) / DAY);
        long days = PREGNANCY_DAYS - daysLeft;
        if (days < 0) {
            days = 0;
        }
        return (days / 7) + "+" + (days % 7);
    }
}
