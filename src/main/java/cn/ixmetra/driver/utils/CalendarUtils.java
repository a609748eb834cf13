package cn.ixmetra.driver.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date texts between the server's form "yyyy-MM-dd" and the shown form "yyyy年MM月dd日".
 */
public class CalendarUtils {

    /**
     * "2025-06-30" (or "2025-06-30 08:00:00") to "2025年06月30日"; "" for none.
     */
    public static String YMD_toYMD4(String date) {
        return convert(date, "yyyy-MM-dd", "yyyy年MM月dd日");
    }

    /**
     * "2025年06月30日" to "2025-06-30"; "" for none.
     */
    public static String YMD_toYMD3(String date) {
        return convert(date, "yyyy年MM月dd日", "yyyy-MM-dd");
    }

    /**
     * Text that does not start with a date of the from pattern comes back unchanged.
     */
    private static String convert(String date, String from, String to) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
