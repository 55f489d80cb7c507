/*
 * Static helpers that turn date strings from one pattern into another by parsing into a Date with
 * parseDate and printing it again through getStringDate. Other helpers give the current time,
 * yesterday, a day later, N hours later and the Chinese weekday name. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads, and every parse and format uses the
 * JVM's default time zone.
 */
package com.tormeria.consulting.server.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {



    public final static String STR_DAY = "yyyy年MM月dd日";
    /**
     * HH is the 24-hour clock; the dashed patterns and the 8-digit DAY_FORMAT are the shapes the
     * converters below move between.
     */
    public final static String NOW_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static String NOW_DAY_FORMAT = "yyyy-MM-dd";
    public final static String DAY_FORMAT = "yyyyMMdd";

    /**
     * 根据日期得到星期 周日~周六
     * @param date
     * @return String
     */
    public static String getWeek(Date date){
        String week = "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        //一周的第几天
        int temp = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers days from Sunday as 1 to Saturday as 7, so a Sunday yields 周日 and a
        // Wednesday (4) yields 周三.
        if(temp == 1){
            week = "周日";
        }else if(temp == 2){
            week = "周一";
        }else if(temp == 3){
            week = "周二";
        }else if(temp == 4){
            week = "周三";
        }else if(temp == 5){
            week = "周四";
        }else if(temp == 6){
            week = "周五";
        }else if(temp == 7){
            week = "周六";
        }
        return week;
    }


    /**
     * Any ParseException is rethrown as an unchecked IllegalArgumentException, so every string
     * converter below fails the same way on bad input. Parsing is lenient by default, so
     * out-of-range fields roll over and month 13 becomes January of the next year.
     */
    public static Date parseDate(String time, String format){
        SimpleDateFormat sd = new SimpleDateFormat(format);
        try {
            return sd.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 转换为带横杠的日期格式
     * @param time 时间
     * @return str String
     */
    public static String getDay(String time){
        // Expects 8 digits and returns them with dashes, giving the same result as getDate.
        Date date = parseDate(time, DAY_FORMAT);
        return getStringDate(NOW_DAY_FORMAT, date);
    }

    /**
     * 把字符时间日期转成 8位
     * @param time 时间
     * @return str String
     */
    public static String getStrDate(String time){
        // The time of day is parsed but dropped, keeping only the 8-digit date.
        Date date = parseDate(time, NOW_DATE_FORMAT);
        return getStringDate(DAY_FORMAT, date);
    }

    /**
     * 把字符时间日期转成指定日期
     * @param date 时间
     * @return str String
     */
    public static String getDate(String date){
        Date parsedDate = parseDate(date, DAY_FORMAT);
        return getStringDate(NOW_DAY_FORMAT, parsedDate);
    }

    /**
     * 把字符时间日期转成 8位
     * @param date 时间
     * @return str String
     */
    public static String getStrDay(String date){
        Date parsedDate = parseDate(date, NOW_DAY_FORMAT);
        return getStringDate(DAY_FORMAT, parsedDate);
    }

    /**
     * 指定格式的日期转换
     * @param format 格式
     * @param date 时间
     * @return String
     */
    public static String getStringDate(String format, Date date){
        SimpleDateFormat sd = new SimpleDateFormat(format);
        return sd.format(date);
    }
    /**
     * 把时间转换成 yyyy-MM-dd HH:mm:ss
     * @param date 时间
     * @return String
     */
    public static String getStrNowDate(Date date){
        return getStringDate(NOW_DATE_FORMAT, date);
    }

    /**
     * 转换成 yyyy-MM-dd HH:mm:ss
     * @return String
     */
    public static String getNowDate(){
        return getStringDate(NOW_DATE_FORMAT, new Date());
    }

    /**
     * 转换成 yyyy-MM-dd
     * @return String
     */
    public static String getNowDay(){
        return getStringDate(NOW_DAY_FORMAT, new Date());
    }

    /**
     * 得到昨日日期时间
     * @return String
     */
    public static String getBeforeDay(){
        Calendar calendar = Calendar.getInstance();
        // Calendar carries the subtraction across month and year boundaries, so the first of a
        // month gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        return getStringDate(DAY_FORMAT, date);
    }

    /**
     * 加一天
     * @param date
     * @return
     */
    public static Date getAfterDay(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 时间（yyyy-MM-dd HH:mm:ss）加上若干小时
     */
    public static String getAfterHours(String time, int hours){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(time, NOW_DATE_FORMAT));
        // The date rolls over as needed, so 23:30:00 plus 2 hours gives 01:30:00 on the next day;
        // a negative count subtracts.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return getStrNowDate(calendar.getTime());
    }

    public static void main(String[] args) {
        System.out.println(DateUtil.getWeek(new Date()));
    }
}
