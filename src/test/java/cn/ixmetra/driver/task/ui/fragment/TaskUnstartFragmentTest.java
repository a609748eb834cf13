/*
 * Exercises the upcoming-trip list: starting and finishing a trip through its row menu, and
 * paging. A failed page must reload from page 1 after a new login, and a confirmation in the
 * unconfirmed list must make this list page on to its new end. The last test checks the extras
 * each report screen receives.
 */
package cn.ixmetra.driver.task.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.ui.BillUploadActivity;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.TaskScreenTest;

public class TaskUnstartFragmentTest extends TaskScreenTest {

    @Test
    public void startATripThenFinishIt() {
        // ten more upcoming tasks: two pages
        addTasks(10, 1);
        MainActivity main = openMain();
        RecyclerView rv = list(main, TaskUnstartFragment.class);
        // Two seeded upcoming tasks plus ten added make 12 rows across two pages.
        waitFor(() -> rows(rv) == 12);
        View shuttle = row(rv, 0);
        // Row 0 is task 103, not yet started, so its menu offers only 开始行程.
        assertEquals("粤A10003", text(shuttle, R.id.tv_car_num));
        assertEquals(Arrays.asList("开始行程"), menuEntries(shuttle));

        menu(shuttle, "开始行程");
        confirm("确定开始行程？");
        waitFor(() -> store().task(103).started == 1);
        // A started task offers four entries, the same list task 104 shows below.
        waitFor(() -> menuEntries(row(rv, 0)).size() == 4);
        // the list reloads from page 1 and pages on: no task is lost
        waitFor(() -> rows(rv) == 12);

        menu(row(rv, 0), "结束行程");
        confirm("确定结束该任务？");
        // Finishing moves task 103 out of this list, so 12 rows become 11.
        waitFor(() -> rows(rv) == 11);
        assertEquals("任务已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().task(103).finished);
        // The done tab goes from the 3 seeded tasks to 4.
        assertEquals("已完成(4)", tabText(main, 2));
        waitFor(() -> rows(list(main, TaskDoneFragment.class)) == 4);
    }

    @Test
    public void aFailedPageAndAConfirmationReloadFromPage1AndPageOn() {
        addTasks(10, 1);
        MainActivity main = openMain();
        RecyclerView rv = list(main, TaskUnstartFragment.class);
        View tab = fragment(main, TaskUnstartFragment.class).getView();
        // page 2 is refused (the session ran out); after a new login the error page's retry
        // reloads page 1 and the list pages on
        synchronized (store()) {
            // Removing the logged-in token makes later requests fail as an expired session.
            store().tokens.remove("test-13800000000");
        }
        // Asking for row 10, beyond the first page, makes the list request page 2.
        row(rv, 10);
        waitFor(() -> "登录已失效，请重新登录".equals(text(tab, R.id.message_info)));
        loginAs("13800000000");
        ((View) tab.findViewById(R.id.message_info).getParent()).performClick();
        // After the retry both pages load again: 12 rows.
        waitFor(() -> rows(rv) == 12);
        // The footer sits after the 12 tasks, at index 12.
        waitFor(() -> "没有更多了".equals(text(row(rv, 12), R.id.tv_load_more)));

        // a task confirmed in the unconfirmed list reloads this one, which pages on to the new end
        menu(row(list(main, TaskUnsureFragment.class), 0), "确认出车");
        waitFor(() -> "待出行(13)".equals(tabText(main, 1)));
        // One confirmed task joins the 12: 13 rows.
        waitFor(() -> rows(rv) == 13);
    }

    @Test
    public void menuOpensTheReportScreensWithTheTask() {
        MainActivity main = openMain();
        View started = row(list(main, TaskUnstartFragment.class), 1);
        // Task 104 is started, so its menu offers fee and journey reporting, customer signing and
        // finishing.
        assertEquals(Arrays.asList("上报费用", "上报行程", "客户签字", "结束行程"), menuEntries(started));

        menu(started, "上报费用");
        Intent fee = shadowOf(main).getNextStartedActivity();
        assertEquals(BillUploadActivity.class.getName(), fee.getComponent().getClassName());
        // The fee screen receives integer ids: order 54, order car 104, car 1.
        assertEquals(54, fee.getIntExtra("saas_order_id", 0));
        assertEquals(104, fee.getIntExtra("saas_order_car_id", 0));
        assertEquals(1, fee.getIntExtra("saas_car_id", 0));
        assertEquals("粤A10001", fee.getStringExtra("carName"));
        assertEquals(store().task(104).travel_begin_at, fee.getStringExtra("begin_at"));

        menu(started, "上报行程");
        Intent journey = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportJourneyActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals("104", journey.getStringExtra("order_car_id"));
        // The journey screen receives the same ids as strings, with travel_end_at rather than the
        // begin time.
        assertEquals("54", journey.getStringExtra("order_id"));
        assertEquals(store().task(104).travel_end_at, journey.getStringExtra("end_time"));

        menu(started, "客户签字");
        Intent sign = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportJourneyActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("104", sign.getStringExtra("order_car_id"));
        // Customer signing opens the journey screen with is_custom_sign set.
        assertTrue(sign.getBooleanExtra("is_custom_sign", false));
    }
}
