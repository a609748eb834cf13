/*
 * Drives the bill tab of the main screen against the stub server's store: its three lists, their
 * paging, and the add button's choice dialog. Each test first changes the store inside
 * `synchronized (store())`, then opens the tab with `billTab()`. It waits for a page's list with
 * `list()` and `waitFor`, and clicks rows found by their text. Where a row starts another screen,
 * the test opens that screen itself. It hands the screen's result back to the main activity with
 * `receiveResult`, which is what makes the list reload. A footer row always follows the bill rows,
 * so a list's row count is its item count minus one.
 */
package cn.ixmetra.driver.bill.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview_wbj.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.BillTest;
import cn.ixmetra.driver.bill.ui.activity.BillDetailActivity;
import cn.ixmetra.driver.bill.ui.activity.BillDetailModifyActivity;
import cn.ixmetra.driver.bill.ui.tab.NotUploadFragment;
import cn.ixmetra.driver.bill.ui.tab.SuccessApprovalFragment;
import cn.ixmetra.driver.bill.ui.tab.WaitApprovalFragment;
import cn.ixmetra.driver.car.ui.activity.CarListActivity;
import cn.ixmetra.driver.main.MainActivity;
import stubserver.Store;

public class BillFragmentTest extends BillTest {

    @Test
    public void notUploadedTabListsTheOrdersToReportAndDropsAReportedOne() {
        // Without the location-8 custom fields the upload form has no required field left, so
        // saving with only a parking price goes through; the validation test shows a required
        // field otherwise stops the save.
        synchronized (store()) {
            store().fields.removeIf(f -> f.location_id == 8);
        }
        MainActivity main = billTab();
        RecyclerView rv = list(main, NotUploadFragment.class);
        // the confirmed orders 103 (not started), 104 (started) and 105 (finished); 106 is reported
        waitFor(() -> rv.getAdapter().getItemCount() - 1 == 3);
        Store.Task task = store().task(105);
        // This car's row is order 105, the finished one; the bill saved from it below is checked
        // by `saas_order_car_id == 105`.
        View row = rowOf(rv, "粤A10002");
        assertEquals(task.travel_begin_at, text(row, R.id.tv_start_time));
        assertEquals(task.travel_end_at, text(row, R.id.tv_end_time));

        // 粤A10003 is the order not yet started: its upload button gives only a toast, and
        // `getNextStartedActivity()` being null shows no form was started.
        rowOf(rv, "粤A10003").findViewById(R.id.bt_upload_bill).performClick();
        assertEquals("行程未开始，不可操作!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        rowOf(rv, "粤A10002").findViewById(R.id.bt_upload_bill).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        // The form is opened from the very intent the row started, so the car and trip times it
        // shows come from the order.
        BillUploadActivity upload = open(BillUploadActivity.class, form);
        assertEquals("粤A10002", text(upload, R.id.tv_driver_car));
        assertEquals(task.travel_begin_at + "-" + task.travel_end_at, text(upload, R.id.tv_date));
        ((EditText) upload.findViewById(R.id.et_parking_price)).setText("25");
        upload.findViewById(R.id.btn_save).performClick();
        waitFor(upload::isFinishing);
        // Exactly one bill for order 105 means a single save reached the store.
        assertEquals(1, store().bills.stream().filter(b -> b.saas_order_car_id == 105).count());

        // Without passing the form's result back, the list would not reload, and the count would
        // stay at 3 rows.
        shadowOf(main).receiveResult(form, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        waitFor(() -> rv.getAdapter().getItemCount() - 1 == 2);
        assertNull(row(rv, "粤A10002"));
    }

    @Test
    public void billListsLoadTheirNextPageAtTheirEnd() {
        // Adds 11 orders and 11 approved bills for driver 7. With the seed's 3 orders this gives
        // 14, so page 1 holds 10 rows plus the footer (11), and page 2 brings the other 4 (14 + 1
        // = 15).
        synchronized (store()) {
            for (int i = 0; i < 11; i++) {
                Store.Task t = new Store.Task();
                t.order_car_id = 300 + i;
                t.order_id = 80 + i;
                t.driver_id = 7;
                t.driver_status = 1;
                // Car numbers run 粤A21000 to 粤A21010 for orders and 粤A31000 to 粤A31010 for bills,
                // so rows of the two lists can be told apart.
                t.car_number = "粤A2" + (1000 + i);
                store().tasks.add(t);
                Store.Bill b = new Store.Bill();
                b.fee_id = 400 + i;
                b.driver_id = 7;
                b.audit_status = 1;
                b.car_number = "粤A3" + (1000 + i);
                store().bills.add(b);
            }
        }
        MainActivity main = billTab();
        RecyclerView rv = list(main, NotUploadFragment.class);
        // 10 rows and the footer; at the footer the second page comes (order 310 is on it)
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Position 10 is the footer on a 10-row page; scrolling to it asks for the next page.
        rv.scrollToPosition(10);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        rowOf(rv, "粤A21010");
        rv.scrollToPosition(14);
        // At position 14, the footer of the full list, no further page exists and the footer shows
        // its end-of-list text.
        waitFor(() -> "没有更多了".equals(text(rv, R.id.tv_load_more)));
        // coming back to the tab starts again from page 1, and pages on from there
        rv.scrollToPosition(0);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Leaving the tab and selecting it again reloads from page 1, so the count falls back to
        // 11 before paging resumes.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(10);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);

        // the approved list: a page refused (the session lapsed) is asked for again at the end
        tabs.getTabAt(2).select();
        // The approved list gets 1 seed bill plus the 11 added: 10 rows and the footer on page 1.
        RecyclerView approved = list(main, SuccessApprovalFragment.class);
        View swipe = approved;
        // The refresh spinner wraps the list somewhere up its parent chain, so the loop climbs
        // parents until it finds it.
        while (!(swipe instanceof SwipeRefreshLayout)) {
            swipe = (View) swipe.getParent();
        }
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) swipe;
        // The first load must have finished spinning, or the spinner seen below could be that
        // load's own.
        waitFor(() -> approved.getAdapter().getItemCount() == 11 && !spinner.isRefreshing());
        synchronized (store()) {
            // Clearing the tokens ends the session, so the page asked for next is refused. The
            // test holds the store's lock, which holds the server, until the spinner is seen
            // turning.
            store().tokens.clear();
            approved.scrollToPosition(10);
            waitFor(spinner::isRefreshing);
        }
        waitFor(() -> !spinner.isRefreshing());
        // The refused page added nothing: still 10 rows plus the footer.
        assertEquals(11, approved.getAdapter().getItemCount());
        // A fresh login gives a valid token again before the list end is reached once more.
        loginAs("13800000000");
        // Scrolling away and then back to the end fires the load-more again; the idle between lets
        // the first scroll settle.
        approved.scrollBy(0, -10000);
        shadowOf(Looper.getMainLooper()).idle();
        approved.scrollBy(0, 10000);
        // 12 approved bills plus the footer: page 2 brought the remaining 2.
        waitFor(() -> approved.getAdapter().getItemCount() == 13);
        rowOf(approved, "粤A31000");
    }

    @Test
    public void waitingTabShowsAmountCarOrRemarkAndStatusAndOpensDetailOrModify() {
        // An operating expense with no car and no end date: its remark stands where a car number
        // would, and its amount is `other_money`.
        Store.Bill expense = new Store.Bill();
        expense.fee_id = 3;
        expense.driver_id = 7;
        expense.begin_at = "2026-12-01";
        expense.remark = "办公用品";
        expense.other_money = "120";
        expense.total_money = "120";
        synchronized (store()) {
            store().bills.add(expense);
        }
        MainActivity main = billTab();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView rv = list(main, WaitApprovalFragment.class);
        // Seed bill 2, rejected, plus this expense.
        waitFor(() -> rv.getAdapter().getItemCount() - 1 == 2);
        View row = rowOf(rv, "办公用品");
        assertEquals("支出内容:", text(row, R.id.tv_payout_content));
        assertEquals("120元", text(row, R.id.tv_total_money));
        assertEquals("2026-12-01", text(row, R.id.tv_start_time));
        // An expense has a single date, so its end time is hidden.
        assertFalse(row.findViewById(R.id.tv_end_time).isShown());
        assertEquals("等待审核", text(row, R.id.tv_status));
        View rejected = rowOf(rv, "粤A10002");
        assertEquals("出行车辆:", text(rejected, R.id.tv_payout_content));
        assertEquals("80元", text(rejected, R.id.tv_total_money));
        assertEquals("审核失败", text(rejected, R.id.tv_status));
        // A rejected status is told apart by its own text colour as well as its words.
        assertEquals(0xFFFF1818, ((TextView) rejected.findViewById(R.id.tv_status)).getCurrentTextColor());

        // The row body and the modify-amount button both open the detail screen with `fee_id` as a
        // string.
        rejected.findViewById(R.id.ll_con).performClick();
        assertDetail(shadowOf(main).getNextStartedActivity(), "2");
        rejected.findViewById(R.id.bt_modify_money).performClick();
        assertDetail(shadowOf(main).getNextStartedActivity(), "2");
        // The confirm button instead opens the edit form, with the bill's id as an int `bill_id`.
        rejected.findViewById(R.id.bt_confirm_money).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("bill_id", 0));
        BillDetailModifyActivity modify = open(BillDetailModifyActivity.class, edit);
        // the form stands behind the loading page until the bill arrives
        waitFor(() -> "20".equals(text(modify, R.id.et_parking_price)));
        // The parking fee goes from 20 to 50, adding 30, so the row's total goes from 80 to 110.
        type(modify, R.id.et_parking_price, "50");
        modify.findViewById(R.id.btn_save).performClick();
        waitFor(modify::isFinishing);
        shadowOf(main).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        waitFor(() -> "110元".equals(text(rowOf(rv, "粤A10002"), R.id.tv_total_money)));
        // An edited bill goes back to waiting for approval.
        assertEquals("等待审核", text(rowOf(rv, "粤A10002"), R.id.tv_status));
    }

