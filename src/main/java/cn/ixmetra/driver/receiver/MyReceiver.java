/*
 * Handles push broadcasts. Every incoming intent first has all its extras logged as text, and then
 * its action decides what else happens. A received custom message is logged when its content is
 * non-empty. An opened notification starts the app's main activity and passes on the same extras.
 */
package cn.ixmetra.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.ixmetra.driver.widge.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = MyReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle walks every extra before the action is checked, so this logging runs for all
        // actions, including ones that no branch below handles.
        String bundleText = printBundle(bundle);
        LogUtil.e(TAG, "printBundle"+ bundleText);

        // Registration broadcasts are recognised here but take no further step.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");//消息内容
            String title = bundle.getString("cn.jpush.android.TITLE");//标题
            if(!TextUtils.isEmpty(message)){
                LogUtil.e("MyReceiver中收到的内容为:",message);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.e(TAG, "[JPushReceiver] 用户点击打开了通知");
            //直接拉起我们的Activity
            Intent launch = new Intent();
            // An explicit component names the activity by package and class, so the launch does
            // not depend on intent filters.
            ComponentName comp = new ComponentName("cn.ixmetra.driver",
                    "cn.ixmetra.driver.main.MainActivity");
            launch.setComponent(comp);
            // All push extras, including the EXTRA JSON text, are forwarded for the activity to
            // read.
            launch.putExtras(bundle);
            // A receiver's context is not an Activity, and Android requires NEW_TASK to start an
            // activity from such a context.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);


        }
    }

    /**
     * Builds one "\nkey:K, value:V" line per extra, reading each known key with the getter of its
     * stored type. The EXTRA JSON expands into one line per inner key, so {"a":1,"b":"x"} gives
     * "value: [a - 1]" and "value: [b - x]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if(key.equals("cn.jpush.android.EXTRA")){
                if(bundle.getString("cn.jpush.android.EXTRA").isEmpty()){
                    Log.i(TAG, "This message has no Extra data");
                    // An empty EXTRA adds no line, and JSON parsing is skipped for it.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()){
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                        LogUtil.e(TAG,json.optString(myKey)+"");
                    }

                } catch (JSONException e) {
                    // The constructor throws before anything is appended, so malformed EXTRA adds
                    // no line, and the remaining keys still print.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            }else {
                // Any other key is read as a String.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
