package cn.ixmetra.driver.utils;

public class CommonUtils {

    /**
     * True for null or blank text.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
