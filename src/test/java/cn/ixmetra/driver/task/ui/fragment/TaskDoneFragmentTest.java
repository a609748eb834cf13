/*
 * Checks the finished-task list on the main screen: its three seeded rows, the bill a reported row
 * opens and the toast a deleted one gives. Ten added finished tasks then appear after a pull-down
 * refresh that pages to the end. Finishing a trip in the upcoming list then reloads this list to
 * the new count.
 */
package cn.ixmetra.driver.task.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.ui.activity.BillDetailActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.TaskScreenTest;

public class TaskDoneFragmentTest extends TaskScreenTest {

    @Test
    public void doneListOpensTheBillOfAReportedTaskAndSaysWhenAnOrderIsDeleted() {
        MainActivity main = openMain();
        RecyclerView rv = list(main, TaskDoneFragment.class);
        // Three finished tasks are seeded, matching the 已完成(3) tab in TaskUnsureFragmentTest.
        assertEquals(3, rows(rv));
        assertEquals(Arrays.asList("上报行程", "上报费用", "客户签字"), menuEntries(row(rv, 0)));

        View reported = row(rv, 1);
        assertEquals("查看详情", text(reported, R.id.tv_tip_txt));
        menu(reported, "费用详情");
        Intent bill = shadowOf(main).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // The fee id travels as the string "1".
        assertEquals("1", bill.getStringExtra("fee_id"));

        View deleted = row(rv, 2);
        assertEquals("已删除", text(deleted, R.id.tv_tip_txt));
        assertEquals(View.GONE, deleted.findViewById(R.id.tv_operator).getVisibility());
        deleted.performClick();
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        // A deleted order only toasts and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // ten more finished tasks: a pull-down pages to the end, then a trip finished in the
        // upcoming list reloads this one, which pages on to the new end
        addTasks(10, 1);
        // The ten added tasks are marked started and finished under the store's lock.
        synchronized (store()) {
            for (int i = 0; i < 10; i++) {
                store().task(300 + i).started = 1;
                store().task(300 + i).finished = 1;
            }
        }
        ((SwipeRefreshLayout.OnRefreshListener) fragment(main, TaskDoneFragment.class)).onRefresh();
        // The 3 seeded rows plus the 10 added give 13.
        waitFor(() -> rows(rv) == 13);
        // The load-more footer sits after the last task, at index 13, and says there is nothing
        // more.
        waitFor(() -> "没有更多了".equals(text(row(rv, 13), R.id.tv_load_more)));
        // Row 1 of the upcoming list is the started task 104, which offers 结束行程.
        menu(row(list(main, TaskUnstartFragment.class), 1), "结束行程");
        confirm("确定结束该任务？");
        // Finishing one more task makes 3 + 10 + 1 = 14.
        waitFor(() -> "已完成(14)".equals(tabText(main, 2)));
        waitFor(() -> rows(rv) == 14);
    }
}
