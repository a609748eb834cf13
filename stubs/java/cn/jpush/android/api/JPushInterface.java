// Stand-in for the JPush client SDK: a registration id made once per install and the alias the
// app binds to it, both kept in this install's SharedPreferences. No push service is contacted.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Makes the registration id on the first call of this install and keeps it.
     */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        if (debugMode) {
            Log.d("JPush", "registration id " + id);
        }
    }

    /**
     * The id made by init, or "" before init ran.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).putInt("alias_sequence", sequence).apply();
        if (debugMode) {
            Log.d("JPush", "alias " + alias + " (sequence " + sequence + ")");
        }
    }

    /**
     * The alias last set, or null; for tests (the SDK reports it through a receiver instead).
     */
    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
