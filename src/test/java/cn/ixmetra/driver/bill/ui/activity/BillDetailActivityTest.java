/*
 * Opens the rejected seed bill 2 from the waiting tab into its detail screen, then deletes it or
 * edits it. `completeBillTwo` fills the bill with every kind of amount, a photo and a custom field
 * before the tab opens. `waitingList` and `openDetail` bring up the list and then a loaded detail
 * screen. The delete test checks the store, the list's empty message, and an edit form opened for
 * the bill that is gone. The edit test passes the edit intent through a `Parcel`, changes the
 * photos and the meal amount, saves, and checks the store, the detail screen and the list.
 */
package cn.ixmetra.driver.bill.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.BillTest;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;
import cn.ixmetra.driver.bill.ui.tab.WaitApprovalFragment;
import cn.ixmetra.driver.main.MainActivity;
import stubserver.Store;

public class BillDetailActivityTest extends BillTest {

    /** The seed's rejected bill 2 with every kind of amount, a photo and a custom field. */
    private void completeBillTwo() {
        // The bill is changed under the store's lock, as every test here does.
        synchronized (store()) {
            Store.Bill bill = store().bill(2);
            bill.washing_money = "15";
            bill.driver_salary = "200";
            // 20 parking + 60 meals + 15 washing + 200 wages = 295, matching the amounts the
            // detail shows.
            bill.total_money = "295";
            // The photo is a file served by the stub server itself.
            bill.images.add(server.url() + "files/seed.png");
            Store.Field field = new Store.Field();
            field.id = 1;
            field.location_id = 8;
            field.type_id = 1;
            field.is_required = 1;
            field.name = "发票号";
            field.value = "FP0002";
            bill.definable_fields.add(field);
        }
    }

    /** The waiting tab once its list arrived. */
    private RecyclerView waitingList(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView rv = list(main, WaitApprovalFragment.class);
        // Bill 2 plus the footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        return rv;
    }

