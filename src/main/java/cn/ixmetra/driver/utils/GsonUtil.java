/*
 * Turns any object into JSON text with one shared Gson instance.
 */
package cn.ixmetra.driver.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
