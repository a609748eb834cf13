/*
 * Checks navigation from a task detail. A place icon or a pathway row opens a dialog of navigator
 * rows, and each row either starts an intent for its package or toasts 未安装 when that package is
 * absent. detailWithAFix marks packages as installed, grants location permissions, sets a last
 * known GPS location and waits until the app has saved that latitude, so the origin in the intents
 * is fixed. choose clicks a row of the latest dialog and returns what it started.
 */
package cn.ixmetra.driver.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.task.TaskScreenTest;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import cn.ixmetra.driver.utils.SPUtil;

public class GPSDialogFragmentTest extends TaskScreenTest {

    /** The detail of a task, once the location stand-in has reported the device at 23.13,113.26. */
    private TaskDetailActivity detailWithAFix(int orderCarId, String... installedApps) {
        Application app = RuntimeEnvironment.getApplication();
        // Each name becomes an installed package through the package manager's shadow.
        for (String pkg : installedApps) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Permissions are granted before the screen opens, so reading the location is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        loginAs("13800000000");
        TaskDetailActivity detail = open(TaskDetailActivity.class,
                new Intent(app, TaskDetailActivity.class).putExtra("order_car_id", String.valueOf(orderCarId)));
        // The stored lat of 23.13 shows the location was read and saved, and the order text shows
        // the task has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_task_order)).getText().length() > 0
                && "23.13".equals(SPUtil.get(app, "lat", "")));
        return detail;
    }

    private Intent choose(TaskDetailActivity detail, int navigator) {
        // Idling the main looper runs the work posted by the click, so the dialog exists before it
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(navigator).performClick();
        // Null when the clicked row started nothing.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void placeIconStartsTheInstalledMapAppsAndSaysWhichIsNot() {
        TaskDetailActivity detail = detailWithAFix(101, "com.autonavi.minimap", "com.baidu.BaiduMap");
        detail.findViewById(R.id.iv_guide).performClick();

        Intent gaode = choose(detail, R.id.tv_guider_gaode);
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // This URI carries only the destination, while the next one also carries the device's
        // location as origin.
        assertEquals("androidamap://navi?sourceApplication=cn.ixmetra.driver&poiname=&lat=23.392&lon=113.299&dev=0&style=2", gaode.getDataString());

        Intent baidu = choose(detail, R.id.tv_guider_baidu);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("baidumap://map/direction?origin=23.13,113.26&destination=23.392,113.299&coord_type=gcj02&mode=driving", baidu.getDataString());

        // The third navigator's package was not installed, so nothing starts.
        assertNull(choose(detail, R.id.tv_guider_qq));
        assertEquals("未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pathwayRowNavigatesToItsWaypoint() {
        TaskDetailActivity detail = detailWithAFix(102, "com.tencent.map");
        RecyclerView pathway = detail.findViewById(R.id.rv_receivesend);
        // Row 1 of the pathway has its own guide icon, which targets that waypoint.
        row(pathway, 1).findViewById(R.id.iv_guide).performClick();

        Intent qq = choose(detail, R.id.tv_guider_qq);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The waypoint's coordinates appear with three decimals.
        assertEquals("qqmap://map/routeplan?type=drive&tocoord=23.120,113.270&to=", qq.getDataString());
        assertNull(choose(detail, R.id.tv_guider_gaode));
        assertEquals("未安装", ShadowToast.getTextOfLatestToast());
    }
}
