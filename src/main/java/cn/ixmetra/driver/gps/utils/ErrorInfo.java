package cn.ixmetra.driver.gps.utils;

/**
 * Text for a route calculation failure code of the navigation engine.
 */
public class ErrorInfo {

    public static String getError(int code) {
        switch (code) {
            case 1:
                return "起点缺失或无效";
            case 2:
                return "终点缺失或无效";
            default:
                return "未知错误";
        }
    }
}
