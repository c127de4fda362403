/*
 * Static helpers that compare attendance clock times and dates given as strings. Each method
 * splits its arguments on ":", "-" and " " and compares the numeric parts field by field. Results
 * come back as flag codes ("1"/"0", "2"/"0", 1/0) rather than booleans, so callers must match
 * these exact values, and two methods return a signed second count as a string. No method keeps
 * state; each call only parses its arguments, and missing or non-numeric parts throw from array
 * indexing or Integer.valueOf.
 */
package com.example.xinenhuadaka.Util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /*
     * 上班打卡时间与标准时间对比（精确到分钟）
     * 1 打卡时间不早于标准时间 0 早于标准时间
     */
    public static String amTime(String stardardTime, String actual_time) {
        // Only the first two ":" parts are read, so a punch such as "09:01:45" is compared by hour
        // and minute and its seconds are ignored.
        String[] time = stardardTime.split(":");
        String[] punchtime = actual_time.split(":");
        Log.e("punchtime",time.length+"  "+punchtime.length);


        int hour = Integer.valueOf(time[0]);
        int minutes = Integer.valueOf(time[1]);
        int punch_hour = Integer.valueOf(punchtime[0]);
        int punch_minutes = Integer.valueOf(punchtime[1]);

        // An equal hour and minute counts as on time: standard "09:00" with punch "09:00" returns
        // "1", while punch "08:59" returns "0".
        if (punch_hour > hour) {
            return "1";
        } else if (punch_hour == hour) {
            if (punch_minutes >= minutes) {
                return "1";
            }
            return "0";
        } else {
            return "0";
        }
    }

    /**
     * 下班打卡时间与标准时间对比（精确到分钟）
     * 2 打卡时间早于标准时间 0 不早于标准时间
     */
    public static String pmTime(String stardardTime, String actual_time) {
        String[] time = stardardTime.split(":");
        String[] punchtime = actual_time.split(":");
        Log.e("punchtime",time.length+"  "+punchtime.length);


        int hour = Integer.valueOf(time[0]);
        int minutes = Integer.valueOf(time[1]);
        int punch_hour = Integer.valueOf(punchtime[0]);
        int punch_minutes = Integer.valueOf(punchtime[1]);
        Log.e("punchtime",hour+"  "+minutes+"   "+punch_hour+"   "+punch_minutes);

        // Only a strictly earlier minute gives "2": standard "18:00" with punch "17:59" returns
        // "2", and punch "18:00" returns "0".
        if (punch_hour < hour) {
            return "2";
        } else if (punch_hour == hour) {
            if (punch_minutes < minutes) {
                return "2";
            } else {
                return "0";
            }
        } else {
            return "0";
        }

    }

    /*
     * 第一个时间（yyyy-MM-dd HH:mm）是否早于第二个时间，精确到小时
     * 1 早于 0 不早于
     * */
    public static int ifQJ(String v1, String v2) {
        Log.e("ifQJ", v1 + "   " + v2);
        String[] time1 = v1.split(" ");
        String[] time1_1 = time1[0].split("-");
        String[] time1_2 = time1[1].split(":");

        String[] time2 = v2.split(" ");
        String[] time2_1 = time2[0].split("-");
        String[] time2_2 = time2[1].split(":");

        // Year, month and day are compared in turn, then only the hour. Minutes are never read, so
        // "09:30" and "09:59" on the same day give 0, as do identical values.
        if (Integer.valueOf(time1_1[0]) > Integer.valueOf(time2_1[0])) {
            return 0;
        } else if (Integer.valueOf(time1_1[0]) < Integer.valueOf(time2_1[0])) {
            return 1;
        } else {
            if (Integer.valueOf(time1_1[1]) > Integer.valueOf(time2_1[1])) {
                return 0;
            } else if (Integer.valueOf(time1_1[1]) < Integer.valueOf(time2_1[1])) {
                return 1;
            } else {
                if (Integer.valueOf(time1_1[2]) > Integer.valueOf(time2_1[2])) {
                    return 0;
                } else if (Integer.valueOf(time1_1[2]) < Integer.valueOf(time2_1[2])) {
                    return 1;
                } else {
                    return Integer.valueOf(time1_2[0]) < Integer.valueOf(time2_2[0]) ? 1 : 0;
                }
            }
        }
    }

    /*
     * 是否是下午
     * 为0是下午 为1是上午
     * */
    public static int ifQk(String s) {
        Log.e("punchtime",s);
        String sRange[] = s.split(":");
        Log.e("punchtime",sRange.length+"");
        // Hour 11 ("11:59") gives 1 and hour 12 ("12:00") gives 0.
        if (Integer.valueOf(sRange[0]) < 12) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * v1 是否早于 v2 与 v3 的中间时间
     * 1 早于 0 不早于
     * */
    public static int ifQk1(String v1, String v2, String v3) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(v2);
            d2 = sdf.parse(v3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Half the millisecond gap is added to v2 to get the midpoint. Formatting with HH:mm drops
        // any half minute, so v2 "12:00" and v3 "12:01" yield "12:00".
        Long interTime = (d2.getTime() - d1.getTime()) / 2 + d1.getTime();
        String interTimeStr = sdf.format(new Date(interTime));
        Log.e("ifQk1", v1 + "   " + v2 + "   " + v3 + "   " + interTimeStr);

        String[] time2 = interTimeStr.split(":");
        String[] time1 = v1.split(":");

        Log.e("ifQk1", time1.length + "");
        int time1_hour = Integer.valueOf(time1[0]);
        int time1_minutes = Integer.valueOf(time1[1]);
        int time2_hour = Integer.valueOf(time2[0]);
        int time2_minutes = Integer.valueOf(time2[1]);
        // Only a time strictly before the midpoint returns 1: with midpoint "12:30", v1 "12:29"
        // gives 1 and "12:30" gives 0.
        if (time1_hour < time2_hour) {
            return 1;
        } else if (time1_hour == time2_hour) {
            if (time1_minutes < time2_minutes) {
                return 1;
            }
            return 0;
        } else {
            return 0;
        }

    }

    /*
     * 第二个日期晚于第一个日期时返回1，否则返回0
     *
     * */
    public static int kqbb(String v1, String v2) {
        String[] date = v1.split("-");
        String[] dateFast = v2.split("-");

        Log.e("kqbb", date.length + "  " + dateFast.length);

        int year = Integer.valueOf(date[0]);
        int month = Integer.valueOf(date[1]);
        int day = Integer.valueOf(date[2]);

        int fast_year = Integer.valueOf(dateFast[0]);
        int fast_month = Integer.valueOf(dateFast[1]);
        int fast_day = Integer.valueOf(dateFast[2]);


        // Fields are compared from year down to day, and equal dates fall through to return 0.
        if (fast_year != year) {
            return fast_year > year ? 1 : 0;
        }
        if (fast_month != month) {
            return fast_month > month ? 1 : 0;
        }
        if (fast_day <= day) {
            return 0;
        }
        return 1;

    }


    /*
     * 迟到秒数
     *
     * */
    public static String chidaoSC(String v1, String v2) {
        String[] time1 = v1.split(":");
        long hour1 = Integer.valueOf(time1[0]) * 60 * 60;
        long minutes1 = Integer.valueOf(time1[1]) * 60;

        String[] time2 = v2.split(":");
        long hour2 = Integer.valueOf(time2[0]) * 60 * 60;
        long minutes2 = Integer.valueOf(time2[1]) * 60;
        long second2 = Integer.valueOf(time2[2]);
        // v1 holds HH:mm and v2 holds HH:mm:ss. For example, v1 "09:00" and v2 "09:05:30" give
        // 330, and a v2 before v1 gives a negative count.
        long cha = hour2 + minutes2 + second2 - hour1 - minutes1;
        return cha + "";

    }

    /*
     * 早退秒数
     * */
    public static String zaotuiSC(String v1, String v2) {
        String[] time1 = v1.split(":");
        long hour1 = Integer.valueOf(time1[0]) * 60 * 60;
        long minutes1 = Integer.valueOf(time1[1]) * 60;

        String[] time2 = v2.split(":");
        long hour2 = Integer.valueOf(time2[0]) * 60 * 60;
        long minutes2 = Integer.valueOf(time2[1]) * 60;
        long second2 = Integer.valueOf(time2[2]);
        // The subtraction runs the other way from chidaoSC: v1 "18:00" and v2 "17:58:15" give 105,
        // and the result is negative when v2 is after v1.
        long cha = hour1 + minutes1 - (hour2 + minutes2 + second2);
        return cha + "";

    }


}
