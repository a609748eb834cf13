/*
 * Drives the task detail screen against the test server through each driver status. Confirming a
 * task flips its stored driver_status to 1 and moves one count between the main screen's tabs;
 * refusing sets it to 2 and returns to the main screen. Journey reporting is refused until the
 * task is both confirmed and started, and finishing sets finished to 1. The location test checks
 * that destroying the screen stops position updates. openDetail grants location permissions before
 * opening, so the screen asks for none.
 */
package cn.ixmetra.driver.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.TaskScreenTest;
import cn.ixmetra.driver.task.ui.fragment.TaskUnsureFragment;
import cn.ixmetra.driver.utils.SPUtil;

public class TaskDetailActivityTest extends TaskScreenTest {

    /** The detail of a task, opened with the location permission granted (so it asks for none). */
    private TaskDetailActivity openDetail(int orderCarId) {
        loginAs("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("order_car_id", String.valueOf(orderCarId));
        return loaded(open(TaskDetailActivity.class, intent));
    }

    private TaskDetailActivity loaded(TaskDetailActivity detail) {
        // Seeded order numbers start with N (N20240052 below), so this waits until the server's
        // reply has been bound to the header.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_task_order).startsWith("N"));
        return detail;
    }

    @Test
    public void rowOpensTheDetailOfATransferWhichIsConfirmedThere() {
        MainActivity main = openMain();
        // Row 1 of the unconfirmed list is task 102, the task whose stored status is checked after
        // confirming.
        row(list(main, TaskUnsureFragment.class), 1).performClick();
        TaskDetailActivity detail = loaded(open(TaskDetailActivity.class, shadowOf(main).getNextStartedActivity()));
        assertEquals("N20240052", text(detail, R.id.tv_task_order));
        assertEquals("待确认", text(detail, R.id.tv_task_status));
        assertEquals(Color.parseColor("#FF7200"), ((TextView) detail.findViewById(R.id.tv_task_status)).getCurrentTextColor());
        assertEquals("接送", text(detail, R.id.tv_task_type));
        assertEquals("无", text(detail, R.id.tv_drivertip));
        assertEquals("0元", text(detail, R.id.tv_xianshou));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_location_callection).getVisibility());
        RecyclerView pathway = detail.findViewById(R.id.rv_receivesend);
        String[][] places = {{"起点", "广州南站"}, {"途径地", "海珠广场"}, {"终点", "琶洲会展中心"}};
        for (int i = 0; i < places.length; i++) {
            assertEquals(places[i][0], text(row(pathway, i), R.id.tv_leftkey));
            assertEquals(places[i][1], text(row(pathway, i), R.id.tv_clllection_at));
        }
        assertEquals("刘导游", text(detail, R.id.tv_custome_company));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_con_yardman).getVisibility());
        // Before confirmation the screen offers both refusing (btn_delete) and confirming
        // (btn_commit).
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("确认出车", text(detail, R.id.btn_commit));

        detail.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "已确认".equals(text(detail, R.id.tv_task_status)));
        assertEquals("确认出车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().task(102).driver_status);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_commit).getVisibility());
        // The seeded tabs start at 2 unconfirmed and 2 upcoming, so one confirmation moves them to
        // 1 and 3.
        waitFor(() -> "待确认(1)".equals(tabText(main, 0)) && "待出行(3)".equals(tabText(main, 1)));
    }

    @Test
    public void detailShowsJourneysAndSignaturesAndFinishesTheTask() {
        // Task 104 is already confirmed and started, with one reported journey and one signed day.
        TaskDetailActivity detail = openDetail(104);
        assertEquals("包车", text(detail, R.id.tv_task_type));
        assertEquals("天河体育中心", text(detail, R.id.tv_clllection_at));
        assertEquals("500元", text(detail, R.id.tv_xianshou));
        // The expected day comes from the store, so the test does not fix a calendar date.
        String day = store().task(104).real_travels.get(0).travel_at;
        View report = row(detail.findViewById(R.id.rv_real_journey), 0);
        assertEquals(day + "行程信息", text(report, R.id.tv_day_journey));
        assertEquals("11800", text(report, R.id.tv_start_km));
        assertEquals("11950", text(report, R.id.tv_end_km));
        // The reported journey has two fields, a value and a picture, the same pair
        // ImagesDetailActivityTest opens.
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        View sign = row(detail.findViewById(R.id.rv_journey), 0);
        assertEquals("150", text(sign, R.id.tv_real_length));
        assertEquals("5星", text(sign, R.id.tv_custom_judge));
        sign.findViewById(R.id.ll_con_sign).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), image.getComponent().getClassName());
        // The signed day opens the viewer with that travel's stored signature image URL.
        assertEquals(store().task(104).travels.get(0).image, image.getStringExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG));
        // For a started task the commit button offers fee reporting, and customer signing becomes
        // visible.
        assertEquals("上报费用", text(detail, R.id.btn_commit));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_custom_sign).getVisibility());

        detail.findViewById(R.id.btn_finish_task).performClick();
        confirm("确定结束该任务？");
        waitFor(() -> "任务已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().task(104).finished);
        // Finishing the task sends the driver back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedDetailNoLongerTracksThePosition() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS last-known position is set before the detail opens, so the first position it
        // stores is latitude 23.13.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(23.13, 113.26));
        loginAs("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<TaskDetailActivity> detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("order_car_id", "104")).setup();
        loaded(detail.get());
        // The detail writes the latitude to the lat preference as a string; waiting for 23.13
        // proves tracking ran while the screen was alive.
        waitFor(() -> "23.13".equals(SPUtil.get(detail.get(), "lat", "")));
        // The screen is taken through pause, stop and destroy in order, as a real close would do.
        detail.pause().stop().destroy();

        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(22.54, 114.05));
        // Advancing the main looper five seconds runs any callbacks due in that time; lat staying
        // 23.13 rather than 22.54 shows none of them stored the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("23.13", SPUtil.get(RuntimeEnvironment.getApplication(), "lat", ""));
    }

    private static Location at(double lat, double lng) {
        // Only the provider, latitude and longitude are set; the remaining fields keep Location's
        // defaults.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void refusedTaskCannotReportAJourney() {
        TaskDetailActivity detail = openDetail(101);
        detail.findViewById(R.id.btn_delete).performClick();
        confirm("是否拒绝发单？拒绝发单此订单将与你擦肩而过!");
        waitFor(() -> "已拒绝出车".equals(ShadowToast.getTextOfLatestToast()));
        // Refusal is stored as driver_status 2 and closes the detail toward the main screen.
        assertEquals(2, store().task(101).driver_status);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Reopening reads the refused status back from the server, not from the closed screen.
        TaskDetailActivity refused = openDetail(101);
        assertEquals("已拒绝", text(refused, R.id.tv_task_status));
        refused.findViewById(R.id.base_right).performClick();
        // The toast text is matched character for character, so a change to the app's string
        // breaks this line.
        assertEquals("您已拒绝出错，无法上报费用!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void journeyReportWaitsForTheConfirmationAndTheStart() {
        TaskDetailActivity detail = openDetail(101);
        // base_right is the toolbar entry that starts journey reporting; here it only shows a
        // toast.
        detail.findViewById(R.id.base_right).performClick();
        assertEquals("您还未确认出车，无法上报费用!", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btn_commit).performClick();
        // Confirming in place reloads the status to confirmed without leaving the screen.
        waitFor(() -> "已确认".equals(text(detail, R.id.tv_task_status)));
        detail.findViewById(R.id.base_right).performClick();
        assertEquals("行程未开始无法上报", ShadowToast.getTextOfLatestToast());
        // Once confirmed but not yet started, reporting still opens nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());

        TaskDetailActivity begun = openDetail(104);
        begun.findViewById(R.id.base_right).performClick();
        Intent report = shadowOf(begun).getNextStartedActivity();
        assertEquals(ReportJourneyActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("104", report.getStringExtra("order_car_id"));
        // A started task passes its id as a string and its travel_begin_at as start_time.
        assertEquals(store().task(104).travel_begin_at, report.getStringExtra("start_time"));
    }
}
