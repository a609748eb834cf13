/*
 * Boots the app the way a launcher would and dumps its first screen to standard output as an
 * indented text list; the test stops only a server it started itself.
 */
package cn.ixmetra.driver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app's start here: starts the stand-in server (unless api.server already names one), then
 * the manifest's launcher activity under Robolectric pointed at it, and prints what the screen
 * shows. Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = null;
        // An address already given as the api.server system property is used as is, and no local
        // server is started.
        if (System.getProperty("api.server") == null) {
            server = StubServer.start(0);
            System.setProperty("api.server", server.url());
        }
        System.out.println("server: " + System.getProperty("api.server"));
        // Resolving MAIN/LAUNCHER within the app's own package finds the launcher activity from
        // the manifest rather than from a fixed class name.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist before printing.
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        System.out.println("screen: " + cls.getSimpleName());
        print(activity.getWindow().getDecorView());
        if (server != null) {
            server.stop();
        }
    }

    private static void print(View view) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, for example "(X)" for hint X, and
            // "(null)" when it has no hint either.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            // Views that are neither text nor groups print only their class name, such as an
            // ImageView.
            System.out.println("  " + view.getClass().getSimpleName());
        }
    }
}
