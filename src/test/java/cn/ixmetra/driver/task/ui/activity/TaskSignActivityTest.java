/*
 * Runs the customer-sign flow for task 104 with native graphics at xxhdpi. The detail's sign
 * button opens ReportJourneyActivity in sign mode; the entered distance, duration and content
 * travel on to TaskSignActivity. There a stroke enables save and clear, and clearing disables both
 * and blanks the pad. Saving with three stars stores a second travel for today, finishes both
 * screens and serves a merged picture. The detail then reloads to show that day.
 */
package cn.ixmetra.driver.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.task.sign.SignatureView;
import stubserver.Store;

/**
 * Real pixels, at a phone's density: there the signature screen's header is scaled down before
 * the signature is put under it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class TaskSignActivityTest extends ServerTest {

    /**
     * All three events share one down and event time, and the midpoint move gives the pad a
     * segment to draw; for 30,30 to 200,120 it passes 115,75.
     */
    private static void stroke(View pad, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void theCustomerSignsAndRatesTheDay() throws Exception {
        loginAs("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.Task t = store().task(104);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("order_car_id", "104")).setup().get();
        RecyclerView signed = detail.findViewById(R.id.rv_journey);
        // Waiting for the one seeded signed day means the later count of 2 can only come from this
        // signing.
        waitFor(() -> signed.getChildCount() == 1);
        detail.findViewById(R.id.btn_custom_sign).performClick();
        ReportJourneyActivity report = Robolectric.buildActivity(ReportJourneyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View form = report.getWindow().getDecorView();
        // The expected texts keep the full-width and plain leading spaces the form shows before
        // the label and the hint.
        assertEquals("客户签字|前去签字确认|　实际公里数| 请输入实际公里数", String.join("|", report.getTv_title().getText(),
                text(form, R.id.btn_save), text(form, R.id.tv_start_length), ((EditText) form.findViewById(R.id.et_real_length)).getHint()));
        // In sign mode the finish part of the form stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_con_finish).getVisibility());
        ((EditText) form.findViewById(R.id.et_real_length)).setText("180");
        ((EditText) form.findViewById(R.id.et_real_time)).setText("8小时");
        ((EditText) form.findViewById(R.id.et_journey)).setText("市内游览");
        form.findViewById(R.id.btn_save).performClick();

        Intent next = shadowOf(report).getNextStartedActivity();
        // Window focus is given after setup so whatever the screen does on gaining focus has
        // happened before its views are read.
        TaskSignActivity sign = Robolectric.buildActivity(TaskSignActivity.class, next).setup().windowFocusChanged(true).get();
        View screen = sign.getWindow().getDecorView();
        // The sign screen shows the current date in yyyy-MM-dd, the same form the stored travel_at
        // takes below.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + "|180|8小时|市内游览", String.join("|", text(screen, R.id.tv_time),
                text(screen, R.id.tv_real_length), text(screen, R.id.tv_usecar_time), text(screen, R.id.tv_journey)));
        View save = screen.findViewById(R.id.save_button);
        View clear = screen.findViewById(R.id.clear_button);
        SignatureView pad = screen.findViewById(R.id.signature_pad);
        // Save stays disabled until the pad has a stroke.
        assertFalse(save.isEnabled());
        stroke(pad, 30, 30, 200, 120);
        assertTrue(save.isEnabled() && clear.isEnabled());
        clear.performClick();
        assertFalse(save.isEnabled() || clear.isEnabled());
        // 115,75 is the midpoint the first stroke passed through, so a white pixel there shows
        // clearing erased it.
        assertEquals(Color.WHITE, pad.getSignatureBitmap().getPixel(115, 75));

        int h = pad.getHeight();
        // This stroke runs from x 30 to 300 at 40 pixels above the pad's bottom, the spot the
        // merged picture is probed at below.
        stroke(pad, 30, h - 40, 300, h - 40);
        ((ViewGroup) screen.findViewById(R.id.custom_ratingbar)).getChildAt(2).performClick();
        // Clicking the third child of the rating bar sets score 3.
        save.performClick();
        waitFor(sign::isFinishing);
        assertEquals("签字成功", ShadowToast.getTextOfLatestToast());
        // A successful signature also finishes the form that opened the sign screen.
        assertTrue(report.isFinishing());
        // The seeded signed day is index 0, so this signing is stored at index 1.
        Store.Travel v = t.travels.get(1);
        assertEquals(today + "|180|8小时|市内游览|3", String.join("|", v.travel_at, v.practical_km, v.practical_travel_at, v.travel_content, v.score));

        // the merged picture is served: the header above, the whole signature down to its bottom
        BufferedImage img = ImageIO.read(new URL(v.image));
        // The merged picture is as wide as the screen's header, ll_con_top.
        assertEquals(screen.findViewById(R.id.ll_con_top).getWidth(), img.getWidth());
        // The low byte is the blue channel; below 0x80 means dark. x 150 lies inside the 30 to 300
        // stroke, so a dark pixel 40 up from the bottom shows the signature reaches the picture's
        // bottom.
        assertTrue((img.getRGB(150, img.getHeight() - 40) & 0xFF) < 0x80);

        // the detail reloads and shows the signed day; its signature opens full screen
        waitFor(() -> signed.getChildCount() == 2);
        View row = signed.getChildAt(1);
        // The new row shows today's date, the entered 180 and the three stars.
        assertEquals(today + "行程信息|180|3星", String.join("|", text(row, R.id.tv_day_journey), text(row, R.id.tv_real_length), text(row, R.id.tv_custom_judge)));
        row.findViewById(R.id.ll_con_sign).performClick();
        assertEquals(v.image, shadowOf(detail).getNextStartedActivity().getStringExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG));
    }
}
