/*
 * Runs the journey report screen against the stub server. The first test opens the screen from a
 * task's detail, fills every entry and saves, then reads the new journey back from the reloaded
 * detail. The second test checks the default trip date and the order in which empty entries block
 * saving. Both tests use open, which waits for the eight custom-field rows, and pick, which sets
 * columns in whichever dialog was shown last, so a field must be clicked just before pick is
 * called.
 */
package cn.ixmetra.driver.bill.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview_wbj.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import stubserver.Store;

public class ReportJourneyActivityTest extends ServerTest {

    /** The report screen with its fields loaded. */
    private ReportJourneyActivity open(Intent intent) {
        ReportJourneyActivity a = Robolectric.buildActivity(ReportJourneyActivity.class, intent).setup().get();
        RecyclerView fields = a.findViewById(R.id.rv_list);
        // Eight is the number of custom fields on this form, and callers index rows 0 to 7
        // directly, so returning earlier would let getChildAt return null.
        waitFor(() -> fields.getChildCount() == 8);
        return a;
    }

    /** Sets the picker columns (year, month, ...) given, then confirms. */
    public static void pick(int... columns) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Arguments come in (column, value) pairs. pick(2, 12) sets the day column to 12, and
        // pick(3, 9, 4, 30) sets hour 9 and minute 30. An odd count makes columns[i + 1] run past
        // the array.
        for (int i = 0; i < columns.length; i += 2) {
            ((NumberPicker) d.findViewById(TimePickerView.COLUMN_IDS[columns[i]])).setValue(columns[i + 1]);
        }
        d.findViewById(TimePickerView.ID_SUBMIT).performClick();
    }

    @Test
    public void reportsAJourneyOnADayOfTheTripAndTheDetailShowsIt() {
        loginAs("13800000000");
        Store.Task t = store().task(104);
        // Holds the store's monitor while changing the task, so these writes do not interleave
        // with other code synchronizing on the same store.
        synchronized (store()) {
            // A three-day trip, so the day picker opened below is bounded to 10..12.
            t.travel_begin_at = "2024-05-10 08:00";
            t.travel_end_at = "2024-05-12 18:00";
        }
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("order_car_id", "104")).setup().get();
        RecyclerView journeys = detail.findViewById(R.id.rv_real_journey);
        // The task already has one reported journey, so the one saved here becomes row 1 and
        // real_travels index 1.
        waitFor(() -> journeys.getChildCount() == 1);
        detail.getRightTextView().performClick();
        ReportJourneyActivity a = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("上报行程", a.getTv_title().getText().toString());
        TextView date = a.findViewById(R.id.tv_select_date);
        // today is after the trip: its first day is the default
        assertEquals("2024-05-10", date.getText().toString());

        date.performClick();
        NumberPicker day = ShadowDialog.getLatestDialog().findViewById(TimePickerView.COLUMN_IDS[2]);
        assertEquals(10, day.getMinValue());
        assertEquals(12, day.getMaxValue());
        pick(2, 12);
        // The form shows the picked day as yyyy年MM月dd日, while the detail later shows yyyy-MM-dd.
        assertEquals("2024年05月12日", date.getText().toString());
        type(a, R.id.et_real_length, "1200");
        type(a, R.id.et_finish_length, "1350.5");
        type(a, R.id.et_real_time, "6小时");
        type(a, R.id.et_journey, "机场往返");
        RecyclerView fields = a.findViewById(R.id.rv_list);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_edit_content)).setText("3");
        // Row 3 is a time-only field, and hour 9 with minute 30 reads 09:30 on the detail.
        fields.getChildAt(3).findViewById(R.id.tv_txt_value).performClick();
        pick(3, 9, 4, 30);
        a.findViewById(R.id.btn_save).performClick();
        waitFor(a::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        // All eight custom fields are sent, including the ones left empty.
        assertEquals(8, t.real_travels.get(1).definable_fields.size());

        // the detail reloads: the new journey with its fields, "未填写" where none was given
        waitFor(() -> journeys.getChildCount() == 2);
        View row = journeys.getChildAt(1);
        // The end kilometres typed as 1350.5 are expected as 1350 on the detail.
        assertEquals("2024-05-12行程信息|1200|1350|6小时|机场往返", String.join("|", text(row, R.id.tv_day_journey),
                text(row, R.id.tv_start_km), text(row, R.id.tv_end_km), text(row, R.id.tv_real_time), text(row, R.id.tv_travel)));
        RecyclerView shown = row.findViewById(R.id.rv_list);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < shown.getChildCount(); i++) {
            View v = shown.getChildAt(i);
            // Rows without a tv_value view, such as the photo row, add an empty value, which is
            // why 现场照片= has nothing after it.
            values.append(text(v, R.id.tv_key)).append('=').append(v.findViewById(R.id.tv_value) == null ? "" : text(v, R.id.tv_value)).append(';');
        }
        assertEquals("乘车人数=3;备注=未填写;出发日期=未填写;出发时间=09:30;到达时间=未填写;现场照片=;天气=未填写;服务项目=未填写;", values.toString());
    }

    @Test
    public void emptyEntriesStopTheReportWithTheirHintOrName() {
        loginAs("13800000000");
        // as the upcoming-task menu opens it
        Store.Task t = store().task(104);
        ReportJourneyActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ReportJourneyActivity.class)
                .putExtra("order_id", "54").putExtra("order_car_id", "104")
                .putExtra("start_time", t.travel_begin_at).putExtra("end_time", t.travel_end_at));
        // today lies within the seed trip, so it is the default date
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) a.findViewById(R.id.tv_select_date)).getText().toString());
        // and so on the trip's last day
        Intent lastDay = new Intent(RuntimeEnvironment.getApplication(), ReportJourneyActivity.class).putExtra("order_id", "54")
                .putExtra("order_car_id", "104").putExtra("start_time", "2024-05-10 08:00").putExtra("end_time", today + " 18:00");
        ReportJourneyActivity lastDayForm = open(ReportJourneyActivity.class, lastDay);
        assertEquals(today, ((TextView) lastDayForm.findViewById(R.id.tv_select_date)).getText().toString());
        // Toasts are listed in the order save checks entries: start km, duration, end km, then
        // required custom fields by name. 备注 and 出发日期 never appear, so they do not block saving.
        String[] toasts = {"请输入起点公里数(公里)", "请输入用车时长", "请输入终点公里数(公里)", "请填写自定义字段:乘车人数", "请填写自定义字段:出发时间"};
        int[] fills = {R.id.et_real_length, R.id.et_real_time, R.id.et_finish_length, R.id.et_edit_content};
        // Each save reports the first entry still missing, and that entry is then filled with "1".
        // The fifth save stops at 出发时间, which is never filled.
        for (int i = 0; i < toasts.length; i++) {
            a.findViewById(R.id.btn_save).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fills.length) {
                ((EditText) a.findViewById(fills[i])).setText("1");
            }
        }
        // No save got through, so the screen stays open and the store still holds only the task's
        // existing journey.
        assertFalse(a.isFinishing());
        assertEquals(1, store().task(104).real_travels.size());

        // without the trip's times no date is set and none can be picked
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportJourneyActivity.class)
                .putExtra("order_id", "54").putExtra("order_car_id", "104");
        ReportJourneyActivity noTimes = Robolectric.buildActivity(ReportJourneyActivity.class, intent).setup().get();
        noTimes.findViewById(R.id.btn_save).performClick();
        // Without trip times no default date is set, and the date is checked before any kilometre
        // entry.
        assertEquals("请选择行程日期", ShadowToast.getTextOfLatestToast());
        noTimes.findViewById(R.id.tv_select_date).performClick();
        assertEquals("时间出错，无法上报", ShadowToast.getTextOfLatestToast());
    }
}
