package cn.ixmetra.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixmetra.driver.utils.SPUtil;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in server on a free port, which api.server points every
 * RetrofitClient at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // the installed version is the newest, so no update dialog covers the screens under test
        store().versions.removeIf(v -> v.version_code > 1);
        System.setProperty("api.server", server.url());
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
}
