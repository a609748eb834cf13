package cn.ixmetra.driver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ixmetra.driver.utils.SPUtil;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in server on a free port, which api.server points every
 * RetrofitClient at. Screens opened through open() are destroyed after the test, so their EventBus
 * subscribers go too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * FileProvider keeps the roots it read in a static cache: those of another test's files folder
     * match no file of this one.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // the installed version is the newest, so no update dialog covers the screens under test
        store().versions.removeIf(v -> v.version_code > 1);
        System.setProperty("api.server", server.url());
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @After
    public void stopServer() {
        System.clearProperty("api.server");
        server.stop();
    }

    protected Store store() {
        return server.store();
    }

    /** Runs the main looper until cond holds; replies come in on background threads. */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a session of the seed driver with this phone, as a login leaves it. */
    protected void loginAs(String mobile) {
        Store.Driver driver = store().driverByMobile(mobile);
        synchronized (store()) {
            store().tokens.put("test-" + mobile, driver.id);
        }
        SPUtil.put(RuntimeEnvironment.getApplication(), "token", "Bearer test-" + mobile);
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_id", String.valueOf(driver.id));
        SPUtil.put(RuntimeEnvironment.getApplication(), "mobile", mobile);
        SPUtil.put(RuntimeEnvironment.getApplication(), "name", driver.name);
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The shown row holding a text view with exactly this text, or null. */
    protected static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The row holding this text, scrolled into view. */
    protected static View rowOf(RecyclerView rv, String text) {
        View row = row(rv, text);
        for (int i = 0; row == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = row(rv, text);
        }
        assertNotNull(text, row);
        return row;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the view, "" while it is not there (e.g. under a loading page). */
    protected static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
