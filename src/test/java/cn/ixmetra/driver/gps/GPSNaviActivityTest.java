/*
 * Robolectric tests of the GPS navigation screen, which is launched with "start" and "end" extras
 * holding comma-separated coordinate pairs. Probe subclasses the screen to record the route ids
 * and navigation type the engine reports. With both points given, a route and GPS guidance are
 * expected, and tapping the guide view adds a fragment tagged "gpsDialogFragment". With a point
 * missing, the screen must toast, calculate nothing and ignore that tap.
 */
package cn.ixmetra.driver.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.navi.enums.NaviType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;

@RunWith(RobolectricTestRunner.class)
public class GPSNaviActivityTest {

    /** Records the engine's callbacks that the screen leaves empty. */
    public static class Probe extends GPSNaviActivity {
        /**
         * Route ids from the last successful calculation; stays null when no route was calculated.
         */
        int[] route;
        /**
         * Navigation type passed to onStartNavi; -1 means guidance never started, which the
         * failure test checks.
         */
        int started = -1;

        @Override
        public void onCalculateRouteSuccess(int[] ids) {
            route = ids;
            // Passes the ids on to the screen's own handler so the rest of its flow still runs
            // after recording them.
            super.onCalculateRouteSuccess(ids);
        }

        @Override
        public void onStartNavi(int type) {
            // Only records the type; the screen's own handler is not called here.
            started = type;
        }
    }

    private Probe launch(String start, String end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Probe.class)
                .putExtra("start", start).putExtra("end", end);
        Probe activity = Robolectric.buildActivity(Probe.class, intent).setup().get();
        // Runs the work the screen posted to the main looper during setup, so route and guidance
        // callbacks have fired before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void routeIsCalculatedAndGuidanceStarts() {
        Probe activity = launch("30.5,114.3", "30.6,114.4");
        assertNotNull(activity.route);
        assertEquals(NaviType.GPS, activity.started);

        activity.findViewById(R.id.tv_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("gpsDialogFragment"));
    }

    @Test
    public void missingPointFailsWithItsToast() {
        // A null end point must stop the screen before any route work, leaving route null and
        // started at its -1 sentinel.
        Probe activity = launch("30.5,114.3", null);
        assertTrue(ShadowToast.showedToast("未定位到经纬度，导航失败！"));
        assertNull(activity.route);
        assertEquals(-1, activity.started);
        activity.findViewById(R.id.tv_guide).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("gpsDialogFragment"));
    }
}