    /**
     * Checks that an intent targets the detail screen and carries this fee id as the string extra
     * `fee_id`.
     */
    private static void assertDetail(Intent intent, String feeId) {
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(feeId, intent.getStringExtra("fee_id"));
    }

    @Test
    public void approvedTabListsApprovedBillsAndSaysWhenThereAreNone() {
        MainActivity main = billTab();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tabs.getTabAt(2).select();
        RecyclerView rv = list(main, SuccessApprovalFragment.class);
        // The seed has one approved bill, 粤A10001.
        waitFor(() -> rv.getAdapter().getItemCount() - 1 == 1);
        View row = rowOf(rv, "粤A10001");
        assertEquals("375.5元", text(row, R.id.tv_total_money));
        assertEquals("审核成功", text(row, R.id.tv_status));
        row.findViewById(R.id.ll_con).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertDetail(intent, "1");
        BillDetailActivity detail = open(BillDetailActivity.class, intent);
        waitFor(() -> "审核通过".equals(text(detail, R.id.tv_task_status)));
        // an approved bill can be neither changed nor deleted
        assertFalse(detail.findViewById(R.id.ll_con_control).isShown());

        synchronized (store()) {
            // With every approved bill gone, moving to tab 1 and back to tab 2 reloads the tab to
            // a list holding only its footer.
            store().bills.removeIf(b -> b.audit_status == 1);
        }
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The empty-list message lives in the list's parent, not in the list.
        View page = ((View) rv.getParent()).findViewById(R.id.message_info);
        assertEquals("暂无审批通过的费用", ((TextView) page).getText().toString());
        assertTrue(page.isShown());
    }