    private BillDetailActivity openDetail(MainActivity main, View row) {
        row.findViewById(R.id.ll_con).performClick();
        BillDetailActivity detail = open(BillDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The status text is empty until the bill has loaded, so it marks the detail as ready.
        waitFor(() -> !text(detail, R.id.tv_task_status).isEmpty());
        return detail;
    }

    @Test
    public void detailShowsTheRejectedBillAndDeleteRemovesIt() {
        completeBillTwo();
        MainActivity main = billTab();
        RecyclerView rv = waitingList(main);
        BillDetailActivity detail = openDetail(main, rowOf(rv, "粤A10002"));
        assertEquals("审核失败", text(detail, R.id.tv_task_status));
        assertEquals("餐费票据不清晰，请重新上传", text(detail, R.id.tv_fail_detail));
        assertTrue(detail.findViewById(R.id.rl_fail_con).isShown());
        assertEquals("粤A10002", text(detail, R.id.tv_car_num));
        assertEquals("20元", text(detail, R.id.tv_stop_money));
        assertEquals("60元", text(detail, R.id.tv_food_money));
        assertEquals("15元", text(detail, R.id.tvCarWashFee));
        assertEquals("200元", text(detail, R.id.tvWages));
        assertEquals("0元", text(detail, R.id.tv_you_money));
        assertEquals("295元", text(detail, R.id.tv_total_money));
        assertEquals("市内用车", text(detail, R.id.tv_drivertip));
        // The one photo added to the seed bill.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_upload_img)).getChildCount());
        assertEquals("FP0002", text(rowOf(detail.findViewById(R.id.rv_list), "发票号"), R.id.tv_value));
        // A rejected bill shows its change and delete controls; an approved one hides them.
        assertTrue(detail.findViewById(R.id.ll_con_control).isShown());

        detail.findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否该费用详情?删除后将不可恢复!", ((TextView) dialog.findViewById(R.id.tv_content_des)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(detail::isFinishing);
        // Confirming the dialog deletes the bill from the store before the screen closes.
        assertNull(store().bill(2));
        // the list reloads and, with no bill left, says so
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("暂无待审批的费用", text(main, R.id.message_info));

        // its edit form can load nothing then, and its buttons do nothing
        BillDetailModifyActivity modify = open(BillDetailModifyActivity.class, new Intent().putExtra("bill_id", 2));
        waitFor(() -> "费用不存在".equals(ShadowToast.getTextOfLatestToast()));
        modify.findViewById(R.id.btn_save).performClick();
        modify.findViewById(R.id.ll_right_order).performClick();
        // With no bill loaded, neither saving nor the right button closes the form or starts
        // another screen.
        assertFalse(modify.isFinishing());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void modifyFormHoldsTheBillAndItsChangeShowsInDetailAndList() throws Exception {
        completeBillTwo();
        MainActivity main = billTab();
        RecyclerView rv = waitingList(main);
        BillDetailActivity detail = openDetail(main, rowOf(rv, "粤A10002"));
        detail.findViewById(R.id.btn_commit).performClick();
        // the bill travels in a parcel, as between processes
        Intent edit = shadowOf(detail).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        edit.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        // The extras hold a `MoneyDetailBean`, so reading them from the parcel needs the class
        // loader of that class.
        sent.setExtrasClassLoader(MoneyDetailBean.class.getClassLoader());
        BillDetailModifyActivity modify = open(BillDetailModifyActivity.class, sent);
        // The form holds the bill's values with meals still at 60.
        assertForm(modify, "60");
        // two photos from the album, then the last one goes again
        pickFromAlbum(modify, "a.png", "b.png");
        // Two finished uploads, two log lines.
        waitFor(() -> ShadowLog.getLogsForTag("img_url-----").size() == 2);
        RecyclerView grid = modify.findViewById(R.id.recycleView);
        // The seed photo, a and b, plus the add cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Child 2 is b, the last picked photo.
        grid.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        // a third goes again before its upload has come back
        deleteWhileUploading(modify, "c.png");
        // The photo deleted during its upload does not come back when the reply arrives.
        assertEquals(3, grid.getAdapter().getItemCount());
        // a lone point while typing counts as nothing
        type(modify, R.id.et_hotel_expense, ".");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The lone point counts as 0, so the total is still 295, shown here with one decimal.
        assertEquals("295.0元", text(modify, R.id.tv_total_money));

        ((EditText) modify.findViewById(R.id.et_meals)).setText("70");
        modify.findViewById(R.id.btn_save).performClick();
        waitFor(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("305", store().bill(2).total_money);
        // An edited bill goes back to waiting, audit status 0.
        assertEquals(0, store().bill(2).audit_status);
        // The seed photo and a: b and c were deleted.
        assertEquals(2, store().bill(2).images.size());
        assertTrue(store().bill(2).images.get(1).endsWith("a.png"));
        // Passing the result back makes the detail screen reload the bill.
        shadowOf(detail).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        waitFor(() -> "70元".equals(text(detail, R.id.tv_food_money)));
        assertEquals("等待审批", text(detail, R.id.tv_task_status));
        assertEquals("305元", text(detail, R.id.tv_total_money));
        waitFor(() -> "305元".equals(text(rowOf(rv, "粤A10002"), R.id.tv_total_money)));

        // the list's own modify button loads the same bill
        rowOf(rv, "粤A10002").findViewById(R.id.bt_confirm_money).performClick();
        BillDetailModifyActivity again = open(BillDetailModifyActivity.class, shadowOf(main).getNextStartedActivity());
        // The form fills its fields only once the bill has been loaded by id.
        waitFor(() -> !text(again, R.id.et_meals).isEmpty());
        assertForm(again, "70");
    }

    /**
     * Checks that the edit form holds bill 2 as the store has it, with the meal amount given,
     * since only meals change between calls.
     */
    private void assertForm(BillDetailModifyActivity modify, String meals) {
        assertEquals("粤A10002", text(modify, R.id.tv_driver_car));
        assertEquals(store().bill(2).begin_at, text(modify, R.id.tv_date));
        assertEquals("20", text(modify, R.id.et_parking_price));
        assertEquals(meals, text(modify, R.id.et_meals));
        assertEquals("15", text(modify, R.id.etCarWashFee));
        assertEquals("200", text(modify, R.id.eWages));
        assertEquals("0", text(modify, R.id.et_fuel_bills));
        assertEquals("市内用车", text(modify, R.id.et_beizhu));
        // the photos and the add cell
        waitFor(() -> ((RecyclerView) modify.findViewById(R.id.recycleView)).getChildCount() == store().bill(2).images.size() + 1);
        View field = rowOf(modify.findViewById(R.id.rv_list), "发票号");
        assertEquals("FP0002", text(field, R.id.et_edit_content));
    }
}
