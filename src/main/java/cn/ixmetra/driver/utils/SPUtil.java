/*
 * Reads and writes one private SharedPreferences file. put picks the editor method from the
 * runtime type of the value, and get picks the getter from the type of the default, so a key must
 * be read with a default of the type it was written with, or SharedPreferences throws
 * ClassCastException. Every write goes through apply, which saves in the background.
 */
package cn.ixmetra.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (login session, last location).
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * Stores value under its own type; a type without one (e.g. a Double) is stored as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as the Double 1.5, becomes the string "1.5" and reads back only
            // with a String default; a null value throws NullPointerException here.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultObject, e.g. a String for "".
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A String default, a null default or a default of any other type reads the key as a
        // String; with a null default a missing key yields null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void clear(Context context) {
        // Removes every key in the file, not only those of one feature.
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