    @Test
    public void addButtonOpensTheCarFeeOrTheOperatingExpenseForm() {
        MainActivity main = billTab();
        main.findViewById(R.id.iv_add).performClick();
        // Idling runs the fragment transaction that shows the dialog, so it can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AccountActivity");
        // The defaults of `getBooleanExtra` are set opposite to the expected values, so a missing
        // extra fails the check.
        dialog.getDialog().findViewById(R.id.ll_con_car).performClick();
        Intent carFee = shadowOf(main).getNextStartedActivity();
        assertTrue(carFee.getBooleanExtra("newUpload", false));
        assertFalse(carFee.getBooleanExtra("isOtherPayout", true));
        // Choosing the car fee leaves the dialog showing.
        assertTrue(dialog.getDialog().isShowing());

        BillUploadActivity form = open(BillUploadActivity.class, carFee);
        // A new car-fee form has no order, so the order title and the date selector are hidden and
        // the parking field is shown.
        assertFalse(form.findViewById(R.id.ll_title).isShown());
        assertFalse(form.findViewById(R.id.tv_select_date).isShown());
        assertTrue(form.findViewById(R.id.et_parking_price).isShown());
        form.findViewById(R.id.car_not_active).performClick();
        CarListActivity cars = open(CarListActivity.class, shadowOf(form).getNextStartedActivity());
        // the list stands behind the loading page until the first reply
        waitFor(() -> {
            RecyclerView rv = cars.findViewById(R.id.rv_scheldual);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1;
        });
        RecyclerView carList = cars.findViewById(R.id.rv_scheldual);
        // Picking a car in the list fills the car number of the form that is still open.
        rowOf(carList, "粤A10003").performClick();
        assertEquals("粤A10003", text(form, R.id.et_carNumber));
        form.findViewById(R.id.tv_use_date).performClick();
        // Submitting the picker unchanged chooses today, shown in the `yyyy年MM月dd日` pattern.
        ShadowDialog.getLatestDialog().findViewById(TimePickerView.ID_SUBMIT).performClick();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(form, R.id.tv_use_date));

        dialog.getDialog().findViewById(R.id.ll_con_other).performClick();
        Intent expense = shadowOf(main).getNextStartedActivity();
        assertTrue(expense.getBooleanExtra("isOtherPayout", false));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the expense closes the dialog; the idle lets its removal run.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AccountActivity"));
        BillUploadActivity other = open(BillUploadActivity.class, expense);
        // The expense form shows a date, a content and an amount, and hides the car and parking
        // fields.
        assertTrue(other.findViewById(R.id.tv_select_date).isShown());
        assertTrue(other.findViewById(R.id.et_payout_content).isShown());
        assertTrue(other.findViewById(R.id.et_payout_money).isShown());
        assertFalse(other.findViewById(R.id.et_carNumber).isShown());
        assertFalse(other.findViewById(R.id.et_parking_price).isShown());
    }
}
