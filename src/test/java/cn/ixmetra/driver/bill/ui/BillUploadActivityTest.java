/*
 * Fills in and saves the bill upload form from start to end, and checks each of its save checks.
 * The first test opens the form from order 105's row. It types amounts, adds photos from the
 * camera and the album, and removes some of them, one while its upload is still out. Then it fills
 * the custom fields, saves, and checks the stored bill and the waiting list. The second test opens
 * a blank car-fee form and a blank expense form and saves after each step, each time seeing the
 * next check's toast and no new bill in the store.
 */
package cn.ixmetra.driver.bill.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview_wbj.view.TimePickerView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.BillTest;
import cn.ixmetra.driver.bill.eventbus.CarBean;
import cn.ixmetra.driver.bill.ui.tab.NotUploadFragment;
import cn.ixmetra.driver.bill.ui.tab.WaitApprovalFragment;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.photo.PhotoSelectActivityTest;
import stubserver.Store;

public class BillUploadActivityTest extends BillTest {

    @Test
    public void uploadWithAmountsPhotosAndCustomFieldsWaitsForApproval() throws Exception {
        MainActivity main = billTab();
        RecyclerView orders = list(main, NotUploadFragment.class);
        // Three orders not yet reported, plus the footer.
        waitFor(() -> orders.getAdapter().getItemCount() == 4);
        rowOf(orders, "粤A10002").findViewById(R.id.bt_upload_bill).performClick();
        BillUploadActivity form = open(BillUploadActivity.class, shadowOf(main).getNextStartedActivity());

        type(form, R.id.et_mileage, "12000");
        type(form, R.id.et_parking_price, "30");
        type(form, R.id.et_totalpass_money, "45.5");
        type(form, R.id.et_fuel_bills, "300");
        type(form, R.id.etCarWashFee, "15");
        type(form, R.id.eWages, "200");
        type(form, R.id.et_beizhu, "机场送机");
        // a lone point while typing counts as nothing
        type(form, R.id.et_hotel_expense, ".");
        // The total is read only after posted main-looper work, up to 800 ms ahead, has run. 30 +
        // 45.5 + 300 + 15 + 200 = 590.5; the mileage is not an amount, and the lone point adds 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("590.5元", text(form, R.id.tv_total_money));

        // a photo from the camera: the test stands in for the camera app
        RecyclerView grid = form.findViewById(R.id.recycleView);
        addPhoto(grid, R.id.tv_shoot);
        Intent capture = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the provider's "files" root is the app's external files folder
        Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("cn.ixmetra.driver.fileprovider", shot.getAuthority());
        // The PNG is written to the file behind the URI the form chose: its path after `/files/`
        // is taken relative to the external files folder. The form then finds an image there when
        // `RESULT_OK` comes back with no data.
        Files.write(new File(form.getExternalFilesDir(null), shot.getPath().replaceFirst("^/files/", "")).toPath(), PhotoSelectActivityTest.PNG);
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        // Each finished upload logs one line under this tag, so the log count stands for finished
        // uploads.
        waitFor(() -> ShadowLog.getLogsForTag("img_url-----").size() == 1);

        // two from the album
        assertEquals(8, pickFromAlbum(form, "a.png", "b.png").getIntExtra("maxSelectCount", 0));
        waitFor(() -> ShadowLog.getLogsForTag("img_url-----").size() == 3);
        // Three photos plus the add cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        // the camera's photo goes again
        grid.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Two album photos plus the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());
        // a third goes again before its upload has come back
        deleteWhileUploading(form, "c.png");
        // The deleted photo's late upload reply does not put it back in the grid.
        assertEquals(3, grid.getAdapter().getItemCount());

        // the location-8 custom fields, three of them required
        RecyclerView fields = form.findViewById(R.id.rv_list);
        waitFor(() -> fields.getChildCount() == 8);
        ((EditText) rowOf(fields, "发票号").findViewById(R.id.et_edit_content)).setText("FP2026");
        rowOf(fields, "发生日期").findViewById(R.id.tv_txt_value).performClick();
        // The picker, submitted unchanged, gives today; the store gets it as `yyyy-MM-dd`.
        ShadowDialog.getLatestDialog().findViewById(TimePickerView.ID_SUBMIT).performClick();
        rowOf(fields, "支付方式").findViewById(R.id.tv_txt_value).performClick();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A choice only counts once the popup's confirm button is tapped.
        rowOf(choices.findViewById(R.id.rv_selected), "微信").performClick();
        choices.findViewById(R.id.tv_sure).performClick();

