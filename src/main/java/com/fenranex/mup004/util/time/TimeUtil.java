/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into either countdown parts or a relative past-time label in
 * Chinese. Both methods parse with SimpleDateFormat in the device time zone. A month here is a
 * fixed 31 days, and a year is 12 such months, which is 372 days.
 */
package com.fenranex.mup004.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /** 秒 **/
    private final static long SECOND_MS = 1000L;

    /** 分 **/
    private final static long MINUTE_MS = SECOND_MS * 60;

    /** 时 **/
    private final static long HOUR_MS = MINUTE_MS * 60;

    /** 天 **/
    private final static long DAY_MS = HOUR_MS * 24;

    /** 月 **/
    private final static long MONTH_MS = 31 * DAY_MS;

    /** 年 **/
    private final static long YEAR_MS = MONTH_MS * 12;

    /**
     * Shared by all calls. getCountdown returns these fields, so a parse failure returns whatever
     * the previous call left there, or nulls on the first call.
     */
    private static String days,hours,minutes,seconds;

    public TimeUtil() {
    }


    public static String[] getCountdown(String endDate) {
        String[] time = null;

        // Only a 19-character string, the exact length of the pattern, is parsed. Any other input
        // returns null.
        if (endDate != null && endDate.length() == 19) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date end = sdf.parse(endDate);
                // Formatting and reparsing the current time drops milliseconds, so the difference
                // is in whole seconds.
                Date now2=sdf.parse(sdf.format(new Date(System.currentTimeMillis())));
                long d = (end.getTime()-now2.getTime())/1000;

                // Example: d = 90061 gives 1 day, 1 hour, 1 minute and 1 second.
                int dize=(int) (d/(24*3600));
                int house=(int) ((d-dize*24*3600)/3600);
                int minute=(int) ((d-(dize*24*3600)-house*3600)/60);
                int second=(int)(d-(dize*24*3600)-house*3600-minute*60);
                // Zero or negative gives "00", so a past end date gives all "00". Both other
                // branches give the plain number, so 5 stays "5" with no padding.
                days=dize<=0?"00":dize<10?String.valueOf(dize):String.valueOf(dize);
                hours=house<=0?"00":house<10?String.valueOf(house):String.valueOf(house);
                minutes=minute<=0?"00":minute<10?String.valueOf(minute):String.valueOf(minute);
                seconds=second<=0?"00":second<10?String.valueOf(second):String.valueOf(second);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time = new String[] {days,hours,minutes,seconds};
        }

        return time;
    }


    public static String getTimeAgo(String time) {
        String timeStr;
        Date start = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // An unparseable string is logged, and the method returns null.
            start = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(start==null){
            return null;
        }

        // Milliseconds since the time, negative when the time is in the future.
        long t = new Date().getTime() - start.getTime();


        // Every test is strictly greater than, so exactly one day (t = DAY_MS) becomes "24个小时前".
        if (t > YEAR_MS) {
            long n = t / YEAR_MS;
            timeStr = n + "年前";

        } else if (t > MONTH_MS) {
            long n = t / MONTH_MS;
            timeStr = n + "个月前";

        } else if (t > DAY_MS) {
            long n = t / DAY_MS;
            timeStr = n + "天前";

        } else if (t > HOUR_MS) {
            long n = t / HOUR_MS;
            timeStr = n + "个小时前";

        } else if (t > MINUTE_MS) {
            long n = t / MINUTE_MS;
            timeStr = n + "分钟前";

        } else if (t / SECOND_MS < 0) {
            // Future times land here. t = -25000 gives -25 / 10 + 1 = -1, so n is 1.
            long n = Math.abs(t / SECOND_MS / 10 + 1);
            timeStr = n + "秒前";

        } else if (t / SECOND_MS == 0) {
            timeStr = "刚刚";
        } else {
            // Covers 1 to 60 seconds, and exactly 60000 ms gives "60秒前".
            long n = t / SECOND_MS;
            timeStr = n + "秒前";
        }

        return timeStr;
    }
}
