/*
 * Robolectric tests of the push receiver: push sends a broadcast addressed to the app and runs the
 * main looper, so the receiver has handled it before the asserts. An opened notification must
 * start the main screen carrying the push's extras; received messages and notifications only
 * produce log entries.
 */
package cn.ixmetra.driver.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.ixmetra.driver.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void push(Intent intent) {
        // The package name as category and as target package lets the broadcast reach the app's
        // receiver.
        app.sendBroadcast(intent.addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationStartsMainWithThePushExtras() {
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 5)
                .putExtra("cn.jpush.android.EXTRA", "{\"order_car_id\":\"101\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from an application context, so it needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("{\"order_car_id\":\"101\"}", started.getStringExtra("cn.jpush.android.EXTRA"));
        // The notification id and extra JSON are copied onto the started intent unchanged.
        assertEquals(5, started.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
    }

    @Test
    public void otherPushesAreOnlyLogged() {
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "新任务"));
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{\"k\":\"v\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("新任务", ShadowLog.getLogsForTag("MyReceiver中收到的内容为:").get(0).msg);
        // Notification extras are logged as "[key - value]" pairs under the "MyReceiver" tag.
        assertTrue(ShadowLog.getLogsForTag("MyReceiver").stream().anyMatch(l -> l.msg.contains("[k - v]")));
    }
}