        // a fee typed just before the save counts in the total
        type(form, R.id.et_other_expense, "10");
        form.findViewById(R.id.btn_save).performClick();
        // 590.5 + 10 = 600.5. The total is updated by the save itself, with no idle in between.
        assertEquals("600.5元", text(form, R.id.tv_total_money));
        waitFor(form::isFinishing);
        assertEquals("上报费用成功", ShadowToast.getTextOfLatestToast());
        // The saved bill is the last one appended to the store.
        Store.Bill bill = store().bills.get(store().bills.size() - 1);
        assertEquals(105, bill.saas_order_car_id);
        assertEquals("粤A10002", bill.car_number);
        assertEquals(store().task(105).travel_begin_at, bill.begin_at);
        assertEquals("12000", bill.current_km);
        assertEquals("30", bill.park_money);
        assertEquals("45.5", bill.toll_money);
        assertEquals("300", bill.oil_money);
        assertEquals("15", bill.washing_money);
        assertEquals("200", bill.driver_salary);
        assertEquals("0", bill.meal_money);
        assertEquals("10", bill.other_money);
        assertEquals("600.5", bill.total_money);
        assertEquals("机场送机", bill.remark);
        // Only the two album photos are left: the camera's was deleted, and so was c.png.
        assertEquals(2, bill.images.size());
        assertTrue(bill.images.get(0).endsWith("a.png") && bill.images.get(1).endsWith("b.png"));
        Map<String, String> values = new HashMap<>();
        bill.definable_fields.forEach(f -> values.put(f.name, f.value));
        assertEquals("FP2026", values.get("发票号"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), values.get("发生日期"));
        assertEquals("微信", values.get("支付方式"));
        // 0 is the audit status the new bill waits in.
        assertEquals(0, bill.audit_status);
        assertEquals(3, store().task(105).btnType());

        // it now waits for approval in the list
        RecyclerView waiting = list(main, WaitApprovalFragment.class);
        // Seed bill 2, the new bill, and the footer.
        waitFor(() -> waiting.getAdapter().getItemCount() == 3);
        assertEquals("等待审核", text(rowOf(waiting, "600.5元"), R.id.tv_status));
    }

    @Test
    public void eachCheckStopsTheSaveWithItsMessage() {
        loginAs("13800000000");
        // Bill count before any save, compared at the end to show no check let a save through.
        int bills = store().bills.size();
        // A new car-fee form, not tied to any order.
        BillUploadActivity car = open(BillUploadActivity.class, new Intent().putExtra("newUpload", true));
        RecyclerView fields = car.findViewById(R.id.rv_list);
        // The custom fields must have loaded, or the required-field check would have nothing to
        // stop on.
        waitFor(() -> fields.getChildCount() == 8);
        car.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        CarBean picked = new CarBean();
        picked.setCar_id(3);
        picked.setCar_number("粤A10003");
        // Posting a `CarBean` on the default EventBus sets the car on the form, as picking one
        // from the car list would.
        EventBus.getDefault().post(picked);
        car.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        car.findViewById(R.id.tv_use_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(TimePickerView.ID_SUBMIT).performClick();
        car.findViewById(R.id.btn_save).performClick();
        // With car and date set, the first required custom field is the next check.
        assertEquals("请填写自定义字段:发票号", ShadowToast.getTextOfLatestToast());

        // A blank expense form: its checks are content, then amount, then an amount above zero.
        BillUploadActivity expense = open(BillUploadActivity.class,
                new Intent().putExtra("newUpload", true).putExtra("isOtherPayout", true));
        expense.findViewById(R.id.tv_select_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(TimePickerView.ID_SUBMIT).performClick();
        expense.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入支出内容", ShadowToast.getTextOfLatestToast());
        type(expense, R.id.et_payout_content, "停车场月卡");
        expense.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入支出金额", ShadowToast.getTextOfLatestToast());
        type(expense, R.id.et_payout_money, "0");
        expense.findViewById(R.id.btn_save).performClick();
        assertEquals("支出费用需要大于0", ShadowToast.getTextOfLatestToast());

        // Idling lets any queued request reach the store before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bills, store().bills.size());
    }
}
