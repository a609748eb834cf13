/*
 * Tests the main screen's car tab. It checks the first page's rows and day counts, loading page 2
 * at the end of the list, and reloading after a saved car edit. It also checks a pull-down refresh
 * when the server has no cars, and the message page shown when the list request is refused. Views
 * are reached through carView so that the task tab's matching ids are not picked up.
 */
package cn.ixmetra.driver.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.car.ui.activity.CarMotifyActivity;
import cn.ixmetra.driver.car.ui.fragment.CarFragment;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.main.MainActivity;

public class CarFragmentTest extends CarTest {

    @Test
    public void carTabPagesRefreshesAndShowsTheServersEmptyText() {
        MainActivity main = carTab();
        RecyclerView rv = carView(main).findViewById(R.id.rv_scheldual);
        View car1 = rowOf(rv, "粤A10001");
        assertEquals("别克GL8", text(car1, R.id.tv_driver_name));
        assertEquals("7座", text(car1, R.id.tv_carnick));
        assertEquals("30天", text(car1, R.id.tv_car_annual_day));
        assertEquals("5天", text(car1, R.id.tv_takegood_day));
        assertEquals("120天", text(car1, R.id.tv_safe_day));
        assertEquals("12000", text(car1, R.id.tv_drive_length));
        // car 2 has only a maintenance date, 3 days past, and no mileage
        View car2 = rowOf(rv, "粤A10002");
        assertEquals("未填", text(car2, R.id.tv_car_annual_day));
        // A date in the past gives a negative day count.
        assertEquals("-3天", text(car2, R.id.tv_takegood_day));
        assertEquals("未填", text(car2, R.id.tv_safe_day));
        assertEquals("未填", text(car2, R.id.tv_drive_length));

        // the end of the list loads page 2 (car 11), then says there is no more
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> row(rv, "粤A10011") != null);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> "没有更多了".equals(text(carView(main), R.id.tv_load_more)));
        assertEquals(12, rv.getAdapter().getItemCount());

        // a saved car change reloads page 1, and the end of the list loads page 2 again
        SwipeRefreshLayout swf = carView(main).findViewById(R.id.swf_schedual);
        // Car 11 is on page 2, so after the reload of page 1 its row comes back only when the end
        // of the list is reached again.
        CarMotifyActivity motify = open(CarMotifyActivity.class, new Intent().putExtra("car_id", "11"));
        waitFor(() -> "粤A10011".equals(text(motify, R.id.tv_car_number)));
        ((EditText) motify.findViewById(R.id.et_drive_length)).setText("121000");
        motify.findViewById(R.id.btn_commit).performClick();
        // Both the store change and the end of the refresh are awaited, so the reload has replaced
        // the rows before scrolling.
        waitFor(() -> "121000".equals(store().car(11).run_km) && !swf.isRefreshing());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> row(rv, "粤A10011") != null && "121000".equals(text(row(rv, "粤A10011"), R.id.tv_drive_length)));

        // a pull-down after the driver's cars are gone shows the server's text
        synchronized (store()) {
            // Removes every car of driver 7, the driver whose cars this login lists, while holding
            // the store's monitor.
            store().cars.removeIf(c -> c.driver_id == 7);
        }
        CarFragment tab = (CarFragment) main.getSupportFragmentManager().findFragmentByTag("car");
        // Setting the layout to refreshing first gives the next wait meaning, since it passes only
        // once the reply has switched it off.
        swf.setRefreshing(true);
        tab.onRefresh();
        waitFor(() -> !swf.isRefreshing());
        assertNull(row(rv, "粤A10001"));
        assertEquals("您还没有车辆", text(carView(main), R.id.tv_empty_note));
        // A single adapter item remains, and it is not a car row.
        assertEquals(1, rv.getAdapter().getItemCount());

        carView(main).findViewById(R.id.iv_header_user).performClick();
        assertEquals(SelfInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        // There is no loginAs call here, so the server refuses the list request with its
        // login-expired message.
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tv_tab_car).performClick();
        waitFor(() -> carView(main).findViewById(R.id.message_info) != null);
        assertEquals("登录已失效，请重新登录", text(carView(main), R.id.message_info));
        // the message page stands in place of the list
        assertNull(carView(main).findViewById(R.id.rv_scheldual));
    }
}
