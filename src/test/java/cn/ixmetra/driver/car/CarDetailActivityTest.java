/*
 * Checks the car detail and car edit screens against the stub server's store. detailFromRow goes
 * through CarTest's car tab, taps a plate's row and opens the detail that the tap started. The
 * edit tests change dates through the shared picker dialog and mileage through a text field. They
 * then check the stored car, the tab row's day count and a reopened detail. The store holds dates
 * as yyyy-MM-dd, while the screens show them in SHOWN.
 */
package cn.ixmetra.driver.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview_wbj.view.TimePickerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.car.ui.activity.CarDetailActivity;
import cn.ixmetra.driver.car.ui.activity.CarMotifyActivity;
import cn.ixmetra.driver.main.MainActivity;
import stubserver.Store;

public class CarDetailActivityTest extends CarTest {

    /**
     * Store dates are ISO yyyy-MM-dd and go through LocalDate.parse before being formatted with
     * this.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    /** Taps a car's row on the car tab and opens the detail it starts. */
    private CarDetailActivity detailFromRow(MainActivity main, String plate) {
        RecyclerView rv = carView(main).findViewById(R.id.rv_scheldual);
        rowOf(rv, plate).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent is checked to be for the detail screen before it is used to open one.
        assertEquals(CarDetailActivity.class.getName(), intent.getComponent().getClassName());
        CarDetailActivity detail = open(CarDetailActivity.class, intent);
        // The null check comes first because the plate view is absent until the car's reply is
        // shown.
        waitFor(() -> detail.findViewById(R.id.tv_car_number) != null && plate.equals(text(detail, R.id.tv_car_number)));
        return detail;
    }

    @Test
    public void detailShowsTheCarWithItsDates() {
        CarDetailActivity detail = detailFromRow(carTab(), "粤A10002");
        assertEquals("车辆详情", detail.getTv_title().getText().toString());
        assertEquals("丰田考斯特", text(detail, R.id.tv_carbrand));
        assertEquals("20座", text(detail, R.id.tv_car_seats));
        // Car 2's maintenance date lies three days before today, so the expected text moves with
        // the clock.
        assertEquals(LocalDate.now().minusDays(3).format(SHOWN), text(detail, R.id.tv_takegood_time));
        // Fields without a value show 未填 instead of a date or mileage.
        assertEquals("未填", text(detail, R.id.tv_safe_time));
        assertEquals("未填", text(detail, R.id.tv_safeyear_time));
        assertEquals("未填", text(detail, R.id.tv_drive_length));
    }

    @Test
    public void anotherDriversCarIsRefused() {
        loginAs("13800000000");
        CarDetailActivity detail = open(CarDetailActivity.class,
                new Intent().putExtra("car_id", "12"));
        waitFor(() -> detail.findViewById(R.id.message_info) != null);
        assertEquals("车辆不存在", text(detail, R.id.message_info));
    }

    /** Opens the picker of a date field and picks 15 March of next year. */
    private String pick(CarMotifyActivity motify, int field) {
        motify.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Next year keeps the picked date in the future, whatever today is.
        int year = LocalDate.now().getYear() + 1;
        ((NumberPicker) d.findViewById(TimePickerView.COLUMN_IDS[0])).setValue(year);
        ((NumberPicker) d.findViewById(TimePickerView.COLUMN_IDS[1])).setValue(3);
        ((NumberPicker) d.findViewById(TimePickerView.COLUMN_IDS[2])).setValue(15);
        d.findViewById(TimePickerView.ID_SUBMIT).performClick();
        // The field shows the pick as yyyy年MM月dd日, and the returned string is the same day in the
        // store's yyyy-MM-dd form.
        assertEquals(year + "年03月15日", text(motify, field));
        return year + "-03-15";
    }

    @Test
    public void modifiedDatesAndMileageReachTheServerTheTabAndTheDetail() {
        MainActivity main = carTab();
        CarDetailActivity detail = detailFromRow(main, "粤A10006");
        // On the detail, btn_commit opens the edit screen rather than saving anything.
        detail.findViewById(R.id.btn_commit).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarMotifyActivity.class.getName(), intent.getComponent().getClassName());
        CarMotifyActivity motify = open(CarMotifyActivity.class, intent);
        waitFor(() -> "粤A10006".equals(text(motify, R.id.tv_car_number)));
        assertEquals("修改车辆", motify.getTv_title().getText().toString());
        // Car 6 has no maintenance date yet, so this field starts empty while its mileage is
        // filled in.
        assertEquals("", text(motify, R.id.tv_takegood_time));
        assertEquals("40100", text(motify, R.id.et_drive_length));

        // All three dates get the same day, so the one returned value checks all three store
        // fields.
        String maintain = pick(motify, R.id.tv_takegood_time);
        pick(motify, R.id.tv_safe_time);
        pick(motify, R.id.tv_safeyear_time);
        ((EditText) motify.findViewById(R.id.et_drive_length)).setText("45000");
        motify.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        Store.Car car = store().car(6);
        assertEquals(maintain, car.next_maintain_at);
        assertEquals(maintain, car.next_insurance_at);
        assertEquals(maintain, car.next_annual_audit_at);
        assertEquals("45000", car.run_km);
        assertEquals(MainActivity.class.getName(), shadowOf(motify).getNextStartedActivity().getComponent().getClassName());
        // The tab row counts days from today to the new date: a date 300 days away reads 300天.
        String days = LocalDate.now().until(LocalDate.parse(maintain), java.time.temporal.ChronoUnit.DAYS) + "天";
        waitFor(() -> days.equals(text(rowOf(carView(main).findViewById(R.id.rv_scheldual), "粤A10006"), R.id.tv_takegood_day)));

        CarDetailActivity again = detailFromRow(main, "粤A10006");
        String shown = LocalDate.parse(maintain).format(SHOWN);
        assertEquals(shown, text(again, R.id.tv_takegood_time));
        assertEquals(shown, text(again, R.id.tv_safe_time));
        assertEquals(shown, text(again, R.id.tv_safeyear_time));
        assertEquals("45000", text(again, R.id.tv_drive_length));
    }

    @Test
    public void datesLeftAloneGoBackUnchanged() {
        loginAs("13800000000");
        Store.Car car = store().car(1);
        // The dates are copied before the edit so they can be compared after the save.
        String maintain = car.next_maintain_at, insurance = car.next_insurance_at, audit = car.next_annual_audit_at;
        CarMotifyActivity motify = open(CarMotifyActivity.class, new Intent().putExtra("car_id", "1"));
        waitFor(() -> "粤A10001".equals(text(motify, R.id.tv_car_number)));
        assertEquals(LocalDate.parse(maintain).format(SHOWN), text(motify, R.id.tv_takegood_time));
        ((EditText) motify.findViewById(R.id.et_drive_length)).setText("12600");
        motify.findViewById(R.id.btn_commit).performClick();
        // The stored mileage changing shows the save was handled, and only then are the dates
        // compared.
        waitFor(() -> "12600".equals(store().car(1).run_km));
        // Dates that were not touched are sent back as they were.
        assertEquals(maintain, car.next_maintain_at);
        assertEquals(insurance, car.next_insurance_at);
        assertEquals(audit, car.next_annual_audit_at);
    }
}
