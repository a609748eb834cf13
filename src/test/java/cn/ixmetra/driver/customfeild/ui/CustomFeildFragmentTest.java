/*
 * Fills each kind of custom field on the journey report and checks what the store receives. The
 * kinds are text, date, time, date-time with a clear icon, single and multiple choice, and
 * pictures. The fields member is set once the activity is built, and every helper reads rows
 * through it, with row waiting for all eight first. Choices go through a popup found from the
 * application's shadow. Pictures go through a gallery result fed back to the activity, followed by
 * an upload to the stub server.
 */
package cn.ixmetra.driver.customfeild.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivityTest;
import stubserver.Store;

/** The custom-field form (location 9) as the journey report shows it. */
public class CustomFeildFragmentTest extends ServerTest {

    private RecyclerView fields;

    private View row(int i) {
        // Waiting here covers every caller, since the rows arrive after the activity is built.
        waitFor(() -> fields.getChildCount() == 8);
        return fields.getChildAt(i);
    }

    private TextView value(int i) {
        return row(i).findViewById(R.id.tv_txt_value);
    }

    /** Opens the choice popup of row i and taps its options. */
    private PopupWindow tap(int i, String... options) {
        value(i).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_selected);
        for (String option : options) {
            // Each option is looked for only once the list holds its three option rows.
            waitFor(() -> list.getChildCount() == 3);
            for (int k = 0; k < list.getChildCount(); k++) {
                View item = list.getChildAt(k);
                // An option whose text matches no row is skipped without failing.
                if (option.equals(((TextView) item.findViewById(R.id.tv_list_item)).getText().toString())) {
                    item.performClick();
                }
            }
        }
        return popup;
    }

    /** Taps the options of the choice popup of row i, then its OK. */
    private void choose(int i, String... options) {
        // tv_sure confirms the choice, while closing any other way keeps the old value, as the
        // view_top case below shows.
        tap(i, options).getContentView().findViewById(R.id.tv_sure).performClick();
    }

    /** Picks these files in the gallery that the add cell of the pictures row opens. */
    private void pick(Activity a, File... files) {
        // Child 0 of the pictures row is its add cell.
        thumbnails().getChildAt(0).findViewById(R.id.iv_add_img_feild).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Intent picked = new Intent();
        // The first file starts the ClipData with an empty label, and the rest are added as items,
        // so at least one file is required.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int k = 1; k < files.length; k++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[k])));
        }
        picked.setClipData(clip);
        // The result reaches the activity as if the gallery had returned the chosen files.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
    }

    private ViewGroup thumbnails() {
        // Row 5 is the pictures row, and its list holds the add cell plus one cell per uploaded
        // picture.
        return row(5).findViewById(R.id.rv_imgs);
    }

    @Test
    public void everyKindOfFieldGoesToTheServerWithTheReport() throws Exception {
        loginAs("13800000000");
        Store.Task t = store().task(104);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportJourneyActivity.class)
                .putExtra("order_id", "54").putExtra("order_car_id", "104")
                .putExtra("start_time", t.travel_begin_at).putExtra("end_time", t.travel_end_at);
        ReportJourneyActivity a = Robolectric.buildActivity(ReportJourneyActivity.class, intent).setup().get();
        fields = a.findViewById(R.id.rv_list);

        ((EditText) row(0).findViewById(R.id.et_edit_content)).setText("4");
        ((EditText) row(1).findViewById(R.id.et_edit_content)).setText("准时");
        value(2).performClick();
        // Columns 0, 1 and 2 take year, month and day, and the field shows them as yyyy-MM-dd.
        ReportJourneyActivityTest.pick(0, 2027, 1, 3, 2, 4);
        assertEquals("2027-03-04", value(2).getText().toString());
        value(3).performClick();
        // Hour 9 and minute 5 are shown zero-padded as 09:05.
        ReportJourneyActivityTest.pick(3, 9, 4, 5);
        assertEquals("09:05", value(3).getText().toString());
        value(4).performClick();
        ReportJourneyActivityTest.pick(0, 2027, 1, 3, 2, 4, 3, 18, 4, 30);
        assertEquals("2027-03-04 18:30", value(4).getText().toString());
        // its clear icon empties it again
        TextView arrival = value(4);
        // The touch lands 2 px inside the right padding region, where the clear icon sits. For a
        // 300 px wide view with 40 px of total right padding, x is 262.
        float x = arrival.getWidth() - arrival.getTotalPaddingRight() + 2, y = arrival.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        arrival.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        arrival.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("", arrival.getText().toString());
        choose(6, "阴");
        assertEquals("阴", value(6).getText().toString());
        // another option tapped, then closed without OK: the field keeps 阴
        tap(6, "雨").getContentView().findViewById(R.id.view_top).performClick();
        assertEquals("阴", value(6).getText().toString());
        // A multiple choice joins its picked options with a comma.
        choose(7, "接机", "包车");
        assertEquals("接机,包车", value(7).getText().toString());

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File one = new File(dir, "one.png"), two = new File(dir, "two.png");
        // Different bytes tell the two files apart when the upload is read back.
        Files.write(one.toPath(), new byte[]{1, 2, 3});
        Files.write(two.toPath(), new byte[]{4, 5, 6});
        // the login has run out on the server: the upload fails, says so and adds nothing
        synchronized (store()) {
            // Clearing the tokens ends the login on the server side, so the next upload is
            // refused.
            store().tokens.clear();
        }
        pick(a, one);
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed upload only the add cell remains.
        assertEquals(1, thumbnails().getChildCount());
        loginAs("13800000000");
        // two pictures from the gallery, uploaded; the first is deleted again
        pick(a, one, two);
        waitFor(() -> thumbnails().getChildCount() == 3);
        // Child 1 is the first picture, one.png, so only two.png is kept.
        thumbnails().getChildAt(1).findViewById(R.id.iv_del).performClick();
        waitFor(() -> thumbnails().getChildCount() == 2);

        ((EditText) a.findViewById(R.id.et_real_length)).setText("100");
        ((EditText) a.findViewById(R.id.et_finish_length)).setText("160");
        ((EditText) a.findViewById(R.id.et_real_time)).setText("3小时");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(a::isFinishing);
        StringBuilder sent = new StringBuilder();
        String photo = null;
        // The new journey is real_travels index 1, after the task's existing one.
        for (Store.Field f : t.real_travels.get(1).definable_fields) {
            // Photo fields (type_id 6) hold a URL, so their value is left out of the string and
            // kept in photo. With several photo fields, the last one wins.
            sent.append(f.name).append('=').append(f.type_id == 6 ? "" : f.value).append(';');
            photo = f.type_id == 6 ? f.value : photo;
        }
        assertEquals("乘车人数=4;备注=准时;出发日期=2027-03-04;出发时间=09:05;到达时间=;现场照片=;天气=阴;服务项目=接机,包车;", sent.toString());
        // Reading the URL back must give two.png's bytes, which shows the deleted picture was not
        // sent.
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(new byte[]{4, 5, 6}, in.readAllBytes());
        }
    }
}
