/*
 * Exercises the unconfirmed list: its seeded rows, dialing a customer, confirming and refusing
 * from the row menu, and paging and refreshing with added tasks. Each action is checked against
 * both the tab counts and the stored driver_status.
 */
package cn.ixmetra.driver.task.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.TaskScreenTest;

public class TaskUnsureFragmentTest extends TaskScreenTest {

    @Test
    public void confirmRefuseAndDialFromTheUnconfirmedList() {
        MainActivity main = openMain();
        assertEquals("待确认(2)", tabText(main, 0));
        assertEquals("待出行(2)", tabText(main, 1));
        // The seeded counts are 2 unconfirmed, 2 upcoming and 3 finished.
        assertEquals("已完成(3)", tabText(main, 2));
        RecyclerView rv = list(main, TaskUnsureFragment.class);
        assertEquals(2, rows(rv));
        View first = row(rv, 0);
        assertEquals("白云机场T2航站楼", text(first, R.id.tv_clllection_at));
        assertEquals("陈经理", text(first, R.id.tv_customer));
        assertEquals("200元", text(first, R.id.my_collection_money));
        // The second task has no remark, so its remark row is hidden.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.llConRemark).getVisibility());

        first.findViewById(R.id.view_callcustomer).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing only fills the dialer (ACTION_DIAL) with the customer's number; it does not
        // place the call.
        assertEquals("tel:13600000001", dial.getDataString());

        menu(first, "确认出车");
        // each list's reply carries the counts, so the tabs may change before this list does
        waitFor(() -> "待确认(1)".equals(tabText(main, 0)) && "待出行(3)".equals(tabText(main, 1)) && rows(rv) == 1);
        assertEquals("确认出车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().task(101).driver_status);
        // The upcoming list grows from 2 to 3 rows.
        waitFor(() -> rows(list(main, TaskUnstartFragment.class)) == 3);

        menu(row(rv, 0), "拒绝出车");
        // Choosing 拒绝出车 only asks; the task stays at 0 until the dialog is confirmed.
        assertEquals(0, store().task(102).driver_status);
        confirm("是否拒绝发单？拒绝发单此订单将与你擦肩而过!");
        waitFor(() -> "待确认(0)".equals(tabText(main, 0)) && rows(rv) == 0);
        assertEquals(2, store().task(102).driver_status);
        // With no tasks left, row 0 is the empty-list note.
        assertEquals("暂无待确认的任务", text(row(rv, 0), R.id.tv_empty_note));
        assertEquals("待出行(3)", tabText(main, 1));
    }

    @Test
    public void pagesToTheLastPageAndRefreshesFromTheServer() {
        addTasks(12, 0);
        MainActivity main = openMain();
        // 2 seeded plus 12 added give 14.
        assertEquals("待确认(14)", tabText(main, 0));
        RecyclerView rv = list(main, TaskUnsureFragment.class);
        waitFor(() -> rows(rv) == 14);
        // After paging, the footer sits at index 14, after the last task.
        waitFor(() -> "没有更多了".equals(text(row(rv, 14), R.id.tv_load_more)));
        assertEquals(14, rows(rv));
        assertEquals("01-01 08:00", text(row(rv, 13), R.id.tv_journey_time));
        // a confirmed task leaves the list, which reloads and pages on to its new end
        menu(row(rv, 2), "确认出车");
        waitFor(() -> "待确认(13)".equals(tabText(main, 0)));
        // One confirmed task leaves 13.
        waitFor(() -> rows(rv) == 13);

        synchronized (store()) {
            // Added tasks are numbered from 300, so this keeps only the seeded ones.
            store().tasks.removeIf(t -> t.order_car_id >= 300);
        }
        ((SwipeRefreshLayout.OnRefreshListener) fragment(main, TaskUnsureFragment.class)).onRefresh();
        // Only the two seeded tasks remain, so the one confirmed at row 2 was one of the added.
        waitFor(() -> rows(rv) == 2);
        assertEquals("待确认(2)", tabText(main, 0));
    }
}
